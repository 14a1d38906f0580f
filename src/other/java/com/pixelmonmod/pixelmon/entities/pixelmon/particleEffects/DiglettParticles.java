/*
 * Spawns one block particle per update, taken from the block under the entity, whenever f_19790_
 * or f_19792_ differs from the current m_20185_ or m_20189_.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects;

import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;

public class DiglettParticles extends ParticleEffects {
   public void onUpdate(AbstractClientEntity pokemon) {
      if (pokemon.f_19790_ - pokemon.m_20185_() != 0.0D || pokemon.f_19792_ - pokemon.m_20189_() != 0.0D) {
         int i = Mth.m_14107_(pokemon.m_20185_());
         // Samples the block 0.2 below the position, less m_6049_, floored to integer coordinates.
         int j = Mth.m_14107_(pokemon.m_20186_() - 0.20000000298023224D - (double)pokemon.m_6049_());
         int k = Mth.m_14107_(pokemon.m_20189_());
         BlockState state = pokemon.f_19853_.m_8055_(new BlockPos(i, j, k));
         // Nothing spawns when m_60795_ holds for the sampled state.
         if (!state.m_60795_()) {
            // Spread is within half the form width either way on both horizontal axes, 0.1 above
            // m_20191_().f_82289_. Velocity is the negated first and third components of m_20184_,
            // with zero on the middle axis.
            pokemon.f_19853_.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, state), pokemon.m_20185_() + ((double)this.rand.nextFloat() - 0.5D) * (double)pokemon.getForm().getDimensions().getWidth(), pokemon.m_20191_().f_82289_ + 0.1D, pokemon.m_20189_() + ((double)this.rand.nextFloat() - 0.5D) * (double)pokemon.getForm().getDimensions().getWidth(), -pokemon.m_20184_().m_7096_(), 0.0D, -pokemon.m_20184_().m_7094_());
         }

      }
   }
}
