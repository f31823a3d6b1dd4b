// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * In-memory world: blocks in a map, entities in a list; level events and sounds are appended to
 * shown instead of played, and particles are dropped.
 */
public abstract class Level implements LevelAccessor {
	public record Shown(String what, double x, double y, double z, int data) {
	}

	public final List<Shown> shown = new ArrayList<>();
	private final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final RegistryAccess registryAccess;
	private final RandomSource random = RandomSource.create();
	private final boolean clientSide;
	protected boolean raining;

	protected Level(RegistryAccess registryAccess, boolean clientSide) {
		this.registryAccess = registryAccess;
		this.clientSide = clientSide;
	}

	@Override
	public boolean isClientSide() {
		return clientSide;
	}

	@Override
	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	@Override
	public RandomSource getRandom() {
		return random;
	}

	public boolean isRaining() {
		return raining;
	}

	/**
	 * Every position counts as loaded, whereas Minecraft checks that the chunk is present.
	 */
	public boolean hasChunkAt(BlockPos pos) {
		return true;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		// Only stores the state, without the neighbour updates and client sync Minecraft performs.
		blocks.put(pos, state);
		return true;
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	@Override
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> entityClass, AABB area, Predicate<? super T> filter) {
		return entities.stream().filter(e -> !e.isRemoved() && entityClass.isInstance(e) && e.getBoundingBox().intersects(area)).map(entityClass::cast).filter(filter).toList();
	}

	@Override
	public List<Entity> getEntities(@Nullable Entity except, AABB area) {
		return getEntitiesOfClass(Entity.class, area, e -> e != except);
	}

	@Override
	public void levelEvent(int type, BlockPos pos, int data) {
		shown.add(new Shown(String.valueOf(type), pos.getX(), pos.getY(), pos.getZ(), data));
	}

	@Override
	public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
	}

	public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		shown.add(new Shown(sound.getLocation().toString(), pos.getX(), pos.getY(), pos.getZ(), 0));
	}

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		shown.add(new Shown(sound.getLocation().toString(), x, y, z, 0));
	}

	public void tickEntities() {
		for (Entity entity : List.copyOf(entities)) {
			if (entity.isRemoved())
				continue;
			NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity));
			entity.tick();
			NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
		}
		entities.removeIf(Entity::isRemoved);
	}
}
