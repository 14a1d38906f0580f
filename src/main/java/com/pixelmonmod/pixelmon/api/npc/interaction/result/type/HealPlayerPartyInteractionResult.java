/*
 * Heals the interacting player's party as an NPC interaction result, either directly or through a
 * nearby healer block. handle reads the player from the context and then evaluates the
 * requireHealerBlock provider against that same context. If it gives false, the stored party is
 * healed at once. If it gives true, the code looks for a free HealerTileEntity within 8 blocks of
 * the NPC, or of the player when there is no NPC, and uses it unless a HealerEvent.Pre listener
 * cancels. The codec saves the provider under require_healer_block, and the constructor also
 * exposes it as an editable variable.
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

import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HealPlayerPartyInteractionResult extends MutableInteractionResult {
    public static final Codec<HealPlayerPartyInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    DataProvider.codec(Boolean.class).fieldOf("require_healer_block").forGetter(result -> result.requireHealerBlock)
            )
            .apply(instance, (Function<DataProvider<Boolean>, HealPlayerPartyInteractionResult>) HealPlayerPartyInteractionResult::new)
    );

    protected DataProvider<Boolean> requireHealerBlock;

    protected HealPlayerPartyInteractionResult(DataProvider<Boolean> requireHealerBlock) {
        // The supplier passed up builds a default instance that requires a healer block.
        super(CODEC, () -> new HealPlayerPartyInteractionResult(ConstantBooleanDataProvider.of(true)));
        this.requireHealerBlock = requireHealerBlock;

        // Registers the provider as an editable boolean input; the setter replaces the field, so
        // later handle calls use the edited provider.
        variable(DataProviderInputType.of(Boolean.class, Component.m_237115_("gui.nursejoy.healer"), requireHealerBlock), v -> this.requireHealerBlock = v);
    }

    /**
     * Wraps a fixed flag in a constant provider, so of(false) heals without a block on every
     * interaction.
     */
    public static HealPlayerPartyInteractionResult of(boolean requireHealerBlock) {
        return new HealPlayerPartyInteractionResult(ConstantBooleanDataProvider.of(requireHealerBlock));
    }


    public static HealPlayerPartyInteractionResult of(DataProvider<Boolean> requireHealerBlock) {
        return new HealPlayerPartyInteractionResult(requireHealerBlock);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) return;

        // The provider is evaluated on each interaction, so its answer can depend on the context.
        if (!this.requireHealerBlock.get(context)) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(player);
            // With no party available there is nothing to heal, and the interaction ends without a
            // message.
            if (party == null) return;
            party.heal();
            return;
        }

        HealerTileEntity healer = findHealer(context);
        if (healer != null) {
            // The event bus returns true when a listener cancels, and in that case neither the
            // Pokerus notice nor the heal happens.
            if (!Pixelmon.EVENT_BUS.post(new HealerEvent.Pre(player, healer.m_58899_(), true))) {
                Pokerus.informPlayer(player);
                healer.use(player);
            }
        } else {
            // Reached when no healer in range is free, whether none exists or every one found has
            // beingUsed set; the player gets the full message key.
            ChatHandler.sendChat(player, "gui.nursejoy.full");
        }

    }

    /**
     * Searches a radius of 8 around the NPC if the context has one, otherwise around the player;
     * only healers whose beingUsed is false qualify, so an occupied near healer is passed over for
     * a farther free one.
     */
    private HealerTileEntity findHealer(InteractionContext context) {
        NPC npc = context.getNullableContext(ContextKeys.NPC);
        if (npc == null) {
            ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
            return BlockHelper.findClosestTileEntity(HealerTileEntity.class, player, 8, h -> !h.beingUsed);
        } else {
            return BlockHelper.findClosestTileEntity(HealerTileEntity.class, npc, 8, h -> !h.beingUsed);
        }
    }
}
