// Stand-in for Forge's PacketDistributor: working (who a message goes to; LocalNetwork delivers it to the local client when that client is among them).
package net.minecraftforge.network;

import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class PacketDistributor<T>
{
    /** To one player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT, (player, target) -> target == player);
    /** To every player. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT, (arg, target) -> true);
    /** From the client to the server. */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER, (arg, target) -> true);
    /** To the players in one dimension. */
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            (dimension, target) -> target.m_9236_().m_46472_() == dimension);
    /** To the players near a point. */
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            (point, target) -> target != point.excluded && target.m_9236_().m_46472_() == point.dim && distanceSqr(target, point) < point.r2);
    /** To the players that see an entity (every player in its level here). */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            (entity, target) -> target != entity && target.m_9236_() == entity.m_9236_());
    /** To the players that see an entity, and the entity itself when it is a player. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            (entity, target) -> target == entity || target.m_9236_() == entity.m_9236_());
    /** To the given connections. */
    public static final PacketDistributor<List<Connection>> NMLIST = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            (connections, target) -> connections.contains(LocalNetwork.serverConnection(target)));

    private static double distanceSqr(ServerPlayer player, TargetPoint point)
    {
        double dx = player.m_20185_() - point.x;
        double dy = player.m_20186_() - point.y;
        double dz = player.m_20189_() - point.z;
        return dx * dx + dy * dy + dz * dz;
    }

    private final NetworkDirection direction;
    private final BiPredicate<T, ServerPlayer> includes;

    private PacketDistributor(NetworkDirection direction, BiPredicate<T, ServerPlayer> includes)
    {
        this.direction = direction;
        this.includes = includes;
    }

    public PacketTarget with(T argument)
    {
        return new PacketTarget(this.direction, player -> this.includes.test(argument, player));
    }

    /** The older form, taking the argument through a supplier. */
    public PacketTarget with(Supplier<T> argument)
    {
        return this.with(argument.get());
    }

    public PacketTarget noArg()
    {
        return this.with((T) null);
    }

    public static class PacketTarget
    {
        private final NetworkDirection direction;
        private final java.util.function.Predicate<ServerPlayer> includes;

        PacketTarget(NetworkDirection direction, java.util.function.Predicate<ServerPlayer> includes)
        {
            this.direction = direction;
            this.includes = includes;
        }

        public NetworkDirection getDirection()
        {
            return this.direction;
        }

        /** Whether a message to this target reaches the given player's client. */
        public boolean includes(ServerPlayer player)
        {
            return this.includes.test(player);
        }
    }

    public static final class TargetPoint
    {
        @Nullable
        private final ServerPlayer excluded;
        public final double x;
        public final double y;
        public final double z;
        public final double r2;
        public final ResourceKey<Level> dim;

        public TargetPoint(@Nullable ServerPlayer excluded, double x, double y, double z, double r2, ResourceKey<Level> dim)
        {
            this.excluded = excluded;
            this.x = x;
            this.y = y;
            this.z = z;
            this.r2 = r2;
            this.dim = dim;
        }

        public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim)
        {
            this(null, x, y, z, r2, dim);
        }

        public static Supplier<TargetPoint> p(double x, double y, double z, double r2, ResourceKey<Level> dim)
        {
            TargetPoint point = new TargetPoint(x, y, z, r2, dim);
            return () -> point;
        }
    }
}
