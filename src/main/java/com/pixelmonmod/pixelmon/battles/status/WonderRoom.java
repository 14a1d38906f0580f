package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Defense and Special Defense are swapped for 5 turns (the damage calculation swaps the stat it uses); using it again ends it. */
public class WonderRoom extends GlobalStatusBase {

    public int effectTurns;

    public WonderRoom() {
        this(5);
    }

    public WonderRoom(int effectTurns) {
        super(StatusType.WonderRoom);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController;
        // Using it while it is active ends it at once, the same toggle as Trick Room.
        if (global.hasStatus(this.type)) {
            global.removeGlobalStatus(this.type);
            user.bc.sendToAll("pixelmon.status.wonderroomend");
        } else {
            // Always a fresh 5-turn instance. This instance's effectTurns is not used.
            global.addGlobalStatus(new WonderRoom(5));
            user.bc.sendToAll("pixelmon.effect.wonderroom", user.getNickname());
        }
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        // Decremented before the test. With 5, it ends on the fifth end-of-turn call.
        if (--this.effectTurns <= 0) {
            global.removeGlobalStatus(this);
            global.bc.sendToAll("pixelmon.status.wonderroomend");
        }
    }

    @Override
    public StatusBase copy() {
        // The copy keeps the remaining turns.
        return new WonderRoom(this.effectTurns);
    }

    /** Swaps the Defense and Special Defense in stats (used by abilities that read the base stats). */
    public int[] modifyBaseStats(PixelmonWrapper user, int[] stats) {
        // Swaps in place and returns the same array, so the caller's array is changed. Defense 80
        // and Special Defense 120 become 120 and 80.
        int defense = stats[BattleStatsType.DEFENSE.getStatIndex()];
        stats[BattleStatsType.DEFENSE.getStatIndex()] = stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()];
        stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] = defense;
        return stats;
    }
}
