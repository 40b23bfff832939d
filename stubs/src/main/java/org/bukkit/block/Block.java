// Plain stand-in for the Bukkit API, written from the plug-ins' calls.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private final boolean liquid;

	public Block(World world, int x, int y, int z, boolean liquid) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.liquid = liquid;
	}

	public boolean isLiquid() {
		return liquid;
	}

	/** A flooded column is water all the way down. */
	public Block getRelative(BlockFace face) {
		return new Block(world, x, y + face.modY, z, liquid);
	}

	public int getY() {
		return y;
	}

	public Chunk getChunk() {
		return new Location(world, x, y, z).getChunk();
	}
}
