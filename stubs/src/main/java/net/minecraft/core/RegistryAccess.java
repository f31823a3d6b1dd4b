// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
	private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

	public RegistryAccess(Registry<?>... dataRegistries) {
		for (Registry<?> registry : dataRegistries)
			registries.put(registry.key(), registry);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
		Registry<?> registry = registries.getOrDefault(key, BuiltInRegistries.REGISTRY.get(key.location()));
		if (registry == null)
			throw new IllegalStateException("Missing registry: " + key);
		return (HolderLookup.RegistryLookup<T>) registry;
	}
}
