// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, PASS
}
