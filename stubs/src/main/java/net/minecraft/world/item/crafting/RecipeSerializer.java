// Stand-in for Minecraft's RecipeSerializer: plain (reads and writes one kind of recipe).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import net.minecraft.network.FriendlyByteBuf;

public interface RecipeSerializer<T extends Recipe<?>> {
    Codec<T> m_292673_();

    T m_8005_(FriendlyByteBuf buffer);

    void m_6178_(FriendlyByteBuf buffer, T recipe);
}
