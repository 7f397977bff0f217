// Stand-in for Bukkit's PlayerChangedWorldEvent.
package org.bukkit.event.player;

public record PlayerChangedWorldEvent(org.bukkit.entity.Player getPlayer) {
}
