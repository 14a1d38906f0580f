/*
 * A sapling block that adds nothing to SaplingBlock; the constructor only forwards the tree grower
 * and the block properties.
 */
package com.pixelmonmod.pixelmon.items.tree;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class TestSaplingItem extends SaplingBlock {

    public TestSaplingItem(AbstractTreeGrower treeGrowerIn, BlockBehaviour.Properties builder) {
        super(treeGrowerIn, builder);

    }

}
