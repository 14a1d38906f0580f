package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * G-Max Vine Lash, Wildfire, Cannonade and Volcalith: for 4 turns every Pokémon on the target's
 * side that is not of the move's type loses 1/6 of its max HP at the end of each turn.
 */
public class RepeatDamage extends StatusBase {

    /**
     * Counted down once per end of turn; at 0 the status goes, so damage lands on 4 turns.
     */
    public int effectTurns = 4;
    public Element element;

    public RepeatDamage() {
        this(null);
    }

    public RepeatDamage(Element element) {
        super(StatusType.RepeatDamage);
        this.element = element;
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public boolean persistsOnSwitch() {
        return true;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (!target.hasStatus(StatusType.RepeatDamage) && user.attack != null) {
            // Records the move's type so Pokémon of that type are spared. A side that already has
            // it keeps its old countdown.
            target.addTeamStatus(new RepeatDamage(user.attack.getType()), user);
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        for (PixelmonWrapper ally : pw.getTeamPokemon()) {
            if (ally.isAlive() && !ally.hasType(this.element)) {
                pw.bc.sendToAll("pixelmon.status.repeatdamage", ally.getNickname());
                // 1/6 of max HP, e.g. 60 of 360.
                ally.doBattleDamage(ally, ally.getPercentMaxHealth(100f / 6), DamageTypeEnum.STATUS);
            }
        }
        // Damage comes before the count, so the fourth end of turn both hurts and removes the
        // status.
        if (--this.effectTurns <= 0) {
            pw.removeTeamStatus(this);
        }
    }
}
