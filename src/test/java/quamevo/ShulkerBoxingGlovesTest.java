/*
 * Checks the shulker boxing gloves and the per-tick player checks around them. Each test builds a
 * fresh Game, sets items, persistent-data flags or fall distance on its player, advances ticks,
 * and then reads reach attributes, item counts, knockback levels, the Stars player variable or
 * spawned shulker bullets. Stacks are told apart by boolean keys that marked writes into their
 * custom data, so a stack tagged Plain, NotUse or Fight leads to a different outcome. A tick acts
 * on whatever is in the hands at that moment, so each holding call is followed by a tick before
 * anything is asserted.
 */
package quamevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import quamevo.entity.SummonEntity;
import quamevo.init.ArtifactAgeModBlocks;
import quamevo.init.ArtifactAgeModItems;
import quamevo.network.ArtifactAgeModVariables;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.AABB;

class ShulkerBoxingGlovesTest {
	/**
	 * Builds a gloves stack of the given count whose custom data has the key mark set to true.
	 */
	static ItemStack gloves(int count, String mark) {
		return marked(new ItemStack(ArtifactAgeModItems.SHULKER_BOXING_GLOVES.get(), count), mark);
	}

	static ItemStack marked(ItemStack stack, String mark) {
		// CustomData.update rewrites the stack's custom data with the key added and keeps any keys
		// already there, so the same stack comes back tagged.
		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean(mark, true));
		return stack;
	}

	static double range(Game game, Holder<Attribute> attribute) {
		// Reads the base value, not the total, so the assertions see exactly what the tick wrote
		// and ignore any modifiers.
		return game.player.getAttribute(attribute).getBaseValue();
	}

	static double stars(Game game) {
		// The Stars counter lives in the attached player variables; the Stars boolean in
		// persistent data is a separate value that switches the counting on.
		return game.player.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).Stars;
	}

	@Test
	void holdingTheGlovesReachesFarForEntitiesAndNotForBlocks() {
		Game game = new Game().holding(gloves(1, "Plain"));
		// One tick with plain gloves in the main hand sets entity reach to 9 and block reach to 0.
		game.tick(1);
		assertEquals(9, range(game, Attributes.ENTITY_INTERACTION_RANGE));
		assertEquals(0, range(game, Attributes.BLOCK_INTERACTION_RANGE));
		// Swapping to an untagged rod and ticking again restores the defaults of 3 and 4.5.
		game.holding(new ItemStack(ArtifactAgeModItems.IRON_ROD.get())).tick(1);
		assertEquals(3, range(game, Attributes.ENTITY_INTERACTION_RANGE));
		assertEquals(4.5, range(game, Attributes.BLOCK_INTERACTION_RANGE));
	}

	@Test
	void notUseItemsAreUsedUpAndStopTheChecks() {
		Game game = new Game();
		// A NotUse rod stack of 3 sits in slot 5 and NotUse gloves of 2 sit in the off hand.
		game.player.getInventory().setItem(5, marked(new ItemStack(ArtifactAgeModItems.IRON_ROD.get(), 3), "NotUse"));
		game.player.setItemInHand(InteractionHand.OFF_HAND, gloves(2, "NotUse"));
		game.tick(1);
		// The slot loses one rod, while the off-hand gloves stack of 2 is cleared outright.
		assertEquals(2, game.player.getInventory().getItem(5).getCount());
		assertTrue(game.player.getOffhandItem().isEmpty());
		// With Stars switched on, NotUse gloves in the main hand lose one item, reach stays at 3
		// and the star counter stays at 0, so taking the item ends that tick's checks.
		game.player.getPersistentData().putBoolean("Stars", true);
		game.holding(gloves(2, "NotUse")).tick(1);
		assertEquals(1, game.player.getMainHandItem().getCount());
		assertEquals(3, range(game, Attributes.ENTITY_INTERACTION_RANGE));
		assertEquals(0, stars(game));
		game.player.setItemInHand(InteractionHand.OFF_HAND, gloves(2, "NotUse"));
		// Plain gloves in the main hand and NotUse gloves in the off hand: the off hand drops from
		// 2 to 1.
		game.holding(gloves(1, "Plain")).tick(1);
		assertEquals(1, game.player.getOffhandItem().getCount());
		SummonEntity summon = game.summon(3, 0, 0);
		summon.setItemInHand(InteractionHand.MAIN_HAND, marked(new ItemStack(ArtifactAgeModItems.IRON_ROD.get(), 2), "NotUse"));
		// A summon holding two NotUse rods loses one, and the player's single NotUse rod is used
		// up.
		game.holding(marked(new ItemStack(ArtifactAgeModItems.IRON_ROD.get()), "NotUse")).tick(1);
		assertEquals(1, summon.getMainHandItem().getCount());
		assertTrue(game.player.getMainHandItem().isEmpty());
		// The reach of 9 left by the previous tick's plain gloves survives this tick, because the
		// checks stopped after the item was taken.
		assertEquals(9, range(game, Attributes.ENTITY_INTERACTION_RANGE));
		// The next tick, with an empty hand, is the one that resets both reach values.
		game.tick(1);
		assertEquals(3, range(game, Attributes.ENTITY_INTERACTION_RANGE));
		assertEquals(4.5, range(game, Attributes.BLOCK_INTERACTION_RANGE));
	}

	@Test
	void unFallClearsTheFallOnlyAboveABlockTwoBelow() {
		Game game = new Game();
		game.player.getPersistentData().putBoolean("UnFall", true);
		game.player.fallDistance = 5;
		// There is no block at y -2, so the UnFall flag alone leaves the fall distance at 5.
		game.tick(1);
		assertEquals(5, game.player.fallDistance);
		// A wool zip block two below the player lets the flag zero the fall distance on the next
		// tick.
		game.level.setBlockAndUpdate(new BlockPos(0, -2, 0), ArtifactAgeModBlocks.WHITE_WOOL_ZIP.get().defaultBlockState());
		game.tick(1);
		assertEquals(0, game.player.fallDistance);
		// Clearing the flag stops the reset even though the block is still there.
		game.player.getPersistentData().putBoolean("UnFall", false);
		game.player.fallDistance = 5;
		game.tick(1);
		assertEquals(5, game.player.fallDistance);
	}

	@Test
	void fightingGlovesPutKnockbackOnBothHandsAndPlainGlovesTakeItOff() {
		Game game = new Game();
		// Enchantments are data-driven, so knockback has to be looked up as a Holder through the
		// level's registry.
		Holder<Enchantment> knockback = game.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.KNOCKBACK);
		ItemStack rod = new ItemStack(ArtifactAgeModItems.IRON_ROD.get());
		game.player.setItemInHand(InteractionHand.OFF_HAND, rod);
		// A Fight-tagged rod is not gloves, so the off-hand rod gets no knockback.
		game.holding(marked(new ItemStack(ArtifactAgeModItems.IRON_ROD.get()), "Fight")).tick(1);
		assertEquals(0, rod.getEnchantmentLevel(knockback));
		ItemStack fighting = gloves(1, "Fight"), pair = gloves(1, "Plain");
		// Fight gloves in the main hand get knockback 8, and the off-hand rod still gets none.
		game.holding(fighting).tick(1);
		assertEquals(8, fighting.getEnchantmentLevel(knockback));
		assertEquals(0, rod.getEnchantmentLevel(knockback));
		// Plain gloves moved into the off hand, with the Fight gloves still in the main hand, also
		// reach level 8.
		game.player.setItemInHand(InteractionHand.OFF_HAND, pair);
		game.tick(1);
		assertEquals(8, pair.getEnchantmentLevel(knockback));
		ItemStack other = new ItemStack(ArtifactAgeModItems.IRON_ROD.get());
		other.enchant(knockback, 8);
		// A main-hand rod that already has knockback 8 leaves the off-hand gloves' level in place.
		game.holding(other).tick(1);
		assertEquals(8, pair.getEnchantmentLevel(knockback));
		// Plain gloves in the main hand strip the off-hand gloves back to 0.
		game.holding(gloves(1, "Plain")).tick(1);
		assertEquals(0, pair.getEnchantmentLevel(knockback));
		// An off-hand rod with its own knockback 2 keeps that level under plain main-hand gloves.
		rod.enchant(knockback, 2);
		game.player.setItemInHand(InteractionHand.OFF_HAND, rod);
		game.tick(1);
		assertEquals(2, rod.getEnchantmentLevel(knockback));
	}

	@Test
	void starsCountToFiveThenFireARingOfBlindBullets() {
		Game game = new Game();
		game.player.getPersistentData().putBoolean("Stars", true);
		// Five ticks with the flag on count Stars up to 5, and no bullet exists yet.
		game.tick(5);
		assertEquals(5, stars(game));
		assertTrue(bullets(game).isEmpty());
		// The sixth tick resets the counter to 0 and fires the ring.
		game.tick(1);
		assertEquals(0, stars(game));
		List<ShulkerBullet> bullets = bullets(game);
		// There are 16 distinct bullet positions, each at a squared distance of at most 16 (4
		// blocks) from the player, tagged blind in persistent data and free of gravity.
		assertEquals(16, bullets.stream().map(b -> b.position()).distinct().count());
		for (ShulkerBullet bullet : bullets)
			assertTrue(bullet.distanceToSqr(game.player.position()) <= 16 && bullet.getPersistentData().getBoolean("blind") && bullet.isNoGravity());
		// With the flag off, a leftover count of 3 is cleared to 0 on the next tick.
		game.player.getPersistentData().putBoolean("Stars", false);
		game.player.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).Stars = 3;
		game.tick(1);
		assertEquals(0, stars(game));
	}

	static List<ShulkerBullet> bullets(Game game) {
		// Searches a 100-block cube centred on the origin for the bullets spawned around the
		// player.
		return game.level.getEntitiesOfClass(ShulkerBullet.class, new AABB(-50, -50, -50, 50, 50, 50), e -> true);
	}
}
