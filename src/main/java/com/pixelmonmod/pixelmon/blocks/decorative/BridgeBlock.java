/*
 * Declares a PixelmonBlock whose only setup is the property chain passed to its parent
 * constructor.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.blocks.PixelmonBlock;

import net.minecraft.world.level.block.SoundType;

public class BridgeBlock extends PixelmonBlock {

    public BridgeBlock() {
        super(Properties.m_284310_().m_60978_(0.5f).m_60955_().m_60918_(SoundType.f_56736_));
    }
}
