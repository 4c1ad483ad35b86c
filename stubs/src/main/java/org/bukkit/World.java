// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;

/** A world: its time of day, its blocks (AIR until set) and the biome of each column (PLAINS until set). */
public class World {
	private final String name;
	private long time;
	private final Map<String, Material> types = new HashMap<String, Material>();
	private final Map<String, Byte> data = new HashMap<String, Byte>();
	private final Map<String, Biome> biomes = new HashMap<String, Biome>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time % 24000;
	}

	public Material getType(int x, int y, int z) {
		return types.getOrDefault(place(x, y, z), Material.AIR);
	}

	public byte getData(int x, int y, int z) {
		return data.getOrDefault(place(x, y, z), (byte) 0);
	}

	public void setBlock(int x, int y, int z, Material type, byte data) {
		types.put(place(x, y, z), type);
		this.data.put(place(x, y, z), data);
		Bukkit.getServer().print(name + " " + place(x, y, z) + " is now " + type);
	}

	private static String place(int x, int y, int z) {
		return x + " " + y + " " + z;
	}

	public Biome getBiome(int x, int z) {
		return biomes.getOrDefault(x + " " + z, Biome.PLAINS);
	}

	public void setBiome(int x, int z, Biome biome) {
		biomes.put(x + " " + z, biome);
	}

	/**
	 * Only prints a line here, while Bukkit spawns a lightning strike entity and returns it.
	 */
	public void strikeLightning(Location location) {
		Bukkit.getServer().print("lightning at " + location.getBlock());
	}

	/**
	 * Only prints here, while Bukkit's explosion damages blocks and entities.
	 */
	public void createExplosion(Location location, float power) {
		Bukkit.getServer().print("explosion at " + location.getBlock() + " power " + power);
	}

	/**
	 * Only prints here, while Bukkit spawns a dropped item entity and returns it.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		Bukkit.getServer().print("dropped " + item + " at " + location.getBlock());
	}

	public Entity spawnEntity(Location location, EntityType type) {
		switch (type) {
		case ZOMBIE:
			return Bukkit.getServer().spawn(new Zombie(location));
		case SKELETON:
			return Bukkit.getServer().spawn(new Monster(type, location));
		default:
			return Bukkit.getServer().spawn(new LivingEntity(type, location));
		}
	}

	public String toString() {
		return name;
	}
}
