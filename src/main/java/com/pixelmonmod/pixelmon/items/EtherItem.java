/*
 * Restores PP for one move and reports it: useEther calls restorePP with the allPP setting, picks
 * a message from whether it succeeded and sends it, filled with the move's translated name, to the
 * owning player if there is one.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.api.pokemon.stats.links.WrapperLink;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class EtherItem extends PPRestoreItem {
    public EtherItem(boolean allPP) {
        super(allPP);
    }

    public boolean useEther(PokemonLink pokemon, int selectedMove) {
        boolean restorePP = this.restorePP(pokemon, selectedMove, this.allPP);
        String message = this.getMessage(restorePP);
        if (pokemon.getPlayerOwner() != null) {
            pokemon.getPlayerOwner().m_213846_(Component.m_237110_(message, new Object[]{pokemon.getMoveset().get(selectedMove).getMove().getTranslatedName()}));
        }

        return restorePP;
    }

    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack, int selectedMove) {
        // Because of the &&, super.useFromBag runs only when the PP restore returned true.
        return this.useEther(new WrapperLink(targetWrapper), selectedMove) && super.useFromBag(userWrapper, targetWrapper, stack);
    }
}
