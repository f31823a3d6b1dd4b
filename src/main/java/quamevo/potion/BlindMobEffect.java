/*
 * Declares a harmful mob effect with a fixed color and no behavior.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BlindMobEffect extends MobEffect {
	public BlindMobEffect() {
		super(MobEffectCategory.HARMFUL, -16777216);
	}
}
