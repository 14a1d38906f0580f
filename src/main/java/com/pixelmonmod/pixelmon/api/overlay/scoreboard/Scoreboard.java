/*
 * Holds a named board made of a placement and an ordered list of lines. The line helpers build it,
 * and it is then registered with ScoreboardFactory by player or by point, whose timer thread
 * encodes it repeatedly. encode and decode mirror each other: identifier, placement, line count,
 * then each line, so both sides must keep that order.
 */
package com.pixelmonmod.pixelmon.api.overlay.scoreboard;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.line.ScoreboardLine;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.line.entry.TextEntry;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.type.ScreenBoardPosition;
import com.pixelmonmod.pixelmon.api.util.TargetPoint;

import java.awt.Color;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class Scoreboard {

    private String identifier;
    private BoardPosition position;
    /**
     * A copy-on-write list, so the timer thread's encode loop walks a snapshot even if lines are
     * added meanwhile.
     */
    private List<ScoreboardLine> lines = Lists.newCopyOnWriteArrayList();

    public Scoreboard(String identifier, ScreenBoardPosition position) {
        this.identifier = identifier;
        this.position = position;
    }

    public Scoreboard() {
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Builds a line but does not add it. Its index is the current size, so two calls without
     * adding in between give both lines the same index.
     */
    public ScoreboardLine newLine() {
        ScoreboardLine line = new ScoreboardLine();
        line.title(false);
        line.line(this.lines.size());
        line.showBackground();
        return line;
    }

    /**
     * Adds a line of text at the bottom of the board and returns it, to be changed further.
     */
    public ScoreboardLine textLine(Component text) {
        ScoreboardLine scoreboardLine = newLine();
        scoreboardLine.backgroundColor(Color.GRAY);
        scoreboardLine.height(20);
        scoreboardLine.entry(TextEntry.of(text));
        scoreboardLine.wrapWidth(true);
        this.lines.add(scoreboardLine);
        return scoreboardLine;
    }

    /**
     * Same as textLine (the line is added), except the line is flagged as a title.
     */
    public ScoreboardLine titleLine(Component title) {
        ScoreboardLine scoreboardLine = newLine();
        scoreboardLine.backgroundColor(Color.GRAY);
        scoreboardLine.height(20);
        scoreboardLine.entry(TextEntry.of(title));
        scoreboardLine.wrapWidth(true);
        scoreboardLine.title();
        this.lines.add(scoreboardLine);
        return scoreboardLine;
    }

    public void setLine(int index, ScoreboardLine line) {
        this.lines.set(index, line);
    }

    public void insertLine(int index, ScoreboardLine line) {
        this.lines.add(index, line);
    }

    public int countLines() {
        return this.lines.size();
    }

    /**
     * Sums the heights of the lines before index, stopping at the list end. Heights 20, 20, 10
     * give 40 for index 2 and 50 for index 10; a zero or negative index gives 0.
     */
    public float getHeightUpTo(int index) {
        float height = 0;
        for(int i = 0; i < index && i < this.lines.size(); ++i) {
            height += this.lines.get(i).getHeight();
        }

        return height;
    }

    public void setPosition(ScreenBoardPosition position) {
        this.position = position;
    }

    public BoardPosition getPosition() {
        return this.position;
    }

    public List<ScoreboardLine> getLines() {
        return this.lines;
    }

    /**
     * position must be set first, because the no-arg constructor leaves it null. decode reads a
     * name string before handing over to the factory, so the placement's own encode has to start
     * with its registered name.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.identifier);
        this.position.encode(buffer);
        buffer.writeInt(this.countLines());
        for (ScoreboardLine line : this.lines) {
            line.encode(buffer);
        }
    }

    public void decode(FriendlyByteBuf buffer) {
        this.identifier = buffer.m_130277_();
        // An unregistered name makes ScoreboardFactory.get return null, leaving position null.
        this.position = ScoreboardFactory.get(buffer.m_130277_(), buffer);
        int size = buffer.readInt();
        // Lines are appended to any already present, so decode expects a fresh board.
        for (int i = 0; i < size; i++) {
            ScoreboardLine line = new ScoreboardLine();
            line.decode(buffer);
            this.lines.add(line);
        }
    }

    /**
     * Replaces any board already tracked for this player, since the factory keys boards by the
     * player's UUID.
     */
    public Scoreboard player(ServerPlayer player) {
        ScoreboardFactory.addPlayerBoard(player, this);
        return this;
    }

    public Scoreboard position(TargetPoint point) {
        ScoreboardFactory.addPositionBoard(point, this);
        return this;
    }
}
