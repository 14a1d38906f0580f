// Stand-in for Minecraft's client SoundManager: plain (play and stop go to the sound engine; nothing is heard).
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
    private final SoundEngine f_120349_ = new SoundEngine();

    public void m_120367_(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(this.f_120349_, sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getSound() != null) {
            this.f_120349_.m_120312_(event.getSound());
        }
    }

    public void m_120399_(SoundInstance sound) {
        this.f_120349_.m_120274_(sound);
    }

    public boolean m_120403_(SoundInstance sound) {
        return this.f_120349_.m_120305_(sound);
    }

    public void m_120391_() {
        this.f_120349_.m_120391_();
    }
}
