/*
 * Broadcasts a chat announcement to every player on the server when a player flagged as a
 * developer joins.
 */
package com.pixelmonmod.pixelmon.util;

import com.pixelmonmod.pixelmon.comm.ChatHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;

public class PixelmonMsg {
    public static void handleJoin(EntityPlayer p, boolean isDev) {
        // Non-developers fall through, and no message is sent.
        if (isDev) {
            // The format is an aqua star-framed title, then underlined text from the player, then
            // the aqua join text.
            ChatHandler.sendMessageToAllPlayers(p.func_184102_h(), TextFormatting.AQUA + "★" + I18n.func_74838_a("pixelmon.dev.name") + "★ " + TextFormatting.UNDERLINE + p.func_145748_c_().func_150260_c() + TextFormatting.AQUA + " " + I18n.func_74838_a("pixelmon.dev.join"));
        }
    }
}
