// Stand-in for Minecraft's client ReportingContext: plain (no draft player report exists).
package net.minecraft.client.multiplayer.chat.report;

public final class ReportingContext {
    public boolean m_253142_() {
        return false;
    }
}
