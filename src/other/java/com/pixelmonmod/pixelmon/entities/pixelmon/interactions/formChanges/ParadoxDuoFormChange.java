/*
 * Turns a Koraidon or Miraidon into its bike form when a player interacts with it, accepting any
 * held item or an empty hand. Listeners on the Pixelmon event bus can block the change.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions.formChanges;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.pokemon.ItemFormChangeEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;

public class ParadoxDuoFormChange implements IFormChange {

    @Override
    public boolean isEmptyHandValid() {
        return true;
    }

    @Override
    public boolean isValidItem(ItemStack stack) {
        return true;
    }

    @Override
    public boolean isValidPokemon(PixelmonEntity pixelmon) {
        // A Pokémon that is evolving is rejected even when its species matches.
        return pixelmon.isPokemon(PixelmonSpecies.KORAIDON, PixelmonSpecies.MIRAIDON) && !pixelmon.isEvolving();
    }

    @Override
    public boolean execute(PixelmonEntity pixelmon, ItemStack stack, ServerPlayerEntity player) {
        // A Pokémon already in bike form returns false before any event is posted.
        if (pixelmon.getPokemon().getForm().isForm("bike")) {
            return false;
        }

        ItemFormChangeEvent event = new ItemFormChangeEvent(player, stack, pixelmon, null);
        // A true result from post means a listener cancelled the event, and the form is left
        // unchanged.
        if (Pixelmon.EVENT_BUS.post(event)) {
            return false;
        }

        pixelmon.setForm("bike");
        return true;
    }
}
