// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.entity.projectile.windcharge;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class WindCharge extends Entity {
	public WindCharge(EntityType<? extends WindCharge> type, Level level) {
		super(type, level);
	}
}
