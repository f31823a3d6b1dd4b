/*
 * Defines an epic item with 100 durability that is held in use for 32 ticks and then runs
 * TotemOfBinaryUseFinishProcedure with the user and the stack. While it sits in an inventory,
 * TotemOfBinaryFlashProcedure runs every tick whatever the slot. Its tooltip adds one line for
 * each newline-separated part of TotemOfBinaryTextProcedure's text.
 */
package quamevo.item;

import quamevo.procedures.TotemOfBinaryFlashProcedure;
import quamevo.procedures.TotemOfBinaryTextProcedure;
import quamevo.procedures.TotemOfBinaryUseFinishProcedure;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class TotemOfBinaryItem extends Item {
	public TotemOfBinaryItem() {
		super(new Item.Properties().durability(100).rarity(Rarity.EPIC));
	}

	@Override
	public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
		return 32;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
		// Starting use here is what lets the 32-tick count run down to finishUsingItem, and the
		// base result is returned as is.
		entity.startUsingItem(hand);
		return ar;
	}

	@Override
	public ItemStack finishUsingItem(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = super.finishUsingItem(itemstack, world, entity);
		// The procedure gets the stack after the base method has handled it.
		TotemOfBinaryUseFinishProcedure.execute(entity, itemstack);
		return retval;
	}

	@Override
	public void appendHoverText(ItemStack itemstack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
		super.appendHoverText(itemstack, context, list, flag);
		for (String line : TotemOfBinaryTextProcedure.execute().split("\n"))
			list.add(Component.literal(line));
	}

	@Override
	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemstack, world, entity, slot, selected);
		// Unlike the sword's selected-only branch, this fires on every tick in every slot, whether
		// or not the item is selected.
		TotemOfBinaryFlashProcedure.execute(world, entity, itemstack);
	}
}
