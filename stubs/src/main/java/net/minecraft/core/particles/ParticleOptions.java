// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
