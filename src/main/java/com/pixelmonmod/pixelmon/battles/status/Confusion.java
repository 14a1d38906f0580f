/*
 * Models confusion with a per-instance count of turns left. applyEffect and the static confuse
 * helpers add a new instance with a random 2 to 5 turn count. canAttackThisTurn gates each attempt
 * of the holder to attack, spends one turn per call, and may replace the move with self-damage
 * from getSelfDamage. weightEffect gives the AI a bonus for confusing unconfused foes.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Sturdy;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.List;

/**
 * Lasts 2 to 5 of the holder's turns; each turn the holder hurts itself a third of the time with a
 * typeless physical hit of 40 power instead of moving.
 */
public class Confusion extends StatusBase {

    /**
     * A negative value means the length is not rolled yet; canAttackThisTurn rolls it on first
     * use.
     */
    public int effectTurns;

    public Confusion() {
        // -1 defers the random length to canAttackThisTurn.
        this(-1);
    }

    public Confusion(int effectTurns) {
        super(StatusType.Confusion);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (this.checkChance(user.bc)) {
            // A status move fails when confuse returns false; damaging moves with a confusion side
            // effect do not fail.
            if (!confuse(user, target) && user.attack != null && user.attack.getAttackCategory() == AttackCategory.STATUS) {
                user.setAttackFailed();
            }
        }
    }

    public static boolean confuse(PixelmonWrapper user, PixelmonWrapper target) {
        return confuse(user, target, true);
    }

    public static boolean confuse(PixelmonWrapper user, PixelmonWrapper target, boolean showMessage) {
        // An existing confusion is never replaced, so its count is not reset; the message appears
        // only for status moves.
        if (target.hasStatus(StatusType.Confusion)) {
            if (showMessage && user.attack != null && user.attack.getAttackCategory() == AttackCategory.STATUS) {
                user.bc.sendToAll("pixelmon.effect.alreadyconfused", target.getNickname());
            }
            return false;
        }
        // The length comes from the battle's random source between 2 and 5 when the instance is
        // created.
        return target.addStatus(new Confusion(target.bc.random().m_216339_(2, 5)), user, showMessage ? ChatHandler.getMessage("pixelmon.effect.becameconfused", target.getNickname()) : null);
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        if (this.effectTurns < 0) {
            this.effectTurns = user.bc.random().m_216339_(2, 5);
        }
        // The count is compared before it drops. With 2, the first two calls run confused checks
        // (2, then 1), and the third call reads 0, removes the status and lets the holder move.
        if (this.effectTurns-- <= 0) {
            user.removeStatus(this, false);
            user.bc.sendToAll("pixelmon.status.snappedoutofconfusion", user.getNickname());
            return true;
        }
        user.bc.sendToAll("pixelmon.status.isconfused", user.getNickname());
        // isForceChance makes the self-hit certain; otherwise it happens one time in three.
        // Returning false cancels the chosen move.
        if (user.bc.isForceChance() || user.bc.random().nextOneThirdChance()) {
            user.bc.sendToAll("pixelmon.status.hurtitself", user.getNickname());
            user.doBattleDamage(user, this.getSelfDamage(user), DamageTypeEnum.CONFUSION);
            return false;
        }
        return true;
    }

    /** The damage of the self-hit: a 40 power physical hit of the holder on itself. */
    public int getSelfDamage(PixelmonWrapper pw) {
        double attack = pw.getBattleStats().getStatWithMod(BattleStatsType.ATTACK);
        // Defense is held at 1 or more so the division below cannot be by zero.
        double defense = Math.max(1, pw.getBattleStats().getStatWithMod(BattleStatsType.DEFENSE));
        // Level 50 with Attack and Defense 100: floor(2*50/5+2) = 22, 22*40*100/100 = 880, 880/50
        // floors to 17, plus 2 gives 19.
        double damage = Math.floor(Math.floor(Math.floor(2.0 * pw.getPokemonLevelNum() / 5.0 + 2.0) * 40 * attack / defense) / 50.0) + 2;
        // A random 85 to 100 percent roll, floored: 19 at 85 gives 16. The result is then held at
        // 1 or more.
        damage = Math.floor(damage * pw.bc.random().m_216339_(85, 100) / 100.0);
        int selfDamage = (int) Math.max(1, damage);
        // Sturdy keeps a holder at full HP from fainting to its own hit, before a Focus Sash would.
        if (pw.getBattleAbility() instanceof Sturdy sturdy) {
            selfDamage = sturdy.modifyDamageIncludeFixed(selfDamage, pw, pw, null);
        }
        // The usable held item can still change the amount after Sturdy.
        return pw.getUsableHeldItem().modifyConfusionDamage(selfDamage, pw);
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        for (PixelmonWrapper target : userChoice.targets) {
            // Each unconfused foe in the targets adds 30 scaled by chance, so a spread move can
            // add more than once.
            if (!target.hasStatus(StatusType.Confusion) && !pw.isSameTeam(target)) {
                userChoice.raiseWeight(this.getWeightWithChance(30));
            }
        }
    }
}
