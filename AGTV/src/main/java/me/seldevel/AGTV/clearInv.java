/*
 * Listener that empties a player's inventory and armor slots on a world change into a world named
 * in clearWorlds, unless the world they left is named in exemptClearWorlds. AGTV fills, edits and
 * saves both static sets.
 */
package me.seldevel.AGTV;

import java.util.HashSet;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class clearInv implements Listener {
	public static HashSet<String> clearWorlds = new HashSet();
	public static HashSet<String> exemptClearWorlds = new HashSet();

	@EventHandler
	public void changeWorld(PlayerChangedWorldEvent event) {
		Player player = event.getPlayer();
		World oldworld = event.getFrom();
		// For example, leaving an exempt world skips the clear even when the player arrives in a
		// clear world.
		if ((!exemptClearWorlds.contains(oldworld.getName())) && (clearWorlds.contains(player.getWorld().getName()))) {
			player.getInventory().clear();
			player.sendMessage("Your inventory and armor have been cleared.");
			player.getInventory().setBoots(null);
			player.getInventory().setChestplate(null);
			player.getInventory().setHelmet(null);
			player.getInventory().setLeggings(null);
		}
	}
}
