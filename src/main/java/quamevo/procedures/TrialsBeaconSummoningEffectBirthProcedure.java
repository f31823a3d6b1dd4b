/*
 * Moves the entity downward in 17 small hops within one call, scattering wax particles at each
 * hop, then gives it a short hidden effect 15 ticks later. The vertical step and two random
 * horizontal steps are first stored in the entity's synced player variables. The loop reads them
 * back on every hop, so all hops share the same step.
 */
package quamevo.procedures;

import quamevo.ArtifactAgeMod;
import quamevo.init.ArtifactAgeModMobEffects;
import quamevo.network.ArtifactAgeModVariables;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class TrialsBeaconSummoningEffectBirthProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
			// Each hop lowers the entity by 0.25, so the 17 hops drop it 4.25 blocks in total.
			_vars.Repeat = 0 - 0.25d;
			_vars.syncPlayerVariables(entity);
		}
		{
			ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
			// Horizontal steps fall in [-0.5, 0.5). With a step of 0.3, the 17 hops move the
			// entity 5.1 blocks along x.
			_vars.RepeatX1 = Mth.nextDouble(RandomSource.create(), -0.5, 0.5);
			_vars.syncPlayerVariables(entity);
		}
		{
			ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
			_vars.RepeatZ1 = Mth.nextDouble(RandomSource.create(), -0.5, 0.5);
			_vars.syncPlayerVariables(entity);
		}
		// 16 + 1 gives 17 iterations. Each one teleports from where the previous hop left the
		// entity, so the offsets add up.
		for (int index0 = 0; index0 < 16 + 1; index0++) {
			{
				Entity _ent = entity;
				_ent.teleportTo(
						(entity.getX() + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatX1)),
						(entity.getY() + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).Repeat)),
						(entity.getZ() + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatZ1)));
				// A server player's connection is sent the new position with its current rotation,
				// so the client follows.
				if (_ent instanceof ServerPlayer _serverPlayer)
					_serverPlayer.connection.teleport(_ent.getX(), _ent.getY(), _ent.getZ(), _ent.getYRot(), _ent.getXRot());
			}
			// Three bursts of 5 particles each mark the step along one axis at a time, measured
			// from the new position.
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.WAX_ON, (entity.getX()), (entity.getY() + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).Repeat)), (entity.getZ()), 5, 0, 0, 0, 1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.WAX_ON, (entity.getX() + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatX1)), (entity.getY()), (entity.getZ()), 5, 0, 0, 0,
						1);
			if (world instanceof ServerLevel _level)
				_level.sendParticles(ParticleTypes.WAX_ON, (entity.getX()), (entity.getY()), (entity.getZ() + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatZ1)), 5, 0, 0, 0,
						1);
		}
		// After 15 ticks, adds the effect for 5 ticks at amplifier 1, with ambient off and
		// particles hidden.
		ArtifactAgeMod.queueServerWork(15, () -> {
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.TRIALS_ARE_CALLED, 5, 1, false, false));
		});
	}
}
