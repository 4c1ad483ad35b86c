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

	public int getMaxHealth() {
		return 20;
	}

	/** Health above the maximum is refused, as on a real server. */
	public void setHealth(int health) {
		// Bukkit also refuses health below 0, but this stub lets it pass.
		if (health > getMaxHealth())
			throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth());
		Bukkit.getServer().print(this + " health " + this.health + " -> " + health);
		this.health = health;
	}
}
