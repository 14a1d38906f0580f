/*
 * Runs one hit for each eligible member of the user's own party and reports them as a single move.
 * On the first call, applyEffectStart sets inProgress and loops the party, calling useAttackOnly
 * once per member. When the move reaches applyEffectStart again while inProgress is set, that call
 * only applies the current member's power and proceeds. After the loop, the damage from every hit
 * is summed into one MoveResults and the hit count is announced. Whole-move reactions and late
 * contact effects then run once.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Each able Pokémon of the user's party attacks once (5 + its base Attack / 10 power). */
public class BeatUp extends SpecialAttackBase {

    /**
     * True only while the party loop runs. It makes a nested call apply power instead of starting
     * a second loop.
     */
    private transient boolean inProgress = false;
    /**
     * Power for the member currently attacking. For example, base Attack 84 gives 5 + 84 / 10 = 5
     * + 8 = 13, using integer division.
     */
    private transient int power = 0;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // This is the nested call made by a single hit. It must not reset the counters or loop
        // again.
        if (this.inProgress) {
            user.attack.setOverridePower(this.power);
            return AttackResult.proceed;
        }
        // The running damage total and the number of hits actually made, summed across the whole
        // loop.
        int damage = 0;
        int count = 0;
        boolean sub = false;
        this.inProgress = true;
        user.inMultipleHit = true;
        try {
            // only the user's own party, not an allied trainer's
            for (PixelmonWrapper member : user.getParticipant().allPokemon) {
                // Skips empty slots, fainted members, and any member other than the user that has
                // a primary status. Once the target is no longer alive, every remaining member is
                // skipped, so count only includes hits that happened.
                if (member == null || member.isFainted() || member.hasPrimaryStatus() && member != user || !target.isAlive()) {
                    continue;
                }
                this.power = 5 + member.getForm().getBattleStats().getStat(BattleStatsType.ATTACK) / 10;
                // This is overwritten on each hit, so the last hit decides the post-processing and
                // the contact check below.
                sub = target.hasSubstituteBlockingAttacker(user);
                for (MoveResults result : user.useAttackOnly()) {
                    damage += result.damage;
                }
                count++;
            }
        } finally {
            // Both flags are cleared even if a hit throws, so the next use of the move starts a
            // fresh loop.
            this.inProgress = false;
            user.inMultipleHit = false;
        }
        // The result holds the summed damage and reads killed if the target has fainted by the
        // end.
        user.attack.moveResult = new MoveResults(target, damage, target.isFainted() ? AttackResult.killed : AttackResult.hit);
        user.bc.sendToAll("multiplehit.times", user.getNickname(), count);
        if (count > 0) {
            // abilities and items that react to the whole move (Anger Shell, Berserk) do so once, after every hit
            Attack.postProcessAttackAllHits(user, target, user.attack, damage, DamageTypeEnum.ATTACK, sub);
            // Late contact effects run only when the last hit was not blocked by a substitute.
            if (!sub && user.attackMakesContact()) {
                Attack.applyContactLate(user, target);
            }
        }
        // Returns the result stored just above.
        return user.attack.moveResult.result;
    }
}
