/*
 * An entry that draws a texture at a fixed size with an optional colour tint, sent in the wire
 * order described below.
 */
package com.pixelmonmod.pixelmon.api.overlay.scoreboard.line.entry;

import com.pixelmonmod.pixelmon.api.overlay.scoreboard.line.ScoreboardEntry;

import java.awt.Color;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Wire order is the kind name "image", resource, width, height, colour flag, then RGB only when
 * the flag is true.
 */
public class ImageEntry implements ScoreboardEntry {

    private ResourceLocation resource;
    private Color color;
    private float width, height;

    public static ImageEntry of(ResourceLocation resource, Color color, float width, float height) {
        return new ImageEntry(resource, color, width, height);
    }

    private ImageEntry(ResourceLocation resource, Color color, float width, float height) {
        this.resource = resource;
        this.color = color;
        this.width = width;
        this.height = height;
    }

    public ImageEntry() {
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_("image");
        buffer.m_130085_(this.resource);
        buffer.writeFloat(this.width);
        buffer.writeFloat(this.height);
        buffer.writeBoolean(this.color != null);
        if(this.color != null) {
            buffer.writeInt(this.color.getRGB());
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // ScoreboardLine consumed the name before this, so reading starts at the resource.
        this.resource = buffer.m_130281_();
        this.width = buffer.readFloat();
        this.height = buffer.readFloat();
        if(buffer.readBoolean()) {
            this.color = new Color(buffer.readInt());
        }
    }

    /**
     * Draws the image at its size (no larger than the entry's space), tinted by the colour.
     */
    @Override
    public void render(GuiGraphics matrix, double maxWidth, double maxHeight, float partialTicks) {
        // The size is capped by the available space and truncated: width 64 with maxWidth 40.5
        // gives 40.
        int w = (int) Math.min(this.width, maxWidth);
        int h = (int) Math.min(this.height, maxHeight);
        // A missing colour means white, which gives components of 1 after the division below.
        Color tint = this.color == null ? Color.WHITE : this.color;
        matrix.m_280246_(tint.getRed() / 255F, tint.getGreen() / 255F, tint.getBlue() / 255F, 1F);
        // The image starts at x 0 and is centred vertically. maxHeight 20 and h 16 give y 2;
        // maxHeight 21 gives (int) 5 / 2 = 2.
        matrix.m_280163_(this.resource, 0, (int) (maxHeight - h) / 2, 0, 0, w, h, w, h);
        // The call is repeated with all ones so the tint applies only to this image.
        matrix.m_280246_(1F, 1F, 1F, 1F);
    }

}
