/*
 * Carries the player, Pixelmon entity and item stack involved in changing a Pokémon's ability, as
 * a Forge event that listeners can cancel; the getters return the values given to the constructor,
 * and two of them reach through the stored entity or stack.
 */
package com.pixelmonmod.pixelmon.api.events.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class AbilityChangeEvent extends Event
{

    private final EntityPlayer player;
    private final EntityPixelmon pixelmon;
    private final ItemStack item;

    public AbilityChangeEvent( EntityPlayer player, EntityPixelmon pixelmon, ItemStack item )
    {
        this.player = player;
        this.pixelmon = pixelmon;
        this.item = item;
    }

    public EntityPlayer getPlayer()
    {
        return this.player;
    }

    public EntityPixelmon getPixelmon()
    {
        return pixelmon;
    }

    public Pokemon getPokemon()
    {
        return pixelmon.getPokemonData();
    }

    public ItemStack getItemStack()
    {
        return item;
    }

    /**
     * The constructor checks nothing for null, so this getter, like getPokemon, throws
     * NullPointerException if the event was built with a null item or pixelmon.
     */
    public Item getItem()
    {
        return item.func_77973_b();
    }
}
