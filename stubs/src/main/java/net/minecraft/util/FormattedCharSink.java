// Stand-in for Minecraft's FormattedCharSink: working (receives styled code points one by one).
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink
{
    boolean m_6411_(int position, Style style, int codePoint);
}
