/*
 * Holds a duel's action log as one list in the order the actions were added. It is saved to NBT
 * item by item and rebuilt by read in that same order.
 */
package com.pixelmonmod.tcg.duel.log;

import com.google.common.collect.Lists;
import com.pixelmonmod.tcg.duel.state.CommonCardState;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.ListTag;

/**
 * The actions of a duel, oldest first.
 */
public class DuelLog {
    private final List<DuelLogItem> items = Lists.newArrayList();

    public void add(DuelLogItem item) {
        this.items.add(item);
    }

    public void add(DuelLogType type, int playerSide, @Nullable CommonCardState card, @Nullable CommonCardState otherCard) {
        // Short form for actions that have no attack or count: the attack index is -1 and the
        // number is 0.
        this.add(new DuelLogItem(type, playerSide, card, otherCard, -1, 0));
    }

    public List<DuelLogItem> getAll() {
        // Returns the backing list itself, so changes to it change the log.
        return this.items;
    }

    /**
     * The latest actions, newest first, at most count of them.
     */
    public List<DuelLogItem> getItems(int count) {
        List<DuelLogItem> latest = Lists.newArrayList();
        // Walks back from the end of the list. With five items and a count of 3 it returns items
        // 4, 3 and 2; a count of 0 or less returns an empty list.
        for (int i = this.items.size() - 1; i >= 0 && latest.size() < count; i--) {
            latest.add(this.items.get(i));
        }
        return latest;
    }

    public ListTag write() {
        ListTag list = new ListTag();
        for (DuelLogItem item : this.items) {
            list.add(item.write());
        }
        return list;
    }

    public static DuelLog read(ListTag list) {
        DuelLog log = new DuelLog();
        for (int i = 0; i < list.size(); i++) {
            // Adding in list order restores the oldest-first order that write saved.
            log.add(DuelLogItem.read(list.m_128728_(i)));
        }
        return log;
    }
}
