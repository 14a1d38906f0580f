/*
 * Side-wide protection that runs through Protect.applyEffect, but with its own team-status
 * placement, message and rules for which moves it stops. It is neither weakened by repeated use
 * nor failed by moving last.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Blocks moves of raised priority aimed at the user's side this turn (fractional boosts like Quick Claw do not count, nor moves on the field). */
public class QuickGuard extends Protect {

    public QuickGuard() {
        super(StatusType.QuickGuard);
    }

    @Override
    protected ProtectVariation getNewInstance() {
        return new QuickGuard();
    }

    /**
     * Reports itself as a team status, so it covers the whole side.
     */
    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    protected boolean addStatus(PixelmonWrapper user) {
        // The result of addTeamStatus is not checked; returning true means Protect.applyEffect
        // never fails at this step, and it still increments protectsInARow.
        user.addTeamStatus(this.getNewInstance(), user);
        return true;
    }

    @Override
    protected void displayMessage(PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.effect.quickguard", user.getNickname());
    }

    /**
     * Success is not cut by consecutive protections.
     */
    @Override
    public boolean isChanceReduced() {
        return false;
    }

    /**
     * It works even when the user moves last in the turn.
     */
    @Override
    public boolean canUseProtect(PixelmonWrapper user) {
        return true;
    }

    @Override
    public boolean blocksAttack(PixelmonWrapper protector, PixelmonWrapper user, Attack attack) {
        // The move must be one Quick Guard covers and must also pass Protect's checks (Unseen Fist
        // contact, Z-Moves and Max Moves, bypass flag).
        return this.coversAttack(user, attack) && super.blocksAttack(protector, user, attack);
    }

    @Override
    protected boolean coversAttack(PixelmonWrapper user, Attack attack) {
        // Raised priority of at least 1 is required, and moves flagged field or nontarget are
        // excluded.
        return user.priority >= 1 && !attack.getMove().getMoveFlags().field && !attack.getMove().getMoveFlags().nontarget;
    }
}
