package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.MaxMoveConverter;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

import java.util.ArrayList;
import java.util.List;

/**
 * Move order: the priority of each Pokémon's action (move priority changed by abilities, items
 * and statuses) and the comparators that sort by priority, then speed.
 */
public class BattlePriorityHelper {

    /**
     * SpeedComparator has no fields, so one shared instance serves every sort.
     */
    public static final SpeedComparator SPEED_COMPARATOR = new SpeedComparator();
    public static final SpeedPriorityComparator PRIORITY_COMPARATOR = new SpeedPriorityComparator();

    /** The priority of pw's chosen move this turn. */
    public static float calculatePriority(PixelmonWrapper pw) {
        // No move chosen counts as priority 0.
        if (pw.attack == null) {
            return 0;
        }
        // A move that is already a Z-Move is not turned into one again, which also ends the
        // recursion.
        if (pw.usingZ && !pw.attack.isZ && !pw.isDynamax() && !pw.isTempAttack) {
            ZMove zMove = pw.attack.getMove().getZMove(pw.pokemon, false);
            if (zMove != null) {
                // The move is turned into its Z-Move when used; it moves at the Z-Move's priority.
                Attack chosen = pw.attack;
                pw.attack = zMove.toAttack(chosen);
                // The finally puts the chosen move back even if the nested call throws, so this
                // method never leaves pw's move changed.
                try {
                    return calculatePriority(pw);
                } finally {
                    pw.attack = chosen;
                }
            }
        }
        if (pw.isDynamax() && !pw.attack.isMax && !pw.isTempAttack && pw.bc != null) {
            // The move is turned into its Max Move when used; it moves at the Max Move's priority.
            Attack chosen = pw.attack;
            pw.attack = pw.isGigantamax() ? MaxMoveConverter.getGMaxMoveFromAttack(chosen, pw, pw.getSpecies(), pw.getForm()) : MaxMoveConverter.getMaxMoveFromAttack(chosen, pw);
            try {
                // With no Max Move from the conversion, the chosen move's own priority is used,
                // after the finally restores it.
                if (pw.attack != null && pw.attack.isMax) {
                    return calculatePriority(pw);
                }
            } finally {
                pw.attack = chosen;
            }
        }
        // Order: move effects, then ability, then held item, then statuses, each changing the
        // value the one before returned. fractional is shared, so later modifiers see what earlier
        // ones set.
        float priority = pw.attack.getMove().getPriority();
        for (EffectBase effect : pw.attack.getEffects()) {
            priority = effect.modifyPriority(pw, priority);
        }
        MutableBoolean fractional = new MutableBoolean(false);
        priority = pw.getBattleAbility().modifyPriority(pw, priority, fractional);
        priority = pw.getUsableHeldItem().modifyPriority(pw, priority, fractional);
        // A copy, so a modifier may add or remove statuses while this loops.
        for (StatusBase status : new ArrayList<>(pw.getStatuses())) {
            priority = status.modifyPriority(pw, priority, fractional);
        }
        return priority;
    }

    /** Works out the turn order again from the current stats (after a speed change). */
    public static void checkMoveSpeed(BattleController bc) {
        bc.turnList = bc.computeTurnOrder(bc.getActivePokemon());
    }

    /** The Pokémon sorted by speed (fastest first; Trick Room reverses it). */
    public static List<PixelmonWrapper> getTurnOrder(List<PixelmonWrapper> pokemon) {
        List<PixelmonWrapper> list = new ArrayList<>(pokemon);
        list.sort(SPEED_COMPARATOR);
        return list;
    }

    /** The Pokémon sorted by the priority of their action, then speed. */
    public static List<PixelmonWrapper> getPriorityOrder(List<PixelmonWrapper> pokemon) {
        List<PixelmonWrapper> list = new ArrayList<>(pokemon);
        for (PixelmonWrapper pw : list) {
            // Priority is worked out once per Pokémon before the sort, not in each comparison.
            pw.priority = calculatePriority(pw);
        }
        list.sort(PRIORITY_COMPARATOR);
        return list;
    }
}
