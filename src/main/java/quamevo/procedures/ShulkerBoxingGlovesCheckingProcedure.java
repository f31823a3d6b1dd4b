/*
 * Sets an entity's reach, fall distance, enchantments and inventory on every tick, based on the
 * Shulker Boxing Gloves item and on flags kept in item custom data and entity persistent data. The
 * tick handler passes each entity and its coordinates to the private execute. Unless the main-hand
 * stack is tagged NotUse, execute does several things: it sets both interaction-range attributes
 * and removes a NotUse off-hand glove. It also zeroes fall distance under UnFall, adds or strips
 * Knockback according to the main hand's Fight tag, and counts the Stars variable that fires a
 * ring of shulker bullets. Afterwards, every NotUse-tagged stack in the entity's item-handler
 * slots loses one item.
 */
package quamevo.procedures;

import quamevo.init.ArtifactAgeModItems;
import quamevo.network.ArtifactAgeModVariables;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * The EventBusSubscriber annotation registers the static handler on the event bus, so it needs no
 * explicit registration call.
 */
@EventBusSubscriber
public class ShulkerBoxingGlovesCheckingProcedure {
	/**
	 * Fires once for each ticking entity, before that entity's own tick. The entity's current
	 * coordinates are passed on, so execute reads the position from its arguments.
	 */
	@SubscribeEvent
	public static void onEntityTick(EntityTickEvent.Pre event) {
		execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getEntity());
	}
	/**
	 * Entry point for callers that have no event; it supplies a null event, which the private
	 * method never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * x, y and z stand for the entity's position in the ground check and the bullet spawns.
	 * Non-living entities also run this method: they read ItemStack.EMPTY for both hands, so every
	 * hand-dependent branch does nothing, but they still go through the UnFall, Stars and
	 * item-handler steps.
	 */
	private static void execute(@Nullable net.neoforged.bus.api.Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// CustomData.EMPTY yields an empty tag whose getBoolean returns false. So a main hand with
		// no custom data, or a non-living entity's EMPTY stack, passes this check; only a
		// main-hand stack explicitly tagged NotUse skips the whole block.
		if (!(((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.EMPTY)).copyTag().getBoolean("NotUse"))) {
			// These base values are written on every tick for every living entity that has the
			// attributes. Holding the gloves gives 9 entity reach and 0 block reach; any other
			// main-hand item overwrites both base values with 4.5 and 3, whatever they were
			// before.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == ArtifactAgeModItems.SHULKER_BOXING_GLOVES.get()) {
				if (entity instanceof LivingEntity _livingEntity47 && _livingEntity47.getAttributes().hasAttribute(Attributes.ENTITY_INTERACTION_RANGE)) {
					(_livingEntity47.getAttribute(Attributes.ENTITY_INTERACTION_RANGE)).setBaseValue(9);
				}
				if (entity instanceof LivingEntity _livingEntity48 && _livingEntity48.getAttributes().hasAttribute(Attributes.BLOCK_INTERACTION_RANGE)) {
					(_livingEntity48.getAttribute(Attributes.BLOCK_INTERACTION_RANGE)).setBaseValue(0);
				}
			} else {
				if (entity instanceof LivingEntity _livingEntity129 && _livingEntity129.getAttributes().hasAttribute(Attributes.BLOCK_INTERACTION_RANGE)) {
					(_livingEntity129.getAttribute(Attributes.BLOCK_INTERACTION_RANGE)).setBaseValue(4.5);
				}
				if (entity instanceof LivingEntity _livingEntity130 && _livingEntity130.getAttributes().hasAttribute(Attributes.ENTITY_INTERACTION_RANGE)) {
					(_livingEntity130.getAttribute(Attributes.ENTITY_INTERACTION_RANGE)).setBaseValue(3);
				}
			}
			// A NotUse-tagged glove in the off hand is deleted only while the main hand does not
			// hold the gloves.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() != ArtifactAgeModItems.SHULKER_BOXING_GLOVES.get()) {
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() == ArtifactAgeModItems.SHULKER_BOXING_GLOVES.get()) {
					if (((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.EMPTY)).copyTag().getBoolean("NotUse")) {
						if (entity instanceof LivingEntity _entity) {
							// An ItemStack of air is the empty stack, so setting its count to 1
							// still leaves the off hand empty. setChanged marks the player
							// inventory dirty after the direct slot write.
							ItemStack _setstack = new ItemStack(Blocks.AIR).copy();
							_setstack.setCount(1);
							_entity.setItemInHand(InteractionHand.OFF_HAND, _setstack);
							if (_entity instanceof Player _player)
								_player.getInventory().setChanged();
						}
					}
				}
			}
			// BlockPos.containing floors each coordinate, so at y = 64.3 the block checked is at y
			// 62. fallDistance is kept at 0 on any tick where that block is not air; over air it
			// keeps accumulating.
			if ((entity.getPersistentData().getBoolean("UnFall")) && Blocks.AIR != (world.getBlockState(BlockPos.containing(x, y - 2, z))).getBlock()) {
				entity.fallDistance = 0;
			}
			// The Fight tag is read from the main-hand stack whatever item it is, but the changes
			// below apply only when that stack is the gloves. An off-hand glove is enchanted or
			// stripped only alongside a main-hand glove.
			if ((((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.EMPTY)).copyTag().getBoolean("Fight"))) {
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == ArtifactAgeModItems.SHULKER_BOXING_GLOVES.get()) {
					if (entity instanceof LivingEntity _livingEntity177 && _livingEntity177.getAttributes().hasAttribute(Attributes.ENTITY_INTERACTION_RANGE)) {
						(_livingEntity177.getAttribute(Attributes.ENTITY_INTERACTION_RANGE)).setBaseValue(9);
					}
					if (entity instanceof LivingEntity _livingEntity178 && _livingEntity178.getAttributes().hasAttribute(Attributes.BLOCK_INTERACTION_RANGE)) {
						(_livingEntity178.getAttribute(Attributes.BLOCK_INTERACTION_RANGE)).setBaseValue(0);
					}
					(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.KNOCKBACK), 8);
					// Knockback level 8 is applied again on every tick that Fight stays set: to
					// the main-hand glove above, and here to an off-hand glove as well.
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() == ArtifactAgeModItems.SHULKER_BOXING_GLOVES.get())
						(entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).enchant(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.KNOCKBACK), 8);
				}
			} else {
				// Without the Fight tag, Knockback is removed from the gloves each tick, so it
				// lasts only while the tag is set. removeIf keeps every other enchantment on the
				// stack.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == ArtifactAgeModItems.SHULKER_BOXING_GLOVES.get()) {
					EnchantmentHelper.updateEnchantments((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY), mutable -> mutable.removeIf(e -> e.is((world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)).getOrThrow(Enchantments.KNOCKBACK))));
					if ((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY).getItem() == ArtifactAgeModItems.SHULKER_BOXING_GLOVES.get())
						EnchantmentHelper.updateEnchantments((entity instanceof LivingEntity _livEnt ? _livEnt.getOffhandItem() : ItemStack.EMPTY), mutable -> mutable.removeIf(e -> e.is((world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)).getOrThrow(Enchantments.KNOCKBACK))));
				}
			}
			// While the entity's Stars flag is set, the counter advances one per tick. Starting
			// from 0 it reaches 5 after five ticks, and the sixth tick fires the bullets and
			// resets it, so bursts come every six ticks. Clearing the flag resets the counter to
			// 0.
			if (entity.getPersistentData().getBoolean("Stars")) {
				if (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).Stars >= 5) {
					{
						// The reset and sync happen before spawning, so the counter returns to 0
						// even when the world is not a ServerLevel and no bullets appear.
						ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
						_vars.Stars = 0;
						_vars.syncPlayerVariables(entity);
					}
					// Ring of shulker bullets flying outward, at two heights around the entity
					if (world instanceof ServerLevel _level) {
						// Each bullet spawns 2 blocks out along one of eight horizontal directions
						// and gets a velocity pointing the same way. Diagonal bullets use (±1, 0,
						// ±1), so they start √2 times faster than the straight ones. A null
						// result, when spawning fails, is skipped.
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (0), y + (1), z + (2)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(0, 0, 1));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (0), y + (1), z + (-2)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(0, 0, -1));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (-2), y + (1), z + (-0)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(-1, 0, 0));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (2), y + (1), z + (-0)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(1, 0, 0));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (-2), y + (1), z + (2)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(-1, 0, 1));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (-2), y + (1), z + (-2)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(-1, 0, -1));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (2), y + (1), z + (2)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(1, 0, 1));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (2), y + (1), z + (-2)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(1, 0, -1));
						}
					}
					// Second layer: the same eight offsets and velocities, at the entity's own y
					// instead of one above it.
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (0), y + (0), z + (2)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(0, 0, 1));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (0), y + (0), z + (-2)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(0, 0, -1));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (-2), y + (0), z + (-0)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(-1, 0, 0));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (2), y + (0), z + (-0)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(1, 0, 0));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (-2), y + (0), z + (2)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(-1, 0, 1));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (-2), y + (0), z + (-2)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(-1, 0, -1));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (2), y + (0), z + (2)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(1, 0, 1));
						}
					}
					if (world instanceof ServerLevel _level) {
						Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level, BlockPos.containing(x + (2), y + (0), z + (-2)), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(new Vec3(1, 0, -1));
						}
					}
					// Inflating a zero-size box at the entity by 4 gives an 8-block cube centred
					// on it. The results are sorted nearest first, but every match is handled the
					// same way.
					Vec3 _center = new Vec3(x, y, z);
					for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(8 / 2d), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList()) {
						// The helper returns the ShulkerBullet nearest to a 0.01-wide cube at the
						// candidate's own position. For a shulker bullet that is normally the
						// bullet itself, and for any other entity it can never match. As a result,
						// every shulker bullet inside the cube is tagged blind and loses gravity,
						// including bullets that existed before this burst.
						if (entityiterator == findEntityInWorldRange(world, net.minecraft.world.entity.projectile.ShulkerBullet.class, (entityiterator.getX()), (entityiterator.getY()), (entityiterator.getZ()), 0.01)) {
							entityiterator.getPersistentData().putBoolean("blind", true);
							entityiterator.setNoGravity(true);
						}
					}
				} else {
					{
						// Below 5, the counter is incremented from a fresh read of the attached
						// data and synced on every tick.
						ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
						_vars.Stars = (entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).Stars) + 1;
						_vars.syncPlayerVariables(entity);
					}
				}
			} else {
				{
					// Without the Stars flag the counter is zeroed and synced each tick, so a
					// later burst always needs six flagged ticks in a row.
					ArtifactAgeModVariables.PlayerVariables _vars = entity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					_vars.Stars = 0;
					_vars.syncPlayerVariables(entity);
				}
			}
		}
		// Runs for every entity, including those whose main hand is tagged NotUse. Each tick, one
		// item is removed from every NotUse-tagged stack in the entity's item-handler slots, so a
		// stack of n such items is gone after n ticks. Entities without a modifiable item handler
		// skip this step.
		if (entity.getCapability(net.neoforged.neoforge.capabilities.Capabilities.ItemHandler.ENTITY, null) instanceof net.neoforged.neoforge.items.IItemHandlerModifiable _modHandEnt) {
			for (int _idx = 0; _idx < _modHandEnt.getSlots(); _idx++) {
				ItemStack itemstackiterator = _modHandEnt.getStackInSlot(_idx);
				if (true == ((itemstackiterator.getOrDefault(net.minecraft.core.component.DataComponents.CUSTOM_DATA, net.minecraft.world.item.component.CustomData.EMPTY)).copyTag().getBoolean("NotUse"))) {
					(itemstackiterator).shrink(1);
				}
			}
		}
	}

	/**
	 * Returns the entity of the given class whose bounding box meets a cube of side range centred
	 * on (x, y, z), picking the one whose position is nearest that point, or null when none meets
	 * it.
	 */
	private static Entity findEntityInWorldRange(LevelAccessor world, Class<? extends Entity> clazz, double x, double y, double z, double range) {
		return world.getEntitiesOfClass(clazz, AABB.ofSize(new Vec3(x, y, z), range, range, range), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.distanceToSqr(x, y, z))).findFirst().orElse(null);
	}
}
