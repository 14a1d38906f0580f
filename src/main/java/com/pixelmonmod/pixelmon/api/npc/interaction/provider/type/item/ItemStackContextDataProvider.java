/*
 * Reads the item stack stored in the interaction context under the item key; it takes no settings,
 * and its unit codec stores nothing.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ItemStackContextDataProvider extends ImmutableDataProvider<ItemStack> {

    public static final Codec<ItemStackContextDataProvider> CODEC = Codec.unit(ItemStackContextDataProvider::new);

    protected ItemStackContextDataProvider() {
        super(CODEC);
    }

    public static ItemStackContextDataProvider of() {
        return new ItemStackContextDataProvider();
    }

    @Override
    public @Nullable ItemStack get(InteractionContext context) {
        // When the context has no item entry, this returns null, so callers must handle a missing
        // stack.
        return context.getNullableContext(ContextKeys.ITEM);
    }

}
