/*
 * Builds a translatable line from a key and its arguments, styles it with one formatting, and
 * sends it to the command's source.
 */
package com.pixelmonmod.pixelmon.comm;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

/**
 * Sends translated, coloured lines to a command's sender.
 */
public class CommandChatHandler {

    public static void sendFormattedChat(CommandSourceStack sender, ChatFormatting format, String key, Object... args) {
        sender.m_243053_(Component.m_237110_(key, args).m_130940_(format));
    }
}
