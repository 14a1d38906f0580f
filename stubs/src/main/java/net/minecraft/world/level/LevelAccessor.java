// Stand-in for Minecraft's LevelAccessor: plain (sounds, particles and ticks do nothing; state lives in Level).
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.LevelData;

public interface LevelAccessor extends CommonLevelAccessor {
    LevelData m_6106_();

    @Nullable
    MinecraftServer m_7654_();

    RandomSource m_213780_();

    RegistryAccess m_9598_();

    default long m_8044_() {
        return this.m_6106_().m_6792_();
    }

    /**
     * Block update notices are dropped in this stub, while Minecraft's level passes them on to
     * update the block's neighbours.
     */
    default void m_6289_(BlockPos pos, Block block) {
    }

    default void m_186460_(BlockPos pos, Block block, int delay) {
    }

    default void m_186469_(BlockPos pos, Fluid fluid, int delay) {
    }

    void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);

    default void m_46796_(int type, BlockPos pos, int data) {
    }
}
