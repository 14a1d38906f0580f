/*
 * Grudge replaces any earlier Grudge on the user with a fresh one. It lasts until the user moves
 * on a turn other than the one it was gained. If the holder faints from an opposing Pokémon before
 * then, every moveset entry equal to that Pokémon's current move drops to 0 PP.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** If the user faints from an opponent's move before it moves again, that move loses all its PP. */
public class Grudge extends StatusBase {

    public Grudge() {
        super(StatusType.Grudge);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        user.removeStatus(StatusType.Grudge);
        user.addStatus(new Grudge(), user);
        user.bc.sendToAll("pixelmon.effect.grudge", user.getNickname());
    }

    @Override
    public void onAttackUsed(PixelmonWrapper user, Attack attack) {
        // Comparing turns keeps the status alive on the turn it was gained, so only a later move
        // clears it.
        if (this.battleTurnGained != user.bc.battleTurn) {
            user.removeStatus(this, false);
        }
    }

    @Override
    public void onFaint(PixelmonWrapper pw, PixelmonWrapper source) {
        // Needs an opposing source with a move in progress; a faint the holder caused itself, or
        // one caused by an ally, does nothing.
        if (source != null && source != pw && !source.isSameTeam(pw) && source.attack != null) {
            for (Attack attack : source.getMoveset()) {
                if (attack != null && attack.equals(source.attack)) {
                    attack.setPP(0);
                    pw.bc.sendToAll("pixelmon.status.grudge", source.getNickname(), attack.getMove().getTranslatedName());
                }
            }
        }
    }
}
