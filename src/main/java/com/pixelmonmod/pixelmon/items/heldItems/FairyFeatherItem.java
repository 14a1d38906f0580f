/*
 * Raises the power of the holder's Fairy-type moves by 20 percent.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FairyFeatherItem extends HeldItem {

    public FairyFeatherItem() {
        super(EnumHeldItems.fairyFeather, new Item.Properties().m_41497_(Rarity.RARE).m_41487_(1));
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Non-Fairy moves get the input array back unchanged. Fairy moves get a new array in which
        // power is multiplied by 1.2 and truncated, so 90 becomes 108 and 75 becomes 90, with the
        // second entry copied over.
        if(attack.getType() != Element.FAIRY) return modifiedMoveStats;
        return new int[]{(int) (modifiedMoveStats[0] * 1.2),modifiedMoveStats[1]};
    }
}
