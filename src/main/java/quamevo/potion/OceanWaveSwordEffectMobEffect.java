/*
 * Declares a beneficial mob effect with a fixed color and no behavior of its own.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class OceanWaveSwordEffectMobEffect extends MobEffect {
	public OceanWaveSwordEffectMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -16737793);
	}
}
