/*
 * Tests the trials beacon block. placed puts it at POS from its item. A crimson shard clicked on
 * it starts a sequence: a visual lightning bolt, a rising column of wax particles, and an effect
 * entity that later turns into a summon. Other items and creative mode are checked too, along with
 * the summon spawn egg. use builds a hit on the top face at the bottom centre of a position and
 * sends it through the player's game mode, click aims that hit at POS, and near gathers entities
 * in a 40-block cube around POS.
 */
package quamevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import quamevo.entity.SummonEntity;
import quamevo.entity.TrialsBeaconSummoningEffectEntity;
import quamevo.init.ArtifactAgeModBlocks;
import quamevo.init.ArtifactAgeModItems;
import quamevo.init.ArtifactAgeModMobEffects;
import quamevo.network.ArtifactAgeModVariables;
import quamevo.procedures.TrialsBeaconSummoningEffectBirthProcedure;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class TrialsBeaconTest {
	static final BlockPos POS = new BlockPos(3, 0, 5);

	static void use(Game game, BlockPos pos) {
		game.player.gameMode.useItemOn(game.player, game.level, game.player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atBottomCenterOf(pos), Direction.UP, pos, false));
	}

	static void click(Game game) {
		use(game, POS);
	}

	/** A game whose player has put the Trials Beacon down at POS from its item. */
	static Game placed() {
		Game game = new Game().holding(new ItemStack(ArtifactAgeModItems.TRIALS_BEACON.get(), 2));
		// Using the item on the block below POS places the beacon at POS and uses one item.
		use(game, POS.below());
		assertEquals(ArtifactAgeModBlocks.TRIALS_BEACON.get(), game.level.getBlockState(POS).getBlock());
		assertEquals(1, game.player.getMainHandItem().getCount());
		// Returns the game with an empty main hand; each test then gives the player what it needs.
		return game.holding(ItemStack.EMPTY);
	}

	static <T extends Entity> List<T> near(Game game, Class<T> type) {
		return game.level.getEntitiesOfClass(type, AABB.ofSize(Vec3.atBottomCenterOf(POS), 40, 40, 40), e -> true);
	}

	@Test
	void aCrimsonShardOnTheBeaconSummonsTheSummonMob() {
		Game game = placed().holding(new ItemStack(ArtifactAgeModItems.CRIMSON_CRYSTAL_SHARD.get(), 2));
		click(game);
		// The click uses one shard.
		assertEquals(1, game.player.getMainHandItem().getCount());
		LightningBolt bolt = near(game, LightningBolt.class).get(0);
		// The bolt strikes at the bottom centre of POS and is visual only.
		assertEquals(Vec3.atBottomCenterOf(POS), bolt.position());
		assertTrue(bolt.isVisualOnly());
		List<String> column = new ArrayList<>(), expected = new ArrayList<>();
		for (int tick = 1; tick <= 34; tick++) {
			int seen = game.level.shown.size();
			game.tick(1);
			// Only this tick's records with data 15 go into the column.
			game.level.shown.subList(seen, game.level.shown.size()).stream().filter(s -> s.data() == 15).forEach(s -> column.add(s.what() + " " + s.x() + " " + s.y() + " " + s.z()));
			// From tick 10 onward, each even tick adds wax_on and wax_off above the beacon's
			// centre, half a block higher each time: y 0 at tick 10, 1 at tick 14, 6 at tick 34.
			if (tick >= 10 && tick % 2 == 0)
				for (String what : List.of("wax_on", "wax_off"))
					expected.add(what + " 3.5 " + (tick - 10) / 4d + " 5.5");
			assertEquals(expected, column, "tick " + tick);
		}
		// Over the 34 ticks there are 51 wax_on records with data 5.
		assertEquals(51, game.level.shown.stream().filter(s -> s.what().equals("wax_on") && s.data() == 5).count());
		List<TrialsBeaconSummoningEffectEntity> effects = near(game, TrialsBeaconSummoningEffectEntity.class);
		assertEquals(1, effects.size());
		TrialsBeaconSummoningEffectEntity effect = effects.get(0);
		ArtifactAgeModVariables.PlayerVariables vars = effect.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
		// Repeat ends at -0.25, and the random offsets stay within half a block.
		assertEquals(-0.25, vars.Repeat);
		assertTrue(Math.abs(vars.RepeatX1) <= 0.5 && Math.abs(vars.RepeatZ1) <= 0.5);
		// The effect entity sits 17 steps from the centre: x is 3.5 plus 17 times RepeatX1, y is
		// the column top of 6 less 17 quarter steps (4.25), and z works the same way as x.
		assertEquals(3.5 + 17 * vars.RepeatX1, effect.getX(), 1e-9);
		assertEquals(6 - 4.25, effect.getY(), 1e-9);
		assertEquals(5.5 + 17 * vars.RepeatZ1, effect.getZ(), 1e-9);
		// The effect appears 15 ticks later, with 5 ticks left.
		game.tick(14);
		assertFalse(effect.hasEffect(ArtifactAgeModMobEffects.TRIALS_ARE_CALLED));
		game.tick(1);
		assertEquals(5, effect.getEffect(ArtifactAgeModMobEffects.TRIALS_ARE_CALLED).getDuration());
		// Five ticks after that, a summon stands on the effect entity's block and the effect
		// entity is gone.
		game.tick(4);
		assertTrue(near(game, SummonEntity.class).isEmpty());
		game.tick(1);
		List<SummonEntity> summons = near(game, SummonEntity.class);
		assertEquals(1, summons.size());
		assertEquals(effect.blockPosition(), summons.get(0).blockPosition());
		assertTrue(effect.isRemoved());
		// a player on whom the birth runs takes each of the 17 steps once
		TrialsBeaconSummoningEffectBirthProcedure.execute(game.level, game.player);
		// For a player at the origin, the birth procedure moves y down by 4.25 and x by 17 times
		// RepeatX1.
		assertEquals(-4.25, game.player.getY(), 1e-9);
		assertEquals(17 * game.player.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).RepeatX1, game.player.getX(), 1e-9);
	}

	@Test
	void onlyACrimsonShardWakesTheBeaconAndCreativeKeepsIt() {
		Game game = placed();
		// A click with an empty hand and then one with a crimson crystal block do nothing: after
		// 60 ticks the stack is intact, no entity but the player is near, and nothing is shown.
		click(game);
		ItemStack block = new ItemStack(ArtifactAgeModItems.CRIMSON_CRYSTAL_BLOCK.get(), 2);
		game.holding(block);
		click(game);
		game.tick(60);
		assertEquals(2, block.getCount());
		assertTrue(near(game, Entity.class).stream().allMatch(e -> e == game.player));
		assertTrue(game.level.shown.isEmpty());
		ItemStack shards = new ItemStack(ArtifactAgeModItems.CRIMSON_CRYSTAL_SHARD.get(), 2);
		// In creative the shard click keeps both shards yet still strikes the bolt.
		game.player.setGameMode(GameType.CREATIVE);
		game.holding(shards);
		click(game);
		assertEquals(2, shards.getCount());
		assertEquals(1, near(game, LightningBolt.class).size());
	}

	@Test
	void aSummonSpawnEggStandsASummonOnTheClickedBlock() {
		Game game = new Game().holding(new ItemStack(ArtifactAgeModItems.SUMMON_SPAWN_EGG.get(), 2));
		// Using the egg on POS uses one egg and stands a summon on the block above, at y 1.
		use(game, POS);
		assertEquals(1, game.player.getMainHandItem().getCount());
		assertEquals(new BlockPos(3, 1, 5), near(game, SummonEntity.class).get(0).blockPosition());
	}
}
