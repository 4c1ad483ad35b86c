// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

/** A player's 36 slots (slot 0 first) and its armour. */
public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private ItemStack boots, leggings, chestplate, helmet;

	/** The slots themselves: a change to one of their items changes the inventory. */
	public ItemStack[] getContents() {
		return contents;
	}

	/** Puts the items into the first empty slot. */
	public void addItem(ItemStack item) {
		int slot = Arrays.asList(contents).indexOf(null);
		if (slot >= 0)
			contents[slot] = item;
	}

	/** Takes that many items of that type out of the slots, slot 0 first, and empties each slot left with none. */
	public void removeItem(ItemStack item) {
		int left = item.getAmount();
		for (int slot = 0; slot < contents.length && left > 0; slot++) {
			if (contents[slot] != null && contents[slot].getType() == item.getType()) {
				int taken = Math.min(left, contents[slot].getAmount());
				left -= taken;
				contents[slot].setAmount(contents[slot].getAmount() - taken);
				if (contents[slot].getAmount() <= 0)
					contents[slot] = null;
			}
		}
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}

	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}

	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}
}
