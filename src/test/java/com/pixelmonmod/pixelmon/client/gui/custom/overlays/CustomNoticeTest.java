/*
 * Sends a notice packet with two lines to the test player, checks that both lines appear in the
 * drawn frame, then sends an empty notice and checks that the text is gone.
 */
package com.pixelmonmod.pixelmon.client.gui.custom.overlays;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays.CustomNoticePacketPacket;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class CustomNoticeTest
{
    /** A notice a server plug-in sends the player (NetworkHelper.sendPacket) shows its lines on the HUD; one without lines takes it away. */
    @Test
    void aPluginsNoticeShowsItsLinesUntilAnEmptyOneTakesItAway()
    {
        // Any open screen is closed first, so the HUD is what gets drawn.
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        NetworkHelper.sendPacket(new CustomNoticePacketPacket(List.of(Component.m_237113_("Double XP weekend"), Component.m_237113_("Ends on Sunday"))), TestGame.player());
        // One tick delivers the packet and draws a frame before the text is read.
        TestGame.tick(1);
        assertTrue(Play.frameText().containsAll(List.of("Double XP weekend", "Ends on Sunday")), Play.frameText()::toString);
        // The no-argument packet carries no lines, which is what takes the notice away.
        NetworkHelper.sendPacket(new CustomNoticePacketPacket(), TestGame.player());
        TestGame.tick(1);
        // Only the first line is checked; if it is gone, the notice is considered removed.
        assertFalse(Play.frameText().contains("Double XP weekend"), Play.frameText()::toString);
    }
}
