/*
 * Describes trading cards to match against item stacks. It passes the spec string and its parsed
 * requirements to the generic base, typed as Card for the data and ItemStack for the Minecraft
 * side.
 */
package com.pixelmonmod.api.tcg;

import com.pixelmonmod.api.AbstractSpecification;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.tcg.api.card.Card;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class CardSpecification extends AbstractSpecification<Card, ItemStack> {
    public CardSpecification(String originalSpec, final List<Requirement<Card, ItemStack, ?>> requirements) {
        super(Card.class, ItemStack.class, originalSpec, requirements);
    }

    @Override
    public CardSpecification clone() {
        // The copy is rebuilt from the stored spec string alone through CardSpecificationProxy,
        // not from this object's requirement list.
        return CardSpecificationProxy.create(this.originalSpec).get();
    }

    @Override
    public Card create() {
        return create(false);
    }

    @Override
    public Card create(boolean shallow) {
        // TODO: How do we create empty cards?
        return null;
    }
}
