/*
 * Declares a neutral effect that switches off gravity for an entity once the effect starts, and
 * this class never turns it back on.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class WeightlessnessMobEffect extends MobEffect {
	public WeightlessnessMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		entity.setNoGravity(true);
	}
}
