/*
 * Adds a fixed translated lore line, "item.tcg.shadow_wand.lore", after the tooltip lines the
 * superclass supplies; beyond its constructor the item defines no other behaviour.
 */
package com.pixelmonmod.tcg.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ShadowWandItem extends Item {
    public ShadowWandItem() {
	    super(new Properties().m_41487_(1));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> hoverText, TooltipFlag flag) {
        super.m_7373_(stack, level, hoverText, flag);
        hoverText.add(Component.m_237115_("item.tcg.shadow_wand.lore"));
    }
}
