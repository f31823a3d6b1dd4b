/*
 * Keeps a set of per-player boolean and double values as a NeoForge data attachment, saves them as
 * NBT and mirrors them from server to client. The attachment type is created through
 * ATTACHMENT_TYPES, and at common setup the sync payload's type, codec and handler are handed to
 * ArtifactAgeMod.addNetworkMessage. On the server, login, respawn and dimension change each push
 * the player's current PlayerVariables to that player's client. The Clone handler decides what
 * carries over when a player entity is replaced. One serializeNBT/deserializeNBT pair serves
 * saving, the network codec and the client-side copy, so a field missing from either method is
 * neither saved nor synced.
 */
package quamevo.network;

import quamevo.ArtifactAgeMod;

import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class ArtifactAgeModVariables {
	/**
	 * Entries here are created lazily, so PLAYER_VARIABLES cannot be resolved until this register
	 * has been attached to the mod event bus.
	 */
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "quamevo");
	/**
	 * serializable(...) makes the attachment persist through PlayerVariables' NBT methods. The
	 * supplier gives each holder its own fresh instance, with every field at its default, on the
	 * first getData.
	 */
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.serializable(() -> new PlayerVariables()).build());

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Runs once at common setup on the mod bus, pairing the sync payload's type with its codec
		// and its client handler.
		ArtifactAgeMod.addNetworkMessage(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC, PlayerVariablesSyncMessage::handleData);
	}

	/**
	 * With no bus argument this nested class listens on the game event bus, where player events
	 * fire, unlike the outer class on the mod bus.
	 */
	@EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Only the server side holds the values to send, so client-side firings of this event
			// are skipped.
			if (event.getEntity() instanceof ServerPlayer player)
				player.getData(PLAYER_VARIABLES).syncPlayerVariables(event.getEntity());
		}

		/**
		 * Respawning creates a new player entity whose data comes from clonePlayer, so the client
		 * is resent the values, which are the defaults after a death.
		 */
		@SubscribeEvent
		public static void onPlayerRespawnedSyncPlayerVariables(PlayerEvent.PlayerRespawnEvent event) {
			if (event.getEntity() instanceof ServerPlayer player)
				player.getData(PLAYER_VARIABLES).syncPlayerVariables(event.getEntity());
		}

		/**
		 * Resending after a dimension change keeps the client copy current for the player in the
		 * new dimension.
		 */
		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			if (event.getEntity() instanceof ServerPlayer player)
				player.getData(PLAYER_VARIABLES).syncPlayerVariables(event.getEntity());
		}

		/**
		 * Fires when a new player entity replaces the old one, after a death or on a non-death
		 * transfer. It always builds a fresh PlayerVariables, and copies fields only when there
		 * was no death, so dying resets every value to its declared default of 0 or false.
		 */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			PlayerVariables original = event.getOriginal().getData(PLAYER_VARIABLES);
			PlayerVariables clone = new PlayerVariables();
			// Every field declared in PlayerVariables has to be listed here as well; a field left
			// out is reset even when the player did not die.
			if (!event.isWasDeath()) {
				clone.AttackEnhancement = original.AttackEnhancement;
				clone.AttackSpeed = original.AttackSpeed;
				clone.Die = original.Die;
				clone.dx = original.dx;
				clone.dz = original.dz;
				clone.EnderSwordCD = original.EnderSwordCD;
				clone.EnergyStorage = original.EnergyStorage;
				clone.EntityReach = original.EntityReach;
				clone.EX = original.EX;
				clone.EY = original.EY;
				clone.EZ = original.EZ;
				clone.GetEnderSwordUse = original.GetEnderSwordUse;
				clone.Gravity = original.Gravity;
				clone.InWater = original.InWater;
				clone.JumpHigh = original.JumpHigh;
				clone.RepeatX1 = original.RepeatX1;
				clone.RepeatX2 = original.RepeatX2;
				clone.Repeat = original.Repeat;
				clone.RepeatY2 = original.RepeatY2;
				clone.RepeatZ1 = original.RepeatZ1;
				clone.RepeatZ2 = original.RepeatZ2;
				clone.Stars = original.Stars;
				clone.TAB = original.TAB;
				clone.tax = original.tax;
				clone.Track = original.Track;
				clone.TrackMumber = original.TrackMumber;
				clone.WaveValue = original.WaveValue;
				clone.Wolf = original.Wolf;
				clone.WolfDie = original.WolfDie;
				clone.Involved = original.Involved;
				clone.WhetherOrNotTheArmor0SlotHasEquipment = original.WhetherOrNotTheArmor0SlotHasEquipment;
				clone.Armor0SlotsHaveFallCushionLevel = original.Armor0SlotsHaveFallCushionLevel;
				clone.PlaceSet = original.PlaceSet;
				clone.RX = original.RX;
				clone.RZ = original.RZ;
				clone.Fang = original.Fang;
				clone.RY = original.RY;
				clone.ClaimFails = original.ClaimFails;
				clone.Health = original.Health;
				clone.AbsorptionHealth = original.AbsorptionHealth;
			}
			// setData replaces the new entity's attachment outright, so whatever that entity held
			// before is discarded.
			event.getEntity().setData(PLAYER_VARIABLES, clone);
		}
	}

	/**
	 * Mutable holder whose 40 public fields are read and set directly. Each field has to appear in
	 * the declarations, clonePlayer, serializeNBT and deserializeNBT under the same key.
	 */
	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		public boolean AttackEnhancement = false;
		public double AttackSpeed = 0;
		public double Die = 0;
		public double dx = 0;
		public double dz = 0;
		public boolean EnderSwordCD = false;
		public double EnergyStorage = 0;
		public double EntityReach = 0;
		public double EX = 0;
		public double EY = 0;
		public double EZ = 0;
		public double GetEnderSwordUse = 0;
		public boolean Gravity = false;
		public double InWater = 0;
		public double JumpHigh = 0;
		public double RepeatX1 = 0;
		public double RepeatX2 = 0;
		public double Repeat = 0;
		public double RepeatY2 = 0;
		public double RepeatZ1 = 0;
		public double RepeatZ2 = 0;
		public double Stars = 0;
		public boolean TAB = false;
		public double tax = 0;
		public boolean Track = false;
		public double TrackMumber = 0;
		public double WaveValue = 0;
		public double Wolf = 0;
		public double WolfDie = 0;
		public boolean Involved = false;
		public boolean WhetherOrNotTheArmor0SlotHasEquipment = false;
		public double Armor0SlotsHaveFallCushionLevel = 0;
		public double PlaceSet = 0;
		public double RX = 0;
		public double RZ = 0;
		public double Fang = 0;
		public double RY = 0;
		public double ClaimFails = 0;
		public double Health = 0;
		public double AbsorptionHealth = 0;
		@Override
		public CompoundTag serializeNBT(HolderLookup.Provider lookupProvider) {
			CompoundTag nbt = new CompoundTag();
			nbt.putBoolean("AttackEnhancement", AttackEnhancement);
			nbt.putDouble("AttackSpeed", AttackSpeed);
			nbt.putDouble("Die", Die);
			nbt.putDouble("dx", dx);
			nbt.putDouble("dz", dz);
			nbt.putBoolean("EnderSwordCD", EnderSwordCD);
			nbt.putDouble("EnergyStorage", EnergyStorage);
			nbt.putDouble("EntityReach", EntityReach);
			nbt.putDouble("EX", EX);
			nbt.putDouble("EY", EY);
			nbt.putDouble("EZ", EZ);
			nbt.putDouble("GetEnderSwordUse", GetEnderSwordUse);
			nbt.putBoolean("Gravity", Gravity);
			nbt.putDouble("InWater", InWater);
			nbt.putDouble("JumpHigh", JumpHigh);
			nbt.putDouble("RepeatX1", RepeatX1);
			nbt.putDouble("RepeatX2", RepeatX2);
			nbt.putDouble("Repeat", Repeat);
			nbt.putDouble("RepeatY2", RepeatY2);
			nbt.putDouble("RepeatZ1", RepeatZ1);
			nbt.putDouble("RepeatZ2", RepeatZ2);
			nbt.putDouble("Stars", Stars);
			nbt.putBoolean("TAB", TAB);
			nbt.putDouble("tax", tax);
			nbt.putBoolean("Track", Track);
			nbt.putDouble("TrackMumber", TrackMumber);
			nbt.putDouble("WaveValue", WaveValue);
			nbt.putDouble("Wolf", Wolf);
			nbt.putDouble("WolfDie", WolfDie);
			nbt.putBoolean("Involved", Involved);
			nbt.putBoolean("WhetherOrNotTheArmor0SlotHasEquipment", WhetherOrNotTheArmor0SlotHasEquipment);
			nbt.putDouble("Armor0SlotsHaveFallCushionLevel", Armor0SlotsHaveFallCushionLevel);
			nbt.putDouble("PlaceSet", PlaceSet);
			nbt.putDouble("RX", RX);
			nbt.putDouble("RZ", RZ);
			nbt.putDouble("Fang", Fang);
			nbt.putDouble("RY", RY);
			nbt.putDouble("ClaimFails", ClaimFails);
			nbt.putDouble("Health", Health);
			nbt.putDouble("AbsorptionHealth", AbsorptionHealth);
			return nbt;
		}

		@Override
		public void deserializeNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
			AttackEnhancement = nbt.getBoolean("AttackEnhancement");
			AttackSpeed = nbt.getDouble("AttackSpeed");
			Die = nbt.getDouble("Die");
			dx = nbt.getDouble("dx");
			dz = nbt.getDouble("dz");
			EnderSwordCD = nbt.getBoolean("EnderSwordCD");
			EnergyStorage = nbt.getDouble("EnergyStorage");
			EntityReach = nbt.getDouble("EntityReach");
			EX = nbt.getDouble("EX");
			EY = nbt.getDouble("EY");
			EZ = nbt.getDouble("EZ");
			GetEnderSwordUse = nbt.getDouble("GetEnderSwordUse");
			Gravity = nbt.getBoolean("Gravity");
			InWater = nbt.getDouble("InWater");
			JumpHigh = nbt.getDouble("JumpHigh");
			RepeatX1 = nbt.getDouble("RepeatX1");
			RepeatX2 = nbt.getDouble("RepeatX2");
			Repeat = nbt.getDouble("Repeat");
			RepeatY2 = nbt.getDouble("RepeatY2");
			RepeatZ1 = nbt.getDouble("RepeatZ1");
			RepeatZ2 = nbt.getDouble("RepeatZ2");
			Stars = nbt.getDouble("Stars");
			TAB = nbt.getBoolean("TAB");
			tax = nbt.getDouble("tax");
			Track = nbt.getBoolean("Track");
			TrackMumber = nbt.getDouble("TrackMumber");
			WaveValue = nbt.getDouble("WaveValue");
			Wolf = nbt.getDouble("Wolf");
			WolfDie = nbt.getDouble("WolfDie");
			Involved = nbt.getBoolean("Involved");
			WhetherOrNotTheArmor0SlotHasEquipment = nbt.getBoolean("WhetherOrNotTheArmor0SlotHasEquipment");
			Armor0SlotsHaveFallCushionLevel = nbt.getDouble("Armor0SlotsHaveFallCushionLevel");
			PlaceSet = nbt.getDouble("PlaceSet");
			RX = nbt.getDouble("RX");
			RZ = nbt.getDouble("RZ");
			Fang = nbt.getDouble("Fang");
			RY = nbt.getDouble("RY");
			ClaimFails = nbt.getDouble("ClaimFails");
			Health = nbt.getDouble("Health");
			AbsorptionHealth = nbt.getDouble("AbsorptionHealth");
		}

		/**
		 * Sends a snapshot of this object to its owning client, and sends nothing for a non-server
		 * entity. Nothing in this class resends after a field changes, so code that modifies
		 * values has to call this for the client to see the change.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				PacketDistributor.sendToPlayer(serverPlayer, new PlayerVariablesSyncMessage(this));
		}
	}

	/**
	 * Sync payload that crosses the wire as the whole compound tag produced by serializeNBT.
	 */
	public record PlayerVariablesSyncMessage(PlayerVariables data) implements CustomPacketPayload {
		public static final CustomPacketPayload.Type<PlayerVariablesSyncMessage> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("quamevo", "player_variables_sync"));
		/**
		 * Encoding writes the full tag. Decoding builds a default PlayerVariables and fills it
		 * from the tag read back, so both directions rely on the two NBT methods using the same
		 * keys.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, PlayerVariablesSyncMessage message) ->
				buffer.writeNbt(message.data.serializeNBT(buffer.registryAccess())), (RegistryFriendlyByteBuf buffer) -> {
			PlayerVariablesSyncMessage message = new PlayerVariablesSyncMessage(new PlayerVariables());
			message.data.deserializeNBT(buffer.registryAccess(), buffer.readNbt());
			return message;
		});
		@Override
		public CustomPacketPayload.Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
			// Only packets travelling to the client and carrying data are applied; anything else
			// is ignored without error.
			if (context.flow() == PacketFlow.CLIENTBOUND && message.data != null) {
				context.enqueueWork(() -> {
					// Runs on the main thread and copies by serializing the received object and
					// deserializing it into the client player's existing attachment. That
					// attachment instance is kept and only its field values change.
					context.player().getData(PLAYER_VARIABLES).deserializeNBT(context.player().registryAccess(), message.data.serializeNBT(context.player().registryAccess()));
				}).exceptionally(e -> {
					// If the queued copy throws, the connection is closed with the exception
					// message as the reason.
					context.connection().disconnect(Component.literal(e.getMessage()));
					return null;
				});
			}
		}
	}
}
