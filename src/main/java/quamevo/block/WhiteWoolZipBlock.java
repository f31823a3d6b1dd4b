/*
 * Defines a plain block that uses wool sounds and sets both its hardness and its blast resistance
 * to 0.8.
 */
package quamevo.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WhiteWoolZipBlock extends Block {
	public WhiteWoolZipBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.WOOL).strength(0.8f));
	}
}
