// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.block;

public enum Biome {
	BEACH, DESERT, DESERT_HILLS, FROZEN_OCEAN, FROZEN_RIVER, ICE_MOUNTAINS, ICE_PLAINS, OCEAN, PLAINS, SWAMPLAND, TAIGA, TAIGA_HILLS
}
