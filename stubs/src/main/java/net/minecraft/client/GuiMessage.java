// Stand-in for Minecraft's client GuiMessage: plain (a chat message and its wrapped lines).
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public record GuiMessage(int f_90786_, Component f_240363_, @Nullable Object f_240905_, @Nullable Object f_240352_) {
    public record Line(int f_240350_, FormattedCharSequence f_240339_, @Nullable Object f_240351_, boolean f_240367_) {
    }
}
