/*
 * Team status that heals the next Pokemon to switch in up to its full health and then removes
 * itself. It therefore acts at most once.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Team status. On switch in, fully heals the incoming Pokemon and ends the effect. */
public class ZPowerHeal extends StatusBase {

    public ZPowerHeal() {
        super(StatusType.ZPowerHeal);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Adds a new instance to the user's own team, whatever the target is.
        user.addTeamStatus(new ZPowerHeal(), user);
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public boolean isWholeTeamStatus() {
        return false;
    }

    @Override
    public void applyEffectOnSwitch(PixelmonWrapper pw) {
        // The heal and message happen only when the Pokemon is below full health. The status is
        // removed either way, so a full-health switch-in still uses it up.
        if (pw.getMaxHealth() > pw.getHealth()) {
            pw.healEntityBy(pw.getHealthDeficit());
            pw.bc.sendToAll("pixelmon.effect.zpowerheal", pw.getNickname());
        }
        pw.removeTeamStatus(StatusType.ZPowerHeal);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper holder) {
        // The repeated-effect hook also removes the status, so it does not outlive the holder's
        // next repeated-effect pass.
        holder.removeTeamStatus(StatusType.ZPowerHeal);
    }
}
