/*
 * Switches a matching Pixelmon entity between its species' origin form and default form when the
 * item is used on it. The species comes from a supplier that is read at each use. The entity must
 * match that species and pass an id check against the player. Only then is m_41774_(1) called on
 * the stack and an EvolutionQuery created for the target form.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.EvolutionQuery;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class OriginFormItem extends HeldItem {

    /**
     * A supplier instead of a value, so the species is resolved at each call and not at
     * construction.
     */
    private final Supplier<Species> species;

    public OriginFormItem(Item.Properties properties, EnumHeldItems heldItem, Supplier<Species> species) {
        super(heldItem, properties);
        this.species = species;
    }

    public InteractionResult m_6880_(ItemStack hand, Player player, LivingEntity entity, InteractionHand usedHand) {
        // Anything other than a main-hand use on a PixelmonEntity while player.f_19853_.f_46443_
        // is false returns PASS.
        if (!player.f_19853_.f_46443_ && usedHand == InteractionHand.MAIN_HAND && entity instanceof PixelmonEntity pokemon) {
            // Objects.equals lets either id be null, and a mismatch returns PASS before the stack
            // is touched.
            if (!Objects.equals(pokemon.m_21805_(), player.m_20148_())) return InteractionResult.PASS;
            if (!Objects.equals(species.get(), pokemon.getSpecies())) return InteractionResult.PASS;
            // The stack call comes before the form check, so it runs whichever direction the form
            // changes.
            hand.m_41774_(1);
            //came from origin
            if (Objects.equals(pokemon.getForm(), species.get().getForm("origin"))) {
                // Only an entity already in the origin form goes to the default form, and any
                // other form goes to origin.
                new EvolutionQuery(pokemon, species.get().getDefaultForm());
            } else {
                //turning to origin
                new EvolutionQuery(pokemon, species.get().getForm("origin"));
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    public Species getSpecies() { return species.get();}
}
