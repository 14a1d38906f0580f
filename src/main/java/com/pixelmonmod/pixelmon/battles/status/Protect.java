package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.LongReach;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.UnseenFist;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * Protect and Detect: blocks the moves aimed at the user this turn. Z-Moves and Max Moves go
 * through with a quarter of their damage; Unseen Fist contact moves go through. Also the base of
 * the protections that punish contact (King's Shield, Spiky Shield, Baneful Bunker, Obstruct,
 * Silk Trap) and of Max Guard.
 */
public class Protect extends ProtectVariation {

    public Protect() {
        this(StatusType.Protect);
    }

    protected Protect(StatusType type) {
        super(type);
    }

    @Override
    protected ProtectVariation getNewInstance() {
        return new Protect();
    }

    /** Puts a new instance of this protection on user; false if it could not be added. */
    protected boolean addStatus(PixelmonWrapper user) {
        // Hook for how the protection is put on; QuickGuard adds a team status instead.
        return user.addStatus(this.getNewInstance(), user);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Chance is 1/3^n for n uses in a row: 1/3 after one use, 1/9 after two. A failure resets
        // the counter to 0.
        boolean success = this.canUseProtect(user);
        if (success && this.isChanceReduced() && user.protectsInARow > 0) {
            success = user.bc.getRandomChance(1F / (float) Math.pow(3, user.protectsInARow));
        }
        // Unlike the base class, a refused addStatus also counts as a failure and resets the
        // counter.
        if (!success || !this.addStatus(user)) {
            user.protectsInARow = 0;
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        this.displayMessage(user);
        user.protectsInARow++;
    }

    /** Whether the move goes through this protection (damaging Z-Moves, Max Moves and moves that bypass protection). */
    public boolean isPenetratedByMove(Attack move) {
        // Parsed as (Z-Move and not a status move) or Max Move or bypass. Z status moves are still
        // blocked.
        return move.isZ && move.getAttackCategory() != AttackCategory.STATUS || move.isMax || move.getMove().getMoveFlags().bypass;
    }

    public boolean protectVariationBlocksAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {
        return !this.isPenetratedByMove(a) && super.blocksAttack(pokemon, user, a);
    }

    @Override
    public boolean blocksAttack(PixelmonWrapper protector, PixelmonWrapper user, Attack attack) {
        // Checked before the pierce rules, so a contact move with Unseen Fist is never blocked.
        if (user.getBattleAbility() instanceof UnseenFist && attack.makesContact(user)) {
            return false;
        }
        return this.protectVariationBlocksAttack(protector, user, attack);
    }

    /** Whether a Z-Move or Max Move piercing the protection meets its effect before its damage (King's Shield's drop); else after. */
    protected boolean piercedEffectFirst() {
        return false;
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        if (super.stopsIncomingAttack(pokemon, user)) {
            return true;
        }
        // For piercedEffectFirst shields, the contact punishment runs at this check, before
        // damage. The method still returns false, so the move lands.
        if (this.piercedEffectFirst() && user != pokemon && user.attack != null && (user.attack.isZ || user.attack.isMax) && this.coversAttack(user, user.attack)) {
            this.onAttackBlocked(pokemon, user);
        }
        return false;
    }

    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Pierced moves do a quarter damage, rounded down: 99 becomes 24. Other shields apply
        // their effect here, after the message.
        if (user != target && (attack.isZ || attack.isMax) && this.coversAttack(user, attack)) {
            user.bc.sendToAll("pixelmon.effect.protectpierced", target.getNickname());
            if (!this.piercedEffectFirst()) {
                this.onAttackBlocked(target, user);
            }
            return damage / 4;
        }
        return damage;
    }

    /** Whether the protection is meant for moves of this kind (all by default; damaging moves only for the shields). */
    protected boolean coversAttack(PixelmonWrapper user, Attack attack) {
        return true;
    }

    @Override
    protected void onAttackBlocked(PixelmonWrapper protector, PixelmonWrapper attacker) {
        // With Long Reach, a contact move is treated as not making contact.
        if (attacker.attack != null && attacker.attack.makesContact(attacker) && !(attacker.getBattleAbility() instanceof LongReach)) {
            this.onContactBlocked(protector, attacker);
        }
    }

    /** The effect on an attacker whose contact move was blocked. */
    protected void onContactBlocked(PixelmonWrapper protector, PixelmonWrapper attacker) {
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // No weight after a protect, since a repeat succeeds at most 1/3 of the time.
        if (pw.protectsInARow > 0) {
            return;
        }
        for (MoveChoice choice : bestOpponentChoices) {
            if (choice.isOffensiveMove() && choice.targets.contains(pw)) {
                // Each opponent's best offensive move at pw adds half the percent of HP it would
                // take: 60% adds 30.
                userChoice.raiseWeight(pw.getHealthPercent(choice.result.damage) / 2);
            }
        }
    }

    /** Shields that only stop damaging moves. */
    protected static boolean isDamaging(Attack attack) {
        return attack.getAttackCategory() != AttackCategory.STATUS;
    }
}
