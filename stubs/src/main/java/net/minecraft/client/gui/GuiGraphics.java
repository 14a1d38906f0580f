// Stand-in for Minecraft's client GuiGraphics: plain (keeps the pose stack and scissor stack; every draw call does nothing;
// text draws end, as in the game, in the two drawString(Font, ..., float, float, int, boolean) and return the end x).
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose;
    private final MultiBufferSource.BufferSource bufferSource;
    private final Deque<ScreenRectangle> scissorStack = new ArrayDeque<>();

    public GuiGraphics(Minecraft minecraft, PoseStack pose, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.pose = pose;
        this.bufferSource = bufferSource;
    }

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this(minecraft, new PoseStack(), bufferSource);
    }

    public int m_280206_() {
        return this.minecraft.m_91268_().m_85446_();
    }

    public PoseStack m_280168_() {
        return this.pose;
    }

    public MultiBufferSource.BufferSource m_280091_() {
        return this.bufferSource;
    }

    public void m_280262_() {
    }

    public void m_280656_(int minX, int maxX, int y, int color) {
    }

    public void m_280315_(int x, int minY, int maxY, int color) {
    }

    public void m_280588_(int minX, int minY, int maxX, int maxY) {
        // Records the rectangle as given, without intersecting it with the one on top of the stack
        // and without setting a GL scissor, both of which the game does.
        this.scissorStack.push(new ScreenRectangle(minX, minY, maxX - minX, maxY - minY));
    }

    public void m_280618_() {
        // Popping an empty stack is silently ignored here, whereas the game's scissor stack throws
        // on underflow.
        if (!this.scissorStack.isEmpty()) {
            this.scissorStack.pop();
        }
    }

    public void m_280246_(float red, float green, float blue, float alpha) {
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void m_285944_(RenderType renderType, int minX, int minY, int maxX, int maxY, int color) {
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        this.m_280648_(font, text.m_7532_(), x - font.m_92852_(text) / 2, y, color);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        this.m_280488_(font, text, x - font.m_92895_(text) / 2, y, color);
    }

    public int m_280488_(Font font, @Nullable String text, int x, int y, int color) {
        return this.m_280056_(font, text, x, y, color, true);
    }

    public int m_280056_(Font font, @Nullable String text, int x, int y, int color, boolean dropShadow) {
        return this.drawString(font, text, (float) x, (float) y, color, dropShadow);
    }

    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) {
        return this.m_280649_(font, text, x, y, color, true);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return this.drawString(font, text, (float) x, (float) y, color, dropShadow);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return this.m_280614_(font, text, x, y, color, true);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return this.m_280649_(font, text.m_7532_(), x, y, color, dropShadow);
    }

    public void m_292816_(ResourceLocation sprite, int x, int y, int width, int height) {
    }

    public void m_280218_(ResourceLocation atlasLocation, int x, int y, int uOffset, int vOffset, int uWidth, int vHeight) {
    }

    public void m_280163_(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
    }

    public void m_280411_(ResourceLocation atlasLocation, int x, int y, int width, int height, float uOffset, float vOffset, int uWidth, int vHeight, int textureWidth, int textureHeight) {
    }

    public void m_280480_(ItemStack stack, int x, int y) {
    }

    public void m_280256_(ItemStack stack, int x, int y, int seed) {
    }

    public void m_280203_(ItemStack stack, int x, int y) {
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
    }

    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
    }

    public int drawString(Font font, @Nullable String text, float x, float y, int color, boolean dropShadow) {
        // The width comes from the stub font's 6 px per char; for example x 10 with "abc" and a
        // shadow returns 10 + 18 + 1 = 29, and null returns 0.
        return text == null ? 0 : (int) x + font.m_92895_(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, FormattedCharSequence text, float x, float y, int color, boolean dropShadow) {
        return (int) x + font.m_92724_(text) + (dropShadow ? 1 : 0);
    }
}
