// Stand-in for Mojang's blaze3d Lighting: plain (light setups for GUI drawing; nothing is lit).
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void m_84931_() {
    }

    public static void m_166384_() {
    }
}
