/*
 * Side status that stops primary statuses, confusion and Yawn coming from other Pokémon, counted
 * down each turn until it removes itself. A second use while it is up fails.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The Pokémon on its side cannot get primary statuses, confusion or Yawn from other Pokémon for 5 turns. */
public class SafeGuard extends StatusBase {

    public int effectTurns;

    public SafeGuard() {
        // Five turns unless a count is passed in.
        this(5);
    }

    public SafeGuard(int effectTurns) {
        super(StatusType.SafeGuard);
        this.effectTurns = effectTurns;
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
        // Fails when the user's side already has Safeguard.
        if (user.hasStatus(this.type)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        // A new Safeguard lasts 5 turns whatever this instance holds.
        user.addTeamStatus(new SafeGuard(5), user);
        user.bc.sendToAll("pixelmon.effect.safeguard", user.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Counting down from 5 removes it and announces the end on the fifth end of turn.
        if (--this.effectTurns <= 0) {
            pw.removeTeamStatus(this);
            pw.bc.sendToAll("pixelmon.status.safeguardend", pw.getNickname());
        }
    }

    @Override
    public StatusBase copy() {
        // The copy keeps the turns left.
        return new SafeGuard(this.effectTurns);
    }

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Statuses of other kinds, no known source, self-inflicted statuses and sources with
        // Infiltrator are allowed.
        if (!(status.isPrimaryStatus() || status == StatusType.Confusion || status == StatusType.Yawn) || user == null || user == pokemon
                || user.getBattleAbility().isAbility(AbilityRegistry.INFILTRATOR)) {
            return true;
        }
        // The protection message shows only when the blocking comes from a non-damaging move; a
        // damaging move's added status is blocked without a message.
        if (user.attack != null && !Attack.dealsDamage(user.attack)) {
            pokemon.bc.sendToAll("pixelmon.status.safeguardprotect", pokemon.getNickname());
        }
        return false;
    }
}
