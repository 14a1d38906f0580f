package com.pixelmonmod.tcg.api.card.set;

import com.pixelmonmod.tcg.api.accessors.TCGItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * A card set read from the card set data. Cards name their set by its numeric ID.
 */
public class CardSet {
    /**
     * The source JSON of the set. CardSetTypeAdapter writes this back as it is, not rebuilt from
     * the other fields.
     */
    private final String json;
    private final int id;
    private final String name;
    private final String unlocalizedName;
    private final boolean hasPack;

    public CardSet(String json, int id, String name, String unlocalizedName, boolean hasPack) {
        this.json = json;
        this.id = id;
        this.name = name;
        this.unlocalizedName = unlocalizedName;
        this.hasPack = hasPack;
    }

    public String getJson() {
        return this.json;
    }

    public int getID() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getUnlocalizedName() {
        return this.unlocalizedName;
    }

    /**
     * Whether packs of this set exist (in the creative tab, the card shop and as random packs).
     */
    public boolean hasPack() {
        return this.hasPack;
    }

    public ItemStack getItemStack() {
        return this.getItemStack(1);
    }

    /**
     * A pack of this set; its tag holds what PackItem reads.
     */
    public ItemStack getItemStack(int count) {
        // count is the number of packs in the stack.
        ItemStack stack = new ItemStack(TCGItems.pack, count);
        CompoundTag tag = stack.m_41784_();
        // The set is named by its numeric id, not by name.
        tag.m_128405_("SetID", this.id);
        // Every pack built here gets the same weight of 0.5, whatever the set.
        tag.m_128350_("Weight", 0.5f);
        return stack;
    }
}
