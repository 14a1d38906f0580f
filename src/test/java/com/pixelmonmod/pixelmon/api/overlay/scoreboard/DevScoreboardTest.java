package com.pixelmonmod.pixelmon.api.overlay.scoreboard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomScoreboardOverlay;
import host.Play;
import host.TestGame;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.client.Minecraft;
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
            // The board reaches the client through the server's packets, so this polls instead of
            // ticking a set number of times.
            waitFor(() -> LocalNetwork.callOnClient(() -> !CustomScoreboardOverlay.getBoards().isEmpty()));
            // A frame of the client, with no screen open, draws the HUD overlays.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            List<String> drawn = Play.frameText();
            assertTrue(drawn.containsAll(List.of("Test Text 1", "Test Text 2", "Test Text 33")), drawn::toString);
        }
        finally
        {
            ScoreboardFactory.removePlayerBoard(TestGame.player());
        }
        // After the finally, checks that removing the board also reaches the client's overlay.
        waitFor(() -> LocalNetwork.callOnClient(() -> CustomScoreboardOverlay.getBoards().isEmpty()));
    }

    /**
     * Polls up to 100 times, 50 ms apart, so about 5 seconds. The last check runs the condition
     * once more, so a late true still passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
