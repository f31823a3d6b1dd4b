/*
 * Right-clicking with a crimson crystal shard in the main hand uses up one shard unless the player
 * is in creative mode. It strikes visual-only lightning at the block, then over several server
 * ticks builds a column of wax particles up from the block. Last, it runs the summon procedure six
 * blocks higher. Each queued callback schedules the next, and all of them reuse the captured
 * world, coordinates and entity. Game mode comes from the server player or, on a client, from the
 * connection's player list.
 */
package quamevo.procedures;

import quamevo.ArtifactAgeMod;
import quamevo.init.ArtifactAgeModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class TrialsBeaconRightClickProcedure {
	/**
	 * x, y and z are taken as block coordinates. The particles add 0.5 to x and z to centre on the
	 * block.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == (ArtifactAgeModItems.CRIMSON_CRYSTAL_SHARD.get()))) {
			// getEntityGameType returns null for non-players and for players with no client list
			// entry. Null is not CREATIVE, so those cases still lose a shard.
			if (!(getEntityGameType(entity) == GameType.CREATIVE)) {
				(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).shrink(1);
			}
			// Lightning spawns only on a server level, and visual-only mode keeps it from damaging
			// entities or starting fire.
			if (world instanceof ServerLevel _level) {
				LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level);
				// atBottomCenterOf places the bolt at the bottom centre of the containing block,
				// so 4.7, 64.2, -3.1 becomes 4.5, 64, -3.5.
				entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)));
				entityToSpawn.setVisualOnly(true);
				_level.addFreshEntity(entityToSpawn);
			}
			// Particle column rises half a block per step, then the summon happens at the top
			ArtifactAgeMod.queueServerWork(10, () -> {
				// The first burst sits at the block's base, 10 ticks after the click. Each burst
				// sends 15 WAX_ON and 15 WAX_OFF particles with zero spread and speed 1.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 0d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 0d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
				// Each further step waits 2 ticks and raises the burst by 0.5. That gives 13
				// bursts from y to y+6, spanning ticks 10 through 34.
				ArtifactAgeMod.queueServerWork(2, () -> {
					// The world is tested for ServerLevel again in every callback; where the test
					// fails, that callback sends no particles.
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 0.5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 0.5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
					ArtifactAgeMod.queueServerWork(2, () -> {
						if (world instanceof ServerLevel _level)
							_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 1d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
						if (world instanceof ServerLevel _level)
							_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 1d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
						ArtifactAgeMod.queueServerWork(2, () -> {
							if (world instanceof ServerLevel _level)
								_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 1.5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
							if (world instanceof ServerLevel _level)
								_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 1.5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
							ArtifactAgeMod.queueServerWork(2, () -> {
								if (world instanceof ServerLevel _level)
									_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 2d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
								if (world instanceof ServerLevel _level)
									_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 2d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
								ArtifactAgeMod.queueServerWork(2, () -> {
									if (world instanceof ServerLevel _level)
										_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 2.5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
									if (world instanceof ServerLevel _level)
										_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 2.5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
									ArtifactAgeMod.queueServerWork(2, () -> {
										if (world instanceof ServerLevel _level)
											_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 3d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
										if (world instanceof ServerLevel _level)
											_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 3d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
										ArtifactAgeMod.queueServerWork(2, () -> {
											if (world instanceof ServerLevel _level)
												_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 3.5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
											if (world instanceof ServerLevel _level)
												_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 3.5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
											ArtifactAgeMod.queueServerWork(2, () -> {
												if (world instanceof ServerLevel _level)
													_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 4d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
												if (world instanceof ServerLevel _level)
													_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 4d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
												ArtifactAgeMod.queueServerWork(2, () -> {
													if (world instanceof ServerLevel _level)
														_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 4.5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
													if (world instanceof ServerLevel _level)
														_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 4.5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
													ArtifactAgeMod.queueServerWork(2, () -> {
														if (world instanceof ServerLevel _level)
															_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
														if (world instanceof ServerLevel _level)
															_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
														ArtifactAgeMod.queueServerWork(2, () -> {
															if (world instanceof ServerLevel _level)
																_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 5.5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
															if (world instanceof ServerLevel _level)
																_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 5.5d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
															ArtifactAgeMod.queueServerWork(2, () -> {
																if (world instanceof ServerLevel _level)
																	_level.sendParticles(ParticleTypes.WAX_ON, (x + 0.5d), (y + 6d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
																if (world instanceof ServerLevel _level)
																	_level.sendParticles(ParticleTypes.WAX_OFF, (x + 0.5d), (y + 6d), (z + 0.5d), 15, 0d, 0d, 0d, 1);
																// Runs at tick 34 at the last burst's height, using
																// the plain x and z rather than the centred ones. It
																// is not guarded by the ServerLevel test.
																TrialsBeaconSummonProcedure.execute(world, x, (y + 6), z, entity);
															});
														});
													});
												});
											});
										});
									});
								});
							});
						});
					});
				});
			});
		}
	}

	/**
	 * Returns the server-side game mode for a server player, the player-list mode for a player on
	 * a client level, and null for anything else.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer serverPlayer)
			return serverPlayer.gameMode.getGameModeForPlayer();
		else if (entity.level().isClientSide() && entity instanceof Player _ent)
			return getClientGameType(_ent);
		return null;
	}

	private static GameType getClientGameType(Player player) {
		// Looks the player up by profile id in the client connection's player list. The entry can
		// be absent, which gives null.
		PlayerInfo playerInfo = Minecraft.getInstance().getConnection().getPlayerInfo(player.getGameProfile().getId());
		return playerInfo != null ? playerInfo.getGameMode() : null;
	}
}
