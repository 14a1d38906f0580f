package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.StickyHold;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Corrosive Gas melts away the target's held item for the rest of the battle (it is removed, not consumed). */
public class CorrosiveGas extends StatusBase {

    public CorrosiveGas() {
        super(StatusType.CorrosiveGas);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails silently with no message for self, no item, Sticky Hold or an unremovable item.
        if (target == user || !target.hasHeldItem() || target.getBattleAbility(user) instanceof StickyHold || !target.isItemRemovable(user)) {
            return;
        }
        user.bc.sendToAll("pixelmon.effect.corrosivegas", target.getNickname(), target.getHeldItem().getLocalizedName());
        // the item is gone, not consumed (Recycle and Harvest cannot bring it back)
        target.removeHeldItem();
    }

    @Override
    public boolean stopsHeldItem(PixelmonWrapper pokemon) {
        return true;
    }

    /**
     * Stays when the holder switches out, so the item stays blocked.
     */
    @Override
    public boolean persistsOnSwitch() {
        return true;
    }
}
