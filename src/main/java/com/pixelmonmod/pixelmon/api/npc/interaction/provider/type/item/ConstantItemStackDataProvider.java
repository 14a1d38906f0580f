/*
 * Holds one item stack, chosen when the provider is built, and returns it for every interaction.
 * It also registers an item-stack input seeded with its current value, and that input's setter
 * replaces the stored stack.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.MutableDataProvider;
import com.pixelmonmod.pixelmon.api.ui.InputType;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class ConstantItemStackDataProvider extends MutableDataProvider<ItemStack> {

    public static final Codec<ConstantItemStackDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ItemStack.f_41582_.fieldOf("value").forGetter(o -> o.value)
    ).apply(instance, ConstantItemStackDataProvider::new));

    protected ItemStack value;

    protected ConstantItemStackDataProvider(ItemStack value) {
        // The supplier builds a new provider holding a one-count stack of a fixed item, separate
        // from this instance's value.
        super(CODEC, () -> of(new ItemStack(Items.f_42410_, 1)));
        this.value = value;

        // The input is seeded with the value assigned just above, so the field must be set before
        // this call.
        this.variable(InputType.itemStack(this.value, Component.m_237115_("data.provider.itemstack.input")), o -> this.value = o);
    }

    public static ConstantItemStackDataProvider of(ItemStack value) {
        return new ConstantItemStackDataProvider(value);
    }

    @Override
    public @Nullable ItemStack get(InteractionContext context) {
        return this.value;
    }

}
