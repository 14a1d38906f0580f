// Stand-in for Minecraft's SimpleWaterloggedBlock: plain (marks a block that can hold water).
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
