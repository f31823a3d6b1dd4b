// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent BLAZE_HURT = register("entity.blaze.hurt");
	public static final SoundEvent MACE_SMASH_GROUND_HEAVY = register("item.mace.smash_ground_heavy");

	private static SoundEvent register(String id) {
		return BuiltInRegistries.SOUND_EVENT.register(ResourceLocation.withDefaultNamespace(id), new SoundEvent(ResourceLocation.withDefaultNamespace(id))).value();
	}
}
