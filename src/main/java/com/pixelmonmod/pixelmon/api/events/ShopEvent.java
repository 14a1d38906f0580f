/*
 * Forge events for buying from and selling to a shop described by a ShopBuilder, each carrying the
 * acting player, the shop and an ItemStack. getEntity and getBlockPos read through to the shop on
 * every call, and either may be null. The Purchase and Sell families each have a cancelable Pre
 * and a plain Post. Only a Purchase Pre lets a listener replace the item.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.shop.ShopBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

import org.jetbrains.annotations.Nullable;

public abstract class ShopEvent extends Event {

    protected final ServerPlayer player;
    protected final ShopBuilder shop;

    protected ShopEvent(ServerPlayer player, ShopBuilder shop) {
        this.player = player;
        this.shop = shop;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    @Nullable
    public Entity getEntity() {
        // Delegates to the shop's entity() on each call. The @Nullable annotation tells callers to
        // handle a missing entity.
        return this.shop.entity();
    }

    @Nullable
    public BlockPos getBlockPos() {
        // Delegates to the shop's blockPos() on each call and is likewise nullable.
        return this.shop.blockPos();
    }

    public ShopBuilder getShop() {
        return this.shop;
    }

    /**
     * Not abstract, but the constructor is protected, so outside code creates only the Pre or Post
     * subclasses.
     */
    public static class Purchase extends ShopEvent {

        /**
         * Not final, so Purchase.Pre.setItem can replace it. That setter accepts null while
         * getItem carries no nullability annotation, so code reading it after a Pre should allow
         * for null.
         */
        protected ItemStack item;

        protected Purchase(ServerPlayer player, ShopBuilder shop, ItemStack item) {
            super(player, shop);
            this.item = item;
        }

        public ItemStack getItem() {
            return this.item;
        }

        @Cancelable
        public static class Pre extends Purchase {

            public Pre(ServerPlayer player, ShopBuilder shop, ItemStack item) {
                super(player, shop, item);
            }

            public void setItem(@Nullable ItemStack item) {
                this.item = item;
            }
        }

        public static class Post extends Purchase {

            public Post(ServerPlayer player, ShopBuilder shop, ItemStack item) {
                super(player, shop, item);
            }
        }
    }

    public static class Sell extends ShopEvent {

        /**
         * Final with no setter, so a Sell.Pre listener can cancel the sale but cannot change the
         * item.
         */
        private final ItemStack item;

        protected Sell(ServerPlayer player, ShopBuilder shop, ItemStack item) {
            super(player, shop);
            this.item = item;
        }

        public ItemStack getItem() {
            return this.item;
        }

        @Cancelable
        public static class Pre extends Sell {

            public Pre(ServerPlayer player, ShopBuilder shop, ItemStack item) {
                super(player, shop, item);
            }
        }

        public static class Post extends Sell {

            public Post(ServerPlayer player, ShopBuilder shop, ItemStack item) {
                super(player, shop, item);
            }
        }
    }
}
