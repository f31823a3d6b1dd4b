// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.core;

import net.minecraft.util.Mth;

public record BlockPos(int getX, int getY, int getZ) {
	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
	}

	public BlockPos below() {
		return new BlockPos(getX, getY - 1, getZ);
	}

	public BlockPos relative(Direction direction) {
		return new BlockPos(getX + direction.stepX, getY + direction.stepY, getZ + direction.stepZ);
	}
}
