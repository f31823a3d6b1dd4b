/*
 * Declares a beneficial mob effect with a fixed color and no tick behavior of its own.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class AttackEnhancementMobEffect extends MobEffect {
	public AttackEnhancementMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -6750004);
	}
}
