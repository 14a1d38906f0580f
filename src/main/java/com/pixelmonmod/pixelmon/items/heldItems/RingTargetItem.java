/*
 * Held item that removes a target type that the attacking move's type cannot affect, so the move
 * can hit the remaining types.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class RingTargetItem extends HeldItem {
    public RingTargetItem() {
        super(EnumHeldItems.ringTarget, (new Item.Properties()).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public List<Element> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Element> types) {
        // With no user or no current attack, the type list comes back unchanged.
        if (user != null && user.attack != null) {
            Element attackingType = user.attack.getType();
            // Drop the first type that would make the attack have no effect
            for (Element targetType : types) {
                if (Element.getEffectiveness(attackingType, targetType) == Effectiveness.None) {
                    // Returns at once with Element.ignoreType's result, so at most one type is
                    // dropped even when several give no effect.
                    return Element.ignoreType(types, targetType);
                }
            }
        }
        return types;
    }
}
