// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file of values, each read over its default. */
public class FileConfiguration {
	public static class Options {
		private boolean copyDefaults;

		/** With true, saving writes the defaults too. */
		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}
	}

	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	/** Reads the file, where there is one, and the defaults, where there are any. */
	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		try {
			read(this.defaults, defaults);
			if (file.exists())
				read(values, new FileInputStream(file));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void read(Map<String, Object> into, InputStream in) throws IOException {
		if (in == null)
			return;
		try (in) {
			Map<String, Object> read = new Yaml().load(in);
			if (read != null)
				into.putAll(read);
		}
	}

	public Options options() {
		return options;
	}

	public void save() {
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		if (options.copyDefaults)
			all.putAll(defaults);
		all.putAll(values);
		file.getParentFile().mkdirs();
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(style).dump(all, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Paths are flat keys here: "a.b" matches only a top-level key of that exact text, where
	 * Bukkit would look inside section a.
	 */
	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	/**
	 * A null value is kept as a key and then hides the default, while Bukkit removes the key.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public long getLong(String path, long def) {
		return get(path) instanceof Number number ? number.longValue() : def;
	}
}
