/*
 * Plays the totem activation animation on the client when a holder's health has fallen to about
 * zero while it holds the totem item. It also slowly self-repairs the passed stack by keeping a
 * call counter in that stack's custom data.
 */
package quamevo.procedures;

import quamevo.init.ArtifactAgeModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.LevelAccessor;

public class TotemOfBinaryFlashProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// A non-living entity reads as -1 and so passes this test, but its hands read as empty
		// below, so nothing is shown.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1) <= 0.01) {
			// The main hand is checked first, and the offhand only when the main hand lacks the
			// totem. Either way the animation shows the passed stack, not the hand item.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)).getItem() == ArtifactAgeModItems.TOTEM_OF_BINARY.get()) {
				if (world.isClientSide())
					Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
			} else if (((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY)).getItem() == ArtifactAgeModItems.TOTEM_OF_BINARY.get()) {
				if (world.isClientSide())
					Minecraft.getInstance().gameRenderer.displayItemActivation(itemstack);
			}
		}
		// Counts up on every call and repairs one point of damage once the counter reaches 3600
		if (((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("ItemFix"))) >= 3600) {
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> {
				tag.putDouble("ItemFix", (0));
			});
			itemstack.setDamageValue(itemstack.getDamageValue() - 1);
		} else {
			CustomData.update(DataComponents.CUSTOM_DATA, itemstack, tag -> {
				// The counter is read again inside the update and written back plus one. This
				// takes 3600 increments before the reset branch runs, so one repair lands on every
				// 3601st call.
				tag.putDouble("ItemFix", ((((itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("ItemFix"))) + 1)));
			});
		}
	}
}
