// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), GRAY('7'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
