// Stand-in for Mojang's blaze3d NativeImage: working (an in-memory RGBA pixel grid read from PNG bytes; nothing is uploaded).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage m_85058_(InputStream stream) throws IOException {
        BufferedImage read = ImageIO.read(stream);
        if (read == null) {
            throw new IOException("Could not read image");
        }
        NativeImage image = new NativeImage(read.getWidth(), read.getHeight(), false);
        for (int y = 0; y < image.height; y++) {
            for (int x = 0; x < image.width; x++) {
                int argb = read.getRGB(x, y);
                // Stored as ABGR, like the game keeps its pixels.
                int abgr = (argb & 0xFF00FF00) | ((argb >> 16) & 0xFF) | ((argb & 0xFF) << 16);
                image.pixels[x + y * image.width] = abgr;
            }
        }
        return image;
    }

    public int m_84982_() {
        return this.width;
    }

    public int m_85084_() {
        return this.height;
    }

    /**
     * Unlike the game, which throws IllegalArgumentException for a point outside the image, an x
     * past the width here reads the next row.
     */
    public int m_84985_(int x, int y) {
        return this.pixels[x + y * this.width];
    }

    public void m_84988_(int x, int y, int abgr) {
        this.pixels[x + y * this.width] = abgr;
    }

    @Override
    public void close() {
    }
}
