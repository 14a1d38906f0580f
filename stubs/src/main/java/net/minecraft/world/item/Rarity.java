// Stand-in for Minecraft's Rarity: plain (item rarity with its name colour).
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

import java.util.function.UnaryOperator;

public enum Rarity {
    COMMON(ChatFormatting.WHITE),
    UNCOMMON(ChatFormatting.YELLOW),
    RARE(ChatFormatting.AQUA),
    EPIC(ChatFormatting.LIGHT_PURPLE);

    public final ChatFormatting f_43022_;

    Rarity(ChatFormatting color) {
        this.f_43022_ = color;
    }

    public UnaryOperator<Style> getStyleModifier() {
        return style -> style.m_131140_(this.f_43022_);
    }
}
