/*
 * Fires an interaction when a battle starting on the Pixelmon bus is one-on-one against a wild
 * Pokemon, carrying the player and the wild Pokemon. isWildPokemon gates the handler, and the two
 * helpers then read slot 0 of each team, relying on that gate to keep the array access in bounds.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EnterWildBattleInteractionEvent extends InteractionEvent
{
    public EnterWildBattleInteractionEvent()
    {
        super(Pixelmon.EVENT_BUS);

    }

    @SubscribeEvent
    public void onBattleStarted(BattleStartedEvent.Post event)
    {
        // This check must run before the helpers, which index [0] without their own length checks.
        if (!this.isWildPokemon(event))
        {
            return;
        }

        InteractionContext context = this.createContext(this.getPlayer(event))
                .setContext(ContextKeys.POKEMON, this.getWildPokemon(event));
        this.triggerInteraction(context);
    }

    private boolean isWildPokemon(BattleStartedEvent event)
    {
        // Each side must have exactly one participant, so a team of two against one returns false.
        if (event.getTeamOne().length != 1 || event.getTeamTwo().length != 1)
        {
            return false;
        }

        // At least one side must be wild; the helpers then pick whichever side it is.
        return event.getTeamOne()[0].isWild() || event.getTeamTwo()[0].isWild();
    }

    private ServerPlayer getPlayer(BattleStartedEvent event)
    {
        // If team one is wild, the player is on team two. Otherwise the gate guarantees team two
        // is wild, so team one holds the player.
        if (event.getTeamOne()[0].isWild())
        {
            return event.getTeamTwo()[0].getPlayer();
        }

        return event.getTeamOne()[0].getPlayer();
    }

    private Pokemon getWildPokemon(BattleStartedEvent event)
    {
        if (event.getTeamOne()[0].isWild())
        {
            // The wild participant's entity is cast to PixelmonEntity to reach its Pokemon. For
            // example, with team one wild and team two a player, this branch returns team one's
            // Pokemon and getPlayer returns team two's player.
            return ((PixelmonEntity) event.getTeamOne()[0].getEntity()).getPokemon();
        }

        return ((PixelmonEntity) event.getTeamTwo()[0].getEntity()).getPokemon();
    }
}
