// Stand-in for Bukkit's JavaPlugin: its data folder, logger and config.yml (the jar's as defaults).
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;

/**
 * Bukkit gives onEnable and onCommand empty defaults; here both are abstract, and the stub server
 * sets dataFolder.
 */
public abstract class JavaPlugin {
	public File dataFolder;
	YamlConfiguration config;

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		config = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveDefaultConfig() {
		if (!new File(dataFolder, "config.yml").exists()) {
			saveConfig();
		}
	}

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
