/*
 * Each time the repeated effect is applied, it heals the holder by one sixteenth of its maximum
 * health. Nothing happens at full health or under HealBlock. The battle message is sent only when
 * healEntityBy reports healing above 0 and a battle controller exists.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class LeftoversItem extends HeldItem {
    public LeftoversItem() {
        super(EnumHeldItems.leftovers, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (!pw.hasFullHealth() && !pw.hasStatus(StatusType.HealBlock)) {
            // The cast truncates: a maximum of 100 heals 6 (from 6.25), and any maximum below 16
            // gives a heal amount of 0.
            int healAmount = (int)((float)pw.getMaxHealth() * 0.0625F);
            if (pw.healEntityBy(healAmount) > 0 && pw.bc != null) {
                pw.bc.sendToAll("pixelmon.helditems.leftovers", pw.getNickname());
            }

        }
    }
}
