/*
 * Defines a pathfinding mob with 10 maximum health and 0.3 movement speed that runs
 * TrialsBeaconSummoningEffectBirthProcedure on itself once its spawn is finalized, so the
 * procedure fires for spawns that pass through finalizeSpawn, such as EntityType.spawn.
 */
package quamevo.entity;

import quamevo.procedures.TrialsBeaconSummoningEffectBirthProcedure;

import javax.annotation.Nullable;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class TrialsBeaconSummoningEffectEntity extends PathfinderMob {
	public TrialsBeaconSummoningEffectEntity(EntityType<TrialsBeaconSummoningEffectEntity> type, Level world) {
		super(type, world);
	}

	/**
	 * ArtifactAgeModEntities.registerAttributes builds this result and registers it for the type.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.3);
		builder = builder.add(Attributes.MAX_HEALTH, 10);
		return builder;
	}

	@Override
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata) {
		// The parent runs first so that the base spawn setup is done before the procedure runs,
		// and the parent's group data is returned unchanged.
		SpawnGroupData retval = super.finalizeSpawn(world, difficulty, reason, livingdata);
		TrialsBeaconSummoningEffectBirthProcedure.execute(world, this);
		return retval;
	}
}
