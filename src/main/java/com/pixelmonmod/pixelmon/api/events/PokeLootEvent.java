package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.blocks.tileentity.PokeChestTileEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Abstract, so only Claim, GetDrops or Drop are posted; the player and chest fields are public and
 * mutable.
 */
public abstract class PokeLootEvent extends Event {
    public ServerPlayer player;

    public PokeChestTileEntity chest;

    public PokeLootEvent(ServerPlayer player, PokeChestTileEntity tile) {
        this.player = player;
        this.chest = tile;
    }

    /**
     * This event is fired when a player claims loot from the PokeLoot chest
     *
     * <p>
     * This event can be cancelled.
     */
    @Cancelable
    public static class Claim extends PokeLootEvent {
        public Claim(ServerPlayer player, PokeChestTileEntity tile) {
            super(player, tile);
        }
    }

    /**
     * This event is fired when the drops of a PokeChest block are determined for a player.
     */
    public static class GetDrops extends PokeLootEvent {
        /**
         * Not final: setDrops swaps the whole array, so the poster should read getDrops() after
         * posting rather than keep the array it passed in.
         */
        private ItemStack[] drops;

        public GetDrops(ServerPlayer player, PokeChestTileEntity tile, ItemStack[] drops) {
            super(player, tile);
            this.drops = drops;
        }

        public ItemStack[] getDrops() {
            return this.drops;
        }

        /**
         * Varargs, so a call with no arguments sets an empty array rather than null.
         */
        public void setDrops(ItemStack... drops) {
            this.drops = drops;
        }
    }

    /**
     * This event is fired when a player receives an item from the PokeChest block.
     * <p>
     * This event can be cancelled.
     */
    @Cancelable
    public static class Drop extends PokeLootEvent {
        private ItemStack drop;

        public Drop(ServerPlayer player, PokeChestTileEntity tile, ItemStack drop) {
            super(player, tile);
            this.drop = drop;
        }

        public ItemStack getDrop() {
            return this.drop;
        }

        /**
         * Any stack, including null, is accepted as the replacement drop.
         */
        public void setDrop(ItemStack drop) {
            this.drop = drop;
        }
    }
}
