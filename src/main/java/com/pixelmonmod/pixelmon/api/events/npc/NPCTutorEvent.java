/*
 * Lets listeners see and edit the list of moves an NPC tutor offers for one Pokémon. This happens
 * through a cancelable Pre event and a read-only Post event that share the same fields.
 */
package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.tutor.LearnableMove;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class NPCTutorEvent extends Event {

    protected final Player player;
    protected final NPC npc;

    public NPCTutorEvent(Player player, NPC npc) {
        this.player = player;
        this.npc = npc;
    }

    public Player getPlayer() {
        return player;
    }

    public NPC getNpc() {
        return npc;
    }

    public static class CollectLearnableMoves extends NPCTutorEvent {

        protected final Pokemon pokemon;
        /**
         * Not final, so Pre can point the event at a different list.
         */
        protected List<LearnableMove> learnableMoves;

        public CollectLearnableMoves(Player player, NPC npc, Pokemon pokemon, List<LearnableMove> learnableMoves) {
            super(player, npc);
            this.pokemon = pokemon;
            this.learnableMoves = learnableMoves;
        }

        public Pokemon getPokemon() {
            return pokemon;
        }

        public List<LearnableMove> getLearnableMoves() {
            return learnableMoves;
        }

        @Cancelable
        public static class Pre extends CollectLearnableMoves {

            public Pre(Player player, NPC npc, Pokemon pokemon, List<LearnableMove> learnableMoves) {
                super(player, npc, pokemon, learnableMoves);
            }

            /**
             * Appends to the current list in place through addAll, so the list must accept
             * additions. An unmodifiable list makes this throw UnsupportedOperationException. Any
             * other holder of the same list sees the added moves, and a call with no arguments
             * adds nothing.
             */
            public void addLearnableMoves(LearnableMove... moves) {
                learnableMoves.addAll(Arrays.asList(moves));
            }

            /**
             * Replaces the list. Later addLearnableMoves calls add to this new list, not to the
             * one given to the constructor.
             */
            public void setLearnableMoves(List<LearnableMove> learnableMoves) {
                this.learnableMoves = learnableMoves;
            }
        }

        public static class Post extends CollectLearnableMoves {

            public Post(Player player, NPC npc, Pokemon pokemon, List<LearnableMove> learnableMoves) {
                super(player, npc, pokemon, learnableMoves);
            }
        }
    }

}
