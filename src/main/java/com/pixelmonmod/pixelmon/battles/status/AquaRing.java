/*
 * Installs a self-applied healing status on the user and applies the heal through
 * applyRepeatedEffect. Only one instance can be present at a time.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user heals 1/16 of its max HP at the end of each turn. */
public class AquaRing extends StatusBase {

    public AquaRing() {
        super(StatusType.AquaRing);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails if the user already holds Aqua Ring or addStatus rejects the new instance. Because
        // of short-circuiting, addStatus is tried only when no Aqua Ring is present.
        if (user.hasStatus(StatusType.AquaRing) || !user.addStatus(new AquaRing(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.aquaring", user.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Nothing happens, not even the message, at full health or under Heal Block.
        if (!pw.hasFullHealth() && !pw.hasStatus(StatusType.HealBlock)) {
            pw.bc.sendToAll("pixelmon.status.aquaringheal", pw.getNickname());
            // The amount is 100f/16 = 6.25 percent of max HP, so about 10 for 160 max HP, before
            // the held item's modifyHeal adjusts it.
            pw.healEntityBy(pw.getUsableHeldItem().modifyHeal(pw, pw.getPercentMaxHealth(100f / 16)));
        }
    }

    @Override
    public boolean isPassable() {
        return true;
    }
}
