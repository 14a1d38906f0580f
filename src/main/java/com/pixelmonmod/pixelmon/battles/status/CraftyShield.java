/*
 * Turns the Protect family into a team-wide shield against status moves. addStatus places a new
 * instance on the whole side, and blocksAttack combines coversAttack and isPenetratedByMove to
 * decide each incoming move.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Blocks status moves aimed at the user's side this turn (not moves on the field or the side). */
public class CraftyShield extends Protect {

    public CraftyShield() {
        super(StatusType.CraftyShield);
    }

    @Override
    protected ProtectVariation getNewInstance() {
        return new CraftyShield();
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    protected boolean addStatus(PixelmonWrapper user) {
        // Adds to the whole side through addTeamStatus and always reports success.
        user.addTeamStatus(this.getNewInstance(), user);
        return true;
    }

    @Override
    protected void displayMessage(PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.effect.craftyshield", user.getNickname());
    }

    @Override
    public boolean isChanceReduced() {
        return false;
    }

    @Override
    public boolean canUseProtect(PixelmonWrapper user) {
        return true;
    }

    /**
     * A covered move is blocked unless it is a penetrating Z or Max move or it targets its own
     * user.
     */
    @Override
    public boolean blocksAttack(PixelmonWrapper protector, PixelmonWrapper user, Attack attack) {
        // the protect-bypass flag does not matter here (Block, Bestow are blocked)
        return this.coversAttack(user, attack) && !this.isPenetratedByMove(attack) && !attack.getMove().getTargetingInfo().hitsSelf;
    }

    @Override
    public boolean isPenetratedByMove(Attack move) {
        // && binds before ||: a damaging Z-move or any Max move gets through, while a Z status
        // move is still blocked.
        return move.isZ && move.getAttackCategory() != AttackCategory.STATUS || move.isMax;
    }

    @Override
    protected boolean coversAttack(PixelmonWrapper user, Attack attack) {
        // Only status moves that are neither field nor nontarget moves are covered.
        return attack.getAttackCategory() == AttackCategory.STATUS && !attack.getMove().getMoveFlags().field && !attack.getMove().getMoveFlags().nontarget;
    }
}
