package com.pixelmonmod.pixelmon.api.events.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player renames one of their Pokémon. Listeners may change the nickname, or cancel
 * to keep the old one.
 */
@Cancelable
public class SetNicknameEvent extends Event {

    public final ServerPlayer player;
    public final Pokemon pokemon;
    /**
     * Public and non-final, so a listener can assign it directly or through setNickname. Both
     * routes change the same field.
     */
    public String nickname;

    public SetNicknameEvent(ServerPlayer player, Pokemon pokemon, String nickname) {
        this.player = player;
        this.pokemon = pokemon;
        this.nickname = nickname;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
