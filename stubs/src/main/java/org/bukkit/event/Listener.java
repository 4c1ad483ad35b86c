// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.event;

public interface Listener {
}
