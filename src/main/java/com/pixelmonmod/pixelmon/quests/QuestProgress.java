package com.pixelmonmod.pixelmon.quests;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.util.helpers.EntityHelper;
import com.pixelmonmod.pixelmon.quests.quest.Quest;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * A player's progress through the quests: the stage reached in each started quest. It is kept in
 * the player's persistent data, so it is saved with the player.
 */
public class QuestProgress {

    private static final String KEY = "PixelmonQuests";

    /**
     * The stage the player has reached in each quest they started, by quest identifier.
     */
    public static Map<String, Integer> getStages(Player player) {
        // A fresh map sorted by quest identifier; changing it does not change the saved data.
        Map<String, Integer> stages = Maps.newTreeMap();
        CompoundTag tag = EntityHelper.getPersistentData(player).m_128469_(KEY);
        for (String quest : tag.m_128431_()) {
            stages.put(quest, tag.m_128451_(quest));
        }
        return stages;
    }

    public static void setStage(Player player, Quest quest, int stage) {
        CompoundTag data = EntityHelper.getPersistentData(player);
        CompoundTag tag = data.m_128469_(KEY);
        tag.m_128405_(quest.getIdentifier(), stage);
        data.m_128365_(KEY, tag);
    }

    public static boolean isComplete(Player player, Quest quest) {
        Integer stage = getStages(player).get(quest.getIdentifier());
        // A quest with no recorded stage is not complete. With final stage 3, stage 3 or more
        // completes it and 2 does not; a quest without stages completes at any recorded stage of 0
        // or more.
        return stage != null && stage >= quest.getFinalStage();
    }

    public static void clear(Player player) {
        // Removes the progress of every quest at once.
        EntityHelper.getPersistentData(player).m_128473_(KEY);
    }
}
