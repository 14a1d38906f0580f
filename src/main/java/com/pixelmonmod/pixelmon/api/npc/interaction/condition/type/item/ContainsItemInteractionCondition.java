/*
 * Checks whether an item stack resolved from the interaction context appears in a list of stacks
 * resolved from the same context. The CODEC stores both as DataProviders under "items" and "item",
 * and fits resolves them again on every call.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item.ConstantItemStackDataProvider;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class ContainsItemInteractionCondition implements InteractionCondition {

    /**
     * "items" is decoded by the list provider codec, so the whole list comes from one provider
     * rather than from one provider per stack.
     */
    public static final Codec<ContainsItemInteractionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.listCodec(ItemStack.class)
                    .fieldOf("items")
                    .forGetter(o -> o.items),
            DataProvider.codec(ItemStack.class)
                    .fieldOf("item")
                    .forGetter(o -> o.item)
    ).apply(instance, ContainsItemInteractionCondition::new));

    protected final DataProvider<List<ItemStack>> items;
    protected final DataProvider<ItemStack> item;

    protected ContainsItemInteractionCondition(DataProvider<List<ItemStack>> items, DataProvider<ItemStack> item) {
        this.items = items;
        this.item = item;
    }

    public static ContainsItemInteractionCondition of(DataProvider<List<ItemStack>> items, DataProvider<ItemStack> item) {
        return new ContainsItemInteractionCondition(items, item);
    }

    /**
     * Wraps a fixed stack in ConstantItemStackDataProvider. The list side still has to be given as
     * a provider.
     */
    public static ContainsItemInteractionCondition of(DataProvider<List<ItemStack>> items, ItemStack item) {
        return of(items, ConstantItemStackDataProvider.of(item));
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return CODEC;
    }

    @Override
    public boolean fits(InteractionContext context) {
        // Both providers are resolved before any null check, so each provider's get runs on every
        // call. An empty list gives false from anyMatch.
        List<ItemStack> items = this.items.get(context);
        ItemStack item = this.item.get(context);

        // If either value is null, the condition fails. Membership follows how ItemStack defines
        // equality (Forge's equals of item, count and tag; List.contains would compare identity).
        return items != null && item != null && items.stream().anyMatch(stack -> stack.equals(item, false));
    }
}
