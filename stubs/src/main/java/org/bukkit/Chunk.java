// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
// A chunk's loaded state is kept by its world.
package org.bukkit;

public class Chunk {
	private final World world;
	private final String key;

	Chunk(World world, int x, int z) {
		this.world = world;
		this.key = x + "," + z;
	}

	public boolean load() {
		return load(false);
	}

	public boolean load(boolean generate) {
		world.loadedChunks.add(key);
		return true;
	}

	public boolean isLoaded() {
		return world.loadedChunks.contains(key);
	}
}
