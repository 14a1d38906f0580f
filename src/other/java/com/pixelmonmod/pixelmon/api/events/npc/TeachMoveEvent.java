package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * The base event for teaching moves to a Pokemon.
 */
public class TeachMoveEvent extends Event {

    protected final Player player;
    protected final Pokemon pokemon;

    public TeachMoveEvent(Player player, Pokemon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    /**
     * @return the taught {@link Player}.
     */
    public Player getPlayer() {
        return this.player;
    }

    /**
     * @return the {@link Pokemon}.
     */
    public Pokemon getPokemon() {
        return this.pokemon;
    }

    /**
     * Cancelable check of whether the Pokemon may learn the attack. Unlike MoveLearnt, it carries
     * no NPC.
     */
    @Cancelable
    public static class CanLearnMove extends TeachMoveEvent {

        protected final ImmutableAttack attack;

        public CanLearnMove(Player player, Pokemon pokemon, ImmutableAttack attack) {
            super(player, pokemon);
            this.attack = attack;
        }

        /**
         * @return the {@link ImmutableAttack} to be taught.
         */
        public ImmutableAttack getAttack() {
            return this.attack;
        }
    }

    /**
     * Not cancelable itself; only the Pre subclass is. Both phases share the same fixed attack and
     * NPC.
     */
    public static class MoveLearnt extends TeachMoveEvent {

        protected final NPCEntity npc;
        protected final ImmutableAttack attack;

        /**
         * The order is player, pokemon, npc, attack. The NPC may be any NPCEntity, not only a
         * tutor.
         */
        public MoveLearnt(Player player, Pokemon pokemon, NPCEntity npc, ImmutableAttack attack) {
            super(player, pokemon);
            this.npc = npc;
            this.attack = attack;
        }

        /**
         * @return the {@link NPCEntity}.
         */
        public NPCEntity getNpc() {
            return this.npc;
        }

        /**
         * @return the {@link ImmutableAttack} to be taught.
         */
        public ImmutableAttack getAttack() {
            return this.attack;
        }

        /**
         * Cancelable but has no setters, so listeners can cancel it but cannot change the attack
         * or the Pokemon.
         */
        @Cancelable
        public static class Pre extends MoveLearnt {

            /**
             * The constructor for {@link Pre}.
             *
             * @param player  the teaching player.
             * @param npc     the tutor NPC.
             * @param pokemon the Pokemon.
             * @param attack  the {@link ImmutableAttack} to be taught.
             */
            public Pre(Player player, Pokemon pokemon, NPCEntity npc, ImmutableAttack attack) {
                super(player, pokemon, npc, attack);
            }

        }

        /**
         * Not cancelable, so calling setCanceled on it throws.
         */
        public static class Post extends MoveLearnt {

            /**
             * The constructor for {@link Post}.
             *
             * @param player  the teaching player.
             * @param npc     the tutor NPC.
             * @param pokemon the Pokemon.
             * @param attack  the {@link ImmutableAttack} to be taught.
             */
            public Post(Player player, Pokemon pokemon, NPCEntity npc, ImmutableAttack attack) {
                super(player, pokemon, npc, attack);
            }
        }
    }
}
