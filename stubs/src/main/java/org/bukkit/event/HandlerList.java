// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class HandlerList {
	/** Drops every event handler that this plug-in registered. */
	public static void unregisterAll(JavaPlugin plugin) {
		Bukkit.getServer().getPluginManager().unregisterEvents(plugin);
	}
}
