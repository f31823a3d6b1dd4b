// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.item;

public interface TooltipFlag {
	TooltipFlag NORMAL = new TooltipFlag() {
	};
}
