/*
 * A team status that counts effectTurns down once per end-of-turn call and, while present, vetoes
 * stat drops through allowsStatChange. It persists when the holder switches out. copy carries the
 * remaining turn count over to the new instance.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Stats of the Pokémon on its side cannot be lowered by other Pokémon for 5 turns. */
public class Mist extends StatusBase {

    /**
     * Turns left; Mist() starts at 5, and applyRepeatedEffect removes the status when the count
     * reaches 0.
     */
    public int effectTurns;

    public Mist() {
        this(5);
    }

    public Mist(int effectTurns) {
        super(StatusType.Mist);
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
        if (user.hasStatus(this.type)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        // Always starts a fresh 5-turn count, whatever this instance's effectTurns holds.
        user.addTeamStatus(new Mist(5), user);
        user.bc.sendToAll("pixelmon.effect.mist", user.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Pre-decrement: starting at 5 the calls see 4, 3, 2, 1, 0, so the status is removed on
        // the fifth end of turn.
        if (--this.effectTurns <= 0) {
            pw.removeTeamStatus(this);
            pw.bc.sendToAll("pixelmon.status.mistend", pw.getNickname());
        }
    }

    @Override
    public StatusBase copy() {
        return new Mist(this.effectTurns);
    }

    @Override
    public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper user, StatsEffect effect) {
        // Raises and zero changes pass, as do changes with no user, from the holder's own team, or
        // from a user with Infiltrator.
        if (effect.amount >= 0 || user == null || user.isSameTeam(pokemon) || user.getBattleAbility().isAbility(AbilityRegistry.INFILTRATOR)) {
            return true;
        }
        // The protection message is shown only for non-damaging moves; a damaging move's secondary
        // drop is blocked silently.
        if (user.attack != null && !Attack.dealsDamage(user.attack)) {
            pokemon.bc.sendToAll("pixelmon.status.mistprotect", pokemon.getNickname());
        }
        return false;
    }
}
