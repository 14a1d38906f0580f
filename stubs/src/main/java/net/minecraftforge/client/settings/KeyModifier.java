// Stand-in for Forge's client KeyModifier: plain (the modifier a key mapping needs).
package net.minecraftforge.client.settings;

public enum KeyModifier {
    CONTROL,
    SHIFT,
    ALT,
    NONE;
}
