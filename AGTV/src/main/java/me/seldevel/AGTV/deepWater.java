package me.seldevel.AGTV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Listener that keeps one repeating damage task per player for as long as they stay in deep water.
 */
public class deepWater implements Listener{
	AGTV plugin;
	public deepWater(AGTV instance) {
		plugin = instance;
	}
	static ArrayList<String> DeepWaterWorlds = new ArrayList<String>();
	/**
	 * Maps each player to the scheduler ID of their running task; an entry exists only while a
	 * task is scheduled.
	 */
	public static Map<Player, Integer> taskList = new HashMap<Player, Integer>();
	@EventHandler
	public void playerMove (PlayerMoveEvent event){
		
			//turn on OR OFF in config how the deep water works.
			if (plugin.getConfig().getBoolean("enableDeepWater")){
				Player player = event.getPlayer();
				// Returns before the cancel branch, so a task already running keeps running while
				// the player rides.
				if (player.isInsideVehicle()){
					return;
				}
				
				/* This handles the needed check if the player enters the water.
				 * Schedules the periodic check to see if the player still is in the water.
				 */
				if (inDeepWater(player)){
					
					
					// Move events fire constantly, so this guard stops a second task from being
					// scheduled for the same player.
					if (!taskList.containsKey(player)){
						// The first run waits one full period, then repeats at
						// deepWaterDamageTickRate ticks.
						int taskID =  Bukkit.getServer().getScheduler().
								scheduleSyncRepeatingTask(plugin, 
										new DeepWaterTask(plugin,player),
												plugin.deepWaterDamageTickRate,
												plugin.deepWaterDamageTickRate);
						
						taskList.put(player, taskID);					
					}
					
				}
				//Player left the water: stop the periodic task.
				else if (taskList.containsKey(player)){
					// Cancel before removing, since the stored ID is the only handle to the
					// running task.
					Bukkit.getServer().getScheduler().
					cancelTask(taskList.get(player));
					taskList.remove(player);
				}
			}
	
	}
	
	//check if in deep water world.  Also check the blocks above and below for water.
	public static boolean inDeepWater(Player player){
		World world = player.getWorld();
		Block block = null, // block at the player's location
		   ublock = null, // one block below
		  uublock = null, // two blocks below
		   ablock = null, // one block above
		  aablock = null; // two blocks above
		//clones the location of the player so we can change where the block is.
		Location from = player.getLocation().clone();
		//sets block at player level, 2 blocks down, and 2 blocks up.
		block = from.getBlock();
		ublock = block.getRelative(BlockFace.DOWN);
		uublock = ublock.getRelative(BlockFace.DOWN);
		ablock = block.getRelative(BlockFace.UP);
		aablock = ablock.getRelative(BlockFace.UP);
		// The world, game mode and ocean checks apply to both cases: still water at the feet and
		// two blocks below, or still water two blocks above.
		if (DeepWaterWorlds.contains(world.getName())
			&& player.getGameMode() != GameMode.CREATIVE
			&& block.getBiome() == Biome.OCEAN
			&& (block.getType() == Material.STATIONARY_WATER
				&& ublock.getType() == Material.STATIONARY_WATER
				&& uublock.getType() == Material.STATIONARY_WATER 
					|| aablock.getType() == Material.STATIONARY_WATER))
		{return true;}
		return false;
	}

}
