// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.entity.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private int health = 5;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		health = (int) (health - amount);
		if (health <= 0)
			discard();
		return true;
	}
}
