// Stand-in for Minecraft's BedBlock: plain (a one-block bed: used at night, the player sleeps in it; by day the player is told why not).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BedBlock extends Block {
    public BedBlock(DyeColor color, BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.m_5776_()) {
            return InteractionResult.CONSUME;
        }
        // Unlike Minecraft, beds here never explode where sleeping is not allowed.
        Component problem = player.startSleepInBed(pos);
        if (problem != null) {
            player.m_5661_(problem, true);
        }
        return InteractionResult.SUCCESS;
    }
}
