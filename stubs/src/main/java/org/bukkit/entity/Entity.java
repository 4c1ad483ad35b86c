// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * Holds a type, a place and an id; fire and effects only print a line, unlike Bukkit.
 */
public class Entity {
	private final EntityType type;
	private Location location;
	private int id;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	public int getEntityId() {
		return id;
	}

	public void setEntityId(int id) {
		this.id = id;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void setFireTicks(int ticks) {
		Bukkit.getServer().print(this + " on fire for " + ticks + " ticks");
	}

	public void playEffect(EntityEffect effect) {
		Bukkit.getServer().print(this + " effect " + effect);
	}

	public String toString() {
		return type + " " + id;
	}
}
