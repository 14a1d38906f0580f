/*
 * Holds factories for the item-stack renderers of several Pixelmon items and blocks. Each field is
 * a Callable whose call builds a new renderer of the matching class, so every caller that invokes
 * one gets its own instance rather than a shared one.
 */
package com.pixelmonmod.pixelmon.client.models.items;

import com.pixelmonmod.pixelmon.client.render.item.ister.ChestISTER;
import com.pixelmonmod.pixelmon.client.render.item.ister.MysteryBoxISTER;
import com.pixelmonmod.pixelmon.client.render.item.ister.PokeBallISTER;
import com.pixelmonmod.pixelmon.client.render.item.ister.PokeBallLidISTER;
import com.pixelmonmod.pixelmon.client.render.item.ister.ScrollISTER;
import com.pixelmonmod.tcg.client.renderers.EssenceJarISTER;

import java.util.concurrent.Callable;

import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;

public class PixelmonISTERs {
    /**
     * These fields are public, static and not final, so any code can replace a factory before it
     * is read.
     */
    public static Callable<ItemStackTileEntityRenderer> CHEST_ISTER = ChestISTER::new;
    public static Callable<ItemStackTileEntityRenderer> POKE_BALL_ISTER = PokeBallISTER::new;
    public static Callable<ItemStackTileEntityRenderer> POKE_BALL_LID_ISTER = PokeBallLidISTER::new;
    public static Callable<ItemStackTileEntityRenderer> SCROLL_ISTER = ScrollISTER::new;
    public static Callable<ItemStackTileEntityRenderer> MYSTERY_BOX_ISTER = MysteryBoxISTER::new;
    public static Callable<ItemStackTileEntityRenderer> ESSENCE_JAR_ISTER = EssenceJarISTER::new;
}
