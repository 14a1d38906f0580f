// Stand-in for Minecraft's client OverlayTexture: plain (packs the hurt/white overlay coordinates into one int).
package net.minecraft.client.renderer.texture;

public class OverlayTexture implements AutoCloseable {
    public static final int f_118083_ = m_118093_(0, 10);

    public static int m_118088_(float u) {
        return (int) (u * 15.0F);
    }

    public static int m_118096_(boolean hurt) {
        return hurt ? 3 : 10;
    }

    public static int m_118093_(int u, int v) {
        return u | v << 16;
    }

    /**
     * Empty; Minecraft binds the overlay texture here.
     */
    public void m_118087_() {
    }

    public void m_118098_() {
    }

    @Override
    public void close() {
    }
}
