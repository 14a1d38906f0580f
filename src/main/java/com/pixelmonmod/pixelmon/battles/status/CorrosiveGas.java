package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.StickyHold;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The target's held item is corroded: it cannot be used for the rest of the battle, even after switching. */
public class CorrosiveGas extends StatusBase {

    public CorrosiveGas() {
        super(StatusType.CorrosiveGas);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target == user || !target.hasHeldItem() || target.hasStatus(StatusType.CorrosiveGas) || target.getBattleAbility(user) instanceof StickyHold
                || !target.isItemRemovable(user) || !target.addStatus(new CorrosiveGas(), user)) {
            return;
        }
        user.bc.sendToAll("pixelmon.effect.corrosivegas", target.getNickname(), target.getHeldItem().getLocalizedName());
    }

    @Override
    public boolean stopsHeldItem(PixelmonWrapper pokemon) {
        return true;
    }

    @Override
    public boolean persistsOnSwitch() {
        return true;
    }
}
