/*
 * Declares a beneficial mob effect with a fixed color and nothing overridden.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FallCurseMobEffect extends MobEffect {
	public FallCurseMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -3355393);
	}
}
