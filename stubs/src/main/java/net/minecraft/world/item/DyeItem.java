// Stand-in for Minecraft's DyeItem: plain (a dye of one colour).
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;

/**
 * Unlike Minecraft's, this dye cannot colour sheep.
 */
public class DyeItem extends Item {
    private static final Map<DyeColor, DyeItem> ITEM_BY_COLOR = new EnumMap<>(DyeColor.class);
    private final DyeColor dyeColor;

    public DyeItem(DyeColor dyeColor, Properties properties) {
        super(properties);
        this.dyeColor = dyeColor;
        ITEM_BY_COLOR.put(dyeColor, this);
    }

    public DyeColor m_41089_() {
        return this.dyeColor;
    }
}
