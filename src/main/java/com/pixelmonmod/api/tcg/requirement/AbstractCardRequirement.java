/*
 * Base class for card requirements that links item stacks to card data. Subclasses supply the
 * parsing in create and the card-level applyData and isDataMatch logic. The two Minecraft-facing
 * methods here read the Card out of the stack with CardProxy.readCard and pass it to those
 * methods.
 */
package com.pixelmonmod.api.tcg.requirement;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.AbstractRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.tcg.api.card.Card;
import com.pixelmonmod.tcg.api.card.CardProxy;

import java.util.List;
import java.util.Set;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractCardRequirement<A> extends AbstractRequirement<Card, ItemStack, A> {
    protected AbstractCardRequirement(Set<String> keys) {
        super(keys);
    }

    @Override
    public abstract ParseAttempt<List<Requirement<Card, ItemStack, ?>>> create(String spec, String value);

    @Override
    public void applyMinecraft(ItemStack itemStack) {
        applyData(CardProxy.readCard(itemStack));
    }

    @Override
    public boolean isMinecraftMatch(ItemStack itemStack) {
        return isDataMatch(CardProxy.readCard(itemStack));
    }
}
