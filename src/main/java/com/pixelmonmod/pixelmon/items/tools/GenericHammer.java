/*
 * A hammer that acts like HammerItem except against PixelmonBlocks.anvil. On an anvil, m_8102_
 * returns a fixed number chosen by tier, and m_6225_ succeeds without running a tool effect. On
 * any other block, both methods fall back to HammerItem or ToolEffects.
 */
package com.pixelmonmod.pixelmon.items.tools;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.items.HammerItem;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public class GenericHammer extends HammerItem {

    public GenericHammer(Tier material) {
        super(material);
    }

    /**
     * Passes straight through to HammerItem with no hammer-specific change.
     */
    @Override
    public String m_5524_() {
        return super.m_5524_();
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        // Only the anvil gets fixed values: RUBY through LEAFSTONE give 4 and THUNDERSTONE through
        // DUSKSTONE give 6. For example, a FIRESTONE hammer returns 6 here.
        if (state.m_60734_() == PixelmonBlocks.anvil) {
            if (this.m_43314_() == PixelmonItemTiers.RUBY || this.m_43314_() == PixelmonItemTiers.SAPPHIRE
                    || this.m_43314_() == PixelmonItemTiers.AMETHYST
                    || this.m_43314_() == PixelmonItemTiers.CRYSTAL || this.m_43314_() == PixelmonItemTiers.LEAFSTONE) {
                return 4f;
            } else if (this.m_43314_() == PixelmonItemTiers.THUNDERSTONE
                    || this.m_43314_() == PixelmonItemTiers.SUNSTONE || this.m_43314_() == PixelmonItemTiers.MOONSTONE
                    || this.m_43314_() == PixelmonItemTiers.DAWNSTONE
                    || this.m_43314_() == PixelmonItemTiers.FIRESTONE
                    || this.m_43314_() == PixelmonItemTiers.WATERSTONE
                    || this.m_43314_() == PixelmonItemTiers.DUSKSTONE) {
                return 6f;
            }
        }
        // This is reached for any non-anvil block and for an anvil whose tier is in neither list,
        // so those tiers keep HammerItem's value.
        return super.m_8102_(stack, state);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockState blockState = context.m_43725_().m_8055_(context.m_8083_());
        // An anvil returns SUCCESS before ToolEffects is consulted, so no tool effect ever fires
        // on it.
        if (blockState.m_60734_() == PixelmonBlocks.anvil) {
            return InteractionResult.SUCCESS;
        }

        // On other blocks the result depends only on whether ToolEffects.processEffect reports
        // that it did something.
        return ToolEffects.processEffect(context) ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

}
