// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
