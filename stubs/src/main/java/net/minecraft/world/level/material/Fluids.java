// Stand-in for Minecraft's Fluids: plain (the vanilla fluid kinds).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid("empty", false, 0, () -> Blocks.f_50016_.m_49966_());
    public static final FlowingFluid f_76192_ = new FlowingFluid("flowing_water", false, () -> Blocks.f_49990_.m_49966_());
    public static final FlowingFluid f_76193_ = new FlowingFluid("water", true, () -> Blocks.f_49990_.m_49966_());
    public static final FlowingFluid f_76194_ = new FlowingFluid("flowing_lava", false, () -> Blocks.f_49991_.m_49966_());
    public static final FlowingFluid f_76195_ = new FlowingFluid("lava", true, () -> Blocks.f_49991_.m_49966_());

    static {
        f_76193_.pair(f_76192_);
        f_76195_.pair(f_76194_);
    }
}
