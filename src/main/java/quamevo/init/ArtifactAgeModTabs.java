/*
 * Sets up the mod's creative-menu entries in two ways. A DeferredRegister creates two custom tabs,
 * each filled by a displayItems callback. A mod-bus event handler places most of the same items
 * into matching vanilla tabs. The builder, icon and display suppliers all run lazily, after item
 * and block registration, so each ArtifactAgeModItems and ArtifactAgeModBlocks holder is only
 * resolved with get() once it holds a value. As a result, many items appear both in a custom tab
 * and in a vanilla tab.
 */
package quamevo.init;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Subscribing on the MOD bus lets the static buildTabContentsVanilla method receive
 * BuildCreativeModeTabContentsEvent, which NeoForge fires on that bus rather than the game bus.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class ArtifactAgeModTabs {
	/**
	 * Every tab registered here gets the "quamevo" namespace. The entries only come into existence
	 * once this register is attached to the mod event bus.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(net.minecraft.core.registries.Registries.CREATIVE_MODE_TAB, "quamevo");
	/**
	 * The icon is a supplier, so the sword's ItemStack is built when the tab is drawn, not while
	 * this class initialises.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> QUAMEVO = REGISTRY.register("quamevo",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.quamevo.quamevo")).icon(() -> new ItemStack(ArtifactAgeModItems.SHEPHERD_OATH_SWORD.get())).displayItems((parameters, tabData) -> {
				// Entries appear in the tab in the order they are accepted. Block entries go
				// through asItem() because tabs hold items, not blocks.
				tabData.accept(ArtifactAgeModBlocks.CRIMSON_CRYSTAL_BLOCK.get().asItem());
				tabData.accept(ArtifactAgeModBlocks.WHITE_WOOL_ZIP.get().asItem());
				tabData.accept(ArtifactAgeModItems.SHEPHERD_OATH_SWORD.get());
				tabData.accept(ArtifactAgeModItems.NETHER_ARBITER_SWORD.get());
				tabData.accept(ArtifactAgeModItems.ENDER_SWORD.get());
				tabData.accept(ArtifactAgeModItems.SHULKER_BOXING_GLOVES.get());
				tabData.accept(ArtifactAgeModItems.SHULKER_MACHINE_GUN.get());
				tabData.accept(ArtifactAgeModItems.SHULKER_MATRIX.get());
				tabData.accept(ArtifactAgeModItems.GREEDY_SHIELD.get());
				tabData.accept(ArtifactAgeModItems.THE_FUNERAL_OF_THE_BLOODTHIRSTY_CONTRACT.get());
				tabData.accept(ArtifactAgeModItems.OCEAN_WAVE_SWORD.get());
				tabData.accept(ArtifactAgeModItems.ENERGY_SPEAR.get());
				tabData.accept(ArtifactAgeModItems.SALAMANDER_HELMET.get());
				tabData.accept(ArtifactAgeModItems.IRON_ROD.get());
				tabData.accept(ArtifactAgeModItems.FIRE_MACE.get());
				tabData.accept(ArtifactAgeModItems.HIGH_PURITY_TOTEM_OF_UNDYING.get());
				tabData.accept(ArtifactAgeModItems.TOTEM_OF_BINARY.get());
				tabData.accept(ArtifactAgeModItems.HATE_ATTRACTOR.get());
				tabData.accept(ArtifactAgeModItems.ENCHANTED_HATE_ATTRACTOR.get());
				tabData.accept(ArtifactAgeModItems.INFINITE_COOKED_MUTTON.get());
				tabData.accept(ArtifactAgeModItems.BE_ENCHANTED_GOLDEN_APPLE.get());
				tabData.accept(ArtifactAgeModItems.INFINITE_TOUCH_BOTTLE.get());
				tabData.accept(ArtifactAgeModItems.REEF_CRYSTAL.get());
				tabData.accept(ArtifactAgeModItems.CRIMSON_CRYSTAL_SHARD.get());
				tabData.accept(ArtifactAgeModItems.SHEPHERD_MASTER_SPAWN_EGG.get());
				tabData.accept(ArtifactAgeModItems.SUMMON_SPAWN_EGG.get());
				tabData.accept(ArtifactAgeModBlocks.TRIALS_BEACON.get().asItem());
			}).build());
	/**
	 * This tab shows six items that are also in QUAMEVO, under a vanilla cocoa-beans icon.
	 * withTabsBefore(QUAMEVO.getId()) puts it after QUAMEVO in the tab ordering. getId() works
	 * here because a DeferredHolder knows its key before the registry fires.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SOMETHING_THAT_IS_MESSED_UP_THE_MEANING_IS_UNKNOWN = REGISTRY.register("something_that_is_messed_up_the_meaning_is_unknown",
			() -> CreativeModeTab.builder().title(Component.translatable("item_group.quamevo.something_that_is_messed_up_the_meaning_is_unknown")).icon(() -> new ItemStack(Items.COCOA_BEANS))
					.displayItems((parameters, tabData) -> {
						tabData.accept(ArtifactAgeModBlocks.CRIMSON_CRYSTAL_BLOCK.get().asItem());
						tabData.accept(ArtifactAgeModItems.CRIMSON_CRYSTAL_SHARD.get());
						tabData.accept(ArtifactAgeModItems.SUMMON_SPAWN_EGG.get());
						tabData.accept(ArtifactAgeModBlocks.TRIALS_BEACON.get().asItem());
						tabData.accept(ArtifactAgeModItems.TOTEM_OF_BINARY.get());
						tabData.accept(ArtifactAgeModItems.HIGH_PURITY_TOTEM_OF_UNDYING.get());
					}).withTabsBefore(QUAMEVO.getId()).build());

	/**
	 * Runs once for every creative tab as it is built, vanilla and modded alike. Only the six
	 * vanilla tabs tested below receive anything.
	 */
	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// The tab key is compared by reference against the vanilla CreativeModeTabs constants. In
		// the else-if chain each event matches at most one branch, and every other tab falls
		// through and gets nothing.
		if (tabData.getTabKey() == CreativeModeTabs.INGREDIENTS) {
			tabData.accept(ArtifactAgeModItems.REEF_CRYSTAL.get());
			tabData.accept(ArtifactAgeModItems.CRIMSON_CRYSTAL_SHARD.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.COLORED_BLOCKS) {
			tabData.accept(ArtifactAgeModBlocks.WHITE_WOOL_ZIP.get().asItem());
		} else if (tabData.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
			tabData.accept(ArtifactAgeModBlocks.CRIMSON_CRYSTAL_BLOCK.get().asItem());
		} else if (tabData.getTabKey() == CreativeModeTabs.COMBAT) {
			// These are the same seventeen entries, in the same order, as the weapon-to-totem run
			// in QUAMEVO's list.
			tabData.accept(ArtifactAgeModItems.SHEPHERD_OATH_SWORD.get());
			tabData.accept(ArtifactAgeModItems.NETHER_ARBITER_SWORD.get());
			tabData.accept(ArtifactAgeModItems.ENDER_SWORD.get());
			tabData.accept(ArtifactAgeModItems.SHULKER_BOXING_GLOVES.get());
			tabData.accept(ArtifactAgeModItems.SHULKER_MACHINE_GUN.get());
			tabData.accept(ArtifactAgeModItems.SHULKER_MATRIX.get());
			tabData.accept(ArtifactAgeModItems.GREEDY_SHIELD.get());
			tabData.accept(ArtifactAgeModItems.THE_FUNERAL_OF_THE_BLOODTHIRSTY_CONTRACT.get());
			tabData.accept(ArtifactAgeModItems.OCEAN_WAVE_SWORD.get());
			tabData.accept(ArtifactAgeModItems.ENERGY_SPEAR.get());
			tabData.accept(ArtifactAgeModItems.SALAMANDER_HELMET.get());
			tabData.accept(ArtifactAgeModItems.IRON_ROD.get());
			tabData.accept(ArtifactAgeModItems.FIRE_MACE.get());
			tabData.accept(ArtifactAgeModItems.HIGH_PURITY_TOTEM_OF_UNDYING.get());
			tabData.accept(ArtifactAgeModItems.TOTEM_OF_BINARY.get());
			tabData.accept(ArtifactAgeModItems.HATE_ATTRACTOR.get());
			tabData.accept(ArtifactAgeModItems.ENCHANTED_HATE_ATTRACTOR.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
			tabData.accept(ArtifactAgeModItems.INFINITE_COOKED_MUTTON.get());
			tabData.accept(ArtifactAgeModItems.BE_ENCHANTED_GOLDEN_APPLE.get());
			tabData.accept(ArtifactAgeModItems.INFINITE_TOUCH_BOTTLE.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
			tabData.accept(ArtifactAgeModItems.SHEPHERD_MASTER_SPAWN_EGG.get());
			tabData.accept(ArtifactAgeModItems.SUMMON_SPAWN_EGG.get());
			// The trials beacon's block item goes into the spawn-eggs tab here, alongside the two
			// spawn eggs.
			tabData.accept(ArtifactAgeModBlocks.TRIALS_BEACON.get().asItem());
		}
	}
}
