/*
 * Removes from the target's types the first type against which the user's current move has no
 * effect, so that immunity no longer applies.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.List;

import net.minecraft.world.item.Item;

public class RingTargetItem extends HeldItem {
    public RingTargetItem() { super(EnumHeldItems.ringTarget, new Item.Properties()); }

    @Override
    public List<Element> getEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target) {
        // With no user or no current move, the target's types are returned unchanged.
        if (user == null || user.attack == null) return target.type;
        Element attackingType = user.attack.getType();
        for (Element targetType : target.type) {
            // Only the first immune type is dropped: a Normal move against a Ghost and Dark target
            // drops Ghost and keeps Dark.
            if (Element.getEffectiveness(attackingType, targetType) == Effectiveness.None) {
                return Element.ignoreType(target.type, targetType);
            }
        }
        return target.type;
    }
}
