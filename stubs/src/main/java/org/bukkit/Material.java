// Part of the stand-in for the Minecraft server and its Bukkit API.
package org.bukkit;

/** Items and blocks, each with its Minecraft id. */
public enum Material {
	AIR(0), COBBLESTONE(4), STATIONARY_WATER(9), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), LOG(17), WEB(30),
	MOSSY_COBBLESTONE(48), FIRE(51), DIAMOND_ORE(56), CROPS(59), SUGAR_CANE_BLOCK(83), PUMPKIN(86), NETHERRACK(87),
	MELON_BLOCK(103), VINE(106), NETHER_BRICK(112), FLINT_AND_STEEL(259), COAL(263), DIAMOND(264), IRON_INGOT(265),
	GOLD_INGOT(266), STRING(287), SULPHUR(289), WHEAT(296), CHAINMAIL_HELMET(302), CHAINMAIL_CHESTPLATE(303),
	CHAINMAIL_LEGGINGS(304), CHAINMAIL_BOOTS(305), SADDLE(329), LEATHER(334), SUGAR_CANE(338), MELON(360), FIREBALL(385);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id)
				return material;
		}
		return null;
	}
}
