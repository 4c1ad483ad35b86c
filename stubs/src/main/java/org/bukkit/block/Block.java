// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** The block at one place of a world. */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public void setType(Material type) {
		world.setBlock(x, y, z, type, (byte) 0);
	}

	public byte getData() {
		return world.getData(x, y, z);
	}

	public Biome getBiome() {
		return world.getBiome(x, z);
	}

	public Block getRelative(BlockFace face) {
		return new Block(world, x, y + face.modY, z);
	}

	public String toString() {
		return world + " " + x + " " + y + " " + z;
	}
}
