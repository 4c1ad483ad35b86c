/*
 * Main plugin class. On enable it registers seven event listeners, adds shaped crafting recipes,
 * loads the clear-inventory and deep-water world lists by Java serialization, and reads player
 * homes from a semicolon-separated text file in the data folder. A single onCommand handler checks
 * the command name against each feature in turn. Those features change game modes, store homes and
 * teleport players to them, run one votekick at a time through shared instance fields, and edit
 * the world lists held as static fields on clearInv and deepWater. Homes are rewritten to disk on
 * every SetaHome, while the world lists reach disk only in onDisable.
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
	 * Static handle set in onEnable so the anonymous end-of-vote task and static code can reach
	 * the running instance; it is null before the plugin is enabled.
	 */
	public static AGTV plugin;
	private File hFolder;
	private final String Homes_File = "homelist.txt";
	/**
	 * Maps player name to home location. It is filled by loadSettings and written back in full by
	 * saveSettings; the HashMap lookup is case-sensitive on the name getName returns.
	 */
	private HashMap<String, Location> pHome = new HashMap<String, Location>();
	public static boolean XPon; //can be referenced as AGTV.XPon anywhere in the program
	/**
	 * Votekick state shared by /votekick, /vote, /endvk and the end-timer task: votes counts
	 * accepted votes, votekickTarget holds the exact name of the player voted on, and
	 * isVotekicking stops a second votekick starting while one runs.
	 */
	private int votes;
	private String reason;
	private String votekickTarget;
	private boolean isVotekicking = false;
	/**
	 * Names of players who voted in the current votekick, so each player counts once; emptied
	 * whenever the votekick is ended, banned through or timed out.
	 */
	HashSet<String> hasvoted = new HashSet<String>();

	public void onDisable() {
		log.info("All systems offline");
		// Each list is saved in its own try, so a failure writing one still lets the other be
		// written.
		try {
			save(clearInv.clearWorlds, "clearWorlds.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			watersave(deepWater.DeepWaterWorlds, "DeepWaterWorlds.txt");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void onEnable() {
		log.info("Welcome to AGTV");
		// Set first so the static handle is ready before any listener can receive events.
		plugin = this;
		hFolder = getDataFolder(); //Declaring the file location
		PluginManager pm = getServer().getPluginManager();
		// hook events
		pm.registerEvents(new Playerjoiner(this), this); 
		// Listeners built with this instance can read the config switches through it; clearInv is
		// built without one.
		pm.registerEvents(new fireArrow(this), this);
		pm.registerEvents(new clearInv(), this);
		pm.registerEvents(new harderEnemies(this), this);
		pm.registerEvents(new plantBiomes(this), this);
		pm.registerEvents(new deepWater(this), this);
		pm.registerEvents(new miner(this), this);
		

		

		//Makes the config file if it doesn't exist
		FileConfiguration config = getConfig();
		config.options().copyDefaults(true); //Sets everything to default by default
		// Writes config.yml with any defaults merged in, so the keys read later in this class are
		// present on disk.
		saveConfig();
		
		//loads the saved clear inventory and deep water world lists
		try {
			// On a first run the file does not exist, so the exception is printed and clearWorlds
			// keeps whatever value it already had; a file holding another type ends in the same
			// catch through the unchecked cast.
			clearInv.clearWorlds = (HashSet<String>) load("clearWorlds.txt");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// Same pattern: on failure DeepWaterWorlds keeps the empty ArrayList it is declared
			// with.
			deepWater.DeepWaterWorlds = (ArrayList<String>) waterload("DeepWaterWorlds.txt");
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		///Custom Crafting Recipes for the Plugin
		ShapedRecipe firechRecipe = new ShapedRecipe(new ItemStack(385, 1)); //makes the fire charge recipe
		// A one-row, two-column shape: flint and steel on the left beside gunpowder on the right.
		firechRecipe.shape("BA");
		firechRecipe.setIngredient('B', Material.FLINT_AND_STEEL);
		firechRecipe.setIngredient('A', Material.SULPHUR);
		getServer().addRecipe(firechRecipe);

		ShapedRecipe saddlerRecipe = new ShapedRecipe(new ItemStack(Material.SADDLE, 1));
		// Shape characters with no ingredient set, like C here, are empty slots: a row of leather
		// above string in the two lower corners.
		saddlerRecipe.shape("BBB", "ACA");
		saddlerRecipe.setIngredient('A', Material.STRING);
		saddlerRecipe.setIngredient('B', Material.LEATHER);
		getServer().addRecipe(saddlerRecipe);

		ShapedRecipe chainhat = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_HELMET, 1));
		// Iron on both sides of the top row with leather between them, then iron in the lower
		// corners with the centre empty.
		chainhat.shape("BAB", "BCB");
		chainhat.setIngredient('A', Material.LEATHER);
		chainhat.setIngredient('B', Material.IRON_INGOT);
		getServer().addRecipe(chainhat);

		ShapedRecipe chainshirt = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1));
		// Leather in the two top corners above two full rows of iron ingots.
		chainshirt.shape("ACA", "BBB", "BBB");
		chainshirt.setIngredient('B', Material.IRON_INGOT);
		chainshirt.setIngredient('A', Material.LEATHER);
		getServer().addRecipe(chainshirt);

		ShapedRecipe chainpants = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_LEGGINGS, 1));
		// Leather at top centre, iron down both side columns, and the lower middle column left
		// empty.
		chainpants.shape("BAB", "BCB", "BCB");
		chainpants.setIngredient('A', Material.LEATHER);
		chainpants.setIngredient('B', Material.IRON_INGOT);
		getServer().addRecipe(chainpants);

		ShapedRecipe chainboots = new ShapedRecipe(new ItemStack(Material.CHAINMAIL_BOOTS, 1));
		// Leather in the top corners, iron in the bottom corners, with the centre column empty.
		chainboots.shape("ACA", "BCB");
		chainboots.setIngredient('A', Material.LEATHER);
		chainboots.setIngredient('B', Material.IRON_INGOT);
		getServer().addRecipe(chainboots);

		ShapedRecipe spideyweb = new ShapedRecipe(new ItemStack(Material.WEB, 2));
		// B has no ingredient, so string sits only on the four corners and the centre; those five
		// strings give two webs.
		spideyweb.shape("ABA", "BAB", "ABA");
		spideyweb.setIngredient('A', Material.STRING);
		getServer().addRecipe(spideyweb);
		
		ShapedRecipe mossyR = new ShapedRecipe(new ItemStack(Material.MOSSY_COBBLESTONE, 1));
		// Eight vines ringing one cobblestone.
		mossyR.shape("AAA", "ABA", "AAA");
		mossyR.setIngredient('A', Material.VINE);
		mossyR.setIngredient('B', Material.COBBLESTONE);
		getServer().addRecipe(mossyR);
		
		ShapedRecipe nbrickR = new ShapedRecipe(new ItemStack(Material.NETHER_BRICK, 1));
		// Four netherrack in a two-by-two square give a single brick.
		nbrickR.shape("AA", "AA");
		nbrickR.setIngredient('A', Material.NETHERRACK);
		getServer().addRecipe(nbrickR);

		// create config
		if (!hFolder.exists()) { //Checks if the directory exists, returns a true if not found
			hFolder.mkdir();//Makes a directory inorder to call a file in the directory
			log.info("Config made"); //Logs the result in the console
		}

		// saveSettings and loadSettings rebuild this same path, so all three must agree on folder
		// and file name.
		File ListoHomes = new File(hFolder.getAbsolutePath() + File.separator + Homes_File); 
			//Checks if a file for homes exists, if not then it creates one
		if (!ListoHomes.exists()) {
			try {
				ListoHomes.createNewFile(); //creates a new file if the file doesn't exist
				log.info("Created homelist file");
			} catch (IOException e) {
				log.info("Failed to create home file");
			}
		}
		// loadSettings returns false if the file cannot be read or a number in it fails to parse;
		// the message is then skipped, and any homes read before the bad line stay loaded.
		if (loadSettings()) { //loads settings from the file if they exist and outputs a message to the system
			log.info("AGTV-homes enabled");
		}
	}

	//Code that is executed when a certain command is inputed
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Console and command-block senders are turned away before the cast below.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only a player can use this command");
			return false;
		}
		Player player = (Player) sender;

		// Both forms need gamemode.cr. Naming another player also needs gamemode.cro, and without
		// it the command does nothing.
		if (cmd.getName().equalsIgnoreCase("c")
				&& player.hasPermission("gamemode.cr")) {
			if (args.length == 0) {
				player.setGameMode(GameMode.CREATIVE);
				player.sendMessage(ChatColor.GRAY + "Gamemode-Creative");
				log.info(player.getName() + " entered creative mode");
				getServer().broadcastMessage(
						player.getName() + " has entered creative mode");
			} else if (args.length == 1) {
				if (player.hasPermission("gamemode.cro")) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target == null) {
						player.sendMessage(ChatColor.GRAY + args[0] + " is not online");
						return false;
					}
					target.setGameMode(GameMode.CREATIVE);
					target.sendMessage(ChatColor.GRAY
							+ player.getName()
							+ " has set you in Creative mode");
					log.info(target.getName() + " entered creative mode");
					getServer().broadcastMessage(
							player.getName() + " has set " + target.getName()
									+ " creative mode");
				}
			} else if (args.length > 1) {
				player.sendMessage(ChatColor.GRAY
						+ "Too many arguments. /c or /c <playername>");
			}
		}
		// Mirrors the /c branch, using survival mode and the gamemode.sr and gamemode.sro
		// permissions.
		if (cmd.getName().equalsIgnoreCase("s")
				&& player.hasPermission("gamemode.sr")) {
			if (args.length == 0) {
				player.setGameMode(GameMode.SURVIVAL);
				player.sendMessage(ChatColor.GRAY + "Gamemode-Survival");
				log.info(player.getName() + " entered survival mode");
				getServer().broadcastMessage(
						player.getName() + " has entered survival mode");
			} else if (args.length == 1) {
				if (player.hasPermission("gamemode.sro")) {
					Player target = Bukkit.getPlayer(args[0]);
					if (target == null) {
						player.sendMessage(ChatColor.GRAY + args[0] + " is not online");
						return false;
					}
					target.setGameMode(GameMode.SURVIVAL);
					target.sendMessage(ChatColor.GRAY
							+ player.getName() + " has set you in Survival mode");
					log.info(target.getName() + " entered survival mode");
					getServer().broadcastMessage(
							player.getName() + " has set " + target.getName()
									+ " survival mode");
				}
			} else if (args.length > 1) {
				player.sendMessage(ChatColor.GRAY
						+ "Too many arguments. /s or /s <playername>");
			}
		}

		// Matched on the label the sender typed rather than the registered command name, unlike
		// /c, /s, /votekick and /vote.
		if (commandLabel.equalsIgnoreCase("SetaHome")) {
			if (player.hasPermission("homes.sethome")) {
				// Replaces any earlier home of this player, then rewrites the whole homes file.
				this.pHome.put(player.getName(), player.getLocation());
				player.sendMessage(ChatColor.GRAY + "You have set your home");
				this.saveSettings();
			}
		}

		if (commandLabel.equalsIgnoreCase("home")) {
			if (player.hasPermission("homes.home")) {
				// Homes whose world was not loaded at startup were never put in the map, so they
				// report as not set.
				Location playerhome = this.pHome.get(player.getName());
				if (playerhome != null) {
					player.teleport(playerhome);
				} else {
					player.sendMessage(ChatColor.GRAY + "Home not set");
				}
			}
		}

		if (cmd.getName().equalsIgnoreCase("votekick")) {
			if (player.hasPermission("votekick.start")) {
				// Looked up before the player-count check so the later branches can use it; with
				// no arguments it stays null.
				Player target = args.length > 0 ? getServer().getPlayer(args[0]) : null;
				// Passes when the online count is at least PlayerNumforVK; for example, a setting
				// of 4 allows a votekick with 4 or more players online.
				if (getServer().getOnlinePlayers().length > getConfig()
						.getInt("PlayerNumforVK") - 1) {
					// Exactly two arguments are needed, so the reason is a single word.
					if (args.length != 2) {
						player.sendMessage("Usage: /votekick <playername> <reason>");
					}
					if (args.length == 2) {
						if (target == null) {
							player.sendMessage(args[0] + " is not online");
						} else if (isVotekicking == false) {
							reason = args[1];
							// Stores the target's own name rather than the typed argument; /vote
							// later compares against this case-insensitively.
							votekickTarget = target.getName();
							isVotekicking = true;
							getServer().broadcastMessage(
									player.getName()
											+ " started a votekick against "
											+ target.getName() + " for reason "
											+ reason);
							log.info(player.getName()
									+ " started a votekick against "
									+ target.getName() + " for reason "
									+ reason);
						} else {
							player.sendMessage("A votekick is already in progress");
						}
					}
				} else {
					player.sendMessage("Not enough players to start votekick");
				}
			}
		}

		if (cmd.getName().equalsIgnoreCase("vote")) {
			if (player.hasPermission("votekick.vote")) {
				if (args.length > 1) {
					player.sendMessage("Usage: /vote <playername>");
				}
				if (args.length == 1) {
					if (isVotekicking == true) {
						final Player target = getServer().getPlayer(
								args[0]);
						// Checks run in order: wrong name, target gone offline, then a repeat
						// voter. Only a first vote from each player gets past them.
						if (!args[0].equalsIgnoreCase(votekickTarget)) {
							player.sendMessage("The votekick is against " + votekickTarget);
						} else if (target == null) {
							player.sendMessage(args[0] + " is not online");
						} else if (!hasvoted.contains(player.getName())) {
							votes = votes + 1;
							hasvoted.add(player.getName());
							// Integer division: with 10 online and percentvoteKick 3, 10 / 3 is 3,
							// so the fourth vote kicks, provided at least VKkick players are
							// online. A kick leaves the votekick running.
							if (getServer().getOnlinePlayers().length > getConfig()
									.getInt("VKkick") - 1
									&& getServer().getOnlinePlayers().length
											/ getConfig().getInt(
													"percentvoteKick") < votes) {
								target.kickPlayer(target.getName());
							}
							// Same rule with VKban and percentvoteBan; a ban also resets the
							// votekick state at once.
							if (getServer().getOnlinePlayers().length > getConfig()
									.getInt("VKban") - 1
									&& getServer().getOnlinePlayers().length
											/ getConfig().getInt(
													"percentvoteBan") < votes) {
								target.setBanned(true);
								isVotekicking = false;
								votes = 0;
								hasvoted.removeAll(hasvoted);
							}
							// Every accepted vote schedules its own task 6000 ticks ahead, about
							// five minutes at 20 ticks a second. Each task broadcasts the end and
							// clears the shared state when it runs.
							plugin.getServer()
									.getScheduler()
									.scheduleSyncDelayedTask(plugin,
											new Runnable() {
												@Override
												public void run() {
													getServer()
															.broadcastMessage(
																	"Votekick for "
																			+ target.getName()
																			+ " has ended");
													isVotekicking = false;
													votes = 0;
													hasvoted.removeAll(hasvoted);
												}
											}, 6000L); // End timer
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
		}

		// Clears the shared state whether or not a votekick is running; end tasks already
		// scheduled by /vote still run later.
		if (commandLabel.equalsIgnoreCase("endvk")) {
			if (player.hasPermission("votekick.end")) {
				isVotekicking = false;
				votes = 0;
				hasvoted.removeAll(hasvoted);
				getServer().broadcastMessage(
						player.getName() + "ended the votekick");
				log.info(player.getName() + "ended the votekick");
			}
		}

		if (commandLabel.equalsIgnoreCase("addclearworld")) {
			if (player.hasPermission("world.addclear")) {
				// Only the in-memory collection changes here; it is written to disk in onDisable.
				clearInv.clearWorlds.add(player.getWorld().getName());
				player.sendMessage(player.getWorld().getName() + " has become a clear inventory world");
				log.info(player.getName() + " has made " + player.getWorld().getName() + " a clear inventory world");
			}
		}

		if (commandLabel.equalsIgnoreCase("removeclearworld")) {
			if (player.hasPermission("world.removeclear")) {
				clearInv.clearWorlds.remove(player.getWorld().getName());
				player.sendMessage(player.getWorld().getName() + " is no longer a clear inventory world");
				log.info(player.getName() + " has made " + player.getWorld().getName() + " a non clear inventory world");
			}
		}

		if (commandLabel.equalsIgnoreCase("listclearworld")) {
			if (player.hasPermission("world.listclear")) {
				if (clearInv.clearWorlds.isEmpty()) {
					player.sendMessage("There are no clear inventory worlds");
				} else {
					player.sendMessage(clearInv.clearWorlds.toString());
				}
			}
		}
		
		
		if (commandLabel.equalsIgnoreCase("motd")) {
			if (player.hasPermission("server.motd")) {
				player.sendMessage(ChatColor.WHITE + getConfig().getString("motd"));
			}
		}
		
		if (commandLabel.equalsIgnoreCase("reloadConfig")) {
			if (player.hasPermission("server.reloadconfig")) {
				this.reloadConfig();
				player.sendMessage("The AGTV config.yml has been reloaded from file");
			}
		}

		if (commandLabel.equalsIgnoreCase("addwaterworld")) {
			if (player.hasPermission("world.addwater")) {
				// DeepWaterWorlds is a list, so adding the same world twice stores it twice, and
				// the remove below drops only the first copy. Like the clear worlds, it is saved
				// only in onDisable.
				deepWater.DeepWaterWorlds.add(player.getWorld().getName());
				player.sendMessage(player.getWorld().getName() + " has become a deep water world");
				log.info(player.getName() + " has made " + player.getWorld().getName() + " a deep water world");
			}
		}

		if (commandLabel.equalsIgnoreCase("removewaterworld")) {
			if (player.hasPermission("world.removewater")) {
				deepWater.DeepWaterWorlds.remove(player.getWorld().getName());
				player.sendMessage(player.getWorld().getName() + " is no longer a deep water world");
				log.info(player.getName() + " has made " + player.getWorld().getName() + " a non deep water world");
			}
		}

		if (commandLabel.equalsIgnoreCase("listwaterworld")) {
			if (player.hasPermission("world.listwater")) {
				if (deepWater.DeepWaterWorlds.isEmpty()) {
					player.sendMessage("There are no deep water worlds");
				} else {
					player.sendMessage(deepWater.DeepWaterWorlds.toString());
				}
			}
		}
		
		
		
		return false;
	}

	/**
	 * Truncates and rewrites homelist.txt from pHome, one home per line as
	 * name;x;y;z;pitch;yaw;world, the layout loadSettings expects. Returns false on any exception.
	 */
	private boolean saveSettings() { //saves homes into the text document
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(
					hFolder.getAbsolutePath() + File.separator + Homes_File)); //writes a bunch of coordinates on each line
			for (Map.Entry<String, Location> entry : pHome.entrySet()) {
				Location PlHome = entry.getValue();
				if (PlHome != null) {
					writer.write(entry.getKey() + ";" + PlHome.getX() + ";"
							+ PlHome.getY() + ";" + PlHome.getZ() + ";"
							+ PlHome.getPitch() + ";" + PlHome.getYaw() + ";"
							+ PlHome.getWorld().getName());
					writer.newLine();
				}
			}
			writer.close();
			return true;
		} catch (Exception ex) { //return false if saving fails
			return false;
		}
	}

	/**
	 * Reads homelist.txt line by line into pHome. Lines without exactly seven fields are skipped,
	 * as are homes in worlds not yet loaded.
	 */
	private boolean loadSettings() { //loads homes from the list
		try {
			BufferedReader breader = new BufferedReader(new FileReader(
					hFolder.getAbsolutePath() + File.separator + Homes_File));
			// regex for ; - split
			String line = breader.readLine(); //reads line in the text
			while (line != null) { //reads the homes and does something based on x, y, z, pitch, yaw, and world
				String[] values = line.split(";");

				if (values.length == 7) {
					double homeX = Double.parseDouble(values[1]);
					double homeY = Double.parseDouble(values[2]);
					double HomeZ = Double.parseDouble(values[3]);
					float HomeP = Float.parseFloat(values[4]);
					float HomeYa = Float.parseFloat(values[5]);
					World homeW = getServer().getWorld(values[6]);
					if (homeW != null) {
						// Location takes yaw before pitch, while the file stores pitch in field 4
						// and yaw in field 5, hence this argument order.
						pHome.put(values[0], new Location(homeW, homeX, homeY,
								HomeZ, HomeYa, HomeP));
					}
				}

				line = breader.readLine();
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

 //saves clear worlds
	public static void save(Object obj, String path) throws Exception {
		// Java serialization into clearWorlds.txt, resolved against the server's working directory
		// rather than the plugin data folder.
		ObjectOutputStream oos = new ObjectOutputStream(
				new FileOutputStream("clearWorlds.txt"));
		oos.writeObject(obj);
		oos.flush();
		oos.close();
	}

	//loads clear worlds saved by the previous method
	public static Object load(String path) throws Exception {
		// Reads back the single object save wrote to the same file; the caller casts it.
		ObjectInputStream ois = new ObjectInputStream(new FileInputStream(
				"clearWorlds.txt"));
		Object result = ois.readObject();
		ois.close();
		return result;
	}
	
	public static void watersave(Object obj, String path) throws Exception {
		// Same as save but for the deep water list, in DeepWaterWorlds.txt in the working
		// directory.
		ObjectOutputStream oos = new ObjectOutputStream(
				new FileOutputStream("DeepWaterWorlds.txt"));
		oos.writeObject(obj);
		oos.flush();
		oos.close();
	}

	public static Object waterload(String path) throws Exception {
		// Counterpart of watersave; onEnable casts the result to ArrayList<String>.
		ObjectInputStream ois = new ObjectInputStream(new FileInputStream(
				"DeepWaterWorlds.txt"));
		Object result = ois.readObject();
		ois.close();
		return result;
	}

}
