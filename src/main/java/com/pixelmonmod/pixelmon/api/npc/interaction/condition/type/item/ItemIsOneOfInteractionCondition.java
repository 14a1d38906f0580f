/*
 * Tests whether an item stack supplied for each interaction is one of a fixed set of registry
 * items. The CODEC reads the set under "items" with RegistryCodecs.m_206277_ over
 * Registries.f_256913_, and reads the stack provider under "item". fits resolves the stack, then
 * checks the set against what m_220173_ returns for it.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item.ConstantItemStackDataProvider;

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemIsOneOfInteractionCondition implements InteractionCondition {

    public static final Codec<ItemIsOneOfInteractionCondition> CODEC =  RecordCodecBuilder.create(instance -> instance.group(
            RegistryCodecs.m_206277_(Registries.f_256913_)
                    .fieldOf("items")
                    .forGetter(o -> o.items),
            DataProvider.codec(ItemStack.class)
                    .fieldOf("item")
                    .forGetter(o -> o.item)
    ).apply(instance, ItemIsOneOfInteractionCondition::new));

    protected final HolderSet<Item> items;
    protected final DataProvider<ItemStack> item;

    protected ItemIsOneOfInteractionCondition(HolderSet<Item> items, DataProvider<ItemStack> item) {
        this.items = items;
        this.item = item;
    }

    public static ItemIsOneOfInteractionCondition of(HolderSet<Item> items, DataProvider<ItemStack> item) {
        return new ItemIsOneOfInteractionCondition(items, item);
    }

    /**
     * Wraps a fixed stack in ConstantItemStackDataProvider, so it serialises through the same
     * provider codec as a dynamic one.
     */
    public static ItemIsOneOfInteractionCondition of(HolderSet<Item> items, ItemStack item) {
        return of(items, ConstantItemStackDataProvider.of(item));
    }

    /**
     * Returns the shared static CODEC, so encoding writes back the same two fields it was decoded
     * from.
     */
    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        ItemStack item = this.item.get(context);
        // If the provider returns a null stack, the check fails before m_220173_ is called.
        return item != null && items.m_203333_(item.m_220173_());
    }
}
