//Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
	public Set<String> permissions = new HashSet<>();
	public ItemStack itemInHand;
	/**
	 * Only added names count; no defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public ItemStack getItemInHand() { return itemInHand; }
}
