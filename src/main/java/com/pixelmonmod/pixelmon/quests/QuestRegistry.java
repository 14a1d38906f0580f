package com.pixelmonmod.pixelmon.quests;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixelmonmod.pixelmon.quests.quest.Quest;

import java.util.List;
import java.util.Optional;

/**
 * The quests loaded from the datapacks. PixelmonLoaders empties and refills it on each data load.
 */
public class QuestRegistry {

    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final QuestRegistry INSTANCE = new QuestRegistry();

    private final List<Quest> quests = Lists.newArrayList();

    public static QuestRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Called before the quests are (re)loaded. Quests hold only plain data here, so there are no
     * element classes to register.
     */
    public void registerClasses() {
    }

    public List<Quest> getQuests() {
        // The live list, not a copy; changes to it change the registry.
        return this.quests;
    }

    /**
     * Adds a quest, replacing one with the same identifier.
     */
    public void addQuest(Quest quest) {
        // Matching ignores case, so "Intro" replaces "intro"; a quest with a null identifier
        // replaces nothing.
        this.quests.removeIf(q -> q.getIdentifier() != null && q.getIdentifier().equalsIgnoreCase(quest.getIdentifier()));
        this.quests.add(quest);
    }

    public Optional<Quest> getQuest(String identifier) {
        // First match, ignoring case; a null identifier matches nothing.
        return this.quests.stream().filter(q -> q.getIdentifier() != null && q.getIdentifier().equalsIgnoreCase(identifier)).findFirst();
    }
}
