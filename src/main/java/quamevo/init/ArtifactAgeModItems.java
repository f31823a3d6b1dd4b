/*
 * Declares the mod's items on one deferred register, including block items for the three blocks
 * and two spawn eggs, and on the client hooks item model properties for two of them. Items are
 * built lazily when the item registry is filled, and block items fetch their block only then, so
 * the block register must have been filled first. The nested handler runs at client setup and
 * registers property functions that item models can read to swap textures: one is copied from the
 * vanilla shield, and one is computed from the iron rod's stack.
 */
package quamevo.init;

import quamevo.item.BeEnchantedGoldenAppleItem;
import quamevo.item.CrimsonCrystalShardItem;
import quamevo.item.EnchantedHateAttractorItem;
import quamevo.item.EnderSwordItem;
import quamevo.item.EnergySpearItem;
import quamevo.item.FireMaceItem;
import quamevo.item.GreedyShieldItem;
import quamevo.item.HateAttractorItem;
import quamevo.item.HighPurityTotemOfUndyingItem;
import quamevo.item.InfiniteCookedMuttonItem;
import quamevo.item.InfiniteTouchBottleItem;
import quamevo.item.IronRodItem;
import quamevo.item.NetherArbiterSwordItem;
import quamevo.item.OceanWaveSwordItem;
import quamevo.item.ReefCrystalItem;
import quamevo.item.SalamanderItem;
import quamevo.item.ShepherdOathSwordItem;
import quamevo.item.ShulkerBoxingGlovesItem;
import quamevo.item.ShulkerMachineGunItem;
import quamevo.item.ShulkerMatrix1Item;
import quamevo.item.TheFuneralOfTheBloodthirstyContractItem;
import quamevo.item.TotemOfBinaryItem;
import quamevo.procedures.IronRodTemperatureProcedure;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ArtifactAgeModItems {
	/**
	 * REGISTRY must stay the first field, because static fields initialise in source order and
	 * every later field, including those made through block(), uses it.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("quamevo");
	public static final DeferredItem<Item> GREEDY_SHIELD = REGISTRY.register("greedy_shield", GreedyShieldItem::new);
	public static final DeferredItem<Item> THE_FUNERAL_OF_THE_BLOODTHIRSTY_CONTRACT = REGISTRY.register("the_funeral_of_the_bloodthirsty_contract", TheFuneralOfTheBloodthirstyContractItem::new);
	public static final DeferredItem<Item> REEF_CRYSTAL = REGISTRY.register("reef_crystal", ReefCrystalItem::new);
	public static final DeferredItem<Item> ENERGY_SPEAR = REGISTRY.register("energy_spear", EnergySpearItem::new);
	public static final DeferredItem<Item> OCEAN_WAVE_SWORD = REGISTRY.register("ocean_wave_sword", OceanWaveSwordItem::new);
	public static final DeferredItem<Item> SALAMANDER_HELMET = REGISTRY.register("salamander_helmet", SalamanderItem.Helmet::new);
	public static final DeferredItem<Item> FIRE_MACE = REGISTRY.register("fire_mace", FireMaceItem::new);
	public static final DeferredItem<Item> INFINITE_TOUCH_BOTTLE = REGISTRY.register("infinite_touch_bottle", InfiniteTouchBottleItem::new);
	/**
	 * Placeable item for the white wool zip block, named after the block's id path.
	 */
	public static final DeferredItem<Item> WHITE_WOOL_ZIP = block(ArtifactAgeModBlocks.WHITE_WOOL_ZIP);
	public static final DeferredItem<Item> SHEPHERD_OATH_SWORD = REGISTRY.register("shepherd_oath_sword", ShepherdOathSwordItem::new);
	public static final DeferredItem<Item> NETHER_ARBITER_SWORD = REGISTRY.register("nether_arbiter_sword", NetherArbiterSwordItem::new);
	public static final DeferredItem<Item> IRON_ROD = REGISTRY.register("iron_rod", IronRodItem::new);
	public static final DeferredItem<Item> HATE_ATTRACTOR = REGISTRY.register("hate_attractor", HateAttractorItem::new);
	public static final DeferredItem<Item> SHULKER_BOXING_GLOVES = REGISTRY.register("shulker_boxing_gloves", ShulkerBoxingGlovesItem::new);
	public static final DeferredItem<Item> ENDER_SWORD = REGISTRY.register("ender_sword", EnderSwordItem::new);
	public static final DeferredItem<Item> INFINITE_COOKED_MUTTON = REGISTRY.register("infinite_cooked_mutton", InfiniteCookedMuttonItem::new);
	/**
	 * The two ints are the spawn egg's base and spot colours as packed RGB values. The entity type
	 * is passed as a deferred holder so the egg can resolve it after entity registration.
	 */
	public static final DeferredItem<Item> SHEPHERD_MASTER_SPAWN_EGG = REGISTRY.register("shepherd_master_spawn_egg", () -> new DeferredSpawnEggItem(ArtifactAgeModEntities.SHEPHERD_MASTER, -154, -205, new Item.Properties()));
	public static final DeferredItem<Item> ENCHANTED_HATE_ATTRACTOR = REGISTRY.register("enchanted_hate_attractor", EnchantedHateAttractorItem::new);
	public static final DeferredItem<Item> BE_ENCHANTED_GOLDEN_APPLE = REGISTRY.register("be_enchanted_golden_apple", BeEnchantedGoldenAppleItem::new);
	public static final DeferredItem<Item> SHULKER_MACHINE_GUN = REGISTRY.register("shulker_machine_gun", ShulkerMachineGunItem::new);
	public static final DeferredItem<Item> TRIALS_BEACON = block(ArtifactAgeModBlocks.TRIALS_BEACON);
	public static final DeferredItem<Item> CRIMSON_CRYSTAL_SHARD = REGISTRY.register("crimson_crystal_shard", CrimsonCrystalShardItem::new);
	public static final DeferredItem<Item> CRIMSON_CRYSTAL_BLOCK = block(ArtifactAgeModBlocks.CRIMSON_CRYSTAL_BLOCK);
	public static final DeferredItem<Item> SUMMON_SPAWN_EGG = REGISTRY.register("summon_spawn_egg", () -> new DeferredSpawnEggItem(ArtifactAgeModEntities.SUMMON, -205, -3355648, new Item.Properties()));
	public static final DeferredItem<Item> SHULKER_MATRIX = REGISTRY.register("shulker_matrix", ShulkerMatrix1Item::new);
	public static final DeferredItem<Item> HIGH_PURITY_TOTEM_OF_UNDYING = REGISTRY.register("high_purity_totem_of_undying", HighPurityTotemOfUndyingItem::new);
	public static final DeferredItem<Item> TOTEM_OF_BINARY = REGISTRY.register("totem_of_binary", TotemOfBinaryItem::new);

	/**
	 * Registers a BlockItem under the same path as the block, so the item and the block share one
	 * id. For example, the crimson crystal block holder with id quamevo:crimson_crystal_block
	 * yields an item named crimson_crystal_block. The block is fetched inside the supplier rather
	 * than here, because at class-load time the block registry has not been filled and get() would
	 * fail.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}

	/**
	 * Client-only mod-bus listener, kept in a nested class so that client classes such as
	 * ItemProperties are touched only on the client.
	 */
	@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
	public static class ItemsClientSideHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public static void clientLoad(FMLClientSetupEvent event) {
			// Client setup handlers may run in parallel with those of other mods, so the
			// ItemProperties calls are queued to run on the main thread after the event.
			event.enqueueWork(() -> {
				// Reuses the vanilla shield's blocking property function, read from a fresh shield
				// stack, so the greedy shield's model can switch to its blocking pose exactly as a
				// shield does.
				ItemProperties.register(GREEDY_SHIELD.get(), ResourceLocation.parse("minecraft:blocking"), ItemProperties.getProperty(new ItemStack(Items.SHIELD), ResourceLocation.parse("minecraft:blocking")));
				// Whenever the stack is rendered, the rod's model reads this property from the
				// procedure's result cast to float. Item model overrides can then pick a model by
				// threshold on that value.
				ItemProperties.register(IRON_ROD.get(), ResourceLocation.parse("quamevo:iron_rod_temperature"), (itemStackToRender, clientWorld, entity, itemEntityId) ->
						(float) IronRodTemperatureProcedure.execute(itemStackToRender));
			});
		}
	}
}
