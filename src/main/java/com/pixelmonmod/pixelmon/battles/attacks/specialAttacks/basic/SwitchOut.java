package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.status.InPursuit;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedSwitchTask;

import java.util.List;

/**
 * This attack effect handles the functionality for moves that make the user switch out after the attack.
 */
public class SwitchOut extends SpecialAttackBase {

    /**
     * Will try to switch the user out if the attacks hits.
     *
     * @param userWrapper   The user of the attack.
     * @param targetWrapper The target of the attack.
     * @return the result of the attack.
     */
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper) {
        //Switch out isn't performed in sim mode
        if (userWrapper.bc.simulateMode) return userWrapper.attack.moveResult.result;

        // The switch only runs from here when the move targets the user; other targets go through
        // applyEffect.
        if (userWrapper == targetWrapper) {
            applyEffect(userWrapper, targetWrapper);
            if (!userWrapper.nextSwitchIsMove) {
                //Move did not hit, attack failed//
                if (userWrapper.attack.moveResult.result == AttackResult.failed) {
                    userWrapper.bc.sendToAll("pixelmon.effect.effectfailed");
                }
            } else {
                // A switch counts as success even if the move itself reported failure.
                userWrapper.attack.moveResult.result = AttackResult.proceed;
            }
        }
        return userWrapper.attack.moveResult.result;
    }

    @Override
    public void applyEffect(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper) {
        //Switch out isn't performed in sim mode
        if (!userWrapper.bc.simulateMode) {
            // During the first Parental Bond hit with the target still up, the switch waits for
            // the second hit.
            if (userWrapper.inParentalBond && targetWrapper.isAlive())
                return;
            userWrapper.nextSwitchIsMove = shouldSwitch(userWrapper, targetWrapper);
        }
    }

    /**
     * Performs the switch once the attack has hit all its targets.
     *
     * @param userWrapper   The user of the attack.
     */
    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper userWrapper) {
        // Deferred until all targets are hit so the user does not leave mid-move.
        if (userWrapper.nextSwitchIsMove)
            handleSwitch(userWrapper);
    }

    /**
     * Will determine if the user should switch out.
     *
     * @param userWrapper   The user of the attack.
     * @param targetWrapper The target of the attack.
     * @return Whether or not the user should switch out.
     */
    private boolean shouldSwitch(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper) {
        //The user can't be switched out if it stops forced switches
        if (userWrapper.stopsForcedSwitches(userWrapper)) return false;

        //If the user or target are no longer in the battle, then dont act//
        List<PixelmonWrapper> activePokemon = userWrapper.bc.getActivePokemon();
        // Either side having left the field, for example by fainting and being replaced, cancels
        // the switch.
        if (!activePokemon.contains(userWrapper) || !activePokemon.contains(targetWrapper)) return false;

        BattleParticipant userParticipant = userWrapper.getParticipant();
        // No reserves left means nothing to switch to.
        if (!userParticipant.hasMorePokemonReserve()) return false;
        //If the target fainted, only switch if its team still has pokemon left//
        if (targetWrapper.isFainted()) {
            // A fainted target still allows a switch if any teammate participant has Pokémon
            // remaining; otherwise the battle is ending.
            for (BattleParticipant part : targetWrapper.bc.getTeam(targetWrapper.getParticipant())) {
                if (part.hasMorePokemon()) return true;
            }
            return false;
        }
        //If the target is still alive, then switch//
        return true;
    }

    /**
     * Used to handle any pursuiters and perform the actual switch
     *
     * @param userWrapper The user of the attack.
     */
    public static void handleSwitch(PixelmonWrapper userWrapper) {
        //Mark the next switch as caused by a move//
        userWrapper.nextSwitchIsMove = true;

        BattleParticipant userParticipant = userWrapper.getParticipant();

        // Pursuers act first; if they knock the user out, no switch happens and the flag is
        // cleared below.
        if (userParticipant.hasMorePokemonReserve() && handlePursuers(userWrapper)) {
            if (userParticipant instanceof PlayerParticipant) {
                // Players pick their replacement through the client, so the user waits for the
                // reply.
                userWrapper.wait = true;
                NetworkHelper.sendPacket(new EnforcedSwitchTask(userWrapper.bc.getPositionOfPokemon(userWrapper,
                        userWrapper.getParticipant()), userWrapper.nextSwitchIsMove), userWrapper.getPlayerOwner());
            } else {

                // AI-controlled participants choose and switch at once.
                userWrapper.bc.switchPokemon(userWrapper.getPokemonUUID(),
                        userWrapper.getBattleAI().getNextSwitch(userWrapper), true);
            }
        } else {
            //Reset nextSwitch if needed//
            userWrapper.nextSwitchIsMove = false;
        }
    }

    /**
     * Will allow any pursuiters to attack the user before it switches out
     *
     * @param userWrapper The user of the attack.
     * @return Whether the user is still alive afterwards.
     */
    public static boolean handlePursuers(PixelmonWrapper userWrapper) {
        //Handle any pursuiters//
        for (PixelmonWrapper pw : userWrapper.bc.turnList) {
            //Stop once the user has fainted//
            if (!userWrapper.isAlive())
                return false;
            //Handle pixelmon using pursuit on the target//
            if (pw.hasMoved() || pw.isAlly(userWrapper))
                continue;
            // Only non-allies that have not moved and chose a plain Pursuit, not Dynamax or Z,
            // intercept.
            if (pw.attack != null && pw.attack.isAttack(AttackRegistry.PURSUIT) && !pw.isDynamax() && !pw.usingZ) {
                if (pw.attack.canReachTarget(pw, userWrapper)) {
                    pw.targets.clear();
                    pw.targets.add(userWrapper);
                    pw.addStatus(new InPursuit(), pw);
                    // The pursuer takes its turn now, aimed at the leaving user.
                    pw.takeTurn();
                }
            }
        }
        // False means the user fainted to Pursuit and must not switch.
        return userWrapper.isAlive();
    }

    /**
     * Will increase the weight of this choice if can outspeed and 2HKO.
     */
    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // Favours pivoting when the user can outspeed and knock the opponent out in two hits.
        if (MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, userChoice.createList()))
            userChoice.raiseWeight(30.0f);
    }
}
