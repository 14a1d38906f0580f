/*
 * Keeps at most one ProfessorDialogue builder per player UUID in a static concurrent map:
 * buildAndShow adds it, getDialogue returns it or null, and removeDialogue drops it. Adding again
 * for the same player replaces the earlier builder.
 */
package com.pixelmonmod.pixelmon.api.dialogue.professor;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public class ProfessorDialogueFactory {
    private static final Map<UUID, ProfessorDialogue.Builder> DIALOGUES = new ConcurrentHashMap<>();

    private ProfessorDialogueFactory() {
        throw new UnsupportedOperationException("Factory class");
    }

    public static ProfessorDialogue.Builder getDialogue(ServerPlayer player) {
        return DIALOGUES.get(player.m_20148_());
    }

    public static void addDialogue(ServerPlayer player, ProfessorDialogue.Builder dialogue) {
        DIALOGUES.put(player.m_20148_(), dialogue);
    }

    public static void removeDialogue(ServerPlayer player) {
        DIALOGUES.remove(player.m_20148_());
    }
}
