/*
 * Collects the daycare conditions that apply to a Pokemon. It scans every registered condition,
 * skips any that is not a PixelmonDayCareCondition, and keeps those whose check passes.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareConditionRegistry;
import com.pixelmonmod.pixelmon.api.daycare.impl.PixelmonDayCareCondition;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

public class DayCareHelper {

    public static List<PixelmonDayCareCondition> getConditions(Pokemon pokemon) {
        List<PixelmonDayCareCondition> conditions = new ArrayList<>();
        for (DayCareCondition condition : DayCareConditionRegistry.getAllConditions()) {
            if (!(condition instanceof PixelmonDayCareCondition)) continue;

            PixelmonDayCareCondition pixCondition = (PixelmonDayCareCondition)condition;
            // The check gets only the Pokemon, with null for its other two arguments. Results keep
            // the registry's iteration order, and the list is empty when nothing matches.
            if (pixCondition.isConditionFor(pokemon, null, null)) {
                conditions.add(pixCondition);
            }
        }
        return conditions;
    }
}
