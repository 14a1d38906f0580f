/*
 * Counts the user's Autotomize uses on a single status instance and turns that count into a
 * lighter weight.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Each use makes the user 100 kg lighter (not below 0.1 kg). */
public class Autotomize extends StatusBase {

    /**
     * Read by modifyWeight; it grows on the one instance the user holds.
     */
    public int uses = 0;

    public Autotomize() {
        super(StatusType.Autotomize);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Reuses the status already on the user, so repeated uses raise one counter instead of
        // adding more instances.
        Autotomize status = (Autotomize) user.getStatus(StatusType.Autotomize);
        if (status == null) {
            status = new Autotomize();
            user.addStatus(status, user);
        }
        status.uses++;
        user.bc.sendToAll("pixelmon.effect.autotomize", user.getNickname());
    }

    @Override
    public boolean isUser() {
        return true;
    }

    public float modifyWeight(float weight) {
        // Subtracts 100 per use with a floor of 0.1: weight 250 gives 50 after 2 uses and 0.1
        // after 3.
        return Math.max(0.1f, weight - 100 * this.uses);
    }
}
