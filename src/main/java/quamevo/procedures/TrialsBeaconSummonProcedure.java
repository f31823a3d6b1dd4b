/*
 * Spawns a TRIALS_BEACON_SUMMONING_EFFECT entity at the block containing x, y, z with a random
 * yaw, on server levels only. A null entity stops it first.
 */
package quamevo.procedures;

import quamevo.init.ArtifactAgeModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public class TrialsBeaconSummonProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level) {
			// EntityType.spawn runs the new mob's finalizeSpawn, which in turn fires its birth
			// procedure.
			Entity entityToSpawn = ArtifactAgeModEntities.TRIALS_BEACON_SUMMONING_EFFECT.get().spawn(_level, BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED);
			if (entityToSpawn != null) {
				entityToSpawn.setYRot(world.getRandom().nextFloat() * 360F);
			}
		}
	}
}
