package me.seldevel.AGTV;

import java.util.HashSet;
import java.util.Random;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.World;

/**
 * Scheduled through the Bukkit scheduler every 100 ticks, so it runs on the server thread.
 */
public class isDarkness extends TimerTask{
	AGTV plugin;
	/**
	 * Worlds that get checked. darkWorlds holds the names of those currently dark.
	 */
	public static HashSet <World>darkWorldsEnabled = new HashSet<World>();
	//stores the darkness worlds.
	public static HashSet <String> darkWorlds = new HashSet<String>();
	boolean isDarkness = false;
	public isDarkness(AGTV instance){
		plugin = instance;
	}


	Random darkChance = new Random();


	public void run(){
		
			//cycles through enabled worlds
				for (World w: darkWorldsEnabled) {
					
					/* Time at nightfall.
					 * 0 - 12000 is day.  12000+ is night. 
					 * gives a 100 tick window to do the darkness
					 */
					if ((w.getTime() >= 12000 && w.getTime() <= 12100) && !darkWorlds.contains(w.getName())){
						
						
						/* a new roll of the dice to see if it is a gloom and dark,
						 * or a mild clear range.
						 */
						int darkProb = darkChance.nextInt(100);
						if (darkProb < plugin.getConfig().getInt("darkProb")){
							darkWorlds.add(w.getName());
							Bukkit.broadcastMessage("A gale of darkness has swept over the land.");
							isDarkness = true;
							/* Multiplies the monster chances (zombie revives, extra spawns, etc)
							 * by the darkness multiplier.
							 */
							plugin.getConfig().set("MonsterHealthAddChance", 
									plugin.getConfig().getInt("MonsterHealthAddChance")
									*plugin.getConfig().getInt("DarknessChanceMultiplyer"));
							plugin.getConfig().set("MonsterBonusDamageChance", 
									plugin.getConfig().getInt("MonsterBonusDamageChance")
									*plugin.getConfig().getInt("DarknessChanceMultiplyer"));
							plugin.getConfig().set("ZombieReviveChance", 
									plugin.getConfig().getInt("ZombieReviveChance")
									*plugin.getConfig().getInt("DarknessChanceMultiplyer"));
							plugin.getConfig().set("ExtraMonsterSpawnChance", 
									plugin.getConfig().getInt("ExtraMonsterSpawnChance")
									*plugin.getConfig().getInt("DarknessChanceMultiplyer"));
						}
					}
					
					// One flag is shared by all worlds. darkness(w) does nothing for a world not
					// in darkWorlds.
					if (isDarkness){
						darkness(w);
					}
					
			}
		}
	
	public void darkness(World world){
		
		
		/* Darkness ends outside the night; announced at sunrise (23000-23100).
		 */
		if ((world.getTime() < 12000 || world.getTime() > 23000) && darkWorlds.contains(world.getName())){
			if (world.getTime() >= 23000 && world.getTime() <= 23100){
				Bukkit.broadcastMessage("The darkness has vanished.");
			}
		
		//reset numbers back!
			darkWorlds.remove(world.getName());
			// The flag stays true while another world is still dark.
			isDarkness = !darkWorlds.isEmpty();
			// Dividing by the same multiplier restores the value, for example 30 / 3 = 10.
			plugin.getConfig().set("MonsterHealthAddChance",
					plugin.getConfig().getInt("MonsterHealthAddChance") 
					/ plugin.getConfig().getInt("DarknessChanceMultiplyer"));
			plugin.getConfig().set("MonsterBonusDamageChance",
					plugin.getConfig().getInt("MonsterBonusDamageChance")
					/ plugin.getConfig().getInt("DarknessChanceMultiplyer"));
			plugin.getConfig().set("ZombieReviveChance",
					plugin.getConfig().getInt("ZombieReviveChance")
					/ plugin.getConfig().getInt("DarknessChanceMultiplyer"));
			plugin.getConfig().set("ExtraMonsterSpawnChance",
					plugin.getConfig().getInt("ExtraMonsterSpawnChance")
					/ plugin.getConfig().getInt("DarknessChanceMultiplyer"));
		}
}
}
