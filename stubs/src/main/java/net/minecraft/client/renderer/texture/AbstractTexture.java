// Stand-in for Minecraft's client AbstractTexture: plain (a texture that is never uploaded).
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.server.packs.resources.ResourceManager;

public abstract class AbstractTexture implements AutoCloseable {
    protected boolean f_117950_;
    protected boolean f_117951_;

    /**
     * Stores flags only; sets no GL state.
     */
    public void m_117960_(boolean blur, boolean mipmap) {
        this.f_117950_ = blur;
        this.f_117951_ = mipmap;
    }

    @Override
    public void close() {
    }
}
