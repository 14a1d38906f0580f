// Stand-in for Minecraft's FlowingFluid: plain (a fluid with source and flowing forms; nothing flows).
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockState;

public class FlowingFluid extends Fluid {
    private final boolean source;
    private FlowingFluid other;

    protected FlowingFluid(String name, boolean source, Supplier<BlockState> legacyBlock) {
        super(name, source, source ? 8 : 7, legacyBlock);
        this.source = source;
    }

    void pair(FlowingFluid other) {
        this.other = other;
        other.other = this;
    }

    public FlowingFluid m_5615_() {
        return this.source ? this : this.other;
    }

    public FlowingFluid m_5613_() {
        return this.source ? this.other : this;
    }

    /**
     * The falling argument is ignored here; Minecraft sets the falling property on the returned
     * source state.
     */
    public FluidState m_76068_(boolean falling) {
        return this.m_5615_().m_76145_();
    }

    @Override
    public boolean m_6212_(Fluid fluid) {
        return fluid == this || fluid == this.other;
    }
}
