/*
 * Shows rotating tab-list header and footer messages to players in the worlds named by
 * "available-worlds", with each world's messages read from the config. Join, world-change and
 * enable events call start(Player), which runs one repeating task per player and picks a random
 * message entry on each tick. A "text" entry is sent at once, while an "animate" entry hands off
 * to start(Player, int, int), which steps through frame lists and then calls restart. The shared
 * list field stops a second loop from starting for a player who already has one.
 */
package me.joseph.tab;

import com.connorlinfoot.bountifulapi.BountifulAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Both bounds are inclusive, so getRandom(0, 3) can return any of 0, 1, 2 or 3.
	 */
	public int getRandom(int lower, int upper){
		Random rand = new Random();
		return rand.nextInt((upper - lower) + 1) + lower;
	}
	
	/**
	 * When PlaceholderAPI is enabled, the text is returned without the & to § swap, so callers
	 * that need colour codes swap them first.
	 */
	public String FormatText(Player p, String s){
		if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")){
			return PlaceholderAPI.setPlaceholders(p, s);
		}
		return s.replaceAll("&", "§");
	}

	private void createConfig() {
        try {
            // Any exception here is only printed, so enabling goes on even if the config cannot be
            // written.
            if (!getDataFolder().exists()) {
                getDataFolder().mkdirs();
            }
            File file = new File(getDataFolder(), "config.yml");
            if (!file.exists()) {
                getLogger().info("Config.yml not found, creating!");
                getConfig().options().copyDefaults(true);
                saveDefaultConfig();
            } else {
                getLogger().info("Config.yml found, loading!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void onEnable() {

		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		createConfig();
		// The default is a list with just "world", so a new config shows messages only there.
		ArrayList<String> worlds = new ArrayList<>();
		worlds.add("world");
		getConfig().addDefault("available-worlds", worlds);
		saveConfig();
		// Players who are already online, as after a reload, get their loops started here because
		// no join event fires for them.
		for (Player p : Bukkit.getOnlinePlayers()) {
			start(p);
		}
	}
	/**
	 * Players who currently have a message loop, either a timer or an animation waiting on
	 * restart.
	 */
	ArrayList<Player> list = new ArrayList<>();
	
	public void start(final Player p) {
		List<String> w = getConfig().getStringList("available-worlds");
		// Leaving the list lets a running timer cancel itself on its next tick.
		if(!w.contains(p.getWorld().getName())){
			if (list.contains(p)) {
				list.remove(p);
			}
			return;
		}
		if (list.contains(p)) {
			return;
		} else {
			list.add(p);
		}
		new BukkitRunnable() {
			public void run() {
				if (!p.isOnline() || !list.contains(p)) {
					if (list.contains(p)) {
						list.remove(p);
					}
					cancel();
					return;
				}
				// With three message keys this picks 0 to 3, and a number with no matching entry
				// fails the contains checks below, so that tick sends nothing.
				int random = getRandom(0, getConfig().getConfigurationSection("messages." + p.getWorld().getName() + ".messages").getKeys(false).size());
				if (getConfig().contains("messages." + p.getWorld().getName() + ".messages." + random)
						&& getConfig().getString("messages." + p.getWorld().getName() + ".messages." + random + ".type")
								.equalsIgnoreCase("text")) {
					String header = getConfig()
							.getString("messages." + p.getWorld().getName() + ".messages." + random + ".message-1");
					String footer = getConfig()
							.getString("messages." + p.getWorld().getName() + ".messages." + random + ".message-2");
					BountifulAPI.sendTabTitle(p, FormatText(p, header), FormatText(p, footer));

				}
				// Cancelling keeps the player in list, so start(p) returns early until restart
				// clears the entry.
				if (getConfig().contains("messages." + p.getWorld().getName() + ".messages." + random)
						&& getConfig().getString("messages." + p.getWorld().getName() + ".messages." + random + ".type")
								.equalsIgnoreCase("animate")) {
					cancel();
					start(p, random, getConfig().getInt("messages." + p.getWorld().getName() +".messages." + random + ".animation-speed"));
				}
			}
		}.runTaskTimer(this, getConfig().getInt("tab-loop"), getConfig().getInt("tab-loop"));
	}
	
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e){
		this.start(e.getPlayer());
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("animatedtab") && !(sender instanceof Player)) {
			sender.sendMessage("Must be a player to use animatedtab commands");
			return true;
		}
		// This cast is reached only for players or for other labels.
		Player p = (Player) sender;
		if (label.equalsIgnoreCase("animatedtab") && sender instanceof Player) {
			if (args.length == 0) {
				p.sendMessage(ChatColor.AQUA + "Made by ExampleDev" + ChatColor.GRAY + " / " + ChatColor.WHITE
						+ "Skype example.contact");
				if (p.isOp()) {
					p.sendMessage(ChatColor.YELLOW + "/animatedtab reload " + ChatColor.GRAY + "To reload config!");
				}
			}
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload") && p.isOp()) {
					this.reloadConfig();
					p.sendMessage(ChatColor.GREEN + "Config reloaded!");
				}
			}
		}
		return true;
	}

	
	public void start(final Player p, final int random, final int speed) {
		new BukkitRunnable() {
			int size = 0;
			int size2 = 0;
			List<String> list = getConfig().getStringList(
					"messages." + p.getWorld().getName() + ".messages." + random + "." + "message-1");
			List<String> list2 = getConfig().getStringList(
					"messages." + p.getWorld().getName() + ".messages." + random + "." + "message-2");

			String t;
			String s;

			public void run() {
				// Frames advance together, and a shorter list keeps showing its last frame.
				if (size <= list.size() - 1) {
					t = FormatText(p, list.get(size).replaceAll("&", "§"));
				}
				if (size2 <= list2.size() - 1) {
					s = FormatText(p, list2.get(size2).replaceAll("&", "§"));
				}
				BountifulAPI.sendTabTitle(p, t, s);
				// With three header frames and one footer frame, this is true on the fourth tick,
				// after both indexes have passed their ends.
				if (size > list.size() - 1 && size2 > list2.size() - 1) {
					this.cancel();
					restart(p);
				}
				size++;
				size2++;
			}
		}.runTaskTimer(this, speed, speed);
	}

	@EventHandler
	public void onleave(PlayerQuitEvent e) {
		// Removing the player makes the timer cancel on its next tick.
		if (list.contains(e.getPlayer())) {
			list.remove(e.getPlayer());
		}
	}

	// Waits the configured delay, then restarts the message loop for the player.
	public void restart(final Player p) {
		new BukkitRunnable() {
			public void run() {
				// The removal has to come first, or start would see the player as looping and
				// return.
				list.remove(p);
				start(p);
			}
		}.runTaskLater(this, getConfig().getInt("time-between-messages"));
	}

	@EventHandler
	public void onjoin(PlayerJoinEvent e) {
		start(e.getPlayer());
	}

}
