//Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	Material type;
	Location location = new Location(this);
	public Block(Material type) { this.type = type; }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public Location getLocation() { return location; }
}
