/*
 * Raises move priority by 3 when the Pokemon's chosen move is one of the listed draining or
 * healing moves. Any other move, or no chosen move, leaves the priority unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

public class Triage extends AbstractAbility {

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        // With no move selected there is nothing to match, so the priority passes through.
        if (pokemon.attack != null) {
            // isAttack matches the current move against this list; a Giga Drain at base priority
            // 0, for example, ends at 3.
            if (pokemon.attack.isAttack(
                    AttackRegistry.ABSORB,
                    AttackRegistry.DRAIN_PUNCH,
                    AttackRegistry.DREAM_EATER,
                    AttackRegistry.DRAINING_KISS,
                    AttackRegistry.DREAM_EATER,
                    AttackRegistry.FLORAL_HEALING,
                    AttackRegistry.GIGA_DRAIN,
                    AttackRegistry.HEAL_ORDER,
                    AttackRegistry.HEAL_PULSE,
                    AttackRegistry.HEALING_WISH,
                    AttackRegistry.HORN_LEECH,
                    AttackRegistry.LEECH_LIFE,
                    AttackRegistry.LUNAR_DANCE,
                    AttackRegistry.MEGA_DRAIN,
                    AttackRegistry.MILK_DRINK,
                    AttackRegistry.MOONLIGHT,
                    AttackRegistry.MORNING_SUN,
                    AttackRegistry.OBLIVION_WING,
                    AttackRegistry.PARABOLIC_CHARGE,
                    AttackRegistry.PURIFY,
                    AttackRegistry.RECOVER,
                    AttackRegistry.REST,
                    AttackRegistry.ROOST,
                    AttackRegistry.SHORE_UP,
                    AttackRegistry.SLACK_OFF,
                    AttackRegistry.SOFT_BOILED,
                    AttackRegistry.STRENGTH_SAP,
                    AttackRegistry.SWALLOW,
                    AttackRegistry.SYNTHESIS,
                    AttackRegistry.WISH
            )) {
                // The boost is added to whatever priority arrived, so earlier modifiers stack with
                // it: Wish at 0 becomes 3, and a move already at 1 becomes 4. The fractional flag
                // is not changed.
                priority = priority + 3;
            }
        }
        return priority;
    }

}
