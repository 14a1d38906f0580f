/*
 * One piece of a line's content. encode must begin with the entry's registered name, while decode
 * reads only what follows it. Rendering exists only on the client.
 */
package com.pixelmonmod.pixelmon.api.overlay.scoreboard.line;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public interface ScoreboardEntry {

    void encode(FriendlyByteBuf buffer);
    void decode(FriendlyByteBuf buffer);

    @OnlyIn(Dist.CLIENT)
    void render(GuiGraphics matrix, double maxWidth, double maxHeight, float partialTicks);
}
