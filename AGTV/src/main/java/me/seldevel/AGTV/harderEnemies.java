package me.seldevel.AGTV;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Makes fights harder. Each chance is a percent roll, and the config is read on every event, so
 * the multipliers from isDarkness take effect at once.
 */
public class harderEnemies implements Listener {
	Random rand = new Random();
	boolean Doubled = false;
	int randint;
	
	AGTV plugin;
	public harderEnemies(AGTV instance){
		plugin = instance;
	}
	// check to see if event is a player vs monster.  and adds HP/damage.
	@EventHandler
	public void onPlayerAttack(EntityDamageByEntityEvent event){
		Entity damager = event.getDamager();
		Entity damagee = event.getEntity();
		if (plugin.getConfig().getBoolean("harderEnemiesEnabled")){
			if (damager instanceof Player && damagee instanceof Monster){
				Monster monster = (Monster) damagee;
				// nextInt(100) gives 0 to 99. A chance of 25 passes a quarter of the time, and 100
				// or more always passes.
				randint = rand.nextInt(100);
				int mh = monster.getHealth();
				// some HP on the monster cutoff to prevent abuse.
				if (randint < plugin.getConfig().getInt("MonsterHealthAddChance") && mh < 16){
					// Capped at the monster's maximum health.
					monster.setHealth(Math.min(mh + plugin.getConfig().getInt("MonsterHealthAdd"), monster.getMaxHealth()));
				}
			}//check for monster vs player, and add bonus damage to monster.
			if (damager instanceof Monster && damagee instanceof Player){
				Player defender = (Player) damagee;
				randint = rand.nextInt(100);
				int ph = defender.getHealth();
				//bonus damage never kills the player.
				if (randint < plugin.getConfig().getInt("MonsterBonusDamageChance")
						&& ph > plugin.getConfig().getInt("MonsterBonusDamage")) {
					// Applied on top of the damage the event itself deals.
					defender.setHealth(ph - plugin.getConfig().getInt("MonsterBonusDamage"));
				}
			}
		}
			
	}
	
	
	//The Hord of the dead: a slain zombie may come back.
			@EventHandler
			public void onMonsterDeath(EntityDeathEvent event){
				Entity ent = event.getEntity();
				if (plugin.getConfig().getBoolean("harderEnemiesEnabled")){
					if (ent instanceof Zombie){
						Location dloc = ent.getLocation();
						randint = rand.nextInt(100);
						if (randint < plugin.getConfig().getInt("ZombieReviveChance")){
							
							if (plugin.getConfig().getBoolean("enableEffects"))
								ent.getWorld().strikeLightning(dloc);
							// The new zombie is itself a Zombie, so its own death can roll another
							// revive.
							ent.getWorld().spawnEntity(dloc, EntityType.ZOMBIE);
						}
				}
			}
		}
			
			
	//check for nautral monster spawns.  then spawn some extra.
	@EventHandler
	public void onMonsterSpawn(CreatureSpawnEvent event){
		Entity ent = event.getEntity();
		EntityType entType = event.getEntityType();
		SpawnReason reason = event.getSpawnReason();
		
		if (plugin.getConfig().getBoolean("harderEnemiesEnabled")){
			// spawnEntity below uses the CUSTOM reason, so the extra monsters never trigger
			// further extra spawns.
			if (reason == SpawnReason.NATURAL
				|| reason == SpawnReason.CHUNK_GEN
				|| reason == SpawnReason.VILLAGE_INVASION){
				//if naturally spawning,
				if (ent instanceof Monster){
					//used to check if monster (non animal).
					randint = rand.nextInt(100);
					
					// Groups of 2, then 3, then 3, each needing the roll before to pass. With a
					// chance of 20, that is 2 extras at 20%, 5 at 4% and 8 at 0.8%.
					if (randint < plugin.getConfig().getInt("ExtraMonsterSpawnChance")){
						Location mloc = ent.getLocation();
						ent.getWorld().spawnEntity(mloc, entType);
						ent.getWorld().spawnEntity(mloc, entType);
						/* Creates a monster group, all in a single spot.
						 * Then another roll may add another group,
						 * and a further roll may add more.  Each roll
						 * is based off the config chance.
						 */
						randint = rand.nextInt(100);
						if (randint < plugin.getConfig().getInt("ExtraMonsterSpawnChance")){
							ent.getWorld().spawnEntity(mloc, entType);
							ent.getWorld().spawnEntity(mloc, entType);
							ent.getWorld().spawnEntity(mloc, entType);
							randint = rand.nextInt(100);
							if (randint < plugin.getConfig().getInt("ExtraMonsterSpawnChance")){
								ent.getWorld().spawnEntity(mloc, entType);
								ent.getWorld().spawnEntity(mloc, entType);
								ent.getWorld().spawnEntity(mloc, entType);
							} 
						}
					}
				}
			}
		}
	}
}
