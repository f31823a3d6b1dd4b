// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.entity;

public enum MobSpawnType {
	MOB_SUMMONED, SPAWN_EGG, COMMAND
}
