package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.blocks.PixelmonBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * An elevator pad: jumping on it takes the player to the next elevator above, sneaking to the
 * next one below, within the general config's elevator search range and with two free blocks on top.
 */
public class ElevatorBlock extends PixelmonBlock {

    public ElevatorBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56743_));
    }

    /**
     * When no elevator fits within range, nothing happens and nothing is sent. A search range of 0
     * or less never moves the player.
     */
    public static void takeElevator(Level world, BlockPos pos, ServerPlayer player, boolean up) {
        BlockPos target = pos;
        // Steps one block at a time away from pos. The first match wins, so the nearest fitting
        // elevator is chosen.
        for (int i = 1; i <= PixelmonConfigProxy.getGeneral().getElevatorSearchRange(); i++) {
            target = up ? target.m_7494_() : target.m_7495_();
            // Both blocks above the target must pass m_60795_, so a nearer elevator with something
            // on top is skipped for one further on.
            if (world.m_8055_(target).m_60734_() instanceof ElevatorBlock
                    && world.m_8055_(target.m_7494_()).m_60795_() && world.m_8055_(target.m_6630_(2)).m_60795_()) {
                // The player lands centred on the target, one block above it. For example, target
                // (10, 64, -3) gives (10.5, 65, -2.5).
                player.m_6021_(target.m_123341_() + 0.5D, target.m_123342_() + 1.0D, target.m_123343_() + 0.5D);
                world.m_5594_(null, target, SoundEvents.f_12275_, SoundSource.BLOCKS, 0.5F, 1.5F);
                return;
            }
        }
    }
}
