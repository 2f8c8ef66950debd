//Bukkit stand-in: a one-player server that loads the plug-in and acts out the lines of standard input.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public interface PluginManager { void registerEvents(Listener listener, JavaPlugin plugin); }
	List<Listener> listeners = new ArrayList<>();
	/**
	 * Keeps listeners in order, ignoring the plugin.
	 */
	public PluginManager getPluginManager() { return (listener, plugin) -> listeners.add(listener); }

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.configFile = Paths.get("plugins", description.get("name"), "config.yml");
		plugin.onEnable();
		Player player = new Player();
		CommandSender console = new ConsoleCommandSender();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String line = input.nextLine().trim();
			String[] words = line.split(" +");
			if (words[0].equals("perm")) player.permissions.add(words[1]);
			else if (words[0].equals("break")) {
				player.itemInHand = new ItemStack(Material.valueOf(words[2]), 1);
				if (words.length > 3) player.itemInHand.fortune = Integer.parseInt(words[3]);
				Block block = new Block(Material.valueOf(words[1]));
				BlockBreakEvent event = new BlockBreakEvent(block, player);
				for (Listener listener : server.listeners)
					for (Method method : listener.getClass().getMethods())
						if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
				// An uncancelled break prints one of the block's type instead of dropping items.
				if (!event.isCancelled()) System.out.println("Dropped 1 " + block.getType());
			} else if (!line.isEmpty()) {
				CommandSender sender = line.startsWith("/") ? player : console;
				words = line.substring(line.startsWith("/") ? 1 : 0).split(" +");
				if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage("/" + words[0]);
			}
		}
	}
}
