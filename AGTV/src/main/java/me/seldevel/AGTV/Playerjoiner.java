/*
 * Listens for players joining and sends each one a welcome chat message in black; the handler
 * never reads the stored plugin reference.
 */
package me.seldevel.AGTV;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Playerjoiner implements Listener
{
  AGTV plugin;
  public Playerjoiner(AGTV instance) {
    plugin = instance;
  }

  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent event)
  {
	Player player = event.getPlayer();
    player.sendMessage(ChatColor.BLACK + "Welcome to the server.");
    
  }
}
