/*
 * Static entry points that pass CardSpecification.class to SpecificationFactory for card specs
 * over Card data and ItemStack items. Besides registering and parsing, as the statue proxy does,
 * it lists requirement names and builds a specification from an NBT tag.
 */
package com.pixelmonmod.api.tcg;

import com.pixelmonmod.api.SpecificationFactory;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.tcg.api.card.Card;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import java.util.List;

/**
 * Static entry points that fix the specification type to CardSpecification when calling
 * SpecificationFactory.
 */
public class CardSpecificationProxy {

    /**
     * Throws so no instance is ever made, even through reflection.
     */
    private CardSpecificationProxy() {
        throw new UnsupportedOperationException("Static proxy class");
    }

    public static void register(Requirement<Card, ItemStack, ?> requirement) {
        SpecificationFactory.register(CardSpecification.class, requirement);
    }

    public static ParseAttempt<CardSpecification> create(String... spec) {
        return SpecificationFactory.create(CardSpecification.class, spec);
    }

    public static ParseAttempt<List<Requirement<Card, ItemStack, ?>>> requirements(String spec) {
        return SpecificationFactory.requirements(CardSpecification.class, spec);
    }

    public static String[] getRequirementNames() {
        return SpecificationFactory.getRequirementNames(CardSpecification.class);
    }

    public static ParseAttempt<CardSpecification> fromNbt(CompoundTag nbt) {
        return SpecificationFactory.fromNbt(CardSpecification.class, nbt);
    }
}
