/*
 * Steps a Wooloo through the palettes of its gender properties, keeping a tick counter and the
 * current palette index in persistent data between calls.
 */
package com.pixelmonmod.pixelmon.api.entity.ticking.type;

import com.pixelmonmod.pixelmon.api.entity.ticking.EntityTicker;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

public class RainbowWoolooTicker implements EntityTicker {

    @Override
    public boolean applies(PixelmonEntity pixelmon) {
        if (pixelmon.f_19853_.f_46443_ || !pixelmon.getSpecies().is(PixelmonSpecies.WOOLOO)) {
            return false;
        }
        return pixelmon.getPokemon().getPersistentData().m_128441_("RainbowWooloo");
    }

    @Override
    public void tick(PixelmonEntity pixelmon) {
        int i = pixelmon.getPokemon().getPersistentData().m_128451_("RainbowWoolooTick") + 1;

        // Every tenth call moves to the next palette modulo the palette count; for example, with
        // four palettes, index 3 wraps to (3+1)%4 = 0.
        if (i % 10 == 0) {
            int currentNum = (pixelmon.getPokemon().getPersistentData().m_128451_("RainbowWooloo") + 1) % pixelmon.getGenderProperties().getPalettes().length;
            pixelmon.getPokemon().setPalette(pixelmon.getGenderProperties().getPalettes()[currentNum]);
            pixelmon.getPokemon().getPersistentData().m_128405_("RainbowWooloo", currentNum);
        }
        // Stored on every call, so the counter keeps climbing between palette steps.
        pixelmon.getPokemon().getPersistentData().m_128405_("RainbowWoolooTick", i);
    }

}
