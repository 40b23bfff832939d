// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
// What a sender receives is kept in received and printed as it is.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.permissions.Permission;

public abstract class CommandSender {
	public final List<String> received = new ArrayList<>();
	private final String name;

	protected CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		received.add(message);
		System.out.println(message);
	}

	public abstract boolean hasPermission(String name);

	public boolean hasPermission(Permission permission) {
		return hasPermission(permission.getName());
	}
}
