// Stand-in for Forge's custom payload event: working (its Context is what a message handler gets: sender, connection, work queue, handled flag).
package net.minecraftforge.event.network;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.network.NetworkDirection;

public class CustomPayloadEvent extends Event
{
    private final Context context;

    public CustomPayloadEvent(Context context)
    {
        this.context = context;
    }

    public Context getSource()
    {
        return this.context;
    }

    public static class Context
    {
        private final Connection connection;
        private final NetworkDirection direction;
        @Nullable
        private final ServerPlayer sender;
        private final Consumer<Runnable> workQueue;
        private boolean packetHandled;

        public Context(Connection connection, NetworkDirection direction, @Nullable ServerPlayer sender, Consumer<Runnable> workQueue)
        {
            this.connection = connection;
            this.direction = direction;
            this.sender = sender;
            this.workQueue = workQueue;
        }

        /** The player that sent the message to the server; null on the client. */
        @Nullable
        public ServerPlayer getSender()
        {
            return this.sender;
        }

        /** The receiving end's connection; sending on it answers the other side. */
        public Connection getConnection()
        {
            return this.connection;
        }

        public NetworkDirection getDirection()
        {
            return this.direction;
        }

        public boolean isClientSide()
        {
            return this.direction.toClient();
        }

        public boolean isServerSide()
        {
            return !this.isClientSide();
        }

        /** Runs the work on the receiving side's main thread after the handler returns. */
        public CompletableFuture<Void> enqueueWork(Runnable work)
        {
            CompletableFuture<Void> future = new CompletableFuture<>();
            // This stub always hands the work to the given queue. Forge runs it at once, with an
            // already completed future, when called on the main thread.
            this.workQueue.accept(() -> {
                try
                {
                    work.run();
                    future.complete(null);
                }
                catch (Throwable t)
                {
                    future.completeExceptionally(t);
                    throw t;
                }
            });
            return future;
        }

        public void setPacketHandled(boolean handled)
        {
            this.packetHandled = handled;
        }

        public boolean getPacketHandled()
        {
            return this.packetHandled;
        }
    }
}
