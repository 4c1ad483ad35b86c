package me.seldevel.AGTV;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Iterator;

import stubs.Console;

/** The stand-in server in a test's folder, with AGTV loaded from the test classpath. */
class TestServer {
	/** Writes plugins/AGTV/config.yml, read at the next start. */
	static void config(Path folder, String... lines) throws IOException {
		Files.createDirectories(folder.resolve("plugins/AGTV"));
		Files.write(folder.resolve("plugins/AGTV/config.yml"), String.join("\n", lines).getBytes());
	}

	static String run(Path folder, String... lines) throws IOException {
		return run(folder, Arrays.asList(lines).iterator());
	}

	/** Starts the server, types each line as it is taken, stops it and returns what it printed. */
	static String run(Path folder, Iterator<String> lines) throws IOException {
		// These static collections outlive a run. Clearing them leaves each run with only what its
		// folder holds.
		clearInv.clearWorlds.clear();
		clearInv.exemptClearWorlds.clear();
		deepWater.DeepWaterWorlds.clear();
		deepWater.taskList.clear();
		isDarkness.darkWorldsEnabled.clear();
		isDarkness.darkWorlds.clear();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Console console = new Console(folder.toFile(), new PrintStream(out, true));
		console.load(AGTV.class.getClassLoader());
		// Lines are pulled one at a time, so a caller's iterator can act between them. Null after
		// the last one reads as end of input.
		console.run(new BufferedReader(Reader.nullReader()) {
			public String readLine() {
				return lines.hasNext() ? lines.next() : null;
			}
		});
		return out.toString();
	}
}
