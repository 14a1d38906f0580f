/*
 * Each turn, applyRepeatedEffect looks for a move at 0 PP and, if it finds one, eats the berry
 * through useBerry. eatBerry then refills one move by 10 PP, or 20 with Ripen, capped at that
 * move's max.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/** Restores 10 PP to a move of the holder that has run out. */
public class BerryLeppaItem extends BerryItem {

    public BerryLeppaItem(Item.Properties properties) {
        super(properties, EnumHeldItems.leppa, BerryType.LEPPA);
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        // empty holds the first move at 0 PP and missing the first move below max PP; each keeps
        // only its first match.
        Attack empty = null;
        Attack missing = null;
        for (Attack attack : user.getMoveset()) {
            if (attack == null) {
                continue;
            }
            if (attack.getPP() <= 0 && empty == null) {
                empty = attack;
            }
            if (attack.getPP() < attack.getMaxPP() && missing == null) {
                missing = attack;
            }
        }
        // A move at 0 PP is chosen over one that is only partly used.
        Attack restored = empty != null ? empty : missing;
        if (restored != null) {
            // Capped at max: a 0/5 move goes to 5, not 10; with Ripen a 3/40 move goes to 23.
            restored.setPP(Math.min(restored.getMaxPP(), restored.getPP() + 10 * getMultiplier(user)));
            user.bc.sendToAll("pixelmon.helditems.leppa", user.getNickname(), restored.getMove().getTranslatedName());
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // The return stops the scan at the first empty move, so each call eats the berry at most
        // once.
        for (Attack attack : pw.getMoveset()) {
            if (attack != null && attack.getPP() <= 0) {
                this.useBerry(pw);
                return;
            }
        }
    }
}
