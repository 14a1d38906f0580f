package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * <p>This Pokémon's Ability changes to the same Ability as one of its allies that faints.</p>
 *
 * <p>The ally's Ability is only received if it can be received and this Pokémon has no active Ability Shield.</p>
 */
public class PowerOfAlchemy extends AbstractAbility {
    @Override
    public void tookDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack) {
        // Reacts only when the damaged Pokémon fainted and is on this Pokémon's side; damage to
        // opponents or survivors is ignored.
        if (pokemon.isFainted() && user.isAlly(pokemon)) {
            // Once the ability is received, this object is no longer the battle ability, so the
            // hook is forwarded to the new one to let it react to the same event.
            if (this.receiveAbility(user, pokemon)) {
                // Call the method on the newly received ability.
                user.getBattleAbility().tookDamageUser(damage, user, pokemon, attack);
            }
        }
    }

    @Override
    public void onAllyFaint(PixelmonWrapper pokemon, PixelmonWrapper fainted, PixelmonWrapper source) {
        // Forwarding the hook lets the received ability react to the same faint, for example to
        // chain its own ally-faint effect.
        if (this.receiveAbility(pokemon, fainted)) {
            // Call the method on the newly received ability.
            pokemon.getBattleAbility().onAllyFaint(pokemon, fainted, source);
        }
    }

    /**
     * Returns true only when the ability actually changed. Abilities that refuse to be received,
     * including this one, and an active Ability Shield both leave the ability as it is.
     */
    protected boolean receiveAbility(PixelmonWrapper pw, PixelmonWrapper fainted) {
        Ability targetAbility = fainted.getBattleAbility(false);
        if (targetAbility.canBeReceived() && !pw.hasActiveAbilityShield()) {
            // The message is sent before setTempAbility so that getBattleAbility still names the
            // old ability.
            pw.bc.sendToAll("pixelmon.effect.entrainment", pw.getNickname(), pw.getBattleAbility().getName(), targetAbility.getName());
            pw.setTempAbility(targetAbility);
            return true;
        }
        return false;
    }

    /**
     * Returning false from all four copy hooks means no move or ability can copy or hand this
     * ability to another Pokémon.
     */
    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }
}
