/*
 * Fixed anchor points for a scoreboard on the screen, each giving an x, y pair from the client
 * window through a supplier, so values are worked out when read, not when the enum loads. Encoding
 * writes a "screen" tag and then the constant's ordinal, while decide reads only the ordinal, so
 * the tag must already be consumed.
 */
package com.pixelmonmod.pixelmon.api.overlay.scoreboard.type;

import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.BoardPosition;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public enum ScreenBoardPosition implements BoardPosition {
    //x, y
    TOP_LEFT(() -> Pair.of(0D, 0D)),
    /**
     * Middle positions halve the value the right-edge positions use whole, in double arithmetic,
     * so an odd size keeps its half: 801 gives 400.5.
     */
    TOP_MIDDLE(() -> Pair.of(Minecraft.m_91087_().m_91268_().m_85443_() / 2D, 0D)),
    TOP_RIGHT(() -> Pair.of((double) Minecraft.m_91087_().m_91268_().m_85443_(), 0D)),
    BOTTOM_LEFT(() -> Pair.of(0D, (double) Minecraft.m_91087_().m_91268_().m_85444_())),
    BOTTOM_MIDDLE(() -> Pair.of(Minecraft.m_91087_().m_91268_().m_85443_() / 2D, (double) Minecraft.m_91087_().m_91268_().m_85444_())),
    BOTTOM_RIGHT(() -> Pair.of((double) Minecraft.m_91087_().m_91268_().m_85443_(), (double) Minecraft.m_91087_().m_91268_().m_85444_())),
    CENTER_RIGHT(() -> Pair.of((double) Minecraft.m_91087_().m_91268_().m_85443_(), Minecraft.m_91087_().m_91268_().m_85444_() / 2D)),
    CENTER_LEFT(() -> Pair.of(0D, Minecraft.m_91087_().m_91268_().m_85444_() / 2D));

    private final Supplier<Pair<Double, Double>> coordinateSupplier;

    ScreenBoardPosition(Supplier<Pair<Double, Double>> coordinateSupplier){
        this.coordinateSupplier = coordinateSupplier;
    }

    @OnlyIn(Dist.CLIENT)
    public Pair<Double, Double> getCoordinates(){
        // Runs the supplier on every call, so the pair follows the window as it is now;
        // client-only because the suppliers read the client instance.
        return coordinateSupplier.get();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_("screen");
        // The ordinal ties the wire format to declaration order, so reordering or inserting
        // constants changes what decide returns.
        buffer.writeInt(this.ordinal());
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
    }

    @Override
    public void render() {
    }

    public static ScreenBoardPosition decide(FriendlyByteBuf buffer){
        // With eight constants, any int outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        return ScreenBoardPosition.values()[buffer.readInt()];
    }
}
