/*
 * Reads the Temperature double from a stack's custom data, returning 0 when there is no custom
 * data or no such key.
 */
package quamevo.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class IronRodTemperatureProcedure {
	public static double execute(ItemStack itemstack) {
		return itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("Temperature");
	}
}
