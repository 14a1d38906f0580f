/*
 * A waterloggable block with AGE growth and a DESTROYED stage from 0 to 3. Random ticks either
 * raise AGE toward 5 or, once DESTROYED reaches 3, try to reset the block to its default state.
 * Each step is announced on Pixelmon.EVENT_BUS through a cancellable pre event whose chance
 * listeners may change, followed by a post event. Hammer hits on a fully grown block raise
 * DESTROYED instead of removing the block, and at 3 the loot is spawned by hand. Light, break
 * progress and shape are all derived from AGE and DESTROYED.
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TumblestoneBlock extends Block implements SimpleWaterloggedBlock {

    public static final IntegerProperty AGE;
    public static final BooleanProperty WATERLOGGED;
    public static final IntegerProperty DESTROYED;

    public TumblestoneBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56744_).m_60977_().m_60999_()
                .m_60913_(5.0F, 1000.0F).m_60988_().m_60955_()
                .m_60953_(value-> {
                    // States without AGE emit 0. Any DESTROYED stage above 0, including 3, gives
                    // 3. Otherwise light is 3 per age, so age 5 gives 15 and age 0 gives 0.
                    if (!value.m_61138_(AGE)) return 0;
                    if ((Integer)value.m_61143_(DESTROYED)>0) return 3;
                    return 3 * (Integer)value.m_61143_(AGE);
                })
                .m_60991_((state, getter, pos)->true));
        // The cooldown restore in the tick resets to this default, which also clears WATERLOGGED.
        this.m_49959_((BlockState)((BlockState)((BlockState)this.f_49792_.m_61090_()).m_61124_(AGE, 0)).m_61124_(WATERLOGGED, false).m_61124_(DESTROYED, 0));
    }

    public ItemStack m_7397_(BlockGetter getter, BlockPos pos, BlockState state) {
        // Returns a tumblestone stack whatever the age or destroyed stage.
        return new ItemStack(PixelmonItems.tumblestone);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(new Property[]{AGE, WATERLOGGED, DESTROYED});
    }

    public FluidState m_5888_(BlockState state) {
        return (Boolean)state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // New blocks start at age 0 and are waterlogged only if the replaced position's fluid
        // state passes m_76170_.
        return (BlockState)((BlockState)this.m_49966_().m_61124_(AGE, 0)).m_61124_(WATERLOGGED, context.m_43725_().m_8055_(context.m_8083_()).m_60819_().m_76170_());
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        int destroyedState = (Integer) state.m_61143_(DESTROYED);
        // DESTROYED 3 acts as a cooldown: the tick only tries to restore, never grows, and skips
        // the parent tick.
        if (destroyedState == 3) {
            final TumblestoneBlockEvent.PreCooldownEnd cooldownPreEvent = new TumblestoneBlockEvent.PreCooldownEnd(
                    level, state, pos, PixelmonConfigProxy.getDimensions().getTumblestoneRestoreChance()
            );
            // A cancelled pre event ends this tick with no restore and no post event.
            if (Pixelmon.EVENT_BUS.post(cooldownPreEvent)) {
                return;
            }
            boolean success = false;
            // The chance comes from the event, so any value a listener set overrides the
            // configured one.
            if (RandomHelper.getRandomChance(cooldownPreEvent.getChance())) {
                state = this.m_49966_();
                level.m_7731_(pos, state, 2);
                success = true;
            }
            // The post event fires whether or not the restore happened, and success says which.
            Pixelmon.EVENT_BUS.post(
                    new TumblestoneBlockEvent.PostCooldownEnd(
                            level, state, pos, success, cooldownPreEvent.getChance()
                    )
            );
            return;
        }
        int i = (Integer)state.m_61143_(AGE);
        final float chance = PixelmonConfigProxy.getDimensions().getTumblestoneGrowthChance();
        final TumblestoneBlockEvent.PreGrow growthEvent = new TumblestoneBlockEvent.PreGrow(level, state, pos, chance);
        // Cancelling the growth event also skips the parent tick below.
        if (Pixelmon.EVENT_BUS.post(growthEvent)) {
            return;
        }
        // Growth is at most one step per tick and stops at 5; PostGrow fires only when a step
        // happens.
        if (i < 5 && RandomHelper.getRandomChance(growthEvent.getChance())) {
            state = (BlockState)state.m_61124_(AGE, i + 1);
            level.m_7731_(pos, state, 2);
            Pixelmon.EVENT_BUS.post(new TumblestoneBlockEvent.PostGrow(level, state, pos, growthEvent.getChance()));
        }

        // Reached after the growth attempt whether or not the block grew.
        super.m_213898_(state, level, pos, rand);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // Creative-mode players break the block normally through the parent. Every other path
        // returns false, so the block stays in the world and only its DESTROYED stage changes.
        if (player.m_7500_()) return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
        if (level.f_46443_) return false; // Fail on client, just in case

        // Check if valid
        final ItemStack itemInHand = player.m_21120_(InteractionHand.MAIN_HAND);
        // Only a HammerItem in the main hand can advance destruction, and only on a block at age
        // 5.
        if (!(itemInHand.m_41720_() instanceof HammerItem)) {
            return false;
        }
        final int age = state.m_61143_(AGE);
        if (age < 5) {
            return false;
        }
        int destroyed = state.m_61143_(DESTROYED);
        if (destroyed == 3) {
            // Already destroyed, see tick
            return false;
        }

        // Pre Break
        final TumblestoneBlockEvent.PreBlockDestroy destroyEvent = new TumblestoneBlockEvent.PreBlockDestroy(
                level, state, pos, player, itemInHand
        );
        if (Pixelmon.EVENT_BUS.post(destroyEvent)) {
            return false;
        }

        // Update destroyed stage
        destroyed++;
        // Break completely
        if (Objects.equals(itemInHand.m_41720_(), PixelmonItems.beef_hammer)) {
            // beef_hammer skips the stages and finishes in one hit; other hammers add one stage,
            // so a fresh block needs three hits.
            destroyed = 3;
        }
        if (destroyed > 3) {
            destroyed = 3;
        }
        state = state.m_61124_(DESTROYED, destroyed);
        level.m_7731_(pos, state, 2);
        // Light is rechecked because the light lambda depends on DESTROYED: a stage-0 age-5 block
        // drops from 15 to 3 after the first hit.
        level.m_7260_(pos, state, state, 11);
        level.m_5518_().m_7174_(pos);

        // Fully Broken
        if (destroyed == 3) {
            // Get drops from loot tables
            LootParams.Builder lootBuilder = (new LootParams.Builder((ServerLevel)level))
                    .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                    .m_287286_(LootContextParams.f_81463_, itemInHand);
            // Drops come from the block's loot table, using the block centre as origin and the
            // held hammer as the tool.
            List<ItemStack> drops = m_49635_(state, lootBuilder);

            // Pre-Break (with drops event)
            final TumblestoneBlockEvent.PreBlockBroke breakEvent = new TumblestoneBlockEvent.PreBlockBroke(
                    level, state, pos, player, itemInHand, drops
            );
            // The world already holds DESTROYED 3 at this point, so a cancel here suppresses the
            // drops but leaves the block in its broken stage.
            if (Pixelmon.EVENT_BUS.post(breakEvent)) {
                return false;
            }

            // Drop destroyed block
            level.m_7731_(pos, state, 2);
            // The event's drop list is used, so listeners may change the items. Each one spawns at
            // the block's corner coordinates, one block higher.
            for (ItemStack drop: breakEvent.getDrops()) {
                ItemEntity itemEntity = new ItemEntity(level, (double)pos.m_123341_(), (double)pos.m_123342_() + 1, (double)pos.m_123343_(), drop);
                breakEvent.getWorld().m_7967_(itemEntity);
            }

            // Post-Break
            Pixelmon.EVENT_BUS.post(new TumblestoneBlockEvent.PostBlockBroke(
                    level, state, pos, player, itemInHand, breakEvent.getDrops()
            ));
        }

        // Post Break
        Pixelmon.EVENT_BUS.post(new TumblestoneBlockEvent.PostBlockDestroy(
                level, state, pos, player, itemInHand
        ));
        // false keeps the block from being removed; broken blocks wait for the tick-based restore.
        return false;
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter getter, BlockPos pos) {
        final int age = state.m_61143_(AGE);
        // Immature or fully destroyed blocks return 0, so they cannot be mined down. beef_hammer
        // gets a fixed 0.9, and any other tool uses the parent's calculation.
        if (age < 5 || (Integer)state.m_61143_(DESTROYED)>=3) return 0.0F;
        ItemStack itemInHand = player.m_21120_(InteractionHand.MAIN_HAND);
        if (Objects.equals(itemInHand.m_41720_(), PixelmonItems.beef_hammer)) {
            return 0.9F;
        }
        return super.m_5880_(state, player, getter, pos);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
        int age = (Integer)state.m_61143_(AGE);
        // Ages 4 and 5 below DESTROYED 3 use a box two blocks tall; younger or fully destroyed
        // blocks use Shapes.m_83144_. Example: age 4 at DESTROYED 2 still gets the tall box.
        if (age>3 && (Integer)state.m_61143_(DESTROYED)<3) {
            return Shapes.m_83048_(0, 0.0D, 0, 1.0D, 2D, 1.0D);
        } else {
            return Shapes.m_83144_();
        }
    }

    static {
        AGE = BlockStateProperties.f_61408_;
        WATERLOGGED = BlockStateProperties.f_61362_;
        // Stage 3 means fully broken and waiting for the random-tick restore.
        DESTROYED = IntegerProperty.m_61631_("destroyed", 0, 3);
    }
}
