package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Map;
import java.util.WeakHashMap;

/** Power rises by 40 each turn it is used in a row by anyone (up to 200). */
public class EchoedVoice extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            // Each echo adds one more base power, capped at 200; with base 40: 0 echoes gives 40,
            // 2 echoes give 120, 4 echoes give 200.
            user.attack.setOverridePower(Math.min(200, user.attack.getMove().getBasePower() * (1 + echoCount(user))));
        }
        return AttackResult.proceed;
    }

    /**
     * Keyed weakly by battle, so a finished battle's entry can be dropped. Each entry holds {last
     * turn used, echo count}.
     */
    private static final Map<BattleController, int[]> ECHOES = new WeakHashMap<>();

    /** How many turns in a row (before this one) Echoed Voice was used in the battle. */
    private static int echoCount(PixelmonWrapper user) {
        // Starting at turn -2 keeps the first use from being taken as a follow-up to the turn
        // before.
        int[] state = ECHOES.computeIfAbsent(user.bc, bc -> new int[]{-2, 0});
        int turn = user.bc.battleTurn;
        // A second use in the same turn, by any Pokémon, gets the same count and does not add to
        // it.
        if (state[0] == turn) {
            return state[1];
        }
        // Only a use on the very next turn adds an echo; a skipped turn resets the count to 0.
        state[1] = state[0] == turn - 1 ? Math.min(4, state[1] + 1) : 0;
        state[0] = turn;
        return state[1];
    }
}
