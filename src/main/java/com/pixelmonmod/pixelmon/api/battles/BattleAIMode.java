/*
 * Lists the AI modes for participants no player controls and builds the matching AI object. It
 * also gives each mode a translation key and lets a setting be picked by index or stepped through
 * in order.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.battles.controller.ai.AggressiveAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAIBase;
import com.pixelmonmod.pixelmon.battles.controller.ai.RandomAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.TacticalAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import java.util.Locale;

/**
 * Which AI picks the moves of a participant that no player controls. DEFAULT means the mode from
 * the battle config for that kind of participant.
 */
public enum BattleAIMode implements ITranslatable {
    DEFAULT,
    RANDOM,
    AGGRESSIVE,
    TACTICAL;

    public BattleAIBase createAI(BattleParticipant participant) {
        switch (this) {
            case AGGRESSIVE:
                return new AggressiveAI(participant);
            case TACTICAL:
                return new TacticalAI(participant);
            // RANDOM and DEFAULT both reach this branch and build a RandomAI.
            default:
                return new RandomAI(participant);
        }
    }

    @Override
    public String getTranslationKey() {
        return "enum.battleaimode." + this.name().toLowerCase(Locale.ROOT);
    }

    public static BattleAIMode getFromIndex(int index) {
        BattleAIMode[] values = values();
        // Indices outside 0..3 give DEFAULT.
        return index >= 0 && index < values.length ? values[index] : DEFAULT;
    }

    public BattleAIMode next() {
        BattleAIMode[] values = values();
        // Steps through the modes in declaration order and wraps around. For TACTICAL, ordinal 3
        // gives (3+1)%4 = 0, which is DEFAULT.
        return values[(this.ordinal() + 1) % values.length];
    }
}
