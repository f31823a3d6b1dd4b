// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A concrete class here, where the real Registry is an interface.
 */
public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	/**
	 * A repeated id silently replaces the earlier entry here, where the real registry rejects
	 * duplicate keys.
	 */
	public Holder.Reference<T> register(ResourceLocation id, T value) {
		Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
		byLocation.put(id, holder);
		return holder;
	}

	@Nullable
	public T get(ResourceLocation id) {
		Holder.Reference<T> holder = byLocation.get(id);
		return holder == null ? null : holder.value();
	}

	@Nullable
	public ResourceLocation getKey(T value) {
		for (Holder.Reference<T> holder : byLocation.values())
			if (holder.value() == value)
				return holder.key().location();
		return null;
	}

	public int getId(T value) {
		return byLocation.values().stream().map(Holder::value).toList().indexOf(value);
	}

	public Set<ResourceLocation> keySet() {
		return byLocation.keySet();
	}

	@Override
	public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
		Holder.Reference<T> holder = byLocation.get(key.location());
		if (holder == null)
			throw new IllegalStateException("Missing element " + key);
		return holder;
	}

	@Override
	public Iterator<T> iterator() {
		return byLocation.values().stream().map(Holder::value).iterator();
	}
}
