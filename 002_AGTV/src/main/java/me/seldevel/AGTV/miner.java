/*
 * While a player is not in creative mode and enableCoalSplosions is set, breaking coal ore can
 * turn into an explosion. A 0–99 roll below CoalSplosionChance triggers it, with power 2.0 at the
 * block.
 */
package me.seldevel.AGTV;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class miner implements Listener {
    AGTV plugin;

    public miner(AGTV instance) {
        plugin = instance;
    }

    Random rand = new Random();

    @EventHandler
    public void blockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        Material blocktype = block.getType();
        Location loc = block.getLocation();
        Player player = event.getPlayer();

        if (player.getGameMode() != GameMode.CREATIVE) {
            if (blocktype == Material.COAL_ORE && plugin.getConfig().getBoolean("enableCoalSplosions")) {
                int randint = rand.nextInt(100);
                if (randint < plugin.getConfig().getInt("CoalSplosionChance")) {
                    // The break is cancelled so the ore yields no normal drop. Because a cancelled
                    // break leaves the block in place, it is then cleared to air by hand before
                    // the explosion.
                    event.setCancelled(true);
                    block.setType(Material.AIR);
                    block.getWorld().createExplosion(loc, 2.0F);
                }
            }
        }
    }
}
