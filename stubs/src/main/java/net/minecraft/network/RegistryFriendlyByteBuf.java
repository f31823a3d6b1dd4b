// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;

/**
 * Values queue as objects, not bytes, so reads must match the order and type of writes.
 */
public class RegistryFriendlyByteBuf {
	private final Deque<Object> written = new ArrayDeque<>();
	private final RegistryAccess registryAccess;

	public RegistryFriendlyByteBuf(RegistryAccess registryAccess) {
		this.registryAccess = registryAccess;
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	public void writeNbt(CompoundTag tag) {
		written.add(tag.copy());
	}

	public CompoundTag readNbt() {
		return (CompoundTag) written.remove();
	}

	public void writeInt(int value) {
		written.add(value);
	}

	public int readInt() {
		return (Integer) written.remove();
	}
}
