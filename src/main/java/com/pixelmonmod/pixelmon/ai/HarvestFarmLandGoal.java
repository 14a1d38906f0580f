/*
 * Drives an NPC to farmland so it can harvest a grown crop or replant an empty spot, building on
 * the parent MoveToBlockGoal. m_8036_ clears the task and refreshes two inventory flags whenever
 * the inherited counter f_25600_ has run out. m_6465_ then accepts farmland whose block above is
 * either a crop passing m_52307_ or empty, and records which job it found in currentTask. Once
 * m_25625_() holds, m_8037_ carries out that job, clears currentTask and sets f_25600_ to 10, so
 * m_8045_ returns false from then on.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

public class HarvestFarmLandGoal extends MoveToBlockGoal {
    /**
     * The villager that is harvesting
     */
    private final NPCEntity npc;
    /**
     * Copy of npc.isFarmItemInInventory() taken in m_8036_; m_6465_ accepts empty spots for
     * replanting only while it is true.
     */
    private boolean hasFarmItem;
    /**
     * Copy of npc.hasItemToPlant() taken in m_8036_; m_6465_ accepts grown crops for harvesting
     * only while it is true.
     */
    private boolean wantsToReapStuff;

    /**
     * 0 => harvest, 1 => replant, -1 => none
     */
    private int currentTask;

    public HarvestFarmLandGoal(NPCEntity theVillagerIn, double speedIn) {
        super(theVillagerIn, speedIn, 16);
        this.npc = theVillagerIn;
    }

    @Override
    public boolean m_8036_() {
        // The flags and the task are refreshed only while f_25600_ is zero or below, so between
        // refreshes the values from the last one remain in force.
        if (this.f_25600_ <= 0) {
            if (!this.npc.m_9236_().m_46469_().m_46207_(GameRules.f_46132_)) {
                return false;
            }

            // Clearing the task lets m_6465_ take whichever job the next candidate block offers.
            this.currentTask = -1;
            this.hasFarmItem = this.npc.isFarmItemInInventory();
            this.wantsToReapStuff = this.npc.hasItemToPlant();
        }

        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        return this.currentTask >= 0 && super.m_8045_();
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        // Aims the NPC's view at the top centre of f_25602_; e.g. a target at (4, 63, -2) is
        // looked at through (4.5, 64.0, -1.5).
        this.npc.m_21563_().m_24950_(this.f_25602_.m_123341_() + 0.5D, (double) (this.f_25602_.m_123342_() + 1), this.f_25602_.m_123343_() + 0.5D, 10.0F, this.npc.m_8132_());

        if (this.m_25625_()) {
            Level world = this.npc.m_9236_();
            // Works on the block one step up from f_25602_, the same offset that m_6465_ inspects
            // above farmland.
            BlockPos blockpos = this.f_25602_.m_7494_();
            BlockState blockState = world.m_8055_(blockpos);
            Block block = blockState.m_60734_();

            // Both the task and the block are checked again, because the block may differ from
            // what m_6465_ saw; if neither branch matches, nothing is changed, but the reset below
            // still runs.
            if (this.currentTask == 0 && block instanceof CropBlock && ((CropBlock) block).m_52307_(blockState)) {
                world.m_46961_(blockpos, true);
            } else if (this.currentTask == 1 && blockState.m_60795_()) {
                Container inventory = this.npc.getNPCInventory();

                // Slots are scanned in order and only the first stack holding one of the three
                // plantable items is used; e.g. if slot 3 holds a single Items.f_42620_,
                // Blocks.f_50250_ is placed, the count drops to 0 and the slot is set to the empty
                // stack.
                for (int i = 0; i < inventory.m_6643_(); ++i) {
                    ItemStack itemstack = inventory.m_8020_(i);
                    boolean planted = false;

                    if (!itemstack.m_41619_()) {
                        if (itemstack.m_41720_() == Items.f_42404_) {
                            world.m_7731_(blockpos, Blocks.f_50092_.m_49966_(), 3);
                            planted = true;
                        } else if (itemstack.m_41720_() == Items.f_42620_) {
                            world.m_7731_(blockpos, Blocks.f_50250_.m_49966_(), 3);
                            planted = true;
                        } else if (itemstack.m_41720_() == Items.f_42619_) {
                            world.m_7731_(blockpos, Blocks.f_50249_.m_49966_(), 3);
                            planted = true;
                        }
                    }

                    if (planted) {
                        itemstack.m_41764_(itemstack.m_41613_() - 1);

                        if (itemstack.m_41613_() <= 0) {
                            inventory.m_6836_(i, ItemStack.f_41583_);
                        }
                        break;
                    }
                }
            }

            // The reset runs after every arrival, whatever the outcome, and setting f_25600_ to 10
            // makes m_8036_ skip its refresh until the counter is back at zero or below.
            this.currentTask = -1;
            this.f_25600_ = 10;
        }
    }

    /**
     * Return true to set given position as destination
     */
    protected boolean m_6465_(LevelReader worldIn, BlockPos pos) {
        Block block = worldIn.m_8055_(pos).m_60734_();
        if (block == Blocks.f_50093_) {
            pos = pos.m_7494_();
            BlockState blockState = worldIn.m_8055_(pos);
            block = blockState.m_60734_();

            // Once a task is set, later candidates are held to the same job; e.g. with currentTask
            // 1 a grown crop is rejected here, and only an empty spot can pass the next check.
            if (block instanceof CropBlock && ((CropBlock) block).m_52307_(blockState) && this.wantsToReapStuff && (this.currentTask == 0 || this.currentTask < 0)) {
                this.currentTask = 0;
                return true;
            }

            if (blockState.m_60795_() && this.hasFarmItem && (this.currentTask == 1 || this.currentTask < 0)) {
                this.currentTask = 1;
                return true;
            }
        }

        return false;
    }
}
