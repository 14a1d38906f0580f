package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player takes a photo of a Pokémon with the camera.
 */
public abstract class CameraEvent extends Event {

    /**
     * Public and final, so they can be read directly or through the getters but never replaced.
     */
    public final ServerPlayer player;
    public final PixelmonEntity pixelmon;

    protected CameraEvent(ServerPlayer player, PixelmonEntity pixelmon) {
        this.player = player;
        this.pixelmon = pixelmon;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public PixelmonEntity getPokemon() {
        return this.pixelmon;
    }

    /**
     * Fired when the player already has a photo of this Pokémon and repeat photos are off.
     * Cancelling it allows the photo anyway.
     */
    @Cancelable
    public static class DuplicatePhoto extends CameraEvent {

        /**
         * Here cancelling allows the photo rather than blocking it; the duplicate rule holds only
         * while the event stays uncancelled.
         */
        public DuplicatePhoto(ServerPlayer player, PixelmonEntity pixelmon) {
            super(player, pixelmon);
        }
    }

    /**
     * Fired before a film is taken from the player. Cancelling it takes the photo without using
     * film.
     */
    @Cancelable
    public static class ConsumeFilm extends CameraEvent {

        public ConsumeFilm(ServerPlayer player, PixelmonEntity pixelmon) {
            super(player, pixelmon);
        }
    }

    /**
     * Fired before the photo is given to the player. Listeners may replace the photo, or cancel to
     * give nothing.
     */
    @Cancelable
    public static class TakePhoto extends CameraEvent {

        /**
         * Public and not final, so a listener may put another stack here in place of the photo.
         */
        public ItemStack photo;

        public TakePhoto(ServerPlayer player, PixelmonEntity pixelmon, ItemStack photo) {
            super(player, pixelmon);
            this.photo = photo;
        }
    }
}
