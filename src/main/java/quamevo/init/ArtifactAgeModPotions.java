/*
 * Registers the fall_heavy potion, which carries the mod's fall heavy effect.
 */
package quamevo.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ArtifactAgeModPotions {
	public static final DeferredRegister<Potion> REGISTRY = DeferredRegister.create(Registries.POTION, "quamevo");
	/**
	 * 3600 ticks is three minutes at 20 ticks per second. Amplifier 1 shows as level II, the
	 * effect is not ambient, and its particles are visible.
	 */
	public static final DeferredHolder<Potion, Potion> FALL_HEAVY = REGISTRY.register("fall_heavy", () -> new Potion(new MobEffectInstance(ArtifactAgeModMobEffects.FALL_HEAVY, 3600, 1, false, true)));
}
