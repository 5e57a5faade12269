// Stand-in for Forge net.minecraftforge.network.simple.SimpleChannel: registered packet types, carried between the two sides
// of this one process by encoding to a FriendlyByteBuf and decoding again.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Packets never leave the process: each send encodes the message into a new buffer, decodes it
 * again and calls the handler at once, and a to-client message is handled only when the local
 * player's UUID matches the target's.
 */
public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, NetworkDirection direction) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    private <M> void register(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, NetworkDirection direction) {
        // Registering a type again (a second game in the same process) replaces the first registration.
        messages.put(type, new Message<>(encoder, decoder, handler, direction));
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        // The index is ignored in this stub, unlike Forge, which uses it as the packet's
        // discriminator.
        return new MessageBuilder<>(this, type, direction);
    }

    /** Client to server: handled for the server player with the local player's UUID. */
    public <M> void sendToServer(M msg) {
        Minecraft mc = Minecraft.m_91087_();
        UUID id = mc == null || mc.f_91074_ == null ? null : mc.f_91074_.m_20148_();
        ServerPlayer sender = id == null || MinecraftServer.INSTANCE == null ? null : MinecraftServer.INSTANCE.m_6846_().m_11259_(id);
        Message<M> m = find(msg);
        if (sender == null) return; // no connection to the server
        deliver(m, msg, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    /** Server to clients: handled on the client when a target is the local player, dropped for the others. */
    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        Message<M> m = find(msg);
        for (ServerPlayer p : target.players()) toClient(m, msg, p);
    }

    /** Sends to the player whose connection this is. */
    public <M> void sendTo(M msg, Connection connection, NetworkDirection direction) {
        Message<M> m = find(msg);
        if (direction == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(msg);
            return;
        }
        for (ServerPlayer p : MinecraftServer.INSTANCE.m_6846_().m_11314_())
            if (p.f_8906_ != null && p.f_8906_.f_9742_ == connection) toClient(m, msg, p);
    }

    private <M> void toClient(Message<M> m, M msg, ServerPlayer target) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null || !mc.f_91074_.m_20148_().equals(target.m_20148_())) return; // no client for it
        deliver(m, msg, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    private <M> void deliver(Message<M> m, M msg, NetworkDirection direction, ServerPlayer sender) {
        if (m.direction != direction) return; // registered for the other way
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        m.encoder.accept(msg, buf);
        M decoded = m.decoder.apply(buf);
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        m.handler.accept(decoded, () -> ctx);
    }

    @SuppressWarnings("unchecked")
    private <M> Message<M> find(M msg) {
        Message<M> m = (Message<M>) messages.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Channel " + name + ": unregistered message " + msg.getClass().getName());
        return m;
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<M> type, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler runs on the main thread, and the packet counts as handled. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            // In Forge the handler is queued onto the main thread through enqueueWork; in this
            // stub it runs at once on the calling thread.
            this.handler = (msg, ctx) -> {
                handler.accept(msg, ctx);
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            if (encoder == null || decoder == null || handler == null)
                throw new IllegalStateException("Message " + type.getName() + " needs an encoder, a decoder and a consumer");
            channel.register(type, encoder, decoder, handler, direction);
        }
    }
}
