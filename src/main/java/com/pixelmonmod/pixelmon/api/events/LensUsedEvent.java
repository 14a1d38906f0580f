package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player uses a lens on a wild Pokémon to reveal its details. Cancelling it hides
 * them; {@link #shouldItemBeDamaged} decides whether the lens still wears either way.
 */
@Cancelable
public class LensUsedEvent extends Event {

    public final ServerPlayer player;
    public final PixelmonEntity pokemon;
    public final ItemStack lens;
    /**
     * Defaults to true, so the lens wears unless a listener clears the flag. The flag is honoured
     * whether or not the event is cancelled.
     */
    public boolean shouldItemBeDamaged = true;

    public LensUsedEvent(ServerPlayer player, PixelmonEntity pokemon, ItemStack lens) {
        this.player = player;
        this.pokemon = pokemon;
        this.lens = lens;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public PixelmonEntity getPokemon() {
        return this.pokemon;
    }

    public ItemStack getLens() {
        return this.lens;
    }
}
