/*
 * Maps a world tick count to named parts of the day, where each constant holds an inclusive
 * tick-range test; getCurrent returns every constant whose test accepts the tick.
 */
package com.pixelmonmod.pixelmon.api.spawning.conditions;

import java.util.ArrayList;
import java.util.function.Predicate;

public enum WorldTime {
    DAWN(tick -> (tick >= 22550 && tick <= 24000)),
    MORNING(tick -> (tick <= 6000 || tick >= 22550)),
    DAY(tick -> (tick <= 12000)),
    MIDDAY(tick -> (tick >= 5500 && tick <= 6500)),
    AFTERNOON(tick -> (tick >= 6000 && tick <= 12000)),
    DUSK(tick -> (tick >= 12000 && tick <= 13450)),
    NIGHT(tick -> (tick >= 13450 && tick <= 22550)),
    MIDNIGHT(tick -> (tick >= 17500 && tick <= 18500));


    public Predicate<Integer> tickCondition;

    WorldTime(Predicate<Integer> condition){
        this.tickCondition = condition;
    }

    /**
     * Ranges overlap, so one tick can give several states in declaration order: 6000 gives
     * MORNING, DAY, MIDDAY and AFTERNOON; 12000 gives DAY, AFTERNOON and DUSK.
     */
    public static ArrayList<WorldTime> getCurrent(int tick){
        ArrayList<WorldTime> states = new ArrayList<>();
        for (WorldTime state : WorldTime.values()){
            if (state.tickCondition.test(tick)){
                states.add(state);
            }
        }
        return states;
    }
}
