/*
 * Opens a Pokémon trade between the interacting player and the NPC. It stores two spec strings,
 * and each is edited as a text variable. "required" carries the "yours" label and "given" carries
 * the "their" label. handle needs both a player and an NPC, parses each string into a spec, and
 * passes the pair to the trade screen.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.trading.NPCTrades;
import com.pixelmonmod.pixelmon.api.trading.TradePair;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class OpenTradeInteractionResult extends MutableInteractionResult {

    public static final Codec<OpenTradeInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("required").forGetter(o -> o.required),
            Codec.STRING.fieldOf("given").forGetter(o -> o.given)
    ).apply(instance, OpenTradeInteractionResult::of));

    protected String required, given;

    protected OpenTradeInteractionResult(String required, String given) {
        // The default instance used by the base class has "random" for both specs.
        super(CODEC, () -> new OpenTradeInteractionResult("random", "random"));
        this.required = required;
        this.given = given;

        // These callbacks store the typed text unparsed, so bad spec text only shows up when
        // handle parses it.
        variable(InputType.text(required, Component.m_237115_("gui.npctrader.yours")), v -> this.required = v);
        variable(InputType.text(given, Component.m_237115_("gui.npctrader.their")), v -> this.given = v);
    }

    public static OpenTradeInteractionResult of(String required, String given) {
        return new OpenTradeInteractionResult(required, given);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if(player == null) return;
        NPC npc = context.getNullableContext(ContextKeys.NPC);
        if(npc == null) return;
        // Order matters: the parsed "given" spec is the first TradePair element and "required" is
        // the second.
        NPCTrades.showTrade(player, new TradePair(PokemonSpecificationProxy.create(given).get(), PokemonSpecificationProxy.create(required).get()), npc);
    }

}
