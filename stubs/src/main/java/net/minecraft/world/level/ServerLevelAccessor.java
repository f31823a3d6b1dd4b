// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
