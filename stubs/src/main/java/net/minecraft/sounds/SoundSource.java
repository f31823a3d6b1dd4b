// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.sounds;

public enum SoundSource {
	PLAYERS, VOICE
}
