/*
 * Starts a named cooldown on a player's party storage when an NPC interaction reaches this result.
 * The player is resolved from the interaction context through a data provider. The key is a
 * resource location that the codec stores and a text input can edit. If there is no player or no
 * party for them, nothing happens.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.time;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;

import java.util.concurrent.TimeUnit;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Starts the player's cooldown with the key now (the on_cooldown condition then holds until it
 * runs out).
 */
public class SetCooldownInteractionResult extends MutableInteractionResult {

    /**
     * Both the player provider and the cooldown key are saved, so a loaded result targets the same
     * player source and key.
     */
    public static final Codec<SetCooldownInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.codec(ServerPlayer.class).fieldOf("player").forGetter(o -> o.player),
            ResourceLocation.f_135803_.fieldOf("cooldown_key").forGetter(o -> o.cooldownKey)
    ).apply(instance, SetCooldownInteractionResult::new));

    protected DataProvider<ServerPlayer> player;
    protected ResourceLocation cooldownKey;

    /**
     * The cooldown key must not be null, because the text input is built from its string form
     * here.
     */
    protected SetCooldownInteractionResult(DataProvider<ServerPlayer> player, ResourceLocation cooldownKey) {
        super(CODEC, () -> new SetCooldownInteractionResult(player, cooldownKey));
        this.player = player;
        this.cooldownKey = cooldownKey;

        variable(DataProviderInputType.of(ServerPlayer.class, Component.m_237113_("player"), player), o -> this.player = o);
        // Each edit is parsed as a resource location, so text with characters a resource location
        // rejects throws instead of being stored.
        variable(InputType.text(this.cooldownKey.toString(), Component.m_237113_("Cooldown Key")), o -> this.cooldownKey = new ResourceLocation(o));
    }

    public static SetCooldownInteractionResult of(DataProvider<ServerPlayer> player, ResourceLocation cooldownKey) {
        return new SetCooldownInteractionResult(player, cooldownKey);
    }

    @Override
    public void handle(InteractionContext context) {
        // The provider decides which player this is from the context, for example the interacting
        // player.
        ServerPlayer player = this.player.get(context);
        if (player == null) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The party is fetched immediately rather than loaded, so a player whose storage is not
        // available at that moment gets no cooldown.
        if (party == null) {
            return;
        }
        // A cooldown of no length has always run out, so using it starts it again now.
        party.onCooldown(this.cooldownKey, 0, TimeUnit.MILLISECONDS);
    }
}
