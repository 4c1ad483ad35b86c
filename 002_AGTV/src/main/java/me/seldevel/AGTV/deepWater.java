package me.seldevel.AGTV;

import java.util.ArrayList;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Damages non-creative players who move through still water in worlds listed in DeepWaterWorlds.
 */
public class deepWater implements Listener { //method to make water world (does not work with flowing water since different blocks)

	AGTV plugin; //declares an instance of the plugin
	
	/**
	 * World names; loaded and saved by AGTV. Duplicates can be added, and remove drops only one
	 * copy.
	 */
	static ArrayList<String> DeepWaterWorlds = new ArrayList<String>();
	
	public deepWater(AGTV instance) {
		plugin = instance;
	}
	
	//executes every time a player moves
	@EventHandler
	public void playerMove(PlayerMoveEvent event) {
		// Read from config on every move event, so a reload takes effect at once.
		if (plugin.getConfig().getBoolean("enableDeepWater") == true) {
			World world = event.getPlayer().getWorld();
			Block block = null;
			Block ublock = null; //one block down from the block in question
			Block uublock = null;
			Block ablock = null; //the block at head level
			Block aablock = null;
			// The check uses where the player moved from, not where they moved to.
			Location from = event.getFrom().clone();
			Player player = event.getPlayer();
			block = from.getBlock();
			ublock = block.getRelative(BlockFace.DOWN);
			uublock = ublock.getRelative(BlockFace.DOWN);
			ablock = block.getRelative(BlockFace.UP);
			aablock = ablock.getRelative(BlockFace.UP);
			if (DeepWaterWorlds.contains(world.getName())== true) {
				if((player.getGameMode()!=GameMode.CREATIVE)) {
	    			  // Hurts when the feet block and the two below it are all still water, or
	    			  // when the block two above the feet is still water.
	    			  if ((block.getType() == Material.STATIONARY_WATER && ublock.getType() == Material.STATIONARY_WATER && uublock.getType() == Material.STATIONARY_WATER) || (aablock.getType() == Material.STATIONARY_WATER)) {
	    				  int health = player.getHealth();
	    				  // Takes one point per move event, so the damage rate follows how often
	    				  // the player moves; the check keeps health from going below 0.
	    				  if(health>0) {
	    					  player.setHealth(health-1);
	    				  }
					}
				}
			}
		}
	}
	
}
