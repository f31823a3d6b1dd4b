/*
 * Declares a harmful mob effect with its color set and nothing overridden.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ClaimFailsMobEffect extends MobEffect {
	public ClaimFailsMobEffect() {
		super(MobEffectCategory.HARMFUL, -10066330);
	}
}
