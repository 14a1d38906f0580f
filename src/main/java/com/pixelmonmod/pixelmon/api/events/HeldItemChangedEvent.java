package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Triggered when a Pokemon has its held item changed. There is no "cause" in this event. If a Pokemon is held by
 * a player, the player is also provided as a convenience.
 */
public class HeldItemChangedEvent extends Event {

    /**
     * May be null when the Pokemon has no owning player.
     */
    protected final ServerPlayer player;
    protected final Pokemon pokemon;
    @Nonnull
    protected ItemStack heldItem;

    protected HeldItemChangedEvent(@Nullable ServerPlayer player, Pokemon pokemon, ItemStack newHeldItem) {
        this.player = player;
        this.pokemon = pokemon;
        this.heldItem = newHeldItem;
    }

    /**
     * Pre is the only subtype whose held item can be changed.
     */
    @Cancelable
    public static class Pre extends HeldItemChangedEvent {

        public Pre(@Nullable ServerPlayer player, Pokemon pokemon, ItemStack newHeldItem) {
            super(player, pokemon, newHeldItem);
        }

        /**
         * Replaces the item reported by getHeldItem for later listeners.
         */
        public void setHeldItem(ItemStack heldItem) {
            this.heldItem = heldItem;
        }
    }

    public static class Post extends HeldItemChangedEvent {

        public Post(@Nullable ServerPlayer player, Pokemon pokemon, ItemStack newHeldItem) {
            super(player, pokemon, newHeldItem);
        }
    }

    /**
     * Reads the species from the Pokemon each time it is called.
     */
    public Species getSpecies() {
        return this.pokemon.getSpecies();
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * @return The {@link ItemStack} of the Pokemon's new held item
     */
    @Nonnull
    public ItemStack getHeldItem() {
        return this.heldItem;
    }
}
