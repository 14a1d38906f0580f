// Stand-in for Minecraft's Enchantment: plain (an enchantment kind with its maximum level).
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final int maxLevel;

    protected Enchantment(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    /**
     * Minecraft's base class returns 1.
     */
    public int m_6586_() {
        return this.maxLevel;
    }
}
