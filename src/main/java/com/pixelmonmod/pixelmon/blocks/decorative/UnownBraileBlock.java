/*
 * Supplies a generic block type and two static lookups that turn a lowercase letter into one of
 * the per-letter blocks held in PixelmonBlocks, one lookup for the unown set and one for the
 * braille set. The lookups need no instance and read the PixelmonBlocks fields each time they are
 * called. Each maps 'a' to 'z' onto the matching field, and every other character falls through to
 * the 'a' block.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.GenericBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class UnownBraileBlock extends GenericBlock {
    /**
     * Takes no arguments, so every instance gets the same properties, with m_60978_ given 5.
     */
    public UnownBraileBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(5));
    }

    /**
     * Matching is case-sensitive, and only lowercase 'a' to 'z' have their own case. For example,
     * getUnownBlock('q') returns unown_block_q, while 'Q', digits, spaces and punctuation all
     * reach default and return unown_block_a.
     */
    public static Block getUnownBlock(char c) {
        // Each case returns the static field's value at call time, so the result is whatever
        // PixelmonBlocks holds when this runs.
        switch (c) {
            case 'b':
                return PixelmonBlocks.unown_block_b;
            case 'c':
                return PixelmonBlocks.unown_block_c;
            case 'd':
                return PixelmonBlocks.unown_block_d;
            case 'e':
                return PixelmonBlocks.unown_block_e;
            case 'f':
                return PixelmonBlocks.unown_block_f;
            case 'g':
                return PixelmonBlocks.unown_block_g;
            case 'h':
                return PixelmonBlocks.unown_block_h;
            case 'i':
                return PixelmonBlocks.unown_block_i;
            case 'j':
                return PixelmonBlocks.unown_block_j;
            case 'k':
                return PixelmonBlocks.unown_block_k;
            case 'l':
                return PixelmonBlocks.unown_block_l;
            case 'm':
                return PixelmonBlocks.unown_block_m;
            case 'n':
                return PixelmonBlocks.unown_block_n;
            case 'o':
                return PixelmonBlocks.unown_block_o;
            case 'p':
                return PixelmonBlocks.unown_block_p;
            case 'q':
                return PixelmonBlocks.unown_block_q;
            case 'r':
                return PixelmonBlocks.unown_block_r;
            case 's':
                return PixelmonBlocks.unown_block_s;
            case 't':
                return PixelmonBlocks.unown_block_t;
            case 'u':
                return PixelmonBlocks.unown_block_u;
            case 'v':
                return PixelmonBlocks.unown_block_v;
            case 'w':
                return PixelmonBlocks.unown_block_w;
            case 'x':
                return PixelmonBlocks.unown_block_x;
            case 'y':
                return PixelmonBlocks.unown_block_y;
            case 'z':
                return PixelmonBlocks.unown_block_z;
            // Because 'a' shares the default branch, an unmapped character yields the 'a' block
            // rather than null or an exception. A caller therefore cannot tell a real 'a' from an
            // unmapped character by the result.
            case 'a': // Fallthrough for default case
            default:
                return PixelmonBlocks.unown_block_a;
        }
    }

    /**
     * Follows the same letter mapping as getUnownBlock but over the braille_block fields, so a
     * letter added to one switch needs adding to the other. For example, 'k' gives braille_block_k
     * and '!' gives braille_block_a.
     */
    public static Block getBrailleBlock(char c) {
        switch (c) {
            case 'b':
                return PixelmonBlocks.braille_block_b;
            case 'c':
                return PixelmonBlocks.braille_block_c;
            case 'd':
                return PixelmonBlocks.braille_block_d;
            case 'e':
                return PixelmonBlocks.braille_block_e;
            case 'f':
                return PixelmonBlocks.braille_block_f;
            case 'g':
                return PixelmonBlocks.braille_block_g;
            case 'h':
                return PixelmonBlocks.braille_block_h;
            case 'i':
                return PixelmonBlocks.braille_block_i;
            case 'j':
                return PixelmonBlocks.braille_block_j;
            case 'k':
                return PixelmonBlocks.braille_block_k;
            case 'l':
                return PixelmonBlocks.braille_block_l;
            case 'm':
                return PixelmonBlocks.braille_block_m;
            case 'n':
                return PixelmonBlocks.braille_block_n;
            case 'o':
                return PixelmonBlocks.braille_block_o;
            case 'p':
                return PixelmonBlocks.braille_block_p;
            case 'q':
                return PixelmonBlocks.braille_block_q;
            case 'r':
                return PixelmonBlocks.braille_block_r;
            case 's':
                return PixelmonBlocks.braille_block_s;
            case 't':
                return PixelmonBlocks.braille_block_t;
            case 'u':
                return PixelmonBlocks.braille_block_u;
            case 'v':
                return PixelmonBlocks.braille_block_v;
            case 'w':
                return PixelmonBlocks.braille_block_w;
            case 'x':
                return PixelmonBlocks.braille_block_x;
            case 'y':
                return PixelmonBlocks.braille_block_y;
            case 'z':
                return PixelmonBlocks.braille_block_z;
            // Same fallthrough as in getUnownBlock: unknown characters give the 'a' braille block.
            case 'a': // Fallthrough for default case
            default:
                return PixelmonBlocks.braille_block_a;
        }
    }
}
