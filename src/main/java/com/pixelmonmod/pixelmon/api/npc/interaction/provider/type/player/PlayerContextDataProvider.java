/*
 * Fetches a ServerPlayer stored in the interaction context under a configurable key, rather than
 * the fixed player key that the other player providers read. The key is serialized as a resource
 * location and editable as text. Lookup first checks that the key exists and that its registered
 * type is exactly ServerPlayer, logging an error and returning null on either failure. Only then
 * is the value read.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKey;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.MutableDataProvider;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class PlayerContextDataProvider extends MutableDataProvider<ServerPlayer> {
    public static final Codec<PlayerContextDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("key").forGetter(o -> o.key)
    ).apply(instance, PlayerContextDataProvider::new));

    protected ResourceLocation key;

    protected PlayerContextDataProvider(ResourceLocation key) {
        super(CODEC, () -> new PlayerContextDataProvider(key));
        this.key = key;
        // The setter parses the edited text with ResourceLocationHelper.of, the same helper the
        // String factory uses.
        this.variable(InputType.text(this.key.toString(), Component.m_237113_("key")), o -> this.key = ResourceLocationHelper.of(o));
    }

    public static PlayerContextDataProvider of(String key) {
        return new PlayerContextDataProvider(ResourceLocationHelper.of(key));
    }

    public static PlayerContextDataProvider of(ResourceLocation key) {
        return new PlayerContextDataProvider(key);
    }

    @Override
    public @Nullable ServerPlayer get(InteractionContext context) {
        if (!context.hasContext(this.key)) {
            Pixelmon.LOGGER.error("Missing context for key: {}", this.key);
            return null;
        }
        // This is an exact class match with !=, so a value registered under any other type, even a
        // subtype, is rejected.
        if (context.getContextType(this.key) != ServerPlayer.class) {
            Pixelmon.LOGGER.error("Invalid context type for key: {}. Expected ServerPlayer got {}", this.key, context.getContextType(this.key).getSimpleName());
            return null;
        }
        // A ContextKey is built on each call from the stored key; the checks above ensure the
        // stored type agrees with ServerPlayer before it is read.
        return context.getNullableContext(new ContextKey<>(this.key, ServerPlayer.class));
    }
}
