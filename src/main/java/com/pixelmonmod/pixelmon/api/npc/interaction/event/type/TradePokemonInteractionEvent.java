/*
 * Starts NPC interactions for trades from two Pixelmon-bus events. An accepted NPC trade gives one
 * context, and a player-to-player trade gives one context per player. Each context records the
 * player, the Pokémon they gave and the one they got.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PixelmonTradeEvent;
import com.pixelmonmod.pixelmon.api.events.npc.NPCTraderEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TradePokemonInteractionEvent extends InteractionEvent
{

    public TradePokemonInteractionEvent() { super(Pixelmon.EVENT_BUS); }

    @SubscribeEvent
    public void onNPCTrade(NPCTraderEvent.AcceptTrade.Post event)
    {
        // Seen from the player's side: GIVEN_POKEMON is the player's own Pokémon and
        // RECEIVED_POKEMON is the one the NPC handed over.
        InteractionContext context = createContext(event.getPlayer())
                .setContext(ContextKeys.GIVEN_POKEMON, event.getPlayerPokemon())
                .setContext(ContextKeys.RECEIVED_POKEMON, event.getTradedPokemon());
        triggerInteraction(context);
    }

    @SubscribeEvent
    public void onPlayerTrade(PixelmonTradeEvent.Post event)
    {
        // Player one is triggered first, with GIVEN getPokemon1() and RECEIVED getPokemon2().
        // Player two follows with the pair swapped.
        callTradeEvent(event, true);
        callTradeEvent(event, false);

    }

    private void callTradeEvent(PixelmonTradeEvent event, boolean isPlayerOne)
    {
        InteractionContext context = createContext(isPlayerOne ? event.getPlayer1() : event.getPlayer2())
                .setContext(ContextKeys.GIVEN_POKEMON, isPlayerOne ? event.getPokemon1() : event.getPokemon2())
                .setContext(ContextKeys.RECEIVED_POKEMON, isPlayerOne ? event.getPokemon2() : event.getPokemon1());
        triggerInteraction(context);
    }

}
