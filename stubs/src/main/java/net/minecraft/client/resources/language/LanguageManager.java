// Stand-in for Minecraft's client LanguageManager: plain (the selected language code).
package net.minecraft.client.resources.language;

public class LanguageManager {
    private String currentCode;

    public LanguageManager(String currentCode) {
        this.currentCode = currentCode;
    }

    public String m_264236_() {
        return this.currentCode;
    }
}
