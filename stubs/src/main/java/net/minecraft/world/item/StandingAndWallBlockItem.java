// Stand-in for Minecraft's StandingAndWallBlockItem: plain (a block item with a wall variant).
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block f_43246_;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Properties properties, Direction attachmentDirection) {
        super(block, properties);
        this.f_43246_ = wallBlock;
        this.attachmentDirection = attachmentDirection;
        // The wall block is mapped to this item here at construction; the game adds that entry in
        // registerBlocks, when the item is registered.
        if (wallBlock != null) {
            Item.f_41373_.put(wallBlock, this);
        }
    }
}
