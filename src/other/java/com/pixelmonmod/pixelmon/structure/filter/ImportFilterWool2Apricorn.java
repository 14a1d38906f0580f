/*
 * Import filter that rewrites a BlockEntry in place. When its block is Blocks.field_150325_L, the
 * meta value chooses one of seven PixelmonBlocksApricornTrees blocks, and meta is then set to 5.
 * Entries with any other block pass through unchanged.
 */
package com.pixelmonmod.pixelmon.structure.filter;

import com.pixelmonmod.pixelmon.blocks.BlockEntry;
import com.pixelmonmod.pixelmon.config.PixelmonBlocksApricornTrees;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

/**Replaces wool with the apricorn tree of the matching colour; wool of any other colour is replaced with no block.
 * **/
public class ImportFilterWool2Apricorn extends AbstractImportFilter{

    @Override
    public void doFilter(BlockEntry blockEntry) {
        if(blockEntry.block == Blocks.field_150325_L) {

            Block bl = null;

                // Seven meta values have a case. Any other value, such as 3, leaves bl null.
                switch(blockEntry.meta) {
                case 0: bl = PixelmonBlocksApricornTrees.apricornTreeWhite; break; 
                case 4: bl = PixelmonBlocksApricornTrees.apricornTreeYellow; break; 
                case 6: bl = PixelmonBlocksApricornTrees.apricornTreePink; break;
                case 11: bl = PixelmonBlocksApricornTrees.apricornTreeBlue; break;
                case 13: bl = PixelmonBlocksApricornTrees.apricornTreeGreen; break;
                case 14: bl = PixelmonBlocksApricornTrees.apricornTreeRed; break;
                case 15: bl = PixelmonBlocksApricornTrees.apricornTreeBlack; break;
                }
                blockEntry.block = bl;
                // Applies to every entry with that block, whichever case matched or none, so meta
                // always ends up 5.
                blockEntry.meta = 5;
        }
    }

}
