/*
 * Clears entry hazards and Substitutes from every Pokémon on both sides, and scores the move for
 * the AI by how much that helps the user. The effect runs once during the move and sends at most
 * one message per kind of thing cleared.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TidyUp extends SpecialAttackBase {
    public TidyUp() {
    }

    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        boolean clearedHazards = false;
        boolean clearedSubstitute = false;
        // Puts the user's team and the opponents into one list, so hazards and Substitutes are
        // removed from both sides.
        List<PixelmonWrapper> pokemonOnField = new ArrayList(user.getTeamPokemon());
        pokemonOnField.addAll(user.getOpponentPokemon());
        Iterator fieldIterator = pokemonOnField.iterator();

        while(fieldIterator.hasNext()) {
            PixelmonWrapper pw = (PixelmonWrapper)fieldIterator.next();
            // The flags only record that something was removed from some Pokémon, so several
            // removals still produce one message each.
            if (pw.removeTeamStatus(new StatusType[]{StatusType.Spikes, StatusType.StealthRock, StatusType.ToxicSpikes, StatusType.StickyWeb, StatusType.Steelsurge})) {
                clearedHazards = true;
            }

            if (pw.removeStatus(new StatusType[]{StatusType.Substitute})) {
                clearedSubstitute = true;
            }
        }

        if (clearedHazards) {
            user.bc.sendToAll("pixelmon.effect.clearspikes", new Object[]{user.getNickname()});
        }

        if (clearedSubstitute) {
            user.bc.sendToAll("pixelmon.effect.clearsubstitute", new Object[]{user.getNickname()});
        }

        return AttackResult.proceed;
    }

    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // Hazards on the user count for the move and those on the first opponent count against it;
        // the user's team's Substitutes count against it and opposing ones count for it.
        int total = 0;
        StatusType[] entryHazards = new StatusType[]{StatusType.Spikes, StatusType.StealthRock, StatusType.ToxicSpikes, StatusType.StickyWeb, StatusType.Steelsurge};
        total += pw.countStatuses(entryHazards);
        // Only the first opponent's hazards are read, so this needs at least one opponent in the
        // list.
        total -= pw.getOpponentPokemon().get(0).countStatuses(entryHazards);
        Iterator allyIterator = pw.getTeamPokemon().iterator();

        while(allyIterator.hasNext()) {
            PixelmonWrapper allyTeam = (PixelmonWrapper)allyIterator.next();
            total -= allyTeam.countStatuses(new StatusType[]{StatusType.Substitute});
        }

        PixelmonWrapper opponents;
        // The update clause adds each opponent's Substitute count after the loop body has assigned
        // that opponent.
        for(Iterator opponentIterator = pw.getOpponentPokemon().iterator(); opponentIterator.hasNext(); total += opponents.countStatuses(new StatusType[]{StatusType.Substitute})) {
            opponents = (PixelmonWrapper)opponentIterator.next();
        }

        // Each net point is worth 30, so two hazards on the user plus one opposing Substitute give
        // a total of 3 and raise the weight by 90; a negative total lowers it.
        userChoice.raiseWeight((float)(30 * total));
    }
}
