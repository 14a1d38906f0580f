/*
 * Holds one highlighted block: its dimension, position, opaque colour and pattern are fixed at
 * construction, while the six face flags and the tick count can change afterwards.
 */
package com.pixelmonmod.pixelmon.client.render.blockReveal;

import java.awt.Color;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * A block the client highlights for a while, with the colour and pattern of its outline and the
 * faces that touch no other highlighted block.
 */
public class BlockReveal {
    private final ResourceKey<Level> dimension;
    private final BlockPos pos;
    private final Color color;
    private final int pattern;
    /**
     * Counts down by whatever decreaseTicksRemaining is given and is not clamped, so it can go
     * below zero.
     */
    private int ticksRemaining;

    /**
     * All six start true and are public, so callers can turn individual faces off.
     */
    public boolean drawDown = true;
    public boolean drawUp = true;
    public boolean drawNorth = true;
    public boolean drawSouth = true;
    public boolean drawEast = true;
    public boolean drawWest = true;

    public BlockReveal(ResourceKey<Level> dimension, int ticks, BlockPos pos, int color, int pattern) {
        this.dimension = dimension;
        this.ticksRemaining = ticks;
        this.pos = pos;
        // java.awt.Color(int) uses the low 24 bits as RGB with full alpha, so 0xFF0000 gives
        // opaque red and any alpha byte in the argument is dropped.
        this.color = new Color(color);
        this.pattern = pattern;
    }

    public ResourceKey<Level> getDimension() {
        return this.dimension;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public Color getColor() {
        return this.color;
    }

    public int getPattern() {
        return this.pattern;
    }

    public int getTicksRemaining() {
        return this.ticksRemaining;
    }

    public void decreaseTicksRemaining(int ticks) {
        this.ticksRemaining -= ticks;
    }
}
