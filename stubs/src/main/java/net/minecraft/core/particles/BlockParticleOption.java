// Stand-in for Minecraft's BlockParticleOption: plain (a particle showing a block state).
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions
{
    private final ParticleType<BlockParticleOption> f_123626_;
    private final BlockState f_123627_;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state)
    {
        this.f_123626_ = type;
        this.f_123627_ = state;
    }

    /**
     * Writes nothing, unlike Minecraft, which writes the block state's id to the buffer.
     */
    @Override
    public void m_7711_(FriendlyByteBuf buffer)
    {
    }

    @Override
    public String m_5942_()
    {
        return BuiltInRegistries.PARTICLE_TYPE.m_7981_(this.m_6012_()) + " " + this.f_123627_;
    }

    @Override
    public ParticleType<BlockParticleOption> m_6012_()
    {
        return this.f_123626_;
    }

    public BlockState m_123642_()
    {
        return this.f_123627_;
    }
}
