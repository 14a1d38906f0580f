/*
 * Uses the item on a berry sapling. It applies the sapling's bonemeal growth step and spawns
 * particles, or tells the player the sapling is already watered. Only the server acts, and only
 * when the player may edit that block face. The static particle helper scatters particles through
 * one block's cell.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.blocks.BerrySaplingBlock;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class WailmerPailItem extends PixelmonItem {
    /**
     * Gives the item 32 durability.
     */
    public WailmerPailItem() { super(new Properties().m_41503_(32)); }

    @Override
    public InteractionResult m_6225_(UseOnContext context){
        if (context.m_43725_().f_46443_) return InteractionResult.FAIL;
        Player player = context.m_43723_();
        BlockPos pos = context.m_8083_();
        InteractionHand hand = context.m_43724_();
        Direction side = context.m_43719_();
        Level world = context.m_43725_();

        // The player must be allowed to edit this position from the clicked side with the held
        // stack.
        if(!player.m_36204_(pos, side, player.m_21120_(hand))) return InteractionResult.FAIL;
        BlockState state = world.m_8055_(pos);
        // The cast assumes every BerrySaplingBlock implements BonemealableBlock.
        if (state.m_60734_() instanceof BerrySaplingBlock)
        {
            BonemealableBlock tree = (BonemealableBlock)state.m_60734_();
            // The client-side flag passed here is always false because client calls returned
            // earlier.
            if (tree.m_7370_(world, pos, state, world.f_46443_))
            {
                tree.m_214148_((ServerLevel)world, world.f_46441_, pos, state);
                spawnBonemealParticles(world, pos, 15);
            }
            else
            {
                // Sent when the sapling rejects growth.
                ChatHandler.sendChat(player, "pixelmon.blocks.bonemealwatered");
            }

            // Returns success on a sapling whether or not it grew; other blocks pass.
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    /**
     * Does nothing on the client. An amount of 0 becomes 15, and a negative amount spawns nothing
     * because the loops never run.
     */
    public static void spawnBonemealParticles(Level level, BlockPos pos, int amount){
        if (!level.f_46443_){
            ServerLevel world = (ServerLevel) level;

            if (amount == 0) amount = 15;

            BlockState blockState = level.m_8055_(pos);
            // For a solid block, the height is scaled by the top of its shape on Y, so a
            // half-height shape keeps y within [pos.y, pos.y + 0.5). Air uses a full unit of
            // height.
            if (!blockState.m_60795_()){
                for (int i = 0; i < amount; ++i){
                    // Gaussian values with standard deviation 0.02 go into the per-call spread
                    // arguments. Each call sends one particle, with zero as the final argument.
                    double speedX = RandomHelper.getRandom().m_188583_() * 0.02D;
                    double speedY = RandomHelper.getRandom().m_188583_() * 0.02D;
                    double speedZ = RandomHelper.getRandom().m_188583_() * 0.02D;
                    world.m_8767_(ParticleTypes.f_123748_, (double)((float)pos.m_123341_() + RandomHelper.getRandom().m_188501_()),
                            pos.m_123342_() + RandomHelper.getRandom().m_188501_() * blockState.m_60808_(level, pos).m_83297_(Direction.Axis.Y),
                            (double)((float)pos.m_123343_() + RandomHelper.getRandom().m_188501_()), 1, speedX, speedY, speedZ, (double)0);
                }
            } else {
                for (int i = 0; i < amount; ++i){
                    double speedX = RandomHelper.getRandom().m_188583_() * 0.02D;
                    double speedY = RandomHelper.getRandom().m_188583_() * 0.02D;
                    double speedZ = RandomHelper.getRandom().m_188583_() * 0.02D;
                    world.m_8767_(ParticleTypes.f_123748_, (double)((float)pos.m_123341_() + RandomHelper.getRandom().m_188501_()),
                            (double)pos.m_123342_() + RandomHelper.getRandom().m_188501_() * (double)1.0F,
                            (double)((float)pos.m_123343_() + RandomHelper.getRandom().m_188501_()), 1, speedX, speedY, speedZ, (double)0.0F);
                }
            }
        }
    }
}
