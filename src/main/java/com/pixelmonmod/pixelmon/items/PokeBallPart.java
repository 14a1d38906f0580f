/*
 * Works out which Poké Ball an item stack of a PokeBallPart item stands for, by reading the
 * "PokeBallID" string from the stack's tag and looking it up in PokeBallRegistry.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public interface PokeBallPart {

    static Optional<PokeBall> getPokeBall(ItemStack stack) {
        if (stack.m_41720_() instanceof PokeBallPart) {
            if (stack.m_41782_()) {
                // A stack with tag data is looked up by its stored ID, while a stack with none
                // falls back to the standard Poké Ball; stacks of any other item get an empty
                // result.
                return PokeBallRegistry.getPokeBall(stack.m_41783_().m_128461_("PokeBallID")).getValue();
            } else {
                return PokeBallRegistry.POKE_BALL.getValue();
            }
        }
        return Optional.empty();
    }
}
