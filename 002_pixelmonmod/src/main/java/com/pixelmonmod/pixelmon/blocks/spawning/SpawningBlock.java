package com.pixelmonmod.pixelmon.blocks.spawning;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public abstract class SpawningBlock extends Block {

    /**
     * Starts empty rather than null.
     */
    public String areaName = "";

    public SpawningBlock(Material materialIn) {
        super(materialIn);
    }

}
