/*
 * Raises the power of moves matching one element by 1.2x. Each instance records its item kind and
 * element. modifyPowerAndAccuracyUser scales the power entry only when the element is set and
 * equals the move's type, so an instance built with a null element gives no boost.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumTypeEnhancingItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Gives moves of its type 1.2x power (Charcoal, Mystic Water, the Plates...). */
public class TypeEnhancingItems extends HeldItem {

    /**
     * The item kind; the power calculation does not read it.
     */
    public final EnumTypeEnhancingItems itemType;
    /**
     * Null turns the boost off.
     */
    public final Element type;

    public TypeEnhancingItems(EnumTypeEnhancingItems itemType, Element type) {
        super(EnumHeldItems.typeEnhancer, new Item.Properties().m_41497_(Rarity.UNCOMMON));
        this.itemType = itemType;
        this.type = type;
    }

    /**
     * Returns the element, which may be null.
     */
    public Element getType() {
        return this.type;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (this.type != null && attack.getType() == this.type) {
            // Index 0 is power, truncated after scaling: 73 becomes 87.
            modifiedMoveStats[0] = (int) (modifiedMoveStats[0] * 1.2);
        }
        return modifiedMoveStats;
    }
}
