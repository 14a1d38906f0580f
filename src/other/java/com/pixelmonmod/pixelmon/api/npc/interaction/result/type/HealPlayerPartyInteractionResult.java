/*
 * Heals the interacting player's party, either directly or through a nearby free healer block,
 * depending on a boolean data provider evaluated against the interaction context. The provider
 * sits in a non-final field so the callback registered with variable can replace it when the input
 * is edited. The supplier passed to super builds an instance that requires a healer block. In the
 * block case handle finds the closest free healer with findHealer and lets HealerEvent.Pre
 * listeners veto its use. If no healer is found, the player gets a chat message instead.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.HealerEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.logic.ConstantBooleanDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Heals the player's Pokemon party. If a healer block is required, the closest
 * free healer near the NPC (or the player) is used for the player instead.
 */
public class HealPlayerPartyInteractionResult extends MutableInteractionResult {

    public static final Codec<HealPlayerPartyInteractionResult> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(DataProvider.codec(Boolean.class)
                    .fieldOf("require_healer_block")
                    .forGetter(result -> result.requireHealerBlock))
                    .apply(instance, HealPlayerPartyInteractionResult::new));

    /**
     * Not final because the edit callback swaps in a new provider; its value is read per context
     * at handle time, so one result can behave differently across interactions.
     */
    protected DataProvider<Boolean> requireHealerBlock;

    protected HealPlayerPartyInteractionResult(DataProvider<Boolean> requireHealerBlock) {
        super(CODEC, () -> new HealPlayerPartyInteractionResult(ConstantBooleanDataProvider.of(true)));
        this.requireHealerBlock = requireHealerBlock;

        variable(
                DataProviderInputType.of(
                        Boolean.class,
                        Component.m_237115_("gui.nursejoy.healer"),
                        requireHealerBlock),
                v -> this.requireHealerBlock = v);
    }

    public static HealPlayerPartyInteractionResult of(boolean requireHealerBlock) {
        return new HealPlayerPartyInteractionResult(ConstantBooleanDataProvider.of(requireHealerBlock));
    }

    public static HealPlayerPartyInteractionResult of(DataProvider<Boolean> requireHealerBlock) {
        return new HealPlayerPartyInteractionResult(requireHealerBlock);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER_CONTEXT_KEY);
        if (player == null) {
            return;
        }

        // With no block required the party heals at once; a null party ends the interaction with
        // no message.
        if (!requireHealerBlock.get(context)) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(player);
            if (party == null) {
                return;
            }

            party.heal();
            return;
        }

        HealerTileEntity healer = findHealer(context);
        if (healer != null) {
            // The heal goes ahead only when post returns false, meaning no listener cancelled the
            // event; a cancelled event sends the player no message from here.
            if (!Pixelmon.EVENT_BUS.post(new HealerEvent.Pre(player, healer.m_58899_(), true))) {
                Pokerus.informPlayer(player);
                healer.use(player);
            }
        } else {
            // Reached only when no free healer is in range, not when the event was cancelled.
            ChatHandler.sendChat(player, "gui.nursejoy.full");
        }
    }

    private HealerTileEntity findHealer(InteractionContext context) {
        NPC npc = context.getNullableContext(ContextKeys.NPC_CONTEXT_KEY);
        if (npc == null) {
            ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER_CONTEXT_KEY);
            // Without an NPC the search is centred on the player, whom handle has already checked
            // is present; either way the radius is 8.0 and healers flagged beingUsed are skipped.
            return BlockHelper.findClosestTileEntity(HealerTileEntity.class, player, 8.0, h -> !h.beingUsed);
        } else {
            return BlockHelper.findClosestTileEntity(HealerTileEntity.class, npc, 8.0, h -> !h.beingUsed);
        }
    }

}
