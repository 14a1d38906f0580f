package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.blocks.tileentity.FossilCleanerTileEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player uses a fossil cleaner.
 */
public abstract class FossilCleanerEvent extends Event {

    private final ServerPlayer player;
    private final FossilCleanerTileEntity fossilCleaner;

    protected FossilCleanerEvent(ServerPlayer player, FossilCleanerTileEntity fossilCleaner) {
        this.player = player;
        this.fossilCleaner = fossilCleaner;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public FossilCleanerTileEntity getFossilCleaner() {
        return this.fossilCleaner;
    }

    /**
     * Fired when the player takes the fossil out. Listeners may change the fossil given, or cancel
     * to leave it in the cleaner.
     */
    @Cancelable
    public static class ObtainingCleanFossil extends FossilCleanerEvent {

        /**
         * Not final, unlike the fossil in PutFossil. The fossil handed out can be replaced by a
         * listener, while the fossil put in can only be read or refused.
         */
        private Item fossil;

        public ObtainingCleanFossil(ServerPlayer player, FossilCleanerTileEntity fossilCleaner, Item fossil) {
            super(player, fossilCleaner);
            this.fossil = fossil;
        }

        public Item getFossil() {
            return this.fossil;
        }

        /**
         * Whatever is set here is what the player receives. Cancelling still leaves the fossil in
         * the cleaner, whatever a listener set.
         */
        public void setFossil(Item fossil) {
            this.fossil = fossil;
        }
    }

    /**
     * Fired when the player puts a covered fossil in. Cancelling it keeps the fossil in hand.
     */
    @Cancelable
    public static class PutFossil extends FossilCleanerEvent {

        private final Item fossil;

        public PutFossil(ServerPlayer player, FossilCleanerTileEntity fossilCleaner, Item fossil) {
            super(player, fossilCleaner);
            this.fossil = fossil;
        }

        public Item getFossil() {
            return this.fossil;
        }
    }
}
