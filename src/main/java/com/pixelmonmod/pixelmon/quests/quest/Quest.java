package com.pixelmonmod.pixelmon.quests.quest;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

/**
 * A quest read from a datapack file under {@code data/<namespace>/quests/}: an identifier, a display
 * name and its stages in order.
 */
public class Quest {

    private String identifier;
    private String name;
    private List<Stage> stages = Lists.newArrayList();
    /**
     * transient, so Gson neither reads nor writes it; only setFilename sets it.
     */
    private transient String filename;

    public String getIdentifier() {
        return this.identifier;
    }

    public String getName() {
        // Falls back to the identifier when no name is given.
        return this.name == null ? this.identifier : this.name;
    }

    public List<Stage> getStages() {
        // A null list gives a new empty list on each call, so anything added to it is lost.
        return this.stages == null ? Lists.newArrayList() : this.stages;
    }

    /**
     * The stage with the given number, or null if the quest has none.
     */
    @Nullable
    public Stage getStage(int stage) {
        // With two stages of one number, the first in the list wins.
        for (Stage s : this.getStages()) {
            if (s.getStage() == stage) {
                return s;
            }
        }
        return null;
    }

    /**
     * The highest stage number; reaching it completes the quest.
     */
    public int getFinalStage() {
        // Starts at 0, so no stages, or only negative numbers, give 0; stages 1, 2 and 5 give 5 in
        // any order.
        int last = 0;
        for (Stage s : this.getStages()) {
            last = Math.max(last, s.getStage());
        }
        return last;
    }

    /**
     * The name of the file the quest was read from.
     */
    public String getFilename() {
        return this.filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
