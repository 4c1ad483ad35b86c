/*
 * A TimerTask whose each run visits every world in darkWorldsEnabled; at time 12000 it messages
 * that world's players and rolls 0–99 against config darkProb to also announce darkness.
 */
package me.seldevel.AGTV;

import java.util.HashSet;
import java.util.Random;
import java.util.TimerTask;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class isDarkness extends TimerTask {
    AGTV plugin;

    public isDarkness(AGTV instance) {
        plugin = instance;
    }

    /**
     * These sets are static, so every instance shares them; darkWorlds holds names, while the loop
     * reads only the World set.
     */
    public static HashSet<World> darkWorldsEnabled = new HashSet<World>();
    public static HashSet<String> darkWorlds = new HashSet<String>();
    boolean isDarkness = false;
    Random darkChance = new Random();


    @Override
    public void run() {
        for (World w : darkWorldsEnabled) {
            // The test uses exact equality, so a world is handled only when a run lands on tick
            // 12000 itself.
            if (w.getTime() == 12000) {
                for (Player player : w.getPlayers()) {
                    player.sendMessage("It's night YAY");
                }
                int darkProb = darkChance.nextInt(100);
                if (darkProb < plugin.getConfig().getInt("darkProb")) {
                    for (Player player : w.getPlayers()) {
                        player.sendMessage("A gale of darkness has swept over the land.");
                    }
                }
            }
        }
    }
}
