// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
	public final List<ItemStack> itemActivations = new ArrayList<>();

	/**
	 * Only records the stack; no animation.
	 */
	public void displayItemActivation(ItemStack stack) {
		itemActivations.add(stack);
	}
}
