// Stand-in for Minecraft's TooltipFlag: plain (whether advanced tooltips are on).
package net.minecraft.world.item;

public interface TooltipFlag {
    boolean m_7050_();

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        @Override
        public boolean m_7050_() {
            return this.advanced;
        }
    }
}
