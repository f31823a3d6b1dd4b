// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer {
	private final RegistryAccess registryAccess;
	private final ServerLevel overworld;
	private final List<ServerPlayer> players = new ArrayList<>();

	private MinecraftServer(List<ResourceLocation> dataEnchantments) throws Exception {
		Registry<Enchantment> enchantments = dataRegistry(Registries.ENCHANTMENT, Enchantments.class, Enchantment::new);
		for (ResourceLocation id : dataEnchantments)
			enchantments.register(id, new Enchantment());
		registryAccess = new RegistryAccess(enchantments, dataRegistry(Registries.DAMAGE_TYPE, DamageTypes.class, DamageType::new));
		overworld = new ServerLevel(this);
	}

	/**
	 * The real server has no such static start; here it builds the registries, fires the
	 * about-to-start hook and gives the client singleton a level with this registry access.
	 */
	public static MinecraftServer start() {
		try {
			MinecraftServer server = new MinecraftServer(ModLoader.load());
			ServerLifecycleHooks.handleServerAboutToStart(server);
			Minecraft minecraft = Minecraft.getInstance();
			minecraft.level = new ClientLevel(server.registryAccess);
			minecraft.player = null;
			minecraft.gameRenderer = new GameRenderer();
			return server;
		} catch (Exception e) {
			throw new IllegalStateException("The game could not start", e);
		}
	}

	/**
	 * Every constant key in the given class gets a fresh blank value, where the real data
	 * registries load their entries from data packs.
	 */
	private static <T> Registry<T> dataRegistry(ResourceKey<Registry<T>> key, Class<?> keys, Supplier<T> value) throws IllegalAccessException {
		Registry<T> registry = new Registry<>(key);
		for (var field : keys.getFields())
			registry.register(((ResourceKey<?>) field.get(null)).location(), value.get());
		return registry;
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	public ServerLevel overworld() {
		return overworld;
	}

	@Nullable
	public ServerPlayer getPlayer(UUID id) {
		return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
	}

	public ServerPlayer addPlayer(String name) {
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
		ServerPlayer player = new ServerPlayer(this, overworld, profile);
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.player = new LocalPlayer(minecraft.level, profile);
		minecraft.level.addFreshEntity(minecraft.player);
		players.add(player);
		overworld.addFreshEntity(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
		ServerPlayer player = new ServerPlayer(this, overworld, old.getGameProfile());
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
		old.discard();
		players.set(players.indexOf(old), player);
		overworld.addFreshEntity(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
		return player;
	}

	/**
	 * A tick here only posts the tick events around entity ticks of the overworld and the client
	 * level; the real server also runs chunks, weather and networking.
	 */
	public void tick() {
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
		overworld.tickEntities();
		Minecraft.getInstance().level.tickEntities();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}
}
