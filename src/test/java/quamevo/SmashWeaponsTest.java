/*
 * Tests the energy spear and the fire mace. They share a tiered smash on a falling hit and a
 * wind-burst lift, and differ in energy storage and fire. weapons lists both so the shared tests
 * run once per weapon. enchant applies a level from the level's registry to the main-hand item,
 * and energy reads the EnergyStorage player variable. Every case builds its own Game, so no state
 * carries between weapons or table rows.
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

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.windcharge.WindCharge;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

class SmashWeaponsTest {
	/**
	 * Breach is the mod's own enchantment, so it is keyed by name under quamevo instead of taken
	 * from Enchantments.
	 */
	static final ResourceKey<Enchantment> BREACH = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"));

	static List<Item> weapons() {
		return List.of(ArtifactAgeModItems.ENERGY_SPEAR.get(), ArtifactAgeModItems.FIRE_MACE.get());
	}

	static void enchant(Game game, ResourceKey<Enchantment> key, int level) {
		// A level of 0 leaves the item unenchanted, so a 0 in the table means no enchantment.
		if (level > 0)
			game.player.getMainHandItem().enchant(game.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key), level);
	}

	static double energy(Player player) {
		return player.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).EnergyStorage;
	}

	@Test
	void energySpearStoresEnergyOnEachHit() {
		Game game = new Game().holding(new ItemStack(ArtifactAgeModItems.ENERGY_SPEAR.get()));
		ItemStack spear = game.player.getMainHandItem();
		// A damage value of 10 makes durability changes visible.
		spear.setDamageValue(10);
		SummonEntity target = game.summon(1, 0, 0);
		game.player.attack(target);
		game.player.attack(target);
		// Two hits store 2 energy, which is mirrored to the client player, and each hit sends a
		// chat line with the new total.
		assertEquals(2, energy(game.player));
		assertEquals(2, energy(Minecraft.getInstance().player));
		assertEquals(List.of("§b蓄能值+1\n§b当前蓄能值：1.0", "§b蓄能值+1\n§b当前蓄能值：2.0"), game.player.chat);
		// Hits in survival leave the spear's damage value at 10.
		assertEquals(10, spear.getDamageValue());
		// With GetEnergy set and creative mode on, a hit stores nothing and sends no chat, while
		// the damage value drops from 10 to 9.
		game.player.getPersistentData().putBoolean("GetEnergy", true);
		game.player.setGameMode(GameType.CREATIVE);
		game.player.attack(target);
		assertEquals(2, energy(game.player));
		assertEquals(2, game.player.chat.size());
		assertEquals(9, spear.getDamageValue());
	}

	@Test
	void aFallingHitSmashesByTier() {
		// fall distance, armour, toughness, breach, density, smash damage, fire seconds, push of bystanders
		double[][] cases = {{1.4, 0, 0, 0, 0, 0, 0, 0}, {1.5, 0, 0, 0, 0, 0, 5, 0.3}, {2.5, 10, 0, 0, 0, 2.4, 9, 0.3}, {2.5, 10, 0, 2, 0, 2.88, 9, 0.3},
				{3, 30, 0, 0, 0, 0, 11, 0.3}, {8, 0, 20, 0, 0, 12.8, 21, 0.6}, {9, 0, 0, 0, 1, 17.5, 22, 0.9}};
		// Builds a plain item entity type to act as a non-living bystander, which must stay
		// unpushed.
		EntityType<ItemEntity> itemType = EntityType.Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25f, 0.25f).build("item");
		for (Item weapon : weapons()) {
			for (double[] c : cases) {
				String at = weapon + " at " + c[0];
				boolean mace = weapon == ArtifactAgeModItems.FIRE_MACE.get();
				Game game = new Game().holding(new ItemStack(weapon));
				// In the two 2.5 rows, breach 2 raises the smash damage from 2.4 to 2.88.
				enchant(game, BREACH, (int) c[3]);
				enchant(game, Enchantments.DENSITY, (int) c[4]);
				Block ground = ArtifactAgeModBlocks.CRIMSON_CRYSTAL_BLOCK.get();
				// Lays a 13 by 13 floor at y -1 so the smash has ground blocks to report.
				for (int x = -6; x <= 6; x++)
					for (int z = -6; z <= 6; z++)
						game.level.setBlockAndUpdate(new BlockPos(x, -1, z), ground.defaultBlockState());
				SummonEntity target = game.summon(0, 0, 0), bystander = game.summon(3, 0, 0);
				ItemEntity item = new ItemEntity(itemType, game.level);
				item.setPos(-3, 0, 0);
				game.level.addFreshEntity(item);
				target.getAttribute(Attributes.ARMOR).setBaseValue(c[1]);
				target.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(c[2]);
				game.player.fallDistance = (float) c[0];
				game.player.attack(target);
				// A fall of 1.5 is the smash threshold, so the 1.4 row expects no smash.
				boolean smash = c[0] >= 1.5;
				// 20 health, less the 1 that the attack itself deals before hurtEnemy
				assertEquals(20 - 1 - c[5], target.getHealth(), 1e-4, at);
				// The mace sets at least 5 seconds of fire on every hit, so for the mace the 1.4
				// and 1.5 rows both expect 100 ticks; the spear uses the table value.
				assertEquals(Math.max(c[6], mace ? 5 : 0) * 20, target.getRemainingFireTicks(), at);
				// Only the mace sets bystanders on fire, for the table's seconds.
				assertEquals(mace ? c[6] * 20 : 0, bystander.getRemainingFireTicks(), at);
				// Bystander lift rises with the tier: 0.3 for falls up to 3, 0.6 at 8, and 0.9 in
				// the fall-9 row with density 1.
				assertEquals(c[7], bystander.getDeltaMovement().y(), 1e-9, at);
				assertEquals(0, item.getDeltaMovement().y(), at);
				// A smash shows 110 distinct records named 2001 at y 0 that carry the ground
				// block's id; a hit without a smash shows none.
				assertEquals(smash ? 110 : 0, game.level.shown.stream().filter(s -> s.what().equals("2001") && s.y() == 0 && s.data() == Block.getId(ground.defaultBlockState())).distinct().count(), at);
				assertEquals(smash, game.level.shown.stream().anyMatch(s -> s.what().equals("minecraft:item.mace.smash_ground_heavy")), at);
				// A smash clears the fall distance and leaves the player at y 0.25; otherwise both
				// stay unchanged.
				assertEquals(smash ? 0 : c[0], game.player.fallDistance, 1e-6, at);
				assertEquals(smash ? 0.25 : 0, game.player.getY(), at);
			}
		}
	}

	@Test
	void windBurstLiftsThePlayerWithoutGravityForAWhile() {
		for (Item weapon : weapons()) {
			// Wind burst keeps gravity off for 5 ticks per level on the mace and 7 on the spear,
			// so level 2 gives 10 or 14 ticks.
			int ticksPerLevel = weapon == ArtifactAgeModItems.FIRE_MACE.get() ? 5 : 7;
			for (boolean floating : new boolean[] {false, true}) {
				Game game = new Game().holding(new ItemStack(weapon));
				enchant(game, Enchantments.WIND_BURST, 2);
				// Both starting gravity states are tried; the Gravity variable records whether
				// gravity was on before the lift.
				game.player.setNoGravity(floating);
				game.player.fallDistance = 2;
				game.player.attack(game.summon(1, 0, 0));
				assertTrue(game.player.isNoGravity());
				assertEquals(!floating, game.player.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).Gravity);
				// The hit sets the player's upward speed to 0.8 and leaves one wind charge moving
				// up at 1 in the block below the origin.
				assertEquals(0.8, game.player.getDeltaMovement().y(), 1e-9);
				List<WindCharge> charges = game.level.getEntitiesOfClass(WindCharge.class, new AABB(0, -1, 0, 1, 0, 1), e -> true);
				assertEquals(1, charges.size());
				assertEquals(1, charges.get(0).getDeltaMovement().y());
				// One tick short of the span the player still floats; the next tick restores the
				// starting gravity state.
				game.tick(2 * ticksPerLevel - 1);
				assertTrue(game.player.isNoGravity(), weapon.toString());
				game.tick(1);
				assertEquals(floating, game.player.isNoGravity(), weapon.toString());
			}
		}
	}

	@Test
	void fireMaceIgnitesEveryHitAndStoresNoEnergy() {
		Game game = new Game().holding(new ItemStack(ArtifactAgeModItems.FIRE_MACE.get()));
		ItemStack mace = game.player.getMainHandItem();
		mace.setDamageValue(10);
		SummonEntity target = game.summon(1, 0, 0);
		game.player.attack(target);
		// Each hit sets 100 fire ticks, which is 5 seconds.
		assertEquals(100, target.getRemainingFireTicks());
		assertEquals(10, mace.getDamageValue());
		// A creative attack lowers the damage value to 9, and no energy or chat appears at any
		// point.
		game.player.setGameMode(GameType.CREATIVE);
		game.player.attack(target);
		assertEquals(9, mace.getDamageValue());
		assertEquals(0, energy(game.player));
		assertTrue(game.player.chat.isEmpty());
	}
}
