/*
 * Listener that keeps the plugin instance so playerMove can read the enableBiomeEvents config
 * flag.
 */
package me.seldevel.AGTV;

import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class biomeEvents implements Listener
{
	boolean isDownfall = false;
	AGTV plugin;

	public biomeEvents(AGTV instance) {
		this.plugin = instance;
	}

	public void playerMove(PlayerMoveEvent event)
	{
		plugin.getConfig().getBoolean("enableBiomeEvents");
	}
}
