/*
 * Held item that, when its owner uses it on a Pokémon entity of the supplied species, switches
 * that entity between the species' "origin" form and its default form. Each check calls the
 * species supplier again rather than keeping the Species.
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
    private final Supplier<Species> species;

    public OriginFormItem(Item.Properties properties, EnumHeldItems heldItem, Supplier<Species> species) {
        super(heldItem, properties);
        this.species = species;
    }

    @Override
    public InteractionResult m_6880_(ItemStack hand, Player player, LivingEntity pInteractionTarget, InteractionHand pUsedHand) {
        // Acts only when the player's level flag f_46443_ is false, the main hand is used and the
        // target is a PixelmonEntity; every other case passes.
        if ((!player.f_19853_.f_46443_) && pUsedHand == InteractionHand.MAIN_HAND && pInteractionTarget instanceof PixelmonEntity pixelmonEntity) {

            // The entity's m_21805_ must equal the player's m_20148_; otherwise nothing happens.
            if (!Objects.equals(pixelmonEntity.m_21805_(), player.m_20148_())) {
                return InteractionResult.PASS;
            }

            if (!Objects.equals(species.get(), pixelmonEntity.getSpecies())) {
                return InteractionResult.PASS;
            }

            // One item is taken from the stack only after both checks pass, and before the form
            // change.
            hand.m_41774_(1);

            // Toggles the form: an origin-form Pokémon goes back to the default form, and any
            // other form goes to origin. The EvolutionQuery is built but not kept.
            if (Objects.equals(pixelmonEntity.getForm(), species.get().getForm("origin"))) {
                new EvolutionQuery(pixelmonEntity, species.get().getDefaultForm());
            } else {
                new EvolutionQuery(pixelmonEntity, species.get().getForm("origin"));
            }

            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    public Species getSpecies() {
        return species.get();
    }
}
