// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
	private final ServerPlayer player;
	private GameType gameModeForPlayer = GameType.SURVIVAL;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	public GameType getGameModeForPlayer() {
		return gameModeForPlayer;
	}

	void changeGameModeForPlayer(GameType gameMode) {
		gameModeForPlayer = gameMode;
	}

	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (player.getCooldowns().isOnCooldown(stack.getItem()))
			return InteractionResult.PASS;
		InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
		player.setItemInHand(hand, result.getObject());
		return result.getResult();
	}

	public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult) {
		BlockPos pos = hitResult.getBlockPos();
		// Block use here ignores sneaking and skips the block's item-specific interaction, both of
		// which the real method checks first.
		InteractionResult result = hand == InteractionHand.MAIN_HAND ? level.getBlockState(pos).useWithoutItem(level, player, hitResult) : InteractionResult.PASS;
		if (result != InteractionResult.PASS || stack.isEmpty())
			return result;
		int count = stack.getCount();
		result = stack.useOn(new UseOnContext(player, hand, hitResult));
		if (gameModeForPlayer == GameType.CREATIVE)
			stack.setCount(count);
		return result;
	}
}
