/*
 * Tests the ender sword on a fresh Game's player: area damage, its formula, random shulker bullet
 * volleys, the sneak charge and cooldown, water damage while carried, and the tooltip. Entities
 * are placed at exact coordinates so distances are known; for example, a target at x 2 and a
 * bystander at x 5 are 3 blocks apart.
 */
package quamevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import quamevo.entity.SummonEntity;
import quamevo.init.ArtifactAgeModItems;
import quamevo.init.ArtifactAgeModMobEffects;
import quamevo.network.ArtifactAgeModVariables;
import quamevo.network.ArtifactAgeModVariables.PlayerVariables;
import quamevo.procedures.EnderSwordTextProcedure;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

class EnderSwordTest {
	/**
	 * Minimal tamable animal used to check that the player's own pet is spared by area damage.
	 */
	static class Pet extends TamableAnimal {
		static final EntityType<Pet> TYPE = EntityType.Builder.<Pet>of(Pet::new, MobCategory.CREATURE).build("pet");

		Pet(EntityType<Pet> type, Level level) {
			super(type, level);
		}
	}

	static Game swordGame() {
		return new Game().holding(new ItemStack(ArtifactAgeModItems.ENDER_SWORD.get()));
	}

	static PlayerVariables vars(Game game) {
		return game.player.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
	}

	/** Health a Summon at 15 health, 3 blocks from the target, loses when the player hits the target. */
	static float areaDamage(Game game) {
		// A fresh target and bystander are made on each call and discarded afterwards, so repeated
		// calls start from the same state.
		SummonEntity target = game.summon(2, 0, 0), bystander = game.summon(5, 0, 0);
		bystander.setHealth(15);
		game.player.attack(target);
		target.discard();
		bystander.discard();
		return 15 - bystander.getHealth();
	}

	@Test
	void hittingATargetHurtsEveryLivingThingWithinEightBlocksOfIt() {
		Game game = swordGame();
		new EntityAttributeCreationEvent().put(Pet.TYPE, Mob.createMobAttributes().build());
		Pet pet = Pet.TYPE.create(game.level);
		pet.setPos(3, 0, 0);
		pet.tame(game.player);
		game.level.addFreshEntity(pet);
		// Distances from the target at x 2: pet 1, near 7, far 12, dropped item 3, so only far
		// lies beyond eight blocks.
		SummonEntity target = game.summon(2, 0, 0), near = game.summon(2, 0, 7), far = game.summon(14, 0, 0);
		ItemEntity dropped = EntityType.ITEM.create(game.level);
		dropped.setPos(2, 0, 3);
		game.level.addFreshEntity(dropped);
		game.player.attack(target);
		// The target takes only 1 from the normal hit, near loses 9 as a generic-kill hit, far,
		// the pet and the player stay at 20, and the item survives.
		assertFalse(dropped.isRemoved());
		assertEquals(19, target.getHealth());
		assertEquals(11, near.getHealth());
		assertTrue(near.getLastDamageSource().is(DamageTypes.GENERIC_KILL));
		assertEquals(20, far.getHealth());
		assertEquals(20, pet.getHealth());
		assertEquals(20, game.player.getHealth());
	}

	@Test
	void areaDamageFollowsTheFormula() {
		Game game = swordGame();
		// Base area damage is 9; off the ground it becomes 13.5, which is 9 times 1.5.
		assertEquals(9, areaDamage(game));
		game.player.setOnGround(false);
		assertEquals(13.5f, areaDamage(game));
		game.player.setOnGround(true);
		game.player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 100, 1));
		game.player.getMainHandItem().enchant(game.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SHARPNESS), 2);
		// Strength at amplifier 1 adds 3 and Sharpness II adds 2, giving 14.
		assertEquals(9 + 3 + 2, areaDamage(game));
		game.player.removeEffect(MobEffects.DAMAGE_BOOST);
		game.player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 1));
		// Weakness at amplifier 1 takes away 4, so 9 plus 2 minus 4 is 7; at amplifier 3 the
		// result is 0.
		assertEquals(9 + 2 - 4, areaDamage(game));
		game.player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 3));
		assertEquals(0, areaDamage(game));
	}

	@Test
	void aboutThreeHitsInTenFireNineShulkerBullets() {
		Game game = swordGame();
		SummonEntity target = game.summon(5, 0, 0);
		AABB all = new AABB(-20, -20, -20, 20, 20, 20);
		List<Integer> fired = new ArrayList<>();
		// Forty hits, each firing no bullets or exactly nine, and both outcomes must appear. At
		// about three in ten per hit, seeing no volley at all has odds near 0.7 to the 40th, under
		// one in a million.
		for (int hit = 0; hit < 40; hit++) {
			game.level.getEntitiesOfClass(ShulkerBullet.class, all, e -> true).forEach(ShulkerBullet::discard);
			target.setHealth(20);
			game.player.attack(target);
			List<ShulkerBullet> bullets = game.level.getEntitiesOfClass(ShulkerBullet.class, all, e -> true);
			fired.add(bullets.size());
			for (ShulkerBullet bullet : bullets) {
				// Bullets right of x 1 with no vertical motion form the ring near the target and
				// must be blind and gravity-free; all others must be neither.
				boolean inRingNearTarget = bullet.getX() > 1 && bullet.getDeltaMovement().y() == 0;
				assertEquals(inRingNearTarget, bullet.getPersistentData().getBoolean("blind"));
				assertEquals(inRingNearTarget, bullet.isNoGravity());
			}
			// Each volley has exactly one bullet dropping at -2 per tick from x 5.5, y 2.
			if (!bullets.isEmpty())
				assertEquals(1, bullets.stream().filter(b -> b.getDeltaMovement().y() == -2 && b.getX() == 5.5 && b.getY() == 2).count());
		}
		assertTrue(fired.stream().allMatch(n -> n == 0 || n == 9));
		assertTrue(fired.contains(0) && fired.contains(9), fired.toString());
	}

	@Test
	void sneakingChargesTheNextHitThenTheSwordCoolsDown() {
		Game game = swordGame();
		SummonEntity target = game.summon(2, 0, 0);
		game.player.attack(target);
		// An uncharged hit does 1 damage and no upward knock.
		assertEquals(0, target.getDeltaMovement().y());
		assertEquals(19, target.getHealth());
		game.player.setShiftKeyDown(true);
		// Sneaking with the sword in hand charges it: 29 ticks are not enough, and the 30th sets
		// the flag, the effect and the action-bar message.
		game.tick(29);
		assertFalse(vars(game).AttackEnhancement);
		game.tick(1);
		assertTrue(vars(game).AttackEnhancement);
		assertTrue(game.player.hasEffect(ArtifactAgeModMobEffects.ATTACK_ENHANCEMENT));
		assertEquals("\u00A75普攻已强化！", game.player.actionBar.get(0));
		game.player.attack(target);
		// The charged hit lifts the target by 1 and deals 10, then clears the charge and starts
		// the cooldown.
		assertEquals(1, target.getDeltaMovement().y());
		assertEquals(9, target.getHealth());
		assertFalse(vars(game).AttackEnhancement);
		assertFalse(game.player.hasEffect(ArtifactAgeModMobEffects.ATTACK_ENHANCEMENT));
		assertTrue(vars(game).EnderSwordCD);
		assertEquals(0, vars(game).GetEnderSwordUse);
		assertTrue(game.player.getCooldowns().isOnCooldown(ArtifactAgeModItems.ENDER_SWORD.get()));
		// The cooldown is still on after 299 ticks and ends on the 300th, clearing both the flag
		// and the item cooldown.
		game.tick(299);
		assertFalse(vars(game).AttackEnhancement);
		assertTrue(vars(game).EnderSwordCD);
		game.tick(1);
		assertFalse(vars(game).EnderSwordCD);
		assertFalse(game.player.getCooldowns().isOnCooldown(ArtifactAgeModItems.ENDER_SWORD.get()));
	}

	@Test
	void onlyTheHeldSwordCharges() {
		Game game = new Game();
		// Slot 5 is in the hotbar but is not the selected slot, so 40 ticks of sneaking, past the
		// 30 needed, must not charge the sword.
		game.player.getInventory().setItem(5, new ItemStack(ArtifactAgeModItems.ENDER_SWORD.get()));
		game.player.setShiftKeyDown(true);
		game.tick(40);
		assertFalse(vars(game).AttackEnhancement);
	}

	@Test
	void waterHurtsWhoeverCarriesTheSword() {
		Game game = new Game();
		game.player.getInventory().setItem(20, new ItemStack(ArtifactAgeModItems.ENDER_SWORD.get()));
		game.tick(5);
		assertEquals(0, vars(game).InWater);
		game.player.wasTouchingWater = true;
		// InWater counts ticks in water. It reaches 20 without harm, and on the 21st it resets to
		// 0 and the player loses 1 to 3 health.
		game.tick(20);
		assertEquals(20, vars(game).InWater);
		assertEquals(20, game.player.getHealth());
		game.tick(1);
		assertEquals(0, vars(game).InWater);
		assertTrue(game.player.getHealth() >= 17 && game.player.getHealth() <= 19);
		game.player.wasTouchingWater = false;
		// Rain also counts: with rain set and water contact off, three ticks give 3.
		game.level.setWeatherParameters(0, 100, true, false);
		game.tick(3);
		assertEquals(3, vars(game).InWater);
	}

	@Test
	void theTooltipHoldsTheSwordsText() {
		ItemStack sword = new ItemStack(ArtifactAgeModItems.ENDER_SWORD.get());
		List<Component> tooltip = new ArrayList<>();
		sword.getItem().appendHoverText(sword, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
		assertEquals(EnderSwordTextProcedure.execute(), String.join("\n", tooltip.stream().map(Component::getString).toList()));
	}
}
