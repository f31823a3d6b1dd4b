/*
 * Declares a beneficial mob effect with a fixed color and no overridden methods.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class EvokerFangImmuneMobEffect extends MobEffect {
	public EvokerFangImmuneMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -6710887);
	}
}
