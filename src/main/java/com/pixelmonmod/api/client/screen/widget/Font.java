package com.pixelmonmod.api.client.screen.widget;

import com.pixelmonmod.api.client.screen.util.Alignment;

import java.awt.Color;

import net.minecraft.client.resources.language.I18n;

/**
 * <h1>{@link Font}</h1><h3>Simplifies handling Font rendering in a {@link StatefulWidget} state based manner.</h3>
 * A single shared instance is used during render to transmit the needed data between {@link StatefulWidget}
 * instances. All of the backing data is replaced on every call to {@link #of}. Everything should be calculated before
 * passing it into this font instance.
 *
 * @see StatefulWidget
 * @see Alignment
 */
public class Font<W extends StatefulWidget<W>> {
    /**
     * Only one instance exists, so a Font returned by of() is overwritten by the next call; read
     * its values before any other widget builds a font.
     */
    @SuppressWarnings("rawtypes")
    private static final Font<? extends StatefulWidget> INSTANCE = new Font();
    private WidgetRenderState<? extends StatefulWidget<?>> widgetRenderState;
    private String text;
    private Alignment alignment;
    private Color color;
    private net.minecraft.client.gui.Font typeface;
    private float size;
    private boolean shadow;
    private boolean unicode;
    private boolean translate;

    @SuppressWarnings("unchecked")
    public static <U extends StatefulWidget<U>> Font<U> of(WidgetRenderState<U> widgetRenderState, String text, Alignment alignment,
                                                           Color color, net.minecraft.client.gui.Font typeface, double size, boolean shadow,
                                                           boolean unicode, boolean translate) {
        // Every field is reassigned on each call, so nothing from a previous widget's font carries
        // over.
        INSTANCE.widgetRenderState = widgetRenderState;
        INSTANCE.text = text;
        INSTANCE.alignment = alignment;
        INSTANCE.color = color;
        INSTANCE.typeface = typeface;
        // The size is narrowed from double to float here; callers pass double but the renderer
        // reads float.
        INSTANCE.size = (float) size;
        INSTANCE.shadow = shadow;
        INSTANCE.unicode = unicode;
        INSTANCE.translate = translate;
        return (Font<U>)INSTANCE;
    }

    private Font() {}

    @SuppressWarnings("unchecked")
    public WidgetRenderState<W> widgetRenderState() {
        return (WidgetRenderState<W>)this.widgetRenderState;
    }

    public String text() {
        // The translation happens on each read, so the stored text is the key when translate is
        // set and is returned as is otherwise.
        return this.translate ? I18n.m_118938_(this.text) : this.text;
    }

    public Alignment alignment() {
        return this.alignment;
    }

    public Color color() {
        return this.color;
    }

    public net.minecraft.client.gui.Font typeface() {
        return this.typeface;
    }

    public float size() {
        return this.size;
    }

    public boolean shadow() {
        return this.shadow;
    }

    public boolean unicode() {
        return this.unicode;
    }

    public boolean translate() {
        return this.translate;
    }
}
