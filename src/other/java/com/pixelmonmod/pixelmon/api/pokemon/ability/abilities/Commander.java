/*
 * Pairs a Commander holder with a Dondozo ally of the same participant. The Dondozo gets Commanded
 * and a two-stage boost to five stats, and the holder gets InMouth and loses its chosen attack.
 * The pairing is removed when either Pokémon faints.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Commanded;
import com.pixelmonmod.pixelmon.battles.status.InMouth;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Commander extends AbstractAbility {
    private static boolean isDondozo(PixelmonWrapper pw) {
        return pw.getSpecies().is(PixelmonSpecies.DONDOZO);
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper pw) {
        // Only the first Dondozo without Commanded is paired. The break stops the loop from
        // pairing a second one.
        for (PixelmonWrapper ally : pw.bc.getTeamPokemon(pw)) {
            if (isDondozo(ally) && !ally.hasStatus(StatusType.Commanded)) {
                applyEffect(pw, ally);
                break;
            }
        }
    }

    @Override
    public void applyAllySwitchInEffect(PixelmonWrapper pw, PixelmonWrapper switched) {
        // This covers a Dondozo arriving after the holder. A Dondozo that is already commanded is
        // skipped.
        if (isDondozo(switched) && !switched.hasStatus(StatusType.Commanded)) applyEffect(pw, switched);
    }

    @Override
    public void onAllyFaint(PixelmonWrapper pw, PixelmonWrapper fainted, PixelmonWrapper source) {
        InMouth status = (InMouth) pw.getStatus(StatusType.InMouth);
        // Only the Dondozo tied to this holder's InMouth status ends the pairing. Another fainting
        // ally leaves it in place.
        if (status != null && status.isPartnerDondozo(fainted)) {
            pw.removeStatus(status, false);
            fainted.removeStatus(StatusType.Commanded, false);
        }
    }

    @Override
    public void onSelfFaint(PixelmonWrapper self, PixelmonWrapper source) {
        // Only InMouth is removed here. The partner's Commanded status is not touched in this
        // method.
        self.removeStatus(StatusType.InMouth, false);
    }

    private void applyEffect(PixelmonWrapper commander, PixelmonWrapper commanded) {
        // Allies owned by a different participant, such as a teammate's Pokémon in multi battles,
        // are never paired.
        if (!commander.getParticipant().equals(commanded.getParticipant())) return;
        if (commander.hasStatus(StatusType.Transformed)) return;
        sendActivatedMessage(commander);
        Commanded commandedStatus = new Commanded(commander);
        commanded.addStatus(commandedStatus, commander);
        InMouth inMouth = new InMouth(commanded);
        commander.addStatus(inMouth, commander);
        // The attack is cleared so the holder makes no move of its own once it is inside the
        // Dondozo.
        commander.attack = null;
        commanded.getBattleStats().modifyStat(2, BattleStatsType.ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED);
    }
}
