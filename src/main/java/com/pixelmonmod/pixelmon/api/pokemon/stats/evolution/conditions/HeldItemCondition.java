/*
 * Passes when the Pokémon's held item has the same registry name as a stored JsonItemStack. The
 * Forge item registry key, as a string, is compared against the stack's itemID. The description
 * shows the stack's m_41611_ text.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.item.JsonItemStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class HeldItemCondition extends EvoCondition {
    /**
     * Left null by the no-argument constructor, so it must be set before passes or getDescription
     * is called.
     */
    public JsonItemStack item;

    public HeldItemCondition() {
        super("heldItem");
    }

    public HeldItemCondition(HeldItem item) {
        this();
        this.item = new JsonItemStack(item);
    }

    @Override
    public boolean passes(PixelmonEntity pixelmon) {
        // A held item with no registry key fails without comparison. Otherwise the key string, in
        // namespace:path form, must equal itemID exactly.
        ResourceLocation resourceLocation = ForgeRegistries.ITEMS.getKey(pixelmon.getPokemon().getHeldItemAsItemHeld());
        if (resourceLocation != null)
            return resourceLocation.toString().equals(this.item.itemID);
        else
            return false;
    }

    @Override
    public boolean passes(Pokemon pokemon) {
        ResourceLocation resourceLocation = ForgeRegistries.ITEMS.getKey(pokemon.getHeldItemAsItemHeld());
        if (resourceLocation != null)
            return resourceLocation.toString().equals(this.item.itemID);
        else
            return false;
    }

    @Override
    public MutableComponent getDescription() {
        return PixelmonCommandUtils.format("pixelmon.evolution.conditions.helditem", item.getItemStack().m_41611_().getString());
    }
}
