// Stand-in for Minecraft's client LevelRenderer: plain (keeps the render buffers; draws no world).
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class LevelRenderer {
    private final Minecraft minecraft;
    public final RenderBuffers f_109464_;

    public LevelRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.f_109464_ = new RenderBuffers();
    }
}
