/*
 * When use of the item finishes, a player gets a colored server-side chat message and a use
 * cooldown. The entity's current health and absorption are then stored in its synced player
 * variables.
 */
package quamevo.procedures;

import quamevo.network.ArtifactAgeModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TotemOfBinaryUseFinishProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal(("\u00A7b" + "[\u7CFB\u7EDF]\uFF1A\u5DF2\u5C06\u60A8\u7684\u751F\u547D\u503C\u4E0A\u4F20\u81F3\u4E91\u7AEF\uFF08\u7136\u800C\u5E76\u6CA1\u6709\uFF09")), false);
		// 100 ticks, about five seconds at the normal 20 ticks per second.
		if (entity instanceof Player _player)
			_player.getCooldowns().addCooldown(itemstack.getItem(), 100);
		{
			ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
			// Non-living entities store -1 here and non-players store 0 absorption. Each block
			// fetches, sets and syncs on its own, so two syncs go out.
			_vars.Health = entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1;
			_vars.syncPlayerVariables(entity);
		}
		{
			ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
			_vars.AbsorptionHealth = entity instanceof Player _player ? _player.getAbsorptionAmount() : 0;
			_vars.syncPlayerVariables(entity);
		}
	}
}
