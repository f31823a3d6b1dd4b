// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType AMETHYST = new SoundType(), METAL = new SoundType(), WOOL = new SoundType();
}
