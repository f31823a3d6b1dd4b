// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * Array-backed 41-slot inventory; setChanged does nothing here, while Minecraft's counts each
 * change.
 */
public class Inventory {
	public static final int SLOT_OFFHAND = 40;
	private final ItemStack[] slots = new ItemStack[41];
	public final Player player;
	public int selected;

	public Inventory(Player player) {
		this.player = player;
		Arrays.fill(slots, ItemStack.EMPTY);
	}

	public int getContainerSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack stack) {
		slots[slot] = stack;
	}

	public void setChanged() {
	}

	public void tick() {
		for (int i = 0; i < slots.length; i++) {
			int index = i < 36 ? i : i < 40 ? i - 36 : 0;
			if (!slots[i].isEmpty())
				slots[i].inventoryTick(player.level(), player, index, selected == index);
		}
	}
}
