// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class LivingEntity extends Entity {
	private int health = 20;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		Bukkit.getServer().print(this + " health " + this.health + " -> " + health);
		this.health = health;
	}
}
