/*
 * Clears a set of move-restricting conditions from the holder as soon as one of them is added.
 * onStatusAdded reacts to the new status, removes every listed condition at once, announces and
 * consumes the herb, so one trigger handles all of them.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Disable;
import com.pixelmonmod.pixelmon.battles.status.Encore;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.Infatuated;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Taunt;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Cures infatuation, Taunt, Encore, Torment, Disable and Heal Block, then is used up. */
public class MentalHerbItem extends HeldItem {

    public MentalHerbItem() {
        super(EnumHeldItems.mentalHerb, new Item.Properties().m_41497_(Rarity.RARE));
    }

    /**
     * Serves both as the statuses that trigger the herb and as the ones it removes, so adding a
     * type here widens both.
     */
    private static final StatusType[] CURES = {StatusType.Infatuated, StatusType.Taunt, StatusType.Encore, StatusType.Torment, StatusType.Disable, StatusType.HealBlock};

    @Override
    public void onStatusAdded(PixelmonWrapper pw, PixelmonWrapper user, StatusBase status) {
        // The held-item check stops a consumed herb from firing again for a later status.
        if (status.isStatus(CURES) && pw.getHeldItem() == this) {
            // Removes all listed statuses, not only the one just added, so any other listed status
            // already present goes too.
            pw.removeStatus(CURES);
            pw.bc.sendToAll("pixelmon.helditems.mentalherb", pw.getNickname());
            // Consumed last, after the message that reads the nickname.
            pw.consumeItem();
        }
    }
}
