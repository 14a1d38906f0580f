package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTutor;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class NPCTutorEvent extends Event {

    protected final Player player;
    protected final NPCTutor npc;

    public NPCTutorEvent(Player player, NPCTutor npc) {
        this.player = player;
        this.npc = npc;
    }

    /**
     * @return the taught {@link Player}.
     */
    public Player getPlayer() {
        return this.player;
    }

    /**
     * @return the {@link NPCTutor}.
     */
    public NPCTutor getNpc() {
        return this.npc;
    }

    public static class CollectLearnableMoves extends NPCTutorEvent {

        protected final Pokemon pokemon;
        /**
         * Held by reference, not copied, so changes made through addLearnableMoves reach the
         * caller's list.
         */
        protected List<NPCTutor.LearnableMove> learnableMoves;

        public CollectLearnableMoves(Player player, NPCTutor npc, Pokemon pokemon, List<NPCTutor.LearnableMove> learnableMoves) {
            super(player, npc);
            this.pokemon = pokemon;
            this.learnableMoves = learnableMoves;
        }

        /**
         * @return the {@link Pokemon}.
         */
        public Pokemon getPokemon() {
            return this.pokemon;
        }

        /**
         * @return the list of {@link NPCTutor.LearnableMove} that can be learned.
         */
        public List<NPCTutor.LearnableMove> getLearnableMoves() {
            return this.learnableMoves;
        }

        /**
         * Cancelable, and the only phase with methods that change the move list.
         */
        @Cancelable
        public static class Pre extends CollectLearnableMoves {

            /**
             * The constructor for {@link Pre}.
             *
             * @param player         the teaching player.
             * @param npc            the tutor NPC.
             * @param pokemon        the Pokemon.
             * @param learnableMoves the list of {@link NPCTutor.LearnableMove} to teach.
             */
            public Pre(Player player, NPCTutor npc, Pokemon pokemon, List<NPCTutor.LearnableMove> learnableMoves) {
                super(player, npc, pokemon, learnableMoves);
            }

            /**
             * Adds given moves to the player learnable moves list
             * @param moves moves to be added
             */
            public void addLearnableMoves(NPCTutor.LearnableMove... moves) {
                // Appends in argument order with no duplicate check. This throws if the current
                // list is unmodifiable or if a null array is passed.
                this.learnableMoves.addAll(Arrays.asList(moves));
            }

            /**
             * @param learnableMoves the {@link NPCTutor.LearnableMove} to teach.
             */
            public void setLearnableMoves(List<NPCTutor.LearnableMove> learnableMoves) {
                // Swaps the reference, so later addLearnableMoves calls go to the new list and the
                // original list is left untouched.
                this.learnableMoves = learnableMoves;
            }
        }

        /**
         * Has no setters, but getLearnableMoves returns the stored list itself, so a listener can
         * still edit its contents.
         */
        public static class Post extends CollectLearnableMoves {


            /**
             * The constructor for {@link Post}.
             *
             * @param player         the teaching player.
             * @param npc            the tutor NPC.
             * @param pokemon        the Pokemon.
             * @param learnableMoves the list of {@link NPCTutor.LearnableMove} to teach.
             */
            public Post(Player player, NPCTutor npc, Pokemon pokemon, List<NPCTutor.LearnableMove> learnableMoves) {
                super(player, npc, pokemon, learnableMoves);
            }
        }
    }
}
