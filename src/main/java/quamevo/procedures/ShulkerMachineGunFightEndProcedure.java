/*
 * Finishes an area attack centred on an entity. Unless the entity is itself the nearest player at
 * its own position, it flags itself with "boom" and sets off particles and a sound. After a delay
 * of 20 queued through ArtifactAgeMod.queueServerWork, it damages and applies effects to
 * everything in three crossing 16-block boxes, then draws matching particle rays. The six Repeat
 * counters in the entity's PLAYER_VARIABLES attachment are shared state: the delayed task zeroes
 * them, and the ray loop steps them out by 0.5 per pass and reads them back as particle offsets.
 * findEntityInWorldRange serves both the player check and the nearest-ShulkerMatrixEntity checks.
 */
package quamevo.procedures;

import quamevo.ArtifactAgeMod;
import quamevo.entity.ShulkerMatrixEntity;
import quamevo.init.ArtifactAgeModMobEffects;
import quamevo.network.ArtifactAgeModVariables;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ShulkerMachineGunFightEndProcedure {
	/**
	 * x, y and z only place the first particles and the sound. Every box, ray and lookup after
	 * them is measured from the entity's own position, read again when the delayed task runs, so
	 * an entity that has moved carries the blast with it.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Weightlessness lasts 29 ticks at amplifier 1 and is skipped for entities already set to
		// no gravity. The server-side check keeps the effect from being added on the client copy.
		if ((!entity.isNoGravity()) && entity instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
			_livingEntity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.WEIGHTLESSNESS, 29, 1));
		// AABB.ofSize with 0.01 gives a box reaching 0.005 each way, so this finds the player
		// whose bounding box holds the entity's position. The blast is skipped only when that
		// player is the entity itself, and it still runs when no player is found and null is
		// compared.
		if (entity != findEntityInWorldRange(world, Player.class, entity.getX(), entity.getY(), entity.getZ(), 0.01)) {
			// Nothing in this procedure reads the flag back.
			entity.getPersistentData().putBoolean("boom", true);
			// Three bursts of 125 particles each, spread up to 3 blocks per axis at speed 1, sent
			// only from the server.
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.INSTANT_EFFECT, x, y, z, 125, 3, 3, 3, 1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.WAX_OFF, x, y, z, 125, 3, 3, 3, 1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 125, 3, 3, 3, 1);
			// Passing null as the player on the server sends the sound to everyone nearby, while
			// the client branch plays it only locally. A volume of 9 makes it carry much further
			// than a volume of 1.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(x, y, z), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.blaze.hurt")), SoundSource.VOICE, 9, 9);
				} else {
					_level.playLocalSound(x, y, z, BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("entity.blaze.hurt")), SoundSource.VOICE, 9, 9, false);
				}
			}
			// Everything in this task runs after the delay of 20 and reads the entity's state at
			// that moment, not at the call.
			ArtifactAgeMod.queueServerWork(20, () -> {
				{
					// The counters are zeroed first because the ray loop starts from whatever they
					// hold. Leftovers of ±8.5 from an earlier run would start the rays outside the
					// damage boxes. Each field is synced on its own.
					ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					_vars.Repeat = 0;
					_vars.syncPlayerVariables(entity);
				}
				{
					ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					_vars.RepeatY2 = 0;
					_vars.syncPlayerVariables(entity);
				}
				{
					ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					_vars.RepeatZ1 = 0;
					_vars.syncPlayerVariables(entity);
				}
				{
					ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					_vars.RepeatZ2 = 0;
					_vars.syncPlayerVariables(entity);
				}
				{
					ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					_vars.RepeatX1 = 0;
					_vars.syncPlayerVariables(entity);
				}
				{
					ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					_vars.RepeatX2 = 0;
					_vars.syncPlayerVariables(entity);
				}
				// This is the vertical box: 2 wide, 16 tall and 2 deep. A null exclusion returns
				// every entity in it, the caster included, so the caster is hurt too. Anything
				// near the centre lies in all three boxes and is processed once per box.
				for (Entity entityiterator : world.getEntities(null, new AABB(entity.getX() + 1, entity.getY() + 8, entity.getZ() + 1, entity.getX() - 1, entity.getY() - 8, entity.getZ() - 1))) {
					// Mth.nextInt is inclusive at both ends, so each hit deals 3, 4 or 5 damage,
					// drawn from a new RandomSource and typed as a player attack.
					entityiterator.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), Mth.nextInt(RandomSource.create(), 3, 5));
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 15, 1, 1, 1, 1);
					// Every entity in the box except the caster gets the fight effect for 10
					// ticks.
					if (entity != entityiterator) {
						if (entityiterator instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
							_livingEntity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT, 10, 1));
					}
					if ((!entityiterator.isNoGravity()) && entityiterator instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
						_livingEntity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.WEIGHTLESSNESS, 29, 1));
					// The fight effect is added again when the caster is the nearest
					// ShulkerMatrixEntity within 0.5 blocks each way of this entity. For the
					// caster's own entry, this is the only path to the effect inside the loop,
					// since the check above excludes it.
					if (entity == findEntityInWorldRange(world, ShulkerMatrixEntity.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1)) {
						if (entityiterator instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
							_livingEntity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT, 10, 1));
					}
				}
				// Same steps along the X axis, in a box 16 long and 2 by 2 across.
				for (Entity entityiterator : world.getEntities(null, new AABB(entity.getX() + 8, entity.getY() + 1, entity.getZ() + 1, entity.getX() - 8, entity.getY() - 1, entity.getZ() - 1))) {
					entityiterator.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), Mth.nextInt(RandomSource.create(), 3, 5));
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 15, 1, 1, 1, 1);
					if (entity != entityiterator) {
						if (entityiterator instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
							_livingEntity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT, 10, 1));
					}
					if ((!entityiterator.isNoGravity()) && entityiterator instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
						_livingEntity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.WEIGHTLESSNESS, 29, 1));
					if (entity == findEntityInWorldRange(world, ShulkerMatrixEntity.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1)) {
						if (entityiterator instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
							_livingEntity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT, 10, 1));
					}
				}
				// Same steps along the Z axis, in a box 16 long and 2 by 2 across.
				for (Entity entityiterator : world.getEntities(null, new AABB(entity.getX() + 1, entity.getY() + 1, entity.getZ() + 8, entity.getX() - 1, entity.getY() - 1, entity.getZ() - 8))) {
					entityiterator.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), Mth.nextInt(RandomSource.create(), 3, 5));
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 15, 1, 1, 1, 1);
					if (entity != entityiterator) {
						if (entityiterator instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
							_livingEntity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT, 10, 1));
					}
					if ((!entityiterator.isNoGravity()) && entityiterator instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
						_livingEntity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.WEIGHTLESSNESS, 29, 1));
					if (entity == findEntityInWorldRange(world, ShulkerMatrixEntity.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1)) {
						if (entityiterator instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
							_livingEntity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT, 10, 1));
					}
				}
				// The caster gets the fight effect directly when it is the nearest
				// ShulkerMatrixEntity at its own position.
				if (entity == findEntityInWorldRange(world, ShulkerMatrixEntity.class, entity.getX(), entity.getY(), entity.getZ(), 1)) {
					if (entity instanceof LivingEntity _livingEntity && !_livingEntity.level().isClientSide())
						_livingEntity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT, 10, 1));
				}
				// Draws six particle rays outward along the axes, one step of 0.5 per iteration
				for (int index0 = 0; index0 < 17; index0++) {
					// On pass k (0 to 16) the offsets are ±0.5k, so the rays reach 8 blocks,
					// matching the damage boxes. All 17 passes run in the same task, so each ray
					// appears at once, with 5 particles per point and no spread.
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.WAX_ON, entity.getX(), entity.getY() + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).Repeat), entity.getZ(), 5, 0, 0, 0, 1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.WAX_ON, entity.getX(), entity.getY() + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatY2), entity.getZ(), 5, 0, 0, 0, 1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.WAX_ON, entity.getX() + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatX1), entity.getY(), entity.getZ(), 5, 0, 0, 0, 1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.WAX_ON, entity.getX() + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatX2), entity.getY(), entity.getZ(), 5, 0, 0, 0, 1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.WAX_ON, entity.getX(), entity.getY(), entity.getZ() + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatZ1), 5, 0, 0, 0, 1);
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.WAX_ON, entity.getX(), entity.getY(), entity.getZ() + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatZ2), 5, 0, 0, 0, 1);
					{
						// Repeat, RepeatX1 and RepeatZ1 go negative while RepeatY2, RepeatX2 and
						// RepeatZ2 go positive, giving one ray in each direction per axis. After
						// the last pass the counters stay at ±8.5 until the next reset.
						ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
						_vars.Repeat = (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).Repeat) - 0.5;
						_vars.syncPlayerVariables(entity);
					}
					{
						ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
						_vars.RepeatY2 = (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatY2) + 0.5;
						_vars.syncPlayerVariables(entity);
					}
					{
						ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
						_vars.RepeatX1 = (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatX1) - 0.5;
						_vars.syncPlayerVariables(entity);
					}
					{
						ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
						_vars.RepeatX2 = (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatX2) + 0.5;
						_vars.syncPlayerVariables(entity);
					}
					{
						ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
						_vars.RepeatZ1 = (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatZ1) - 0.5;
						_vars.syncPlayerVariables(entity);
					}
					{
						ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
						_vars.RepeatZ2 = (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatZ2) + 0.5;
						_vars.syncPlayerVariables(entity);
					}
				}
			});
		}
	}

	/**
	 * AABB.ofSize takes full widths, so a range of 1 searches 0.5 blocks each way of the point.
	 * Any entity whose bounding box touches that box counts, sorted by squared distance from the
	 * point. The nearest is returned, or null when there is none.
	 */
	private static Entity findEntityInWorldRange(LevelAccessor world, Class<? extends Entity> entityClass, double x, double y, double z, double range) {
		return world.getEntitiesOfClass(entityClass, AABB.ofSize(new Vec3(x, y, z), range, range, range), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.distanceToSqr(x, y, z))).findFirst().orElse(null);
	}
}
