/*
 * Runs when the sword holder (sourceentity) hits a target (entity), in three independent steps.
 * First it damages the living entities in a cube around the target, with a 1.5x bonus when the
 * attacker is airborne. Then, 30% of the time, it spawns shulker bullets around the attacker, tags
 * nearby bullets, and drops one more bullet from above. Last, if EnderSwordTickProcedure has set
 * AttackEnhancement and EnderSwordCD is false, it uses up the enhancement, knocks the target
 * upward, takes 9 health from it and starts a 300-tick cooldown. That cooldown is cleared later by
 * queued server work.
 */
package quamevo.procedures;

import quamevo.ArtifactAgeMod;
import quamevo.init.ArtifactAgeModMobEffects;
import quamevo.network.ArtifactAgeModVariables;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EnderSwordFightProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity,
			Entity sourceentity, ItemStack itemstack) {
		// Both entities are required, because every step reads position or player data from
		// sourceentity and step 3 acts on entity.
		if (entity == null || sourceentity == null)
			return;
		// 1. 区域AOE攻击（处理区域内所有实体的攻击逻辑）
		Vec3 _center = new Vec3(entity.getX(), entity.getY(), entity.getZ());
		// inflate(8) on a zero-size box gives a 16x16x16 cube centred on the target. Non-living
		// entities are also collected and are filtered out below, and the results are sorted
		// nearest first, so closer entities are hurt first.
		for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(16 / 2d), e -> true)
				.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList()) {
			// 区域攻击条件：排除攻击来源者、事件目标者、攻击来源者的宠物
			if ((sourceentity == entityiterator) || (entity == entityiterator)
					|| ((entityiterator instanceof TamableAnimal _tamIsTamed)
					&& ((sourceentity instanceof LivingEntity _livEnt && _tamIsTamed.isOwnedBy(_livEnt)) ? true : false))) {
				// Skips the attacker, the target itself, and any tamed animal owned by the
				// attacker. Entities tamed by someone else are still hit.
				continue;
			}
			// 空中攻击
			if (!(sourceentity.onGround())) {
				if (entityiterator instanceof LivingEntity _livEnt0 && _livEnt0.getAttributes().hasAttribute(Attributes.MAX_HEALTH)) {
					entityiterator.hurt(new DamageSource(world.holderOrThrow(DamageTypes.GENERIC_KILL)),
							(float) ((9 + 3 * (sourceentity instanceof LivingEntity _livEnt ? (_livEnt.hasEffect(MobEffects.DAMAGE_BOOST) ? _livEnt.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier() : 0) : 0)
									+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SHARPNESS))
							- 4 * ((sourceentity instanceof LivingEntity _livEnt1 ? (_livEnt1.hasEffect(MobEffects.WEAKNESS) ? _livEnt1.getEffect(MobEffects.WEAKNESS).getAmplifier() : 0) : 0))) * 1.5));

				}
			} else {
				// 地面攻击
				if (entityiterator instanceof LivingEntity _livEnt2 && _livEnt2.getAttributes().hasAttribute(Attributes.MAX_HEALTH)) {
					// Uses the same formula without the 1.5 multiplier and is computed in int, so
					// the same example gives 15.
					entityiterator.hurt(new DamageSource(world.holderOrThrow(DamageTypes.GENERIC_KILL)),
							(9 + 3 * (sourceentity instanceof LivingEntity _livEnt ? (_livEnt.hasEffect(MobEffects.DAMAGE_BOOST) ? _livEnt.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier() : 0) : 0)
									+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SHARPNESS))
							- 4 * ((sourceentity instanceof LivingEntity _livEnt3 ? (_livEnt3.hasEffect(MobEffects.WEAKNESS) ? _livEnt3.getEffect(MobEffects.WEAKNESS).getAmplifier() : 0) : 0))));

				}
			}
		}
		// 2. 30%概率（1-10中取1-3）发射潜影弹
		if (Mth.nextInt(RandomSource.create(), 1, 10) <= 3) {
			// Mth.nextInt is inclusive, so rolls 1–3 out of 1–10 give the 30% chance. Each bullet
			// spawns only on a ServerLevel. Eight bullets appear two blocks out in the four
			// cardinal and four diagonal directions, one block above the attacker, each moving
			// outward. The diagonal bullets move one block per tick on both axes.
			if (world instanceof ServerLevel _level) {
				// BlockPos.containing floors the offsets to a block position. spawn can return
				// null, so motion is set only when a bullet was actually created.
				Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level,
						BlockPos.containing((sourceentity.getX()) + (0), (sourceentity.getY() + 1), (sourceentity.getZ()) + (2)),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.setDeltaMovement(0, 0, 1);
				}
			}
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level,
						BlockPos.containing((sourceentity.getX()) + (0), (sourceentity.getY() + 1), (sourceentity.getZ()) - (2)),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.setDeltaMovement(0, 0, -1);
				}
			}
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level,
						BlockPos.containing((sourceentity.getX()) - (2), (sourceentity.getY() + 1), (sourceentity.getZ()) - (0)),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.setDeltaMovement(-1, 0, 0);
				}
			}
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level,
						BlockPos.containing((sourceentity.getX()) + (2), (sourceentity.getY() + 1), (sourceentity.getZ()) - (0)),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.setDeltaMovement(1, 0, 0);
				}
			}
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level,
						BlockPos.containing((sourceentity.getX()) - (2), (sourceentity.getY() + 1), (sourceentity.getZ()) + (2)),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.setDeltaMovement(-1, 0, 1);
				}
			}
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level,
						BlockPos.containing((sourceentity.getX()) - (2), (sourceentity.getY() + 1), (sourceentity.getZ()) - (2)),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.setDeltaMovement(-1, 0, -1);
				}
			}
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level,
						BlockPos.containing((sourceentity.getX()) + (2), (sourceentity.getY() + 1), (sourceentity.getZ()) + (2)),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.setDeltaMovement(1, 0, 1);
				}
			}
			if (world instanceof ServerLevel _level) {
				Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level,
						BlockPos.containing((sourceentity.getX()) + (2), (sourceentity.getY() + 1), (sourceentity.getZ()) - (2)),
						MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.setDeltaMovement(1, 0, -1);
				}
			}
			// 给附近的潜影弹标记blind并取消重力
			Vec3 _center2 = new Vec3(x, y, z);
			// Searches an 8x8x8 cube around the x, y, z passed in, which is not necessarily the
			// attacker's position, so some of the eight bullets may fall outside it.
			for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(_center2, _center2).inflate(8 / 2d), e -> true)
					.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center2))).toList()) {
				// findEntityInWorldRange returns the nearest ShulkerBullet within 0.01 of this
				// entity's own position. Only a bullet can be identical to that result, so
				// non-bullet entities never pass. When several bullets share an exact position,
				// only the first one returned matches.
				if ((entityiterator == (findEntityInWorldRange(world, ShulkerBullet.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 0.01)))) {
					// The flag is stored in persistent data so other code can read it under the
					// key "blind".
					entityiterator.getPersistentData().putBoolean(("blind"), true);
					entityiterator.setNoGravity(true);
				}
			}
			// 生成1个向下移动的潜影弹
			if (world instanceof ServerLevel _level) {
				// This bullet spawns after the tagging loop, so it is neither tagged nor stripped
				// of gravity. It starts two blocks above x, y, z and falls at 2 blocks per tick.
				Entity entityToSpawn = EntityType.SHULKER_BULLET.spawn(_level,
						BlockPos.containing(x, y + 2, z), MobSpawnType.MOB_SUMMONED);
				if (entityToSpawn != null) {
					entityToSpawn.setDeltaMovement(0, -2, 0);
				}
			}
		}

		// 3. 强化普攻：消耗强化状态并进入冷却
		if (((((sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES)).AttackEnhancement)) == true)) {
			// While EnderSwordCD is true, AttackEnhancement stays set and is used on the first hit
			// after the cooldown clears.
			if (!((((sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES)).EnderSwordCD)) == true)) {
				//触发时取消强化并设置技能CD为true
				{
					// Each change is synced straight away through syncPlayerVariables, so the
					// client sees the flags update.
					ArtifactAgeModVariables.PlayerVariables _vars = sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					_vars.AttackEnhancement = false;
					_vars.syncPlayerVariables(sourceentity);
				}
				{
					ArtifactAgeModVariables.PlayerVariables _vars = sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					_vars.EnderSwordCD = true;
					_vars.syncPlayerVariables(sourceentity);
				}
				//玩家主手物品进入冷却
				if (sourceentity instanceof Player _player)
					_player.getCooldowns().addCooldown(((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem()), 300);
				// The effect was given with Integer.MAX_VALUE duration and has no natural end, so
				// it is removed here. The 300-tick item cooldown above applies to the main-hand
				// item type.
				if (sourceentity instanceof LivingEntity _entity)
					_entity.removeEffect(ArtifactAgeModMobEffects.ATTACK_ENHANCEMENT);
				// The blank action-bar message overwrites the enhancement notice shown by
				// EnderSwordTickProcedure.
				if (sourceentity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal(" "), true);
				{
					ArtifactAgeModVariables.PlayerVariables _vars = sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					// Resets the sneak counter so that charging starts again from zero.
					_vars.GetEnderSwordUse = 0;
					_vars.syncPlayerVariables(sourceentity);
				}
				//将目标向上击飞
				entity.push(0, 1, 0);
				//添加粒子效果
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.INSTANT_EFFECT, x, y, z, 100, 3, 3, 3, 1);
				//血量高于9时，扣除9血
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.getHealth() : -1) > 9) {
					// A non-living target reads as −1 and fails the check. setHealth bypasses
					// armour and damage handling. For example, 20 health becomes 11, while a
					// target at 9 or less is left unchanged.
					if (entity instanceof LivingEntity _entity)
						_entity.setHealth((entity instanceof LivingEntity _livEnt0 ? _livEnt0.getHealth() : -1) - 9);
				}
				// 300tick（15秒）后解除冷却
				ArtifactAgeMod.queueServerWork(300, () -> {
					// Runs 300 ticks later, matching the item cooldown, and re-reads
					// sourceentity's data at that point rather than holding the earlier instance.
					ArtifactAgeModVariables.PlayerVariables _vars = sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
					_vars.EnderSwordCD = false;
					_vars.syncPlayerVariables(sourceentity);
				});
			}
		}
	}

	/**
	 * Returns the entity of the given class nearest to (x, y, z) inside a cube whose side is range
	 * and which is centred on that point, or null if there is none.
	 */
	private static Entity findEntityInWorldRange(LevelAccessor world, Class<? extends Entity> clazz, double x, double y, double z, double range) {
		return world.getEntitiesOfClass(clazz, AABB.ofSize(new Vec3(x, y, z), range, range, range), e -> true).stream()
				.sorted(Comparator.comparingDouble(e -> e.distanceToSqr(x, y, z)))
				.findFirst()
				.orElse(null);
	}
}
