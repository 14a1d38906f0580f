/*
 * A crop whose shape grows taller with its age property (m_52304_) and which survives only on
 * Blocks.f_50093_. It also needs m_46803_ to be at least 8 at its position, or m_45527_ to be
 * true. When m_52307_ says the state is at its final age, breaking it drops one random mint from
 * ItemRegistration.getMints(). At any earlier age it drops one mint_seeds instead. m_7125_ divides
 * the parent's value by three with integer division.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MintBlock extends CropBlock {
    /**
     * Indexed by the value of property m_52304_, so that value must stay in 0 to 7. Heights are
     * 0.125, 0.35 and 0.5 for indices 0 to 2, then 0.7 for indices 3 to 7, and every box covers
     * the full block horizontally.
     */
    private static final AABB[] AABB = new AABB[] {
            new AABB(
                    0.0,
                    0.0,
                    0.0,
                    1.0,
                    0.125,
                    1.0
            ),
            new AABB(
                    0.0,
                    0.0,
                    0.0,
                    1.0,
                    0.350,
                    1.0
            ),
            new AABB(
                    0.0,
                    0.0,
                    0.0,
                    1.0,
                    0.500,
                    1.0
            ),
            new AABB(
                    0.0,
                    0.0,
                    0.0,
                    1.0,
                    0.700,
                    1.0
            ),
            new AABB(
                    0.0,
                    0.0,
                    0.0,
                    1.0,
                    0.700,
                    1.0
            ),
            new AABB(
                    0.0,
                    0.0,
                    0.0,
                    1.0,
                    0.700,
                    1.0
            ),
            new AABB(
                    0.0,
                    0.0,
                    0.0,
                    1.0,
                    0.700,
                    1.0
            ),
            new AABB(
                    0.0,
                    0.0,
                    0.0,
                    1.0,
                    0.700,
                    1.0
            )
    };

    public MintBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_).m_284180_(MapColor.f_283898_));
        this.m_49966_().m_61124_(this.m_52304_(), 0);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // This only defers to CropBlock, so the block has exactly the parent's properties,
        // including the one used to index the shape table.
        super.m_7926_(builder);
    }

    @Override
    public int m_7419_() {
        // Fixed at 3, independent of the level or state.
        return 3;
    }

    protected ItemLike m_6404_() {
        // The same item that m_49635_ drops for a state that has not reached its final age.
        return PixelmonItems.mint_seeds;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        BlockState soil = worldIn.m_8055_(pos.m_7495_());
        // Both parts must hold. For example, m_46803_ of 7 with m_45527_ false fails even on the
        // right soil, while 8 passes if the soil below is Blocks.f_50093_.
        return (worldIn.m_46803_(pos) >= 8 || worldIn.m_45527_(pos)) && soil.m_60734_() == Blocks.f_50093_;
    }


    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = Lists.newArrayList();

        // Exactly one stack is returned in every case, and the loot builder is not consulted.
        if (this.m_52307_(state)) {
            drops.add(
                    new ItemStack(
                            RandomHelper.getRandomElementFromCollection(ItemRegistration.getMints()).orElse(
                                    PixelmonItems.mint_adamant
                            ), 1)
            );
        }
        else {
            drops.add(new ItemStack(PixelmonItems.mint_seeds, 1));
        }
        return drops;
    }

    @Override
    protected int m_7125_(Level worldIn)
    {
        // Integer division rounds down. A parent value of 5 gives 1, and anything below 3 gives 0.
        return super.m_7125_(worldIn) / 3;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter source, BlockPos pos, CollisionContext context) {
        // The box is chosen by the age value. For example, a value of 2 gives the 0.5-high box,
        // and 5 gives the 0.7-high box.
        return Shapes.m_83064_(AABB[(state.m_61143_(this.m_52304_()))]);
    }

}
