// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin implements CommandExecutor {
	String name;
	final List<PluginCommand> commands = new ArrayList<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/** The command plugin.yml names by this name or alias, or null. */
	public PluginCommand getCommand(String name) {
		return commands.stream().filter(command -> command.matches(name)).findFirst().orElse(null);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// Unlike Bukkit, no defaults are read from the plug-in's own config.yml resource, so a
		// missing file or key stays empty.
		config = new FileConfiguration(new File("plugins/" + name + "/config.yml"));
	}
}
