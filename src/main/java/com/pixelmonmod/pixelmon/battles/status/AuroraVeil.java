/*
 * Builds the Aurora Veil screen on top of Screen, which takes the status type, original user, turn
 * count and the start and end message keys. applyEffect checks the current weather before passing
 * to Screen's setup. reducesDamage tells Screen which incoming attacks the veil weakens.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Halves the damage of physical and special moves on its side; can only be set up in hail or snow.
 * It does not add to Reflect or Light Screen.
 */
public class AuroraVeil extends Screen {

    public AuroraVeil() {
        // Defaults to 5 turns with no recorded original user.
        this(null, 5);
    }

    public AuroraVeil(int effectTurns) {
        this(null, effectTurns);
    }

    public AuroraVeil(PixelmonWrapper originalUser, int effectTurns) {
        super(StatusType.AuroraVeil, originalUser, effectTurns, "pixelmon.effect.auroraveil", "pixelmon.status.auroraveilend");
    }

    @Override
    protected Screen getNewInstance(int effectTurns) {
        // The copy carries no original user, only the turn count.
        return new AuroraVeil(null, effectTurns);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        Weather weather = user.bc.globalStatusController.getWeather();
        // Only Hail or Snow weather lets the veil go up; any other weather fails the move with a
        // message.
        if (!(weather instanceof Hail) && !(weather instanceof Snow)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        super.applyEffect(user, target);
    }

    @Override
    protected boolean reducesDamage(PixelmonWrapper target, Attack attack) {
        // A physical move is reduced only when the target has no Reflect, and a special move only
        // when it has no Light Screen, so the veil never stacks with either; status moves are
        // never reduced.
        if (attack.getAttackCategory() == AttackCategory.PHYSICAL) {
            return !target.hasStatus(StatusType.Reflect);
        }
        return attack.getAttackCategory() == AttackCategory.SPECIAL && !target.hasStatus(StatusType.LightScreen);
    }
}
