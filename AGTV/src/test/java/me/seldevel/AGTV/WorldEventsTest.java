/*
 * Drives the plug-in's event handlers through scripted test-server runs and checks the printed
 * trace. The tests cover inventory clearing on world change, drowning in deep ocean water, coal
 * and sulphur arrows, stronger monsters, crop and ore effects by biome, and dark nights. Most
 * tests set the chances they need to 100 or 0 in config.yml, so random effects either always
 * happen or never do. They then issue script lines such as "set", "biome", "spawn", "hit", "shoot"
 * and "tick" and match the printed lines in order. The two darkness tests also read the live
 * config through the static AGTV.plugin after the run, to check that the multiplied chances were
 * put back.
 */
package me.seldevel.AGTV;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldEventsTest {
	@TempDir
	Path dir;

	/**
	 * line is a regular expression, so callers can pass patterns such as "\\d+"; limit -1 keeps
	 * trailing empty pieces, so "a x b x" split on "x" gives 3 pieces and a count of 2.
	 */
	private static int count(String out, String line) {
		return out.split(line, -1).length - 1;
	}

	@Test
	void goingIntoAClearWorldEmptiesTheInventoryUnlessComingFromAnExemptWorld() throws Exception {
		// The 5 coal go to slot 0. The nether becomes a clear world and the end an exempt one.
		// Going from the end to the nether keeps the coal; going from world to the nether then
		// clears it.
		String out = TestServer.run(dir, "op Alice", "join Alice", "Alice give COAL 5", "Alice world world_nether",
				"Alice /addclearworld", "Alice world world_the_end", "Alice /addexemptclearworld", "status Alice",
				"Alice world world_nether", "status Alice", "Alice world world", "Alice world world_nether", "status Alice");
		assertTrue(out.contains("at world_the_end 0.0 64.0 0.0 slots 0:5 COAL\nAlice health 20 SURVIVAL at world_nether 0.0 64.0 0.0 slots 0:5 COAL\n"
				+ "[Alice] Your inventory and armor have been cleared.\nAlice health 20 SURVIVAL at world_nether 0.0 64.0 0.0 slots\n"), out);
		// The single "cleared" shows that neither the move into the exempt end nor the move out of
		// it cleared anything.
		assertEquals(1, count(out, "cleared"), out);
	}

	@Test
	void deepOceanWaterDrownsEachDamageTickRateUntilThePlayerLeavesIt() throws Exception {
		// A water column three deep stands at 5,64,5. Standing in it outside an ocean biome does
		// no harm for 40 ticks. Once the column is OCEAN, the expected text puts the first damage
		// before the status taken after 39 ticks and the second right after the 40th tick. Leaving
		// the water, and being in creative mode, each give 100 quiet ticks.
		String out = TestServer.run(dir, "op Alice", "join Alice", "Alice /addwaterworld", "set world 5 64 5 STATIONARY_WATER",
				"set world 5 63 5 STATIONARY_WATER", "set world 5 62 5 STATIONARY_WATER", "Alice move 5 64 5", "tick 40",
				"biome world 5 5 OCEAN", "Alice move 5 64 5", "tick 39", "status Alice", "tick 1", "Alice move 6 64 5", "tick 100",
				"Alice /c", "Alice move 5 64 5", "tick 100");
		assertTrue(out.contains("Alice health 20 -> 19\nAlice health 19 SURVIVAL at world 5.0 64.0 5.0 slots\nAlice health 19 -> 18\n"), out);
		// Exactly two health changes across the whole run, so neither the earlier nor the later
		// phases did any damage.
		assertEquals(2, count(out, "Alice health \\d+ ->"), out);
	}

	@Test
	void coalInSlotOneSetsArrowsOnFireAndTenSulphurMakesThemExplode() throws Exception {
		// Arrows start at the player, 0 64 0. Each coal shot uses one coal from slot 1, and a shot
		// with ten sulphur uses all ten and explodes. Bob's nine sulphur are left untouched and
		// his arrow 5 stays plain.
		String out = TestServer.run(dir, "join Alice", "join Bob", "Alice give COBBLESTONE 1", "Alice shoot 1 64 1",
				"Alice give COAL 2", "Alice shoot 5 64 5", "status Alice", "Alice shoot 6 64 6", "Alice give SULPHUR 10",
				"Alice shoot 7 64 7", "status Alice", "Bob give COBBLESTONE 1", "Bob give SULPHUR 9", "Bob shoot 8 64 8", "status Bob");
		assertTrue(out.contains("spawned ARROW 1 at world 0 64 0\nspawned ARROW 2 at world 0 64 0\nARROW 2 on fire for 300 ticks\n"
				+ "world 5 64 5 is now FIRE\nAlice health 20 SURVIVAL at world 0.0 64.0 0.0 slots 0:1 COBBLESTONE 1:1 COAL\n"
				+ "spawned ARROW 3 at world 0 64 0\nARROW 3 on fire for 300 ticks\nworld 6 64 6 is now FIRE\n"
				+ "spawned ARROW 4 at world 0 64 0\nARROW 4 effect WOLF_SMOKE\nexplosion at world 7 64 7 power 2.0\n"
				+ "Alice health 20 SURVIVAL at world 0.0 64.0 0.0 slots 0:1 COBBLESTONE\n"
				+ "spawned ARROW 5 at world 0 64 0\nBob health 20 SURVIVAL at world 0.0 64.0 0.0 slots 0:1 COBBLESTONE 1:9 SULPHUR\n"), out);
	}

	@Test
	void eachArrowLandsWithItsOwnMarkAndPowderExplodesWithFireArrowsOff() throws Exception {
		// Alice's arrow 1 is shot without a landing point, and Bob's plain arrow 2 lands first.
		// When arrow 1 lands later it still sets fire, so the fire mark belongs to the arrow and
		// not to the last shot.
		String out = TestServer.run(dir, "join Alice", "join Bob", "Alice give COBBLESTONE 1", "Alice give COAL 1", "Alice shoot",
				"Bob shoot 3 64 3", "land 1 5 64 5");
		assertTrue(out.endsWith("spawned ARROW 2 at world 0 64 0\nworld 5 64 5 is now FIRE\n"), out);
		// With fire arrows turned off, ten sulphur still explode, but the coal arrow 2 is followed
		// by no "on fire" line.
		TestServer.config(dir, "enableFireArrows: false");
		out = TestServer.run(dir, "join Alice", "Alice give COBBLESTONE 1", "Alice give SULPHUR 10", "Alice shoot 7 64 7",
				"Alice give COAL 1", "Alice shoot 8 64 8");
		assertTrue(out.endsWith("ARROW 1 effect WOLF_SMOKE\nexplosion at world 7 64 7 power 2.0\nspawned ARROW 2 at world 0 64 0\n"), out);
	}

	@Test
	void monstersGetHealthBonusDamageRevivalAndCompany() throws Exception {
		// Every chance is 100, so health add, bonus damage, revival and extra spawns all happen
		// each time they are tried.
		TestServer.config(dir, "MonsterHealthAddChance: 100", "MonsterHealthAdd: 4", "MonsterBonusDamageChance: 100",
				"MonsterBonusDamage: 2", "ZombieReviveChance: 100", "ExtraMonsterSpawnChance: 100");
		// Entity numbers are shared by all kinds, so the revived zombie is 3 and the skeleton 4.
		// The zombie is spawned with reason CUSTOM and the pig is no monster.
		String out = TestServer.run(dir, "join Alice", "spawn world ZOMBIE 3 64 3 CUSTOM", "spawn world PIG 1 64 1",
				"Alice hit 1 5", "Alice hit 1", "1 hit Alice 16", "1 hit Alice", "Alice hit 1 18", "spawn world SKELETON 9 64 9");
		// The +4 appears on the second hit (15 -> 19) before that hit's 1 damage. The bonus 2
		// shows as its own change before the 16 damage, and the second zombie hit shows only its
		// 1. At death, lightning and a new zombie come before the "died" line.
		assertTrue(out.contains("spawned ZOMBIE 1 at world 3 64 3\nspawned PIG 2 at world 1 64 1\n"
				+ "ZOMBIE 1 health 20 -> 15\nZOMBIE 1 health 15 -> 19\nZOMBIE 1 health 19 -> 18\n"
				+ "Alice health 20 -> 18\nAlice health 18 -> 2\nAlice health 2 -> 1\n"
				+ "ZOMBIE 1 health 18 -> 0\nlightning at world 3 64 3\nspawned ZOMBIE 3 at world 3 64 3\nZOMBIE 1 died\n"
				+ "spawned SKELETON 4 at world 9 64 9\n"), out);
		// SKELETON 4 and eight more make nine skeleton spawn lines from one spawn; the zombie and
		// the pig above had no extra spawns.
		assertEquals(9, count(out, "spawned SKELETON"), out);
		TestServer.config(dir, "MonsterHealthAddChance: 100", "MonsterHealthAdd: 8");
		out = TestServer.run(dir, "join Alice", "spawn world ZOMBIE 3 64 3", "Alice hit 1 5", "Alice hit 1");
		// 15 + 8 would be 23, but health is raised only to the maximum of 20 before the hit takes
		// 1.
		assertTrue(out.endsWith("ZOMBIE 1 health 20 -> 15\nZOMBIE 1 health 15 -> 20\nZOMBIE 1 health 20 -> 19\n"), out);
	}

	@Test
	void plantsBrokenInAPoorBiomeAreLost() throws Exception {
		// Every poor-biome loss chance is 100, so a fully grown plant in a matching biome is
		// always lost.
		TestServer.config(dir, "PoorMelonDropChance: 100", "PoorWheatDropChance: 100", "PoorSugarCaneDropChance: 100", "PoorPumpkinDropChance: 100");
		// Biomes are set per x,z column. Column 6,6 keeps its default biome. CROPS 7 is ripe
		// wheat, while CROPS 6 at 2,65,2 is not ripe. The melon at 7,64,7 stands in OCEAN.
		String out = TestServer.run(dir, "join Alice", "biome world 1 1 DESERT", "biome world 2 2 TAIGA", "biome world 3 3 ICE_PLAINS",
				"biome world 4 4 SWAMPLAND", "set world 1 64 1 MELON_BLOCK", "Alice break 1 64 1",
				"set world 3 64 3 MELON_BLOCK", "Alice break 3 64 3", "set world 2 64 2 CROPS 7", "Alice break 2 64 2",
				"set world 6 64 6 SUGAR_CANE_BLOCK", "Alice break 6 64 6", "set world 4 64 4 PUMPKIN", "Alice break 4 64 4",
				"set world 2 65 2 CROPS 6", "Alice break 2 65 2", "set world 7 64 7 MELON_BLOCK", "biome world 7 7 OCEAN", "Alice break 7 64 7");
		// Each loss prints its message first, then turns the block to AIR, then drops the item.
		assertTrue(out.contains("[Alice] The melon wilted in the heat\nworld 1 64 1 is now AIR\ndropped 2 MELON at world 1 64 1\n"), out);
		assertTrue(out.contains("[Alice] The melon froze in the snow\nworld 3 64 3 is now AIR\ndropped 2 MELON at world 3 64 3\n"), out);
		assertTrue(out.contains("[Alice] The wheat froze in the could weather\nworld 2 64 2 is now AIR\ndropped 1 WHEAT at world 2 64 2\n"), out);
		assertTrue(out.contains("[Alice] The sugar cane didn't get enough rain to grow\nworld 6 64 6 is now AIR\ndropped 1 SUGAR_CANE at world 6 64 6\n"), out);
		assertTrue(out.contains("[Alice] The pumpkin wilted and is unusable\nworld 4 64 4 is now AIR\ndropped 1 PUMPKIN at world 4 64 4\n"), out);
		// The unripe wheat and the ocean melon give only the block changes, with no message and no
		// drop.
		assertTrue(out.endsWith("world 2 65 2 is now CROPS\nworld 2 65 2 is now AIR\nworld 7 64 7 is now MELON_BLOCK\nworld 7 64 7 is now AIR\n"), out);
	}

	@Test
	void oresExplodeAreImpureOrGiveMoreInTheCold() throws Exception {
		// Every chance is 100; the TAIGA column 2,2 gives the cold-biome cases, and the column 1,1
		// has no biome set.
		TestServer.config(dir, "CoalSplosionChance: 100", "ironImpureChance: 100", "iceBlocksDropChance: 100", "iceDiamondChance: 100", "iceRefinedMiningChance: 100", "lumberjack: 100");
		// The last break happens after Alice switches to creative mode with /c.
		String out = TestServer.run(dir, "op Alice", "join Alice", "biome world 2 2 TAIGA", "set world 1 64 1 COAL_ORE", "Alice break 1 64 1",
				"set world 1 65 1 IRON_ORE", "Alice break 1 65 1", "set world 2 64 2 DIAMOND_ORE", "Alice break 2 64 2",
				"set world 2 65 2 GOLD_ORE", "Alice break 2 65 2", "set world 2 66 2 COAL_ORE", "Alice break 2 66 2",
				"set world 2 67 2 LOG", "Alice break 2 67 2", "Alice /c", "set world 1 66 1 COAL_ORE", "Alice break 1 66 1");
		assertTrue(out.contains("world 1 64 1 is now AIR\nexplosion at world 1 64 1 power 3.0\nworld 1 65 1 is now IRON_ORE\n"
				+ "world 1 65 1 is now AIR\n[Alice] The ore was too impure to refine.\n"), out);
		// The diamond ore is set to AIR twice before 2 DIAMOND drop.
		assertTrue(out.contains("world 2 64 2 is now AIR\nworld 2 64 2 is now AIR\ndropped 2 DIAMOND at world 2 64 2\n"), out);
		assertTrue(out.contains("dropped 1 GOLD_INGOT at world 2 65 2\n"), out);
		assertTrue(out.contains("explosion at world 2 66 2 power 3.0\nworld 2 66 2 is now AIR\ndropped 3 COAL at world 2 66 2\n"), out);
		assertTrue(out.contains("dropped 2 LOG at world 2 67 2\n"), out);
		// In creative mode the coal ore only breaks, with no explosion.
		assertTrue(out.endsWith("world 1 66 1 is now COAL_ORE\nworld 1 66 1 is now AIR\n"), out);
	}

	@Test
	void aDarkNightMultipliesTheMonsterChancesOnceUntilSunrise() throws Exception {
		// darkProb 100 makes every night dark. The multiplier 2 takes the revive chance of 50 to
		// 100, so the revival below is certain, while ExtraMonsterSpawnChance 0 keeps extra spawns
		// out of the trace.
		TestServer.config(dir, "darkProb: 100", "DarknessChanceMultiplyer: 2", "MonsterHealthAddChance: 10", "MonsterBonusDamageChance: 11",
				"ZombieReviveChance: 50", "ExtraMonsterSpawnChance: 0");
		// The world starts at time 11990 and 11000 ticks bring the dark night; the zombie spawns
		// in it, and sunrise comes within the last 200 ticks.
		String out = TestServer.run(dir, "op Alice", "join Alice", "Alice /addDarkWorld", "time world 11990", "tick 11000",
				"spawn world ZOMBIE 1 64 1", "Alice hit 1 20", "tick 200");
		assertTrue(out.contains("DarkWorld Enabled\n[Broadcast] A gale of darkness has swept over the land.\nspawned ZOMBIE 1"), out);
		assertTrue(out.contains("ZOMBIE 1 health 20 -> 0\nlightning at world 1 64 1\nspawned ZOMBIE 2 at world 1 64 1\nZOMBIE 1 died\n"
				+ "[Broadcast] The darkness has vanished.\n"), out);
		// One gale over 11000 ticks shows that darkness starts once per night, not once per tick.
		assertEquals(1, count(out, "gale of darkness"), out);
		// After sunrise each chance is back at its configured value, so the multiplying was undone
		// exactly once.
		assertEquals(10, AGTV.plugin.getConfig().getInt("MonsterHealthAddChance"));
		assertEquals(11, AGTV.plugin.getConfig().getInt("MonsterBonusDamageChance"));
		assertEquals(50, AGTV.plugin.getConfig().getInt("ZombieReviveChance"));
	}

	@Test
	void darknessInSeveralWorldsEndsAtEachSunriseAndUndoesEachMultiplying() throws Exception {
		TestServer.config(dir, "darkProb: 100", "DarknessChanceMultiplyer: 2", "MonsterHealthAddChance: 10", "MonsterBonusDamageChance: 11",
				"ZombieReviveChance: 50");
		// All three worlds are dark worlds, but only world and world_nether are moved to 11990.
		// Two gales and two sunrises are expected, one pair for each of those worlds.
		String out = TestServer.run(dir, "op Alice", "join Alice", "Alice /addDarkWorld", "Alice world world_nether", "Alice /addDarkWorld",
				"Alice world world_the_end", "Alice /addDarkWorld", "time world 11990", "time world_nether 11990", "tick 11200");
		assertEquals(2, count(out, "gale of darkness"), out);
		assertEquals(2, count(out, "The darkness has vanished"), out);
		// Two multiplyings and two undos must cancel out, leaving each chance as configured.
		assertEquals(10, AGTV.plugin.getConfig().getInt("MonsterHealthAddChance"));
		assertEquals(11, AGTV.plugin.getConfig().getInt("MonsterBonusDamageChance"));
		assertEquals(50, AGTV.plugin.getConfig().getInt("ZombieReviveChance"));
	}
}
