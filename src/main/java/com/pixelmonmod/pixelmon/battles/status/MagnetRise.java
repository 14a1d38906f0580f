/*
 * Makes its holder immune to damaging Ground moves for five turns. applyEffect adds the status
 * unless something keeps the user grounded. stopsIncomingAttack screens each incoming move,
 * stopsIncomingAttackMessage reports no effect, and applyRepeatedEffect counts the turns down.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user floats for 5 turns: Ground moves, Spikes and terrains do not reach it. */
public class MagnetRise extends StatusBase {

    public int effectTurns;

    public MagnetRise() {
        this(5);
    }

    public MagnetRise(int effectTurns) {
        super(StatusType.MagnetRise);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.effectTurns <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.magnetriseend", pw.getNickname());
        }
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Blocks only damaging Ground moves from another Pokémon, and only while isGrounded
        // reports false. Thousand Arrows always gets through.
        return user != pokemon && Attack.dealsDamage(user.attack) && user.attack.getType() == Element.GROUND && !pokemon.isGrounded()
                && !user.attack.isAttack(AttackRegistry.THOUSAND_ARROWS);
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.battletext.noeffect", pokemon.getNickname());
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails if the user is already floating, if Smack Down or Ingrain holds it down, under
        // global Gravity, or if addStatus refuses.
        if (user.hasStatus(StatusType.MagnetRise, StatusType.SmackedDown, StatusType.Ingrain) || user.bc.globalStatusController.hasStatus(StatusType.Gravity)
                || !user.addStatus(new MagnetRise(5), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.magnetrise", user.getNickname());
    }
}
