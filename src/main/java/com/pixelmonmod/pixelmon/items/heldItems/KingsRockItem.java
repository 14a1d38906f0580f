/*
 * Gives each move the holder uses a flinch chance: when a move's effect list is built, a new
 * Flinch effect with chance 10 is appended to it.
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

public class KingsRockItem extends HeldItem {
    public KingsRockItem() {
        super(EnumHeldItems.kingsRock, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void modifyMoveEffects(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
        // If any effect in the list is already a Flinch, the method returns at once, so a move's
        // own flinch chance is kept and no second Flinch is stacked onto it.
        for (EffectBase effect : effects) if (effect instanceof Flinch) return;
        Flinch flinch = new Flinch();
        flinch.setChance(10f);
        effects.add(flinch);
    }
}
