// Stand-in for Minecraft's client LightTexture: plain (packs block and sky light into one int; no texture).
package net.minecraft.client.renderer;

public class LightTexture implements AutoCloseable {
    public static int m_109885_(int blockLight, int skyLight) {
        return blockLight << 4 | skyLight << 20;
    }

    public void m_109891_() {
    }

    public void m_109896_() {
    }

    @Override
    public void close() {
    }
}
