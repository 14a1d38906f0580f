package com.pixelmonmod.pixelmon.api.events.npc;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.trading.TradePair;
import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * The base event for NPC traders.
 */
public class NPCTraderEvent extends Event {

    protected final Player player;
    protected final NPCEntity trader;

    public NPCTraderEvent(Player player, NPCEntity trader) {
        this.player = player;
        this.trader = trader;
    }

    /**
     * @return the trading {@link Player}.
     */
    public Player getPlayer() {
        return this.player;
    }

    /**
     * @return the trader {@link NPCEntity}.
     */
    public NPCEntity getTrader() {
        return this.trader;
    }

    /**
     * Fired when an offer is shown. The Pre and Post phases share the trader, player and offer
     * fields, and only Pre may change the offer.
     */
    public static class ShowTrade extends NPCTraderEvent {

        /**
         * Not final so that Pre.setTrade can replace it. Post keeps whatever value it was built
         * with.
         */
        protected TradePair trade;

        public ShowTrade(Player player, NPCEntity trader, TradePair trade) {
            super(player, trader);
            this.trade = trade;
        }

        /**
         * @return the {@link TradePair} being offered.
         */
        public TradePair getTrade() {
            return this.trade;
        }

        /**
         * Cancelable, unlike Post. Listeners may call setCanceled here; what cancelling skips is
         * up to the code that posts the event.
         */
        @Cancelable
        public static class Pre extends ShowTrade {
            /**
             * The constructor for {@link Pre}.
             *
             * @param player the trading player.
             * @param trader the trader NPC.
             * @param trade  the trade pair.
             */
            public Pre(Player player, NPCEntity trader, TradePair trade) {
                super(player, trader, trade);
            }

            /**
             * @param trade the trade pair.
             */
            public void setTrade(TradePair trade) {
                // The replacement is stored as given, with no null check.
                this.trade = trade;
            }
        }

        /**
         * Not marked cancelable, so Forge throws if a listener calls setCanceled on it.
         */
        public static class Post extends ShowTrade {
            /**
             * The constructor for {@link Post}.
             *
             * @param player the trading player.
             * @param trader the trader NPC.
             * @param trade  the trade pair.
             */
            public Post(Player player, NPCEntity trader, TradePair trade) {
                super(player, trader, trade);
            }
        }
    }

    /**
     * The trade pair and the player's Pokemon are fixed in both phases. Only the received Pokemon
     * and the remove flag can change, and only through Pre.
     */
    public static class AcceptTrade extends NPCTraderEvent {

        protected final TradePair tradePair;
        protected final Pokemon playerPokemon;
        protected Pokemon tradedPokemon;
        protected boolean removeNPC;

        /**
         * Both Pokemon parameters share a type, so swapping playerPokemon and tradedPokemon still
         * compiles. Note that tradedPokemon comes before removeNPC.
         */
        public AcceptTrade(Player player, NPCEntity trader, TradePair tradePair, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
            super(player, trader);
            this.tradePair = tradePair;
            this.playerPokemon = playerPokemon;
            this.tradedPokemon = tradedPokemon;
            this.removeNPC = removeNPC;
        }

        /**
         * @return the {@link TradePair} being traded.
         */
        public TradePair getTradePair() {
            return this.tradePair;
        }

        /**
         * @return the player {@link Pokemon}.
         */
        public Pokemon getPlayerPokemon() {
            return this.playerPokemon;
        }

        /**
         * @return whether the NPC should be removed after trading.
         */
        public boolean isRemoveNPC() {
            return this.removeNPC;
        }

        /**
         * @return the traded {@link Pokemon}.
         */
        public Pokemon getTradedPokemon() {
            return this.tradedPokemon;
        }

        /**
         * Cancelable, and its setters are the only way to change tradedPokemon or removeNPC after
         * construction.
         */
        @Cancelable
        public static class Pre extends AcceptTrade {
            /**
             * The constructor for {@link Pre}.
             *
             * @param player         the trading player.
             * @param trader         the trader NPC.
             * @param trade          the trade pair.
             * @param playerPokemon  the player Pokemon.
             * @param removeNPC      true if the NPC should be removed after the trade.
             * @param tradedPokemon the Pokemon to be received.
             */
            public Pre(Player player, NPCEntity trader, TradePair trade, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
                super(player, trader, trade, playerPokemon, tradedPokemon, removeNPC);
            }

            /**
             * @param removeNPC whether the NPC should be removed after trading.
             */
            public void setRemoveNPC(boolean removeNPC) {
                this.removeNPC = removeNPC;
            }

            /**
             * @param pokemon the traded {@link Pokemon}.
             */
            public void setTradedPokemon(Pokemon pokemon) {
                this.tradedPokemon = pokemon;
            }
        }

        /**
         * Has no setters and no cancel support, so listeners can only read the values.
         */
        public static class Post extends AcceptTrade {
            /**
             * The constructor for {@link Post}.
             *
             * @param player         the trading player.
             * @param trader         the trader NPC.
             * @param trade          the trade pair.
             * @param playerPokemon  the player Pokemon.
             * @param removeNPC      true if the NPC should be removed after the trade.
             * @param tradedPokemon the Pokemon to be received.
             */
            public Post(Player player, NPCEntity trader, TradePair trade, Pokemon playerPokemon, Pokemon tradedPokemon, boolean removeNPC) {
                super(player, trader, trade, playerPokemon, tradedPokemon, removeNPC);
            }
        }
    }
}
