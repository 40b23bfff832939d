// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
	private final List<String> aliases;
	private CommandExecutor executor;

	/** Until an executor is set, the command goes to the plug-in that owns it. */
	public PluginCommand(String name, List<String> aliases, CommandExecutor owner) {
		super(name);
		this.aliases = aliases;
		this.executor = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean matches(String label) {
		return getName().equalsIgnoreCase(label) || aliases.stream().anyMatch(label::equalsIgnoreCase);
	}

	/** label is the word the sender typed. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
