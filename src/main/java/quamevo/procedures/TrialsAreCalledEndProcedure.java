/*
 * On a server level, spawns a SUMMON entity at the block containing the given entity and turns it
 * to a random yaw. It then removes the given entity, on the server side only. A null entity does
 * nothing.
 */
package quamevo.procedures;

import quamevo.init.ArtifactAgeModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public class TrialsAreCalledEndProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level) {
			Entity entityToSpawn = ArtifactAgeModEntities.SUMMON.get().spawn(_level, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()), MobSpawnType.MOB_SUMMONED);
			if (entityToSpawn != null) {
				// The yaw falls anywhere from 0 up to, but not including, 360 degrees.
				entityToSpawn.setYRot(world.getRandom().nextFloat() * 360F);
			}
		}
		if (!entity.level().isClientSide())
			entity.discard();
	}
}
