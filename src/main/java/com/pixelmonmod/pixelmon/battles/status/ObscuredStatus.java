/*
 * Raises a Pokemon's evasion and counts down turns until the raise is undone. applyEffect runs on
 * the move's effect instance and builds a separate counting instance with the turn count and
 * delta. The evasion raise is applied only when addStatus accepts that instance, and its
 * applyRepeatedEffect later reverses the same delta.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** You can't see me. Raises the user's evasion for 3 turns, or 4 with Ancient Lunar Blessing or Ancient Shelter. */
public class ObscuredStatus extends StatusBase
{
    private int turns;
    private int evasionDelta;

    public ObscuredStatus() {super(StatusType.Obscured);}

    public ObscuredStatus(int turns, int evasionDelta) {
        super(StatusType.Obscured);
        this.turns = turns;
        this.evasionDelta = evasionDelta;
    }

    /** You can't see me! */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The defaults are 3 turns and a one-stage rise. Only the first list of moves changes the
        // count, to 4.
        int turns = 3, evasionDelta = 1;
        if (user.attack.isAttack(AttackRegistry.ANCIENT_LUNAR_BLESSING, AttackRegistry.ANCIENT_SHELTER)) turns = 4;
        else if (user.attack.isAttack(AttackRegistry.ANCIENT_MUD_BOMB, AttackRegistry.ANCIENT_MUD_SLAP, AttackRegistry.ANCIENT_OCTAZOOKA, AttackRegistry.ANCIENT_SHADOW_FORCE))turns = 3;

        if (user.addStatus(new ObscuredStatus(turns, evasionDelta), user)) {
            user.bc.sendToAll("pixelmon.status.obscured", user.getNickname());
            user.getBattleStats().increaseStat(evasionDelta, BattleStatsType.EVASION, user, false);
        }
    }

    /** Decrement turn counter, remove status and evasion buffs if applicable. */
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        super.applyRepeatedEffect(pw);
        // The pre-decrement counts this tick, so a status made with 3 turns leaves on its third
        // call (2, 1, 0). The delta taken off matches the one that was added.
        if (--this.turns > 0) return;
        pw.removeStatus(this);
        pw.bc.sendToAll("pixelmon.status.obscuredworeoff", pw.getNickname());
        pw.getBattleStats().decreaseStat(this.evasionDelta, BattleStatsType.EVASION, pw, false);
    }
}
