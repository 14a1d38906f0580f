/*
 * Defines a fossil block whose drops are computed in code from the tool read out of the loot
 * parameters. A silk-touch tool returns the fossil block itself. Any other tool returns a
 * fortune-scaled number of random fossil items.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class FossilBlock extends Block {

    public FossilBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(3)
                .m_60999_()
                .m_60918_(SoundType.f_56742_));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        List<ItemStack> items = Lists.newArrayList();
        // When no tool parameter is present, the null check skips all drop logic and an empty list
        // is returned.
        ItemStack itemStack = builder.m_287159_(LootContextParams.f_81463_);
        if (itemStack != null) {
            int silktouch = EnchantmentHelper.m_44843_(Enchantments.f_44985_, itemStack);
            // Silk touch takes priority. Any level above zero yields exactly one fossil block, and
            // fortune is never read.
            if (silktouch > 0) {
                items.add(new ItemStack(PixelmonBlocks.fossil));
            } else {
                int fortune = EnchantmentHelper.m_44843_(Enchantments.f_44987_, itemStack);
                // The count comes from RandomHelper.getFortuneAmount, and each item comes from its
                // own getRandomFossil call. If the amount is zero or negative, the loop adds
                // nothing and the list stays empty.
                int amount = RandomHelper.getFortuneAmount(fortune);
                for (int i = 0; i < amount; i++) {
                    items.add(PixelmonItems.getRandomFossil());
                }
            }
        }
        return items;
    }
}
