/*
 * Checks the shulker machine gun's tooltip and the effects tied to it: two fight effects and
 * weightlessness. Both fight-effect tests share assertEndsWithABlast. It places a mob and four
 * neighbours, lets a 10-tick effect run out, and then checks the delayed blast that hurts the mob
 * and passes the fight effect on along the x, y and z axes. Health is measured against the
 * summons' starting 20, and particles and sounds are read from the level's shown list.
 */
package quamevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import quamevo.entity.SummonEntity;
import quamevo.init.ArtifactAgeModItems;
import quamevo.init.ArtifactAgeModMobEffects;
import quamevo.procedures.ShulkerMachineGunTextProcedure;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

class ShulkerMachineGunTest {
	static void assertHurt(int min, int max, LivingEntity entity) {
		// Damage is 20 minus current health, so the entity must start at 20; for example, health
		// 11 gives damage 9, inside a range of 9 to 15.
		float damage = 20 - entity.getHealth();
		assertTrue(damage >= min && damage <= max, "damage " + damage);
	}

	static void assertEndsWithABlast(Holder<MobEffect> fight) {
		Game game = new Game();
		// The mob is at x 20; the neighbours are 4 along x, 5 up y and 6 back along z, and one
		// more sits at 3, 3, 3, off every axis.
		SummonEntity mob = game.summon(20, 0, 0);
		SummonEntity xNeighbour = game.summon(24, 0, 0);
		SummonEntity yNeighbour = game.summon(20, 5, 0);
		SummonEntity zNeighbour = game.summon(20, 0, -6);
		SummonEntity offAxes = game.summon(23, 3, 3);
		// Stops the raised neighbour from falling, so it stays 5 above the mob until the blast.
		yNeighbour.setNoGravity(true);
		mob.addEffect(new MobEffectInstance(fight, 10, 1));
		game.tick(10);
		// When the effect runs out, the mob has weightlessness with 29 ticks left, has no gravity,
		// and is marked boom.
		assertEquals(29, mob.getEffect(ArtifactAgeModMobEffects.WEIGHTLESSNESS).getDuration());
		assertTrue(mob.isNoGravity() && mob.getPersistentData().getBoolean("boom"));
		for (String particle : List.of("instant_effect", "wax_off", "totem_of_undying"))
			assertTrue(game.level.shown.contains(new Level.Shown(particle, 20, 0, 0, 125)), particle);
		assertTrue(game.level.shown.contains(new Level.Shown("minecraft:entity.blaze.hurt", 20, 0, 0, 0)));
		// The blast comes 19 ticks after the effect ends: health is untouched after 18 ticks and
		// has dropped on the next.
		game.tick(18);
		assertEquals(20, mob.getHealth());
		game.tick(1);
		assertHurt(9, 15, mob);
		for (SummonEntity neighbour : List.of(xNeighbour, yNeighbour, zNeighbour)) {
			// Each axis neighbour takes 3 to 5 damage and gets a fresh 10-tick fight effect, so
			// the blast can chain.
			assertHurt(3, 5, neighbour);
			assertEquals(10, neighbour.getEffect(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT).getDuration());
		}
		assertFalse(mob.hasEffect(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT));
		// Weightlessness reaches the x and z neighbours but not the one above.
		assertTrue(xNeighbour.hasEffect(ArtifactAgeModMobEffects.WEIGHTLESSNESS) && zNeighbour.hasEffect(ArtifactAgeModMobEffects.WEIGHTLESSNESS));
		assertFalse(yNeighbour.hasEffect(ArtifactAgeModMobEffects.WEIGHTLESSNESS));
		assertEquals(20, offAxes.getHealth());
		assertFalse(offAxes.hasEffect(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT) || offAxes.hasEffect(ArtifactAgeModMobEffects.WEIGHTLESSNESS));
		// Once the x neighbour's new effect has run its 10 ticks, it too is marked boom.
		game.tick(10);
		assertTrue(xNeighbour.getPersistentData().getBoolean("boom"));
	}

	@Test
	void theTooltipHoldsTheGunsText() {
		// The Game is built only for its set-up; the test never uses it.
		new Game();
		ItemStack gun = new ItemStack(ArtifactAgeModItems.SHULKER_MACHINE_GUN.get());
		List<Component> list = new ArrayList<>();
		gun.getItem().appendHoverText(gun, Item.TooltipContext.EMPTY, list, TooltipFlag.NORMAL);
		// The first tooltip line begins with a § formatting code, checked as-is.
		assertEquals("§5行之所至，虚无缥缈", list.get(0).getString());
		// The whole tooltip, joined with newlines, must equal the output of the text procedure.
		assertEquals(ShulkerMachineGunTextProcedure.execute(), String.join("\n", list.stream().map(Component::getString).toList()));
	}

	@Test
	void theFightEffectEndsWithABlastAlongTheAxes() {
		assertEndsWithABlast(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT);
	}

	@Test
	void theFightUpEffectEndsWithTheSameBlast() {
		assertEndsWithABlast(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT_UP);
	}

	@Test
	void forAPlayerTheEndOnlyBringsWeightlessness() {
		Game game = new Game();
		SummonEntity mob = game.summon(3, 0, 0);
		game.player.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.SHULKER_MACHINE_GUN_FIGHT, 10, 1));
		game.tick(10);
		// On a player, the end brings weightlessness and lifts gravity, but there is no boom mark
		// and nothing is shown.
		assertTrue(game.player.hasEffect(ArtifactAgeModMobEffects.WEIGHTLESSNESS) && game.player.isNoGravity());
		assertFalse(game.player.getPersistentData().getBoolean("boom"));
		assertTrue(game.level.shown.isEmpty());
		// Twenty-five more ticks pass the point where a mob's blast would land, yet neither the
		// player nor the nearby mob is hurt.
		game.tick(25);
		assertEquals(20, mob.getHealth());
		assertEquals(20, game.player.getHealth());
	}

	@Test
	void gravityReturnsWhenWeightlessnessEndsOrIsRemoved() {
		Game game = new Game();
		SummonEntity expiring = game.summon(5, 0, 0);
		SummonEntity cleared = game.summon(-5, 0, 0);
		expiring.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.WEIGHTLESSNESS, 5, 1));
		cleared.addEffect(new MobEffectInstance(ArtifactAgeModMobEffects.WEIGHTLESSNESS, 100, 1));
		// After 4 ticks both float; the fifth tick ends the 5-tick effect, and the removal by hand
		// has taken effect by the same tick.
		game.tick(4);
		assertTrue(expiring.isNoGravity() && cleared.isNoGravity());
		cleared.removeEffect(ArtifactAgeModMobEffects.WEIGHTLESSNESS);
		game.tick(1);
		assertFalse(expiring.isNoGravity() || cleared.isNoGravity());
	}
}
