/*
 * Defines an arrow projectile that reports the Shepherd Oath Sword as its display item and adds
 * only a constructor, so its flight and hits come from AbstractArrow.
 */
package quamevo.entity;

import quamevo.init.ArtifactAgeModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShepherdOathSwordArrowEntity extends AbstractArrow implements ItemSupplier {
	public ShepherdOathSwordArrowEntity(EntityType<? extends ShepherdOathSwordArrowEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public ItemStack getItem() {
		// A new stack is built on every call.
		return new ItemStack(ArtifactAgeModItems.SHEPHERD_OATH_SWORD.get());
	}
}
