// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class ClientPacketListener {
	/**
	 * Reads the server's players directly, not a packet-fed list as the real client does.
	 */
	@Nullable
	public PlayerInfo getPlayerInfo(UUID id) {
		ServerPlayer player = ServerLifecycleHooks.getCurrentServer().getPlayer(id);
		return player == null ? null : new PlayerInfo(player.gameMode.getGameModeForPlayer());
	}
}
