/*
 * Plain rotatable model block: its constructor only fixes the strength value 0.75 and the sound
 * type, and it adds no other behaviour.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;

import net.minecraft.world.level.block.SoundType;

public class BlockMachine extends GenericRotatableModelBlock {
   public BlockMachine() {
      super(Properties.m_284310_().m_60978_(0.75F).m_60918_(SoundType.f_56743_));
   }
}
