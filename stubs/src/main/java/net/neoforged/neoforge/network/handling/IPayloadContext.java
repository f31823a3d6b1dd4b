// Host stand-in (Minecraft/NeoForge) for this mod.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
	PacketFlow flow();

	Player player();

	default Connection connection() {
		return new Connection();
	}

	default CompletableFuture<Void> enqueueWork(Runnable task) {
		// Runs at once on the caller, not queued for the main thread.
		return CompletableFuture.runAsync(task, Runnable::run);
	}
}
