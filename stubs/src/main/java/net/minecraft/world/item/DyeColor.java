// Stand-in for Minecraft's DyeColor: plain (the sixteen dye colours with ids, names and colour values).
package net.minecraft.world.item;

import javax.annotation.Nullable;

public enum DyeColor {
    WHITE(0, "white", 0xF9FFFE),
    ORANGE(1, "orange", 0xF9801D),
    MAGENTA(2, "magenta", 0xC74EBD),
    LIGHT_BLUE(3, "light_blue", 0x3AB3DA),
    YELLOW(4, "yellow", 0xFED83D),
    LIME(5, "lime", 0x80C71F),
    PINK(6, "pink", 0xF38BAA),
    GRAY(7, "gray", 0x474F52),
    LIGHT_GRAY(8, "light_gray", 0x9D9D97),
    CYAN(9, "cyan", 0x169C9C),
    PURPLE(10, "purple", 0x8932B8),
    BLUE(11, "blue", 0x3C44AA),
    BROWN(12, "brown", 0x835432),
    GREEN(13, "green", 0x5E7C16),
    RED(14, "red", 0xB02E26),
    BLACK(15, "black", 0x1D1D21);

    private final int id;
    private final String name;
    private final int textureDiffuseColor;

    DyeColor(int id, String name, int textureDiffuseColor) {
        this.id = id;
        this.name = name;
        this.textureDiffuseColor = textureDiffuseColor;
    }

    public int m_41060_() {
        return this.id;
    }

    public String m_41065_() {
        return this.name;
    }

    public int m_41071_() {
        return this.textureDiffuseColor;
    }

    public String m_7912_() {
        return this.name;
    }

    public static DyeColor m_41053_(int id) {
        for (DyeColor color : values()) {
            if (color.id == id) {
                return color;
            }
        }
        return WHITE;
    }

    @Nullable
    public static DyeColor getColor(ItemStack stack) {
        // Forge also checks each colour's dye tag; this stub knows only DyeItem, so a tagged dye
        // of another class gives null.
        return stack.m_41720_() instanceof DyeItem dye ? dye.m_41089_() : null;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
