// Stand-in for Mojang's blaze3d RenderSystem: plain (render state calls are accepted and ignored; no GL call runs).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static Supplier<ShaderInstance> shader = () -> null;
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static final float[] shaderColor = new float[]{1.0F, 1.0F, 1.0F, 1.0F};

    /**
     * Empty here, as are the calls down to clearColor and activeTexture; the game changes GL state
     * in them.
     */
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void blendFunc(int srcFactor, int dstFactor) {
    }

    public static void blendFunc(GlStateManager.SourceFactor srcFactor, GlStateManager.DestFactor dstFactor) {
    }

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcFactor, GlStateManager.DestFactor dstFactor, GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void depthMask(boolean flag) {
    }

    public static void enableCull() {
    }

    public static void disableCull() {
    }

    public static void enableScissor(int x, int y, int width, int height) {
    }

    public static void disableScissor() {
    }

    public static void polygonMode(int face, int mode) {
    }

    public static void lineWidth(float width) {
    }

    public static void clearColor(float red, float green, float blue, float alpha) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static void activeTexture(int texture) {
    }

    public static void runAsFancy(Runnable fancyRunnable) {
        fancyRunnable.run();
    }

    /**
     * Unlike the game, which calls the supplier once here, this stub calls it anew on each
     * getShader.
     */
    public static void setShader(Supplier<ShaderInstance> shaderSupplier) {
        shader = shaderSupplier;
    }

    public static ShaderInstance getShader() {
        return shader.get();
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures[unit] = texture;
    }
}
