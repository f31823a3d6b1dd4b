/*
 * Declares the mod's mob effects on a deferred register and, on the game event bus, runs an
 * end-of-effect procedure when certain of them leave an entity. Both removal paths feed into one
 * dispatcher: an effect being taken away and an effect running out. As a result, each listed
 * effect gets the same cleanup whichever way it ends. Effects not named in the dispatcher have no
 * end hook here.
 */
package quamevo.init;

import quamevo.potion.AttackEnhancementMobEffect;
import quamevo.potion.BlindMobEffect;
import quamevo.potion.CanNotTotemOfUndyingUseMobEffect;
import quamevo.potion.ClaimFailsMobEffect;
import quamevo.potion.EvokerFangImmuneMobEffect;
import quamevo.potion.FallCurseMobEffect;
import quamevo.potion.FallHeavyMobEffect;
import quamevo.potion.InfiniteTouchMobEffect;
import quamevo.potion.OceanWaveSwordCDMobEffect;
import quamevo.potion.OceanWaveSwordEffectMobEffect;
import quamevo.potion.ReachMobEffect;
import quamevo.potion.ShepherdOathSwordSkillMobEffect;
import quamevo.potion.ShulkerMachineGunFightMobEffect;
import quamevo.potion.ShulkerMachineGunFightUpMobEffect;
import quamevo.potion.StarMobEffect;
import quamevo.potion.TrialsAreCalledMobEffect;
import quamevo.potion.UnLevitationMobEffect;
import quamevo.potion.WeightlessnessMobEffect;
import quamevo.procedures.InfiniteTouchEndProcedure;
import quamevo.procedures.ReachEndProcedure;
import quamevo.procedures.ShepherdOathSwordSkillEndProcedure;
import quamevo.procedures.ShulkerMachineGunFightEndProcedure;
import quamevo.procedures.TrialsAreCalledEndProcedure;
import quamevo.procedures.WeightlessnessEndProcedure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * With no bus argument, this subscriber listens on the game event bus, where effect removal and
 * expiry events are posted.
 */
@EventBusSubscriber
public class ArtifactAgeModMobEffects {
	/**
	 * The holders below resolve only after the mob effect registry is filled. The dispatcher
	 * compares against them with is(), which matches by holder.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.MOB_EFFECT, "quamevo");
	public static final DeferredHolder<MobEffect, MobEffect> REACH = REGISTRY.register("reach", ReachMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> OCEAN_WAVE_SWORD_EFFECT = REGISTRY.register("ocean_wave_sword_effect", OceanWaveSwordEffectMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> OCEAN_WAVE_SWORD_CD = REGISTRY.register("ocean_wave_sword_cd", OceanWaveSwordCDMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> INFINITE_TOUCH = REGISTRY.register("infinite_touch", InfiniteTouchMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> SHEPHERD_OATH_SWORD_SKILL = REGISTRY.register("shepherd_oath_sword_skill", ShepherdOathSwordSkillMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> STAR = REGISTRY.register("star", StarMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> UNLEVITATION = REGISTRY.register("unlevitation", UnLevitationMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> ATTACK_ENHANCEMENT = REGISTRY.register("attack_enhancement", AttackEnhancementMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> SHULKER_MACHINE_GUN_FIGHT = REGISTRY.register("shulker_machine_gun_fight", ShulkerMachineGunFightMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> FALL_CURSE_IMMUNITY = REGISTRY.register("fall_curse_immunity", FallCurseMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> FALL_HEAVY = REGISTRY.register("fall_heavy", FallHeavyMobEffect::new);
	/**
	 * Its id is quamevo:blindness, a separate effect from the vanilla blindness, so code must
	 * reference this holder rather than the vanilla one.
	 */
	public static final DeferredHolder<MobEffect, MobEffect> BLINDNESS = REGISTRY.register("blindness", BlindMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> SHULKER_MACHINE_GUN_FIGHT_UP = REGISTRY.register("shulker_machine_gun_fight_up", ShulkerMachineGunFightUpMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> WEIGHTLESSNESS = REGISTRY.register("weightlessness", WeightlessnessMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> TRIALS_ARE_CALLED = REGISTRY.register("trials_are_called", TrialsAreCalledMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> EVOKER_FANG_IMMUNE = REGISTRY.register("evoker_fang_immune", EvokerFangImmuneMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> CAN_NOT_USE_TOTEM_OF_UNDYING_OF_MOD = REGISTRY.register("can_not_use_totem_of_undying_of_mod", CanNotTotemOfUndyingUseMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> RANDOM_PUSH = REGISTRY.register("random_push", ClaimFailsMobEffect::new);

	/**
	 * Fires when an effect is taken off before its time, for example by milk or a command. The
	 * instance can be null when the entity did not have the effect, hence the check.
	 */
	@SubscribeEvent
	public static void onEffectRemoved(MobEffectEvent.Remove event) {
		MobEffectInstance effectInstance = event.getEffectInstance();
		if (effectInstance != null)
			expireEffects(event.getEntity(), effectInstance);
	}

	/**
	 * Fires when an effect's duration runs out, so an effect ended by timeout gets the same
	 * cleanup as one removed early.
	 */
	@SubscribeEvent
	public static void onEffectExpired(MobEffectEvent.Expired event) {
		MobEffectInstance effectInstance = event.getEffectInstance();
		if (effectInstance != null)
			expireEffects(event.getEntity(), effectInstance);
	}

	/**
	 * Picks the end procedure by comparing the effect's holder with each registered one in turn
	 * and stops at the first match. For example, when REACH expires, only ReachEndProcedure runs.
	 * Some procedures take just the entity; others also take the level and the position read from
	 * the entity at that moment.
	 */
	private static void expireEffects(Entity entity, MobEffectInstance effectInstance) {
		// Effects are checked in the order below. The two machine-gun effects share
		// ShulkerMachineGunFightEndProcedure, and weightlessness and trials-are-called also
		// receive the entity's level.
		if (effectInstance.getEffect().is(REACH))
			ReachEndProcedure.execute(entity);
		else if (effectInstance.getEffect().is(INFINITE_TOUCH))
			InfiniteTouchEndProcedure.execute(entity);
		else if (effectInstance.getEffect().is(SHEPHERD_OATH_SWORD_SKILL))
			ShepherdOathSwordSkillEndProcedure.execute(entity);
		else if (effectInstance.getEffect().is(SHULKER_MACHINE_GUN_FIGHT))
			ShulkerMachineGunFightEndProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity);
		else if (effectInstance.getEffect().is(SHULKER_MACHINE_GUN_FIGHT_UP))
			ShulkerMachineGunFightEndProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity);
		else if (effectInstance.getEffect().is(WEIGHTLESSNESS))
			WeightlessnessEndProcedure.execute(entity.level(), entity);
		else if (effectInstance.getEffect().is(TRIALS_ARE_CALLED))
			TrialsAreCalledEndProcedure.execute(entity.level(), entity);
	}
}
