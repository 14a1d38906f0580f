/*
 * Pairs the holder with a Dondozo ally from the same participant, whether the holder or the
 * Dondozo switches in. The Dondozo gets Commanded and +2 to its battle stats, while the holder
 * gets InMouth and loses its chosen attack. Both statuses are cleared if the Dondozo faints, and
 * InMouth alone if the holder faints. The ability cannot be copied or swapped and does not work
 * when transformed.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Commanded;
import com.pixelmonmod.pixelmon.battles.status.InMouth;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Commander extends AbstractAbility
{
    private static boolean isDondozo(PixelmonWrapper pw)
    {
        return pw.getSpecies().is(PixelmonSpecies.DONDOZO);
    }

    public void applySwitchInEffect(PixelmonWrapper pw)
    {
        for (PixelmonWrapper ally : pw.bc.getTeamPokemon(pw))
        {
            if (isDondozo(ally) && !ally.hasStatus(StatusType.Commanded))
            {
                applyEffect(pw, ally);
                // Stops at the first eligible Dondozo, so the holder pairs with only one.
                break;
            }
        }
    }

    public void applyAllySwitchInEffect(PixelmonWrapper pw, PixelmonWrapper switched)
    {
        // A Dondozo that already has Commanded is skipped.
        if (isDondozo(switched) && !switched.hasStatus(StatusType.Commanded))
        {
            applyEffect(pw, switched);
        }
    }

    public void onAllyFaint(PixelmonWrapper pw, PixelmonWrapper fainted, PixelmonWrapper source)
    {
        InMouth status = (InMouth) pw.getStatus(StatusType.InMouth);
        // Only the partner Dondozo ends the pairing; other fainting allies change nothing.
        if (status != null && status.isPartnerDondozo(fainted))
        {
            pw.removeStatus(status, false);
            fainted.removeStatus(StatusType.Commanded, false);
        }
    }

    public void onSelfFaint(PixelmonWrapper self, PixelmonWrapper source)
    {
        self.removeStatus(StatusType.InMouth, false);
    }

    private void applyEffect(PixelmonWrapper commander, PixelmonWrapper commanded)
    {
        // An ally belonging to a different participant is never paired.
        if (!commander.getParticipant().equals(commanded.getParticipant())) return;

        sendActivatedMessage(commander);

        // Add statuses
        Commanded commandedStatus = new Commanded(commander);
        // Each new status holds a reference to the other member of the pair.
        commanded.addStatus(commandedStatus, commander);
        InMouth inMouth = new InMouth(commanded);
        commander.addStatus(inMouth, commander);

        // Remove Commander's attack
        commander.attack = null;

        // Boost the commanded Pokémon's stats
        commanded.getBattleStats().modifyStat(2, BattleStatsType.UNIQUE_BATTLE_STATS, commander);
    }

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

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean worksWithTransformedPokemon() {
        return false;
    }
}
