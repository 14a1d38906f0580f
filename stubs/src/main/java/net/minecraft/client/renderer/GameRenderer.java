// Stand-in for Minecraft's client GameRenderer: plain (the camera, light and overlay textures and named shaders; renders nothing).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private final LightTexture lightTexture = new LightTexture();
    private final OverlayTexture overlayTexture = new OverlayTexture();
    private final Map<String, ShaderInstance> shaders = new HashMap<>();
    private float renderDistance = 128.0F;
    @Nullable
    private static ShaderInstance positionColorTexShader;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Minecraft m_172797_() {
        return this.minecraft;
    }

    public Camera m_109153_() {
        return this.mainCamera;
    }

    public LightTexture m_109154_() {
        return this.lightTexture;
    }

    public OverlayTexture m_109155_() {
        return this.overlayTexture;
    }

    public float m_109152_() {
        return this.renderDistance;
    }

    @Nullable
    public ShaderInstance m_172734_(@Nullable String name) {
        return name == null ? null : this.shaders.get(name);
    }

    @Nullable
    public static ShaderInstance m_172829_() {
        return positionColorTexShader;
    }
}
