/*
 * Defines a metal-sounding block with strength 50 that passes every empty-handed use to the
 * right-click procedure.
 */
package quamevo.block;

import quamevo.procedures.TrialsBeaconRightClickProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class TrialsBeaconBlock extends Block {
	public TrialsBeaconBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(50f));
	}

	/**
	 * Sends the block's integer coordinates and the player to the procedure and always reports
	 * SUCCESS, so the use counts as handled whatever the procedure did.
	 */
	@Override
	public InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player entity, BlockHitResult hit) {
		super.useWithoutItem(blockstate, world, pos, entity, hit);
		TrialsBeaconRightClickProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ(), entity);
		return InteractionResult.SUCCESS;
	}
}
