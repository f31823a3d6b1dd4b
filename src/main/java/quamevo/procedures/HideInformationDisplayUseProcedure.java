/*
 * Sets the entity's TAB player variable to true and syncs it. A null entity makes it return at
 * once.
 */
package quamevo.procedures;

import quamevo.network.ArtifactAgeModVariables;

import net.minecraft.world.entity.Entity;

public class HideInformationDisplayUseProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
			_vars.TAB = true;
			_vars.syncPlayerVariables(entity);
		}
	}
}
