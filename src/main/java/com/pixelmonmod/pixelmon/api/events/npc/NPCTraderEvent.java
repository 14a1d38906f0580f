/*
 * Groups the events for trading with an NPC trader: showing a trade and accepting one. Each is
 * split into a cancelable Pre that listeners may edit and a Post that only exposes its values.
 * Every event holds the player and the trader NPC. The constructors of the base class, ShowTrade
 * and AcceptTrade are protected, so code outside this package and its subclasses can create only
 * the Pre and Post classes.
 */
package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.trading.TradePair;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class NPCTraderEvent extends Event {

    protected final Player player;
    protected final NPC trader;

    protected NPCTraderEvent(Player player, NPC trader) {
        this.player = player;
        this.trader = trader;
    }

    public Player getPlayer() {
        return player;
    }

    public NPC getTrader() {
        return trader;
    }

    public static class ShowTrade extends NPCTraderEvent {

        /**
         * Not final, so ShowTrade.Pre can swap the trade being shown.
         */
        protected TradePair trade;

        protected ShowTrade(Player player, NPC trader, TradePair trade) {
            super(player, trader);
            this.trade = trade;
        }

        public TradePair getTrade() {
            return trade;
        }

        @Cancelable
        public static class Pre extends ShowTrade {

            public Pre(Player player, NPC trader, TradePair trade) {
                super(player, trader, trade);
            }

            /**
             * Replaces the trade, so getTrade returns the new pair from then on.
             */
            public void setTrade(TradePair trade) {
                this.trade = trade;
            }
        }

        public static class Post extends ShowTrade {

            public Post(Player player, NPC trader, TradePair trade) {
                super(player, trader, trade);
            }
        }
    }

    public static class AcceptTrade extends NPCTraderEvent {

        /**
         * The trade pair and the player's Pokémon are final. The traded Pokémon and the removal
         * flag stay open for Pre listeners to change.
         */
        protected final TradePair tradePair;
        protected final Pokemon playerPokemon;
        protected Pokemon tradedPokemon;
        protected boolean removeNPC;

        protected AcceptTrade(Player player, NPC trader, TradePair tradePair, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
            super(player, trader);
            this.tradePair = tradePair;
            this.playerPokemon = playerPokemon;
            this.tradedPokemon = tradedPokemon;
            this.removeNPC = removeNPC;
        }

        public TradePair getTradePair() {
            return tradePair;
        }

        public Pokemon getPlayerPokemon() {
            return playerPokemon;
        }

        public boolean isRemoveNPC() {
            return removeNPC;
        }

        public Pokemon getTradedPokemon() {
            return tradedPokemon;
        }

        @Cancelable
        public static class Pre extends AcceptTrade {

            public Pre(Player player, NPC trader, TradePair tradePair, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
                super(player, trader, tradePair, playerPokemon, tradedPokemon, removeNPC);
            }

            /**
             * Overrides whether the NPC is to be removed, and isRemoveNPC reports the new value.
             */
            public void setRemoveNPC(boolean removeNPC) {
                this.removeNPC = removeNPC;
            }

            /**
             * Replaces the Pokémon handed over in the trade. The player's own Pokémon cannot be
             * changed.
             */
            public void setTradedPokemon(Pokemon pokemon) {
                this.tradedPokemon = pokemon;
            }
        }

        /**
         * Has no setters, so every value stays as built.
         */
        public static class Post extends AcceptTrade {

            public Post(Player player, NPC trader, TradePair tradePair, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
                super(player, trader, tradePair, playerPokemon, tradedPokemon, removeNPC);
            }
        }
    }

}
