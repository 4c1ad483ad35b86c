// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The server as plain data: its worlds, players and creatures, and a printed line for each change. */
public class Server {
	public final List<Player> players = new ArrayList<Player>();
	public final Set<String> operators = new HashSet<String>();
	public final Set<String> banned = new HashSet<String>();
	public final Map<Integer, Entity> entities = new TreeMap<Integer, Entity>();
	public final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PrintStream out;
	private int lastEntityId;

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.server = this;
		for (String name : new String[] { "world", "world_nether", "world_the_end" })
			worlds.put(name, new World(name));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name))
				return player;
		}
		return null;
	}

	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	public void broadcastMessage(String message) {
		print("[Broadcast] " + message);
	}

	public void addRecipe(ShapedRecipe recipe) {
		recipes.add(recipe);
		print("recipe " + recipe);
	}

	/** Gives the entity the next number and puts it in the world. */
	public Entity spawn(Entity entity) {
		entity.setEntityId(++lastEntityId);
		entities.put(entity.getEntityId(), entity);
		print("spawned " + entity + " at " + entity.getLocation().getBlock());
		return entity;
	}

	/** One server tick: each world's time of day moves on, then the due tasks run. */
	public void tick() {
		for (World world : worlds.values())
			world.setTime(world.getTime() + 1);
		scheduler.tick();
	}

	public void print(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	public void report(Throwable error) {
		print("error: " + error);
	}
}
