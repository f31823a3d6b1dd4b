/*
 * Declares a neutral mob effect with a fixed color and no overridden behavior.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class OceanWaveSwordCDMobEffect extends MobEffect {
	public OceanWaveSwordCDMobEffect() {
		super(MobEffectCategory.NEUTRAL, -16750951);
	}
}
