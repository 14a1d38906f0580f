/*
 * Picks a move and runs it in place of the calling move. applyEffectStart filters the whole move
 * registry into a list of candidates, draws one with the battle's random source and passes it to
 * callMove. isCalling and callMove are static, so other calling moves in this package use the same
 * exclusion list and the same target repair and message path.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Uses a random move (not one of the moves that call other moves). */
public class Metronome extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        List<ImmutableAttack> moves = new ArrayList<>();
        for (ImmutableAttack move : AttackRegistry.getAllAttacks()) {
            // Leaves out calling moves, Struggle and any move the user already knows, so Metronome
            // can never draw itself or a move from its own moveset.
            if (!isCalling(move) && !move.isAttack(AttackRegistry.STRUGGLE) && !user.getMoveset().hasAttack(move)) {
                moves.add(move);
            }
        }
        // With no candidates the move fails instead of drawing from an empty list.
        if (moves.isEmpty()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return callMove(user, new Attack(user.bc.random().getRandomElementFromList(moves)), target);
    }

    /** Whether the move calls other moves or cannot be called (Metronome, Assist, Copycat...). */
    public static boolean isCalling(ImmutableAttack move) {
        return move.hasEffect(Metronome.class) || move.hasEffect(Assist.class) || move.hasEffect(Copycat.class) || move.hasEffect(MeFirst.class)
                || move.hasEffect(MirrorMove.class) || move.hasEffect(SleepTalk.class) || move.hasEffect(NaturePower.class) || move.hasEffect(Transform.class)
                || move.hasEffect(Mimic.class) || move.hasEffect(Sketch.class) || move.hasEffect(FocusPunch.class) || move.hasEffect(BeakBlast.class)
                || move.hasEffect(ShellTrap.class) || move.hasEffect(Counter.class) || move.hasEffect(MirrorCoat.class) || move.isAttack(AttackRegistry.PROTECT);
    }

    /** user uses attack now in place of the calling move (on target or a fitting target). */
    public static AttackResult callMove(PixelmonWrapper user, Attack attack, PixelmonWrapper target) {
        return callMove(user, attack, target, true);
    }

    /** As callMove; newUse false keeps a power set on attack beforehand (Me First). */
    public static AttackResult callMove(PixelmonWrapper user, Attack attack, PixelmonWrapper target, boolean newUse) {
        user.bc.sendToAll("pixelmon.effect.calledmove", user.getNickname(), attack.getMove().getTranslatedName());
        PixelmonWrapper actual = target;
        // A self-only move always goes to the user. Otherwise a missing, self, allied or fainted
        // target is replaced by the battle's opposing Pokémon.
        if (attack.getMove().getTargetingInfo().onlyHitsSelf()) {
            actual = user;
        } else if (actual == null || actual == user || actual.isSameTeam(user) || !actual.isAlive()) {
            actual = user.bc.getOppositePokemon(user);
        }
        // Null here means no replacement target was found, so the move fails with a no-target
        // message.
        if (actual == null) {
            user.bc.sendToAll("pixelmon.battletext.noTarget");
            return AttackResult.failed;
        }
        // newUse goes straight to useTempAttack; the three-argument overload always passes true.
        user.useTempAttack(attack, Collections.singletonList(actual), newUse);
        return AttackResult.succeeded;
    }
}
