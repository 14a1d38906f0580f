package com.pixelmonmod.pixelmon.api.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An item stack as written in the data files: {@code {"itemID": "pixelmon:moon_stone"}} with an
 * optional {@code count} and {@code nbt} (SNBT text). Gson fills the fields by name.
 */
public class JsonItemStack {

    public String itemID;
    public int count = 1;
    @Nullable
    public String nbt;

    public JsonItemStack() {
    }

    public JsonItemStack(String itemID) {
        this.itemID = itemID;
    }

    public JsonItemStack(Item item) {
        // A null item, or one with no registry key, is written as air, so this constructor never
        // leaves itemID null.
        ResourceLocation key = item == null ? null : ForgeRegistries.ITEMS.getKey(item);
        this.itemID = key == null ? "minecraft:air" : key.toString();
    }

    public JsonItemStack(ItemStack stack) {
        // The stack's count and tag are copied after the item id is set.
        this(stack.m_41720_());
        this.count = stack.m_41613_();
        if (stack.m_41782_()) {
            // The tag is kept as SNBT text, which getItemStack parses back.
            this.nbt = stack.m_41783_().toString();
        }
    }

    /** The registered item, or air when the id is unknown. */
    public Item getItem() {
        // A null id, an id that gives no key, or one not registered all end as air.
        ResourceLocation key = this.itemID == null ? null : ResourceLocation.m_135820_(this.itemID);
        Item item = key == null ? null : ForgeRegistries.ITEMS.getValue(key);
        return item == null ? Items.f_41852_ : item;
    }

    /** A new stack of the item, with the count and tag. */
    public ItemStack getItemStack() {
        // A count of zero or below becomes 1, so the stack does not start out empty because of its
        // count.
        ItemStack stack = new ItemStack(this.getItem(), Math.max(1, this.count));
        if (this.nbt != null && !this.nbt.isEmpty()) {
            try {
                CompoundTag tag = TagParser.m_129359_(this.nbt);
                stack.m_41751_(tag);
            } catch (Exception ignored) {
                // A malformed tag leaves the plain item.
            }
        }
        return stack;
    }

    /** Whether the stack is this item (the tag and count are not compared). */
    public boolean matches(ItemStack stack) {
        // An empty stack never matches, even when this entry is air.
        return stack != null && !stack.m_41619_() && stack.m_41720_() == this.getItem();
    }

    @Override
    public String toString() {
        return this.itemID;
    }
}
