// Stand-in for Minecraft's CraftingRecipeCodecs: working (the JSON form of a recipe result: item id, count, tag).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class CraftingRecipeCodecs {
    /**
     * Count may be any int here and the item id is not checked; the game's codec wants a positive
     * count and a known item.
     */
    public static final Codec<ItemStack> f_290789_ = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("item").forGetter(stack -> BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_())),
            Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::m_41613_)
    ).apply(instance, (id, count) -> new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id), count)));

    private CraftingRecipeCodecs() {
    }
}
