/*
 * A growable, waterloggable block that players break in stages with hammers. Random ticks raise
 * AGE toward 5 by a configured chance. Once DESTROYED reaches 3, the ticks instead try to reset
 * the block to its default state using the restore chance. A non-creative player holding a
 * HammerItem on a fully grown block adds one break stage per attempt, or jumps straight to 3 with
 * beef_hammer. At 3 the loot drops while the block stays in place. Each step posts a Pre event
 * whose cancellation stops it, and a Post event, on Pixelmon.EVENT_BUS; the chances and drops are
 * read back from those events.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.blocks.TumblestoneBlockEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.items.HammerItem;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TumblestoneBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * Age:
     * 0 - empty
     * 1
     * 2
     * 3
     * 4
     * 5 - fully grown
     */
    public static final IntegerProperty AGE = BlockStateProperties.f_61408_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Break stage from 0 to 3. At 3 the block counts as harvested: it cannot be staged further and
     * waits for a restore instead of growing.
     */
    public static final IntegerProperty DESTROYED = IntegerProperty.m_61631_("destroyed", 0, 3);

    public TumblestoneBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56744_).m_60977_().m_60999_()
                .m_60913_(5.0F, 1000.0F).m_60988_().m_60955_().m_60953_(state -> {
                    // Per-state value: 0 for states without AGE, 3 once any break stage is set,
                    // and otherwise 3 per age step, so an intact block at age 5 gives 15.
                    if (!state.m_61138_(AGE)) return 0;
                    if (state.m_61143_(DESTROYED) > 0) return 3;
                    return 3 * state.m_61143_(AGE);
                }).m_60991_((state, blockGetter, pos) -> true).m_284180_(MapColor.f_283927_));
        // The default state is age 0, not waterlogged, with no damage. The restore path resets to
        // exactly this state.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0)
                .m_61124_(WATERLOGGED, false).m_61124_(DESTROYED, 0));
    }

    @Override
    public ItemStack m_7397_(BlockGetter blockGetter, BlockPos blockPos, BlockState blockState) {
        return new ItemStack(PixelmonItems.tumblestone);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> blockState) {
        super.m_7926_(blockState);
        blockState.m_61104_(AGE, WATERLOGGED, DESTROYED);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(AGE, 0)
                .m_61124_(WATERLOGGED,
                        context.m_43725_().m_8055_(context.m_8083_()).m_60819_().m_76170_());
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource) {
        // A harvested block only attempts its restore on a tick; growth and the parent tick are
        // skipped for it.
        int destroyed = state.m_61143_(DESTROYED);
        if (destroyed == 3) {
            TumblestoneBlockEvent.PreCooldownEnd cooldownPreEvent = new TumblestoneBlockEvent.PreCooldownEnd(level,
                    state, pos, PixelmonConfigProxy.getDimensions().getTumblestoneRestoreChance());
            // Cancelling PreCooldownEnd skips both the roll and PostCooldownEnd.
            if (Pixelmon.EVENT_BUS.post(cooldownPreEvent))
                return;
            boolean success = false;
            if (RandomHelper.getRandomChance(cooldownPreEvent.getChance())) {
                // The whole state is replaced with the default, so WATERLOGGED also returns to
                // false, whatever it was before.
                state = m_49966_();
                level.m_7731_(pos, state, 2);
                success = true;
            }
            // Posted whether or not the roll succeeded. state holds the reset default only when
            // success is true.
            Pixelmon.EVENT_BUS.post(new TumblestoneBlockEvent.PostCooldownEnd(level, state, pos, success,
                    cooldownPreEvent.getChance()));
            return;
        }

        int age = state.m_61143_(AGE);
        float chance = PixelmonConfigProxy.getDimensions().getTumblestoneGrowthChance();
        TumblestoneBlockEvent.PreGrow growthEvent = new TumblestoneBlockEvent.PreGrow(level, state, pos, chance);
        // PreGrow is posted even at age 5, so handlers see ticks on grown blocks too. Cancelling
        // it also skips the parent tick.
        if (Pixelmon.EVENT_BUS.post(growthEvent))
            return;
        if (age < 5 && RandomHelper.getRandomChance(growthEvent.getChance())) {
            state = state.m_61124_(AGE, age + 1);
            level.m_7731_(pos, state, 2);
            Pixelmon.EVENT_BUS.post(new TumblestoneBlockEvent.PostGrow(level, state, pos,
                    growthEvent.getChance()));
        }
        // The parent tick receives the state after any growth step.
        super.m_213898_(state, level, pos, randomSource);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player,
                                       boolean willHarvest, FluidState fluid) {
        // Creative players go through the parent's removal. Every other path below returns false
        // and leaves the block in the world.
        if (player.m_7500_())
            return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
        // Returns early when this level flag is set; past it the level is cast to ServerLevel for
        // the loot builder.
        if (level.f_46443_)
            return false;
        ItemStack itemInHand = player.m_21120_(InteractionHand.MAIN_HAND);
        if (!(itemInHand.m_41720_() instanceof HammerItem))
            return false;
        int age = state.m_61143_(AGE);
        if (age < 5)
            return false;
        int destroyed = state.m_61143_(DESTROYED);
        if (destroyed == 3)
            return false;
        TumblestoneBlockEvent.PreBlockDestroy destroyEvent = new TumblestoneBlockEvent.PreBlockDestroy(level, state,
                pos, player, itemInHand);
        if (Pixelmon.EVENT_BUS.post(destroyEvent))
            return false;
        // One stage per accepted hit, going 0, 1, 2, 3, while beef_hammer jumps straight to 3.
        destroyed++;
        if (Objects.equals(itemInHand.m_41720_(), PixelmonItems.beef_hammer))
            destroyed = 3;
        if (destroyed > 3)
            destroyed = 3;
        state = state.m_61124_(DESTROYED, destroyed);

        // The new stage is written before the break event is posted. So if PreBlockBroke is
        // cancelled, the block still sits at stage 3 without having dropped anything.
        level.m_7731_(pos, state, 2);
        level.m_7260_(pos, state, state, 11);
        level.m_5518_().m_7174_(pos);
        if (destroyed == 3) {
            // The block position and the held item are passed as loot parameters, so the loot is
            // computed with the hammer as context.
            LootParams.Builder lootParamsBuilder = (new LootParams.Builder((ServerLevel) level))
                    .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                    .m_287286_(LootContextParams.f_81463_, itemInHand);
            List<ItemStack> drops = m_49635_(state, lootParamsBuilder);
            TumblestoneBlockEvent.PreBlockBroke breakEvent = new TumblestoneBlockEvent.PreBlockBroke(level,
                    state, pos, player, itemInHand, drops);
            if (Pixelmon.EVENT_BUS.post(breakEvent))
                return false;
            level.m_7731_(pos, state, 2);
            for (ItemStack drop : breakEvent.getDrops()) {
                // Drops spawn at the block's minimum corner one block up. They use the event's
                // drop list and world, so handlers can change what appears.
                ItemEntity itemEntity = new ItemEntity(level, pos.m_123341_(), pos.m_123342_() + 1,
                        pos.m_123343_(), drop);
                breakEvent.getWorld().m_7967_(itemEntity);
            }
            Pixelmon.EVENT_BUS.post(new TumblestoneBlockEvent.PostBlockBroke(level, state, pos, player,
                    itemInHand, breakEvent.getDrops()));
        }
        Pixelmon.EVENT_BUS.post(new TumblestoneBlockEvent.PostBlockDestroy(level, state, pos, player, itemInHand));
        // Always false, so the block is never removed here; breaking is expressed only through
        // DESTROYED.
        return false;
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter world, BlockPos pos) {
        // Ungrown or harvested blocks return 0, beef_hammer returns a fixed 0.9, and every other
        // case defers to the parent.
        int age = state.m_61143_(AGE);
        if (age < 5 || state.m_61143_(DESTROYED) >= 3)
            return 0f;
        ItemStack itemInHand = player.m_21120_(InteractionHand.MAIN_HAND);
        if (Objects.equals(itemInHand.m_41720_(), PixelmonItems.beef_hammer))
            return 0.9F;
        return super.m_5880_(state, player, world, pos);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Ages 4 and 5 that are not yet harvested get a box two blocks tall, from 0 to 2 on Y. All
        // other states use the other shape from Shapes.
        if (state.m_61143_(AGE) > 3 && state.m_61143_(DESTROYED) < 3)
            return Shapes.m_83048_(0D, 0D, 0D, 1D, 2D, 1D);
        return Shapes.m_83144_();
    }
}
