/*
 * Tests the binary totem in four parts. Using it stores health and absorption in player variables
 * once the use completes. Carrying it repairs it through an ItemFix counter kept in custom data.
 * The client flashes it when its holder is near death. Its tooltip is checked last. itemFix reads
 * that counter and gives 0 when the stack has no custom data.
 */
package quamevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import quamevo.init.ArtifactAgeModItems;
import quamevo.network.ArtifactAgeModVariables;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

class TotemOfBinaryTest {
	static ItemStack totem() {
		return new ItemStack(ArtifactAgeModItems.TOTEM_OF_BINARY.get());
	}

	static double itemFix(ItemStack stack) {
		// getDouble returns 0 for a missing key, so a totem that has never been counted reads 0.
		return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getDouble("ItemFix");
	}

	@Test
	void usingTheTotemStoresHealthAndAbsorption() {
		Game game = new Game().holding(totem());
		game.player.setHealth(13);
		game.player.setAbsorptionAmount(4);
		game.player.gameMode.useItem(game.player, game.level, game.player.getMainHandItem(), InteractionHand.MAIN_HAND);
		// The use must run 32 ticks; the chat line appears only on the last.
		game.tick(31);
		assertTrue(game.player.chat.isEmpty());
		game.tick(1);
		assertEquals(List.of("\u00A7b[系统]：已将您的生命值上传至云端（然而并没有）"), game.player.chat);
		// The server player's and the client player's variables must both hold health 13 and
		// absorption 4.
		for (ArtifactAgeModVariables.PlayerVariables vars : List.of(game.player.getData(ArtifactAgeModVariables.PLAYER_VARIABLES), Minecraft.getInstance().player.getData(ArtifactAgeModVariables.PLAYER_VARIABLES))) {
			assertEquals(13, vars.Health);
			assertEquals(4, vars.AbsorptionHealth);
		}
		// The cooldown is still on 90 ticks later and off after 10 more.
		game.tick(90);
		assertTrue(game.player.getCooldowns().isOnCooldown(ArtifactAgeModItems.TOTEM_OF_BINARY.get()));
		game.tick(10);
		assertFalse(game.player.getCooldowns().isOnCooldown(ArtifactAgeModItems.TOTEM_OF_BINARY.get()));
	}

	@Test
	void aCarriedTotemRepairsOnePointEvery3600Ticks() {
		Game game = new Game();
		ItemStack stack = totem();
		stack.setDamageValue(3);
		// Sets the counter one short of 3600.
		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putDouble("ItemFix", 3599));
		game.player.getInventory().setItem(5, stack);
		// The first tick reaches 3600 without repairing; the second wraps the counter to 0 and
		// repairs one point, from 3 to 2; counting then restarts at 1.
		game.tick(1);
		assertEquals(3600, itemFix(stack));
		assertEquals(3, stack.getDamageValue());
		game.tick(1);
		assertEquals(0, itemFix(stack));
		assertEquals(2, stack.getDamageValue());
		game.tick(1);
		assertEquals(1, itemFix(stack));
	}

	@Test
	void theClientFlashesTheTotemOnlyNearDeathWithItInHand() {
		Game game = new Game();
		LocalPlayer client = Minecraft.getInstance().player;
		List<ItemStack> shown = Minecraft.getInstance().gameRenderer.itemActivations;
		ItemStack stack = totem();
		client.setItemInHand(InteractionHand.OFF_HAND, stack);
		game.tick(1);
		// At full health, holding the totem flashes nothing.
		assertTrue(shown.isEmpty());
		// At 0.01 health with the totem in the off hand, that same stack is added to the client's
		// item activations.
		client.setHealth(0.01f);
		game.tick(1);
		assertEquals(1, shown.size());
		assertSame(stack, shown.get(0));
		client.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
		// Holding it in the main hand flashes it again.
		client.setItemInHand(InteractionHand.MAIN_HAND, stack);
		game.tick(1);
		assertEquals(2, shown.size());
		client.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		// Neither the totem in an inventory slot nor the server player at 0 health holding one
		// adds a flash.
		client.getInventory().setItem(5, stack);
		game.tick(1);
		client.getInventory().setItem(5, ItemStack.EMPTY);
		game.player.setHealth(0);
		game.holding(totem());
		game.tick(1);
		assertEquals(2, shown.size());
	}

	@Test
	void theTooltipShowsTheBinaryLines() {
		new Game();
		List<Component> lines = new ArrayList<>();
		ArtifactAgeModItems.TOTEM_OF_BINARY.get().appendHoverText(totem(), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
		// Two lines of binary digits, compared exactly as written.
		assertEquals(List.of("01101110 1101111", "1101000 01110101"), lines.stream().map(Component::getString).toList());
	}
}
