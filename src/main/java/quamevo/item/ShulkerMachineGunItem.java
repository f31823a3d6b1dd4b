/*
 * Defines an epic item with 1000 durability. After the base tooltip, it adds one literal line for
 * each newline-separated part of the text procedure's string.
 */
package quamevo.item;

import quamevo.procedures.ShulkerMachineGunTextProcedure;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;

public class ShulkerMachineGunItem extends Item {
	public ShulkerMachineGunItem() {
		super(new Item.Properties().durability(1000).rarity(Rarity.EPIC));
	}

	@Override
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
		super.appendHoverText(itemstack, context, list, flag);
		// An empty string still gives one empty line, because split then returns the whole string
		// as a single part.
		for (String line : ShulkerMachineGunTextProcedure.execute().split("\n"))
			list.add(Component.literal(line));
	}
}
