/*
 * Volatile status that bars its holder from non-Z sound moves. isMoveDisabled makes the check,
 * stopsSelfAttack enforces it with a message, and the counter removes the status when it runs out.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder cannot use sound moves for 2 turns. */
public class ThroatChop extends StatusBase {

    public int effectTurns;

    public ThroatChop() {
        this(2);
    }

    public ThroatChop(int effectTurns) {
        super(StatusType.ThroatChop);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The chance roll comes first. A target that already has it keeps its current counter
        // instead of being reset, and success sends no message.
        if (this.checkChance(user.bc) && !target.hasStatus(StatusType.ThroatChop)) {
            target.addStatus(new ThroatChop(2), user);
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // With 2 turns, the second call removes it.
        if (--this.effectTurns <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.throatchopend", pw.getNickname());
        }
    }

    @Override
    public boolean isMoveDisabled(PixelmonWrapper pokemon, Attack attack) {
        // The decision rests only on the move's sound flag, and Z moves always pass.
        return attack.getMove().getMoveFlags().sound && !attack.isZ;
    }

    @Override
    public boolean stopsSelfAttack(PixelmonWrapper user, Attack attack) {
        if (this.isMoveDisabled(user, attack)) {
            user.bc.sendToAll("pixelmon.status.throatchop", user.getNickname(), attack.getMove().getTranslatedName());
            return true;
        }
        return false;
    }
}
