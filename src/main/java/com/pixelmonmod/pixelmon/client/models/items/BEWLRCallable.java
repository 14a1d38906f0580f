/*
 * Maps a small integer code to a factory for one of six item renderers and lets callers run that
 * factory. Codes 0 through 5 select the chest, Poké Ball, Poké Ball lid, scroll, mystery box and
 * essence jar renderers, and each renderer is built only when call() runs.
 */
package com.pixelmonmod.pixelmon.client.models.items;

import com.pixelmonmod.pixelmon.client.render.item.bewlr.ChestBEWLR;
import com.pixelmonmod.pixelmon.client.render.item.bewlr.MysteryBoxBEWLR;
import com.pixelmonmod.pixelmon.client.render.item.bewlr.PokeBallBEWLR;
import com.pixelmonmod.pixelmon.client.render.item.bewlr.PokeBallLidBEWLR;
import com.pixelmonmod.pixelmon.client.render.item.bewlr.ScrollBEWLR;
import com.pixelmonmod.tcg.client.renderers.EssenceJarBEWLR;

import java.util.concurrent.Callable;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public class BEWLRCallable {

    private final Callable<BlockEntityWithoutLevelRenderer> callable;

    public BEWLRCallable(int ordinal) {
        switch (ordinal) {
            case 0 -> callable = ChestBEWLR::new;
            case 1 -> callable = PokeBallBEWLR::new;
            case 2 -> callable = PokeBallLidBEWLR::new;
            case 3 -> callable = ScrollBEWLR::new;
            case 4 -> callable = MysteryBoxBEWLR::new;
            case 5 -> callable = EssenceJarBEWLR::new;
            // Any code outside 0 to 5 stores null, so callable() returns null and call() then
            // fails with a NullPointerException.
            default -> callable = null;
        }
    }

    public Callable<BlockEntityWithoutLevelRenderer> callable() {
        return this.callable;
    }

    /**
     * Runs the stored constructor reference, so every call builds a new renderer instance.
     */
    public BlockEntityWithoutLevelRenderer call() throws Exception {
        return this.callable().call();
    }
}
