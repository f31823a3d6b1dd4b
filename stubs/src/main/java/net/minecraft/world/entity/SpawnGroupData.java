// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
