// Part of the stand-in for the Minecraft server and its Bukkit API.
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** The stand-in server's console: loads the plug-ins, then reads one line a player action or server step. */
public class Console {
	private final File folder;
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, JavaPlugin> commands = new LinkedHashMap<String, JavaPlugin>();

	public Console(File folder, PrintStream out) {
		this.folder = folder;
		this.server = new Server(out);
	}

	public static void main(String[] args) throws IOException {
		Console console = new Console(new File(System.getProperty("user.dir")), System.out);
		File[] jars = new File(console.folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			console.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader()));
		console.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Loads the plug-in whose plugin.yml the class loader holds, and enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) {
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			Map<String, Object> description = new Yaml().load(in);
			String name = (String) description.get("name");
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.initialize(server, new File(folder, "plugins" + File.separator + name));
			// Only the names under commands are registered; a Bukkit server also registers each
			// command's aliases from plugin.yml.
			for (Object command : ((Map<Object, Object>) description.getOrDefault("commands", Map.of())).keySet())
				commands.put(command.toString(), plugin);
			plugins.add(plugin);
			plugin.onEnable();
			server.print(name + " enabled");
		} catch (Exception e) {
			server.report(e);
		}
	}

	/** Reads lines up to stop or the end of input, then disables the plug-ins. */
	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				if (!line.isBlank())
					handle(line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				server.print("cannot read: " + line);
			}
		}
		for (JavaPlugin plugin : plugins) {
			try {
				plugin.onDisable();
			} catch (RuntimeException e) {
				server.report(e);
			}
		}
	}

	private void handle(String[] words) {
		switch (words[0]) {
		case "join":
			join(words[1]);
			return;
		case "op":
			server.operators.add(words[1]);
			return;
		case "tick":
			for (int tick = Integer.parseInt(words[1]); tick > 0; tick--)
				server.tick();
			return;
		case "set":
			world(words[1]).setBlock(number(words[2]), number(words[3]), number(words[4]), Material.valueOf(words[5]), words.length > 6 ? Byte.parseByte(words[6]) : 0);
			return;
		case "biome":
			world(words[1]).setBiome(number(words[2]), number(words[3]), Biome.valueOf(words[4]));
			return;
		case "spawn":
			World world = world(words[1]);
			Entity creature = world.spawnEntity(place(world, words, 3), EntityType.valueOf(words[2]));
			// The creature spawns before the event and stays even if a listener cancels it; a
			// Bukkit server would not spawn it.
			call(new CreatureSpawnEvent(creature, words.length > 6 ? SpawnReason.valueOf(words[6]) : SpawnReason.NATURAL));
			return;
		case "time":
			world(words[1]).setTime(Long.parseLong(words[2]));
			return;
		case "status":
			status(player(words[1]));
			return;
		case "console":
			command(message -> server.print("[Console] " + message), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			return;
		case "land":
			Entity arrow = entity(words[1]);
			land(arrow, place(arrow.getWorld(), words, 2));
			return;
		}
		if (words[1].equals("hit")) {
			hit(entity(words[0]), (LivingEntity) entity(words[2]), words.length > 3 ? number(words[3]) : 1);
			return;
		}
		Player player = player(words[0]);
		if (words[1].startsWith("/")) {
			command(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			return;
		}
		switch (words[1]) {
		case "move":
			Location from = player.getLocation();
			player.setLocation(place(from.getWorld(), words, 2));
			// A cancelled move is not undone here; a Bukkit server puts the player back where the
			// move began.
			call(new PlayerMoveEvent(player, from));
			break;
		case "world":
			World left = player.getWorld();
			player.setLocation(new Location(world(words[2]), 0, 64, 0));
			call(new PlayerChangedWorldEvent(player, left));
			break;
		case "give":
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), number(words[3])));
			break;
		case "break":
			Block block = place(player.getWorld(), words, 2).getBlock();
			if (!call(new BlockBreakEvent(block, player)).isCancelled())
				block.setType(Material.AIR);
			break;
		case "shoot":
			Arrow arrow = (Arrow) server.spawn(new Arrow(player));
			// Cancelling the launch does not remove the arrow, as it would on a Bukkit server.
			call(new ProjectileLaunchEvent(arrow));
			if (words.length > 2)
				land(arrow, place(player.getWorld(), words, 2));
			break;
		default:
			throw new IllegalArgumentException(words[1]);
		}
	}

	private void land(Entity arrow, Location place) {
		arrow.setLocation(place);
		call(new ProjectileHitEvent(arrow));
	}

	/** The target loses the damage; a creature left with no health dies and is gone. */
	private void hit(Entity attacker, LivingEntity target, int damage) {
		// The damage is taken whatever listeners do with this event; on a Bukkit server,
		// cancelling it stops the damage.
		call(new EntityDamageByEntityEvent(attacker, target));
		target.setHealth(Math.max(0, target.getHealth() - damage));
		// A player at zero health gets no death event here; a Bukkit server fires PlayerDeathEvent
		// for it.
		if (target.getHealth() == 0 && !(target instanceof Player)) {
			call(new EntityDeathEvent(target));
			server.entities.remove(target.getEntityId());
			server.print(target + " died");
		}
	}

	private void status(Player player) {
		StringBuilder line = new StringBuilder(player + " health " + player.getHealth() + " " + player.getGameMode() + " at " + player.getLocation() + " slots");
		ItemStack[] slots = player.getInventory().getContents();
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] != null)
				line.append(" " + slot + ":" + slots[slot]);
		}
		server.print(line.toString());
	}

	private void join(String name) {
		if (server.banned.contains(name)) {
			server.print(name + " is banned");
			return;
		}
		Player player = new Player(name, new Location(server.getWorld("world"), 0, 64, 0));
		server.players.add(player);
		call(new PlayerJoinEvent(player));
	}

	private void command(CommandSender sender, String label, String[] args) {
		for (Map.Entry<String, JavaPlugin> command : commands.entrySet()) {
			if (command.getKey().equalsIgnoreCase(label)) {
				try {
					// The returned flag is ignored: on false a Bukkit server sends the command's
					// usage message, here nothing is printed.
					command.getValue().onCommand(sender, new Command(command.getKey()), label, args);
				} catch (RuntimeException e) {
					server.report(e);
				}
				return;
			}
		}
		server.print("Unknown command /" + label);
	}

	private <T> T call(T event) {
		return server.getPluginManager().callEvent(event);
	}

	private static int number(String word) {
		return Integer.parseInt(word);
	}

	/** The place named by the three words from first on. */
	private static Location place(World world, String[] words, int first) {
		return new Location(world, Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]), Double.parseDouble(words[first + 2]));
	}

	private World world(String name) {
		return Objects.requireNonNull(server.getWorld(name), name);
	}

	/** A player by name, or a creature by number. */
	private Entity entity(String name) {
		Entity entity = server.getPlayer(name);
		return entity != null ? entity : Objects.requireNonNull(server.entities.get(Integer.valueOf(name)), name);
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException(name);
		return player;
	}
}
