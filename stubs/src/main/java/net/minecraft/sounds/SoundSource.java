// Stand-in for Minecraft's SoundSource: plain (the sound categories).
package net.minecraft.sounds;

public enum SoundSource
{
    MASTER("master"),
    MUSIC("music"),
    RECORDS("record"),
    WEATHER("weather"),
    BLOCKS("block"),
    HOSTILE("hostile"),
    NEUTRAL("neutral"),
    PLAYERS("player"),
    AMBIENT("ambient"),
    VOICE("voice");

    private final String name;

    SoundSource(String name)
    {
        this.name = name;
    }

    public String m_12676_()
    {
        return this.name;
    }

    public String getName()
    {
        return this.name;
    }
}
