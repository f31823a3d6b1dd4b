/*
 * Handles a hit with a fire mace: the struck entity is set alight, and if the attacker has fallen
 * at least 1.5 blocks without gliding, a ground slam follows. The slam shows block-break effects,
 * a sound and flames around the hit point. It picks one of three tiers from the fall distance,
 * damages the target by an armor-aware formula, and ignites and lifts nearby entities. It then
 * cancels the attacker's fall and, with Wind Burst, launches it upward with gravity turned off. A
 * per-player Gravity flag, set here and read by a queued task, decides whether gravity is restored
 * later.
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
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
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
 * Has only static members. execute is the entry point; the two private helpers serve it, one for
 * game-mode lookups and one for the nearest-entity checks in the area loop.
 */
public class FireMaceFightProcedure {

	/**
	 * entity is the one struck and sourceentity is the attacker; x, y, z is the point where ground
	 * effects are drawn and nearby entities are searched. Nothing is done when either entity is
	 * null. Every formula below reads sourceentity.fallDistance, which is cleared only after the
	 * tiers, so their order matters.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity, ItemStack itemstack) {
		if (entity == null || sourceentity == null)
			return;
		// Offsets from x and z used by the ground-effect grid scan; RZ selects the row and RX
		// walks across it.
		double RX = 0;
		double RZ = 0;
		// Sets the target burning on every call, including plain hits with no slam; the slam tiers
		// below call igniteForSeconds again with longer times.
		entity.igniteForSeconds(5);
		if (itemstack.getDamageValue() == 1) {
			if (getEntityGameType(sourceentity) == GameType.SURVIVAL) {
				RX = 1;
			} else if (getEntityGameType(sourceentity) == GameType.ADVENTURE) {
				RX = 3;
			} else if (getEntityGameType(sourceentity) == GameType.CREATIVE) {
				RX = 2;
			} else if (getEntityGameType(sourceentity) == GameType.SPECTATOR) {
				RX = 4;
			}
		}
		// Runs only when the attacker's game mode is creative and the world is a ServerLevel,
		// because hurtAndBreak needs a ServerLevel. The amount passed is -1 and no player is
		// given. For non-players getEntityGameType returns null, so this never runs for them.
		if (getEntityGameType(sourceentity) == GameType.CREATIVE) {
			if (world instanceof ServerLevel _level)
				itemstack.hurtAndBreak(-1, _level, null, item -> {
				});
		}
		// A non-living attacker counts as not gliding. A fall distance of exactly 1.5 already
		// qualifies. Every later step, including the damage tiers, the recoil and Wind Burst,
		// lives inside this block.
		if (!(sourceentity instanceof LivingEntity _livEnt ? _livEnt.isFallFlying() : false) && sourceentity.fallDistance >= 1.5) {
			// block-break effects on the ground around the target
			RX = -5;
			// The eleven loops below run rows RZ = 5 down to -5, and each row covers RX = -5 to
			// +4, ten cells. That makes 110 cells in all, since RX is reset to -5 before each row.
			RZ = 5;
			for (int index0 = 0; index0 < 10; index0++) {
				// Tests the block one layer below y, so air cells give no effect. The event is
				// placed at height y and carries the state id of the block underneath, so the
				// effect matches that block.
				if (world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock() != Blocks.AIR) {
					world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ))));
				}
				RX = RX + 1;
			}
			RX = -5;
			RZ = 4;
			for (int index1 = 0; index1 < 10; index1++) {
				if (world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock() != Blocks.AIR) {
					world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ))));
				}
				RX = RX + 1;
			}
			RX = -5;
			RZ = 3;
			for (int index2 = 0; index2 < 10; index2++) {
				if (world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock() != Blocks.AIR) {
					world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ))));
				}
				RX = RX + 1;
			}
			RX = -5;
			RZ = 2;
			for (int index3 = 0; index3 < 10; index3++) {
				if (world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock() != Blocks.AIR) {
					world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ))));
				}
				RX = RX + 1;
			}
			RX = -5;
			RZ = 1;
			for (int index4 = 0; index4 < 10; index4++) {
				if (world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock() != Blocks.AIR) {
					world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ))));
				}
				RX = RX + 1;
			}
			RX = -5;
			RZ = 0;
			for (int index5 = 0; index5 < 10; index5++) {
				if (world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock() != Blocks.AIR) {
					world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ))));
				}
				RX = RX + 1;
			}
			RX = -5;
			RZ = -1;
			for (int index6 = 0; index6 < 10; index6++) {
				if (world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock() != Blocks.AIR) {
					world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ))));
				}
				RX = RX + 1;
			}
			RX = -5;
			RZ = -2;
			for (int index7 = 0; index7 < 10; index7++) {
				if (world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock() != Blocks.AIR) {
					world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ))));
				}
				RX = RX + 1;
			}
			RX = -5;
			RZ = -3;
			for (int index8 = 0; index8 < 10; index8++) {
				if (world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock() != Blocks.AIR) {
					world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ))));
				}
				RX = RX + 1;
			}
			RX = -5;
			RZ = -4;
			for (int index9 = 0; index9 < 10; index9++) {
				if (world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock() != Blocks.AIR) {
					world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ))));
				}
				RX = RX + 1;
			}
			RX = -5;
			RZ = -5;
			for (int index10 = 0; index10 < 10; index10++) {
				if (world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ)).getBlock() != Blocks.AIR) {
					world.levelEvent(2001, BlockPos.containing(x + RX, y, z + RZ), Block.getId(world.getBlockState(BlockPos.containing(x + RX, y - 1, z + RZ))));
				}
				RX = RX + 1;
			}
			// On the server the sound is sent with a null player, so every nearby client hears it.
			// On a client it plays only locally. The position is the attacker's, not the hit
			// point.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					_level.playSound(null, BlockPos.containing(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ()),
							BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("item.mace.smash_ground_heavy")), SoundSource.PLAYERS, 27, 27);
				} else {
					_level.playLocalSound(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ(),
							BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("item.mace.smash_ground_heavy")), SoundSource.PLAYERS, 27, 27, false);
				}
			}
			// Spawns 500 flame particles at height y, each at a random x and z offset between -5
			// and 5, drifting up at 0.1. A new RandomSource is created for each coordinate.
			for (int index11 = 0; index11 < 500; index11++) {
				world.addParticle(ParticleTypes.FLAME, x + Mth.nextDouble(RandomSource.create(), -5, 5), y, z + Mth.nextDouble(RandomSource.create(), -5, 5), 0, 0.1, 0);
			}
			// damage scales with fall distance and density; breach offsets the armor and toughness reduction
			if (sourceentity.fallDistance <= 3) {
				// Tier one covers fall distances from 1.5 to 3. Base damage B is 4*(f-1.5) plus
				// half the Density level, and burn time is B+5 seconds, truncated to an int.
				// Example: f=2.5 with Density 0 gives B=4 and 9 seconds. At f=3 this tier gives
				// B=6 and 11 seconds, the same values tier two starts from.
				entity.igniteForSeconds((int) (5 + 4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack
						.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))));
				// With T as armor toughness and A as armor (0 when the target is not living or
				// lacks the attribute), R = B*(0.01T+0.04A) and Breach level b adds 0.15*b*R. This
				// branch applies when B+0.15bR > R and R >= 0.15bR. getOrThrow throws unless the
				// breach and Density enchantments are in the registry.
				if (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))
						+ 0.15
								* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
										.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
										* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
												? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
												: 0)
										* 0.01
										* (4 * (sourceentity.fallDistance - 1.5)
												+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
								+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
										.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
										* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
												? _livEnt.getAttribute(Attributes.ARMOR).getValue()
												: 0)
										* 0.04
										* (4 * (sourceentity.fallDistance - 1.5)
												+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))
							> (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
									? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
									: 0)
									* 0.01
									* (4 * (sourceentity.fallDistance - 1.5)
											+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR) ? _livEnt.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
											* (4 * (sourceentity.fallDistance - 1.5)
													+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
							&& (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
									? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
									: 0)
									* 0.01
									* (4 * (sourceentity.fallDistance - 1.5)
											+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR) ? _livEnt.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
											* (4 * (sourceentity.fallDistance - 1.5)
													+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									>= 0.15
											* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
													.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
													* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
															? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
															: 0)
													* 0.01 * (4 * (sourceentity.fallDistance - 1.5)
															+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
													+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
															.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
															* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
																	? _livEnt.getAttribute(Attributes.ARMOR).getValue()
																	: 0)
															* 0.04
															* (4 * (sourceentity.fallDistance - 1.5)
																	+ 0.5 * itemstack
																			.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))) {
					// Deals B+0.15bR-R with the player-attack damage type and no attacking entity
					// attached. Example: B=4, armor 10, toughness 0, Breach 2 gives R=1.6 and
					// bonus 0.48, so the hit deals 2.88. With Breach 0, armor 20 and toughness 20,
					// R equals B. The first test fails and the target takes no damage at all.
					entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), (float) (4 * (sourceentity.fallDistance - 1.5)
							+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))
							+ 0.15 * (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
									.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
									* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
											? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
											: 0)
									* 0.01
									* (4 * (sourceentity.fallDistance - 1.5)
											+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
											.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
											* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
													? _livEnt.getAttribute(Attributes.ARMOR).getValue()
													: 0)
											* 0.04
											* (4 * (sourceentity.fallDistance - 1.5)
													+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))
							- ((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
									? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
									: 0)
									* 0.01
									* (4 * (sourceentity.fallDistance - 1.5)
											+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR) ? _livEnt.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
											* (4 * (sourceentity.fallDistance - 1.5)
													+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))));
				}
				// This is the negation of the second test above, so the two branches never both
				// fire. It is true only when R > 0 and 0.15*b exceeds 1, which means Breach 7 or
				// higher.
				if (!((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
						* (4 * (sourceentity.fallDistance - 1.5) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
						+ (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR) ? _livEnt.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
								* (4 * (sourceentity.fallDistance - 1.5)
										+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))) >= 0.15
										* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
												.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
												* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
														? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
														: 0)
												* 0.01 * (4 * (sourceentity.fallDistance - 1.5)
														+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
												+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
														.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
														* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
																? _livEnt.getAttribute(Attributes.ARMOR).getValue()
																: 0)
														* 0.04
														* (4 * (sourceentity.fallDistance - 1.5)
																+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))))) {
					// Deals the unreduced base B. Example: B=4, Breach 7, armor 10 gives R=1.6 and
					// 0.15bR=1.68 > 1.6, so this branch deals 4.
					entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), (float) (4 * (sourceentity.fallDistance - 1.5)
							+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))));
				}
				{
					// The search box reaches 5 blocks out from the hit point on every axis, making
					// a 10-block cube. Results are sorted nearest first, though each entity gets
					// the same treatment whatever its place in the list.
					final Vec3 _center = new Vec3(x, y, z);
					List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_e -> _e.distanceToSqr(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// Skips the attacker and the target. It also skips any entity that is
						// itself the nearest entity of its class within a one-block cube of its
						// own position, checked for item entities, item displays and item frames.
						// That is how those three kinds are excluded.
						if (sourceentity == entityiterator || entityiterator == entity || entityiterator == findEntityInWorldRange(world, ItemEntity.class, entityiterator.getX(),
								entityiterator.getY(), entityiterator.getZ(), 1) || entityiterator == findEntityInWorldRange(world, Display.ItemDisplay.class, entityiterator.getX(),
										entityiterator.getY(), entityiterator.getZ(), 1)
								|| entityiterator == findEntityInWorldRange(world, ItemFrame.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1)) {
							continue;
						}
						// Bystanders get the same burn time as the target but take no damage from
						// this loop.
						entityiterator.igniteForSeconds((int) (5 + 4 * (sourceentity.fallDistance - 1.5)
								+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))));
						// An upward push of 0.3, the weakest of the three tiers; it adds to the
						// entity's current motion.
						entityiterator.push(0, 0.3, 0);
					}
				}
			} else if (sourceentity.fallDistance <= 8) {
				// Tier two covers fall distances above 3 up to 8. B = 6+2*(f-3) plus half the
				// Density level, and burn time is B+5. Example: f=5 with Density 2 gives B=11 and
				// 16 seconds. At f=8 it reaches B=16, where tier three begins.
				entity.igniteForSeconds((int) (11 + 2 * (sourceentity.fallDistance - 3)
						+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))));
				// Same two-part test as tier one but with this tier's B. The damage is applied
				// only when the Breach-boosted damage beats R and R is at least the Breach bonus.
				if (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))
						+ 0.15
								* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
										.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
										* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
												? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
												: 0)
										* 0.01
										* (6 + 2 * (sourceentity.fallDistance - 3)
												+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
								+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
										.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
										* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
												? _livEnt.getAttribute(Attributes.ARMOR).getValue()
												: 0)
										* 0.04
										* (6 + 2 * (sourceentity.fallDistance - 3)
												+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))
							> (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
									? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
									: 0)
									* 0.01
									* (6 + 2 * (sourceentity.fallDistance - 3)
											+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR) ? _livEnt.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
											* (6 + 2 * (sourceentity.fallDistance - 3)
													+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
							&& (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
									? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
									: 0)
									* 0.01
									* (6 + 2 * (sourceentity.fallDistance - 3)
											+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR) ? _livEnt.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
											* (6 + 2 * (sourceentity.fallDistance - 3)
													+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									>= 0.15
											* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
													.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
													* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
															? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
															: 0)
													* 0.01 * (6 + 2 * (sourceentity.fallDistance - 3)
															+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
													+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
															.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
															* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
																	? _livEnt.getAttribute(Attributes.ARMOR).getValue()
																	: 0)
															* 0.04
															* (6 + 2 * (sourceentity.fallDistance - 3)
																	+ 0.5 * itemstack
																			.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))) {
					// Example: B=11, armor 10, toughness 0, Breach 2 gives R=4.4 and bonus 1.32.
					// The target takes 12.32-4.4 = 7.92.
					entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), (float) (6 + 2 * (sourceentity.fallDistance - 3)
							+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))
							+ 0.15 * (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
									.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
									* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
											? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
											: 0)
									* 0.01
									* (6 + 2 * (sourceentity.fallDistance - 3)
											+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
											.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
											* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
													? _livEnt.getAttribute(Attributes.ARMOR).getValue()
													: 0)
											* 0.04
											* (6 + 2 * (sourceentity.fallDistance - 3)
													+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))
							- ((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
									? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
									: 0)
									* 0.01
									* (6 + 2 * (sourceentity.fallDistance - 3)
											+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR) ? _livEnt.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
											* (6 + 2 * (sourceentity.fallDistance - 3)
													+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))));
				}
				// Only Breach 7 or higher, against a target with nonzero armor or toughness,
				// reaches this branch; see the tier-one explanation.
				if (!((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
						* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
						+ (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR) ? _livEnt.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
								* (6 + 2 * (sourceentity.fallDistance - 3) + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))) >= 0.15
										* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
												.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
												* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
														? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
														: 0)
												* 0.01 * (6 + 2 * (sourceentity.fallDistance - 3)
														+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
												+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
														.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
														* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
																? _livEnt.getAttribute(Attributes.ARMOR).getValue()
																: 0)
														* 0.04
														* (6 + 2 * (sourceentity.fallDistance - 3)
																+ 0.5 * itemstack
																		.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))))) {
					// Unreduced base damage for this tier, for example 11 when f=5 and Density is
					// 2.
					entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), (float) (6 + 2 * (sourceentity.fallDistance - 3)
							+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))));
				}
				{
					final Vec3 _center = new Vec3(x, y, z);
					// Same 10-block cube around the hit point as tier one.
					List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_e -> _e.distanceToSqr(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// Same exclusions as tier one: the attacker, the target, and item
						// entities, item displays and item frames.
						if (sourceentity == entityiterator || entityiterator == entity || entityiterator == findEntityInWorldRange(world, ItemEntity.class, entityiterator.getX(),
								entityiterator.getY(), entityiterator.getZ(), 1) || entityiterator == findEntityInWorldRange(world, Display.ItemDisplay.class, entityiterator.getX(),
										entityiterator.getY(), entityiterator.getZ(), 1)
								|| entityiterator == findEntityInWorldRange(world, ItemFrame.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1)) {
							continue;
						}
						// Burn time matches the target's for this tier, for example 16 seconds at
						// f=5 with Density 2.
						entityiterator.igniteForSeconds((int) (11 + 2 * (sourceentity.fallDistance - 3)
								+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))));
						// A push of 0.6, twice tier one's.
						entityiterator.push(0, 0.6, 0);
					}
				}
			} else {
				// Tier three covers any fall above 8 and grows by only 1 per block. B = 16+(f-8)
				// plus half the Density level, and burn time is B+5. Example: f=10 with Density 1
				// gives B=18.5 and 23 seconds after truncation.
				entity.igniteForSeconds((int) (21 + sourceentity.fallDistance - 8 + 0.5
						* itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))));
				// Same two-part test as the other tiers, with this tier's linear B.
				if (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)) + 0.15
						* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
								.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
								* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
										? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
										: 0)
								* 0.01
								* (16 + sourceentity.fallDistance - 8
										+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
								+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
										.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
										* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
												? _livEnt.getAttribute(Attributes.ARMOR).getValue()
												: 0)
										* 0.04
										* (16 + sourceentity.fallDistance - 8
												+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))
							> (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
									? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
									: 0)
									* 0.01
									* (16 + sourceentity.fallDistance - 8
											+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR) ? _livEnt.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
											* (16 + sourceentity.fallDistance - 8 + 0.5
													* itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
							&& (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
									? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
									: 0)
									* 0.01
									* (16 + sourceentity.fallDistance - 8 + 0.5
											* itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									+ (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR) ? _livEnt.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
											* (16 + sourceentity.fallDistance - 8 + 0.5
													* itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
									>= 0.15
											* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
													.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
													* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
															? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
															: 0)
													* 0.01 * (16 + sourceentity.fallDistance - 8
															+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
													+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
															.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
															* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
																	? _livEnt.getAttribute(Attributes.ARMOR).getValue()
																	: 0)
															* 0.04
															* (16 + sourceentity.fallDistance - 8
																	+ 0.5 * itemstack
																			.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))) {
					// Example: f=10, Density 1 gives B=18.5. With armor 5, toughness 10 and Breach
					// 1, R=18.5*0.3=5.55 and the bonus is 0.8325, so the hit deals about 13.78.
					entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)),
							(float) (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack
									.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))
									+ 0.15 * (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
											.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
											* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
													? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
													: 0)
											* 0.01
											* (16 + sourceentity.fallDistance - 8
													+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
											+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
													.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
													* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
															? _livEnt.getAttribute(Attributes.ARMOR).getValue()
															: 0)
													* 0.04
													* (16 + sourceentity.fallDistance - 8
															+ 0.5 * itemstack.getEnchantmentLevel(
																	world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))
									- ((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
											? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
											: 0)
											* 0.01
											* (16 + sourceentity.fallDistance - 8
													+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
											+ (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
													? _livEnt.getAttribute(Attributes.ARMOR).getValue()
													: 0)
													* 0.04
													* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack
															.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))))));
				}
				// Reached only when Breach is 7 or higher against a target with armor or
				// toughness.
				if (!((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS) ? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue() : 0) * 0.01
						* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
						+ (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR) ? _livEnt.getAttribute(Attributes.ARMOR).getValue() : 0) * 0.04
								* (16 + sourceentity.fallDistance - 8 + 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
								>= 0.15
										* (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
												.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
												* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR_TOUGHNESS)
														? _livEnt.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue()
														: 0)
												* 0.01 * (16 + sourceentity.fallDistance - 8
														+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))
												+ itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
														.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse("quamevo:breach"))))
														* (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR)
																? _livEnt.getAttribute(Attributes.ARMOR).getValue()
																: 0)
														* 0.04
														* (16 + sourceentity.fallDistance - 8
																+ 0.5 * itemstack
																		.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY)))))) {
					// Unreduced base damage, for example 18.5 at f=10 with Density 1.
					entity.hurt(new DamageSource(world.holderOrThrow(DamageTypes.PLAYER_ATTACK)), (float) (16 + sourceentity.fallDistance - 8
							+ 0.5 * itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))));
				}
				{
					final Vec3 _center = new Vec3(x, y, z);
					// Same 10-block search cube, with nearest-first ordering.
					List<Entity> _entfound = world.getEntitiesOfClass(Entity.class, new AABB(_center, _center).inflate(5), e -> true).stream()
							.sorted(Comparator.comparingDouble(_e -> _e.distanceToSqr(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// Same exclusions as the other tiers.
						if (sourceentity == entityiterator || entityiterator == entity || entityiterator == findEntityInWorldRange(world, ItemEntity.class, entityiterator.getX(),
								entityiterator.getY(), entityiterator.getZ(), 1) || entityiterator == findEntityInWorldRange(world, Display.ItemDisplay.class, entityiterator.getX(),
										entityiterator.getY(), entityiterator.getZ(), 1)
								|| entityiterator == findEntityInWorldRange(world, ItemFrame.class, entityiterator.getX(), entityiterator.getY(), entityiterator.getZ(), 1)) {
							continue;
						}
						// Example: f=12 with Density 3 gives 21+4+1.5 = 26.5, truncated to 26
						// seconds.
						entityiterator.igniteForSeconds((int) (21 + sourceentity.fallDistance - 8 + 0.5
								* itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.DENSITY))));
						// A push of 0.9, the strongest lift.
						entityiterator.push(0, 0.9, 0);
					}
				}
			}
			// Must come after all tier formulas, which read fallDistance. Clearing it stops the
			// stored fall from counting as fall damage when the attacker lands.
			sourceentity.fallDistance = 0;
			// Lifts the attacker a quarter block above where it stood.
			sourceentity.teleportTo(sourceentity.getX(), sourceentity.getY() + 0.25, sourceentity.getZ());
			// For a server player, the new position is also sent through the connection so the
			// client matches the server.
			if (sourceentity instanceof ServerPlayer _serverPlayer)
				_serverPlayer.connection.teleport(sourceentity.getX(), sourceentity.getY(), sourceentity.getZ(), sourceentity.getYRot(), sourceentity.getXRot());
			// Clears any remaining downward speed, so the push below starts from rest.
			sourceentity.setDeltaMovement(new Vec3(0, 0, 0));
			// wind burst: suspend gravity briefly and remember whether it has to be restored
			if (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.WIND_BURST)) != 0) {
				// Only turns gravity off when it was on. The flag records whether this call did
				// so, so the queued task restores gravity only in that case.
				if (!sourceentity.isNoGravity()) {
					sourceentity.setNoGravity(true);
					{
						// Read by the queued task below; syncPlayerVariables sends the change to
						// the client side.
						sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).Gravity = true;
						sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).syncPlayerVariables(sourceentity);
					}
				} else {
					{
						// Gravity was already off from elsewhere, so the flag is cleared and the
						// queued task leaves gravity off.
						sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).Gravity = false;
						sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).syncPlayerVariables(sourceentity);
					}
				}
			}
			// The upward push is 0.4 per Wind Burst level, for example 1.2 at level 3. With no
			// Wind Burst the push is 0 and only the earlier stop and lift apply.
			sourceentity.push(0, itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.WIND_BURST)) * 0.4, 0);
			if (itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.WIND_BURST)) != 0) {
				if (world instanceof ServerLevel _level) {
					// Spawns one wind charge one block below the attacker, on the server only,
					// moving straight up at speed 1.
					Entity entityToSpawn = EntityType.WIND_CHARGE.spawn(_level, BlockPos.containing(sourceentity.getX(), sourceentity.getY() - 1, sourceentity.getZ()), MobSpawnType.MOB_SUMMONED);
					if (entityToSpawn != null) {
						entityToSpawn.setDeltaMovement(0, 1, 0);
					}
				}
				// Ten gust particles below the attacker, spread 1.5 blocks in x and z with speed
				// 1.
				if (world instanceof ServerLevel _level)
					_level.sendParticles(ParticleTypes.GUST_EMITTER_SMALL, sourceentity.getX(), (sourceentity.getY() - 1), sourceentity.getZ(), 10, 1.5, 0, 1.5, 1);
			}
			// Queued on every slam, even without Wind Burst. The delay given to queueServerWork is
			// 5 per Wind Burst level, for example 15 at level 3 and 0 with none.
			ArtifactAgeMod
					.queueServerWork(
							itemstack.getEnchantmentLevel(world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.WIND_BURST)) * 5, () -> {
								// The flag is read when the task runs, not when it is queued, so a
								// later slam that changes the flag affects this check.
								if (sourceentity.getData(ArtifactAgeModVariables.PLAYER_VARIABLES).Gravity) {
									sourceentity.setNoGravity(false);
								}
							});
		}
	}

	/**
	 * Returns the game mode of a player, or null for any other entity. That null makes every
	 * game-mode comparison in execute false for non-players.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.gameMode.getGameModeForPlayer();
		else if (entity instanceof Player _player && _player.level().isClientSide()) {
			// On the client the mode comes from the local connection's player list, looked up by
			// profile id.
			PlayerInfo playerInfo = Minecraft.getInstance().getConnection().getPlayerInfo(_player.getGameProfile().getId());
			if (playerInfo != null)
				return playerInfo.getGameMode();
		}
		// Also reached for a client player missing from the player list.
		return null;
	}

	/**
	 * Returns the entity of the given class nearest to (x, y, z) within a cube whose edge is
	 * range, centred on that point, or null if there is none. With range 1 the cube reaches half a
	 * block each way.
	 */
	private static Entity findEntityInWorldRange(LevelAccessor world, Class<? extends Entity> clazz, double x, double y, double z, double range) {
		// Sorting by squared distance and taking the first gives the nearest match. An entity at
		// the exact point has distance 0 and comes first, which the exclusion test in execute
		// depends on.
		return world.getEntitiesOfClass(clazz, AABB.ofSize(new Vec3(x, y, z), range, range, range), e -> true).stream().sorted(Comparator.comparingDouble(e -> e.distanceToSqr(x, y, z))).findFirst()
				.orElse(null);
	}
}
