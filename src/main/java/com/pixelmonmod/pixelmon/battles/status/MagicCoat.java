/*
 * Bounces reflectable moves aimed at the holder for one turn. stopsIncomingAttack decides whether
 * an incoming move is caught, and stopsIncomingAttackMessage announces it and calls reflect.
 * applyRepeatedEffect removes the status at the end of the turn.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Collections;

/** Reflects the reflectable status moves aimed at the user back at their user this turn (once). */
public class MagicCoat extends StatusBase {

    public MagicCoat() {
        super(StatusType.MagicCoat);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        user.addStatus(new MagicCoat(), user);
        user.bc.sendToAll("pixelmon.effect.magiccoat", user.getNickname());
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // A Pokémon's own moves, non-reflectable moves and temporary attacks all get through. The
        // bounce itself runs as a temporary attack.
        return user != pokemon && user.attack != null && user.attack.getMove().getMoveFlags().reflectable && !user.isTempAttack;
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        pokemon.bc.sendToAll("pixelmon.effect.bounced", pokemon.getNickname(), user.attack.getMove().getTranslatedName());
        reflect(pokemon, user);
    }

    /** pokemon uses user's move back at user. */
    public static void reflect(PixelmonWrapper pokemon, PixelmonWrapper user) {
        Attack bounced = new Attack(user.attack.getActualMove());
        // A new Attack built from the actual move is used against the original user only.
        pokemon.useTempAttack(bounced, Collections.singletonList(user));
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
