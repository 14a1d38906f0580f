/*
 * Places an orb block when this shard item is used on the top face of a block. The block is picked
 * once in the constructor from the shard. Use continues only if the space above the clicked block
 * matches a block tag. That space then gets the orb block facing from context.m_43723_(), its
 * OrbTileEntity is set to 10 pieces, and m_41774_(1) is called on the used stack.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.OrbBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.OrbTileEntity;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class OrbItem extends HeldItem {
    public final EnumOrbShard shard;
    /**
     * Chosen once in the constructor from the shard and reused for every placement.
     */
    private final Block block;

    public OrbItem(EnumOrbShard shard) {
        super(EnumHeldItems.redBlueJadeOrb, new Item.Properties());
        this.shard = shard;
        switch (shard) {
            case RED:
                block = PixelmonBlocks.red_orb;
                break;
            case BLUE:
                block = PixelmonBlocks.blue_orb;
                break;
            case JADE:
                block = PixelmonBlocks.jade_orb;
                break;
            default:
                // Any shard other than RED, BLUE or JADE falls back to Blocks.f_50016_.
                block = Blocks.f_50016_;
                break;
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // When context.m_43725_().f_46443_ is true this returns SUCCESS at once and nothing below
        // runs.
        if (context.m_43725_().f_46443_) return InteractionResult.SUCCESS;
        // Only a click on the UP face continues, and any other face fails without placing
        // anything.
        if (context.m_43719_() != Direction.UP) return InteractionResult.FAIL;
        // The position checked is the one above the clicked block, and it must match
        // BlockTags.f_278394_ or the use fails.
        if (!context.m_43725_().m_8055_(context.m_8083_().m_7494_()).m_204336_(BlockTags.f_278394_))
            return InteractionResult.FAIL;
        // Placement, the piece count and the stack call all go to the position above the clicked
        // block, and FACING is taken from context.m_43723_().m_6374_().
        context.m_43725_().m_46597_(context.m_8083_().m_7494_(),
                block.m_49966_().m_61124_(OrbBlock.FACING, context.m_43723_().m_6374_()));
        ((OrbTileEntity) context.m_43725_().m_7702_(context.m_8083_().m_7494_())).setPieces(10);
        context.m_43723_().m_21120_(context.m_43724_()).m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
