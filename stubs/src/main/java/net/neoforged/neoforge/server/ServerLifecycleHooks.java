// Host stand-in (Minecraft/NeoForge) for this mod.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

/**
 * Keeps the starting server; nothing here clears it.
 */
public class ServerLifecycleHooks {
	private static MinecraftServer currentServer;

	public static void handleServerAboutToStart(MinecraftServer server) {
		currentServer = server;
	}

	public static MinecraftServer getCurrentServer() {
		return currentServer;
	}
}
