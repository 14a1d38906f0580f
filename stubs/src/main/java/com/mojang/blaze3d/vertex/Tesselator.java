// Stand-in for Mojang's blaze3d Tesselator: plain (hands out one builder; ending a batch draws nothing).
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder;

    public Tesselator(int capacity) {
        this.builder = new BufferBuilder(capacity);
    }

    public Tesselator() {
        this(2097152);
    }

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    /**
     * Draws nothing; the game's version draws the batch.
     */
    public void m_85914_() {
        this.builder.m_85729_();
    }

    public BufferBuilder m_85915_() {
        return this.builder;
    }
}
