// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.network.protocol;

public enum PacketFlow {
	SERVERBOUND, CLIENTBOUND
}
