// Host stand-in (Minecraft/NeoForge) for this mod.
package net.neoforged.neoforge.capabilities;

public final class EntityCapability<T, C> {
}
