/*
 * Compares two item stacks, each resolved from the interaction context by its own DataProvider,
 * using ItemStack's two-argument equals with false as the flag. The CODEC maps the two providers
 * to "first" and "second", and fits resolves both again on every call.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item.ConstantItemStackDataProvider;

import net.minecraft.world.item.ItemStack;

public class ItemsEqualInteractionCondition implements InteractionCondition {

    public static final Codec<ItemsEqualInteractionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.codec(ItemStack.class)
                    .fieldOf("first")
                    .forGetter(o -> o.first),
            DataProvider.codec(ItemStack.class)
                    .fieldOf("second")
                    .forGetter(o -> o.second)
    ).apply(instance, ItemsEqualInteractionCondition::new));

    protected final DataProvider<ItemStack> first;
    protected final DataProvider<ItemStack> second;

    protected ItemsEqualInteractionCondition(DataProvider<ItemStack> first, DataProvider<ItemStack> second) {
        this.first = first;
        this.second = second;
    }

    public static ItemsEqualInteractionCondition of(DataProvider<ItemStack> first, DataProvider<ItemStack> second) {
        return new ItemsEqualInteractionCondition(first, second);
    }

    /**
     * Wraps both fixed stacks in ConstantItemStackDataProvider, so the condition serialises
     * through the provider codec whichever factory built it.
     */
    public static ItemsEqualInteractionCondition of(ItemStack first, ItemStack second) {
        return of(ConstantItemStackDataProvider.of(first), ConstantItemStackDataProvider.of(second));
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // Both sides are resolved before any test, so each provider's get runs even when the other
        // returns null.
        ItemStack first = this.first.get(context);
        ItemStack second = this.second.get(context);

        // If either stack is null the condition fails. equals is reached only with two non-null
        // stacks and is called on first.
        return first != null && second != null && first.equals(second, false);
    }
}
