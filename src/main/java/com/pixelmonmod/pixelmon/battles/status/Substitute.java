package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * A substitute made from a quarter of the user's max HP (rounded down). It takes the hits of the
 * opponents' moves (sound moves and Infiltrator go through) until its HP is gone, and blocks most
 * statuses and stat drops from them. Baton Pass passes it on.
 */
public class Substitute extends StatusBase {

    public int health;

    public Substitute() {
        // Holds 0 HP; applyEffect builds the real substitute with its HP cost.
        this(0);
    }

    public Substitute(int health) {
        super(StatusType.Substitute);
        this.health = health;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasStatus(StatusType.Substitute)) {
            user.bc.sendToAll("pixelmon.effect.alreadysubstitute", user.getNickname());
            user.setAttackFailed();
            return;
        }
        // Rounded down, so 101 max HP costs 25.
        int cost = user.getMaxHealth() / 4;
        // Fails unless HP is above the cost, so the user cannot faint paying for it. For example,
        // 100 max HP needs at least 26 HP. Dynamaxed users, and a max HP below 4 (cost 0), also
        // fail.
        if (user.isDynamax() || cost <= 0 || user.getHealth() <= cost) {
            user.bc.sendToAll("pixelmon.effect.substitutefail", user.getNickname());
            user.setAttackFailed();
            return;
        }
        // HP is paid only after the status has been added.
        if (user.addStatus(new Substitute(cost), user)) {
            user.doBattleDamage(user, cost, DamageTypeEnum.SELF);
            user.bc.sendToAll("pixelmon.effect.substitute", user.getNickname());
        } else {
            user.setAttackFailed();
        }
    }

    /** The substitute of target takes damage; returns the damage it took. */
    public int attackSubstitute(int damage, PixelmonWrapper target) {
        // Damage beyond the substitute's HP does not carry over. For example, 30 damage into 25 HP
        // returns 25.
        int dealt = Math.min(damage, this.health);
        this.health -= dealt;
        target.bc.sendToAll("pixelmon.effect.substitutedamage", target.getNickname());
        // Removed, with the fade message, once its HP reaches 0.
        if (this.health <= 0) {
            target.removeStatus(this);
            target.bc.sendToAll("pixelmon.effect.substitutefade", target.getNickname());
        }
        return dealt;
    }

    @Override
    public boolean isPassable() {
        return true;
    }

    @Override
    public StatusBase copy() {
        // The copy keeps the current HP, so a damaged substitute is passed on damaged.
        return new Substitute(this.health);
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // AI: no extra weight if the Pokémon already has a substitute or is at 25% HP or less.
        if (pw.hasStatus(StatusType.Substitute) || pw.getHealthPercent() <= 25) {
            return;
        }
        for (MoveChoice choice : bestOpponentChoices) {
            // No extra weight when a best opponent move would do at least a quarter of max HP,
            // which is the substitute's whole HP.
            if (choice.isOffensiveMove() && choice.result != null && choice.result.damage >= pw.getMaxHealth() / 4) {
                return;
            }
        }
        userChoice.raiseWeight(25);
    }
}
