/*
 * Runs a slam effect for the given item stack, using the source entity's fall to drive it. The
 * source gains one point of EnergyStorage unless its GetEnergy tag is set, and glow-ink and sculk
 * particles mark both the source and the target. If the source is not gliding and has fallen at
 * least 1.5 blocks, several things follow: ground particles and a heavy smash sound play, the
 * target is set on fire and hurt by one of three fall-distance tiers adjusted for density and
 * breach, and nearby entities are thrown upward. The source's fall is then cancelled and it is
 * lifted slightly. With wind burst, it is also pushed up beside a wind charge, its gravity is
 * turned off, and queued server work turns it back on later. Two private helpers read a player's
 * game mode and find the nearest entity of a class around a point.
 */
package quamevo.procedures;

import quamevo.ArtifactAgeMod;
import quamevo.network.ArtifactAgeModVariables;

import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds no state of its own. Everything happens inside one static execute call, and only the
 * locals RX and RZ and the queued gravity task outlive a single step.
 */
public class EnergySpearFightProcedure {
	/**
	 * x, y and z give the centre of the ground-particle grid and of the knock-up search.
	 * sourceentity supplies fall distance, position, game mode and player variables, and entity is
	 * the one set alight and hurt. The stack's density, breach and wind burst levels scale the
	 * results. Particles, the chat message, the creative item call and the wind charge spawn run
	 * only on a server level. Ignition, damage, pushes and the teleport run whichever side this is
	 * called on.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, ItemStack itemstack) {
		// A missing entity ends the call before any state changes, since almost every later step
		// reads both entities.
		if (entity == null || sourceentity == null)
			return;
		// RX and RZ hold the x and z offsets from (x, z) while the ground grid below is walked row
		// by row.
		double RX = 0;
		double RZ = 0;
		// getBoolean yields false when the GetEnergy tag was never written, so the energy point is
		// granted unless that tag has been set to true.
		if (!sourceentity.getPersistentData().getBoolean("GetEnergy")) {
			{
				// Takes the attached PlayerVariables, adds one to EnergyStorage and syncs the
				// change. The message below then reads the new value; for example, a stored 4
				// becomes 5 and 5 is shown.
				ArtifactAgeModVariables.PlayerVariables _vars = sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
				_vars.EnergyStorage = sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).EnergyStorage + 1;
				_vars.syncPlayerVariables(sourceentity);
			}
			// The message goes to chat, because overlay is false, and only when a Player runs this
			// on the server. Other kinds of source still gain the point but get no message.
			if (sourceentity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal(
						"§b\u84C4\u80FD\u503C+1\n"+ 
						"§b\u5F53\u524D\u84C4\u80FD\u503C\uFF1A" + sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).EnergyStorage),
						false);
		}
		// There are four bursts of 25 particles each, spread 2 blocks in x and z with no vertical
		// spread, at speed 1. They sit one block above the source's feet and then the target's. On
		// a client level every one of these calls is skipped.
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.GLOW_SQUID_INK, sourceentity.getX(), (sourceentity.getY() + 1), sourceentity.getZ(), 25, 2, 0, 2, 1);
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.SCULK_CHARGE_POP, sourceentity.getX(), (sourceentity.getY() + 1), sourceentity.getZ(), 25, 2, 0, 2, 1);
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.GLOW_SQUID_INK, entity.getX(), (entity.getY() + 1), entity.getZ(), 25, 2, 0, 2, 1);
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.SCULK_CHARGE_POP, entity.getX(), (entity.getY() + 1), entity.getZ(), 25, 2, 0, 2, 1);
		// Only when the item's damage value is exactly 1 does this set RX from the source's game
		// mode. getEntityGameType returns null for anything that is not a player, so none of the
		// four checks match and RX keeps its 0.
		if (itemstack.getDamageValue() == 1) {
			if (getEntityGameType(sourceentity) == GameType.SURVIVAL)
				RX = 1;
			if (getEntityGameType(sourceentity) == GameType.ADVENTURE)
				RX = 3;
			if (getEntityGameType(sourceentity) == GameType.CREATIVE)
				RX = 2;
			if (getEntityGameType(sourceentity) == GameType.SPECTATOR)
				RX = 4;
		}
		// Only when the game mode reads as creative, and only on the server, hurtAndBreak is
		// called with an amount of -1, no owning entity and an empty break callback.
		if (getEntityGameType(sourceentity) == GameType.CREATIVE) {
			if (world instanceof ServerLevel _level) {
				itemstack.hurtAndBreak(-1, _level, null, _stkprov -> {
				});
			}
		}
		// A source gliding with elytra skips the whole slam. A source that is not a LivingEntity
		// counts as not gliding, so it can still slam if its fallDistance is high enough.
		if (!(sourceentity instanceof LivingEntity _livEnt ? _livEnt.isFallFlying() : false)) {
			// A fall of under 1.5 blocks ends the call here, with only the energy point, particles
			// and creative step applied.
			if (sourceentity.fallDistance >= 1.5) {
				// Block-break particles on the ground around the impact point
				RX = (-5);
				RZ = 5;
				for (int index0 = 0; index0 < 10; index0++) {
					// Checks the block one below y at each spot and skips plain air. The event is
					// raised at height y but carries the id of the lower block, so the effect
					// matches the ground it sits on.
					if (!world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock().equals(Blocks.AIR)) {
						world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing((x + RX), y - 1, (z + RZ)))));
					}
					// RX rises by one each pass, so after ten passes it has covered -5 to 4. The
					// next row resets it to -5 before stepping again.
					RX = RX + 1;
				}
				RX = (-5);
				RZ = 4;
				for (int index1 = 0; index1 < 10; index1++) {
					if (!world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock().equals(Blocks.AIR)) {
						world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing((x + RX), y - 1, (z + RZ)))));
					}
					RX = RX + 1;
				}
				RX = (-5);
				RZ = 3;
				for (int index2 = 0; index2 < 10; index2++) {
					if (!world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock().equals(Blocks.AIR)) {
						world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing((x + RX), y - 1, (z + RZ)))));
					}
					RX = RX + 1;
				}
				RX = (-5);
				RZ = 2;
				for (int index3 = 0; index3 < 10; index3++) {
					if (!world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock().equals(Blocks.AIR)) {
						world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing((x + RX), y - 1, (z + RZ)))));
					}
					RX = RX + 1;
				}
				RX = (-5);
				RZ = 1;
				for (int index4 = 0; index4 < 10; index4++) {
					if (!world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock().equals(Blocks.AIR)) {
						world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing((x + RX), y - 1, (z + RZ)))));
					}
					RX = RX + 1;
				}
				RX = (-5);
				RZ = 0;
				for (int index5 = 0; index5 < 10; index5++) {
					if (!world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock().equals(Blocks.AIR)) {
						world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing((x + RX), y - 1, (z + RZ)))));
					}
					RX = RX + 1;
				}
				RX = (-5);
				RZ = (-1);
				for (int index6 = 0; index6 < 10; index6++) {
					if (!world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock().equals(Blocks.AIR)) {
						world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing((x + RX), y - 1, (z + RZ)))));
					}
					RX = RX + 1;
				}
				RX = (-5);
				RZ = (-2);
				for (int index7 = 0; index7 < 10; index7++) {
					if (!world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock().equals(Blocks.AIR)) {
						world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing((x + RX), y - 1, (z + RZ)))));
					}
					RX = RX + 1;
				}
				RX = (-5);
				RZ = (-3);
				for (int index8 = 0; index8 < 10; index8++) {
					if (!world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock().equals(Blocks.AIR)) {
						world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing((x + RX), y - 1, (z + RZ)))));
					}
					RX = RX + 1;
				}
				RX = (-5);
				RZ = (-4);
				for (int index9 = 0; index9 < 10; index9++) {
					if (!world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock().equals(Blocks.AIR)) {
						world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing((x + RX), y - 1, (z + RZ)))));
					}
					RX = RX + 1;
				}
				RX = (-5);
				RZ = (-5);
				for (int index10 = 0; index10 < 10; index10++) {
					if (!world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock().equals(Blocks.AIR)) {
						world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing((x + RX), y - 1, (z + RZ)))));
					}
					RX = RX + 1;
				}
				// On the server the sound plays with no excluded player, so players near the
				// source hear it. On a client only a local sound plays. Volume and pitch are both
				// passed as 27.
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						_level.playSound(null, BlockPos.containing(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ()), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("item.mace.smash_ground_heavy")), SoundSource.PLAYERS, 27,
								27);
					} else {
						_level.playLocalSound(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ(), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("item.mace.smash_ground_heavy")), SoundSource.PLAYERS, 27, 27, false);
					}
				}
				// Damage grows with fall distance and density; breach adds a share of the target's armor-based reduction back,
				// which is then subtracted. If the reduction is below the breach bonus, the plain damage is dealt instead.
				if (sourceentity.fallDistance <= 3) {
					// First tier, for a fall of 1.5 to 3: D = 4*(fall-1.5) + 0.5*density. Burn
					// time is D + 5, cut down to whole seconds. For example, a fall of 2 with
					// density 2 gives D = 3 and 8 seconds, and at fall 3 D reaches 6, where the
					// second tier starts.
					entity.igniteForSeconds((int) ((5 + 4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))));
					// Reduction is R = toughness*0.01*D + armor*0.04*D, and the breach bonus is B
					// = 0.15*breach*R. Attributes count as 0 for non-living targets or when
					// missing. This branch needs D + B > R and R >= B. Example: D = 2, armor 10,
					// toughness 0 and breach 1 give R = 0.8, B = 0.12, and 1.32 damage.
					if (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))
							+ 0.15 * (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
									* (entity instanceof LivingEntity _livingEntity0 && _livingEntity0.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity0.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
									* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
											* (entity instanceof LivingEntity _livingEntity1 && _livingEntity1.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity1.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
											* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))
							> (entity instanceof LivingEntity _livingEntity2 && _livingEntity2.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity2.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
									* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ (entity instanceof LivingEntity _livingEntity3 && _livingEntity3.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity3.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
											* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
							&& (entity instanceof LivingEntity _livingEntity4 && _livingEntity4.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity4.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
									* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ (entity instanceof LivingEntity _livingEntity5 && _livingEntity5.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity5.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
											* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))) >= 0.15
													* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
															* (entity instanceof LivingEntity _livingEntity6 && _livingEntity6.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity6.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
															* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
															+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
																	* (entity instanceof LivingEntity _livingEntity7 && _livingEntity7.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity7.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
																	* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))) {
						// The sum is worked out in double and cast to float. It is dealt as
						// player-attack damage built only from the damage type, with no attacker
						// entity attached. Without breach, B is 0 and this is just D - R; for
						// example, D = 10 and armor 5 give R = 2 and 8 damage.
						entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), (float) (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))
								+ 0.15 * (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
										* (entity instanceof LivingEntity _livingEntity8 && _livingEntity8.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity8.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
										* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
										+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
												* (entity instanceof LivingEntity _livingEntity9 && _livingEntity9.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity9.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
												* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))
								- ((entity instanceof LivingEntity _livingEntity10 && _livingEntity10.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity10.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
										* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
										+ (entity instanceof LivingEntity _livingEntity11 && _livingEntity11.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity11.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
												* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))));
					}
					// The other case, R < B, deals plain D. With non-negative armor and toughness
					// this needs R above zero and a breach level of at least 7, since 0.15*7 =
					// 1.05 is the first multiplier above 1. When R >= B but D + B <= R, neither
					// branch deals damage. For example, armor 30 with no breach gives R = 1.2*D.
					if (!((entity instanceof LivingEntity _livingEntity12 && _livingEntity12.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity12.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
							* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
							+ (entity instanceof LivingEntity _livingEntity13 && _livingEntity13.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity13.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
									* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))) >= 0.15
											* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
													* (entity instanceof LivingEntity _livingEntity14 && _livingEntity14.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity14.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
													* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
													+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
															* (entity instanceof LivingEntity _livingEntity15 && _livingEntity15.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity15.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
															* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))))) {
						// Plain D, with neither R nor B applied, using the same player-attack
						// damage type as above.
						entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), (float) (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))));
					}
					{
						final Vec3 _center = new Vec3(x, y, z);
						// Gathers every entity whose box meets a box reaching 5 blocks each way
						// from (x, y, z), sorted nearest first. Each chosen entity gets the same
						// push, so the order does not change the result.
						List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// Skips the source and the target. It also skips any entity that is
							// itself the nearest item entity, item display or item frame in a
							// one-block box around its own position, which leaves those three
							// kinds unpushed. Each pass runs three more entity searches.
							if (!(sourceentity == entityiterator) && !(entityiterator == entity) && !(entityiterator == findEntityInWorldRange(world, ItemEntity.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1))
									&& !(entityiterator == findEntityInWorldRange(world, Display.ItemDisplay.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1))
									&& !(entityiterator == findEntityInWorldRange(world, ItemFrame.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1))) {
								// First-tier knock-up adds 0.3 to each chosen entity's upward
								// velocity. The second and third tiers use 0.6 and 0.9.
								entityiterator.push(0, 0.3, 0);
							}
						}
					}
				} else {
					// Second tier, for a fall above 3 up to 8: D = 6 + 2*(fall-3) + 0.5*density,
					// still burning D + 5 seconds. For example, a fall of 5 with no density gives
					// D = 10 and 15 seconds. At fall 8, D is 16, matching the start of the third
					// tier.
					if (sourceentity.fallDistance <= 8) {
						entity.igniteForSeconds((int) ((11 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))));
						// Same rule as the first tier with this tier's D: it deals D + B - R when
						// D + B > R and R >= B. For example, D = 10, armor 10 and breach 2 give R
						// = 4, B = 1.2 and 7.2 damage.
						if (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))
								+ 0.15 * (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
										* (entity instanceof LivingEntity _livingEntity16 && _livingEntity16.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity16.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
										* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
										+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
												* (entity instanceof LivingEntity _livingEntity17 && _livingEntity17.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity17.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
												* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))
								> (entity instanceof LivingEntity _livingEntity18 && _livingEntity18.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity18.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
										* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
										+ (entity instanceof LivingEntity _livingEntity19 && _livingEntity19.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity19.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
												* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
								&& (entity instanceof LivingEntity _livingEntity20 && _livingEntity20.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity20.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
										* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
										+ (entity instanceof LivingEntity _livingEntity21 && _livingEntity21.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity21.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
												* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))) >= 0.15
														* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
																* (entity instanceof LivingEntity _livingEntity22 && _livingEntity22.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity22.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
																* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
																+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
																		* (entity instanceof LivingEntity _livingEntity23 && _livingEntity23.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity23.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
																		* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))) {
							// Damage here follows the first tier's formula, with the second tier's
							// D put in everywhere D appears.
							entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), (float) (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))
									+ 0.15 * (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
											* (entity instanceof LivingEntity _livingEntity24 && _livingEntity24.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity24.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
											* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
											+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
													* (entity instanceof LivingEntity _livingEntity25 && _livingEntity25.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity25.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
													* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))
									- ((entity instanceof LivingEntity _livingEntity26 && _livingEntity26.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity26.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
											* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
											+ (entity instanceof LivingEntity _livingEntity27 && _livingEntity27.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity27.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
													* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))));
						}
						// Plain D for the second tier when R < B, which again needs breach 7 or
						// higher once R is positive.
						if (!((entity instanceof LivingEntity _livingEntity28 && _livingEntity28.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity28.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
								* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
								+ (entity instanceof LivingEntity _livingEntity29 && _livingEntity29.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity29.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
										* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))) >= 0.15
												* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
														* (entity instanceof LivingEntity _livingEntity30 && _livingEntity30.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity30.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
														* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
														+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
																* (entity instanceof LivingEntity _livingEntity31 && _livingEntity31.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity31.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
																* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))))) {
							entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), (float) (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))));
						}
						{
							final Vec3 _center = new Vec3(x, y, z);
							// Uses the same 5-block search and the same exclusions as the first
							// tier. Only the strength of the push changes.
							List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (!(sourceentity == entityiterator) && !(entityiterator == entity) && !(entityiterator == findEntityInWorldRange(world, ItemEntity.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1))
										&& !(entityiterator == findEntityInWorldRange(world, Display.ItemDisplay.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1))
										&& !(entityiterator == findEntityInWorldRange(world, ItemFrame.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1))) {
									// A medium knock-up adds 0.6 upward to each chosen entity.
									entityiterator.push(0, 0.6, 0);
								}
							}
						}
					} else {
						// Third tier, for a fall above 8: D = 16 + (fall-8) + 0.5*density, burning
						// D + 5 seconds. For example, a fall of 12 gives D = 20 and 25 seconds. D
						// grows by 4, 2 and then 1 per block of fall across the three tiers.
						entity.igniteForSeconds((int) ((21 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))));
						// Same damage rule once more with the third tier's D: it deals D + B - R
						// when that exceeds zero and R >= B.
						if (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))
								+ 0.15 * (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
										* (entity instanceof LivingEntity _livingEntity32 && _livingEntity32.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity32.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
										* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
										+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
												* (entity instanceof LivingEntity _livingEntity33 && _livingEntity33.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity33.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
												* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))
								> (entity instanceof LivingEntity _livingEntity34 && _livingEntity34.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity34.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
										* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
										+ (entity instanceof LivingEntity _livingEntity35 && _livingEntity35.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity35.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
												* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
								&& (entity instanceof LivingEntity _livingEntity36 && _livingEntity36.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity36.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
										* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
										+ (entity instanceof LivingEntity _livingEntity37 && _livingEntity37.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity37.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
												* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))) >= 0.15
														* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
																* (entity instanceof LivingEntity _livingEntity38 && _livingEntity38.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity38.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
																* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
																+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
																		* (entity instanceof LivingEntity _livingEntity39 && _livingEntity39.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity39.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
																		* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))) {
							// Damage is computed as in the other tiers, with the third tier's D,
							// and cast to float.
							entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), (float) (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))
									+ 0.15 * (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
											* (entity instanceof LivingEntity _livingEntity40 && _livingEntity40.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity40.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
											* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
											+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
													* (entity instanceof LivingEntity _livingEntity41 && _livingEntity41.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity41.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
													* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))
									- ((entity instanceof LivingEntity _livingEntity42 && _livingEntity42.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity42.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
											* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
											+ (entity instanceof LivingEntity _livingEntity43 && _livingEntity43.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity43.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
													* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))));
						}
						// Plain third-tier D when R < B.
						if (!((entity instanceof LivingEntity _livingEntity44 && _livingEntity44.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity44.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
								* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
								+ (entity instanceof LivingEntity _livingEntity45 && _livingEntity45.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity45.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
										* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))) >= 0.15
												* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
														* (entity instanceof LivingEntity _livingEntity46 && _livingEntity46.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livingEntity46.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
														* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
														+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
																* (entity instanceof LivingEntity _livingEntity47 && _livingEntity47.getAttributes().hasAttribute(Attributes.ARMOR) ? _livingEntity47.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
																* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))))) {
							entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), (float) (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))));
						}
						{
							final Vec3 _center = new Vec3(x, y, z);
							// Same 5-block search, sorting and exclusions as the two lower tiers.
							List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.distanceToSqr(_center))).toList();
							for (Entity entityiterator : _entfound) {
								if (!(sourceentity == entityiterator) && !(entityiterator == entity) && !(entityiterator == findEntityInWorldRange(world, ItemEntity.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1))
										&& !(entityiterator == findEntityInWorldRange(world, Display.ItemDisplay.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1))
										&& !(entityiterator == findEntityInWorldRange(world, ItemFrame.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1))) {
									// The strongest knock-up, adding 0.9 upward.
									entityiterator.push(0, 0.9, 0);
								}
							}
						}
					}
				}
				// Clearing fallDistance ends the fall that powered this slam. Landing afterwards
				// does not count it again, and a new slam needs a fresh fall of at least 1.5.
				sourceentity.fallDistance = 0;
				// Lifts the source a quarter block above where it struck.
				sourceentity.teleportTo(sourceentity.getX(), sourceentity.getY() + 0.25, sourceentity.getZ());
				// For a ServerPlayer, connection.teleport also sends the new position with its
				// current yaw and pitch to that player's client.
				if (sourceentity instanceof ServerPlayer _player)
					_player.connection.teleport(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ(), sourceentity.getYRot(), sourceentity.getXRot());
				// Zeroing velocity stops what is left of the fall, so the wind burst push below
				// starts from rest.
				sourceentity.setDeltaMovement(new Vec3(0, 0, 0));
				// Gravity is only touched when the stack has wind burst.
				if (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.WIND_BURST)) != 0) {
					// If gravity was on, it is switched off and the Gravity flag records that this
					// call did so. If it was already off, the flag is cleared instead, so the
					// queued task below leaves it off.
					if (sourceentity.isNoGravity() == false) {
						sourceentity.setNoGravity(true);
						{
							ArtifactAgeModVariables.PlayerVariables _vars = sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
							// The Gravity flag is true only when this call turned gravity off, and
							// it is synced so the value is kept with the player's data.
							_vars.Gravity = true;
							_vars.syncPlayerVariables(sourceentity);
						}
					} else {
						{
							ArtifactAgeModVariables.PlayerVariables _vars = sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES);
							// Clearing the flag stops the queued task from turning gravity on,
							// since gravity was already off before this call.
							_vars.Gravity = false;
							_vars.syncPlayerVariables(sourceentity);
						}
					}
				}
				// Pushes upward by 0.4 per wind burst level; for example, level 3 adds 1.2.
				// Without wind burst this is a zero push.
				sourceentity.push(0, 0.4 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.WIND_BURST)), 0);
				if (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.WIND_BURST)) != 0) {
					if (world instanceof ServerLevel _level) {
						// On the server, a wind charge is spawned one block below the source and
						// given a straight-up velocity of 1. spawn may return null, hence the
						// check.
						Entity entityToSpawn = EntityType.WIND_CHARGE.spawn(_level, BlockPos.containing(sourceentity.getX(), sourceentity.getY() - 1, sourceentity.getZ()), MobSpawnType.MOB_SUMMONED);
						if (entityToSpawn != null) {
							entityToSpawn.setDeltaMovement(0, 1, 0);
						}
					}
					// Ten small gust emitters are spread 1.5 blocks in x and z, one block below
					// the source's feet.
					if (world instanceof ServerLevel _level)
						_level.sendParticles(ParticleTypes.GUST_EMITTER_SMALL, sourceentity.getX(), (sourceentity.getY() - 1), sourceentity.getZ(), 10, 1.5, 0, 1.5, 1);
				}
				// Give gravity back once the wind burst lift is over, if it was turned off here
				ArtifactAgeMod.queueServerWork(7 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.WIND_BURST)), () -> {
					// The delay passed to queueServerWork is 7 times the wind burst level, so
					// level 3 gives 21. The flag is read when the task runs, not when it is
					// queued, so it sees whatever value the flag holds by then.
					if ((sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES)).Gravity == true)
						sourceentity.setNoGravity(false);
				});
			}
		}
	}

	/**
	 * For a ServerPlayer this returns the server's game mode. For a player on a client level, it
	 * returns the mode from the client's player list. It returns null for any other entity or when
	 * the list has no entry. Callers compare with ==, so null matches no mode.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer) {
			return _serverPlayer.gameMode.getGameModeForPlayer();
		} else if (entity instanceof Player _player && _player.level().isClientSide()) {
			// Looks the player up by profile id in the client connection's player info. Minecraft
			// is only reached here on a client level.
			PlayerInfo playerInfo = Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId());
			if (playerInfo != null)
				return playerInfo.getGameMode();
		}
		return null;
	}

	/**
	 * Returns the entity of clazz nearest to (x, y, z) among those touching a cube of side range
	 * centred there. With range 1 it reaches half a block each way. It returns null when nothing
	 * of that class is found.
	 */
	private static Entity findEntityInWorldRange(LevelAccessor world, Class<? extends Entity> clazz, double x, double y, double z, double range) {
		return world.getEntitiesOfClass(clazz, AABB.ofSize(new Vec3(x, y, z), range, range, range), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.distanceToSqr(x, y, z))).findFirst().orElse(null);
	}
}
