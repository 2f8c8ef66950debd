/*
 * When enabled in the config, mining gold or iron ore with a suitable pickaxe drops the matching
 * ingot instead of the ore, with the count optionally raised by Fortune. onEnable registers the
 * listener, writes the default config and loads its flags through setConfigVariables. onBlockBreak
 * reads those flags on every break and asks getItemToDrop for the ingot stack. The command handler
 * reloads the config and re-reads the flags, so edits take effect without a restart.
 */
package me.telrafen.autoingots;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoIngots extends JavaPlugin implements Listener {
	
	/**
	 * These flags are copies of config values and change only when setConfigVariables runs again.
	 */
	boolean isUsingPermissions;
	boolean isUsingIron;
	boolean isUsingGold;
	boolean isEffectedByFortune;
	boolean enabled;
	/**
	 * Overwritten on every getItemToDrop call, so it holds only the most recently built stack.
	 */
	ItemStack droppedItem;
	Random random = new Random();
	
    public void onEnable(){
    	getServer().getPluginManager().registerEvents(this, this); //Register the BlockBreakEvent.
    	saveDefaultConfig(); //Save the default configuration.
    	// The default config is saved before it is read, so the keys exist on first start; a
    	// missing key reads as false.
    	setConfigVariables(); //Set the config boolean variables.
    }
    
    //Set the boolean variables associated with the settings in the config.
    public void setConfigVariables() {
    	
    	enabled = getConfig().getBoolean("autoIngots.enablePlugin");
    	isUsingPermissions = getConfig().getBoolean("autoIngots.usePermissions");
    	isEffectedByFortune = getConfig().getBoolean("autoIngots.useFortuneEnchant");
    	isUsingIron = getConfig().getBoolean("allowMaterials.ironOre");
    	isUsingGold = getConfig().getBoolean("allowMaterials.goldOre");
    	
    }
    
    /**
     * HIGHEST priority runs this after lower-priority listeners, and ignoreCancelled skips breaks
     * they already cancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockBreak (BlockBreakEvent event){
    	
    	if(enabled == true) {
	    	Block block = event.getBlock();
	    	if (block.getType() == Material.GOLD_ORE || block.getType() == Material.IRON_ORE){
	    		Player player = event.getPlayer(); //Get the player who is involved.
	    		Location loc = event.getBlock().getLocation(); //Get the location of the block being broken.
	    		ItemStack itemInHand = player.getItemInHand(); //Get the item that the player has in their hand.
	    		Material itemInHandType = itemInHand.getType(); //Get the type of the item in the player's hand.
	    		
	    		// A stone pickaxe is accepted only for iron ore, while gold ore needs iron or
	    		// diamond; any other tool leaves the vanilla break untouched.
	    		if(itemInHand != null && (itemInHandType == Material.IRON_PICKAXE || 
	    	    		itemInHandType == Material.DIAMOND_PICKAXE || 
	    	    		(itemInHandType == Material.STONE_PICKAXE && block.getType() == Material.IRON_ORE))) { //Pickaxes that harvest the ore.
	    			
	    			if(isUsingPermissions == true) { //If set to true.
	    	    		
	    	    		// With permissions on, each ore needs both its own permission node and its
	    	    		// material flag; otherwise the break proceeds with the normal ore drop.
	    	    		if(player.hasPermission("autoingots.goldore") && isUsingGold == true && block.getType() == Material.GOLD_ORE) {
	    	    			loc.getWorld().dropItemNaturally(loc, getItemToDrop(player, Material.GOLD_INGOT));
	    	    			// The block is cleared by hand because the cancelled event would
	    	    			// otherwise leave it in place, and cancelling is what stops the ore
	    	    			// itself from dropping.
	    	    			loc.getBlock().setType(Material.AIR);
	    	    			
	    	    			event.setCancelled(true);
	    	    		}
	    	    		
	    	    		if(player.hasPermission("autoingots.ironore") && isUsingIron == true && block.getType() == Material.IRON_ORE) {
	    	    			loc.getWorld().dropItemNaturally(loc, getItemToDrop(player, Material.IRON_INGOT));
	    	    			loc.getBlock().setType(Material.AIR); 
	    	    			
	    	    			event.setCancelled(true);
	    	    		}
	    	    		
	    	    	} else { //If not set to true.
	    			
	    		
		    			// Without permissions, only the material flags decide which ores become
		    			// ingots.
		    			if(isUsingGold == true && block.getType() == Material.GOLD_ORE) {
		    				loc.getWorld().dropItemNaturally(loc, getItemToDrop(player, Material.GOLD_INGOT));
		    				loc.getBlock().setType(Material.AIR);
		    				
		    				event.setCancelled(true);
		    			}
		    			
		    			if(isUsingIron == true && block.getType() == Material.IRON_ORE) {
		    				loc.getWorld().dropItemNaturally(loc, getItemToDrop(player, Material.IRON_INGOT));
		    				loc.getBlock().setType(Material.AIR); 
		    				
		    				event.setCancelled(true);
		    			}
	    			}
	    			
	    		}
	    		
	    	}
	    	
    	}
    		
    }
    
    public ItemStack getItemToDrop(Player player, Material dropItem) {
    	
    	ItemStack itemInHand = player.getItemInHand();
    	
    	// Without item meta, or with the fortune flag off, exactly one ingot drops.
    	if(itemInHand.hasItemMeta() && isEffectedByFortune == true) {
    		
    		if(itemInHand.getItemMeta().hasEnchant(Enchantment.LOOT_BONUS_BLOCKS)) {
    			
    			int fortuneLevel = itemInHand.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS); //Get the fortune level.
        		// With Fortune III, nextInt(4) gives 0 to 3, so 1 to 4 ingots drop, each count
        		// equally likely.
        		int amountToDrop = random.nextInt(fortuneLevel + 1) + 1; //Set amount to drop.
        		droppedItem = new ItemStack(dropItem, amountToDrop);
        		
    		} else {
    			
    			droppedItem = new ItemStack(dropItem, 1);
    			
    		}
    		
    	} else {
    		
    		droppedItem = new ItemStack(dropItem, 1);
    		
    	}
    	
    	return droppedItem;
    	
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
    	
    	if(sender instanceof Player){
    		Player player = (Player) sender;
    		// Players without autoingots.reload fall through to return false; with it, any
    		// argument other than reload is accepted silently.
    		if(cmd.getName().equalsIgnoreCase("autoingots") && player.hasPermission("autoingots.reload")){
    			if(args.length >= 1 && (args[0].equalsIgnoreCase("reload") && player.hasPermission("autoingots.reload"))) {
    				reloadConfig(); //Reload the config.
    				setConfigVariables(); //Reset the config boolean variables with the new config.
    				player.sendMessage(ChatColor.GREEN + "AutoIngots reloaded.");
    			}
    			return true;
    		}
    	} else {
    		
    		// The console needs no permission to reload.
    		if(sender instanceof ConsoleCommandSender && cmd.getName().equalsIgnoreCase("autoingots")){
    			
    			if(args.length >= 1 && args[0].equalsIgnoreCase("reload")) {
    				reloadConfig();
    				setConfigVariables();
    				System.out.println("AutoIngots Reloaded.");
    			}
    			
    			return true;
    		}
    		
    	}
    	
    	// Returning false makes Bukkit show the command's usage message.
    	return false;
    }
	
}
