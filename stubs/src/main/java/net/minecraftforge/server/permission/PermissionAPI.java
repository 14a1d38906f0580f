// Stand-in for Forge's permission API: working (nodes gathered at server start; a check answers from the node's default resolver, as Forge's default handler does).
package net.minecraftforge.server.permission;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import net.minecraftforge.server.permission.nodes.PermissionDynamicContext;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public final class PermissionAPI
{
    private static final Set<PermissionNode<?>> NODES = new LinkedHashSet<>();

    private PermissionAPI()
    {
    }

    /**
     * Always answers from the node's default resolver, even for nodes never gathered; Forge asks
     * its active handler and throws for unregistered nodes.
     */
    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node, PermissionDynamicContext<?>... context)
    {
        return node.getDefaultResolver().resolve(player, player.m_20148_(), context);
    }

    public static <T> T getOfflinePermission(UUID player, PermissionNode<T> node, PermissionDynamicContext<?>... context)
    {
        return node.getDefaultResolver().resolve(null, player, context);
    }

    public static Collection<PermissionNode<?>> getRegisteredNodes()
    {
        return Collections.unmodifiableSet(NODES);
    }

    /** Posts PermissionGatherEvent.Nodes on the Forge bus and keeps the nodes; the launcher calls it as the server starts. */
    public static void initializePermissionAPI()
    {
        PermissionGatherEvent.Nodes event = new PermissionGatherEvent.Nodes();
        MinecraftForge.EVENT_BUS.post(event);
        NODES.clear();
        NODES.addAll(event.getNodes());
    }
}
