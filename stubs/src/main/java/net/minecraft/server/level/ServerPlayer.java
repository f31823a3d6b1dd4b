// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
		super(level, gameProfile);
	}

	/**
	 * Returns true even when the mode is unchanged, unlike the real method.
	 */
	public boolean setGameMode(GameType gameMode) {
		this.gameMode.changeGameModeForPlayer(gameMode);
		return true;
	}
}
