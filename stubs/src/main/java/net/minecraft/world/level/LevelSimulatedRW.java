// Stand-in for Minecraft's LevelSimulatedRW: working (reads and writes blocks during generation).
package net.minecraft.world.level;

public interface LevelSimulatedRW extends LevelSimulatedReader, LevelWriter {
}
