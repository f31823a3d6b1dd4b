/*
 * Serves as a lifetime counter: TrackMumber rises by one per call, and once it has reached 600 it
 * is reset and the entity is removed on the server.
 */
package quamevo.procedures;

import quamevo.network.ArtifactAgeModVariables;

import net.minecraft.world.entity.Entity;

public class ShulkerMatrixTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Starting from 0, calls 1 to 600 raise the count to 600, so the 601st call removes the
		// entity.
		if ((entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).TrackMumber) >= 600) {
			{
				ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
				_vars.TrackMumber = 0;
				_vars.syncPlayerVariables(entity);
			}
			if (!entity.level().isClientSide())
				entity.discard();
		} else {
			{
				ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
				_vars.TrackMumber = (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).TrackMumber) + 1;
				_vars.syncPlayerVariables(entity);
			}
		}
	}
}
