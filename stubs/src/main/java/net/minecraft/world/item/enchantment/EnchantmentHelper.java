// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
	public static ItemEnchantments updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
		// Always edits ENCHANTMENTS; Minecraft uses STORED_ENCHANTMENTS for enchanted books.
		ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
		updater.accept(enchantments);
		ItemEnchantments result = enchantments.toImmutable();
		stack.set(DataComponents.ENCHANTMENTS, result);
		return result;
	}
}
