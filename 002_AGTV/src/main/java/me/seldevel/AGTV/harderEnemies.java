/*
 * Makes hostile mobs tougher through three event handlers, each active only while the config flag
 * harderEnemiesEnabled is true. Each one rolls 0–99 against a configured percentage: a player
 * hitting a monster may heal it, a monster hitting a player may take extra health, a dying zombie
 * may be replaced by a new one, and a naturally spawned monster may bring up to eight copies. All
 * handlers share one Random and the randint field, which every roll overwrites.
 */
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
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class harderEnemies implements Listener{
    Random rand = new Random();
    boolean Doubled = false;
    int randint;
    AGTV plugin;

    public harderEnemies(AGTV instance) {
        plugin = instance;
    }
    @EventHandler
    public void onPlayerAttack(EntityDamageByEntityEvent event) {
        Entity damager = event.getDamager();
        Entity damagee = event.getEntity();
        if (plugin.getConfig().getBoolean("harderEnemiesEnabled")) {
            if (damager instanceof Player && damagee instanceof Monster) {
                Monster monster = (Monster)damagee;
                // nextInt(100) gives 0–99, so "randint < chance" passes chance percent of the
                // time; for example, a chance of 25 passes on 0–24, while 0 or less never passes
                // and 100 or more always does.
                randint = rand.nextInt(100);
                int mh = monster.getHealth();
                // Healing happens only below 16 health and is capped at max health; for example,
                // health 12, MonsterHealthAdd 6 and max 20 give min(18, 20) = 18.
                if (randint < plugin.getConfig().getInt("MonsterHealthAddChance") && mh < 16) {
                    monster.setHealth(Math.min(mh + plugin.getConfig().getInt("MonsterHealthAdd"), monster.getMaxHealth()));
                }
            }
            if (damager instanceof Monster && damagee instanceof Player) {
                Player defender = (Player)damagee;
                randint = rand.nextInt(100);
                int ph = defender.getHealth();
                // The extra damage applies only when health is strictly above it, so it never
                // takes the player to zero or below; health 5 with bonus 4 leaves 1, while health
                // 4 with bonus 4 is skipped.
                if (randint < plugin.getConfig().getInt("MonsterBonusDamageChance") && ph > plugin.getConfig().getInt("MonsterBonusDamage")) {
                    defender.setHealth(ph - plugin.getConfig().getInt("MonsterBonusDamage"));
                }
            }
        }
    }
    @EventHandler
    public void onMonsterDeath(EntityDeathEvent event) {
        Entity ent = event.getEntity();
        if (plugin.getConfig().getBoolean("harderEnemiesEnabled")) {
            if (ent instanceof Zombie) {
                Location dloc = ent.getLocation();
                randint = rand.nextInt(100);
                if (randint < plugin.getConfig().getInt("ZombieReviveChance")) {
                    // The lightning strike only happens when enableEffects is set, but the
                    // replacement zombie spawns at the death location either way.
                    if (plugin.getConfig().getBoolean("enableEffects")) {
                        ent.getWorld().strikeLightning(dloc);
                    }
                    ent.getWorld().spawnCreature(dloc, EntityType.ZOMBIE);
                }
            }
        }
    }
    @EventHandler
    public void onMonsterSpawn(CreatureSpawnEvent event) {
        Entity ent = event.getEntity();
        EntityType entType = event.getEntityType();
        CreatureSpawnEvent.SpawnReason reason = event.getSpawnReason();
        if (plugin.getConfig().getBoolean("harderEnemiesEnabled")) {
            // Only these three spawn reasons qualify, and only if the new entity is a Monster.
            if ((reason == CreatureSpawnEvent.SpawnReason.NATURAL || reason == CreatureSpawnEvent.SpawnReason.CHUNK_GEN || reason == CreatureSpawnEvent.SpawnReason.VILLAGE_INVASION) && ent instanceof Monster) {
                randint = rand.nextInt(100);
                // The rolls are nested and each uses the same chance, adding 2, then 3, then 3
                // more copies at the spawn point; with a chance of 10, at least 2 extras appear
                // 10% of the time, 5 appear 1% and 8 appear 0.1%.
                if (randint < plugin.getConfig().getInt("ExtraMonsterSpawnChance")) {
                    Location mloc = ent.getLocation();
                    ent.getWorld().spawnCreature(mloc, entType);
                    ent.getWorld().spawnCreature(mloc, entType);
                    randint = rand.nextInt(100);
                    if (randint < plugin.getConfig().getInt("ExtraMonsterSpawnChance")) {
                        ent.getWorld().spawnCreature(mloc, entType);
                        ent.getWorld().spawnCreature(mloc, entType);
                        ent.getWorld().spawnCreature(mloc, entType);
                        randint = rand.nextInt(100);
                        if (randint < plugin.getConfig().getInt("ExtraMonsterSpawnChance")) {
                            ent.getWorld().spawnCreature(mloc, entType);
                            ent.getWorld().spawnCreature(mloc, entType);
                            ent.getWorld().spawnCreature(mloc, entType);
                        }
                    }
                }
            }
        }
    }

}
