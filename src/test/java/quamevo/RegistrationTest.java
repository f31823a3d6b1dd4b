/*
 * Checks what the mod registers once a Game has started. This covers counts of quamevo blocks,
 * items, effects, entity types and tabs, the fall heavy potion, renderers, the attachment,
 * payloads, the key mapping and item properties. It then checks the contents and order of the
 * creative tabs.
 */
package quamevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import quamevo.init.ArtifactAgeModItems;
import quamevo.init.ArtifactAgeModMobEffects;
import quamevo.init.ArtifactAgeModPotions;
import quamevo.init.ArtifactAgeModTabs;
import quamevo.network.ArtifactAgeModVariables;
import quamevo.network.HideInformationDisplayMessage;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

class RegistrationTest {
	static long count(Registry<?> registry) {
		// Counts only ids in the quamevo namespace, so vanilla entries never affect the totals.
		return registry.keySet().stream().filter(id -> id.getNamespace().equals("quamevo")).count();
	}

	static List<Item> contents(CreativeModeTab tab) {
		// Items in display order, taken from each displayed stack.
		return tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
	}

	@Test
	void theHostRegistersEverythingTheModDeclares() {
		Game game = new Game();
		assertEquals(3, count(BuiltInRegistries.BLOCK));
		assertEquals(27, count(BuiltInRegistries.ITEM));
		assertEquals(18, count(BuiltInRegistries.MOB_EFFECT));
		// The potion's first effect must be fall heavy, lasting 3600 ticks at amplifier 1.
		var fallHeavy = ArtifactAgeModPotions.FALL_HEAVY.get().getEffects().get(0);
		assertTrue(fallHeavy.getEffect().is(ArtifactAgeModMobEffects.FALL_HEAVY));
		assertEquals(3600, fallHeavy.getDuration());
		assertEquals(1, fallHeavy.getAmplifier());
		assertEquals(8, count(BuiltInRegistries.ENTITY_TYPE));
		for (ResourceLocation id : BuiltInRegistries.ENTITY_TYPE.keySet()) {
			if (id.getNamespace().equals("quamevo")) {
				EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id);
				// Each non-arrow type must create a living entity with positive maximum health;
				// arrows are exempt from that check, but every quamevo type needs a renderer.
				if (!id.getPath().endsWith("_arrow"))
					assertTrue(type.create(game.level) instanceof LivingEntity living && living.getMaxHealth() > 0, id.toString());
				assertNotNull(Minecraft.getInstance().getEntityRenderDispatcher().renderers.get(type), id.toString());
			}
		}
		assertEquals(2, count(BuiltInRegistries.CREATIVE_MODE_TAB));
		assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse("quamevo:player_variables")));
		// Both payload types must be registered, which addNetworkMessage allows only before
		// networking registration.
		assertTrue(PayloadRegistrar.PAYLOADS.containsKey(ArtifactAgeModVariables.PlayerVariablesSyncMessage.TYPE));
		assertTrue(PayloadRegistrar.PAYLOADS.containsKey(HideInformationDisplayMessage.TYPE));
		assertEquals(258, KeyMapping.ALL.get("key.quamevo.hide_information_display").getKey());
		assertNotNull(ItemProperties.getProperty(new ItemStack(ArtifactAgeModItems.IRON_ROD.get()), ResourceLocation.parse("quamevo:iron_rod_temperature")));
		assertNotNull(ItemProperties.getProperty(new ItemStack(ArtifactAgeModItems.GREEDY_SHIELD.get()), ResourceLocation.parse("minecraft:blocking")));
	}

	@Test
	void creativeTabsHoldTheirEntries() {
		new Game();
		List<Item> quamevo = contents(ArtifactAgeModTabs.QUAMEVO.get());
		// The main tab lists all 27 items: crimson crystal block first, ender sword at index 4 and
		// trials beacon last at 26.
		assertEquals(27, quamevo.size());
		assertEquals(ArtifactAgeModItems.CRIMSON_CRYSTAL_BLOCK.get(), quamevo.get(0));
		assertEquals(ArtifactAgeModItems.ENDER_SWORD.get(), quamevo.get(4));
		assertEquals(ArtifactAgeModItems.TRIALS_BEACON.get(), quamevo.get(26));
		// The second mod tab holds exactly these six items, in this order.
		assertEquals(List.of(ArtifactAgeModItems.CRIMSON_CRYSTAL_BLOCK.get(), ArtifactAgeModItems.CRIMSON_CRYSTAL_SHARD.get(), ArtifactAgeModItems.SUMMON_SPAWN_EGG.get(), ArtifactAgeModItems.TRIALS_BEACON.get(),
				ArtifactAgeModItems.TOTEM_OF_BINARY.get(), ArtifactAgeModItems.HIGH_PURITY_TOTEM_OF_UNDYING.get()), contents(ArtifactAgeModTabs.SOMETHING_THAT_IS_MESSED_UP_THE_MEANING_IS_UNKNOWN.get()));
		List<ResourceLocation> tabs = List.copyOf(BuiltInRegistries.CREATIVE_MODE_TAB.keySet());
		// The second tab must be registered right after the main one.
		assertEquals(tabs.indexOf(ArtifactAgeModTabs.QUAMEVO.getId()) + 1, tabs.indexOf(ArtifactAgeModTabs.SOMETHING_THAT_IS_MESSED_UP_THE_MEANING_IS_UNKNOWN.getId()));
		List<Item> combat = contents(BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.COMBAT.location()));
		// The combat tab shows 17 entries here, including the enchanted hate attractor but not the
		// vanilla shield.
		assertEquals(17, combat.size());
		assertTrue(combat.contains(ArtifactAgeModItems.ENCHANTED_HATE_ATTRACTOR.get()) && !combat.contains(Items.SHIELD));
		// Ingredients shows exactly the reef crystal, then the crimson crystal shard.
		assertEquals(List.of(ArtifactAgeModItems.REEF_CRYSTAL.get(), ArtifactAgeModItems.CRIMSON_CRYSTAL_SHARD.get()), contents(BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.INGREDIENTS.location())));
	}
}
