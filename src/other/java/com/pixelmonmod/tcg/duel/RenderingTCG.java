/*
 * Provides a small static drawing pipeline for the card-game renderer, built around a shared
 * texture slot and a shared buffer supplier that every draw reads. draw asks the current supplier
 * for a wrapped BufferBuilder, begins it, lets the caller's consumer add vertices, then asks the
 * supplier to finish. By default the supplier uses the Tessellator's buffer for screen drawing.
 * setBufferForWorldRendering swaps in one taken from an IRenderTypeBuffer, and that supplier stays
 * in place until another is set. The vertex overloads fill in default colour, alpha and light for
 * callers.
 */
package com.pixelmonmod.tcg.duel;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix4f;

public class RenderingTCG  {

    /**
     * It is set only by bind and stays null until the first bind; the value then persists across
     * draws.
     */
    private static ResourceLocation CURRENT_TEXTURE = null;

    /**
     * Each get wraps the Tessellator's shared BufferBuilder, and finish calls a method on that
     * same Tessellator, so all screen draws go through one global buffer.
     */
    private static final BufferSupplier GUI_BUFFER = new BufferSupplier() {
        public BufferBuilderWrapper get() {
            return new BufferBuilderWrapper(buffer());
        }
        public void finish() {
            tessellator().func_78381_a();
        }
    };

    /**
     * Every draw shares this value. A world-rendering supplier left here also serves later screen
     * draws until setBufferForScreenRendering is called.
     */
    private static BufferSupplier CURRENT_BUFFER = GUI_BUFFER;

    public static void setBuffer(BufferSupplier supplier) {
        CURRENT_BUFFER = supplier;
    }

    public static void setBufferForScreenRendering() {
        setBuffer(GUI_BUFFER);
    }

    public static void setBufferForWorldRendering(IRenderTypeBuffer buffer) {
        // The texture is looked up inside the lambda, so the one used is whatever is bound when
        // draw runs, not when this is called; with none bound, draw throws. The returned buffer is
        // cast, so the render type's buffer must be a BufferBuilder.
        setBuffer(() -> new BufferBuilderWrapper((BufferBuilder) buffer.getBuffer(PixelmonRendering.getQuadTextureUVRenderType(getCurrentTexture()))));
    }


    public static void bind(ResourceLocation texture) {
        // Recording the texture here is what lets the world-rendering supplier choose a matching
        // render type later.
        CURRENT_TEXTURE = texture;
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
    }

    public static ResourceLocation getCurrentTexture() {
        if(CURRENT_TEXTURE == null)
            throw new NullPointerException("No texture bound in TCG rendering pipeline!");
        return CURRENT_TEXTURE;
    }

    public static Tessellator tessellator() {
        return Tessellator.func_178181_a();
    }

    public static BufferBuilder buffer() {
        return tessellator().func_178180_c();
    }

    /**
     * This runs begin, the consumer and finish in that order. CURRENT_BUFFER is read twice, so a
     * consumer that changes the supplier would have its draw finished by the new one.
     */
    public static void draw(int mode, VertexFormat format, MatrixStack matrix, Consumer<BufferBuilderWrapper> buffer) {
        BufferBuilderWrapper builder = CURRENT_BUFFER.get();
        builder.begin(mode, format, matrix);
        buffer.accept(builder);
        CURRENT_BUFFER.finish();
    }

    public static void draw(ResourceLocation texture, int mode, VertexFormat format, MatrixStack matrix, Consumer<BufferBuilderWrapper> buffer) {
        // Binding first matters for world rendering, whose supplier reads the current texture in
        // get.
        bind(texture);
        draw(mode, format, matrix, buffer);
    }

    public static void vertex(BufferBuilderWrapper builder, Matrix4f mat, double x, double y, double z, float a, float u, float v) {
        // The double overloads narrow coordinates to float. All shorthand overloads use colour (1,
        // 1, 1), alpha 1 unless one is given, and the fixed light value 0xF000F0.
        vertex(builder.get(), mat, (float)x, (float)y, (float)z, 1, 1, 1, a, u, v, 0xF000F0);
    }

    public static void vertex(BufferBuilderWrapper builder, Matrix4f mat, double x, double y, double z, float u, float v) {
        vertex(builder.get(), mat, (float)x, (float)y, (float)z, 1, 1, 1, 1, u, v, 0xF000F0);
    }

    public static void vertex(BufferBuilderWrapper builder, Matrix4f mat, float x, float y, float z, float a, float u, float v) {
        vertex(builder.get(), mat, x, y, z, 1, 1, 1, a, u, v, 0xF000F0);
    }

    public static void vertex(BufferBuilderWrapper builder, Matrix4f mat, float x, float y, float z, float u, float v) {
        vertex(builder.get(), mat, x, y, z, 1, 1, 1, 1, u, v, 0xF000F0);
    }

    public static void vertex(BufferBuilderWrapper builder, Matrix4f mat, float x, float y, float z, float r, float g, float b, float a, float u, float v, int light) {
        // Every wrapper overload ends here, reaching the underlying BufferBuilder through
        // builder.get() and passing the light value on.
        builder.get().func_227888_a_(mat, x, y, z).func_227885_a_(r, g, b, a).func_225583_a_(u, v).func_227886_a_(light).func_181675_d();
    }

    /**
     * These overloads take a raw BufferBuilder and route to the twelve-argument form below, for
     * callers that do not use the wrapper.
     */
    public static void vertex(BufferBuilder builder, Matrix4f mat, double x, double y, double z, float a, float u, float v) {
        vertex(builder, mat, (float)x, (float)y, (float)z, 1, 1, 1, a, u, v, 0xF000F0);
    }

    public static void vertex(BufferBuilder builder, Matrix4f mat, double x, double y, double z, float u, float v) {
        vertex(builder, mat, (float)x, (float)y, (float)z, 1, 1, 1, 1, u, v, 0xF000F0);
    }

    public static void vertex(BufferBuilder builder, Matrix4f mat, float x, float y, float z, float a, float u, float v) {
        vertex(builder, mat, x, y, z, 1, 1, 1, a, u, v, 0xF000F0);
    }

    public static void vertex(BufferBuilder builder, Matrix4f mat, float x, float y, float z, float u, float v) {
        vertex(builder, mat, x, y, z, 1, 1, 1, 1, u, v, 0xF000F0);
    }

    public static void vertex(BufferBuilder builder, Matrix4f mat, float x, float y, float z, float r, float g, float b, float a, float u, float v, int light) {
        builder.func_227888_a_(mat, x, y, z).func_227885_a_(r, g, b, a).func_225583_a_(u, v).func_181675_d();
    }
}
