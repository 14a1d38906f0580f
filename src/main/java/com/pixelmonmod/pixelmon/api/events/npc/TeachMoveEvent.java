/*
 * Defines events around teaching a move to a Pokémon for a player. One is a cancelable check of
 * whether a move can be learnt. The other is a Pre/Post pair raised when the move is learnt from
 * an NPC. All of them hold the player and the Pokémon, and the attack and NPC fields are final
 * with no setters.
 */
package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class TeachMoveEvent extends Event {

    protected final Player player;
    protected final Pokemon pokemon;

    public TeachMoveEvent(Player player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    public Player getPlayer() {
        return player;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    /**
     * Cancelable, and carries the attack but no NPC.
     */
    @Cancelable
    public static class CanLearnMove extends TeachMoveEvent {

        protected final ImmutableAttack attack;

        public CanLearnMove(Player player, Pokemon pokemon, ImmutableAttack attack) {
            super(player, pokemon);
            this.attack = attack;
        }

        public ImmutableAttack getAttack() {
            return attack;
        }
    }

    /**
     * Not cancelable itself. Only its Pre subclass carries the annotation.
     */
    public static class MoveLearnt extends TeachMoveEvent {

        protected final NPC npc;
        protected final ImmutableAttack attack;

        public MoveLearnt(Player player, Pokemon pokemon, NPC npc, ImmutableAttack attack) {
            super(player, pokemon);
            this.npc = npc;
            this.attack = attack;
        }

        public NPC getNpc() {
            return npc;
        }

        public ImmutableAttack getAttack() {
            return attack;
        }

        @Cancelable
        public static class Pre extends MoveLearnt {

            public Pre(Player player, Pokemon pokemon, NPC npc, ImmutableAttack attack) {
                super(player, pokemon, npc, attack);
            }
        }

        /**
         * Has no annotation, so it cannot be cancelled.
         */
        public static class Post extends MoveLearnt {

            public Post(Player player, Pokemon pokemon, NPC npc, ImmutableAttack attack) {
                super(player, pokemon, npc, attack);
            }
        }
    }

}
