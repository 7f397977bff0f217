// Stand-in for the PlaceholderAPI plug-in: fills %player_name% and turns & colour codes into § codes.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
	public static String setPlaceholders(Player player, String text) {
		return text.replace("%player_name%", player.name).replaceAll("&([0-9a-fk-or])", "§$1");
	}
}
