// Host stand-in (Minecraft/NeoForge) for this mod.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
