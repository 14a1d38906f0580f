/*
 * Shows an icon over the NPC for the interacting player. The icon is a ResourceWithFallback,
 * stored in one required codec field and edited as text. The editor shows the icon's resource
 * location as a string, and each edit replaces the icon with one built from the typed location.
 * handle needs both a player and an NPC and passes the icon and the player to the NPC's display
 * method.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class SetIconInteractionResult extends MutableInteractionResult {

    public static final Codec<SetIconInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceWithFallback.CODEC.fieldOf("icon").forGetter(result -> result.icon)
    ).apply(instance, SetIconInteractionResult::new));

    protected ResourceWithFallback icon;

    protected SetIconInteractionResult(ResourceWithFallback icon) {
        // The default instance used by the base class holds ResourceWithFallback.NONE.
        super(CODEC, () -> new SetIconInteractionResult(ResourceWithFallback.NONE));
        this.icon = icon;

        // The typed text becomes a new ResourceLocation, so text that ResourceLocation rejects
        // throws inside this callback instead of being stored.
        variable(InputType.text(icon.getResource().toString(), Component.m_237115_("Icon")), v -> this.icon = ResourceWithFallback.from(new ResourceLocation(v)));
    }

    /**
     * The no-argument form gives an instance holding ResourceWithFallback.NONE.
     */
    public static SetIconInteractionResult of() {
        return of(ResourceWithFallback.NONE);
    }

    public static SetIconInteractionResult of(ResourceWithFallback icon) {
        return new SetIconInteractionResult(icon);
    }

    @Override
    public Codec<? extends InteractionResult> codec() {
        // This returns the same codec that was passed to super.
        return CODEC;
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if(player == null) return;
        NPC npc = context.getNullableContext(ContextKeys.NPC);
        if(npc == null) return;
        npc.displayIcon(icon, player);
    }

}
