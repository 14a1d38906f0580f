/*
 * Each update, when f_19790_ or f_19792_ differs from m_20185_() or m_20189_(), this looks up the
 * block just under the entity and spawns one block particle of that state unless m_60795_() holds
 * for it.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects;

import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;

public class DiglettParticles extends ParticleEffects {

    @Override
    public void onUpdate(AbstractClientEntity pokemon) {
        // Either difference being nonzero is enough; when both are zero, nothing is spawned.
        if (pokemon.f_19790_ - pokemon.m_20185_() != 0 || pokemon.f_19792_ - pokemon.m_20189_() != 0) {
            int i = Mth.m_14107_(pokemon.m_20185_());
            // The y sample sits 0.2 plus m_6049_ below m_20186_(), so the block read lies under
            // the entity rather than the one it occupies.
            int j = Mth.m_14107_(pokemon.m_20186_() - 0.20000000298023224D - (double) pokemon.m_6049_(pokemon));
            int k = Mth.m_14107_(pokemon.m_20189_());
            BlockState state = pokemon.f_19853_.m_8055_(new BlockPos(i, j, k));
            if (!state.m_60795_()) {
                // The spawn point is jittered by up to half the form's width on both horizontal
                // axes, and its velocity is the negated m_20184_() horizontal parts.
                pokemon.f_19853_.m_7106_(
                        new BlockParticleOption(ParticleTypes.f_123794_, state),
                        pokemon.m_20185_() + ((double) rand.nextFloat() - 0.5D) * pokemon.getForm().getDimensions().getWidth(),
                        pokemon.m_20191_().f_82289_ + 0.1D,
                        pokemon.m_20189_() + ((double) rand.nextFloat() - 0.5D) * pokemon.getForm().getDimensions().getWidth(),
                        -pokemon.m_20184_().m_7096_(),
                        0.0D,
                        -pokemon.m_20184_().m_7094_()
                );
            }
        }
    }
}
