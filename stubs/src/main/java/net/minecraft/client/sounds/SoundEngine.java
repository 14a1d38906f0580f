// Stand-in for Minecraft's client SoundEngine: plain (keeps which sounds are playing and their channels; no audio is produced).
package net.minecraft.client.sounds;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundEngine {
    private boolean f_120219_ = true;
    private final ChannelAccess channelAccess = new ChannelAccess();
    public final Map<SoundInstance, ChannelAccess.ChannelHandle> f_120226_ = new HashMap<>();

    public boolean m_120305_(SoundInstance sound) {
        return this.f_120226_.containsKey(sound);
    }

    public void m_120312_(SoundInstance sound) {
        this.f_120226_.put(sound, this.channelAccess.new ChannelHandle());
    }

    public void m_120274_(SoundInstance sound) {
        ChannelAccess.ChannelHandle handle = this.f_120226_.remove(sound);
        if (handle != null) {
            handle.m_120155_();
        }
    }

    public void m_120391_() {
        this.f_120226_.values().forEach(ChannelAccess.ChannelHandle::m_120155_);
        this.f_120226_.clear();
    }

    /**
     * Returns the instance's value as it is, while Minecraft multiplies it by the volume of the
     * sound's category and clamps the result to the range 0 to 1.
     */
    public float m_120327_(SoundInstance sound) {
        return sound.m_7769_();
    }
}
