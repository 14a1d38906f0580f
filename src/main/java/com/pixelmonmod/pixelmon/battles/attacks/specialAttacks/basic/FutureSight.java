/*
 * Queues a delayed hit on the target's side: applyEffectStart stores a Pending team status that
 * holds the user, a fresh Attack for the move, and the target's position. Each call to
 * Pending.applyRepeatedEffect counts down, and on the third call it removes itself and damages
 * whichever living Pokémon stands in that position. Because the stored data is the position and
 * not the Pokémon, a replacement that switched in takes the hit. Damage is worked out at that
 * time, and a target immune to the move's type takes none.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Future Sight, Doom Desire: the attack lands on the target's position two turns later. */
public class FutureSight extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Only one pending hit may exist on the target; a second use fails.
        if (target.hasStatus(StatusType.FutureSight)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // A new Attack is built from the actual move, so later changes to the user's current
        // attack do not affect the delayed hit.
        target.addTeamStatus(new Pending(user, new Attack(user.attack.getActualMove()), target.battlePosition), user);
        user.bc.sendToAll("pixelmon.effect.futuresight", user.getNickname());
        return AttackResult.succeeded;
    }

    /** The attack waiting to land on a position of one side. */
    public static class Pending extends StatusBase {

        /**
         * Transient, like attack, so neither is kept if the status is serialized.
         */
        private final transient PixelmonWrapper user;
        private final transient Attack attack;
        /**
         * The battle position that receives the hit, whichever Pokémon holds it then.
         */
        private final int position;
        /**
         * Counts calls to applyRepeatedEffect: 3 goes to 2 and 1 without firing, and the hit lands
         * when it reaches 0.
         */
        private int turns = 3;

        /**
         * The Pending holds the user and attack as given; it has no effect until
         * applyRepeatedEffect is called.
         */
        public Pending(PixelmonWrapper user, Attack attack, int position) {
            super(StatusType.FutureSight);
            this.user = user;
            this.attack = attack;
            this.position = position;
        }

        /**
         * Applied to the whole side instead of to one Pokémon.
         */
        @Override
        public boolean isTeamStatus() {
            return true;
        }

        /**
         * Kept when the Pokémon switches out, so the hit still lands on the position.
         */
        @Override
        public boolean persistsOnSwitch() {
            return true;
        }

        @Override
        public void applyRepeatedEffect(PixelmonWrapper pw) {
            // Pre-decrement, so the check sees the new value.
            if (--this.turns > 0) {
                return;
            }
            // Removed before dealing damage, so the hit fires only once even if the damage causes
            // further effects.
            pw.removeTeamStatus(this);
            // Only a living Pokémon at the stored position is hit; an empty or fainted position
            // takes nothing.
            for (PixelmonWrapper target : pw.getTeamPokemon()) {
                if (target.battlePosition == this.position && target.isAlive()) {
                    pw.bc.sendToAll("pixelmon.status.futuresight", target.getNickname(), this.attack.getMove().getTranslatedName());
                    // Effectiveness is found against the Pokémon present now, using the original
                    // user.
                    double effectiveness = this.attack.getTypeEffectiveness(this.user, target);
                    // An immune target gets the no-effect message and no damage, and the loop
                    // stops.
                    if (effectiveness == 0) {
                        pw.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                        return;
                    }
                    // Uses the move's base power and the effectiveness found above, passing false
                    // as the last argument.
                    int damage = this.attack.doDamageCalc(this.user, target, this.attack.getMove().getBasePower(), effectiveness, false);
                    // Fixed-damage modifiers are applied to the calculated amount, and the damage
                    // is credited to the original user.
                    target.doBattleDamage(this.user, this.attack.applyFixedDamageModifiers(this.user, target, damage), DamageTypeEnum.ATTACKFIXED);
                }
            }
        }
    }
}
