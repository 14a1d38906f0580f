package com.pixelmonmod.pixelmon.quests.quest;

/**
 * One stage of a quest, numbered within the quest.
 */
public class Stage {

    private int stage;
    private String name;

    public int getStage() {
        return this.stage;
    }

    public String getName() {
        // An unnamed stage shows its number as text, e.g. stage 3 gives "3".
        return this.name == null ? String.valueOf(this.stage) : this.name;
    }
}
