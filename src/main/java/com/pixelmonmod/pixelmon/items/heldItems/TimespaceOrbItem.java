/*
 * Boosts moves of two types, but only for one species. Each orb stores its element and a species
 * supplier. modifyPowerAndAccuracyUser scales the power entry when the user matches that species
 * and the move is Dragon or the orb's element.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Adamant, Lustrous and Griseous Orb: Dragon moves and moves of the orb's type of its Pokémon have 1.2x power. */
public class TimespaceOrbItem extends HeldItem {

    public final Element type;
    /**
     * Resolved on each call, so the species is looked up at battle time.
     */
    public final Supplier<Species> species;

    public TimespaceOrbItem(Element type, Supplier<Species> species) {
        super(EnumHeldItems.other, new Item.Properties().m_41497_(Rarity.RARE));
        this.type = type;
        this.species = species;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Species is checked first, so any other holder gets no boost, even with a Dragon move.
        if (user.getSpecies().is(this.species.get()) && (attack.getType() == this.type || attack.getType() == Element.DRAGON)) {
            // Truncated like the other power boosts: a power of 73 gives 87.
            modifiedMoveStats[0] = (int) (modifiedMoveStats[0] * 1.2);
        }
        return modifiedMoveStats;
    }
}
