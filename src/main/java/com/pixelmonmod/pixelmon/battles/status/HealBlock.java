/*
 * Marks a Pokémon so its healing moves are refused for a set number of turns. applyEffect puts a
 * new instance on the target, and applyRepeatedEffect counts it down each turn and removes it.
 * isMoveDisabled decides which moves count as healing, and stopsSelfAttack uses that test to
 * cancel the holder's own non-damaging healing moves.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Drain;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DreamEater;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.JungleHealing;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Recover;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Rest;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Roost;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.ShoreUp;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.StrengthSap;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Swallow;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Synthesis;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder cannot recover HP for 5 turns (2 from Psychic Noise); its healing moves fail. */
public class HealBlock extends StatusBase {

    /**
     * Turns left. applyRepeatedEffect decrements it once per call and removes the status when it
     * reaches zero, so a value of 5 lasts five calls.
     */
    public int effectTurns;

    public HealBlock() {
        this(5);
    }

    public HealBlock(int effectTurns) {
        super(StatusType.HealBlock);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The status placed on the target is always a new five-turn instance, whatever this
        // instance's effectTurns holds. An existing Heal Block on the target, or a refused
        // addStatus, makes the move fail.
        if (target.hasStatus(StatusType.HealBlock) || !target.addStatus(new HealBlock(5), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.healblock", target.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.effectTurns <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.healblockend", pw.getNickname());
        }
    }

    @Override
    public boolean isMoveDisabled(PixelmonWrapper pokemon, Attack attack) {
        for (EffectBase effect : attack.getEffects()) {
            // An attack counts as a healing move if any one of its effects is one of these types.
            // Drain and Dream Eater deal damage as well as heal.
            if (effect instanceof Recover || effect instanceof Rest || effect instanceof Synthesis || effect instanceof ShoreUp || effect instanceof Roost
                    || effect instanceof Swallow || effect instanceof StrengthSap || effect instanceof JungleHealing || effect instanceof Wish || effect instanceof HealingWish
                    || effect instanceof LunarDance || effect instanceof Drain || effect instanceof DreamEater) {
                // Z-Moves are never blocked, even when they carry a healing effect.
                return !attack.isZ;
            }
        }
        return false;
    }

    @Override
    public boolean stopsSelfAttack(PixelmonWrapper user, Attack attack) {
        // Damaging moves that isMoveDisabled flags, such as those with Drain or Dream Eater, still
        // go ahead. Only non-damaging healing moves are stopped here, with a message.
        if (this.isMoveDisabled(user, attack) && !Attack.dealsDamage(attack)) {
            user.bc.sendToAll("pixelmon.status.healblocked", user.getNickname(), attack.getMove().getTranslatedName());
            return true;
        }
        return false;
    }
}
