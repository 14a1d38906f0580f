/*
 * Gathers static helpers that screens call while drawing or handling input. Most overloads only
 * fill in defaults, such as the client's font, a shadow, full opacity or white, and then pass the
 * call to one fuller overload. That overload makes the actual GuiGraphics call. Several
 * parameters, including unicode, zLevel, mc, gender and eggCycles, are accepted but never read, so
 * passing different values changes nothing. Helpers that scale or tint undo their change before
 * returning: scaling is pushed and then popped on the pose stack, and the shader colour is set
 * back to opaque white.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.awt.Color;
import java.awt.Point;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;

/**
 * Drawing and layout helpers shared by the mod's screens: text, images and rectangles are drawn
 * through the GuiGraphics given; the shape and entity helpers draw nothing; the text helpers
 * measure and split text with the client's font; the screen helpers open, close and find things.
 */
public final class ScreenHelper {
    /**
     * The private constructor means the class is never instantiated; everything in it is reached
     * statically.
     */
    private ScreenHelper() {
    }

    /**
     * Reads the font from the running client on each call instead of storing it, so text is always
     * measured and drawn with the client's current font.
     */
    private static Font font() {
        return Minecraft.m_91087_().f_91062_;
    }

    // ---- screens

    /**
     * Closes the open screen and gives the mouse back to the game.
     */
    public static void closeScreen() {
        // A menu's screen (the day care's) closes its menu too, on both sides, as the player's Esc does.
        if (Minecraft.m_91087_().f_91074_ != null && Minecraft.m_91087_().f_91074_.f_36096_ != Minecraft.m_91087_().f_91074_.f_36095_) {
            // Closes the container menu the player has open instead of only clearing the screen,
            // then returns, so the screen is not set to null a second time.
            Minecraft.m_91087_().f_91074_.m_6915_();
            return;
        }
        // When there is no player, or the player's current menu is their own inventory menu,
        // setting the screen to null closes whatever screen is open.
        Minecraft.m_91087_().m_91152_(null);
    }

    public static void enableMinecraftUI() {
        // Sets a static flag shared with PixelmonOverlayScreen, so this call and
        // disableMinecraftUI act on every screen at once and don't depend on which screen calls
        // them.
        PixelmonOverlayScreen.isVisible = true;
    }

    public static void disableMinecraftUI() {
        PixelmonOverlayScreen.isVisible = false;
    }

    /**
     * Tab moves the focus to the next of the boxes (after the last, back to the first).
     */
    public static void switchFocus(int keyCode, EditBox... boxes) {
        // Key code 258 is Tab; any other key leaves the focus unchanged.
        if (keyCode != 258) {
            return;
        }
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i].m_93696_()) {
                boxes[i].m_93692_(false);
                // The modulo wraps focus from the last box back to the first: with three boxes and
                // box 2 focused, (2 + 1) % 3 gives box 0.
                boxes[(i + 1) % boxes.length].m_93692_(true);
                return;
            }
        }
        // If no box had focus, the first one gets it; an empty array falls through and nothing
        // happens.
        if (boxes.length > 0) {
            boxes[0].m_93692_(true);
        }
    }

    /**
     * The sent-out Pokémon with that UUID in the client's level, or null.
     */
    @Nullable
    public static PixelmonEntity getEntity(UUID uuid) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return null;
        }
        // Scans every entity the client level yields, so the cost grows with the number of
        // entities, and returns the first match. uuid must not be null, because equals is called
        // on it.
        for (Entity entity : mc.f_91073_.m_104735_()) {
            if (entity instanceof PixelmonEntity pixelmon && uuid.equals(pixelmon.m_20148_())) {
                return pixelmon;
            }
        }
        return null;
    }

    public static ResourceLocation getPokemonSprite(PixelmonClientData data, Minecraft mc) {
        // Only species, form and palette choose the sprite; the Minecraft argument is not used.
        return getPokemonSprite(data.species, data.form, data.palette);
    }

    public static ResourceLocation getPokemonSprite(Species species, String form, Gender gender, String palette, int eggCycles, Minecraft mc) {
        // Gender, egg cycles and the Minecraft argument are dropped, so an egg gets the same
        // sprite as its hatched form here.
        return getPokemonSprite(species, form, palette);
    }

    /**
     * The sprite of a species in a form and palette; an unknown palette gives the form's default.
     */
    public static ResourceLocation getPokemonSprite(Species species, String form, String palette) {
        // A temporary PokemonBase exists only so that the form and palette can resolve the sprite;
        // it is not kept or returned.
        PokemonBase pokemon = new PokemonBase(species);
        pokemon.setForm(form);
        // A null or empty palette name skips the lookup entirely; otherwise the name is looked up
        // in the form's default gender properties.
        PaletteProperties properties = palette == null || palette.isEmpty() ? null : pokemon.getForm().getDefaultGenderProperties().getPalette(palette);
        // When the lookup gives null, the form's default palette is used, so an unknown name shows
        // the normal colouring instead of failing.
        pokemon.setPalette(properties != null ? properties : pokemon.getForm().getDefaultGenderProperties().getDefaultPalette());
        return pokemon.getSprite();
    }

    // ---- text

    public static int getStringWidth(Component text, boolean unicode) {
        // The unicode flag is ignored; the width always comes from the client's current font.
        return font().m_92852_(text);
    }

    public static int getLongestStringWidth(Collection<String> strings) {
        // Starts at 0, so an empty collection gives a width of 0.
        int longest = 0;
        for (String string : strings) {
            longest = Math.max(longest, font().m_92895_(string));
        }
        return longest;
    }

    /**
     * Breaks text into lines no wider than the width, between words where it can.
     */
    public static List<String> splitString(String text, int width) {
        List<String> lines = Lists.newArrayList();
        // The limit of -1 keeps trailing empty pieces, so "a\n" yields the lines "a" and "", and a
        // blank paragraph still takes up a line.
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                // The first word on a line is taken without a width check, so a single word wider
                // than the limit is kept whole on its own line instead of being cut.
                String candidate = line.length() == 0 ? word : line + " " + word;
                // When adding the word would overflow, the current line is saved and the word
                // starts the next line; consecutive spaces give empty words, which keep their
                // extra spaces.
                if (line.length() > 0 && font().m_92895_(candidate) > width) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
            }
            // The last line of each paragraph is added even when it is empty, so the result never
            // has fewer lines than the text has paragraphs.
            lines.add(line.toString());
        }
        return lines;
    }

    public static void drawInUnicode(Runnable draw) {
        // Only runs the drawing; no font or mode is switched around it.
        draw.run();
    }

    public static void drawInNonUnicode(Runnable draw) {
        draw.run();
    }

    public static int drawString(GuiGraphics graphics, Font font, String text, float x, float y, int color) {
        // Every String and Component overload without a shadow argument ends here or in the
        // Component version below, with shadow on.
        return graphics.drawString(font, text, x, y, color, true);
    }

    public static int drawString(GuiGraphics graphics, Font font, Component text, float x, float y, int color) {
        // The Component is converted to a visual order sequence so that its formatting is drawn.
        return graphics.drawString(font, text.m_7532_(), x, y, color, true);
    }

    public static int drawString(GuiGraphics graphics, Font font, String text, float x, float y, int color, boolean shadow, boolean unicode) {
        // The unicode flag is dropped; only shadow reaches the drawing call.
        return graphics.drawString(font, text, x, y, color, shadow);
    }

    public static int drawString(GuiGraphics graphics, String text, float x, float y, int color) {
        return drawString(graphics, font(), text, x, y, color);
    }

    public static int drawString(GuiGraphics graphics, String text, float x, float y, int color, boolean shadow, boolean unicode) {
        return drawString(graphics, font(), text, x, y, color, shadow, unicode);
    }

    public static int drawString(GuiGraphics graphics, Component text, float x, float y, int color, float zLevel) {
        // zLevel is not read; depth follows only from the pose stack the caller has set.
        return drawString(graphics, font(), text, x, y, color);
    }

    public static int drawString(GuiGraphics graphics, FormattedCharSequence text, float x, float y, int color, float zLevel) {
        return graphics.drawString(font(), text, x, y, color, true);
    }

    public static void drawStringRightAligned(GuiGraphics graphics, String text, float x, float y, int color, boolean shadow) {
        // x is the right edge: text 30 pixels wide drawn at x 100 starts at 70.
        graphics.drawString(font(), text, x - font().m_92895_(text), y, color, shadow);
    }

    public static void drawCenteredString(GuiGraphics graphics, Font font, String text, float x, float y, int color) {
        drawCenteredString(graphics, font, text, x, y, color, true);
    }

    public static void drawCenteredString(GuiGraphics graphics, Font font, String text, float x, float y, int color, boolean shadow) {
        // Half the width is subtracted as a float, so text 41 pixels wide at x 100 starts at 79.5
        // instead of being rounded.
        graphics.drawString(font, text, x - font.m_92895_(text) / 2.0F, y, color, shadow);
    }

    public static void drawCenteredString(GuiGraphics graphics, Font font, Component text, float x, float y, int color, boolean shadow) {
        // The Component overload measures the formatted text, so bold or styled text is still
        // centred on x.
        graphics.drawString(font, text.m_7532_(), x - font.m_92852_(text) / 2.0F, y, color, shadow);
    }

    public static void drawCenteredString(GuiGraphics graphics, String text, float x, float y, int color) {
        drawCenteredString(graphics, font(), text, x, y, color, true);
    }

    public static void drawCenteredString(GuiGraphics graphics, String text, float x, float y, int color, boolean shadow) {
        drawCenteredString(graphics, font(), text, x, y, color, shadow);
    }

    public static void drawCenteredString(GuiGraphics graphics, Component text, float x, float y, int color) {
        drawCenteredString(graphics, font(), text, x, y, color, true);
    }

    public static void drawCenteredString(GuiGraphics graphics, Component text, float x, float y, int color, boolean shadow) {
        drawCenteredString(graphics, font(), text, x, y, color, shadow);
    }

    public static void drawCenteredStringWithoutShadow(GuiGraphics graphics, String text, float x, float y, int color) {
        drawCenteredString(graphics, font(), text, x, y, color, false);
    }

    public static void drawScaledCenteredString(GuiGraphics graphics, String text, float x, float y, int color, float scale) {
        drawScaledCenteredString(graphics, text, x, y, color, scale, true);
    }

    public static void drawScaledCenteredString(GuiGraphics graphics, String text, float x, float y, int color, float scale, boolean shadow) {
        // A plain String is wrapped as a literal Component, without translation, so that one
        // scaled path serves both text types.
        drawScaledCenteredString(graphics, Component.m_237113_(text), x, y, color, scale, shadow);
    }

    /**
     * Centred on (x, y) at the scale: the pose stack is scaled and the position divided by it.
     */
    public static void drawScaledCenteredString(GuiGraphics graphics, Component text, float x, float y, int color, float scale, boolean shadow) {
        // The pose is pushed before scaling and popped at the end, so the scale never leaks into
        // later drawing, even for other text.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        // The position is divided by the scale so the centre lands on the requested screen point:
        // at scale 2, x 100 becomes 50 in scaled space, which shows at 100 again. The text's size
        // is scaled.
        drawCenteredString(graphics, font(), text, x / scale, y / scale, color, shadow);
        graphics.m_280168_().m_85849_();
    }

    /**
     * Draws the lines left-aligned and without shadow, each one font line height below the
     * previous one, starting at y.
     */
    public static void drawSplitString(GuiGraphics graphics, String text, int x, int y, int width, int color) {
        for (String line : splitString(text, width)) {
            graphics.drawString(font(), line, x, y, color, false);
            // The step is the font's line height, so the block's height is the number of lines
            // times that height.
            y += font().f_92710_;
        }
    }

    public static void drawCenteredSplitString(GuiGraphics graphics, String text, float x, float y, int width, int color) {
        for (String line : splitString(text, width)) {
            // Each line is centred on x on its own, so lines of different width stay centred over
            // one another.
            drawCenteredString(graphics, font(), line, x, y, color, false);
            y += font().f_92710_;
        }
    }

    // ---- images and shapes

    /**
     * The part (u1, v1) to (u2, v2) of the texture, as fractions of its size, drawn in the rectangle.
     */
    public static void drawImageQuad(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float u1, float v1, float u2, float v2, float r, float g, float b, float a, float zLevel) {
        // Converts fractions to pixel offsets on the assumed 256x256 sheet: u1 0.25 and u2 0.5
        // give u 64 with a width of 64 pixels.
        drawImageQuadUV(texture, graphics, x, y, width, height, u1 * 256.0F, v1 * 256.0F, (u2 - u1) * 256.0F, (v2 - v1) * 256.0F, r, g, b, a, zLevel);
    }

    public static void drawImageQuad(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float u1, float v1, float u2, float v2, float zLevel) {
        drawImageQuad(texture, graphics, x, y, width, height, u1, v1, u2, v2, 1.0F, 1.0F, 1.0F, 1.0F, zLevel);
    }

    public static void drawImageQuad(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float u1, float v1, float u2, float v2, Color color, float zLevel) {
        // Colour channels from 0 to 255 become 0 to 1 for the shader; an alpha of 128 gives about
        // 0.5.
        drawImageQuad(texture, graphics, x, y, width, height, u1, v1, u2, v2, color.getRed() / 255.0F, color.getGreen() / 255.0F, color.getBlue() / 255.0F, color.getAlpha() / 255.0F, zLevel);
    }

    public static void simpleDrawImageQuad(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float u1, float v1, float u2, float v2, float zLevel) {
        drawImageQuad(texture, graphics, x, y, width, height, u1, v1, u2, v2, zLevel);
    }

    /**
     * The part of a 256x256 texture at (u, v), uWidth by vHeight pixels, drawn in the rectangle in the colour.
     */
    public static void drawImageQuadUV(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float u, float v, float uWidth, float vHeight, float r, float g, float b, float a, float zLevel) {
        // The tint is set on the shared graphics state before the blit and must be reset
        // afterwards, or every later draw would be tinted.
        graphics.m_280246_(r, g, b, a);
        // The float position and sizes are truncated to ints, so 10.7 becomes 10. The texture is
        // always treated as 256 by 256, and images of another size will sample the wrong region.
        graphics.m_280411_(texture, (int) x, (int) y, (int) width, (int) height, u, v, (int) uWidth, (int) vHeight, 256, 256);
        // Sets the tint back to opaque white so that the next draw is unaffected.
        graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public static void drawImage(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float zLevel) {
        drawImage(texture, graphics, x, y, width, height, 1.0F, 1.0F, 1.0F, 1.0F, zLevel);
    }

    /**
     * The whole texture drawn in the rectangle in the colour.
     */
    public static void drawImage(ResourceLocation texture, GuiGraphics graphics, float x, float y, float width, float height, float r, float g, float b, float a, float zLevel) {
        // The UVs from 0,0 to 1,1 cover the whole sheet, which becomes the region from 0,0
        // spanning 256 by 256 pixels.
        drawImageQuad(texture, graphics, x, y, width, height, 0.0F, 0.0F, 1.0F, 1.0F, r, g, b, a, zLevel);
    }

    public static void drawImage(GuiGraphics graphics, ResourceLocation texture, float x, float y, float width, float height, float zLevel) {
        drawImage(texture, graphics, x, y, width, height, zLevel);
    }

    public static void drawImage(GuiGraphics graphics, ResourceLocation texture, float x, float y, float width, float height, float r, float g, float b, float a, float zLevel) {
        drawImage(texture, graphics, x, y, width, height, r, g, b, a, zLevel);
    }

    /**
     * The whole texture drawn in the rectangle in the colour, at the scale.
     */
    public static void drawScaledImage(GuiGraphics graphics, ResourceLocation texture, float scale, float x, float y, float width, float height, float r, float g, float b, float a, float zLevel) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        // Only the position is divided by the scale, so the image keeps its placement but appears
        // width*scale by height*scale on screen.
        drawImage(texture, graphics, x / scale, y / scale, width, height, r, g, b, a, zLevel);
        graphics.m_280168_().m_85849_();
    }

    public static void drawGradientRect(GuiGraphics graphics, int left, int top, int zLevel, int right, int bottom, int startColor, int endColor) {
        // zLevel is not read; the gradient fills from (left, top) to (right, bottom).
        graphics.m_280024_(left, top, right, bottom, startColor, endColor);
    }

    public static void drawQuad(GuiGraphics graphics, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, Color color) {
    }

    public static void drawPolygon(GuiGraphics graphics, Point[] points, Point center, int color) {
    }

    public static void drawEllipse(GuiGraphics graphics, double x, double y, double z, double width, double height, int segments, Color color) {
    }

    public static void drawTaperedLine(GuiGraphics graphics, double x1, double y1, double width1, double x2, double width2, Color color) {
    }

    public static void drawEntity(GuiGraphics graphics, Entity entity, float x, float y, float scale, float yaw, float pitch) {
    }

    /**
     * A dark box across the lower part of the screen with the title on top and the message split into lines below.
     */
    public static void drawDialogueBox(GuiGraphics graphics, Screen screen, Component title, Component message, float zLevel) {
        // A box 240 wide centred horizontally, with its top 90 above the bottom edge. On a 480x270
        // screen it spans 120,180 to 360,250, 70 tall.
        int left = screen.f_96543_ / 2 - 120;
        int top = screen.f_96544_ - 90;
        graphics.m_280509_(left, top, left + 240, top + 70, 0xC0101010);
        drawString(graphics, font(), title, left + 6, top + 6, 0xFFFFFF);
        // The wrap width of 228 is the box's 240 minus the 6-pixel margin on each side.
        drawSplitString(graphics, message.getString(), left + 6, top + 20, 228, 0xFFFFFF);
    }

    /**
     * A box beside the mouse with the Pokémon's name and level.
     */
    public static void drawPokemonHoverInfo(GuiGraphics graphics, Pokemon pokemon, int mouseX, int mouseY) {
        // A null Pokémon draws nothing, so callers can pass a missing slot without checking it
        // first.
        if (pokemon == null) {
            return;
        }
        Component name = pokemon.getDisplayName();
        String level = Component.m_237115_("gui.screenpokechecker.lvl").getString() + " " + pokemon.getPokemonLevel();
        // The box fits the wider of the two lines plus 8: the box starts 8 to the right of the
        // mouse and the text 12, which leaves 4 pixels of padding on each side.
        int width = Math.max(font().m_92852_(name), font().m_92895_(level)) + 8;
        // 24 tall, holding the name at +3 and the level at +13 below the mouse's y.
        graphics.m_280509_(mouseX + 8, mouseY, mouseX + 8 + width, mouseY + 24, 0xE0101010);
        drawString(graphics, font(), name, mouseX + 12, mouseY + 3, 0xFFFFFF);
        drawString(graphics, font(), level, mouseX + 12, mouseY + 13, 0xFFFFFF);
    }

    public static void drawBattleCursor(boolean hovering, int mouseX, int mouseY, float zLevel) {
    }

    public static void prepareSmoothDrawing(PoseStack matrix) {
    }

    public static void endSmoothDrawing(PoseStack matrix) {
    }
}
