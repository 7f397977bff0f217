// Stand-in for the BountifulAPI plug-in: shows a tab title as [NAME] tab: HEADER | FOOTER.
package com.connorlinfoot.bountifulapi;

import org.bukkit.entity.Player;

public class BountifulAPI {
	public static void sendTabTitle(Player player, String header, String footer) {
		player.sendMessage("tab: " + header + " | " + footer);
	}
}
