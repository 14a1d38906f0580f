package com.pixelmonmod.pixelmon.api.overlay.scoreboard.type;

import com.pixelmonmod.pixelmon.api.overlay.scoreboard.BoardPosition;

import net.minecraft.network.FriendlyByteBuf;

/**
 * A scoreboard placed at a point in the world rather than on the screen. Empty until decode or
 * the constructor gives it its coordinates.
 */
public class WorldBoardPosition implements BoardPosition {
    private double x;
    private double y;
    private double z;

    public WorldBoardPosition() {
    }

    public WorldBoardPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The type tag goes first, but decode starts at the coordinates, so the reader has to take
        // the tag before calling decode.
        buffer.m_130070_("world");
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.y);
        buffer.writeDouble(this.z);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
    }

    /**
     * Draws nothing.
     */
    @Override
    public void render() {
    }
}
