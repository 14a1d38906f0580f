package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** When a move takes the holder from above half of its HP to half or less, its Special Attack rises by one stage. */
public class Berserk extends AbstractAbility {

    /** The holder's HP right after the last hit of a move, before a berry eaten on that hit, and that hit's damage. */
    private transient int healthAfterHit = -1;
    /**
     * Compared with the move's total damage later, to tell a single hit from several.
     */
    private transient int lastHitDamage = -1;
    /** The HP before the first hit of the move being taken (its move and turn), -1 when none is running. */
    private transient int healthBeforeMove = -1;
    private transient Attack moveTaken;
    /**
     * Move and turn together mark a record, so a new move or a new turn starts a new before-value.
     */
    private transient int turnTaken = -1;

    @Override
    public void onDamageReceived(PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack, int damage, DamageTypeEnum damagetype) {
        if (damagetype == DamageTypeEnum.ATTACK) {
            // A different move, a different turn or no battle starts a fresh record; later hits of
            // the same move keep the first before-value.
            if (this.healthBeforeMove < 0 || this.moveTaken != attack || pokemon.bc == null || this.turnTaken != pokemon.bc.battleTurn) {
                // HP is already lowered here, so adding the damage back gives the HP before the
                // hit: 40 left after 30 damage means 70.
                this.healthBeforeMove = pokemon.getHealth() + damage;
                this.moveTaken = attack;
                this.turnTaken = pokemon.bc == null ? -1 : pokemon.bc.battleTurn;
            }
            this.healthAfterHit = pokemon.getHealth();
            this.lastHitDamage = damage;
        }
    }

    /** A single hit is judged on the HP it left (before a berry eaten on it); several hits on the HP left after the move. */
    @Override
    public void tookDamageTargetAfterMove(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        // Float half, so an odd max compares exactly: with 101 max, 50 HP is half or less and 51
        // is not.
        float half = target.getMaxHealth() / 2F;
        // When the last hit's damage equals the move's damage, the move counts as one hit and its
        // post-hit HP is used, so a berry eaten on that hit cannot prevent the boost.
        int health = this.lastHitDamage == (int) damage && this.healthAfterHit >= 0 ? this.healthAfterHit : target.getHealth();
        // With no record, the HP before is rebuilt from the move's total damage.
        int before = this.healthBeforeMove >= 0 ? this.healthBeforeMove : health + (int) damage;
        // Cleared on every call so the next move keeps its own record.
        this.healthBeforeMove = -1;
        // HP must cross the line, from above half to half or less, and the holder's own moves
        // never count.
        if (user != target && target.isAlive() && health <= half && before > half) {
            target.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK, target, false);
        }
    }

    /**
     * The fields above track one holder's hits, so this returns true.
     */
    @Override
    public boolean needNewInstance() {
        return true;
    }
}
