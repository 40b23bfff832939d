// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
// One flat world: every column's highest block is at GROUND, dry unless a test floods it.
package org.bukkit;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.block.Block;

public class World {
	public static final int GROUND = 64;
	private final String name;
	private final Set<String> water = new HashSet<>();
	final Set<String> loadedChunks = new HashSet<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, GROUND + 1, 0);
	}

	public Block getHighestBlockAt(int x, int z) {
		return new Block(this, x, GROUND, z, water.contains(x + "," + z));
	}

	/** Turns the column at x, z into water, top to bottom. */
	public void setWater(int x, int z) {
		water.add(x + "," + z);
	}
}
