/*
 * Declares a harmful mob effect with a fixed color that overrides nothing else.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CanNotTotemOfUndyingUseMobEffect extends MobEffect {
	public CanNotTotemOfUndyingUseMobEffect() {
		super(MobEffectCategory.HARMFUL, -3355444);
	}
}
