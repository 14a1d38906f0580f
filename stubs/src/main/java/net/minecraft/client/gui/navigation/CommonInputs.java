// Stand-in for Minecraft's client CommonInputs: plain (which key codes count as "select").
package net.minecraft.client.gui.navigation;

public class CommonInputs {
    public static boolean m_278691_(int keyCode) {
        return keyCode == 257 || keyCode == 32 || keyCode == 335;
    }
}
