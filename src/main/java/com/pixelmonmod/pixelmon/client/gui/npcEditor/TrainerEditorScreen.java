package com.pixelmonmod.pixelmon.client.gui.npcEditor;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The editor of a trainer NPC: its rules and its Pokémon.
 */
public class TrainerEditorScreen extends Screen {
    /**
     * The entity id of the trainer being edited.
     */
    public static int currentTrainerID = -1;
    /**
     * Static and nullable, so it is shared by the whole client and must be checked before use.
     */
    @Nullable
    public static TrainerData trainerData;
    /**
     * One list for the whole client. It is final, so it is emptied and refilled rather than
     * replaced.
     */
    public static final List<Object> pokemonList = Lists.newArrayList();

    /**
     * What the editor knows of the trainer being edited.
     */
    public static class TrainerData {
        @Nullable
        public BattleRules rules;
    }

    public TrainerEditorScreen(int trainerID) {
        super(Component.m_237115_("gui.trainereditor.title"));
        // Building the editor overwrites the static id; -1 means no trainer has been set yet.
        currentTrainerID = trainerID;
    }
}
