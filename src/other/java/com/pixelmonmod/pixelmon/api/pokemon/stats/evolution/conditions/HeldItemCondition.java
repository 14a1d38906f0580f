/*
 * Evolution condition that passes when the Pokémon's held item has the registry id stored in a
 * JsonItemStack. The constructor builds that stack from a HeldItem, passes compares registry key
 * strings, and getDescription shows the text from the stack's m_41611_().
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.item.JsonItemStack;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.registries.ForgeRegistries;

public class HeldItemCondition extends EvoCondition {
    public JsonItemStack item;

    public HeldItemCondition() {
        super("heldItem");
    }

    public HeldItemCondition(HeldItem item){
        this();
        this.item = new JsonItemStack(item);
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // The key is looked up twice; this first lookup guards against a null key, which fails the
        // condition.
        if (ForgeRegistries.ITEMS.getKey(pixelmon.getPokemon().getHeldItemAsItemHeld())!=null) {
            // The comparison is exact string equality with itemID, so the stored id must match the
            // key's toString() form.
            return ForgeRegistries.ITEMS.getKey(pixelmon.getPokemon().getHeldItemAsItemHeld()).toString().equals(this.item.itemID);
        } return false;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.helditem", this.item.getItemStack().m_41611_().getString());
    }
}
