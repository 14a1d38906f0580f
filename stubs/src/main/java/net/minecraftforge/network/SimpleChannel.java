// Stand-in for Forge's SimpleChannel: working (messages registered by class and id; sending encodes into a FriendlyByteBuf and LocalNetwork decodes and handles it on the other side in this process).
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.annotation.Nullable;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel extends Channel<Object>
{
    /**
     * These tests are only kept and returned here. Nothing in this stub checks a peer's protocol
     * version against them, whereas Forge does this when a connection is set up.
     */
    private final Channel.VersionTest clientAcceptedVersions;
    private final Channel.VersionTest serverAcceptedVersions;
    private final Map<Integer, MessageType<?>> byId = new LinkedHashMap<>();
    private final Map<Class<?>, List<MessageType<?>>> byClass = new LinkedHashMap<>();

    SimpleChannel(ResourceLocation name, int protocolVersion, Channel.VersionTest clientAcceptedVersions, Channel.VersionTest serverAcceptedVersions)
    {
        super(name, protocolVersion);
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public Channel.VersionTest getClientAcceptedVersions()
    {
        return this.clientAcceptedVersions;
    }

    public Channel.VersionTest getServerAcceptedVersions()
    {
        return this.serverAcceptedVersions;
    }

    /** A message that travels only in the given direction. */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction)
    {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /** A message that may travel both ways. */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id)
    {
        return new MessageBuilder<>(this, type, id, null);
    }

    private synchronized void add(MessageType<?> type)
    {
        if (this.byId.containsKey(type.id))
        {
            throw new IllegalArgumentException("Message id " + type.id + " is already used on channel " + this.getName() + " by " + this.byId.get(type.id).type.getName());
        }
        this.byId.put(type.id, type);
        this.byClass.computeIfAbsent(type.type, c -> new ArrayList<>()).add(type);
    }

    /** Sends to the players the target names (their clients) or, for PacketDistributor.SERVER, to the server. */
    public void send(Object message, PacketDistributor.PacketTarget target)
    {
        Encoded encoded = this.encode(message, target.getDirection());
        if (encoded == null)
        {
            return;
        }
        if (target.getDirection().toClient())
        {
            LocalNetwork.toClients(this, encoded.direction, encoded.id, encoded.bytes, target::includes);
        }
        else
        {
            LocalNetwork.toServer(this, encoded.direction, encoded.id, encoded.bytes);
        }
    }

    /** The older argument order. */
    public void send(PacketDistributor.PacketTarget target, Object message)
    {
        this.send(message, target);
    }

    /** Sends over a connection: from the server's end to that player's client, from the client's end to the server. */
    public void send(Object message, Connection connection)
    {
        boolean toClient = LocalNetwork.isServerEnd(connection);
        Encoded encoded = this.encode(message, toClient ? NetworkDirection.PLAY_TO_CLIENT : NetworkDirection.PLAY_TO_SERVER);
        if (encoded == null)
        {
            return;
        }
        if (toClient)
        {
            LocalNetwork.toClients(this, encoded.direction, encoded.id, encoded.bytes, player -> LocalNetwork.serverConnection(player) == connection);
        }
        else
        {
            LocalNetwork.toServer(this, encoded.direction, encoded.id, encoded.bytes);
        }
    }

    public void sendToServer(Object message)
    {
        this.send(message, PacketDistributor.SERVER.noArg());
    }

    /** The message as a game packet (see ChannelPacket); null when it is not registered for that direction. */
    @Nullable
    public Packet<?> toVanillaPacket(Object message, NetworkDirection direction)
    {
        Encoded encoded = this.encode(message, direction);
        return encoded == null ? null : new ChannelPacket(this, encoded.direction, encoded.id, encoded.bytes);
    }

    private record Encoded(int id, NetworkDirection direction, byte[] bytes)
    {
    }

    @Nullable
    @SuppressWarnings("unchecked")
    private <M> Encoded encode(M message, NetworkDirection direction)
    {
        MessageType<M> type = null;
        for (Class<?> c = message.getClass(); c != null && type == null; c = c.getSuperclass())
        {
            for (MessageType<?> candidate : this.byClass.getOrDefault(c, List.of()))
            {
                if (candidate.direction == null || candidate.direction.toClient() == direction.toClient())
                {
                    type = (MessageType<M>) candidate;
                    break;
                }
            }
        }
        if (type == null)
        {
            LocalNetwork.LOGGER.error("Channel {}: no message registered for {} going {}", this.getName(), message.getClass().getName(), direction);
            return null;
        }
        ByteBuf raw = Unpooled.buffer();
        if (type.encoder != null)
        {
            type.encoder.accept(message, new FriendlyByteBuf(raw));
        }
        return new Encoded(type.id, type.direction == null ? direction : type.direction, ByteBufUtil.getBytes(raw));
    }

    /** Decodes a message that arrived under this id and hands it to its consumer. */
    @SuppressWarnings("unchecked")
    void receive(int id, byte[] bytes, CustomPayloadEvent.Context context)
    {
        MessageType<Object> type = (MessageType<Object>) this.byId.get(id);
        if (type == null)
        {
            LocalNetwork.LOGGER.error("Channel {}: unknown message id {}", this.getName(), id);
            return;
        }
        if (type.decoder == null)
        {
            LocalNetwork.LOGGER.error("Channel {}: message {} has no decoder", this.getName(), type.type.getName());
            return;
        }
        Object message = type.decoder.apply(new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes)));
        if (type.consumer == null)
        {
            return;
        }
        if (type.mainThread)
        {
            context.enqueueWork(() -> type.consumer.accept(message, context));
            context.setPacketHandled(true);
        }
        else
        {
            type.consumer.accept(message, context);
        }
    }

    private static final class MessageType<M>
    {
        final Class<M> type;
        final int id;
        @Nullable
        final NetworkDirection direction;
        BiConsumer<M, FriendlyByteBuf> encoder;
        Function<FriendlyByteBuf, M> decoder;
        BiConsumer<M, CustomPayloadEvent.Context> consumer;
        boolean mainThread;

        MessageType(Class<M> type, int id, @Nullable NetworkDirection direction)
        {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }
    }

    public static class MessageBuilder<M>
    {
        private final SimpleChannel channel;
        private final MessageType<M> message;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id, @Nullable NetworkDirection direction)
        {
            this.channel = channel;
            this.message = new MessageType<>(type, id, direction);
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder)
        {
            this.message.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder)
        {
            this.message.decoder = decoder;
            return this;
        }

        /** The handler runs on the receiving side's main thread (through enqueueWork). */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer)
        {
            this.message.consumer = consumer;
            this.message.mainThread = true;
            return this;
        }

        /** The handler runs as the message arrives; it calls enqueueWork itself for main thread work. */
        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, CustomPayloadEvent.Context> consumer)
        {
            this.message.consumer = consumer;
            this.message.mainThread = false;
            return this;
        }

        public SimpleChannel add()
        {
            this.channel.add(this.message);
            return this.channel;
        }
    }
}
