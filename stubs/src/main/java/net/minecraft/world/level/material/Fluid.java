// Stand-in for Minecraft's Fluid: plain (a fluid kind with its default state; nothing flows).
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
    private final String name;
    private final FluidState defaultState;
    private final Supplier<BlockState> legacyBlock;

    protected Fluid(String name, boolean source, int amount, Supplier<BlockState> legacyBlock) {
        this.name = name;
        this.legacyBlock = legacyBlock;
        this.defaultState = new FluidState(this, source, amount);
    }

    public final FluidState m_76145_() {
        return this.defaultState;
    }

    public boolean m_6212_(Fluid fluid) {
        return fluid == this;
    }

    BlockState legacyBlock() {
        BlockState state = this.legacyBlock.get();
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public String toString() {
        return "Fluid{" + this.name + "}";
    }
}
