package me.seldevel.AGTV;

import java.util.HashSet;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Marks arrows at launch by the item in inventory slot 1, then sets fire or explodes where a
 * marked arrow lands.
 */
public class fireArrow implements Listener {

	AGTV plugin;
	
	//Declares the marked arrows as sets and items as items
	HashSet<Entity> fireArrows = new HashSet<Entity>();
	HashSet<Entity> splodeArrows = new HashSet<Entity>();
	ItemStack coal = new ItemStack(Material.COAL, 1);
	ItemStack gunpowder = new ItemStack(Material.SULPHUR, 10);
	
	//Essentially an initialize method
	public fireArrow(AGTV instance) {
		plugin = instance;
	}
	
	@EventHandler
	//handles every arrow shot
	public void arrowShoot(ProjectileLaunchEvent event) {
		Entity proj = event.getEntity(); //defines proj as the arrow entity
		EntityType projType = event.getEntityType(); //defines type as the arrow entity type
		if (projType == EntityType.ARROW) { //checks if it is really an arrow that is shot
			Arrow shot = (Arrow) proj; //defines it as an arrow object
			if (shot.getShooter() instanceof Player) { //double checks if the shooter is a player
				Player player = (Player) shot.getShooter(); //defines it as a player object
				// Index 1 is the second hotbar slot. It is null when empty.
				if (player.getInventory().getContents()[1] == null) { //nothing in the secondary slot
					return;
				}
				Material item = player.getInventory().getContents()[1].getType(); //defines the secondary item as an item
				int num = player.getInventory().getContents()[1].getAmount(); //defines the number of items in that slot as an integer
				// A fire arrow costs one coal. 300 fire ticks is 15 seconds at 20 ticks per
				// second.
				if (item == Material.COAL && item != null && plugin.getConfig().getBoolean("enableFireArrows") == true) { //checks if the player is using coal and if fire arrows are enabled
					fireArrows.add(shot);
					shot.setFireTicks(300);
					player.getInventory().getContents()[1].setAmount(num-1);
		    		// When the last coal is used, the stack is removed instead of being left at
		    		// zero.
		    		if(num ==1) {
		    			player.getInventory().removeItem(coal);
		    		}
				}
				// Black powder needs at least 10 sulphur in the slot and uses all 10 per arrow.
				if (item == Material.SULPHUR && item != null && num>9 && plugin.getConfig().getBoolean("enableBlackPowderArrows") == true) { //if the player is using sulfur and there is enough sulfur then say yes
					splodeArrows.add(shot); //to be able to be used later
					shot.playEffect(EntityEffect.WOLF_SMOKE); //play an effect
					player.getInventory().getContents()[1].setAmount(num-10); //Last 3 or 4 lines are for deducting items from the inventory
		    		if(num ==10) {
		    			player.getInventory().removeItem(gunpowder);
		    		}
				}
			}
		}
	}

	@EventHandler
	//sets fire or explodes where a marked arrow lands
	public void arrowImpact(ProjectileHitEvent event) {
		// With both features disabled, marked arrows land with no effect.
		if (plugin.getConfig().getBoolean("enableFireArrows") == true || plugin.getConfig().getBoolean("enableBlackPowderArrows") == true) {
			Entity proj = event.getEntity();
			EntityType projType = event.getEntityType();
			if (projType == EntityType.ARROW) {
				Location aloc = proj.getLocation();
				Block fblock = aloc.getBlock();
				if (fireArrows.contains(proj)) {
					fblock.setType(Material.FIRE);
					// The entry is removed on impact, so each marked arrow acts once.
					fireArrows.remove(proj);
				}
				if (splodeArrows.contains(proj)) {
					// Explosion power 2.
					aloc.getWorld().createExplosion(aloc, 2.0F);
					splodeArrows.remove(proj);
				}
			}
		}
	}
}
