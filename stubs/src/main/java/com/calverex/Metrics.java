// Plain stand-in for the stats library that BugReport starts: its stats server cannot be had here,
// so this sends nothing, and says so in one log line.
package com.calverex;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	private final JavaPlugin plugin;

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public boolean start() {
		plugin.getLogger().info("Metrics stand-in: no stats are sent.");
		return true;
	}
}
