// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Each block has one fixed state; asItem reads the item a BlockItem links in its constructor.
 */
public class Block extends BlockBehaviour implements ItemLike {
	private final BlockState defaultBlockState = new BlockState(this);
	public BlockItem item;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
	}

	public static int getId(BlockState state) {
		return BuiltInRegistries.BLOCK.getId(state.getBlock());
	}

	public BlockState defaultBlockState() {
		return defaultBlockState;
	}

	@Override
	public Item asItem() {
		return item == null ? Items.AIR : item;
	}
}
