// Stand-in for Forge's ingredient serializer: plain (how a custom ingredient is read from JSON and sent over the network).
package net.minecraftforge.common.crafting.ingredients;

import com.mojang.serialization.Codec;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.crafting.Ingredient;

public interface IIngredientSerializer<T extends Ingredient>
{
    Codec<? extends T> codec();

    void write(FriendlyByteBuf buffer, T value);

    T read(FriendlyByteBuf buffer);
}
