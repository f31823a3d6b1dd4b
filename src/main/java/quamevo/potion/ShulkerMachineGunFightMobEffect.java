/*
 * Declares a harmful mob effect with a fixed color and no behavior of its own.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ShulkerMachineGunFightMobEffect extends MobEffect {
	public ShulkerMachineGunFightMobEffect() {
		super(MobEffectCategory.HARMFUL, -6737152);
	}
}
