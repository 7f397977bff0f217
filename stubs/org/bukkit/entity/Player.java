// Stand-in for Bukkit's Player: prints what it receives as [NAME] MESSAGE.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * World is nested here; Bukkit's is org.bukkit.World.
 */
public class Player implements CommandSender {
	public final String name;
	public String world;
	public boolean online = true, op;

	public Player(String name, String world) {
		this.name = name;
		this.world = world;
	}

	public interface World {
		String getName();
	}

	public World getWorld() {
		return () -> world;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
