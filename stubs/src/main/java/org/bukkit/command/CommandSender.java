// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
