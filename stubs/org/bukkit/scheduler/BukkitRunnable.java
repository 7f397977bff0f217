// Stand-in for Bukkit's BukkitRunnable: its tasks run on the server's tick count.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, runTaskTimer returns nothing, and rescheduling or cancelling unscheduled tasks
 * never throws.
 */
public abstract class BukkitRunnable implements Runnable {
	public static List<BukkitRunnable> tasks = new ArrayList<>();
	static long tick;
	long next, period;

	public static void tick(int ticks) {
		while (ticks-- > 0) {
			tick++;
			for (BukkitRunnable task : List.copyOf(tasks)) {
				if (task.next <= tick) {
					task.next += task.period;
					if (task.period == 0) {
						task.cancel();
					}
					task.run();
				}
			}
		}
	}

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		next = tick + delay;
		this.period = period;
		tasks.add(this);
	}

	public void runTaskLater(JavaPlugin plugin, long delay) {
		runTaskTimer(plugin, delay, 0);
	}

	public void cancel() {
		tasks.remove(this);
	}
}
