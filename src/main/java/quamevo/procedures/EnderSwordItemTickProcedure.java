/*
 * Counts calls made while the entity is in water, rain or a bubble column, using the InWater
 * player variable. When the count has already reached 20, it resets to 0 and deals 1–3 random
 * IN_WALL damage, so damage lands every 21st wet call. Leaving the water does not reset the count.
 */
package quamevo.procedures;

import quamevo.network.ArtifactAgeModVariables;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class EnderSwordItemTickProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null) return;
		//在水中、雨中或气泡柱中时累计计数
		if ((entity.isInWaterRainOrBubble())) {
			if ((((entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES)).InWater)) >= 20) {
				//计数达到20后重置计数，并受到1-3点随机伤害
				{
					ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					_vars.InWater = 0;
					_vars.syncPlayerVariables(entity);
				}
				// Mth.nextInt is inclusive of both bounds, so the damage is 1, 2 or 3.
				entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.IN_WALL)), Mth.nextInt(RandomSource.create(), 1, 3));
			} else {
				{
					ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					_vars.InWater = 1 + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES)).InWater;
					_vars.syncPlayerVariables(entity);
				}
			}
		}
	}
}
