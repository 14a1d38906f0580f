package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.EnumBadgeCase;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A badge case of one colour; it is worn in the chest slot like the Poké Bag.
 */
public class BadgeCaseItem extends PixelmonItem implements IEquippable {

    public final EnumBadgeCase color;

    public BadgeCaseItem(EnumBadgeCase color) {
        super(new Item.Properties().m_41487_(1));
        this.color = color;
    }

    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return EquipmentSlot.CHEST;
    }

    @Override
    public String getEquippableModelKey() {
        return "badgecase";
    }

    @Nullable
    @Override
    public ResourceLocation getEquippableTexture() {
        return null;
    }

    @Override
    public Item getEquippableItem() {
        return this;
    }

    @Override
    public boolean canEquip(ItemStack stack, EquipmentSlot armorType, Entity entity) {
        return armorType == EquipmentSlot.CHEST;
    }
}
