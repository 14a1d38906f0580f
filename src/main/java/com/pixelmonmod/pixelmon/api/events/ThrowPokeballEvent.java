package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player throws a Poké Ball, from the hand or from the battle bag. Cancelling it stops
 * a throw from the hand; a throw in battle goes ahead regardless.
 */
@Cancelable
public class ThrowPokeballEvent extends Event {

    private final Player player;
    /**
     * A null stack marks a throw from the battle bag. Listeners must check for null before
     * touching the stack.
     */
    @Nullable
    private final ItemStack itemStack;
    private final PokeBall pokeBall;
    private final boolean usedInBattle;

    public ThrowPokeballEvent(Player player, @Nullable ItemStack itemStack, PokeBall pokeBall, boolean usedInBattle) {
        this.player = player;
        this.itemStack = itemStack;
        this.pokeBall = pokeBall;
        this.usedInBattle = usedInBattle;
    }

    public Player getPlayer() {
        return this.player;
    }

    /**
     * The thrown stack; null for a throw from the battle bag.
     */
    @Nullable
    public ItemStack getItemStack() {
        return this.itemStack;
    }

    public PokeBall getPokeBall() {
        return this.pokeBall;
    }

    /**
     * Check this before cancelling. A cancel only stops the throw when this is false.
     */
    public boolean isUsedInBattle() {
        return this.usedInBattle;
    }
}
