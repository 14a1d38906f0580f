// Stand-in for Minecraft's CraftingBookCategory: plain (recipe book categories, with their codec).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum CraftingBookCategory {
    BUILDING("building"),
    REDSTONE("redstone"),
    EQUIPMENT("equipment"),
    MISC("misc");

    /**
     * Any letter case decodes here, and an unknown name makes valueOf throw; the game's codec
     * takes only the lower-case names and returns an error result for others.
     */
    public static final Codec<CraftingBookCategory> f_244644_ = Codec.STRING.xmap(
            name -> CraftingBookCategory.valueOf(name.toUpperCase(Locale.ROOT)), CraftingBookCategory::m_7912_);

    private final String name;

    CraftingBookCategory(String name) {
        this.name = name;
    }

    public String m_7912_() {
        return this.name;
    }
}
