package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Perish Song: the holder faints at the end of the fourth turn (counting the one it was sung in) unless it leaves the field. */
public class Perish extends StatusBase {

    /**
     * Counted down once per end of turn before the count is shown, so the shown numbers run 3, 2,
     * 1, 0. The holder faints on the fourth tick, when the counter reaches 1.
     */
    public int effectTurns = 5;

    public Perish() {
        super(StatusType.Perish);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The song reaches every Pokémon on the field but those it is kept from like a move aimed at them
        // (Soundproof; Dazzling or Psychic Terrain against a Prankster song).
        boolean sung = false;
        for (PixelmonWrapper pw : user.bc.getActivePokemon()) {
            // The user never goes through the blocking checks, so it always hears its own song.
            // addStatus comes last, so the status is added only after every other test passes.
            if (!pw.hasStatus(StatusType.Perish) && pw.getBattleAbility().canPerish() && (pw == user || reaches(user, pw))
                    && pw.addStatus(new Perish(), user) && !sung) {
                // The message is sent once, however many Pokémon take the count.
                sung = true;
                user.bc.sendToAll("pixelmon.effect.perishsong");
            }
        }
    }

    private static boolean reaches(PixelmonWrapper user, PixelmonWrapper pw) {
        // An ability on the target blocks the song and shows its own message. An ally's ability
        // blocks it silently; a global status blocks it with a message.
        if (!pw.getBattleAbility(user).allowsIncomingAttack(pw, user, user.attack)) {
            pw.getBattleAbility(user).allowsIncomingAttackMessage(pw, user, user.attack);
            return false;
        }
        for (PixelmonWrapper ally : user.bc.getTeamPokemon(pw)) {
            if (!ally.getBattleAbility(user).allowsIncomingAttackTeammate(ally, pw, user, user.attack)) {
                return false;
            }
        }
        for (GlobalStatusBase global : user.bc.globalStatusController.getGlobalStatuses()) {
            if (global.stopsIncomingAttack(pw, user)) {
                global.stopsIncomingAttackMessage(pw, user);
                return false;
            }
        }
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        this.effectTurns--;
        pw.bc.sendToAll("pixelmon.status.perishcount", pw.getNickname(), this.effectTurns - 1);
        if (this.effectTurns <= 1) {
            // The status is removed before the fatal damage, so the count cannot tick again.
            pw.removeStatus(this, false);
            pw.doBattleDamage(pw, pw.getHealth(), DamageTypeEnum.SELF);
        }
    }

    @Override
    public boolean isPassable() {
        return true;
    }
}
