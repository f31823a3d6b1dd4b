// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.item;

public enum Rarity {
	COMMON, UNCOMMON, RARE, EPIC
}
