// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.item;

public class ArmorMaterial {
}
