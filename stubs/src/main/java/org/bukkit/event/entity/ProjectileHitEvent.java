// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ProjectileHitEvent extends EntityEvent {
	public ProjectileHitEvent(Entity entity) {
		super(entity);
	}
}
