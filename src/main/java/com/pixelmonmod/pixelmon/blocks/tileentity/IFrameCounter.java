package com.pixelmonmod.pixelmon.blocks.tileentity;

/**
 * A block entity with an animation frame the renderer reads and the block advances.
 */
public interface IFrameCounter {

    int getFrame();

    /**
     * The block sets this as the animation advances.
     */
    void setFrame(int frame);
}
