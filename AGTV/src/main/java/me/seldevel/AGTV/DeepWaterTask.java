/*
 * Each run lowers its player's health by one point while health is above zero.
 */
package me.seldevel.AGTV;

import org.bukkit.entity.Player;

public class DeepWaterTask implements Runnable {
	private Player player;

	public DeepWaterTask(AGTV plugin, Player player) {
		this.player = player;
	}

	public void run() {
		int health = player.getHealth();
		if (health > 0)
			player.setHealth(health - 1);
	}
}
