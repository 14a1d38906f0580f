/*
 * Draws a single notice held in static fields, so every caller shares one state through INSTANCE
 * and the static setters. populate replaces the lines, the graphic setters pick a Pokémon sprite
 * or an item, and resetNotice returns everything to empty. render draws nothing while the line
 * list is empty, and that includes the graphic.
 */
package com.pixelmonmod.pixelmon.client.gui.custom.overlays;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * A notice at the top of the HUD: lines of text, with a Pokémon or an item beside them.
 */
public class CustomNoticeOverlay implements IGuiOverlay {
    public static final CustomNoticeOverlay INSTANCE = new CustomNoticeOverlay();

    private static final List<Component> lines = Lists.newArrayList();
    @Nullable
    private static Pokemon pokemon;
    private static ItemStack item = ItemStack.f_41583_;
    @Nullable
    private static GraphicTypes graphicType;
    /**
     * LeftRight draws the graphic on both sides of the text; LeftOnly and RightOnly each leave out
     * the other side.
     */
    private static GraphicDisplayTypes displayType = GraphicDisplayTypes.LeftRight;

    public static void populate(List<Component> newLines) {
        lines.clear();
        lines.addAll(newLines);
    }

    public static void resetNotice() {
        lines.clear();
        pokemon = null;
        item = ItemStack.f_41583_;
        graphicType = null;
        displayType = GraphicDisplayTypes.LeftRight;
    }

    public static void setPokemonGraphic(Pokemon newPokemon, GraphicTypes type, GraphicDisplayTypes display) {
        pokemon = newPokemon;
        // Setting a Pokémon clears the item and setting an item clears the Pokémon, so at most one
        // graphic is held; drawGraphic draws the Pokémon when one is set.
        item = ItemStack.f_41583_;
        graphicType = type;
        displayType = display;
    }

    public static void setItemGraphic(ItemStack newItem, GraphicTypes type, GraphicDisplayTypes display) {
        item = newItem;
        pokemon = null;
        graphicType = type;
        displayType = display;
    }

    public static List<Component> getLines() {
        // Returns the live list, so a caller's changes show on the next render.
        return lines;
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        if (lines.isEmpty()) {
            return;
        }
        int width = 0;
        for (Component line : lines) {
            width = Math.max(width, ScreenHelper.getStringWidth(line, false));
        }
        int left = (screenWidth - width) / 2;
        graphics.m_280509_(left - 24, 2, left + width + 24, 8 + lines.size() * 10, 0x80000000);
        for (int i = 0; i < lines.size(); i++) {
            ScreenHelper.drawCenteredString(graphics, lines.get(i), screenWidth / 2.0F, 5 + i * 10, 0xFFFFFF);
        }
        // A null graphicType hides the graphic, whatever the setters stored. The 16-pixel graphics
        // at left - 20 and left + width + 4 fit inside the 24-pixel margins of the box.
        if (graphicType != null) {
            if (displayType != GraphicDisplayTypes.RightOnly) {
                drawGraphic(graphics, left - 20, 4);
            }
            if (displayType != GraphicDisplayTypes.LeftOnly) {
                drawGraphic(graphics, left + width + 4, 4);
            }
        }
    }

    private static void drawGraphic(GuiGraphics graphics, int x, int y) {
        if (pokemon != null) {
            ScreenHelper.drawImageQuad(pokemon.getSprite(), graphics, x, y, 16, 16, 0, 0, 1, 1, 0);
        } else {
            graphics.m_280480_(item, x, y);
        }
    }
}
