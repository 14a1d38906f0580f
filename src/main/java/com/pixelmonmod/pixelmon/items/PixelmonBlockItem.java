package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.client.models.items.BEWLRCallable;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The item of a mod block; some carry a renderer (BEWLR) for drawing the block model in hand.
 */
public class PixelmonBlockItem extends BlockItem {

    @Nullable
    private final Supplier<BEWLRCallable> bewlr;

    public PixelmonBlockItem(Block block, Item.Properties properties) {
        this(block, properties, null);
    }

    public PixelmonBlockItem(Block block, Item.Properties properties, @Nullable Supplier<BEWLRCallable> bewlr) {
        super(block, properties);
        this.bewlr = bewlr;
    }

    @Nullable
    public BEWLRCallable getBEWLR() {
        // The supplier is asked on each call, not at construction. A null supplier means the block
        // has no hand renderer.
        return this.bewlr == null ? null : this.bewlr.get();
    }
}
