package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.LegendPlateItem;
import com.pixelmonmod.pixelmon.items.heldItems.PlateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Arceus's Judgment takes the type of its held Plate; with the Legend Plate it takes the type that
 * suits the target best and Arceus becomes that type. Anyone else's Judgment is Normal.
 */
public class Judgment extends SpecialAttackBase {

    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
        // Only the first target decides the type; with no targets null is passed, which yields
        // Normal.
        Element type = getJudgmentType(user, targets.isEmpty() ? null : targets.get(0));
        attack.overrideType(type);
        // Only an untransformed Arceus holding the Legend Plate changes its own type to match.
        if (isArceus(user) && user.getUsableHeldItem() instanceof LegendPlateItem) {
            user.setTempType(type);
        }
    }

    private static boolean isArceus(PixelmonWrapper user) {
        return user.getSpecies().is(PixelmonSpecies.ARCEUS) && !user.hasStatus(StatusType.Transformed);
    }

    public static Element getJudgmentType(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem item = user.getUsableHeldItem();
        if (!isArceus(user)) {
            return Element.NORMAL;
        }
        if (item instanceof LegendPlateItem) {
            // With no target, or when aiming at itself, the Legend Plate gives Normal.
            return target == null || target == user ? Element.NORMAL : getLegendPlateType(user, target.getTypes());
        }
        return item instanceof PlateItem plate ? plate.getType() : Element.NORMAL;
    }

    /**
     * The most effective type against the defending types; ties go to the type that takes the least
     * from the defender's first type, then from its second type, then a random one of those left.
     */
    public static Element getLegendPlateType(PixelmonWrapper user, List<Element> defending) {
        List<Element> best = new ArrayList<>();
        // This is below any effectiveness value, so the first type always starts the list.
        float bestValue = -1;
        for (Element type : Element.getElements()) {
            float value = Element.getTotalEffectiveness(defending, type, false);
            if (value > bestValue) {
                best.clear();
                bestValue = value;
            }
            // Equal values are kept together, so best holds every type tied for the top value.
            if (value == bestValue) {
                best.add(type);
            }
        }
        for (Element defendingType : defending) {
            List<Element> resisting = new ArrayList<>();
            float lowest = Float.MAX_VALUE;
            for (Element type : best) {
                // Here the candidate type defends and the defending type attacks it.
                float taken = Element.getTotalEffectiveness(List.of(type), defendingType, false);
                if (taken < lowest) {
                    resisting.clear();
                    lowest = taken;
                }
                if (taken == lowest) {
                    resisting.add(type);
                }
            }
            best = resisting;
        }
        // Ties that survive both passes are broken with the battle's random source.
        return user.bc.random().getRandomElementFromList(best);
    }
}
