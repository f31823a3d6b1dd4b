/*
 * Declares a harmful mob effect with a fixed color and nothing overridden.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FallHeavyMobEffect extends MobEffect {
	public FallHeavyMobEffect() {
		super(MobEffectCategory.HARMFUL, -10079488);
	}
}
