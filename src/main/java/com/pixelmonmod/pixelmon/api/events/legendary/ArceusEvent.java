package com.pixelmonmod.pixelmon.api.events.legendary;

import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Events about summoning Arceus.
 */
public abstract class ArceusEvent extends Event {

    private final ServerPlayer player;

    protected ArceusEvent(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * Fired when a player plays the Azure Flute near a Timespace Altar. Cancelling it keeps the
     * flute and leaves the altar as it was.
     */
    @Cancelable
    public static class PlayFlute extends ArceusEvent {

        /**
         * Only PlayFlute is cancellable. Cancelling keeps this flute and leaves this altar
         * unchanged, so listeners see both as they were before the flute was played.
         */
        private final ItemStack flute;
        private final TimespaceAltarTileEntity altar;

        public PlayFlute(ServerPlayer player, ItemStack flute, TimespaceAltarTileEntity altar) {
            super(player);
            this.flute = flute;
            this.altar = altar;
        }

        public ItemStack getFlute() {
            return this.flute;
        }

        public TimespaceAltarTileEntity getAltar() {
            return this.altar;
        }
    }
}
