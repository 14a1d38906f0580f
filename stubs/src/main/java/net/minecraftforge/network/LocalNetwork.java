// Stand-in for the connection between a client and the server: working (both ends are in this process; messages to the client are handled on a client thread, messages to the server are queued for the server thread; blocks and entities of the player's level, and each tick the entities' changed synced values and moves, are mirrored to the client level; menus the server opens open on the client, the inventory's slots reach the client's inventory and a menu's cursor stack the client's menu, players' game modes reach the client's tab list, and the client's slot clicks and closing reach the server's menu; the level's clock and the player's teleports reach the client; the client player's movement, a rider's input, sneaking, use and attack reach the player's packet listener).
package net.minecraftforge.network;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.util.thread.SidedThreadGroups;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The launcher's side of networking. There is no socket: one player's client may be played by
 * this process (connectClient). A message sent to that player is encoded, then decoded and handled
 * on the client thread (a thread of SidedThreadGroups.CLIENT) while the sender waits; work the
 * client handler enqueues runs right after it on that thread. A message sent to the server is
 * encoded and queued; runServerTasks (called by the launcher on the server thread, e.g. after each
 * command and tick) decodes and handles it with the connected player as sender. Messages to
 * players whose client is not played here are encoded and sent through their connection, which
 * keeps them.
 */
public final class LocalNetwork
{
    static final Logger LOGGER = LoggerFactory.getLogger("Network");

    private static final Queue<Runnable> SERVER_TASKS = new ConcurrentLinkedQueue<>();
    private static final Map<ServerPlayer, Connection> SERVER_ENDS = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<Connection, Boolean> IS_SERVER_END = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final ThreadLocal<Deque<Runnable>> CLIENT_WORK = ThreadLocal.withInitial(ArrayDeque::new);

    @Nullable
    private static volatile ServerPlayer clientPlayer;
    private static volatile Connection clientEnd;
    private static ExecutorService clientThread;
    private static volatile Thread clientThreadInstance;

    private LocalNetwork()
    {
    }

    /** The local client now plays this player: messages sent to it are handled on the client thread. */
    public static synchronized void connectClient(ServerPlayer player)
    {
        clientPlayer = player;
        clientEnd = new Connection(PacketFlow.CLIENTBOUND);
        IS_SERVER_END.put(clientEnd, false);
        serverConnection(player);
    }

    public static synchronized void disconnectClient()
    {
        clientPlayer = null;
        clientEnd = null;
    }

    @Nullable
    public static ServerPlayer getClientPlayer()
    {
        return clientPlayer;
    }

    public static boolean isClientConnected()
    {
        return clientPlayer != null;
    }

    /** The server's end of a player's connection: the one of its packet listener, else one made on first use. */
    public static Connection serverConnection(ServerPlayer player)
    {
        if (player.f_8906_ != null && player.f_8906_.f_9742_ != null)
        {
            IS_SERVER_END.put(player.f_8906_.f_9742_, true);
            return player.f_8906_.f_9742_;
        }
        synchronized (SERVER_ENDS)
        {
            return SERVER_ENDS.computeIfAbsent(player, p -> {
                Connection connection = new Connection(PacketFlow.SERVERBOUND);
                IS_SERVER_END.put(connection, true);
                return connection;
            });
        }
    }

    /** The client's end of its connection, or null when no client is played here. */
    @Nullable
    public static Connection clientConnection()
    {
        return clientEnd;
    }

    static boolean isServerEnd(Connection connection)
    {
        Boolean serverEnd = IS_SERVER_END.get(connection);
        if (serverEnd == null)
        {
            // A connection not made here: the server's end receives serverbound packets.
            return connection.m_292676_() == PacketFlow.SERVERBOUND;
        }
        return serverEnd;
    }

    public static boolean isClientThread()
    {
        return Thread.currentThread() == clientThreadInstance;
    }

    private static synchronized ExecutorService clientThread()
    {
        if (clientThread == null)
        {
            clientThread = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(SidedThreadGroups.CLIENT, runnable, "Render thread");
                thread.setDaemon(true);
                clientThreadInstance = thread;
                return thread;
            });
        }
        return clientThread;
    }

    /** Runs client code on the client thread and waits for it (directly when already there). */
    public static void runOnClient(Runnable task)
    {
        callOnClient(() -> {
            task.run();
            return null;
        });
    }

    public static <T> T callOnClient(Callable<T> task)
    {
        Callable<T> withWork = () -> {
            try
            {
                return task.call();
            }
            finally
            {
                Deque<Runnable> work = CLIENT_WORK.get();
                Runnable next;
                while ((next = work.poll()) != null)
                {
                    next.run();
                }
            }
        };
        try
        {
            if (isClientThread())
            {
                return task.call();
            }
            Future<T> future = clientThread().submit(withWork);
            return future.get();
        }
        catch (ExecutionException e)
        {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the queued server-side work (received messages, work they enqueue) on this thread until
     * none is left; returns how many tasks ran.
     */
    public static int runServerTasks()
    {
        int count = 0;
        Runnable task;
        while ((task = SERVER_TASKS.poll()) != null)
        {
            count++;
            try
            {
                task.run();
            }
            catch (Throwable t)
            {
                LOGGER.error("Error handling a message on the server", t);
            }
        }
        return count;
    }

    /**
     * A block of a server level changed (or its block entity asked for an update, or the client's use or breaking of it is
     * answered, so that the client's own guess is put right): when the local client's player is in
     * that level, the client level gets the same block and its block entity the update packet (encoded and decoded, as
     * over a wire), on the client thread.
     */
    public static void blockChanged(ServerLevel level, BlockPos pos)
    {
        ServerPlayer player = clientPlayer;
        if (player == null || player.m_9236_() != level)
        {
            return;
        }
        BlockPos at = pos.m_7949_();
        BlockState state = level.m_8055_(at);
        BlockEntity blockEntity = level.m_7702_(at);
        byte[] update = null;
        if (blockEntity != null && blockEntity.m_58483_() instanceof ClientboundBlockEntityDataPacket packet)
        {
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            packet.m_5779_(buffer);
            update = new byte[buffer.readableBytes()];
            buffer.readBytes(update);
        }
        byte[] bytes = update;
        try
        {
            runOnClient(() -> {
                ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
                if (clientLevel == null || clientLevel.m_46472_() != level.m_46472_())
                {
                    return;
                }
                clientLevel.m_7731_(at, state, 19);
                if (bytes != null)
                {
                    ClientboundBlockEntityDataPacket packet = new ClientboundBlockEntityDataPacket(new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes)));
                    BlockEntity clientEntity = clientLevel.m_7702_(at);
                    if (clientEntity != null && clientEntity.m_58903_() == packet.m_195641_())
                    {
                        clientEntity.onDataPacket(clientEnd, packet);
                    }
                }
            });
        }
        catch (RuntimeException e)
        {
            LOGGER.error("Error updating block {} on the client", at, e);
        }
    }

    /**
     * The server opened a menu for a player: when that player's client is played here, the client is sent the menu's type, id,
     * title, extra data (when the opener wrote any) and slots (encoded and decoded, as over a wire); on the client thread the
     * menu is built and the screen bound to its type opens, then the slots are set.
     */
    public static void menuOpened(ServerPlayer player, MenuType<?> type, int containerId, Component title, @Nullable FriendlyByteBuf extraData, AbstractContainerMenu menu)
    {
        if (player != clientPlayer)
        {
            return;
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_236818_(BuiltInRegistries.MENU, type);
        buffer.m_130130_(containerId);
        buffer.m_130083_(title);
        buffer.writeBoolean(extraData != null);
        if (extraData != null)
        {
            buffer.m_130130_(extraData.readableBytes());
            buffer.writeBytes(extraData, extraData.readerIndex(), extraData.readableBytes());
        }
        buffer.m_130130_(menu.f_38839_.size());
        for (Slot slot : menu.f_38839_)
        {
            buffer.m_130055_(slot.m_7993_());
        }
        byte[] bytes = bytes(buffer);
        try
        {
            runOnClient(() -> {
                FriendlyByteBuf in = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes));
                MenuType<?> menuType = in.m_236816_(BuiltInRegistries.MENU);
                int id = in.m_130242_();
                Component name = in.m_130238_();
                FriendlyByteBuf data = in.readBoolean() ? new FriendlyByteBuf(in.readBytes(in.m_130242_())) : null;
                Minecraft minecraft = Minecraft.m_91087_();
                MenuScreens.create(menuType, minecraft, id, name, data);
                AbstractContainerMenu clientMenu = minecraft.f_91074_.f_36096_;
                int slots = in.m_130242_();
                for (int i = 0; i < slots; i++)
                {
                    ItemStack stack = in.m_130267_();
                    if (clientMenu.f_38840_ == id && i < clientMenu.f_38839_.size())
                    {
                        clientMenu.m_38853_(i).m_5852_(stack);
                    }
                }
            });
        }
        catch (RuntimeException e)
        {
            LOGGER.error("Error opening menu {} on the client", type, e);
        }
    }

    /** A slot of the player's open menu (or of the inventory menu, id 0) changed on the server: the client's menu of that id gets the same stack. */
    public static void slotChanged(ServerPlayer player, int containerId, int slot, ItemStack stack)
    {
        if (player != clientPlayer)
        {
            return;
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130055_(stack);
        byte[] bytes = bytes(buffer);
        try
        {
            runOnClient(() -> {
                LocalPlayer local = Minecraft.m_91087_().f_91074_;
                AbstractContainerMenu menu = local == null ? null : containerId == 0 ? local.f_36095_ : local.f_36096_;
                if (menu != null && menu.f_38840_ == containerId && slot < menu.f_38839_.size())
                {
                    menu.m_38853_(slot).m_5852_(new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes)).m_130267_());
                }
            });
        }
        catch (RuntimeException e)
        {
            LOGGER.error("Error setting slot {} of menu {} on the client", slot, containerId, e);
        }
    }

    /** What the cursor of the player's open menu carries changed on the server: the client's open menu carries the same (the set-slot packet of container -1). */
    public static void carriedChanged(ServerPlayer player, ItemStack stack)
    {
        if (player != clientPlayer)
        {
            return;
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130055_(stack);
        byte[] bytes = bytes(buffer);
        runOnClient(() -> {
            LocalPlayer local = Minecraft.m_91087_().f_91074_;
            if (local != null)
            {
                local.f_36096_.m_142503_(new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes)).m_130267_());
            }
        });
    }

    /** The server closed the player's menu: the client closes its menu and screen. */
    public static void menuClosed(ServerPlayer player, int containerId)
    {
        if (player != clientPlayer)
        {
            return;
        }
        try
        {
            runOnClient(() -> {
                LocalPlayer local = Minecraft.m_91087_().f_91074_;
                if (local != null)
                {
                    local.clientSideCloseContainer();
                }
            });
        }
        catch (RuntimeException e)
        {
            LOGGER.error("Error closing menu {} on the client", containerId, e);
        }
    }

    /**
     * The client's screen clicked a slot of its menu: the server applies the same click to the player's open menu when it
     * has that id and the player may still use it.
     */
    public static void containerClick(int containerId, int slotId, int button, ClickType type)
    {
        ServerPlayer sender = clientPlayer;
        if (sender == null)
        {
            return;
        }
        SERVER_TASKS.add(() -> {
            AbstractContainerMenu menu = sender.f_36096_;
            if (menu.f_38840_ != containerId || !(slotId == -999 || slotId >= 0 && slotId < menu.f_38839_.size()))
            {
                return;
            }
            if (!menu.m_6875_(sender))
            {
                LOGGER.debug("Player {} interacted with an invalid menu {}", sender.m_36316_().getName(), menu);
                return;
            }
            menu.m_150399_(slotId, button, type, sender);
            menu.m_38946_();
        });
    }

    /**
     * A game packet of the client (its movement, use, attack, block breaking): the server's packet listener of the player
     * handles it on the server thread.
     */
    public static void sendToServer(Consumer<ServerGamePacketListenerImpl> packet)
    {
        ServerPlayer sender = clientPlayer;
        if (sender != null)
        {
            SERVER_TASKS.add(() -> packet.accept(sender.f_8906_));
        }
    }

    /** The client closed its menu: the server closes the player's menu of that id (the inventory's too, which gives back what its cursor carries). */
    public static void containerClosed(int containerId)
    {
        ServerPlayer sender = clientPlayer;
        if (sender == null)
        {
            return;
        }
        SERVER_TASKS.add(() -> {
            if (sender.f_36096_.f_38840_ == containerId)
            {
                sender.m_9230_();
            }
        });
    }

    /**
     * The server teleported the player: when its client is played here, the client's player stands at that position, looking
     * where the server has it look, and the movement it sends from then on carries the teleport's number.
     */
    public static void playerTeleported(ServerPlayer player, int teleport)
    {
        if (player != clientPlayer)
        {
            return;
        }
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        float yRot = player.m_146908_();
        float xRot = player.m_146909_();
        runOnClient(() -> {
            LocalPlayer local = Minecraft.m_91087_().f_91074_;
            if (local != null)
            {
                local.teleported(x, y, z, yRot, xRot, teleport);
            }
        });
    }

    /** The level's clock reaches the client's level when the client's player is in it (the set-time packet). */
    public static void timeChanged(ServerLevel level)
    {
        ServerPlayer player = clientPlayer;
        if (player == null || player.m_9236_() != level)
        {
            return;
        }
        long gameTime = level.m_46467_();
        // As the packet carries it: negative (never 0) while the doDaylightCycle rule is off.
        long dayTime = level.m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46140_) ? level.m_46468_() : Math.min(-1L, -level.m_46468_());
        runOnClient(() -> {
            ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
            if (clientLevel != null && clientLevel.m_46472_() == level.m_46472_())
            {
                clientLevel.m_104637_(gameTime);
                clientLevel.m_104746_(dayTime);
            }
        });
    }

    /**
     * The client asks to respawn (the client command PERFORM_RESPAWN): as the game does, only a dead player respawns, and
     * the client's death screen closes.
     */
    public static void respawn()
    {
        ServerPlayer sender = clientPlayer;
        if (sender == null)
        {
            return;
        }
        SERVER_TASKS.add(() -> {
            if (sender.m_21223_() > 0.0F)
            {
                return;
            }
            sender.m_20194_().m_6846_().m_11236_(sender, false);
            runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        });
    }

    private static byte[] bytes(FriendlyByteBuf buffer)
    {
        byte[] bytes = new byte[buffer.readableBytes()];
        buffer.readBytes(bytes);
        return bytes;
    }

    /**
     * A player's tab-list entry reaches the client, as the player-info update packet does at login and on a game mode change:
     * the client's entry for that player (made on first use) takes the player's game mode, which the client player's
     * creative and spectator checks read.
     */
    public static void playerInfoUpdated(ServerPlayer player)
    {
        if (clientPlayer == null)
        {
            return;
        }
        GameProfile profile = player.m_36316_();
        GameType mode = player.f_8941_.m_9290_();
        runOnClient(() -> {
            ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
            if (connection == null)
            {
                return;
            }
            PlayerInfo info = connection.m_104949_(profile.getId());
            if (info == null)
            {
                info = new PlayerInfo(profile, false);
                connection.addPlayerInfo(info);
            }
            info.setGameMode(mode);
        });
    }

    /** Hands the server level's clock, every block it holds (and its block entities' update packets) and its entities to the client level. */
    public static void mirrorLevel(ServerLevel level)
    {
        timeChanged(level);
        for (BlockPos pos : level.getChangedBlocks().keySet())
        {
            blockChanged(level, pos);
        }
        for (Entity entity : level.getAllEntities())
        {
            entityAdded(level, entity);
        }
    }

    /**
     * An entity joined a server level: when the local client's player is in that level, the client level gets its own copy as
     * the game's add-entity and entity-data packets and Forge's spawn packet make it, on the client thread: made by the entity
     * type's custom client factory (else its factory) from the position and the entity's extra spawn data, with the same id,
     * UUID, position and rotation, added to the client level (which posts EntityJoinLevelEvent), reading its extra spawn
     * data, then given the entity's synced values, each written and read by its serializer as over a wire. Another player comes as the
     * add-player packet makes it: a remote player with its profile.
     */
    public static void entityAdded(ServerLevel level, Entity entity)
    {
        ServerPlayer player = clientPlayer;
        if (player == null || player.m_9236_() != level || entity == player)
        {
            return;
        }
        GameProfile profile = entity instanceof Player other ? other.m_36316_() : null;
        EntityType<?> type = entity.m_6095_();
        int id = entity.m_19879_();
        UUID uuid = entity.m_20148_();
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();
        float yRot = entity.m_146908_();
        float xRot = entity.m_146909_();
        try
        {
            List<EntityDataSerializer<?>> serializers = new ArrayList<>();
            FriendlyByteBuf buffer = writeValues(entity.m_20088_().m_252804_(), serializers);
            FriendlyByteBuf spawnData = new FriendlyByteBuf(Unpooled.buffer());
            if (entity instanceof net.minecraftforge.entity.IEntityAdditionalSpawnData additional)
            {
                additional.writeSpawnData(spawnData);
            }
            runOnClient(() -> {
                ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
                if (clientLevel == null || clientLevel.m_46472_() != level.m_46472_() || clientLevel.m_6815_(id) != null)
                {
                    return;
                }
                Entity copy = profile != null ? new RemotePlayer(clientLevel, profile) : type.customClientSpawn(new net.minecraftforge.network.packets.SpawnEntity(x, y, z, spawnData), clientLevel);
                if (copy == null)
                {
                    return;
                }
                copy.m_20234_(id);
                copy.m_20084_(uuid);
                copy.m_7678_(x, y, z, yRot, xRot);
                clientLevel.m_104739_(copy);
                if (copy instanceof net.minecraftforge.entity.IEntityAdditionalSpawnData additional)
                {
                    additional.readSpawnData(spawnData);
                }
                List<SynchedEntityData.DataValue<?>> received = readValues(buffer, serializers);
                if (!received.isEmpty())
                {
                    copy.m_20088_().m_135356_(received);
                }
            });
        }
        catch (RuntimeException e)
        {
            LOGGER.error("Error adding entity {} to the client", entity, e);
        }
    }

    /** A server entity was removed: the client level drops its copy (by id, as the remove-entities packet does). */
    public static void entityRemoved(ServerLevel level, Entity entity)
    {
        ServerPlayer player = clientPlayer;
        if (player == null || player.m_9236_() != level || entity == player)
        {
            return;
        }
        int id = entity.m_19879_();
        try
        {
            runOnClient(() -> {
                ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
                if (clientLevel != null && clientLevel.m_46472_() == level.m_46472_())
                {
                    clientLevel.m_171642_(id, Entity.RemovalReason.DISCARDED);
                }
            });
        }
        catch (RuntimeException e)
        {
            LOGGER.error("Error removing entity {} on the client", id, e);
        }
    }

    /**
     * A passenger got on or off a vehicle in a server level: the client's copy of the passenger (the client's own player for
     * the local client's player) gets on the client's copy of the vehicle, or off, as the set-passengers packet makes it.
     */
    public static void vehicleChanged(ServerLevel level, Entity passenger)
    {
        ServerPlayer player = clientPlayer;
        if (player == null || player.m_9236_() != level)
        {
            return;
        }
        boolean own = passenger == player;
        int id = passenger.m_19879_();
        int vehicleId = passenger.m_20202_() == null ? -1 : passenger.m_20202_().m_19879_();
        runOnClient(() -> {
            Minecraft mc = Minecraft.m_91087_();
            Entity copy = own ? mc.f_91074_ : mc.f_91073_ == null ? null : mc.f_91073_.m_6815_(id);
            Entity vehicle = vehicleId == -1 || mc.f_91073_ == null ? null : mc.f_91073_.m_6815_(vehicleId);
            if (copy != null && vehicle != null)
            {
                copy.m_7998_(vehicle, true);
            }
            else if (copy != null)
            {
                copy.m_8127_();
            }
        });
    }

    /**
     * Once a tick, as the server's entity tracker does: the synced values that changed since the last time (packDirty) of
     * each entity in the level of the local client's player reach the client's copy of that entity, by id, each written and
     * read by its serializer as over a wire, as the entity-data packet carries them; then the places and looks of those
     * that moved. Players come by their own packet.
     */
    public static void entityDataChanged()
    {
        ServerPlayer player = clientPlayer;
        if (player == null)
        {
            return;
        }
        ServerLevel level = player.m_284548_();
        for (Entity entity : level.getAllEntities())
        {
            List<SynchedEntityData.DataValue<?>> values = entity instanceof Player ? null : entity.m_20088_().m_135378_();
            if (values == null || values.isEmpty())
            {
                continue;
            }
            int id = entity.m_19879_();
            try
            {
                List<EntityDataSerializer<?>> serializers = new ArrayList<>();
                FriendlyByteBuf buffer = writeValues(values, serializers);
                runOnClient(() -> {
                    ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
                    Entity copy = clientLevel == null || clientLevel.m_46472_() != level.m_46472_() ? null : clientLevel.m_6815_(id);
                    if (copy != null)
                    {
                        copy.m_20088_().m_135356_(readValues(buffer, serializers));
                    }
                });
            }
            catch (RuntimeException e)
            {
                LOGGER.error("Error updating the data of entity {} on the client", entity, e);
            }
        }
        // The tracker's move packets: the client's copy of each entity that moved or turned takes its place and look.
        List<double[]> moves = new ArrayList<>();
        for (Entity entity : level.getAllEntities())
        {
            if (!(entity instanceof Player))
            {
                moves.add(new double[] {entity.m_19879_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_()});
            }
        }
        runOnClient(() -> {
            ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
            for (double[] move : clientLevel == null || clientLevel.m_46472_() != level.m_46472_() ? List.<double[]>of() : moves)
            {
                Entity copy = clientLevel.m_6815_((int) move[0]);
                if (copy != null && (copy.m_20185_() != move[1] || copy.m_20186_() != move[2] || copy.m_20189_() != move[3]
                        || copy.m_146908_() != (float) move[4] || copy.m_146909_() != (float) move[5]))
                {
                    copy.m_7678_(move[1], move[2], move[3], (float) move[4], (float) move[5]);
                }
            }
        });
    }

    /** Writes each value's id and then the value by its serializer; the serializers are noted in order for the reading side. */
    private static FriendlyByteBuf writeValues(@Nullable List<SynchedEntityData.DataValue<?>> values, List<EntityDataSerializer<?>> serializers)
    {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        for (SynchedEntityData.DataValue<?> value : values == null ? List.<SynchedEntityData.DataValue<?>>of() : values)
        {
            buffer.writeByte(value.f_252469_());
            writeValue(buffer, value);
            serializers.add(value.f_252511_());
        }
        return buffer;
    }

    private static List<SynchedEntityData.DataValue<?>> readValues(FriendlyByteBuf buffer, List<EntityDataSerializer<?>> serializers)
    {
        List<SynchedEntityData.DataValue<?>> received = new ArrayList<>();
        for (EntityDataSerializer<?> serializer : serializers)
        {
            received.add(readValue(buffer, buffer.readUnsignedByte(), serializer));
        }
        return received;
    }

    private static <T> void writeValue(FriendlyByteBuf buffer, SynchedEntityData.DataValue<T> value)
    {
        value.f_252511_().m_6856_(buffer, value.f_252525_());
    }

    private static <T> SynchedEntityData.DataValue<T> readValue(FriendlyByteBuf buffer, int id, EntityDataSerializer<T> serializer)
    {
        return new SynchedEntityData.DataValue<>(id, serializer, serializer.m_6709_(buffer));
    }

    static void toClients(SimpleChannel channel, NetworkDirection direction, int id, byte[] bytes, Predicate<ServerPlayer> includes)
    {
        ServerPlayer player = clientPlayer;
        Connection end = clientEnd;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        for (ServerPlayer other : server == null ? List.<ServerPlayer>of() : server.m_6846_().m_11314_())
        {
            if (other != player && other.f_8906_ != null && includes.test(other))
            {
                other.f_8906_.m_9829_(new ChannelPacket(channel, direction, id, bytes));
            }
        }
        if (player == null || end == null || !includes.test(player))
        {
            return;
        }
        try
        {
            runOnClient(() -> {
                CustomPayloadEvent.Context context = new CustomPayloadEvent.Context(end, direction, null, work -> CLIENT_WORK.get().add(work));
                try
                {
                    channel.receive(id, bytes, context);
                }
                catch (Throwable t)
                {
                    LOGGER.error("Error handling message {} of channel {} on the client", id, channel.getName(), t);
                }
            });
        }
        catch (RuntimeException e)
        {
            LOGGER.error("Error in work enqueued by message {} of channel {} on the client", id, channel.getName(), e);
        }
    }

    static void toServer(SimpleChannel channel, NetworkDirection direction, int id, byte[] bytes)
    {
        ServerPlayer sender = clientPlayer;
        if (sender == null)
        {
            LOGGER.warn("Message {} of channel {} to the server dropped: no client is connected", id, channel.getName());
            return;
        }
        Connection end = serverConnection(sender);
        SERVER_TASKS.add(() -> {
            CustomPayloadEvent.Context context = new CustomPayloadEvent.Context(end, direction, sender, SERVER_TASKS::add);
            channel.receive(id, bytes, context);
        });
    }
}
