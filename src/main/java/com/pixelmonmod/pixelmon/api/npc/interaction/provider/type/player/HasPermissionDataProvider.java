/*
 * Answers whether the interacting player holds a configurable boolean permission node, and answers
 * false when the context has no player. The node's id is serialized as a resource location and can
 * be edited as text. A PermissionNode is built lazily on the first check and then reused. Editing
 * the id drops the cached node, so the next check builds one for the new id.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.MutableDataProvider;
import com.pixelmonmod.pixelmon.api.ui.InputType;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.nodes.PermissionNode;
import net.minecraftforge.server.permission.nodes.PermissionTypes;

public class HasPermissionDataProvider extends MutableDataProvider<Boolean> {
    public static final Codec<HasPermissionDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("permission").forGetter(o -> o.permissionNode)
    ).apply(instance, HasPermissionDataProvider::new));

    protected ResourceLocation permissionNode;
    /**
     * Transient, so only the id is part of the provider's data; the node is rebuilt from
     * permissionNode on demand.
     */
    protected transient PermissionNode<Boolean> cachedNode;

    protected HasPermissionDataProvider(ResourceLocation permissionNode) {
        super(CODEC, () -> of(""));
        this.permissionNode = permissionNode;
        // The text input starts from the current id. The setter parses the edited text into a new
        // id and clears cachedNode; without that, get would keep checking the old node.
        this.variable(InputType.text(this.permissionNode.toString(), Component.m_237115_("data.provider.permission.input")), o -> {
            this.permissionNode = new ResourceLocation(o);
            this.cachedNode = null;
        });
    }

    public static HasPermissionDataProvider of(ResourceLocation permissionNode) {
        return new HasPermissionDataProvider(permissionNode);
    }

    public static HasPermissionDataProvider of(final String permissionNode) {
        return new HasPermissionDataProvider(new ResourceLocation(permissionNode));
    }

    @Override
    public Boolean get(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return false;
        }
        return PermissionAPI.getPermission(player, this.getCachedNode());
    }

    protected PermissionNode<Boolean> getCachedNode() {
        if (this.cachedNode == null) {
            // The resolver supplied here answers false for every player, UUID and context it is
            // given.
            this.cachedNode = new PermissionNode<>(this.permissionNode, PermissionTypes.BOOLEAN, (player, playerUUID, context) -> false);

        }
        return this.cachedNode;
    }
}
