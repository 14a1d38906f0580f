/*
 * Records which battle stat a commanding Pokemon's form selects, and blocks switching of the
 * holder. The stat is fixed once, in the constructor, from the commander's form name, and
 * getBoostedStat only reports it.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Commanded extends StatusBase
{
    private BattleStatsType boostedStat;

    public Commanded(PixelmonWrapper commander)
    {
        super(StatusType.Commanded);
        this.getStatForForm(commander.getForm());
    }

    /**
     * Matches the exact form name: "curly" gives ATTACK, "droopy" gives DEFENSE and "stretchy"
     * gives SPEED. Any other name, including one with different letter case, gives NONE.
     */
    private void getStatForForm(Stats form)
    {
        switch (form.getName())
        {
            case "curly":
                this.boostedStat = BattleStatsType.ATTACK;
                break;
            case "droopy":
                this.boostedStat = BattleStatsType.DEFENSE;
                break;
            case "stretchy":
                this.boostedStat = BattleStatsType.SPEED;
                break;
            default:
                this.boostedStat = BattleStatsType.NONE;
                break;
        }
    }

    /** Commanded Pokemon cannot be switched out. */
    @Override
    public boolean stopsSwitching() { return true; }

    /** Cannot be forced to switch by moves. */
    @Override
    public boolean stopsForcedSwitches(PixelmonWrapper cause) { return true; }

    /**
     * Never null after construction, since every switch branch assigns it.
     */
    public BattleStatsType getBoostedStat() { return this.boostedStat; }
}
