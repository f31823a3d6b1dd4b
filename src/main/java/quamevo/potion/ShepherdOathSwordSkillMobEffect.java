/*
 * Declares a beneficial mob effect whose color argument is -1 and which overrides nothing.
 */
package quamevo.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ShepherdOathSwordSkillMobEffect extends MobEffect {
	public ShepherdOathSwordSkillMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}
}
