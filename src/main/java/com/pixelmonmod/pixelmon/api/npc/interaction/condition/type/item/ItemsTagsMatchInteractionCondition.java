/*
 * Matches two item stacks, each resolved from the interaction context, by comparing only the
 * values m_41783_ returns for them, not the stacks themselves. The CODEC maps the two providers to
 * "first" and "second", and fits resolves both again on every call.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item.ConstantItemStackDataProvider;

import java.util.Objects;

import net.minecraft.world.item.ItemStack;

public class ItemsTagsMatchInteractionCondition implements InteractionCondition {

    public static final Codec<ItemsTagsMatchInteractionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.codec(ItemStack.class)
                    .fieldOf("first")
                    .forGetter(o -> o.first),
            DataProvider.codec(ItemStack.class)
                    .fieldOf("second")
                    .forGetter(o -> o.second)
    ).apply(instance, ItemsTagsMatchInteractionCondition::new));

    protected final DataProvider<ItemStack> first;
    protected final DataProvider<ItemStack> second;

    protected ItemsTagsMatchInteractionCondition(DataProvider<ItemStack> first, DataProvider<ItemStack> second) {
        this.first = first;
        this.second = second;
    }

    public static ItemsTagsMatchInteractionCondition of(DataProvider<ItemStack> first, DataProvider<ItemStack> second) {
        return new ItemsTagsMatchInteractionCondition(first, second);
    }

    /**
     * Wraps both fixed stacks in ConstantItemStackDataProvider, so they serialise through the same
     * provider codec as dynamic ones.
     */
    public static ItemsTagsMatchInteractionCondition of(ItemStack first, ItemStack second) {
        return of(ConstantItemStackDataProvider.of(first), ConstantItemStackDataProvider.of(second));
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        ItemStack first = this.first.get(context);
        ItemStack second = this.second.get(context);

        // A null from either provider fails the condition before m_41783_ is called.
        // Objects.equals treats two null results as equal, so two stacks whose m_41783_ both
        // return null match. Because nothing else is compared, stacks of different items can also
        // match.
        return first != null && second != null && Objects.equals(first.m_41783_(), second.m_41783_());
    }
}
