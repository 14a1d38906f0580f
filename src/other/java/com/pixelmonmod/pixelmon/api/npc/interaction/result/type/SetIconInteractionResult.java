/*
 * An NPC interaction result that shows a chosen icon to the player who triggered the interaction.
 * The codec saves and loads the single "icon" field, and the constructor also registers an
 * editable text variable that replaces that icon when set. handle takes the player and NPC from
 * the interaction context and does nothing unless both are present.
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

import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class SetIconInteractionResult extends MutableInteractionResult {
    /**
     * The single "icon" field is required. The cast to Function makes apply use the one-argument
     * constructor reference.
     */
    public static final Codec<SetIconInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceWithFallback.CODEC.fieldOf("icon").forGetter(result -> result.icon)
    ).apply(instance, (Function<ResourceWithFallback, SetIconInteractionResult>) SetIconInteractionResult::new));

    protected ResourceWithFallback icon;

    protected SetIconInteractionResult(ResourceWithFallback icon) {
        // The supplier builds a blank copy whose icon is ResourceWithFallback.NONE, independent of
        // this instance's icon.
        super(CODEC, () -> new SetIconInteractionResult(ResourceWithFallback.NONE));
        this.icon = icon;
        // The input's default text is the icon's resource string at construction time. A value
        // that is not a valid resource location makes the ResourceLocation constructor throw
        // before the assignment, so the icon keeps its old value.
        this.variable(InputType.text(this.icon.getResource().toString(), Component.m_237115_("Icon")), v -> this.icon = ResourceWithFallback.from(new ResourceLocation(v)));
    }

    public static SetIconInteractionResult of() {
        return of(ResourceWithFallback.NONE);
    }

    public static SetIconInteractionResult of(ResourceWithFallback icon) {
        return new SetIconInteractionResult(icon);
    }

    @Override
    public Codec<? extends InteractionResult> codec() {
        return CODEC;
    }

    @Override
    public void handle(InteractionContext context) {
        // Both lookups may yield null. An interaction with no player or no NPC in its context
        // returns silently without showing anything.
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER_CONTEXT_KEY);
        if (player == null) return;
        NPC npc = context.getNullableContext(ContextKeys.NPC_CONTEXT_KEY);
        if (npc == null) return;
        npc.displayIcon(this.icon, player);
    }
}
