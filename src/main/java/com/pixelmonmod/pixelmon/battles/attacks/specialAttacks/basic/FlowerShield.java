package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ProtectVariation;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

import java.util.ArrayList;

/** Raises the Defense of every Grass-type Pokémon on the field by one stage. */
public class FlowerShield extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Hits Grass types on both sides, not just the user's team.
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            if (pw.hasType(Element.GRASS) && !isGuarded(pw, user)) {
                // The user is passed as the source of each raise.
                pw.getBattleStats().modifyStat(1, BattleStatsType.DEFENSE, user, false);
            }
        }
    }

    /** A protection that stops this field move for pw (Max Guard) keeps the raise off it. */
    private static boolean isGuarded(PixelmonWrapper pw, PixelmonWrapper user) {
        // Loops over a copy so the status list may change during the check without breaking the
        // loop.
        for (StatusBase status : new ArrayList<>(pw.getStatuses())) {
            // Only protection statuses that stop this use count; the first one found sends its
            // message and ends the search.
            if (status instanceof ProtectVariation && status.stopsIncomingAttack(pw, user)) {
                status.stopsIncomingAttackMessage(pw, user);
                return true;
            }
        }
        return false;
    }
}
