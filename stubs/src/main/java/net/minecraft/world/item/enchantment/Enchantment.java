// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
