/*
 * Held item that gives the holder's moves a flinch chance by adding to the effect list each move
 * brings.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class RazorFangItem extends HeldItem {
    public RazorFangItem() {
        super(EnumHeldItems.razorFang, (new Item.Properties()).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public void modifyMoveEffects(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
        // A move that already carries any Flinch effect is left unchanged, so the chance is never
        // stacked.
        for(EffectBase effect : effects) {
            if (effect instanceof Flinch) {
                return;
            }
        }

        Flinch flinch = new Flinch();
        // Otherwise a new Flinch with chance 10.0 is appended to the caller's list.
        flinch.setChance(10.0F);
        effects.add(flinch);
    }
}
