/*
 * Forwards a non-null entity to ReachEndProcedure and does nothing else.
 */
package quamevo.procedures;

import net.minecraft.world.entity.Entity;

public class InfiniteTouchEndProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		ReachEndProcedure.execute(entity);
	}
}
