package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.EnumFossils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

/**
 * A fossil still covered in rock, as dug up; the fossil cleaner turns it into the clean fossil.
 */
public class CoveredFossilItem extends PixelmonItem {

    // every covered fossil, in registration order (PixelmonItems.getRandomFossil picks from it)
    public static final List<CoveredFossilItem> fossilList = new ArrayList<>();

    private final EnumFossils fossil;

    public CoveredFossilItem(EnumFossils fossil) {
        super(new Item.Properties());
        this.fossil = fossil;
        // Every construction adds to the list. A second instance for the same fossil would appear
        // in fossilList twice and weigh the random pick.
        fossilList.add(this);
    }

    public EnumFossils getFossil() {
        return this.fossil;
    }

    /**
     * Comes from the fossil enum; nothing is stored here.
     */
    public int getGeneration() {
        return this.fossil.getGeneration();
    }
}
