// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.damagesource;

public class DamageType {
}
