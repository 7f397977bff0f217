// Stand-in for the Minecraft server; its console reads the lines that README.md lists.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Unlike Bukkit, where getServer returns a Server and getPluginManager a PluginManager that keeps
 * every registered listener, both return new Bukkit objects here and only the last listener is
 * kept.
 */
public class Bukkit {
	static Map<String, Player> players = new HashMap<>();
	static Listener listener;
	static List<String> enabled;
	static YamlConfiguration description;
	static JavaPlugin plugin;

	public static Bukkit getServer() {
		return new Bukkit();
	}

	public static Bukkit getPluginManager() {
		return new Bukkit();
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		Bukkit.listener = listener;
	}

	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	static void call(Object event) throws Exception {
		for (var method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
				method.invoke(listener, event);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		players.clear();
		BukkitRunnable.tasks.clear();
		enabled = List.of(args);
		description = YamlConfiguration.loadConfiguration(new InputStreamReader(Bukkit.class.getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
		plugin.dataFolder = new File("plugins", description.getString("name"));
		plugin.onEnable();
		Scanner lines = new Scanner(System.in);
		while (lines.hasNextLine()) {
			String[] words = lines.nextLine().split(" ");
			Player player = players.get(words[words.length > 1 ? 1 : 0]);
			switch (words[0]) {
				case "join" -> {
					players.put(words[1], player = new Player(words[1], words.length > 2 ? words[2] : "world"));
					call(new PlayerJoinEvent(player));
				}
				case "world" -> {
					player.world = words[2];
					call(new PlayerChangedWorldEvent(player));
				}
				case "quit" -> {
					player.online = false;
					call(new PlayerQuitEvent(player));
				}
				case "op" -> player.op = true;
				case "wait" -> BukkitRunnable.tick(Integer.parseInt(words[1]));
				default -> {
					CommandSender sender = System.out::println;
					if (words[0].endsWith(":")) {
						sender = players.get(words[0].replace(":", ""));
						words = Arrays.copyOfRange(words, 1, words.length);
					}
					if (description.contains("commands." + words[0])) {
						plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
					}
				}
			}
		}
	}
}
