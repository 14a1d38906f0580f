/*
 * Raises the power of moves that match the incense's element. Each instance carries its incense
 * kind and an element. modifyPowerAndAccuracyUser scales the power entry only when that element is
 * set and equals the move's type.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumIncenses;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** An incense that gives moves of its type 1.2x power (Odd, Rock, Rose, Sea, Wave Incense; Pure Incense has no battle effect). */
public class IncensePowerIncreaseItem extends HeldItem {

    /**
     * Which incense this instance is; the power calculation does not read it.
     */
    public final EnumIncenses incense;
    /**
     * May be null, which turns the power boost off.
     */
    public final Element type;

    public IncensePowerIncreaseItem(EnumIncenses incense, Element type) {
        super(EnumHeldItems.incense, new Item.Properties().m_41497_(Rarity.UNCOMMON));
        this.incense = incense;
        this.type = type;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // The null check comes first, so an incense without an element never matches.
        if (this.type != null && attack.getType() == this.type) {
            // Index 0 is power, truncated after scaling: 50 becomes 60 and 73 becomes 87.
            modifiedMoveStats[0] = (int) (modifiedMoveStats[0] * 1.2);
        }
        return modifiedMoveStats;
    }
}
