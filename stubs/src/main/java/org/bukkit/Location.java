//Bukkit stand-in.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class Location {
	public interface World { void dropItemNaturally(Location location, ItemStack item); }
	Block block;
	public Location(Block block) { this.block = block; }
	public Block getBlock() { return block; }
	/**
	 * Prints the drop rather than spawning an item.
	 */
	public World getWorld() { return (location, item) -> System.out.println("Dropped " + item.getAmount() + " " + item.getType()); }
}
