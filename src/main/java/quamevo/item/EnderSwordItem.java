/*
 * Defines an epic item with 2000 durability whose behavior comes from four procedures. hurtEnemy
 * runs the fight procedure after the base hit handling. inventoryTick runs one procedure every
 * tick in any slot and another only while the item is selected. The tooltip adds one line for each
 * newline-separated part of the text procedure's output.
 */
package quamevo.item;

import quamevo.procedures.EnderSwordFightProcedure;
import quamevo.procedures.EnderSwordItemTickProcedure;
import quamevo.procedures.EnderSwordTextProcedure;
import quamevo.procedures.EnderSwordTickProcedure;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class EnderSwordItem extends Item {
	public EnderSwordItem() {
		super(new Item.Properties().durability(2000).rarity(Rarity.EPIC));
	}

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.hurtEnemy(itemstack, entity, sourceentity);
		// The procedure receives the target's level and position, and the base result is returned
		// unchanged.
		EnderSwordFightProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity, sourceentity, itemstack);
		return retval;
	}

	@Override
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
		super.appendHoverText(itemstack, context, list, flag);
		for (String line : EnderSwordTextProcedure.execute().split("\n"))
			list.add(Component.literal(line));
	}

	@Override
	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemstack, world, entity, slot, selected);
		EnderSwordItemTickProcedure.execute(world, entity);
		// selected is true only for the chosen hotbar slot, so this call stops when the player
		// switches items.
		if (selected)
			EnderSwordTickProcedure.execute(entity);
	}
}
