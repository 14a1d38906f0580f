/*
 * Models NPC shop transactions with a shared base that holds the player and NPC. Purchase adds a
 * replaceable ItemStack and an EnumBuySell, while Sell adds a fixed EnumBuySell and stack. The
 * base and both subclasses carry the cancelable marker. getEntityPlayer is the base accessor; each
 * subclass also has a deprecated getPlayer that returns the same field.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;
import com.pixelmonmod.pixelmon.entities.npcs.registry.EnumBuySell;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public abstract class ShopkeeperEvent extends Event {
    protected final ServerPlayer player;
    protected final NPCEntity npc;

    protected ShopkeeperEvent(ServerPlayer player, NPCEntity npc) {
        this.player = player;
        this.npc = npc;
    }

    public ServerPlayer getEntityPlayer() {
        return player;
    }

    public NPCEntity getNpc() {
        return npc;
    }

    /**
     * A Shopkeeper event for when a player purchases an item.
     * <p>
     * This event can be cancelled.
     */
    @Cancelable
    public static class Purchase extends ShopkeeperEvent {
        private ItemStack item;
        private final EnumBuySell type;

        public Purchase(ServerPlayer player, NPCEntity npc, ItemStack item, EnumBuySell type) {
            super(player, npc);
            this.type = type;
            this.item = item;
        }

        /**
         * Lets a listener change the purchased stack; no null check is made, and getItem returns
         * whatever was set last.
         */
        public void setItem(ItemStack item) {
            this.item = item;
        }

        public ItemStack getItem() {
            return this.item;
        }

        @Deprecated
        public ServerPlayer getPlayer() {
            return player;
        }

        public EnumBuySell getType() {
            return this.type;
        }
    }

    /**
     * A Shopkeeper event for when a player sells an item.
     * <p>
     * This event can be cancelled.
     */
    @Cancelable
    public static class Sell extends ShopkeeperEvent {
        private final EnumBuySell type;
        /**
         * Final with no setter, so unlike in Purchase a listener can only cancel a sale, not
         * change the stack.
         */
        private final ItemStack item;

        public Sell(ServerPlayer player, NPCEntity npc, EnumBuySell type, ItemStack item) {
            super(player, npc);
            this.type = type;
            this.item = item;
        }

        @Deprecated
        public ServerPlayer getPlayer() {
            return player;
        }

        public EnumBuySell getType() {
            return this.type;
        }

        public ItemStack getItem() {
            return this.item;
        }
    }
}
