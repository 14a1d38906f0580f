package com.pixelmonmod.pixelmon.client.gui.custom.overlays;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * The sidebar scoreboard a server can show: a title and lines, each with a score.
 */
public class CustomScoreboardOverlay implements IGuiOverlay {
    public static final CustomScoreboardOverlay INSTANCE = new CustomScoreboardOverlay();

    private static boolean visible = false;
    @Nullable
    private static Component title;
    private static final List<Component> lines = Lists.newArrayList();
    private static final List<Component> scores = Lists.newArrayList();

    public static void populate(Component newTitle, List<Component> newLines, List<Component> newScores) {
        title = newTitle;
        lines.clear();
        lines.addAll(newLines);
        scores.clear();
        scores.addAll(newScores);
    }

    public static void show() {
        visible = true;
    }

    public static void resetBoard() {
        visible = false;
        title = null;
        lines.clear();
        scores.clear();
    }

    public static boolean isVisible() {
        return visible;
    }

    @Nullable
    public static Component getTitle() {
        return title;
    }

    public static List<Component> getLines() {
        return lines;
    }

    public static List<Component> getScores() {
        return scores;
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
    }
}
