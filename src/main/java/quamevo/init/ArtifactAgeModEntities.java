/*
 * Registers the mod's eight entity types in a NeoForge deferred register under the mod id and
 * supplies attributes for the six mob types. Each public holder comes from register, which defers
 * EntityType.Builder.build until the registry event, so calling get() on a holder is only valid
 * after registration. registerAttributes runs on the mod event bus, reads those holders and pairs
 * each mob type with the builder from its class's createAttributes. The two arrow types get no
 * attributes. REGISTRY takes effect only once it is registered on the mod event bus.
 */
package quamevo.init;

import quamevo.ArtifactAgeMod;
import quamevo.entity.ShepherdMasterEntity;
import quamevo.entity.ShepherdOathSwordArrowEntity;
import quamevo.entity.ShepherdOathSwordSkillTimeEntity;
import quamevo.entity.ShulkerBoxingGlovesSkillTimeEntity;
import quamevo.entity.ShulkerMachineGunFightArrowEntity;
import quamevo.entity.ShulkerMatrixEntity;
import quamevo.entity.SummonEntity;
import quamevo.entity.TrialsBeaconSummoningEffectEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class ArtifactAgeModEntities {
	/**
	 * This is declared before the holders because their static initializers call register, which
	 * reads this field. If it were placed after them, it would still be null at that point.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, ArtifactAgeMod.MODID);
	/**
	 * Arrow types use MobCategory.MISC and a 0.5 by 0.5 hitbox, and the string is the registry
	 * path inside the mod namespace.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<ShepherdOathSwordArrowEntity>> SHEPHERD_OATH_SWORD_ARROW = register("shepherd_oath_sword_arrow",
			EntityType.Builder.<ShepherdOathSwordArrowEntity>of(ShepherdOathSwordArrowEntity::new, MobCategory.MISC).sized(0.5f, 0.5f));
	/**
	 * Mob types use MONSTER and a 0.6 by 1.8 box, which is a player's width and height.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<ShepherdOathSwordSkillTimeEntity>> SHEPHERD_OATH_SWORD_SKILL_TIME = register("shepherd_oath_sword_skill_time",
			EntityType.Builder.<ShepherdOathSwordSkillTimeEntity>of(ShepherdOathSwordSkillTimeEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<ShulkerBoxingGlovesSkillTimeEntity>> SHULKER_BOXING_GLOVES_SKILL_TIME = register("shulker_boxing_gloves_skill_time",
			EntityType.Builder.<ShulkerBoxingGlovesSkillTimeEntity>of(ShulkerBoxingGlovesSkillTimeEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<ShepherdMasterEntity>> SHEPHERD_MASTER = register("shepherd_master",
			EntityType.Builder.<ShepherdMasterEntity>of(ShepherdMasterEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<ShulkerMachineGunFightArrowEntity>> SHULKER_MACHINE_GUN_FIGHT_ARROW = register("shulker_machine_gun_fight_arrow",
			EntityType.Builder.<ShulkerMachineGunFightArrowEntity>of(ShulkerMachineGunFightArrowEntity::new, MobCategory.MISC).sized(0.5f, 0.5f));
	public static final DeferredHolder<EntityType<?>, EntityType<TrialsBeaconSummoningEffectEntity>> TRIALS_BEACON_SUMMONING_EFFECT = register("trials_beacon_summoning_effect",
			EntityType.Builder.<TrialsBeaconSummoningEffectEntity>of(TrialsBeaconSummoningEffectEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<SummonEntity>> SUMMON = register("summon",
			EntityType.Builder.<SummonEntity>of(SummonEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<ShulkerMatrixEntity>> SHULKER_MATRIX = register("shulker_matrix",
			EntityType.Builder.<ShulkerMatrixEntity>of(ShulkerMatrixEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));

	/**
	 * The builder is captured and built inside the supplier, so build runs when the registry fires
	 * and receives the registry name as its type key.
	 */
	private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.build(registryname));
	}

	/**
	 * Each put needs its holder already filled, which holds because attribute creation comes after
	 * registration. A mob type left out here has no attributes and cannot be created.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(SHEPHERD_OATH_SWORD_SKILL_TIME.get(), ShepherdOathSwordSkillTimeEntity.createAttributes().build());
		event.put(SHULKER_BOXING_GLOVES_SKILL_TIME.get(), ShulkerBoxingGlovesSkillTimeEntity.createAttributes().build());
		event.put(SHEPHERD_MASTER.get(), ShepherdMasterEntity.createAttributes().build());
		event.put(TRIALS_BEACON_SUMMONING_EFFECT.get(), TrialsBeaconSummoningEffectEntity.createAttributes().build());
		event.put(SUMMON.get(), SummonEntity.createAttributes().build());
		event.put(SHULKER_MATRIX.get(), ShulkerMatrixEntity.createAttributes().build());
	}
}
