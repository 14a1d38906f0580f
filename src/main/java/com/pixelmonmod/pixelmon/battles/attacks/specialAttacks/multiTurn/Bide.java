/*
 * Bide stores energy for two turns, then deals back double the damage taken. Per-user state lives
 * in a WeakHashMap beside the turn count and persist flag from the base class.
 * applyEffectAfterStatus adds each turn's damage while the move persists. The third use releases
 * the total at the last attacker, or at the opposing Pokémon if that attacker is gone.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;

import java.util.Map;
import java.util.WeakHashMap;

/** The user endures attacks for two turns, then strikes back with double the damage it took. */
public class Bide extends MultiTurnSpecialAttackBase {

    /**
     * Per user: {damage gathered so far, health when Bide began}. It is weak-keyed, so entries go
     * away with wrappers no longer referenced.
     */
    private transient Map<PixelmonWrapper, int[]> stored = new WeakHashMap<>();

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // The field is transient, so an instance built without running its initializer can reach
        // here with null.
        if (this.stored == null) {
            this.stored = new WeakHashMap<>();
        }
        // First use: marks the move as persisting with two turns to count down, and starts the
        // damage tally at 0.
        if (!this.doesPersist(user)) {
            this.setPersists(user, true);
            this.setTurnCount(user, 2);
            this.stored.put(user, new int[]{0, user.getHealth()});
            user.bc.sendToAll("pixelmon.effect.storeenergy", user.getNickname());
            return AttackResult.charging;
        }
        // Recreates the entry if it is missing, so a lost map entry counts as no stored damage.
        int[] state = this.stored.computeIfAbsent(user, k -> new int[]{0, user.getHealth()});
        this.decrementTurnCount(user);
        // The count goes from 2 to 1 on the second use (still charging) and to 0 on the third
        // (release).
        if (this.getTurnCount(user) > 0) {
            user.bc.sendToAll("pixelmon.effect.storeenergy", user.getNickname());
            return AttackResult.charging;
        }
        this.setPersists(user, false);
        // This turn's damage plus what applyEffectAfterStatus gathered earlier.
        int damage = user.damageTakenThisTurn + state[0];
        this.stored.remove(user);
        user.bc.sendToAll("pixelmon.effect.unleashedenergy", user.getNickname());
        // the last attacker if it is still out, else the foe now in its place
        PixelmonWrapper victim = user.lastAttacker != null && user.lastAttacker.isAlive() && user.lastAttacker.getOnBattleField() ? user.lastAttacker : user.bc.getOppositePokemon(user);
        // Fails when no damage was taken or there is no foe to hit. The state is already cleared,
        // so the next use starts over.
        if (damage <= 0 || victim == null) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // A substitute that blocks this user takes the doubled damage instead. Example: 30 and 25
        // taken give 110.
        if (victim.hasSubstituteBlockingAttacker(user) && victim.getStatus(StatusType.Substitute) instanceof Substitute substitute) {
            substitute.attackSubstitute(damage * 2, victim);
        } else {
            // Fixed damage, so the doubled amount is dealt as it stands.
            victim.doBattleDamage(user, damage * 2, DamageTypeEnum.ATTACKFIXED);
        }
        return AttackResult.hit;
    }

    @Override
    public void applyEffectAfterStatus(PixelmonWrapper user) {
        // Adds nothing when no entry exists or the move has stopped persisting.
        int[] state = this.stored == null ? null : this.stored.get(user);
        if (state != null && this.doesPersist(user)) {
            state[0] += user.damageTakenThisTurn;
        }
    }

    @Override
    public boolean cantMiss(PixelmonWrapper user) {
        return true;
    }
}
