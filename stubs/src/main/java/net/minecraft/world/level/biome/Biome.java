// Stand-in for Minecraft's Biome: plain (a biome; its climate and effects are not modelled).
package net.minecraft.world.level.biome;

public final class Biome {
    private final float temperature;

    public Biome(float temperature) {
        this.temperature = temperature;
    }

    public Biome() {
        this(0.8F);
    }

    public float m_47554_() {
        return this.temperature;
    }

    /** A plain biome for levels that have no biome data. */
    public static Biome plains() {
        return new Biome();
    }
}
