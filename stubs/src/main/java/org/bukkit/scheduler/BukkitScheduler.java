// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private record Task(long due, Runnable runnable) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long ticks;

	/**
	 * Ignores the plugin argument and returns no task id, unlike Bukkit, which returns one.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(ticks + delay, task));
	}

	public void tick() {
		ticks++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due <= ticks) {
				tasks.remove(task);
				task.runnable.run();
			}
		}
	}
}
