/*
 * Tile filter whose first argument selects an Item through Item.field_150901_e. For each matching
 * chest block, checkTileEntity gives that chest's TileEntityPokeChest the item as its special
 * event drop.
 */
package com.pixelmonmod.pixelmon.structure.filter;

import com.pixelmonmod.pixelmon.blocks.BlockPokeChest;
import com.pixelmonmod.pixelmon.blocks.BlockUltraChest;
import com.pixelmonmod.pixelmon.blocks.TileEntityPokeChest;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class TilePokechestFilter extends TileFilter {

    Item itemDrop;


    /**
     * Uses args[0] as given, not through getValue; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public TilePokechestFilter(String[] args) {
        itemDrop = (Item) Item.field_150901_e.func_82594_a(args[0]);
    }

    @Override
    public void checkTileEntity(World world, Block block, int x, int y, int z) {
        if (block instanceof BlockPokeChest || block instanceof BlockUltraChest || block instanceof BlockPokeChest) {
            // The cast assumes the tile entity at x, y, z is a TileEntityPokeChest for these block
            // types.
            TileEntityPokeChest te = (TileEntityPokeChest) world.func_147438_o(x, y, z);

            te.setSpecialEventDrop(new ItemStack(itemDrop));
        }
    }

}
