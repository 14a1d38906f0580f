/*
 * Records a Pokémon's held item being swapped, given or taken away, and names items by their Forge
 * item registry key.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraftforge.registries.ForgeRegistries;

public class HeldItemChangeAction extends BattleAction {
    protected final String pokemonName;
    protected final HeldItem oldItem;
    protected final HeldItem newItem;

    /**
     * Either item may be null; appendLog handles both cases.
     */
    public HeldItemChangeAction(int turn, PixelmonWrapper pokemon, HeldItem oldItem, HeldItem newItem) {
        super(turn);
        pokemonName = pokemon.getPokemonName();
        this.oldItem = oldItem;
        this.newItem = newItem;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        builder.append(pokemonName).append(" held item changed ");
        // The "from" part is left out when there was no old item, so giving an item prints "<name>
        // held item changed to <key>".
        if(oldItem != null) builder.append("from ").append(ForgeRegistries.ITEMS.getKey(oldItem)).append(" ");
        builder.append("to ");
        // A null new item prints "nothing" in place of a key.
        if(newItem != null) builder.append(ForgeRegistries.ITEMS.getKey(newItem));
        else builder.append(" nothing");
        return true;
    }
}
