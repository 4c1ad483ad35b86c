package me.seldevel.AGTV;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Block-break effects: exploding coal, impure iron, and altered drops in cold biomes. Creative
 * players are exempt.
 */
public class miner implements Listener{
	AGTV plugin;
	public miner(AGTV instance){
		plugin = instance;
	}
	Random rand = new Random();
	//bonus drops
	ItemStack bonusdia = new ItemStack(Material.DIAMOND, 2);
	ItemStack bonuscoal = new ItemStack(Material.COAL, 3);
	ItemStack refinediron = new ItemStack(Material.IRON_INGOT, 1);
	ItemStack refinedgold = new ItemStack(Material.GOLD_INGOT, 1);
	ItemStack logs = new ItemStack(Material.LOG, 2);
	
	@EventHandler
	public void blockBreak (BlockBreakEvent event){
		//the block being broken.
		Block block = event.getBlock();
		//the biome.  this tells the code where you is breaking.
		Biome biome = block.getBiome();
		//used to determine the exact block that coming from at the event time
		Material blocktype = block.getType();
		//location of the block for things dropping into this location.
		Location loc = block.getLocation();
		//player who called this event
		Player player = event.getPlayer();
		
		//creative mode players are unaffected.
		if (player.getGameMode() != GameMode.CREATIVE){
	
			//coal ore may explode.
			if (blocktype == Material.COAL_ORE && plugin.getConfig().getBoolean("enableCoalSplosions")){
				//randint is used so the events can be a percent chance.
				int randint = rand.nextInt(100);
			
				if (randint < plugin.getConfig().getInt("CoalSplosionChance")) {
					// Cancelling the break and setting air removes the block without its normal
					// drop.
					event.setCancelled(true);
					block.setType(Material.AIR);
					// Explosion power 3.
					block.getWorld().createExplosion(loc, 3F);
				}
			}
			
			//impure iron yields nothing.
			if (blocktype == Material.IRON_ORE && plugin.getConfig().getBoolean("enableImpure")){
				
				int randint = rand.nextInt(100);
				
				if (randint < plugin.getConfig().getInt("ironImpureChance")) {
					event.setCancelled(true);
					block.setType(Material.AIR);
					player.sendMessage("The ore was too impure to refine.");
				}
			}
			
			//ores mined in cold biomes
			if ((blocktype == Material.COAL_ORE || blocktype == Material.DIAMOND_ORE
					|| blocktype == Material.GOLD_ORE || blocktype == Material.IRON_ORE || blocktype == Material.LOG)
					&& (biome == Biome.FROZEN_OCEAN || biome == Biome.FROZEN_RIVER
					|| biome == Biome.ICE_MOUNTAINS || biome == Biome.ICE_PLAINS
					|| biome == Biome.TAIGA || biome == Biome.TAIGA_HILLS))
			{
				if (plugin.getConfig().getBoolean("enableBiomeBlocks")){
					
					// One roll is shared by every check below. With iceBlocksDropChance 30 and
					// iceDiamondChance 10, a roll under 10 passes both and drops the diamonds,
					// while a roll from 10 to 29 removes the ore with no drop.
					int randint = rand.nextInt(100);
					// chance to go through
					if (randint < plugin.getConfig().getInt("iceBlocksDropChance")) {
						event.setCancelled(true);
						block.setType(Material.AIR);
						if (blocktype == Material.COAL_ORE) {
							block.getWorld().dropItemNaturally(loc, bonuscoal);
						}
					}
					
					//bonus and refined drops.
					if (blocktype == Material.DIAMOND_ORE 
						&& (randint < plugin.getConfig().getInt("iceDiamondChance"))) {
						event.setCancelled(true);
						block.setType(Material.AIR);
						block.getWorld().dropItemNaturally(loc, bonusdia);
					}
					if (blocktype == Material.IRON_ORE 
						&& (randint < plugin.getConfig().getInt("iceRefinedMiningChance"))) {
						event.setCancelled(true);
						block.setType(Material.AIR);
						block.getWorld().dropItemNaturally(loc, refinediron);
					}
					if (blocktype == Material.GOLD_ORE 
						&& (randint < plugin.getConfig().getInt("iceRefinedMiningChance"))) {
						event.setCancelled(true);
						block.setType(Material.AIR);
						block.getWorld().dropItemNaturally(loc, refinedgold);
					}
					if (blocktype == Material.LOG 
							&& (randint < plugin.getConfig().getInt("lumberjack"))) {
							event.setCancelled(true);
							block.setType(Material.AIR);
							block.getWorld().dropItemNaturally(loc, logs);
						}
				}
			}
		}
	}
}
