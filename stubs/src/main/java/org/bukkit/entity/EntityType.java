// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.entity;

public enum EntityType {
	ARROW, PIG, PLAYER, SKELETON, ZOMBIE
}
