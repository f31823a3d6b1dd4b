// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.level;

public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
