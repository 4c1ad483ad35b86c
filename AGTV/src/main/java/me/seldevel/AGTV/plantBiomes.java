/*
 * Reacts to a player breaking melon blocks, wheat crops, sugar cane or pumpkins in the biomes
 * listed for each crop. The player gets a message, the normal break is cancelled and the block is
 * cleared by hand. A small fixed stack then drops only if a 0-99 roll is below that crop's config
 * chance. A block enters at most one branch, since each branch tests a different material. Nothing
 * happens when enableBiomeDrops is off.
 */
package me.seldevel.AGTV;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class plantBiomes implements Listener{
	AGTV plugin;
	public plantBiomes(AGTV instance){
		plugin = instance;
	}
	Random rand = new Random();
	/**
	 * Holds the latest 0-99 roll; each branch overwrites it before reading it, so no value carries
	 * over between breaks.
	 */
	int num = 0;
	ItemStack melonDrop = new ItemStack(Material.MELON, 2);
	ItemStack wheatDrop = new ItemStack (Material.WHEAT, 1);
	ItemStack caneDrop = new ItemStack (Material.SUGAR_CANE, 1);
	ItemStack pumpkinDrop = new ItemStack (Material.PUMPKIN, 1);
	@EventHandler
	public void plantDrop(BlockBreakEvent event){
		
		Player player = event.getPlayer();
		
		// Read on every break, so a config change takes effect without registering the listener
		// again.
		if (plugin.getConfig().getBoolean("enableBiomeDrops")){
		Block plant = event.getBlock();
		Material plantType = plant.getType();
		Biome biome = plant.getBiome();
		Location bloc = plant.getLocation();
		

		//melon block code
		if (plantType == Material.MELON_BLOCK && 
				(biome == Biome.DESERT || biome == Biome.DESERT_HILLS
				|| biome == Biome.BEACH || biome == Biome.ICE_MOUNTAINS
				|| biome == Biome.ICE_PLAINS || biome == Biome.TAIGA 
				|| biome == Biome.TAIGA_HILLS)){
				
			
			// Every biome that reaches this point is in one of the two groups, so exactly one
			// message is sent.
			if (biome == Biome.ICE_MOUNTAINS || biome == Biome.ICE_PLAINS
					|| biome == Biome.TAIGA || biome == Biome.TAIGA_HILLS) {
				player.sendMessage("The melon froze in the snow");
			}else if (biome == Biome.DESERT || biome == Biome.DESERT_HILLS 
					|| biome == Biome.BEACH){
				player.sendMessage("The melon wilted in the heat");
			}
			
			// Cancelling stops the normal drops, and setting air then removes the block, so the
			// only yield is the chance drop below.
			event.setCancelled(true);
			plant.setType(Material.AIR);
			// Example: with PoorMelonDropChance 25, rolls 0-24 drop two melons, which is a 25%
			// chance; a chance of 0 never drops and 100 or more always does.
			num = rand.nextInt(100);
			if (num < plugin.getConfig().getInt("PoorMelonDropChance")) {
			plant.getWorld().dropItemNaturally(bloc, melonDrop);
			}
			
		}
		//wheat patch code
		if (plantType == Material.CROPS && plant.getData() == 7 && 
				(biome == Biome.FROZEN_RIVER
					|| biome == Biome.ICE_MOUNTAINS
					|| biome == Biome.ICE_PLAINS
					|| biome == Biome.TAIGA
					|| biome == Biome.TAIGA_HILLS)
				)
		{	player.sendMessage("The wheat froze in the could weather");
			event.setCancelled(true);
			plant.setType(Material.AIR);
			num = rand.nextInt(100);
			if (num < plugin.getConfig().getInt("PoorWheatDropChance")) {
			plant.getWorld().dropItemNaturally(bloc, wheatDrop);
			}
			
		}
		
		//sugar cane thicket code
		if (plantType == Material.SUGAR_CANE_BLOCK && 
				(biome == Biome.DESERT
					|| biome == Biome.DESERT_HILLS
					|| biome == Biome.FROZEN_RIVER
					|| biome == Biome.FROZEN_OCEAN
					|| biome == Biome.ICE_MOUNTAINS
					|| biome == Biome.ICE_PLAINS
					|| biome == Biome.PLAINS
					|| biome == Biome.TAIGA
					|| biome == Biome.TAIGA_HILLS)){
			
			player.sendMessage("The sugar cane didn't get enough rain to grow");
			event.setCancelled(true);
			plant.setType(Material.AIR);
			num = rand.nextInt(100);
			if (num < plugin.getConfig().getInt("PoorSugarCaneDropChance")) {
			plant.getWorld().dropItemNaturally(bloc, caneDrop);
			}
		}
		//pumpkin code here.
		if (plantType == Material.PUMPKIN && 
				(biome == Biome.DESERT
					|| biome == Biome.DESERT_HILLS
					|| biome == Biome.SWAMPLAND
					|| biome == Biome.TAIGA
					|| biome == Biome.TAIGA_HILLS)){
			
			//break the pumpkin; it may still drop by chance.
			player.sendMessage("The pumpkin wilted and is unusable");
			// Same cancel-then-clear step as the melon branch, so a pumpkin broken here yields at
			// most one pumpkin.
			event.setCancelled(true);
			plant.setType(Material.AIR);
			num = rand.nextInt(100);
			if (num < plugin.getConfig().getInt("PoorPumpkinDropChance")) {
				plant.getWorld().dropItemNaturally(bloc, pumpkinDrop);
			}
		}
		}
		
	}

}
