// Stand-in for Minecraft's EquipmentSlot: plain (equipment slots and their indexes).
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0, 0, "mainhand"),
    OFFHAND(Type.HAND, 1, 5, "offhand"),
    FEET(Type.ARMOR, 0, 1, "feet"),
    LEGS(Type.ARMOR, 1, 2, "legs"),
    CHEST(Type.ARMOR, 2, 3, "chest"),
    HEAD(Type.ARMOR, 3, 4, "head");

    private final Type type;
    private final int index;
    /**
     * Stored but never read in this stub; Minecraft's EquipmentSlot returns it from getFilterFlag.
     */
    private final int filterFlag;
    private final String name;

    EquipmentSlot(Type type, int index, int filterFlag, String name) {
        this.type = type;
        this.index = index;
        this.filterFlag = filterFlag;
        this.name = name;
    }

    public Type m_20743_() {
        return this.type;
    }

    public int m_20749_() {
        return this.index;
    }

    public enum Type {
        HAND,
        ARMOR
    }
}
