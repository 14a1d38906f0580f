/*
 * Describes a textured quad widget that is set up through chained setters and drawn by render on
 * each call. The texture is fixed at creation, while the UV rectangle, tint color and draw mode
 * can change at any time and are read on the next render. render takes position and size from the
 * widget render state and passes everything to one of two ScreenHelper draw methods, chosen by the
 * draw mode.
 */
package com.pixelmonmod.api.client.screen.widget.misc;

import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.awt.Color;

import net.minecraft.resources.ResourceLocation;

public class Image extends StatefulWidget<Image>
{
    
    private final ResourceLocation texture;
    /**
     * UV start and end pairs, defaulting to 0,0 and 1,1; both arrays are final and are overwritten
     * in place by uv.
     */
    private final float[] uvs = new float[] { 0, 0 };
    private final float[] uve = new float[] { 1, 1 };
    private Color color;
    private DrawMode uvDrawMode = DrawMode.UV_START_END;
    
    protected Image(ResourceLocation texture)
    {
        this.texture = texture;
        color = Color.WHITE;
    }

    public static Image create(String texture) {
        return create(ResourceLocationHelper.ofTexture(texture));
    }

    public static Image create(ResourceLocation texture)
    {
        return new Image(texture);
    }
    
    /**
     * Converts pixel coordinates to fractions of a square texture of the given size, and the float
     * divisor avoids integer division; for example, size 256 and us 32 give 0.125.
     */
    public Image uv(int size, int us, int vs, int ue, int ve)
    {
        float fsize = size;
        return uv(us / fsize, vs / fsize, ue / fsize, ve / fsize);
    }
    
    public Image uv(float us, float vs, float ue, float ve)
    {
        uvs[0] = us;
        uvs[1] = vs;
        uve[0] = ue;
        uve[1] = ve;
        return this;
    }

    /**
     * java.awt.Color throws IllegalArgumentException for components outside 0 to 1 here, or
     * outside 0 to 255 in the int overload.
     */
    public Image color(float r, float g, float b, float a)
    {
        return color(new Color(r, g, b, a));
    }

    public Image color(int r, int g, int b, int a)
    {
        return color(new Color(r, g, b, a));
    }

    public Image color(Color color)
    {
        this.color = color;
        return this;
    }

    public Image uvDrawMode(DrawMode uvDrawMode)
    {
        this.uvDrawMode = uvDrawMode;
        return this;
    }

    @Override
    public void render(WidgetRenderState<Image> state)
    {
        ScreenVector position = state.position();
        ScreenVector size = state.size();
        // Both branches pass the same four UV numbers, and how they are read is up to the chosen
        // helper. This branch converts the tint to floats from 0 to 1, so red 128 becomes about
        // 0.502.
        if (uvDrawMode == DrawMode.UV_START_SIZE) {
            ScreenHelper.drawImageQuadUV(
                texture,
                state.graphics(),
                position.xF(),
                position.yF(),
                size.xF(),
                size.yF(),
                uvs[0],
                uvs[1],
                uve[0],
                uve[1],
                color.getRed() / 255f,
                color.getGreen() / 255f,
                color.getBlue() / 255f,
                color.getAlpha() / 255f,
                position.zF()
            );
        } else {
            ScreenHelper.drawImageQuad(
                texture,
                state.graphics(),
                position.xF(),
                position.yF(),
                size.xF(),
                size.yF(),
                uvs[0],
                uvs[1],
                uve[0],
                uve[1],
                color,
                position.zF()
            );
        }
    }

    public static enum DrawMode {
        UV_START_END,
        UV_START_SIZE,
        ;
    }
    
}
