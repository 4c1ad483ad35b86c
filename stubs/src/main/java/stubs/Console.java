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

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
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
		}
		Player player = player(words[0]);
		if (words[1].startsWith("/"))
			command(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		else
			throw new IllegalArgumentException(words[1]);
	}

	private void join(String name) {
		if (server.banned.contains(name)) {
			server.print(name + " is banned");
			return;
		}
		Player player = new Player(name, new Location(server.getWorld("world"), 0, 64, 0));
		server.players.add(player);
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
	}

	private void command(Player player, String label, String[] args) {
		for (Map.Entry<String, JavaPlugin> command : commands.entrySet()) {
			if (command.getKey().equalsIgnoreCase(label)) {
				try {
					command.getValue().onCommand(player, new Command(command.getKey()), label, args);
				} catch (RuntimeException e) {
					server.report(e);
				}
				return;
			}
		}
		server.print("Unknown command /" + label);
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException(name);
		return player;
	}
}
