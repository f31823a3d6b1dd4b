/*
 * Defines an epic item with 1000 durability. After the base hit logic it passes the target, the
 * attacker, the stack and the target's position to FireMaceFightProcedure, and it keeps the base
 * return value.
 */
package quamevo.item;

import quamevo.procedures.FireMaceFightProcedure;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class FireMaceItem extends Item {
	public FireMaceItem() {
		super(new Item.Properties().durability(1000).rarity(Rarity.EPIC));
	}

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		boolean retval = super.hurtEnemy(itemstack, entity, sourceentity);
		FireMaceFightProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity, sourceentity, itemstack);
		return retval;
	}
}
