/*
 * Checks the plug-in's start-up and commands from end to end. Each test may write a config.yml
 * into a fresh temporary folder, then runs the test server there through TestServer with a script
 * of input lines and checks the printed output. Script lines such as "join", "op", "move" and
 * "tick" drive the server, while "<name> /cmd" types a command as that player or as the console.
 * Calling TestServer.run twice on the same folder acts as a restart. TestServer.run empties the
 * plug-in's static world lists first, so any of those lists seen in the second run must have been
 * read back from files in the folder.
 */
package me.seldevel.AGTV;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
	/**
	 * JUnit gives each test its own empty folder, so config and saved data never carry over
	 * between tests, only between runs inside one test.
	 */
	@TempDir
	Path dir;

	@Test
	void startWritesTheConfigDefaultsAndRegistersTheRecipes() throws Exception {
		// Only motd is given, so the other keys checked below must have been added with their
		// defaults when the server started.
		TestServer.config(dir, "motd: Hello");
		String out = TestServer.run(dir);
		String config = Files.readString(dir.resolve("plugins/AGTV/config.yml"));
		assertTrue(config.contains("motd: Hello") && config.contains("deepWaterDamageTickRate: 1000") && config.contains("enableBiomeEvents: true"), config);
		// Counts the occurrences of "recipe ": with limit -1, split keeps trailing empty pieces,
		// so the piece count is always one more than the matches, e.g. "recipe a\nrecipe b" gives
		// 3 pieces, so 2 recipes.
		assertEquals(9, out.split("recipe ", -1).length - 1, out);
		assertTrue(out.contains("recipe 1 FIREBALL shape [BA] {B=FLINT_AND_STEEL, A=SULPHUR}"), out);
		assertTrue(out.contains("AGTV enabled"), out);
	}

	@Test
	void aPlayerWhoJoinsIsWelcomed() throws Exception {
		assertTrue(TestServer.run(dir, "join Alice").contains("[Alice] Welcome to the server."));
	}

	@Test
	void gameModeCommandsForOneselfAndForAnother() throws Exception {
		// Bob's two commands come before anyone is opped, so they must have no effect; the later
		// ones cover too many arguments, an offline target and a command from the console.
		String out = TestServer.run(dir, "join Alice", "join Bob", "Bob /c", "Bob /s Alice", "op Alice",
				"Alice /c", "Alice /s Bob", "Alice /c Bob Alice", "Alice /c Dave", "Alice /s Dave", "console /c");
		assertFalse(out.contains("[Bob] Gamemode") || out.contains("Alice game mode SURVIVAL"), out);
		assertTrue(out.contains("Alice game mode CREATIVE\n[Alice] Gamemode-Creative\n[Broadcast] Alice has entered creative mode"), out);
		assertTrue(out.contains("Bob game mode SURVIVAL\n[Bob] Alice has set you in Survival mode\n[Broadcast] Alice has set Bob survival mode"), out);
		// endsWith pins the replies to the last four commands in order, with nothing printed after
		// them.
		assertTrue(out.endsWith("[Alice] Too many arguments. /c or /c <playername>\n[Alice] Dave is not online\n[Alice] Dave is not online\n"
				+ "[Console] Only a player can use this command\n"), out);
	}

	@Test
	void homeIsSetAndKeptOverARestart() throws Exception {
		// SetaHome is typed in mixed case as it is given; a home asked for before it is set gives
		// the "Home not set" reply.
		String first = TestServer.run(dir, "op Alice", "join Alice", "Alice /home", "Alice move 3 64 5", "Alice /SetaHome");
		assertTrue(first.contains("[Alice] Home not set\n[Alice] You have set your home"), first);
		// A new server starts, so Alice must be opped and joined again; the saved home must
		// survive the restart.
		String second = TestServer.run(dir, "op Alice", "join Alice", "Alice /home");
		assertTrue(second.contains("Alice teleported to world 3.0 64.0 5.0"), second);
	}

	@Test
	void votekickKicksOnEnoughVotesAndEnds() throws Exception {
		// These values make two votes enough to kick, while VKban 10 keeps a ban out of reach
		// here.
		TestServer.config(dir, "PlayerNumforVK: 3", "VKkick: 3", "percentvoteKick: 2", "VKban: 10");
		String out = TestServer.run(dir, "op Alice", "op Bob", "op Carol", "join Alice", "join Bob",
				"Alice /votekick Bob griefing", "join Carol", "Alice /vote Bob", "Alice /votekick Bob", "Alice /votekick Dave spam",
				"Alice /votekick Bob griefing", "Carol /votekick Bob griefing", "Alice /vote", "Alice /vote Bob",
				"Alice /vote Bob", "Carol /vote Bob", "op Dave", "join Dave", "Dave /vote Bob", "tick 5999", "Alice /vote Carol", "tick 1", "Alice /vote Carol",
				"join Bob", "Alice /votekick Carol spam", "Alice /endvk", "Alice /vote Carol");
		// With only Alice and Bob online, the first votekick is refused; Carol's welcome follows
		// at once, so nothing else was printed in between.
		assertTrue(out.contains("[Alice] Not enough players to start votekick\n[Carol] Welcome"), out);
		// Only one "already voted" line appears, so Alice's first /vote Bob is accepted silently
		// and Carol's vote is the one that kicks. After 5999 ticks the vote is still open
		// ("against Bob"); the next tick ends it, so here it lasts 6000 ticks.
		assertTrue(out.contains("[Alice] No votekick in progress\n[Alice] Usage: /votekick <playername> <reason>\n[Alice] Dave is not online\n"
				+ "[Broadcast] Alice started a votekick against Bob for reason griefing\n"
				+ "[Carol] A votekick is already in progress\n[Alice] Usage: /vote <playername>\n"
				+ "[Alice] You have already voted for this votekick\nBob kicked\n[Dave] Welcome to the server.\n[Dave] Bob is not online\n"
				+ "[Alice] The votekick is against Bob\n"
				+ "[Broadcast] Votekick for Bob has ended\n[Broadcast] Votekick for Bob has ended\n[Alice] No votekick in progress\n"), out);
		assertTrue(out.contains("[Broadcast] Alice ended the votekick\n[Alice] No votekick in progress"), out);
		assertFalse(out.contains("banned"), out);
	}

	@Test
	void votekickBansOnEnoughVotes() throws Exception {
		// The same vote as above, but the ban settings now allow a ban as well, so Carol's vote
		// brings a kick followed at once by a ban.
		TestServer.config(dir, "PlayerNumforVK: 3", "VKkick: 3", "percentvoteKick: 2", "VKban: 2", "percentvoteBan: 2");
		String out = TestServer.run(dir, "op Alice", "op Carol", "join Alice", "join Bob", "join Carol",
				"Alice /votekick Bob griefing", "Alice /vote Bob", "Carol /vote Bob");
		assertTrue(out.contains("Bob kicked\nBob banned\n"), out);
	}

	@Test
	void worldListsAddListRemoveAndKeepOverARestart() throws Exception {
		// Each row holds the command suffix, the reply for an empty list, the reply to add and the
		// reply to remove; the DarkWorld list prints an empty list as "[]".
		String[][] lists = {
				{ "clearworld", "There are no clear inventory worlds", "world has become a clear inventory world", "world is no longer a clear inventory world" },
				{ "exemptclearworld", "There are no exempt clear inventory worlds", "world has become an exempt clear inventory world", "world is no longer an exempt clear inventory world" },
				{ "waterworld", "There are no deep water worlds", "world has become a deep water world", "world is no longer a deep water world" },
				{ "DarkWorld", "[]", "world is now DarkWorld Enabled", "world is now DarkWorld Disabled" } };
		for (String[] list : lists) {
			// The last add leaves "world" in the list, so the run below can look for it after a
			// restart.
			String out = TestServer.run(dir, "op Alice", "join Alice", "Alice /list" + list[0], "Alice /add" + list[0],
					"Alice /list" + list[0], "Alice /remove" + list[0], "Alice /list" + list[0], "Alice /add" + list[0]);
			assertTrue(out.contains("[Alice] " + list[1] + "\n[Alice] " + list[2] + "\n[Alice] [world]\n[Alice] " + list[3]
					+ "\n[Alice] " + list[1] + "\n[Alice] " + list[2] + "\n"), out);
			String second = TestServer.run(dir, "op Alice", "join Alice", "Alice /list" + list[0]);
			// Only the first three lists are checked for "[world]" after the restart.
			if (list != lists[3])
				assertTrue(second.contains("[Alice] [world]"), second);
			TestServer.run(dir, "op Alice", "join Alice", "Alice /remove" + list[0]);
		}
	}

	@Test
	void motdAndReloadConfig() throws Exception {
		TestServer.config(dir, "motd: First");
		Path file = dir.resolve("plugins/AGTV/config.yml");
		// Stream.peek runs as the server pulls each line through the iterator, so config.yml is
		// rewritten just before /reloadConfig runs and after the first /motd has already printed
		// "First". The lambda cannot throw IOException, so it is wrapped in UncheckedIOException.
		String out = TestServer.run(dir, Stream.of("op Alice", "join Alice", "Alice /motd", "Alice /reloadConfig", "Alice /motd").peek(line -> {
			try {
				if (line.endsWith("/reloadConfig"))
					Files.writeString(file, Files.readString(file).replace("motd: First", "motd: Second"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}).iterator());
		assertTrue(out.contains("[Alice] First\n[Alice] The AGTV config.yml has been reloaded from file\n[Alice] Second\n"), out);
	}
}
