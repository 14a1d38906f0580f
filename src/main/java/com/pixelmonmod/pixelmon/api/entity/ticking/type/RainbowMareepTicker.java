/*
 * Cycles a Mareep's palette through its gender properties' palettes, keeping a tick counter and
 * the current palette index in persistent data between calls.
 */
package com.pixelmonmod.pixelmon.api.entity.ticking.type;

import com.pixelmonmod.pixelmon.api.entity.ticking.EntityTicker;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

public class RainbowMareepTicker implements EntityTicker {

    @Override
    public boolean applies(PixelmonEntity pixelmon) {
        if (pixelmon.f_19853_.f_46443_ || !pixelmon.getSpecies().is(PixelmonSpecies.MAREEP)) {
            return false;
        }
        return pixelmon.getPokemon().getPersistentData().m_128441_("RainbowMareep");
    }

    @Override
    public void tick(PixelmonEntity pixelmon) {
        int i = pixelmon.getPokemon().getPersistentData().m_128451_("RainbowMareepTick") + 1;

        // Every tenth call advances the stored index modulo the palette count; for example, with
        // three palettes, index 2 wraps to (2+1)%3 = 0.
        if (i % 10 == 0) {
            int currentNum = (pixelmon.getPokemon().getPersistentData().m_128451_("RainbowMareep") + 1) % pixelmon.getGenderProperties().getPalettes().length;
            pixelmon.getPokemon().setPalette(pixelmon.getGenderProperties().getPalettes()[currentNum]);
            pixelmon.getPokemon().getPersistentData().m_128405_("RainbowMareep", currentNum);
        }
        // Written on every call, not only on palette steps, so the ten-call spacing holds.
        pixelmon.getPokemon().getPersistentData().m_128405_("RainbowMareepTick", i);
    }

}
