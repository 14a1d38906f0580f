// Stand-in for Forge's permission gather events: plain (mods hand over the permission nodes they check).
package net.minecraftforge.server.permission.events;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class PermissionGatherEvent extends Event
{
    public static class Nodes extends PermissionGatherEvent
    {
        private final Set<PermissionNode<?>> nodes = new LinkedHashSet<>();

        public void addNodes(PermissionNode<?>... nodes)
        {
            for (PermissionNode<?> node : nodes)
            {
                if (!this.nodes.add(node))
                {
                    throw new IllegalArgumentException("Tried to register duplicate PermissionNode '" + node.getNodeName() + "'");
                }
            }
        }

        public void addNodes(Iterable<PermissionNode<?>> nodes)
        {
            for (PermissionNode<?> node : nodes)
            {
                this.addNodes(node);
            }
        }

        public Collection<PermissionNode<?>> getNodes()
        {
            return Collections.unmodifiableCollection(this.nodes);
        }
    }
}
