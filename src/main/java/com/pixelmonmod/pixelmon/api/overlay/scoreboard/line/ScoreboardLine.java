/*
 * One row of a board: layout values, background settings and an ordered list of entries, set
 * through chained setters that return the line. encode writes the fixed fields, an optional colour
 * and then the entries, each led by its name. decode reads them back in the same order and uses
 * ScoreboardFactory.REGISTERED_ENTRIES to create each entry.
 */
package com.pixelmonmod.pixelmon.api.overlay.scoreboard.line;

import com.google.common.collect.Lists;

import com.pixelmonmod.pixelmon.api.overlay.scoreboard.ScoreboardFactory;

import java.awt.Color;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class ScoreboardLine {

    private boolean title;
    private float height, width;
    /**
     * Position of the line on the board, set by Scoreboard.newLine to the list size at creation.
     */
    private int line;

    private List<ScoreboardEntry> entries = Lists.newArrayList();

    private boolean hideBackground;
    private Color backgroundColor;
    private boolean wrapWidth = false;
    /**
     * The entries list is kept as given, so later entry() and clearEntries() calls change the
     * caller's list.
     */
    public ScoreboardLine(boolean isTitle, float height, float width, int line, List<ScoreboardEntry> entries, boolean hideBackground,
            Color color) {
        this.title = isTitle;
        this.height = height;
        this.width = width;
        this.line = line;
        this.entries = entries;
        this.hideBackground = hideBackground;
        this.backgroundColor = color;
    }

    public ScoreboardLine() {
    }

    public boolean isTitle() {
        return title;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    public int getLine() {
        return line;
    }

    public List<ScoreboardEntry> getEntries() {
        return entries;
    }

    public boolean isHideBackground() {
        return hideBackground;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public ScoreboardLine title() {
        return title(true);
    }

    public boolean isWrapWidth() {
        return this.wrapWidth;
    }

    public ScoreboardLine title(boolean title) {
        this.title = title;
        return this;
    }

    public ScoreboardLine width(float width) {
        this.width = width;
        return this;
    }
    
    public ScoreboardLine height(float height) {
        this.height = height;
        return this;
    }
    
    public ScoreboardLine line(int line) {
        this.line = line;
        return this;
    }

    public ScoreboardLine hideBackground() {
        this.hideBackground = true;
        return this;
    }

    public ScoreboardLine showBackground() {
        this.hideBackground = false;
        return this;
    }

    public ScoreboardLine backgroundColor(Color color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * Adds to the end in argument order; calling it with no arguments changes nothing.
     */
    public ScoreboardLine entry(ScoreboardEntry... entry) {
        this.entries.addAll(Lists.newArrayList(entry));
        return this;
    }

    public ScoreboardLine clearEntries() {
        this.entries.clear();
        return this;
    }

    public ScoreboardLine wrapWidth(boolean wrapWidth) {
        this.wrapWidth = wrapWidth;
        return this;
    }
    
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.title);
        buffer.writeFloat(this.height);
        buffer.writeFloat(this.width);
        buffer.writeInt(this.line);

        buffer.writeBoolean(this.hideBackground);
        buffer.writeBoolean(this.wrapWidth);
        // A flag precedes the colour, so a null colour is sent as just false.
        buffer.writeBoolean(this.backgroundColor != null);

        if(this.backgroundColor != null) {
            buffer.writeInt(this.backgroundColor.getRGB());
        }

        buffer.writeInt(this.entries.size());
        for (ScoreboardEntry entry : this.entries) {
            entry.encode(buffer);
        }
    }

    public void decode(FriendlyByteBuf buffer) {
        this.title = buffer.readBoolean();
        this.height = buffer.readFloat();
        this.width = buffer.readFloat();
        this.line = buffer.readInt();

        this.hideBackground = buffer.readBoolean();
        this.wrapWidth = buffer.readBoolean();

        if(buffer.readBoolean()) {
            // new Color(int) treats the value as opaque, so alpha from getRGB is dropped: a colour
            // with alpha 128 arrives with alpha 255. With the flag false, the current colour is
            // left as it is.
            this.backgroundColor = new Color(buffer.readInt());
        }

        // Entries are appended to any already present, so decode expects a fresh line.
        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            // Each entry starts with the name it is registered under, which picks its kind.
            ScoreboardEntry entry = ScoreboardFactory.REGISTERED_ENTRIES.get(buffer.m_130277_().toLowerCase(Locale.ROOT)).get();
            // The lookup already consumed the name, so each entry's decode reads just its own
            // fields. A name with no supplier makes the lookup return null, and the get call then
            // throws NullPointerException.
            entry.decode(buffer);
            this.entries.add(entry);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void render() {

    }
}
