//Bukkit stand-in: the host sets the server and the config.yml path.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public interface FileConfiguration { boolean getBoolean(String path); }
	public Server server;
	public Path configFile;
	FileConfiguration config;
	public abstract void onEnable();
	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
	public Server getServer() { return server; }

	//Copy config.yml out of the jar, unless it is there.
	public void saveDefaultConfig() {
		try {
			Files.createDirectories(configFile.getParent());
			if (!Files.exists(configFile)) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	//Read config.yml again; a path with no value reads false.
	public void reloadConfig() {
		try {
			Object values = new Yaml().load(new String(Files.readAllBytes(configFile)));
			// Unlike Bukkit, a missing key reads false, not the jar's default.
			config = path -> {
				Object value = values;
				for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
				return Boolean.TRUE.equals(value);
			};
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
