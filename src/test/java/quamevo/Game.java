/*
 * Gives tests a server, its overworld and one player, plus helpers to equip the player, place test
 * mobs at exact points and advance time.
 */
package quamevo;

import quamevo.entity.SummonEntity;
import quamevo.init.ArtifactAgeModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;

/** A game started in the host stand-in, with one player at 0 0 0: the start of every test. */
public class Game {
	public final MinecraftServer server = MinecraftServer.start();
	public final ServerLevel level = server.overworld();
	public final ServerPlayer player = server.addPlayer("Steve");

	/**
	 * Returns this, so a Game can be built and equipped in one expression.
	 */
	public Game holding(ItemStack stack) {
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		return this;
	}

	public SummonEntity summon(double x, double y, double z) {
		SummonEntity summon = ArtifactAgeModEntities.SUMMON.get().spawn(level, BlockPos.containing(x, y, z), MobSpawnType.COMMAND);
		// spawn places the mob at the block containing the point; setPos then moves it to the
		// exact coordinates the tests measure from.
		summon.setPos(x, y, z);
		return summon;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tick();
	}
}
