/*
 * Bukkit plugin entry class that wires up the gameplay features and serves a set of player
 * commands. onEnable registers the listeners and copies default config values. It then schedules a
 * repeating isDarkness task, restores the world lists held in static fields of clearInv and
 * deepWater from serialized files, adds crafting recipes and reads saved homes; onDisable writes
 * those world lists back. onCommand pairs each command check with a permission and acts on player
 * state, the shared world lists, the home map or the votekick fields. Those votekick fields are
 * shared by /votekick, /vote, /endvk and a delayed reset task, all running on the server thread.
 */
package me.seldevel.AGTV;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AGTV extends JavaPlugin {
	private Logger log = Logger.getLogger("AGTV");
	/**
	 * Static handle assigned in onEnable; the vote reset task is scheduled through it, so it must
	 * be set before any /vote runs.
	 */
	public static AGTV plugin;
	/**
	 * Plugin data folder; every file path in this class is built from it, so it must be assigned
	 * in onEnable before any save or load.
	 */
	private File hFolder;
	private final String Homes_File = "homelist.txt";
	/**
	 * Home locations keyed by player name, filled by loadSettings at enable and by /SetaHome, and
	 * written out in full by saveSettings.
	 */
	private HashMap<String, Location> pHome = new HashMap<String, Location>();
	public static boolean XPon;
	/**
	 * Votekick state: the vote count, the one-word reason, the target's name, whether a vote is
	 * open, and the names of players who already voted. The timed reset, the ban and /endvk each
	 * reset the count, the flag and the voter set together.
	 */
	private int votes;
	private String reason;
	private String votekickTarget;
	private boolean isVotekicking = false;
	HashSet<String> hasvoted = new HashSet<String>();
	/**
	 * Interval in server ticks, derived in onEnable from a millisecond config value; it is 20
	 * until then.
	 */
	public long deepWaterDamageTickRate = 20;

	/**
	 * Each list is saved in its own try, so a failure on one still lets the others be written; the
	 * files hold Java-serialized objects, not text, despite the .txt names.
	 */
	public void onDisable() {
		log.info("All systems offline");

		try {
			save(clearInv.clearWorlds, hFolder.getAbsolutePath() + File.separator + "clearWorlds.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			save(deepWater.DeepWaterWorlds, hFolder.getAbsolutePath() + File.separator + "DeepWaterWorlds.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			save(clearInv.exemptClearWorlds, hFolder.getAbsolutePath() + File.separator + "exemptClearWorlds.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The unchecked warnings come from casting the deserialized Objects to typed collections
	 * below.
	 */
	@SuppressWarnings("unchecked")
	public void onEnable() {
		log.info("Welcome to AGTV");
		plugin = this;
		this.hFolder = getDataFolder();
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Playerjoiner(this), this);
		pm.registerEvents(new fireArrow(this), this);
		pm.registerEvents(new clearInv(), this);
		pm.registerEvents(new harderEnemies(this), this);
		pm.registerEvents(new plantBiomes(this), this);
		pm.registerEvents(new deepWater(this), this);
		pm.registerEvents(new miner(this), this);
		pm.registerEvents(new biomeEvents(this), this);

		FileConfiguration config = getConfig();
		// copyDefaults followed by saveConfig writes any default keys bundled with the plugin into
		// config.yml, so the later getInt and getString reads find values.
		config.options().copyDefaults(true);
		saveConfig();

		// The config value is in milliseconds and one tick is 50 ms, so the default 1000 becomes
		// 20 ticks and 250 becomes 5; values under 50 give 0 by integer division.
		this.deepWaterDamageTickRate = getConfig().getLong("deepWaterDamageTickRate", 1000) / 50;
		
		// Runs isDarkness on the main thread, first after 10 ticks and then every 100 ticks (5
		// seconds).
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new isDarkness(this), 10L, 100L);
		// Loading happens before the data-folder check further down, so on a first run these reads
		// fail, print a stack trace and leave each field at the value it already had.
		try {
			clearInv.clearWorlds = ((HashSet<String>) load(hFolder.getAbsolutePath() + File.separator + "clearWorlds.txt"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			deepWater.DeepWaterWorlds = ((ArrayList<String>) load(hFolder.getAbsolutePath() + File.separator + "DeepWaterWorlds.txt"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			clearInv.exemptClearWorlds = ((HashSet<String>) load(hFolder.getAbsolutePath() + File.separator + "exemptClearWorlds.txt"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each recipe maps the letters of its shape rows to materials and is then registered with
		// the server.
		ShapedRecipe firechRecipe = new ShapedRecipe(new ItemStack(385, 1));
		firechRecipe.shape(new String[] { "BA" });
		firechRecipe.setIngredient('B', Material.FLINT_AND_STEEL);
		firechRecipe.setIngredient('A', Material.SULPHUR);
		getServer().addRecipe(firechRecipe);

		ShapedRecipe saddlerRecipe = new ShapedRecipe(new ItemStack(Material.SADDLE, 1));
		saddlerRecipe.shape(new String[] { "BBB", "ACA" });
		saddlerRecipe.setIngredient('A', Material.STRING);
		saddlerRecipe.setIngredient('B', Material.LEATHER);
		getServer().addRecipe(saddlerRecipe);

		ShapedRecipe chainhat = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_HELMET, 1));
		chainhat.shape(new String[] { "BAB", "BCB" });
		chainhat.setIngredient('A', Material.LEATHER);
		chainhat.setIngredient('B', Material.IRON_INGOT);
		getServer().addRecipe(chainhat);

		ShapedRecipe chainshirt = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1));
		chainshirt.shape(new String[] { "ACA", "BBB", "BBB" });
		chainshirt.setIngredient('B', Material.IRON_INGOT);
		chainshirt.setIngredient('A', Material.LEATHER);
		getServer().addRecipe(chainshirt);

		ShapedRecipe chainpants = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_LEGGINGS, 1));
		chainpants.shape(new String[] { "BAB", "BCB", "BCB" });
		chainpants.setIngredient('A', Material.LEATHER);
		chainpants.setIngredient('B', Material.IRON_INGOT);
		getServer().addRecipe(chainpants);

		ShapedRecipe chainboots = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_BOOTS, 1));
		chainboots.shape(new String[] { "ACA", "BCB" });
		chainboots.setIngredient('A', Material.LEATHER);
		chainboots.setIngredient('B', Material.IRON_INGOT);
		getServer().addRecipe(chainboots);

		// Five string in an X pattern yield two webs.
		ShapedRecipe spideyweb = new ShapedRecipe(new ItemStack(Material.WEB, 2));
		spideyweb.shape(new String[] { "ABA", "BAB", "ABA" });
		spideyweb.setIngredient('A', Material.STRING);
		getServer().addRecipe(spideyweb);

		// Eight vines around one cobblestone make one mossy cobblestone.
		ShapedRecipe mossyR = new ShapedRecipe(new ItemStack(Material.MOSSY_COBBLESTONE, 1));
		mossyR.shape(new String[] { "AAA", "ABA", "AAA" });
		mossyR.setIngredient('A', Material.VINE);
		mossyR.setIngredient('B', Material.COBBLESTONE);
		getServer().addRecipe(mossyR);

		// Four netherrack in a 2x2 square make one nether brick.
		ShapedRecipe nbrickR = new ShapedRecipe(new ItemStack(Material.NETHER_BRICK, 1));
		nbrickR.shape(new String[] { "AA", "AA" });
		nbrickR.setIngredient('A', Material.NETHERRACK);
		getServer().addRecipe(nbrickR);

		// The homes file created below needs this folder to exist.
		if (!this.hFolder.exists()) {
			this.hFolder.mkdir();
			log.info("Config made");
		}

		// An empty homes file is created when missing, so loadSettings can open it.
		File ListoHomes = new File(this.hFolder.getAbsolutePath() + File.separator + Homes_File);
		if (!ListoHomes.exists())
			try {
				ListoHomes.createNewFile();
				log.info("Created homelist file");
			} catch (IOException e) {
				log.info("Failed to create home file");
			}
		// loadSettings returns false on any read or parse failure; the message is logged only on
		// success, and homes parsed before a failure stay in pHome.
		if (loadSettings()) {
			log.info("AGTV-homes enabled");
		}
	}

	/**
	 * Bukkit calls this for the plugin's commands, and non-player senders are refused. Each block
	 * below is an independent if that pairs a command check with a permission; a sender lacking
	 * the permission falls through with no message. Some blocks test cmd.getName(), which also
	 * matches aliases, while others test the typed label, which matches only that exact text.
	 * Every path returns false, which Bukkit treats as a request to show the command's usage
	 * message.
	 */
	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only a player can use this command");
			return false;
		}
		final Player player = (Player) sender;
		// With no argument /c puts the sender in creative mode. With one argument it needs the
		// extra gamemode.cro permission and switches the named online player; without that
		// permission a one-argument call does nothing.
		if ((cmd.getName().equalsIgnoreCase("c")) && (player.hasPermission("gamemode.cr"))) {
			if (args.length == 0) {
				player.setGameMode(GameMode.CREATIVE);
				player.sendMessage(ChatColor.GRAY + "Gamemode-Creative");
				log.info(player.getName() + " entered creative mode");
				Bukkit.getServer().broadcastMessage(player.getName() + " has entered creative mode");
			} else if (args.length == 1) {
				if (player.hasPermission("gamemode.cro")) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target == null) {
						player.sendMessage(ChatColor.GRAY + args[0] + " is not online");
						return false;
					}
					target.setGameMode(GameMode.CREATIVE);
					target.sendMessage(ChatColor.GRAY + player.getName() + " has set you in Creative mode");
					log.info(target.getName() + " entered creative mode");
					Bukkit.getServer().broadcastMessage(player.getName() + " has set " + target.getName() + " creative mode");
				}
			} else if (args.length > 1) {
				player.sendMessage(ChatColor.GRAY + "Too many arguments. /c or /c <playername>");
			}

		}

		// /s mirrors /c for survival mode, using gamemode.sro for changing other players.
		if ((cmd.getName().equalsIgnoreCase("s")) && (player.hasPermission("gamemode.sr"))) {
			if (args.length == 0) {
				player.setGameMode(GameMode.SURVIVAL);
				player.sendMessage(ChatColor.GRAY + "Gamemode-Survival");
				log.info(player.getName() + " entered survival mode");
				Bukkit.getServer().broadcastMessage(player.getName() + " has entered survival mode");
			} else if (args.length == 1) {
				if (player.hasPermission("gamemode.sro")) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target == null) {
						player.sendMessage(ChatColor.GRAY + args[0] + " is not online");
						return false;
					}
					target.setGameMode(GameMode.SURVIVAL);
					target.sendMessage(ChatColor.GRAY + player.getName() + " has set you in Survival mode");
					log.info(target.getName() + " entered survival mode");
					Bukkit.getServer().broadcastMessage(player.getName() + " has set " + target.getName() + " survival mode");
				}
			} else if (args.length > 1) {
				player.sendMessage(ChatColor.GRAY + "Too many arguments. /s or /s <playername>");
			}
		}

		// Overwrites any earlier home for this name and rewrites the entire homes file, so the
		// home survives restarts.
		if ((commandLabel.equalsIgnoreCase("SetaHome")) && (player.hasPermission("homes.sethome"))) {
			this.pHome.put(player.getName(), player.getLocation());
			player.sendMessage(ChatColor.GRAY + "You have set your home");
			saveSettings();
		}
		// Homes are looked up by the player's name, as stored by /SetaHome.
		if ((commandLabel.equalsIgnoreCase("home")) && (player.hasPermission("homes.home"))) {
			Location playerhome = this.pHome.get(player.getName());
			if (playerhome != null)
				player.teleport(playerhome);
			else {
				player.sendMessage(ChatColor.GRAY + "Home not set");
			}
		}
		// The target is looked up only when an argument exists, so a bare /votekick does not index
		// an empty array.
		if ((cmd.getName().equalsIgnoreCase("votekick")) && (player.hasPermission("votekick.start"))) {
			Player target = args.length > 0 ? Bukkit.getServer().getPlayer(args[0]) : null;
			// length > PlayerNumforVK - 1 means at least PlayerNumforVK players are online: with a
			// value of 3, two online players are refused and three may start.
			if (Bukkit.getServer().getOnlinePlayers().length > getConfig().getInt("PlayerNumforVK") - 1) {
				if (args.length != 2) {
					player.sendMessage("Usage: /votekick <playername> <reason>");
				}
				if (args.length == 2) {
					if (target == null) {
						player.sendMessage(args[0] + " is not online");
					} else if (!this.isVotekicking) {
						// Only args[1] is kept; a reason of several words makes args.length exceed
						// 2, which prints usage and starts nothing.
						this.reason = args[1];
						// The name is stored rather than the Player, so /vote compares names and
						// looks the player up again.
						this.votekickTarget = target.getName();
						this.isVotekicking = true;
						Bukkit.getServer().broadcastMessage(player.getName() + " started a votekick against " + target.getName() + " for reason " + this.reason);
						log.info(player.getName() + " started a votekick against " + target.getName() + " for reason " + this.reason);
					} else {
						player.sendMessage("A votekick is already in progress");
					}
				}
			} else {
				player.sendMessage("Not enough players to start votekick");
			}
		}

		if ((cmd.getName().equalsIgnoreCase("vote")) && (player.hasPermission("votekick.vote"))) {
			if (args.length > 1) {
				player.sendMessage("Usage: /vote <playername>");
			}
			if (args.length == 1) {
				if (this.isVotekicking) {
					final Player target = Bukkit.getServer().getPlayer(args[0]);
					// The name check comes before the online check, so a vote naming anyone else
					// is refused even when that player is online.
					if (!args[0].equalsIgnoreCase(this.votekickTarget)) {
						player.sendMessage("The votekick is against " + this.votekickTarget);
					} else if (target == null) {
						player.sendMessage(args[0] + " is not online");
					} else if (!this.hasvoted.contains(player.getName())) {
						// Each player counts once per votekick through the hasvoted set of names.
						this.votes += 1;
						this.hasvoted.add(player.getName());

						// Kicks when at least VKkick players are online and the votes exceed
						// online divided by percentvoteKick in integer division: with 10 online
						// and percentvoteKick 4, 10/4 is 2, so the third vote kicks. A
						// percentvoteKick of 0 throws ArithmeticException. A kick leaves the
						// votekick open.
						if ((Bukkit.getServer().getOnlinePlayers().length > getConfig().getInt("VKkick") - 1) && (Bukkit.getServer().getOnlinePlayers().length / getConfig().getInt("percentvoteKick") < this.votes)) {
							target.kickPlayer(target.getName());
						}
						// The ban uses the same test with VKban and percentvoteBan and, unlike the
						// kick, closes the votekick and clears its state.
						if ((Bukkit.getServer().getOnlinePlayers().length > getConfig().getInt("VKban") - 1) && (Bukkit.getServer().getOnlinePlayers().length / getConfig().getInt("percentvoteBan") < this.votes)) {
							target.setBanned(true);
							this.isVotekicking = false;
							this.votes = 0;
							this.hasvoted.removeAll(this.hasvoted);
						}
						// Each accepted vote schedules its own reset 6000 ticks (5 minutes) later.
						// The first one to fire ends the votekick, and any later ones broadcast
						// again and reset the state, including that of a votekick started in the
						// meantime.
						plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							public void run() {
								Bukkit.getServer().broadcastMessage("Votekick for " + target.getName() + " has ended");
								AGTV.this.isVotekicking = false;
								AGTV.this.votes = 0;
								AGTV.this.hasvoted.removeAll(AGTV.this.hasvoted);
							}
						}, 6000L);
					} else {
						player.sendMessage("You have already voted for this votekick");
					}
				} else {
					player.sendMessage("No votekick in progress");
				}
			} else {
				player.sendMessage("Usage: /vote <playername>");
			}
		}
		// Resets the votekick state whether or not one is running.
		if ((commandLabel.equalsIgnoreCase("endvk")) && (player.hasPermission("votekick.end"))) {
			this.isVotekicking = false;
			this.votes = 0;
			this.hasvoted.removeAll(this.hasvoted);
			Bukkit.getServer().broadcastMessage(player.getName() + " ended the votekick");
			log.info(player.getName() + " ended the votekick");
		}
		// The world-list commands act on the name of the sender's current world; changes stay in
		// memory until onDisable saves them.
		if ((commandLabel.equalsIgnoreCase("addclearworld")) && (player.hasPermission("world.addclear"))) {
			clearInv.clearWorlds.add(player.getWorld().getName());
			player.sendMessage(player.getWorld().getName() + " has become a clear inventory world");
			log.info(player.getName() + " has made " + player.getWorld().getName() + " a clear inventory world");

		}
		if ((commandLabel.equalsIgnoreCase("removeclearworld")) && (player.hasPermission("world.removeclear"))) {
			clearInv.clearWorlds.remove(player.getWorld().getName());
			player.sendMessage(player.getWorld().getName() + " is no longer a clear inventory world");
			log.info(player.getName() + " has made " + player.getWorld().getName() + " a non clear inventory world");
		}
		if ((commandLabel.equalsIgnoreCase("listclearworld")) && (player.hasPermission("world.listclear"))) {
			if (clearInv.clearWorlds.isEmpty())
				player.sendMessage("There are no clear inventory worlds");
			else {
				player.sendMessage(clearInv.clearWorlds.toString());
			}
		}
		if ((commandLabel.equalsIgnoreCase("motd")) && (player.hasPermission("server.motd"))) {
			player.sendMessage(ChatColor.WHITE + getConfig().getString("motd"));
		}
		if ((commandLabel.equalsIgnoreCase("reloadConfig")) && (player.hasPermission("server.reloadconfig"))) {
			reloadConfig();
			player.sendMessage("The AGTV config.yml has been reloaded from file");
		}
		// The deep-water list follows the same add, remove and list pattern, keyed by world name.
		if ((commandLabel.equalsIgnoreCase("addwaterworld")) && (player.hasPermission("world.addwater"))) {
			deepWater.DeepWaterWorlds.add(player.getWorld().getName());
			player.sendMessage(player.getWorld().getName() + " has become a deep water world");
			log.info(player.getName() + " has made " + player.getWorld().getName() + " a deep water world");
		}
		if ((commandLabel.equalsIgnoreCase("removewaterworld")) && (player.hasPermission("world.removewater"))) {
			deepWater.DeepWaterWorlds.remove(player.getWorld().getName());
			player.sendMessage(player.getWorld().getName() + " is no longer a deep water world");
			log.info(player.getName() + " has made " + player.getWorld().getName() + " a non deep water world");
		}
		if ((commandLabel.equalsIgnoreCase("listwaterworld")) && (player.hasPermission("world.listwater"))) {
			if (deepWater.DeepWaterWorlds.isEmpty())
				player.sendMessage("There are no deep water worlds");
			else {
				player.sendMessage(deepWater.DeepWaterWorlds.toString());
			}
		}
		if ((commandLabel.equalsIgnoreCase("addexemptclearworld")) && (player.hasPermission("world.addcexempt"))) {
			clearInv.exemptClearWorlds.add(player.getWorld().getName());
			player.sendMessage(player.getWorld().getName() + " has become an exempt clear inventory world");
			log.info(player.getName() + " has made " + player.getWorld().getName() + " an exempt clear inventory world");
		}
		if ((commandLabel.equalsIgnoreCase("removeexemptclearworld")) && (player.hasPermission("world.removecexempt"))) {
			clearInv.exemptClearWorlds.remove(player.getWorld().getName());
			player.sendMessage(player.getWorld().getName() + " is no longer an exempt clear inventory world");
			log.info(player.getName() + " has made " + player.getWorld().getName() + " a non exempt clear inventory world");
		}
		if ((commandLabel.equalsIgnoreCase("listexemptclearworld")) && (player.hasPermission("world.listcexempt"))) {
			if (clearInv.exemptClearWorlds.isEmpty())
				player.sendMessage("There are no exempt clear inventory worlds");
			else {
				player.sendMessage(clearInv.exemptClearWorlds.toString());
			}
		}
		// Dark worlds are stored as World objects rather than names, and onDisable does not save
		// this set.
		if ((commandLabel.equalsIgnoreCase("addDarkWorld")) && (player.hasPermission("dark.add"))) {
			isDarkness.darkWorldsEnabled.add(player.getWorld());
			player.sendMessage(player.getWorld().getName() + " is now DarkWorld Enabled");
			log.info(player.getName() + " has enabled DarkWorld for " + player.getWorld().getName());
		}
		if ((commandLabel.equalsIgnoreCase("removeDarkWorld")) && (player.hasPermission("dark.remove"))) {
			isDarkness.darkWorldsEnabled.remove(player.getWorld());
			player.sendMessage(player.getWorld().getName() + " is now DarkWorld Disabled");
			log.info(player.getName() + " has disabled DarkWorld for " + player.getWorld().getName());
		}
		if ((commandLabel.equalsIgnoreCase("listDarkWorld")) && (player.hasPermission("dark.list"))) {
			// Unlike the other list commands, an empty set is shown through its toString output.
			player.sendMessage(isDarkness.darkWorldsEnabled.toString());
		}
		return false;
	}

	/**
	 * Rewrites the homes file from pHome as one line per home in the form
	 * name;x;y;z;pitch;yaw;world. For example, a home at 10.5, 64, -3 with pitch 0 and yaw 90 in
	 * world "world" becomes name;10.5;64.0;-3.0;0.0;90.0;world. Returns false if any write fails.
	 */
	private boolean saveSettings() {
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(this.hFolder.getAbsolutePath() + File.separator + Homes_File));
			Iterator<Map.Entry<String, Location>> home = this.pHome.entrySet().iterator();
			while (home.hasNext()) {
				Map.Entry<String, Location> entry = home.next();
				Location PlHome = entry.getValue();
				if (PlHome != null) {
					writer.write(entry.getKey() + ";" + PlHome.getX() + ";" + PlHome.getY() + ";" + PlHome.getZ() + ";" + PlHome.getPitch() + ";" + PlHome.getYaw() + ";" + PlHome.getWorld().getName());
					writer.newLine();
				}
			}
			writer.close();
			return true;
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * Reads the format written by saveSettings. Lines without exactly seven fields, or naming a
	 * world that is not loaded, are skipped. A malformed number throws, which stops reading and
	 * returns false but keeps the homes already added.
	 */
	private boolean loadSettings() {
		try {
			BufferedReader breader = new BufferedReader(new FileReader(this.hFolder.getAbsolutePath() + File.separator + Homes_File));
			for (String line = breader.readLine(); line != null; line = breader.readLine()) {
				String[] values = line.split(";");
				if (values.length == 7) {
					double homeX = Double.parseDouble(values[1]);
					double homeY = Double.parseDouble(values[2]);
					double HomeZ = Double.parseDouble(values[3]);
					float HomeP = Float.parseFloat(values[4]);
					float HomeYa = Float.parseFloat(values[5]);
					World homeW = getServer().getWorld(values[6]);
					if (homeW != null) {
						// The Location constructor takes yaw before pitch, which is why values[5]
						// is passed ahead of values[4].
						this.pHome.put(values[0], new Location(homeW, homeX, homeY, HomeZ, HomeYa, HomeP));
					}
				}
			}
			return true;
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * Writes obj with Java serialization, so it must be Serializable; FileOutputStream replaces
	 * the file's previous contents on each call.
	 */
	public static void save(Object obj, String path) throws Exception {
		ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path));
		oos.writeObject(obj);
		oos.flush();
		oos.close();
	}

	/**
	 * Reads back the single object written by save. The caller casts it, so a file holding another
	 * type fails with ClassCastException at that cast.
	 */
	public static Object load(String path) throws Exception {
		ObjectInputStream ois = new ObjectInputStream(new FileInputStream(path));
		Object result = ois.readObject();
		ois.close();
		return result;
	}
}
