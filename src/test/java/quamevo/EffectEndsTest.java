/*
 * Checks that ending an effect, by expiry or by removal, runs the right cleanup on a fresh Game's
 * player. Reach and infinite touch hold the interaction ranges at 9 and 0, and their end restores
 * 3 and 4.5. The sword skill's end zeroes the wolf counters on both the server and client copies.
 * The last test reads the rod's temperature and the shield's blocking properties.
 */
package quamevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import quamevo.init.ArtifactAgeModItems;
import quamevo.init.ArtifactAgeModMobEffects;
import quamevo.network.ArtifactAgeModVariables;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

class EffectEndsTest {
	static void assertRanges(double entity, double block, ServerPlayer player) {
		assertEquals(entity, player.getAttribute(Attributes.ENTITY_INTERACTION_RANGE).getBaseValue());
		assertEquals(block, player.getAttribute(Attributes.BLOCK_INTERACTION_RANGE).getBaseValue());
	}

	/**
	 * Writes both wolf counters on the server copy and syncs them, so the client copy starts equal
	 * too.
	 */
	static ArtifactAgeModVariables.PlayerVariables wolves(ServerPlayer player, double wolf, double wolfDie) {
		ArtifactAgeModVariables.PlayerVariables vars = player.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
		vars.Wolf = wolf;
		vars.WolfDie = wolfDie;
		vars.syncPlayerVariables(player);
		return vars;
	}

	@Test
	void reachAndInfiniteTouchEndsRestoreTheInteractionRanges() {
		Game game = new Game().holding(new ItemStack(ArtifactAgeModItems.SHULKER_BOXING_GLOVES.get()));
		// Duration 2: after one tick the ranges are widened, and after the second the effect has
		// expired and its end has reset them.
		game.player.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.REACH, 2, 1));
		game.tick(1);
		assertRanges(9, 0, game.player);
		game.tick(1);
		assertRanges(3, 4.5, game.player);
		game.player.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.INFINITE_TOUCH, 100, 1));
		game.tick(1);
		assertRanges(9, 0, game.player);
		// Removing the effect directly, with no tick, must reset the ranges at once.
		game.player.removeEffect(ArtifactAgeModMobEffects.INFINITE_TOUCH);
		assertRanges(3, 4.5, game.player);
	}

	@Test
	void theSwordSkillsEndSendsTheWolvesBackToZero() {
		Game game = new Game();
		ArtifactAgeModVariables.PlayerVariables vars = wolves(game.player, 3, 2);
		game.player.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.SHEPHERD_OATH_SWORD_SKILL, 1, 1));
		// This is the client copy; it must already show 3 after the sync in wolves.
		ArtifactAgeModVariables.PlayerVariables client = Minecraft.getInstance().player.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
		assertEquals(3, client.Wolf);
		// A one-tick effect expires on this tick, and its end must clear both counters on both
		// copies.
		game.tick(1);
		assertTrue(vars.Wolf == 0 && vars.WolfDie == 0 && client.Wolf == 0 && client.WolfDie == 0);
	}

	@Test
	void removalRunsTheEndOnlyForAPresentEffectAndStarEndsWithNothing() {
		Game game = new Game().holding(new ItemStack(ArtifactAgeModItems.SHULKER_BOXING_GLOVES.get()));
		ArtifactAgeModVariables.PlayerVariables vars = wolves(game.player, 3, 2);
		game.player.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.SHEPHERD_OATH_SWORD_SKILL, 100, 1));
		// Removing a present effect runs its end immediately.
		game.player.removeEffect(ArtifactAgeModMobEffects.SHEPHERD_OATH_SWORD_SKILL);
		assertTrue(vars.Wolf == 0 && vars.WolfDie == 0);
		wolves(game.player, 3, 2);
		game.player.setNoGravity(true);
		game.tick(1);
		// Removing reach at this point must not reset the ranges that the tick left at 9 and 0.
		game.player.removeEffect(ArtifactAgeModMobEffects.REACH);
		assertRanges(9, 0, game.player);
		// Star's end must change nothing: the ranges, the wolf counters and the no-gravity flag
		// all keep their values.
		game.player.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.STAR, 1, 1));
		game.tick(1);
		assertRanges(9, 0, game.player);
		assertTrue(vars.Wolf == 3 && vars.WolfDie == 2 && game.player.isNoGravity());
	}

	@Test
	void theClientReadsTheRodsTemperatureAndTheShieldsBlocking() {
		Game game = new Game();
		ResourceLocation temperature = ResourceLocation.parse("quamevo:iron_rod_temperature");
		ItemStack rod = new ItemStack(ArtifactAgeModItems.IRON_ROD.get());
		// A rod without custom data reads 0; after Temperature is set to 0.5, the property reads
		// 0.5.
		assertEquals(0, ItemProperties.getProperty(rod, temperature).call(rod, null, null, 0));
		CustomData.update(DataComponents.CUSTOM_DATA, rod, tag -> tag.putDouble("Temperature", 0.5));
		assertEquals(0.5f, ItemProperties.getProperty(rod, temperature).call(rod, null, null, 0));
		ItemStack shield = new ItemStack(ArtifactAgeModItems.GREEDY_SHIELD.get());
		var blocking = ItemProperties.getProperty(shield, ResourceLocation.parse("minecraft:blocking"));
		game.holding(shield);
		assertEquals(0, blocking.call(shield, null, game.player, 0));
		// Blocking reads 1 only while the player is using the shield and drops to 0 once use
		// stops.
		game.player.gameMode.useItem(game.player, game.level, shield, InteractionHand.MAIN_HAND);
		assertEquals(1, blocking.call(game.player.getMainHandItem(), null, game.player, 0));
		game.player.stopUsingItem();
		assertEquals(0, blocking.call(game.player.getMainHandItem(), null, game.player, 0));
	}
}
