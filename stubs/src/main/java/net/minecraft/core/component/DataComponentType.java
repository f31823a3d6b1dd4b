// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.core.component;

public class DataComponentType<T> {
}
