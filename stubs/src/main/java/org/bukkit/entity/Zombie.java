// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends Monster {
	public Zombie(Location location) {
		super(EntityType.ZOMBIE, location);
	}
}
