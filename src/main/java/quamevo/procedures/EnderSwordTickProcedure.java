/*
 * Each call made while sneaking adds one to GetEnderSwordUse. Once the count reaches 30 and
 * EnderSwordCD is false, it resets the counter, sets AttackEnhancement, shows an action-bar notice
 * and applies the ATTACK_ENHANCEMENT effect, which EnderSwordFightProcedure later uses up.
 * Releasing sneak does not reset the counter, and it keeps growing during the cooldown.
 */
package quamevo.procedures;

import quamevo.init.ArtifactAgeModMobEffects;
import quamevo.network.ArtifactAgeModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class EnderSwordTickProcedure {
    public static void execute(Entity entity) {
        if (entity == null) return;
        if ((entity.isShiftKeyDown())) {
            {
                ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
                _vars.GetEnderSwordUse = 1 + (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES)).GetEnderSwordUse;
                _vars.syncPlayerVariables(entity);
            }
        }
        // Because counting continues while the cooldown is active, a counter of 30 or more
        // triggers the enhancement on the first call after EnderSwordCD clears.
        if (!((((entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES)).EnderSwordCD)) == true) && (((entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES)).GetEnderSwordUse)) >= 30) {
            {
                ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
                _vars.GetEnderSwordUse = 0;
                _vars.syncPlayerVariables(entity);
            }
            //提示玩家普攻已强化
            if (entity instanceof Player _player && !_player.level().isClientSide())
                _player.displayClientMessage(Component.literal("\u00A75普攻已强化！"), true);
            {
                ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
                _vars.AttackEnhancement = true;
                _vars.syncPlayerVariables(entity);
            }
            //给玩家永久attack_enhancement效果
            if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
                _entity.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.ATTACK_ENHANCEMENT, Integer.MAX_VALUE, 1));
        }
    }
}
