// Stand-in for Minecraft's ServerLevelData: working (server-side level data: name, clock and weather).
package net.minecraft.world.level.storage;

public interface ServerLevelData extends WritableLevelData {
    String m_5462_();

    default String getLevelName() {
        return this.m_5462_();
    }

    void m_5555_(boolean thundering);

    void m_6253_(long time);

    void m_7831_(long time);
}
