/*
 * A one-turn team status that only stops damage; it sets no other effect. applyEffect adds it
 * under the conditions checked below. While it is up, stopsIncomingAttack and modifyDamageTarget
 * judge each incoming move. Both rely on covers, so a caught move is either fully blocked or, if
 * it is a Z-Move or Max Move, cut to a quarter. applyRepeatedEffect removes it at the first end of
 * turn.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Blocks damaging moves aimed at the user's side this turn; it can only be used on the user's first
 * turn after entering. Z-Moves and Max Moves go through with a quarter of their damage.
 */
public class MatBlock extends StatusBase {

    public MatBlock() {
        super(StatusType.MatBlock);
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails when lastAttack is set (the user has already used a move), when hasStatus already
        // reports Mat Block, or when the user is the last to move this turn.
        if (user.lastAttack != null || user.hasStatus(this.type) || user.bc.isLastMover(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.addTeamStatus(new MatBlock(), user);
        user.bc.sendToAll("pixelmon.effect.matblock", user.getNickname());
    }

    /**
     * True for another Pokémon's non-status move that lacks the bypass flag; the holder's own
     * moves and a null attack are never covered.
     */
    private static boolean covers(PixelmonWrapper pokemon, PixelmonWrapper user) {
        return user != pokemon && user.attack != null && user.attack.getAttackCategory() != AttackCategory.STATUS && !user.attack.getMove().getMoveFlags().bypass;
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        return covers(pokemon, user) && !user.attack.isZ && !user.attack.isMax;
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.status.matblock", user.attack.getMove().getTranslatedName());
    }

    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Integer division: a covered Z-Move dealing 200 does 50, and 7 becomes 1; every other
        // move keeps its damage.
        return covers(target, user) && (attack.isZ || attack.isMax) ? damage / 4 : damage;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Removed on the first end-of-turn call with no further check.
        pw.removeTeamStatus(this);
    }
}
