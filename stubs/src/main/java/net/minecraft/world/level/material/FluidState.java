// Stand-in for Minecraft's FluidState: plain (which fluid, whether a source, and how much).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;
    private final boolean source;
    private final int amount;

    FluidState(Fluid type, boolean source, int amount) {
        this.type = type;
        this.source = source;
        this.amount = amount;
    }

    public Fluid m_76152_() {
        return this.type;
    }

    public boolean m_76170_() {
        return this.source;
    }

    public boolean m_76178_() {
        return this.type == Fluids.f_76191_;
    }

    /**
     * Fixed per fluid here (8 for a source, 7 for flowing, 0 for empty); Minecraft reads it from
     * the state's level property.
     */
    public int m_76186_() {
        return this.amount;
    }

    public boolean m_192917_(Fluid fluid) {
        return this.type == fluid;
    }

    public BlockState m_76188_() {
        return this.type.legacyBlock();
    }

    @Override
    public String toString() {
        return "FluidState{" + this.type + (this.source ? ", source" : "") + "}";
    }
}
