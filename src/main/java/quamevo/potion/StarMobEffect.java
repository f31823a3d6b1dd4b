/*
 * Declares a beneficial mob effect with a fixed color and no behavior.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class StarMobEffect extends MobEffect {
	public StarMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -256);
	}
}
