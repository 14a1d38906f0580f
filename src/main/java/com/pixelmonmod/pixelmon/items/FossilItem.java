/*
 * Item tied to one EnumFossils value that adds that fossil's pokemon to the tooltip as a
 * translated line.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.EnumFossils;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class FossilItem extends PixelmonItem {
    public EnumFossils fossil;

    public FossilItem(EnumFossils fossil) {
        super(new Item.Properties());
        this.fossil = fossil;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        // No line for generation 8 fossils or a null getPokemon; otherwise a name "Abc" gives the
        // key "pixelmon.abc", lower-cased with Locale.ROOT so the key does not shift with the
        // system locale.
        if (this.fossil.getGeneration() != 8 && this.fossil.getPokemon() != null) {
            tooltip.add(Component.m_237115_("pixelmon." + this.fossil.getPokemon().getName().toLowerCase(Locale.ROOT)));
        }

    }

    public EnumFossils getFossil() {
        return this.fossil;
    }
}
