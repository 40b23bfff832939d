// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
// An op holds every permission, any other player none.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private Location location;

	public Player(String name) {
		super(name);
		location = Bukkit.getServer().getWorld("world").getSpawnLocation();
	}

	@Override
	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + getName() + "] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		return Bukkit.getServer().isOp(getName());
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public Location getLocation() {
		return location;
	}
}
