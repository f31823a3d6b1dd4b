/*
 * Carries a two-int key-action payload from client to server and runs one of two
 * HideInformationDisplay procedures on the sending player. The codec writes eventType and then
 * pressedms. handleData accepts only serverbound packets and queues pressAction on the main
 * thread, and registerMessage hands the type, codec and handler to
 * ArtifactAgeMod.addNetworkMessage at common setup.
 */
package quamevo.network;

import quamevo.ArtifactAgeMod;
import quamevo.procedures.HideInformationDisplayNotUseProcedure;
import quamevo.procedures.HideInformationDisplayUseProcedure;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record HideInformationDisplayMessage(int eventType, int pressedms) implements CustomPacketPayload {

    public static final Type<HideInformationDisplayMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("quamevo", "key_life_deal"));
    public static final StreamCodec<RegistryFriendlyByteBuf, HideInformationDisplayMessage> STREAM_CODEC = StreamCodec.of(
            (RegistryFriendlyByteBuf buffer, HideInformationDisplayMessage message) -> {
                // The two ints are written in this order and read back in the same order by the
                // decoder below, so both sides have to change together.
                buffer.writeInt(message.eventType);
                buffer.writeInt(message.pressedms);
            },
            (RegistryFriendlyByteBuf buffer) -> new HideInformationDisplayMessage(buffer.readInt(), buffer.readInt()));

    @Override
    public Type<HideInformationDisplayMessage> type() {
        return TYPE;
    }

    public static void handleData(final HideInformationDisplayMessage message, final IPayloadContext context) {
        if (context.flow() == PacketFlow.SERVERBOUND) {
            // enqueueWork moves the call off the network thread onto the main thread; an exception
            // there disconnects the sender, with the exception message as the reason.
            context.enqueueWork(() -> pressAction(context.player(), message.eventType, message.pressedms))
                    .exceptionally(e -> {
                        context.connection().disconnect(Component.literal(e.getMessage()));
                        return null;
                    });
        }
    }

    public static void pressAction(Player entity, int type, int pressedms) {
        Level world = entity.level();
        // Nothing runs when the chunk at the player's block position is not loaded.
        if (!world.hasChunkAt(entity.blockPosition()))
            return;
        // An eventType of 0 runs the Use procedure and 1 runs the NotUse procedure; any other
        // value does nothing.
        if (type == 0) {
            HideInformationDisplayUseProcedure.execute(entity);
        }
        if (type == 1) {
            HideInformationDisplayNotUseProcedure.execute(entity);
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        ArtifactAgeMod.addNetworkMessage(TYPE, STREAM_CODEC, HideInformationDisplayMessage::handleData);
    }
}
