/*
 * Defines an arrow projectile that reports the Shulker Machine Gun as its display item and adds
 * only a constructor, so its flight and hits come from AbstractArrow.
 */
package quamevo.entity;

import quamevo.init.ArtifactAgeModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShulkerMachineGunFightArrowEntity extends AbstractArrow implements ItemSupplier {
	public ShulkerMachineGunFightArrowEntity(EntityType<? extends ShulkerMachineGunFightArrowEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public ItemStack getItem() {
		// A fresh stack is built on every call.
		return new ItemStack(ArtifactAgeModItems.SHULKER_MACHINE_GUN.get());
	}
}
