/*
 * Bukkit plugin class that, when enabled, registers a join listener and adds seven shaped crafting
 * recipes to the server, and when a command is run, switches the sending player between creative
 * and survival mode. The player must hold the permission for that mode. Disabling only writes a
 * log line.
 */
package me.seldevel.AGTV;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AGTV extends JavaPlugin {
	/**
	 * Logs through the shared logger named "Minecraft" rather than the plugin's own logger.
	 */
	private Logger log = Logger.getLogger("Minecraft");
	AGTV plugin;

	public void onDisable() {

		this.log.info("All systems offline");

	}

	public void onEnable() {

		this.log.info("Welcome to AGTV");
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Playerjoiner(), this);
		
		//Recipes
		//Fire charge (item id 385)
		ShapedRecipe firechRecipe = new ShapedRecipe(new ItemStack(385, 1));
		// A one-row, two-column shape, so the two ingredients must sit side by side in any row of
		// the grid.
		firechRecipe.shape(new String[] {"BA"});
		firechRecipe.setIngredient('B', Material.FLINT_AND_STEEL);
		firechRecipe.setIngredient('A', Material.SULPHUR);
		getServer().addRecipe(firechRecipe);
		
		//Saddle
		ShapedRecipe saddlerRecipe = new ShapedRecipe(new ItemStack(Material.SADDLE, 1));
		// 'C' is never given an ingredient, so it marks a slot that must stay empty, here the
		// middle of the bottom row.
		saddlerRecipe.shape(new String[] {"BBB", "ACA"});
		saddlerRecipe.setIngredient('A', Material.STRING);
		saddlerRecipe.setIngredient('B', Material.LEATHER);
		getServer().addRecipe(saddlerRecipe);
		
		//Chain Armor
		ShapedRecipe chainhat = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_HELMET, 1));
		chainhat.shape(new String[] {"BAB","BCB"});
		chainhat.setIngredient('A', Material.LEATHER);
		chainhat.setIngredient('B', Material.IRON_INGOT);
		getServer().addRecipe(chainhat);
		
		ShapedRecipe chainshirt = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_CHESTPLATE,1));
		chainshirt.shape(new String[]{"ACA", "BBB","BBB"});
		chainshirt.setIngredient('B', Material.IRON_INGOT);
		chainshirt.setIngredient('A', Material.LEATHER);
		getServer().addRecipe(chainshirt);
		
		ShapedRecipe chainpants = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_LEGGINGS,1));
		chainpants.shape(new String[]{"BAB","BCB","BCB"});
		chainpants.setIngredient('A', Material.LEATHER);
		chainpants.setIngredient('B', Material.IRON_INGOT);
		getServer().addRecipe(chainpants);
		
		ShapedRecipe chainboots = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_BOOTS,1));
		chainboots.shape(new String[]{"ACA", "BCB"});
		chainboots.setIngredient('A', Material.LEATHER);
		chainboots.setIngredient('B', Material.IRON_INGOT);
		getServer().addRecipe(chainboots);
		
		//Spiders Webs
		ShapedRecipe spideyweb = new ShapedRecipe(new ItemStack(Material.WEB,2));
		// Only 'A' is set, so five string in an X pattern with the other four slots empty yields
		// two webs.
		spideyweb.shape(new String[]{"ABA","BAB","ABA"});
		spideyweb.setIngredient('A', Material.STRING);
		getServer().addRecipe(spideyweb);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// Console and other non-player senders cannot change game mode; returning false lets
		// Bukkit show the command's usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only a player can use this command");
			return false;
		}
		Player player = (Player) sender;
		
		// Compares the label as typed, ignoring case; a player without the permission falls
		// through to the final return false.
		if (commandLabel.equalsIgnoreCase("c") && player.hasPermission("gamemode.cr")) {
			player.setGameMode(GameMode.CREATIVE);
			player.sendMessage(ChatColor.GRAY + "Gamemode-Creative");
			return true;
		}
		if (commandLabel.equalsIgnoreCase("s") && player.hasPermission("gamemode.sr")) {
			player.setGameMode(GameMode.SURVIVAL);
			player.sendMessage(ChatColor.GRAY + "Gamemode-Survival");
			return true;
		}
		return false;
	}

	}
