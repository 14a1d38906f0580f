/*
 * Draws GUI shapes into a GuiGraphics: scaled text, nine-slice textured panels, flat and rounded
 * rectangles, circles, ribbon shapes, and caller-built quads, triangles, stars and lines.
 * Overloads that take a WidgetRenderState read its graphics, position and size and pass them on to
 * the coordinate overloads. rect and smoothrect write vertices straight into the Tesselator's
 * BufferBuilder and end each batch themselves. Primitive drawing goes through draw, which builds a
 * PrimitiveDrawingContext for one RenderType, passes it to a caller's consumer and then calls
 * finish. Each context method checks the render type's vertex mode before it writes anything.
 */
package com.pixelmonmod.api.client.screen.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.widget.Font;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import java.awt.Color;
import java.util.function.Consumer;
import java.util.function.IntBinaryOperator;
import java.util.function.IntUnaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

/**
 * Holds only static helpers and the nested PrimitiveDrawingContext.
 */
public class Drawing {
    private Drawing() {
        // Throwing here, not just keeping the constructor private, also stops instantiation
        // through reflection.
        throw new IllegalStateException("Cannot instantiate this class");
    }

    /**
     * Draws text from a font. Arranges by its alignment, size, color etc.
     * Forces unicode rendering while drawing if the font requests it.
     */
    public static void text(Font<? extends StatefulWidget<?>> font) {
        // A forceY of 0 is the marker for "use the widget's y", so this overload and an explicit
        // forceY of 0 behave the same.
        Drawing.text(0, font);
    }

    /**
     * Draws text from a font. Arranges by its alignment, size, color etc.
     *
     * @param forceY overrides the y position of the text; 0 uses the widget's position.
     * Forces unicode rendering while drawing if the font requests it.
     */
    public static void text(float forceY, Font<? extends StatefulWidget<?>> font) {
        GuiGraphics graphics = font.widgetRenderState().graphics();
        PoseStack stack = graphics.m_280168_();
        // A font size of 16 draws at scale 1, and a size of 8 gives 0.5, so text is drawn at half
        // size.
        float scale = font.size() / 16F;
        stack.m_85836_();
        stack.m_85841_(scale, scale, 1);
        String text = font.text();
        // The widget x is divided by the scale so that it lands on the same screen spot after
        // scaling: x 100 at scale 0.5 becomes 200 in scaled space, which maps back to 100. The
        // alignment then shifts it using a value the typeface measures from the text.
        float xText = font.alignment().convert((font.widgetRenderState().position().xF() / scale), font.typeface().m_92895_(text));
        // An explicit forceY is not divided by the scale, so it is given in scaled units, unlike
        // the widget position.
        float yText = forceY == 0 ? (font.widgetRenderState().position().yF() / scale) : (forceY);
        // getRGB packs alpha into the high byte, so the font colour's transparency carries through
        // to drawString.
        int color = font.color().getRGB();

        boolean unicode = font.unicode();
        // The current unicode setting is saved first so that it can be put back after drawing. The
        // setting is changed only when the font asks for unicode.
        boolean originalUnicode = minecraft().m_91390_();
        if(unicode) {
            minecraft().m_91336_(true);
        }
        graphics.drawString(font.typeface(), text, xText, yText, color, font.shadow());
        stack.m_85849_();
        if(unicode) {
            minecraft().m_91336_(originalUnicode);
        }
    }

    public static void nineslice(WidgetRenderState<? extends StatefulWidget<?>> state, NineSlice ns, Color color) {
        nineslice(state.graphics(), ns, state.position().xF(), state.position().yF(), state.position().zF(), state.size().xF(), state.size().yF(), color);
    }

    /**
     * Draws nine pieces, column by column. The four corners keep their source size of pieceSize,
     * the edge pieces stretch along one axis and the centre stretches along both to fill w by h.
     */
    public static void nineslice(GuiGraphics graphics, NineSlice ns, float x, float y, float z, float w, float h, Color color) {
        // The colour is turned into 0–1 floats because drawImageQuadUV takes float channels.
        float red = (color.getRed() / 255F);
        float green = (color.getGreen() / 255F);
        float blue = (color.getBlue() / 255F);
        float alpha = (color.getAlpha() / 255F);
        float dx = 0;
        float dy = 0;
        // The middle column and row get whatever is left after two corner pieces. For example, w
        // 50 with pieceSize 8 gives cw 34, so the columns start at dx 0, 8 and 42.
        float cw = w - ns.pieceSize() * 2;
        float ch = h - ns.pieceSize() * 2;
        for(int xslice = 0; xslice < 3; xslice++) {
            for(int yslice = 0; yslice < 3; yslice++) {
                // The source region always steps by pieceSize from the slice's x and y on the
                // texture, so each piece reads a pieceSize square. Only the target size changes,
                // to cw or ch, for the middle slice.
                ScreenHelper.drawImageQuadUV(ns.texture(), graphics, x + dx, y + dy, xslice == 1 ? cw : ns.pieceSize(), yslice == 1 ? ch : ns.pieceSize(), ns.x() + ((float) ns.pieceSize() * xslice), ns.y() + ((float) ns.pieceSize() * yslice), ns.pieceSize(), ns.pieceSize(), red, green, blue, alpha, z);
                dy += yslice == 1 ? ch : ns.pieceSize();
            }
            dx += xslice == 1 ? cw : ns.pieceSize();
            // dy goes back to 0 for each new column, because the inner loop has moved it down
            // through all three rows.
            dy = 0;
        }
    }

    public static void rect(WidgetRenderState<? extends StatefulWidget<?>> state, Color color) {
        rect(state.graphics(), state.position(), state.size(), color);
    }

    public static void rect(GuiGraphics guiGraphics, ScreenVector position, ScreenVector size, Color color) {
        rect(guiGraphics, position.m_7096_(), position.m_7098_(), position.m_7094_(), size.m_7096_(), size.m_7098_(), color);
    }

    /**
     * Draws one flat, unrounded quad with alpha blending. The coordinates are narrowed from double
     * to float before any vertex is built.
     */
    public static void rect(GuiGraphics graphics, double xd, double yd, double zd, double wd, double hd, Color color) {
        float x = (float) xd;
        float y = (float) yd;
        float z = (float) zd;
        float w = (float) wd;
        float h = (float) hd;
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // The pose comes from the graphics' current matrix, so any translation or scale already
        // applied to the stack moves the rectangle too.
        Matrix4f pose = graphics.m_280168_().m_85850_().m_252922_();
        // Vertices go top-left, bottom-left, bottom-right, top-right, with colour given as 0–255
        // ints rather than the 0–1 floats used elsewhere.
        bufferbuilder.m_252986_(pose, x, y, z).m_6122_(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()).m_5752_();
        bufferbuilder.m_252986_(pose, x, y + h, z).m_6122_(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()).m_5752_();
        bufferbuilder.m_252986_(pose, x + w, y + h, z).m_6122_(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()).m_5752_();
        bufferbuilder.m_252986_(pose, x + w, y, z).m_6122_(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()).m_5752_();
        tesselator.m_85914_();
    }

    public static void circle(WidgetRenderState<? extends StatefulWidget<?>> state, int smoothness, Color color) {
        circle(state.graphics(), state.position(), state.size(), smoothness, color);
    }

    public static void circle(GuiGraphics graphics, ScreenVector position, ScreenVector size, int smoothness, Color color) {
        circle(graphics, position.m_7096_(), position.m_7098_(), position.m_7094_(), size.max(), smoothness, color);
    }

    /**
     * The same size is passed as width and height, and half of it as roundness.
     */
    public static void circle(GuiGraphics graphics, double x, double y, double z, double size, int smoothness, Color color) {
        // With roundness equal to half the size, the edge strips and the centre quad shrink to
        // zero length. Only the four quarter fans are left, and together they form a disc.
        smoothrect(graphics, x, y, z, size, size, size / 2, smoothness, color);
    }

    public static void smoothrect(WidgetRenderState<? extends StatefulWidget<?>> state, double roundness, int smoothness, Color color) {
        smoothrect(state.graphics(), state.position(), state.size(), roundness, smoothness, color);
    }

    public static void smoothrect(GuiGraphics graphics, ScreenVector position, ScreenVector size, double roundness, int smoothness, Color color) {
        smoothrect(graphics, position.m_7096_(), position.m_7098_(), position.m_7094_(), size.m_7096_(), size.m_7098_(), roundness, smoothness, color);
    }

    /**
     * Builds a rounded rectangle from four edge strips, each with a quarter-circle fan at its
     * start, plus a centre quad. The whole shape is drawn twice.
     */
    public static void smoothrect(GuiGraphics graphics, double x, double y, double z, double width, double height, double roundness, int smoothness, Color color) {
        PoseStack stack = graphics.m_280168_();
        ScreenHelper.prepareSmoothDrawing(stack);
        float red = (color.getRed() / 255F);
        float green = (color.getGreen() / 255F);
        float blue = (color.getBlue() / 255F);
        float alpha = (color.getAlpha() / 255F);
        // diff corrects the corner origins, which are moved using height on even corners. It is
        // only non-zero for rectangles that are not square.
        double diff = width - height;
        // theta is the angle step per fan segment. With smoothness 4 it is π/8, giving five arc
        // points from 0 to π/2.
        double theta = Math.PI / 2 / smoothness;
        // From here on, every vertex is built relative to the rectangle's own top-left corner. The
        // centre quad below, for example, starts at roundness, not at x.
        stack.m_85837_(x, y, z);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();
        for(int pass = 1; pass <= 2; pass++) {
            // Color.WHITE is compared by reference, so only that constant switches the second pass
            // to saturating additive blending. An equal Color built with new keeps normal alpha
            // blending on both passes.
            if(pass == 2 && color == Color.WHITE) {
                RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA_SATURATE, GlStateManager.DestFactor.ONE);
            } else {
                RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            }
            // Corner c is reached by c quarter turns, the 90 passed to fromOld. Each turn first
            // moves the origin along the current edge, so the origin walks the corners clockwise
            // from the top-left and the local x axis runs along that corner's edge. For c 2, for
            // example, the moves reach (height, 0), then (height, height), then, after the diff
            // shift, (width, height).
            for(int c = 0; c < 4; c++) {
                boolean evenCorner = c % 2 == 0;
                stack.m_85836_();
                for(int t = 0; t < c; t++) {
                    stack.m_85837_(!evenCorner ? width : height, 0, 0);
                    if(t == 1) {
                        stack.m_85837_(0, -diff, 0);
                    } else if(t == 2) {
                        stack.m_85837_(diff, diff, 0);
                    }
                    stack.m_252781_(QuaternionHelper.fromOld(0, 0, 90, true));
                }
                Matrix4f pose = stack.m_85850_().m_252922_();
                bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
                bufferbuilder.m_252986_(pose, (float) roundness, 0, 0).m_85950_(red, green, blue, alpha).m_5752_();
                bufferbuilder.m_252986_(pose, (float) roundness, (float) roundness, 0).m_85950_(red, green, blue, alpha).m_5752_();
                // Even corners lie on the top and bottom edges and so use width for the strip
                // length. Odd corners lie on the left and right edges and use height.
                bufferbuilder.m_252986_(pose, (float) ((evenCorner ? width : height) - roundness), (float) roundness, 0).m_85950_(red, green, blue, alpha).m_5752_();
                bufferbuilder.m_252986_(pose, (float) ((evenCorner ? width : height) - roundness), 0, 0).m_85950_(red, green, blue, alpha).m_5752_();
                tesselator.m_85914_();
                // The fan's centre is at (roundness, roundness). Its arc starts at i 0, at
                // (roundness, 0), and ends at (0, roundness). With roundness 5 and smoothness 2,
                // the middle point is about (1.46, 1.46), so the arc bulges toward the corner.
                bufferbuilder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);
                bufferbuilder.m_252986_(pose, (float) roundness, (float) roundness, 0).m_85950_(red, green, blue, alpha).m_5752_();
                for(int i = 0; i <= smoothness; i++) {
                    double x1 = (-Math.sin(theta * i)) * roundness;
                    double y1 = (-Math.cos(theta * i)) * roundness;
                    bufferbuilder.m_252986_(pose, (float) (x1 + roundness), (float) (y1 + roundness), 0).m_85950_(red, green, blue, alpha).m_5752_();
                }
                tesselator.m_85914_();
                stack.m_85849_();
            }
            // This pose is read after each corner's stack changes have been undone, so the centre
            // quad is laid out unrotated. It fills from (roundness, roundness) to (width −
            // roundness, height − roundness).
            Matrix4f pose = stack.m_85850_().m_252922_();
            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
            bufferbuilder.m_252986_(pose, (float) roundness, (float) roundness, 0).m_85950_(red, green, blue, alpha).m_5752_();
            bufferbuilder.m_252986_(pose, (float) (width - roundness), (float) roundness, 0).m_85950_(red, green, blue, alpha).m_5752_();
            bufferbuilder.m_252986_(pose, (float) (width - roundness), (float) (height - roundness), 0).m_85950_(red, green, blue, alpha).m_5752_();
            bufferbuilder.m_252986_(pose, (float) roundness, (float) (height - roundness), 0).m_85950_(red, green, blue, alpha).m_5752_();
            tesselator.m_85914_();
        }
        ScreenHelper.endSmoothDrawing(stack);
    }

    /**
     * Draws a fixed-size ribbon whose offsets are hard-coded, spanning x 9 to 91 and y 4.5 to 20
     * from startX and yOffset. The end triangles go first, then the quads, then the fold triangles
     * on top, all at z 0.
     */
    public static void ribbon(GuiGraphics graphics, float startX, float yOffset, Color darkColor, Color midColor, Color straightnessColor) {
        drawTriangles(graphics, c -> {
            c.triangle(startX + 9, yOffset + 8, startX + 15, yOffset + 14, 0, darkColor);
            c.triangle(startX + 15, yOffset + 14, startX + 9, yOffset + 20, 0, darkColor, true);
            c.triangle(startX + 85, yOffset + 14, startX + 91, yOffset + 8, 0, darkColor, true);
            c.triangle(startX + 91, yOffset + 20, startX + 85, yOffset + 14, 0, darkColor);
        });
        drawQuads(graphics, c -> {
            c.quad(startX + 30, yOffset + 8, startX + 15, yOffset + 20, 0, darkColor);
            c.quad(startX + 85, yOffset + 8, startX + 70, yOffset + 20, 0, darkColor);
            c.quad(startX + 77.5F, yOffset + 4.5F, startX + 22.5F, yOffset + 16.5F, 0, midColor);
        });
        drawTriangles(graphics, c -> {
            c.triangle(startX + 22.5F, yOffset + 16.5F, startX + 30, yOffset + 20, 0, straightnessColor);
            c.triangle(startX + 70, yOffset + 20, startX + 77.5F, yOffset + 16.5F, 0, straightnessColor, true);
        });
    }

    /**
     * Draws a bar with a V-shaped notch cut into each end. The outline layer is drawn first,
     * widened by outline on both sides, and the base layer is drawn over it. For example, with
     * posX 0, width 100, acuteness 10 and outline 2, the outline quad spans 8 to 92 and the base
     * quad spans 10 to 90.
     */
    public static void barRibbon(GuiGraphics graphics, float posX, float posY, float width, float height, float outline, float acuteness, Color base, Color outlineColor) {
        float ymid = height * 0.5F;
        drawQuads(graphics, c -> {
            c.quad(posX + acuteness - outline, posY, posX + width - acuteness + outline, posY + height, 0, outlineColor, true);
            c.quad(posX + acuteness, posY, posX + width - acuteness, posY + height, 0, base, true);
        });
        drawTriangles(graphics, c -> {
            // Each end is made of two triangles that meet at mid-height. They leave a notch whose
            // tip sits acuteness in from the end, at posY + ymid, and fill the rest of the way to
            // the quad.
            c.triangle(posX - outline, posY, posX + acuteness - outline, posY + ymid, 0, outlineColor);
            c.triangle(posX + acuteness - outline, posY + ymid, posX - outline, posY + height, 0, outlineColor, true);
            c.triangle(posX + width - acuteness + outline, posY + ymid, posX + width + outline, posY, 0, outlineColor, true);
            c.triangle(posX + width + outline, posY + height, posX + width - acuteness + outline, posY + ymid, 0, outlineColor);
            c.triangle(posX, posY, posX + acuteness, posY + ymid, 0, base);
            c.triangle(posX + acuteness, posY + ymid, posX, posY + height, 0, base, true);
            c.triangle(posX + width - acuteness, posY + ymid, posX + width, posY, 0, base, true);
            c.triangle(posX + width, posY + height, posX + width - acuteness, posY + ymid, 0, base);
        });
    }

    public static void drawQuads(GuiGraphics graphics, Consumer<PrimitiveDrawingContext> drawing) {
        draw(graphics, RenderType.m_285907_(), drawing);
    }

    public static void drawTriangles(GuiGraphics graphics, Consumer<PrimitiveDrawingContext> drawing) {
        draw(graphics, PixelmonRendering.guiTriangles(false), drawing);
    }

    public static void drawTrianglesFXAA(GuiGraphics graphics, Consumer<PrimitiveDrawingContext> drawing) {
        draw(graphics, PixelmonRendering.guiTriangles(true), drawing);
    }

    public static void drawLines(GuiGraphics graphics, Consumer<PrimitiveDrawingContext> drawing) {
        // drawLines uses the same render type as drawQuads, because line builds its thickness as a
        // quad and needs QUADS mode.
        draw(graphics, RenderType.m_285907_(), drawing);
    }

    /**
     * finish runs only after the consumer returns normally. A context is never reused, since a new
     * one is made for each call.
     */
    public static void draw(GuiGraphics graphics, RenderType renderType, Consumer<PrimitiveDrawingContext> drawing) {
        PrimitiveDrawingContext context = new PrimitiveDrawingContext(graphics, renderType);
        drawing.accept(context);
        context.finish();
    }

    private static Minecraft minecraft() {
        return Minecraft.m_91087_();
    }

    /**
     * Gathers vertices for a single RenderType. The buffer is fetched from the graphics' buffer
     * source once, in the constructor, and every primitive appends to it until finish is called.
     */
    public static class PrimitiveDrawingContext {
        private final GuiGraphics graphics;
        private final RenderType renderType;
        private final MultiBufferSource.BufferSource bufferSource;
        private final VertexConsumer buffer;

        private PrimitiveDrawingContext(GuiGraphics graphics, RenderType renderType) {
            this.graphics = graphics;
            this.renderType = renderType;
            this.bufferSource = graphics.m_280091_();
            this.buffer = bufferSource.m_6299_(renderType);
        }

        public void quad(float x1, float y1, float x2, float y2, float z, Color color) {
            quad(x1, y1, x2, y2, z, color, false);
        }

        public void quad(float x1, float y1, float x2, float y2, float z, IntUnaryOperator vertexColor) {
            quad(x1, y1, x2, y2, z, vertexColor, false);
        }

        public void quad(float x1, float y1, float x2, float y2, float z, Color color, boolean flip) {
            quad(x1, y1, x2, y2, z, vertex -> color.getRGB(), flip);
        }

        /**
         * The hover test uses strict comparisons, so the pointer counts as inside only when it is
         * strictly between x1 and x2 and between y1 and y2. It can only match when x1 < x2 and y1
         * < y2, and a pointer exactly on an edge gets the normal colour.
         */
        public void quadWithHoverColor(WidgetRenderState<?> state, float x1, float y1, float x2, float y2, float z, Color color, Color hover, boolean flip) {
            if(state.mouseX() > x1 && state.mouseY() > y1 && state.mouseX() < x2 && state.mouseY() < y2) {
                quad(x1, y1, x2, y2, z, hover, flip);
            } else {
                quad(x1, y1, x2, y2, z, color, flip);
            }
        }

        /**
         * By default the vertices go (x1,y1), (x2,y1), (x2,y2), (x1,y2). flip swaps the second and
         * fourth, which reverses the winding. vertexColor receives the vertex index 0–3, so it can
         * return a different packed ARGB colour per corner, for example for a gradient.
         */
        public void quad(float x1, float y1, float x2, float y2, float z, IntUnaryOperator vertexColor, boolean flip) {
            if(renderType.m_173186_() != VertexFormat.Mode.QUADS) {
                throw new IllegalStateException("Quads require VertexFormat.Mode.QUADS");
            }
            Matrix4f pose = graphics.m_280168_().m_85850_().m_252922_();
            buffer.m_252986_(pose, x1, y1, z).m_193479_(vertexColor.applyAsInt(0)).m_5752_();
            buffer.m_252986_(pose, flip ? x1 : x2, flip ? y2 : y1, z).m_193479_(vertexColor.applyAsInt(1)).m_5752_();
            buffer.m_252986_(pose, x2, y2, z).m_193479_(vertexColor.applyAsInt(2)).m_5752_();
            buffer.m_252986_(pose, flip ? x2 : x1, flip ? y1 : y2, z).m_193479_(vertexColor.applyAsInt(3)).m_5752_();
        }

        public void triangle(float x1, float y1, float x2, float y2, float z, Color color) {
            triangle(x1, y1, x2, y2, z, color, false);
        }

        public void triangle(float x1, float y1, float x2, float y2, float z, IntUnaryOperator vertexColor) {
            triangle(x1, y1, x2, y2, z, vertexColor, false);
        }

        public void triangle(float x1, float y1, float x2, float y2, float z, Color color, boolean flip) {
            triangle(x1, y1, x2, y2, z, vertex -> color.getRGB(), flip);
        }

        /**
         * Draws a right triangle whose hypotenuse runs between the two given points. The third
         * vertex is (x2,y1), or (x1,y2) when flip is set, so the right angle lies on the opposite
         * side.
         */
        public void triangle(float x1, float y1, float x2, float y2, float z, IntUnaryOperator vertexColor, boolean flip) {
            if(renderType.m_173186_() != VertexFormat.Mode.TRIANGLES) {
                throw new IllegalStateException("Triangles require VertexFormat.Mode.TRIANGLES");
            }
            Matrix4f pose = graphics.m_280168_().m_85850_().m_252922_();
            buffer.m_252986_(pose, x1, y1, z).m_193479_(vertexColor.applyAsInt(0)).m_5752_();
            buffer.m_252986_(pose, x2, y2, z).m_193479_(vertexColor.applyAsInt(1)).m_5752_();
            buffer.m_252986_(pose, flip ? x1 : x2, flip ? y2 : y1, z).m_193479_(vertexColor.applyAsInt(2)).m_5752_();
        }

        /**
         * Draws a star from two triangles per spike, both built from the centre. Tips at radius
         * sit at even multiples of angle, and notches at radius2 sit at odd multiples.
         */
        public void star(float posX, float posY, float z, float radius, float radius2, int points, IntBinaryOperator vertexColor) {
            if(renderType.m_173186_() != VertexFormat.Mode.TRIANGLES) {
                throw new IllegalStateException("Stars require VertexFormat.Mode.TRIANGLES");
            }
            Matrix4f pose = graphics.m_280168_().m_85850_().m_252922_();
            // For 5 points, angle is π/5. The loop then takes i = 1, 3, 5, 7 and 9, producing ten
            // triangles.
            float angle = (float) Math.PI * 2F / (float) (points * 2);
            for(int i = 1; i < points * 2 + 1; i += 2) {
                float x1 = posX + radius * Mth.m_14031_(angle * (i - 1));
                float y1 = posY + radius * Mth.m_14089_(angle * (i - 1));
                float x2 = posX + radius * Mth.m_14031_(angle * (i + 1));
                float y2 = posY + radius * Mth.m_14089_(angle * (i + 1));
                float x3 = posX + radius2 * Mth.m_14031_(angle * i);
                float y3 = posY + radius2 * Mth.m_14089_(angle * i);
                // vertexColor receives the angle index and a role: 0 for the centre, 1 for a tip
                // at radius and 2 for a notch at radius2.
                buffer.m_252986_(pose, posX, posY, z).m_193479_(vertexColor.applyAsInt(i, 0)).m_5752_();
                buffer.m_252986_(pose, x1, y1, z).m_193479_(vertexColor.applyAsInt(i - 1, 1)).m_5752_();
                buffer.m_252986_(pose, x3, y3, z).m_193479_(vertexColor.applyAsInt(i, 2)).m_5752_();

                buffer.m_252986_(pose, posX, posY, z).m_193479_(vertexColor.applyAsInt(i, 0)).m_5752_();
                buffer.m_252986_(pose, x3, y3, z).m_193479_(vertexColor.applyAsInt(i, 2)).m_5752_();
                buffer.m_252986_(pose, x2, y2, z).m_193479_(vertexColor.applyAsInt(i + 1, 1)).m_5752_();
            }
        }

        public void line(float x1, float y1, float x2, float y2, float z, Color color) {
            line(x1, y1, x2, y2, z, vertex -> color.getRGB());
        }

        /**
         * Draws a line one unit thick, on one side of the segment, as a quad. The quad is laid out
         * along the local x axis and then moved and rotated into place.
         */
        public void line(float x1, float y1, float x2, float y2, float z, IntUnaryOperator vertexColor) {
            if(renderType.m_173186_() != VertexFormat.Mode.QUADS) {
                throw new IllegalStateException("Lines require VertexFormat.Mode.QUADS");
            }
            float x = x2 - x1;
            float y = y2 - y1;
            // r is the segment length, taken from the squared length. For (0,0) to (3,4), r is 5
            // and theta is about 53.13°.
            float r = Mth.m_14116_(x * x + y * y);
            double theta = Math.atan2(y, x);
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(x1, y1, z);
            // atan2 gives radians, while fromEuler is passed the angle after multiplying by 180/π.
            graphics.m_280168_().m_252781_(QuaternionHelper.fromEuler((float) (theta * (180.0D / (float) Math.PI)), 0, 0, 1));
            // The pose is read after the translate and rotate, so the quad's units below are along
            // and across the line.
            Matrix4f pose = graphics.m_280168_().m_85850_().m_252922_();
            // Colour index 0 is used at the start of the line and index 1 at its end, so
            // vertexColor can fade along the line.
            buffer.m_252986_(pose, 0, 0, 0).m_193479_(vertexColor.applyAsInt(0)).m_5752_();
            buffer.m_252986_(pose, r, 0, 0).m_193479_(vertexColor.applyAsInt(1)).m_5752_();
            buffer.m_252986_(pose, r, 1, 0).m_193479_(vertexColor.applyAsInt(1)).m_5752_();
            buffer.m_252986_(pose, 0, 1, 0).m_193479_(vertexColor.applyAsInt(0)).m_5752_();
            graphics.m_280168_().m_85849_();
        }

        /**
         * Called only by draw, after the caller's consumer has added all its primitives.
         */
        private void finish() {
            bufferSource.m_109911_();
        }
    }
}
