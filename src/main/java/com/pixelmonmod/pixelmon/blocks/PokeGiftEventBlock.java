package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeGiftTileEntity;

/**
 * The event version of the Poké gift: it hands out the Pokémon as an egg.
 */
public class PokeGiftEventBlock extends PokeGiftBlock {

    public PokeGiftEventBlock() {
        super();
    }

    @Override
    protected Pokemon createGift(PokeGiftTileEntity gift) {
        // The Pokémon is chosen the same way as for the normal gift, then turned into an egg
        // before it is given.
        return super.createGift(gift).makeEgg();
    }
}
