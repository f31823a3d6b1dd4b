// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.network;

import net.minecraft.network.chat.Component;

public class Connection {
	public void disconnect(Component reason) {
		System.err.println("Disconnected: " + reason.getString());
	}
}
