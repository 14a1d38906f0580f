// Stand-in for Mojang's blaze3d audio Channel: plain (a sound source's volume and pitch; no audio device is opened).
package com.mojang.blaze3d.audio;

public class Channel {
    private float volume = 1.0F;
    private float pitch = 1.0F;

    public void m_83666_(float volume) {
        this.volume = volume;
    }
}
