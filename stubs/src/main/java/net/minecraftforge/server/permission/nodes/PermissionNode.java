// Stand-in for Forge's permission node: working (a named permission with its value type and the resolver that gives its default value).
package net.minecraftforge.server.permission.nodes;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class PermissionNode<T>
{
    private final String nodeName;
    private final PermissionType<T> type;
    private final PermissionResolver<T> defaultResolver;
    private final PermissionDynamicContextKey<?>[] dynamics;
    @Nullable
    private Component readableName;
    @Nullable
    private Component description;

    public PermissionNode(ResourceLocation nodeName, PermissionType<T> type, PermissionResolver<T> defaultResolver, PermissionDynamicContextKey<?>... dynamics)
    {
        this(nodeName.m_135827_(), nodeName.m_135815_(), type, defaultResolver, dynamics);
    }

    public PermissionNode(String modID, String nodeName, PermissionType<T> type, PermissionResolver<T> defaultResolver, PermissionDynamicContextKey<?>... dynamics)
    {
        this.nodeName = modID + "." + nodeName;
        this.type = type;
        this.defaultResolver = defaultResolver;
        this.dynamics = dynamics;
    }

    public PermissionNode<T> setInformation(Component readableName, Component description)
    {
        this.readableName = readableName;
        this.description = description;
        return this;
    }

    public String getNodeName()
    {
        return this.nodeName;
    }

    public PermissionType<T> getType()
    {
        return this.type;
    }

    public PermissionResolver<T> getDefaultResolver()
    {
        return this.defaultResolver;
    }

    public PermissionDynamicContextKey<?>[] getDynamics()
    {
        return this.dynamics;
    }

    @Nullable
    public Component getReadableName()
    {
        return this.readableName;
    }

    @Nullable
    public Component getDescription()
    {
        return this.description;
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof PermissionNode<?> node && this.nodeName.equals(node.nodeName);
    }

    @Override
    public int hashCode()
    {
        return this.nodeName.hashCode();
    }

    @Override
    public String toString()
    {
        return "PermissionNode[" + this.nodeName + "]";
    }

    /** The default value of a node for a player (null when the player is offline). */
    @FunctionalInterface
    public interface PermissionResolver<T>
    {
        T resolve(@Nullable ServerPlayer player, UUID playerUUID, PermissionDynamicContext<?>... context);
    }
}
