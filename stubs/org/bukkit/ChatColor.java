// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	AQUA, GRAY, WHITE, YELLOW, GREEN;

	public String toString() {
		return "§" + "b7fea".charAt(ordinal());
	}
}
