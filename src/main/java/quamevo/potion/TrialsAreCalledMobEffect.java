/*
 * Declares a neutral mob effect with a fixed color and nothing overridden.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class TrialsAreCalledMobEffect extends MobEffect {
	public TrialsAreCalledMobEffect() {
		super(MobEffectCategory.NEUTRAL, -3407872);
	}
}
