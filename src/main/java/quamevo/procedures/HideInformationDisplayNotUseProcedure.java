/*
 * Sets the entity's TAB player variable to false and syncs the change, and it ignores a null
 * entity. HideInformationDisplayUseProcedure sets the same variable to true.
 */
package quamevo.procedures;

import quamevo.network.ArtifactAgeModVariables;

import net.minecraft.world.entity.Entity;

public class HideInformationDisplayNotUseProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
			_vars.TAB = false;
			_vars.syncPlayerVariables(entity);
		}
	}
}
