//Bukkit stand-in: fortune is the Fortune level, 0 for none.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
	public interface ItemMeta { boolean hasEnchant(Enchantment enchantment); }
	Material type;
	int amount;
	public int fortune;
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	/**
	 * True only with Fortune.
	 */
	public boolean hasItemMeta() { return fortune > 0; }
	public ItemMeta getItemMeta() { return enchantment -> fortune > 0; }
	/**
	 * Any enchantment gives the Fortune level.
	 */
	public int getEnchantmentLevel(Enchantment enchantment) { return fortune; }
}
