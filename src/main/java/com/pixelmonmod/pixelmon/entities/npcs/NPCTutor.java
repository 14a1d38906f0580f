package com.pixelmonmod.pixelmon.entities.npcs;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.List;

/**
 * The move tutors' moves: every tutor move and every transfer move a species can learn, gathered
 * as the species load. Tutors are now made with the tutor interaction (TutorBuilder).
 */
public class NPCTutor {
    /**
     * Static and never cleared here, so both lists last for the whole process.
     */
    public static final List<ImmutableAttack> allTutorMoves = Lists.newArrayList();
    public static final List<ImmutableAttack> allTransferMoves = Lists.newArrayList();
}
