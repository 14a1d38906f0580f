/*
 * Keeps a static map of boolean permission nodes keyed by node name without the mod id, hands them
 * to Forge's permission system when it gathers nodes, and checks players against them. Nodes must
 * be added through registerPermission before hasPermission looks them up. They must also be added
 * before the gather event, which only sees what the map holds when it fires.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.ServerOpListEntry;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import net.minecraftforge.server.permission.nodes.PermissionNode;
import net.minecraftforge.server.permission.nodes.PermissionTypes;

@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerHelper {

    private static final Map<String, PermissionNode<Boolean>> PERMISSION_NODES = new HashMap<>();

    /**
     * Operator status is checked first. In the m_129792_ branch the player's own level-2 check is
     * the whole answer, so no node is looked up and nothing is thrown there; otherwise an op-list
     * entry with level 2 or more grants access. Only after that is the node resolved:
     * "pixelmon.command.x" is looked up as "command.x" and a name with no dot as itself. An
     * unregistered name throws IllegalArgumentException.
     */
    public static boolean hasPermission(ServerPlayer player, String permission) {
        if (ServerLifecycleHooks.getCurrentServer().m_129792_()) {
            return player.m_20310_(2);
        } else {
            MinecraftServer currentServer = ServerLifecycleHooks.getCurrentServer();
            ServerOpListEntry entry = currentServer.m_6846_().m_11307_().m_11388_(player.m_36316_());
            if (entry != null && entry.m_11363_() >= 2) {
                return true;
            }
        }
        // Looked up under the key registerPermission(String) stores: the name after the mod id,
        // with its dots kept.
        String[] split = permission.split("\\.");
        PermissionNode<Boolean> node = PERMISSION_NODES.get(split.length > 1 ? String.join(".", Arrays.copyOfRange(split, 1, split.length)) : permission);
        if (node == null) {
            throw new IllegalArgumentException("Permission node not found: " + permission);
        }
        return PermissionAPI.getPermission(player, node);
    }

    /**
     * Splits on the first dot into mod id and the rest, joining the remaining parts with dots;
     * for example "a.b.c" becomes mod "a" with node "b.c". A name with no dot goes under
     * "envyapi".
     */
    public static PermissionNode<?> registerPermission(String permissionNode) {
        if (!permissionNode.contains(".")) {
            return registerPermission("envyapi", permissionNode);
        } else {
            String[] split = permissionNode.split("\\.");
            return registerPermission(split[0], String.join(".", Arrays.copyOfRange(split, 1, split.length)));
        }
    }

    /**
     * The map key is the node name alone, so registering the same name under two mod ids keeps
     * only the later node. Each node's default answer is false for every player.
     */
    public static PermissionNode<Boolean> registerPermission(String modId, String permissionNode) {
        PermissionNode<Boolean> registeredPermission = new PermissionNode<>(
                modId, permissionNode, PermissionTypes.BOOLEAN, (player, uuid, contexts) -> false);
        PERMISSION_NODES.put(permissionNode, registeredPermission);
        return registeredPermission;
    }

    /**
     * Adds every node registered so far to the gather event.
     */
    @SubscribeEvent
    public static void onRegisterNodes(PermissionGatherEvent.Nodes event) {
        for (PermissionNode<Boolean> value : PERMISSION_NODES.values()) {
            event.addNodes(value);
        }
    }

    /**
     * Empty when the player list gives null for the UUID.
     */
    public static Optional<ServerPlayer> getPlayer(UUID uuid) {
        return Optional.ofNullable(ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(uuid));
    }

}
