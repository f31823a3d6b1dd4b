/*
 * Declares a harmful mob effect with a fixed color and no overridden behavior.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ShulkerMachineGunFightUpMobEffect extends MobEffect {
	public ShulkerMachineGunFightUpMobEffect() {
		super(MobEffectCategory.HARMFUL, -6737050);
	}
}
