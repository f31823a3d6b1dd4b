/*
 * Handles the end of an item use. It consumes one item unless the user is in creative mode, then
 * spawns four ShulkerMatrix entities at the diagonal corners 5 blocks out in X and Z from the
 * floored position. Two spawn at once and two after a queued delay of 1, each with a random yaw.
 * Spawning happens only on a ServerLevel.
 */
package quamevo.procedures;

import quamevo.ArtifactAgeMod;
import quamevo.init.ArtifactAgeModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;

public class ShulkerMatrixUseFinishProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// getEntityGameType returns null for non-players and for client players with no list
		// entry. Null is not CREATIVE, so those cases also consume an item.
		if (getEntityGameType(entity) != GameType.CREATIVE) {
			itemstack.shrink(1);
		}
		if (world instanceof ServerLevel _level) {
			// Corners are ±5 from the floored coordinates: at x = 10.7 and z = -3.2 this one lands
			// at (15, floor y, 1) and the next at (5, floor y, -9).
			Entity entityToSpawn = ArtifactAgeModEntities.SHULKER_MATRIX.get().spawn(_level, BlockPos.containing(Math.floor(x) + 5, Math.floor(y), Math.floor(z) + 5), MobSpawnType.MOB_SUMMONED);
			if (entityToSpawn != null) {
				// The yaw is a random float in [0, 360).
				entityToSpawn.setYRot(world.getRandom().nextFloat() * 360F);
			}
		}
		if (world instanceof ServerLevel _level) {
			Entity entityToSpawn = ArtifactAgeModEntities.SHULKER_MATRIX.get().spawn(_level, BlockPos.containing(Math.floor(x) - 5, Math.floor(y), Math.floor(z) - 5), MobSpawnType.MOB_SUMMONED);
			if (entityToSpawn != null) {
				entityToSpawn.setYRot(world.getRandom().nextFloat() * 360F);
			}
		}
		// The remaining corners, (-5, +5) and (+5, -5), spawn from this task after the delay of 1.
		ArtifactAgeMod.queueServerWork(1, () -> {
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = ArtifactAgeModEntities.SHULKER_MATRIX.get().spawn(_level, BlockPos.containing(Math.floor(x) - 5, Math.floor(y), Math.floor(z) + 5), MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.setYRot(world.getRandom().nextFloat() * 360F);
				}
			}
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = ArtifactAgeModEntities.SHULKER_MATRIX.get().spawn(_level, BlockPos.containing(Math.floor(x) + 5, Math.floor(y), Math.floor(z) - 5), MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.setYRot(world.getRandom().nextFloat() * 360F);
				}
			}
		});
	}

	/**
	 * Server players report their game mode directly. On the client the mode comes from the
	 * connection's player list entry, and null is returned when that entry is missing or the
	 * entity is not a player.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return ((_serverPlayer.gameMode.getGameModeForPlayer()));
		else if (entity instanceof Player _player && _player.level().isClientSide()) {
			PlayerInfo _pi = Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId());
			if (_pi != null)
				return _pi.getGameMode();
		}
		return null;
	}
}
