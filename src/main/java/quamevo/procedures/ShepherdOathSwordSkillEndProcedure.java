/*
 * Resets the entity's Wolf and WolfDie player variables to zero, syncing after each write, so two
 * sync calls are made. A null entity is skipped.
 */
package quamevo.procedures;

import quamevo.network.ArtifactAgeModVariables;

import net.minecraft.world.entity.Entity;

public class ShepherdOathSwordSkillEndProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
			_vars.Wolf = 0;
			_vars.syncPlayerVariables(entity);
		}
		{
			ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
			_vars.WolfDie = 0;
			_vars.syncPlayerVariables(entity);
		}
	}
}
