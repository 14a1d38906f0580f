/*
 * Roots the user. applyEffect adds the status and clears floating statuses, and
 * applyRepeatedEffect heals the holder each turn. The overrides keep the holder from switching out
 * or being forced out, and isPassable lets the status be passed on.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user roots itself: it heals 1/16 of its max HP each turn, is grounded and cannot switch out or be forced out. */
public class Ingrain extends StatusBase {

    public Ingrain() {
        super(StatusType.Ingrain);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails if the user is already rooted or if addStatus refuses.
        if (user.hasStatus(StatusType.Ingrain) || !user.addStatus(new Ingrain(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        // Magnet Rise and Telekinesis are removed, since a rooted Pokémon is held to the ground.
        user.removeStatus(StatusType.MagnetRise, StatusType.Telekinesis);
        user.bc.sendToAll("pixelmon.effect.ingrain", user.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (!pw.hasFullHealth() && !pw.hasStatus(StatusType.HealBlock)) {
            pw.bc.sendToAll("pixelmon.status.ingrainheal", pw.getNickname());
            // 100f / 16 is 6.25, the percentage that makes one sixteenth of max HP, and the held
            // item may then change that amount. No healing happens at full HP or under Heal Block.
            pw.healEntityBy(pw.getUsableHeldItem().modifyHeal(pw, pw.getPercentMaxHealth(100f / 16)));
        }
    }

    @Override
    public boolean stopsSwitching() {
        return true;
    }

    @Override
    public boolean stopsForcedSwitches(PixelmonWrapper cause) {
        return true;
    }

    @Override
    public boolean isPassable() {
        return true;
    }
}
