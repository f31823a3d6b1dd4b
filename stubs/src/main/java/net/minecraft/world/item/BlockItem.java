// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

/**
 * useOn always puts the block beside the clicked face and shrinks the stack, with none of
 * Minecraft's placement checks.
 */
public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.block = block;
		block.item = this;
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		context.getLevel().setBlockAndUpdate(context.getClickedPos().relative(context.getClickedFace()), block.defaultBlockState());
		context.getItemInHand().shrink(1);
		return InteractionResult.SUCCESS;
	}
}
