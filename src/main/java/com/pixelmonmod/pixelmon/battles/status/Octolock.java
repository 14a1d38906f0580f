package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The target cannot switch out and its Defense and Special Defense drop by one each turn while the user stays. */
public class Octolock extends StatusBase {

    public transient PixelmonWrapper source;

    public Octolock() {
        this(null);
    }

    public Octolock(PixelmonWrapper source) {
        super(StatusType.Octolock);
        this.source = source;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Ghost types are immune, and the effect does not stack.
        if (target.hasStatus(StatusType.Octolock) || target.hasType(Element.GHOST) || !target.addStatus(new Octolock(user), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.octolock", target.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // The status ends as soon as the source leaves or faints. A null source also ends it here.
        if (this.source == null || !this.source.getOnBattleField() || this.source.isFainted()) {
            pw.removeStatus(this, false);
            return;
        }
        // an end-of-turn drop like Syrup Bomb's: not caused by the foe's move, so Mirror Armor does not reflect it
        pw.getBattleStats().modifyStat(-1, BattleStatsType.DEFENSE);
        // Paired with the Defense drop above, so both defenses fall by one stage each turn.
        pw.getBattleStats().modifyStat(-1, BattleStatsType.SPECIAL_DEFENSE);
    }

    @Override
    public boolean stopsSwitching() {
        // A null source traps unconditionally. Otherwise the trap holds while the source is on the
        // field and alive.
        return this.source == null || this.source.getOnBattleField() && this.source.isAlive();
    }
}
