/*
 * Defines an epic item that stacks to 16 and is used by holding it for 32 ticks. When the hold
 * ends, it runs ShulkerMatrixUseFinishProcedure at the user's position with the stack. use starts
 * the hold, the game counts getUseDuration down, and finishUsingItem fires when the count reaches
 * zero.
 */
package quamevo.item;

import quamevo.procedures.ShulkerMatrixUseFinishProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class ShulkerMatrix1Item extends Item {
	public ShulkerMatrix1Item() {
		super(new Item.Properties().stacksTo(16).rarity(Rarity.EPIC));
	}

	@Override
	public int getUseDuration(ItemStack itemstack, LivingEntity livingEntity) {
		return 32;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
		// Without this call the item never enters the use state, so finishUsingItem would never
		// run.
		entity.startUsingItem(hand);
		return ar;
	}

	@Override
	public ItemStack finishUsingItem(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = super.finishUsingItem(itemstack, world, entity);
		ShulkerMatrixUseFinishProcedure.execute(world, entity.getX(), entity.getY(), entity.getZ(), entity, itemstack);
		return retval;
	}
}
