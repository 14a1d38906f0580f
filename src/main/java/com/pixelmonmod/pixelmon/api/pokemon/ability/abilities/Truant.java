package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder can only act every other turn. */
public class Truant extends AbstractAbility {

    private transient boolean loafing = false;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        this.loafing = false;
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        if (this.loafing) {
            this.loafing = false;
            user.bc.sendToAll("pixelmon.abilities.truant", user.getNickname());
            return false;
        }
        this.loafing = true;
        return true;
    }
}
