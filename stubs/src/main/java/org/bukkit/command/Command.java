// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.command;

/** A command that a plug-in names in its plugin.yml. */
public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
