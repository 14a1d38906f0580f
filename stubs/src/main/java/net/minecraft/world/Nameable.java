// Stand-in for Minecraft's Nameable: plain (a thing with a name and maybe a custom name).
package net.minecraft.world;

import net.minecraft.network.chat.Component;

import javax.annotation.Nullable;

public interface Nameable {
    Component m_7755_();

    default boolean m_8077_() {
        return this.m_7770_() != null;
    }

    default Component m_5446_() {
        return this.m_7755_();
    }

    @Nullable
    default Component m_7770_() {
        return null;
    }
}
