// Stand-in for Minecraft's Clearable: plain (something whose contents can be cleared).
package net.minecraft.world;

public interface Clearable {
    void m_6211_();
}
