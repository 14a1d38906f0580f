package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The user survives every hit this turn with at least 1 HP; consecutive use is less likely to
 * succeed, like Protect. Feint does not remove it.
 */
public class Endure extends ProtectVariation {

    public Endure() {
        super(StatusType.Endure);
    }

    @Override
    protected ProtectVariation getNewInstance() {
        return new Endure();
    }

    @Override
    protected void displayMessage(PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.effect.endure", user.getNickname());
    }

    @Override
    public boolean canBeRemoved() {
        // Not removable, so moves like Feint that strip protection leave Endure in place.
        return false;
    }

    @Override
    public boolean blocksAttack(PixelmonWrapper protector, PixelmonWrapper user, Attack attack) {
        // Endure never blocks a move; it only caps the damage.
        return false;
    }

    @Override
    public int modifyDamageIncludeFixed(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Damage at or above current HP leaves 1 HP, fixed damage included. With 40 HP, a
        // 55-damage hit is cut to 39.
        if (damage >= target.getHealth()) {
            target.bc.sendToAll("pixelmon.effect.endured", target.getNickname());
            return target.getHealth() - 1;
        }
        return damage;
    }
}
