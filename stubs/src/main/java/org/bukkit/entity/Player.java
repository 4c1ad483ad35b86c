// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** A player: an operator holds every permission, other players none. */
public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private GameMode gameMode = GameMode.SURVIVAL;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	/**
	 * The permission is ignored and only operator status counts, unlike Bukkit's per-permission
	 * checks.
	 */
	public boolean hasPermission(String permission) {
		return Bukkit.getServer().operators.contains(name);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
		Bukkit.getServer().print(name + " game mode " + gameMode);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean isInsideVehicle() {
		return false;
	}

	public void teleport(Location location) {
		setLocation(location);
		Bukkit.getServer().print(name + " teleported to " + location);
	}

	/**
	 * Only leaves the player list, while Bukkit also fires a quit event.
	 */
	public void kickPlayer(String message) {
		Bukkit.getServer().players.remove(this);
		Bukkit.getServer().print(name + " kicked");
	}

	public void setBanned(boolean banned) {
		if (banned)
			Bukkit.getServer().banned.add(name);
		else
			Bukkit.getServer().banned.remove(name);
		Bukkit.getServer().print(name + (banned ? " banned" : " unbanned"));
	}

	public String toString() {
		return name;
	}
}
