/*
 * Keeps the trainer's movement slot occupied while its battle controller is non-null, with start
 * and continue sharing that one test.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class TrainerInBattleGoal extends Goal {
    NPCTrainer trainer;

    public TrainerInBattleGoal(NPCTrainer trainer){
        this.m_7021_(EnumSet.of(Flag.MOVE));
        this.trainer = trainer;
    }
    @Override
    public boolean m_8036_() {
        return trainer.battleController != null;
    }

    @Override
    public boolean m_8045_() {
        // Repeating the start test ends the goal once the controller is cleared.
        return trainer.battleController != null;
    }
}
