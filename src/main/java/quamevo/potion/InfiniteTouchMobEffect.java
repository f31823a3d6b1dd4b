/*
 * Declares a beneficial mob effect with a fixed color and no overridden methods.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class InfiniteTouchMobEffect extends MobEffect {
	public InfiniteTouchMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -16711681);
	}
}
