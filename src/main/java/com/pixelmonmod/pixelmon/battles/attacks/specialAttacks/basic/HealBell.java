package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SapSipper;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Soundproof;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;

/** Heal Bell, Aromatherapy: cures the primary statuses of the user and its party (active allies with Soundproof are not reached by Heal Bell, nor Sap Sipper allies or allies behind a Substitute by Aromatherapy). */
public class HealBell extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Cures once per use: when the user is a target, only on the user; otherwise only on the
        // first target.
        if (target != user && (user.targets.contains(user) || user.targets.indexOf(target) != 0)) {
            return AttackResult.proceed;
        }
        boolean sound = user.attack.getMove().getMoveFlags().sound;
        for (PixelmonWrapper pw : user.bc.getTeamPartyPokemon(user.getParticipant())) {
            if (pw == null || pw.isFainted()) {
                continue;
            }
            // The user and benched members are always cured; only active allies can be blocked.
            if (pw != user && pw.getOnBattleField() && (sound && pw.getBattleAbility() instanceof Soundproof || !sound && (pw.getBattleAbility() instanceof SapSipper || pw.hasSubstitute()))) {
                continue;
            }
            pw.removePrimaryStatus(false);
            // Both the battle status and the stored Pokémon's status are cleared.
            pw.pokemon.setStatus(StatusPersist.getNoStatus());
        }
        user.bc.sendToAll(sound ? "pixelmon.effect.healbell" : "pixelmon.effect.aromatherapy");
        return AttackResult.succeeded;
    }
}
