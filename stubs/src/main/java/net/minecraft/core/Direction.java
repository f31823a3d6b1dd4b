// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.core;

public enum Direction {
	DOWN, UP, NORTH, SOUTH, WEST, EAST
}
