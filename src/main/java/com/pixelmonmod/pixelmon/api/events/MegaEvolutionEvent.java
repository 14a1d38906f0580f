package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a Pokémon Mega Evolves, or Ultra Bursts, in or out of battle.
 */
public class MegaEvolutionEvent extends Event {

    @Nullable
    private final ServerPlayer player;
    private final Pokemon pokemon;
    private final boolean ultraBurst;

    public MegaEvolutionEvent(@Nullable ServerPlayer player, Pokemon pokemon, boolean ultraBurst) {
        this.player = player;
        this.pokemon = pokemon;
        this.ultraBurst = ultraBurst;
    }

    /**
     * The owner of the Pokémon; null for a wild or NPC Pokémon.
     */
    @Nullable
    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public boolean isUltraBurst() {
        return this.ultraBurst;
    }
}
