package com.pixelmonmod.pixelmon.client.gui.custom.overlays;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.blaze3d.platform.Window;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.Scoreboard;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.line.ScoreboardEntry;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.line.ScoreboardLine;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.type.ScreenBoardPosition;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * The sidebar scoreboard a server can show: a title and lines, each with a score. It also shows
 * the boards the server's ScoreboardFactory sends this player (ScoreboardDisplayPacket), each at
 * its screen position, while the server keeps sending it.
 */
public class CustomScoreboardOverlay implements IGuiOverlay {
    public static final CustomScoreboardOverlay INSTANCE = new CustomScoreboardOverlay();
    /**
     * The server sends a given board every 50 ms; one not sent again for this long is taken away.
     */
    private static final long BOARD_SHOWN_FOR = 1000;
    /**
     * The width of a line that does not set one.
     */
    private static final float LINE_WIDTH = 100;

    private static boolean visible = false;
    @Nullable
    private static Component title;
    private static final List<Component> lines = Lists.newArrayList();
    private static final List<Component> scores = Lists.newArrayList();
    private static final Map<String, ShownBoard> boards = Maps.newConcurrentMap();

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

    /**
     * A board came from the server: it replaces the one with the same identifier.
     */
    public static void displayBoard(Scoreboard board) {
        boards.put(board.getIdentifier(), new ShownBoard(board, System.currentTimeMillis()));
    }

    /**
     * The boards shown now.
     */
    public static List<Scoreboard> getBoards() {
        long now = System.currentTimeMillis();
        boards.values().removeIf(shown -> now - shown.received() > BOARD_SHOWN_FOR);
        return boards.values().stream().map(ShownBoard::board).toList();
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        if (visible) {
            renderSidebar(graphics, screenWidth, screenHeight);
        }
        for (Scoreboard board : getBoards()) {
            if (board.getPosition() instanceof ScreenBoardPosition position) {
                renderBoard(graphics, board, position, partialTick, screenWidth, screenHeight);
            }
        }
    }

    /**
     * Drawn as the game's own sidebar: the title over the lines at the right edge, in the middle of
     * the screen's height, each line's score right-aligned after it.
     */
    private static void renderSidebar(GuiGraphics graphics, int screenWidth, int screenHeight) {
        int gap = ScreenHelper.getStringWidth(Component.m_237113_(": "), false);
        int width = title == null ? 0 : ScreenHelper.getStringWidth(title, false);
        for (int i = 0; i < lines.size(); i++) {
            int scoreWidth = i < scores.size() ? gap + ScreenHelper.getStringWidth(scores.get(i), false) : 0;
            width = Math.max(width, ScreenHelper.getStringWidth(lines.get(i), false) + scoreWidth);
        }
        int right = screenWidth - 1;
        int left = right - width - 4;
        int top = screenHeight / 2 - (lines.size() + 1) * 9 / 2;
        graphics.m_280509_(left, top, right, top + 9, 0x66000000);
        if (title != null) {
            ScreenHelper.drawCenteredString(graphics, title, (left + right) / 2.0F, top + 1, 0xFFFFFF, false);
        }
        for (int i = 0; i < lines.size(); i++) {
            int y = top + 9 * (i + 1);
            graphics.m_280509_(left, y, right, y + 9, 0x4C000000);
            ScreenHelper.drawString(graphics, lines.get(i), left + 2, y, 0xFFFFFF, 0);
            if (i < scores.size()) {
                ScreenHelper.drawString(graphics, scores.get(i), right - 2 - ScreenHelper.getStringWidth(scores.get(i), false), y, 0xFF5555, 0);
            }
        }
    }

    /**
     * The lines go one under the other, each entry of a line in an equal part of its width; the
     * board is placed at its position's share of the screen (CENTER_RIGHT: right edge, middle).
     */
    private static void renderBoard(GuiGraphics graphics, Scoreboard board, ScreenBoardPosition position, float partialTick, int screenWidth, int screenHeight) {
        float width = 0;
        for (ScoreboardLine line : board.getLines()) {
            width = Math.max(width, line.getWidth() > 0 ? line.getWidth() : LINE_WIDTH);
        }
        float height = board.getHeightUpTo(board.countLines());
        Pair<Double, Double> anchor = position.getCoordinates();
        Window window = Minecraft.m_91087_().m_91268_();
        float x = (float) (anchor.getFirst() / window.m_85443_() * (screenWidth - width));
        float y = (float) (anchor.getSecond() / window.m_85444_() * (screenHeight - height));
        for (ScoreboardLine line : board.getLines()) {
            if (!line.isHideBackground() && line.getBackgroundColor() != null) {
                graphics.m_280509_((int) x, (int) y, (int) (x + width), (int) (y + line.getHeight()), 0x80000000 | (line.getBackgroundColor().getRGB() & 0xFFFFFF));
            }
            List<ScoreboardEntry> entries = line.getEntries();
            float entryWidth = width / Math.max(1, entries.size());
            for (int i = 0; i < entries.size(); i++) {
                graphics.m_280168_().m_85836_();
                graphics.m_280168_().m_252880_(x + i * entryWidth, y, 0);
                entries.get(i).render(graphics, entryWidth, line.getHeight(), partialTick);
                graphics.m_280168_().m_85849_();
            }
            y += line.getHeight();
        }
    }

    private record ShownBoard(Scoreboard board, long received) {
    }
}
