package com.pixelmonmod.pixelmon.api.overlay.scoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomScoreboardOverlay;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class DevScoreboardTest
{
    /** Job 80 (scoreboard): /devsb gives the player a board; the server keeps sending it and the client's overlay draws its three lines until it is taken away. */
    @Test
    void devsbShowsItsThreeLinesOnTheOverlay() throws InterruptedException
    {
        TestGame.run("devsb");
        try
        {
            waitFor(() -> LocalNetwork.callOnClient(() -> !CustomScoreboardOverlay.getBoards().isEmpty()));
            List<String> drawn = new ArrayList<>();
            LocalNetwork.runOnClient(() -> {
                Minecraft mc = Minecraft.m_91087_();
                GuiGraphics graphics = new GuiGraphics(mc, mc.m_91269_().m_110104_())
                {
                    @Override
                    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow)
                    {
                        drawn.add(text.getString());
                        return super.m_280614_(font, text, x, y, color, dropShadow);
                    }
                };
                CustomScoreboardOverlay.INSTANCE.render((ForgeGui) mc.f_91065_, graphics, 0, mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_());
            });
            assertEquals(List.of("Test Text 1", "Test Text 2", "Test Text 33"), drawn);
        }
        finally
        {
            ScoreboardFactory.removePlayerBoard(TestGame.player());
        }
        waitFor(() -> LocalNetwork.callOnClient(() -> CustomScoreboardOverlay.getBoards().isEmpty()));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
