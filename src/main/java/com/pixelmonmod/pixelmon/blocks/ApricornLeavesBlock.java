/*
 * Leaves that ripen an apricorn through AGE 0, 1 and 2, and give it out at AGE 2 or above.
 * m_213898_ raises AGE one step at a time while it is below 2. m_6227_ lets an empty main hand
 * pick the fruit, which resets AGE to 0 and spawns the item beside the clicked face. m_49635_ adds
 * the fruit to the block's drops when it is ripe. All three read the same AGE property, which
 * m_7926_ registers with the three leaf properties.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.ApricornEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.ForgeHooks;

public class ApricornLeavesBlock extends LeavesBlock {

    public static final IntegerProperty AGE = BlockStateProperties.f_61406_;
    private final ApricornType apricorn;

    public ApricornLeavesBlock(ApricornType apricorn, Properties properties) {
        super(properties);
        this.apricorn = apricorn;
        // The default state is AGE 0, f_54418_ 7, and f_54419_ and f_221367_ false; each of these
        // properties must be registered in m_7926_.
        this.m_49959_(m_49965_().m_61090_().m_61124_(AGE, 0)
                .m_61124_(f_54418_, 7).m_61124_(f_54419_, false).m_61124_(f_221367_, false));
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return true;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult trace) {
        // Acts only when f_46443_ is false and the hand is not OFF_HAND; any other case returns
        // PASS.
        if (!world.f_46443_ && hand != InteractionHand.OFF_HAND) {
            // A non-empty held stack returns PASS, so only an empty hand picks.
            if (!player.m_21120_(hand).m_41619_()) return InteractionResult.PASS;
            if (state.m_61143_(AGE) >= 2) {
                ItemStack stack = new ItemStack(PixelmonItems.getApricorn(this.apricorn));
                // If the post returns true, the method reports SUCCESS without resetting AGE or
                // spawning the stack.
                if (Pixelmon.EVENT_BUS.post(new ApricornEvent.Pick(world, state, this.apricorn, pos, (ServerPlayer) player, stack))) return InteractionResult.SUCCESS;
                // AGE goes back to 0 before the item spawns, so the next pick needs two more
                // growth steps.
                world.m_46597_(pos, state.m_61124_(AGE, 0));
                Direction direction = trace.m_82434_();
                // Each coordinate is the block centre plus half of the clicked face's offset on
                // that axis; for pos (10, 64, -3) and a face with offsets (0, 1, 0) the item
                // appears at (10.5, 65.0, -2.5).
                world.m_7967_(new ItemEntity(world, pos.m_123341_() + 0.5 + direction.m_122429_() * 0.5, pos.m_123342_() + 0.5 + direction.m_122430_() * 0.5, pos.m_123343_() + 0.5 + direction.m_122431_() * 0.5, stack));
                return InteractionResult.SUCCESS;
            } else return InteractionResult.PASS;
        } else {
            return InteractionResult.PASS;
        }
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = super.m_49635_(state, builder);
        // Ripe fruit is added only when f_54419_ is false; otherwise only the inherited drops are
        // returned.
        if(state.m_61143_(AGE) >= 2 && !state.m_61143_(f_54419_)) {
            drops.add(new ItemStack(PixelmonItems.getApricorn(this.apricorn)));
        }
        return drops;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        // When f_54419_ is set, growth is skipped and only the inherited tick runs.
        if(state.m_61143_(f_54419_)) {
            super.m_213898_(state, level, pos, rand);
            return;
        }
        int i = state.m_61143_(AGE);
        // Growth needs AGE below 2 and a zero from rand.m_188503_ with getGrowthTime();
        // ForgeHooks.onCropsGrowPre takes that result as its default and may turn it either way.
        if (i < 2 && ForgeHooks.onCropsGrowPre(level, pos, state, rand.m_188503_(this.apricorn.getGrowthTime()) == 0)) {
            // Reassigning the local state lets onCropsGrowPost and the inherited tick below see
            // the new AGE.
            state = state.m_61124_(AGE, i + 1);
            level.m_7731_(pos, state, 2);
            ForgeHooks.onCropsGrowPost(level, pos, state);
        }
        super.m_213898_(state, level, pos, rand);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54418_, f_54419_, AGE, f_221367_);
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 30;
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 60;
    }

}
