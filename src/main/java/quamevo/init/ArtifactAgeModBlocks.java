/*
 * Declares the mod's blocks on a deferred register for the quamevo namespace. Each constructor
 * runs only when the block registry is filled, and the item declarations build matching block
 * items from these ids.
 */
package quamevo.init;

import quamevo.block.CrimsonCrystalBlockBlock;
import quamevo.block.TrialsBeaconBlock;
import quamevo.block.WhiteWoolZipBlock;

import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ArtifactAgeModBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("quamevo");
	public static final DeferredBlock<Block> WHITE_WOOL_ZIP = REGISTRY.register("white_wool_zip", WhiteWoolZipBlock::new);
	public static final DeferredBlock<Block> TRIALS_BEACON = REGISTRY.register("trials_beacon", TrialsBeaconBlock::new);
	public static final DeferredBlock<Block> CRIMSON_CRYSTAL_BLOCK = REGISTRY.register("crimson_crystal_block", CrimsonCrystalBlockBlock::new);
}
