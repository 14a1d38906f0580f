/*
 * Applies a rainbow wing to a Pokémon whose palette is not already "rainbow", for a ServerPlayer
 * that is the entity's m_269323_(). Wooloo and Mareep have a persistent-data flag toggled instead
 * of a palette change. Male Dustox, female Beautifly and any Pokémon for which
 * hasPalette("rainbow") holds are switched to the rainbow palette. Each handled case checks
 * m_7500_() before calling m_41774_(1) on the held stack and returns true, while any other Pokémon
 * returns false.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class InteractionRainbowWing implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (player instanceof ServerPlayer && pixelmon.m_269323_() == player) {
            Item item = itemstack.m_41720_();
            Pokemon pokemon = pixelmon.getPokemon();
            if (item == PixelmonItems.rainbow_wing.m_5456_() && !pokemon.isPalette("rainbow")) {
                // Wooloo is matched with isPokemonOptional rather than getSpecies().is and is
                // checked before the palette cases, so it never reaches setPalette here.
                if (pokemon.isPokemonOptional(PixelmonSpecies.WOOLOO)) {
                    if (pokemon.getPersistentData().m_128441_("RainbowWooloo")) {
                        pokemon.getPersistentData().m_128473_("RainbowWooloo");
                    } else {
                        // Only the key's presence is read back through m_128441_, so the stored 0
                        // acts as a marker; the owner is messaged only when the flag is set, not
                        // when it is removed.
                        pokemon.getPersistentData().m_128405_("RainbowWooloo", 0);
                        ChatHandler.sendChat(pokemon.getOwnerPlayer(), "pixelmon.interaction.rainbow_wing.noevolution", pixelmon.getNickname());
                    }
                    if (!player.m_7500_()) {
                        player.m_21120_(hand).m_41774_(1);
                    }
                    // Returns early so the shared stack step after the chain does not run a second
                    // time.
                    return true;
                } else if (pokemon.isPokemonOptional(PixelmonSpecies.MAREEP)) {
                    // If Mareep already has a rainbow wing, the flag is removed again
                    if (pokemon.getPersistentData().m_128441_("RainbowMareep")) {
                        pokemon.getPersistentData().m_128473_("RainbowMareep");
                    } else {
                        pokemon.getPersistentData().m_128405_("RainbowMareep", 0);
                        ChatHandler.sendChat(pokemon.getOwnerPlayer(), "pixelmon.interaction.rainbow_wing.noevolution", pixelmon.getNickname());
                    }
                    if (!player.m_7500_()) {
                        player.m_21120_(hand).m_41774_(1);
                    }
                    return true;
                } else if (pokemon.getSpecies().is(PixelmonSpecies.DUSTOX) && pokemon.getGender() == Gender.MALE) {
                    pokemon.setPalette("rainbow");
                } else if (pokemon.getSpecies().is(PixelmonSpecies.BEAUTIFLY) && pokemon.getGender() == Gender.FEMALE) {
                    pokemon.setPalette("rainbow");
                } else if (pokemon.hasPalette("rainbow")) {
                    pokemon.setPalette("rainbow");
                } else {
                    // Unsupported Pokémon return false before the stack code runs, so the wing is
                    // kept.
                    return false;
                }

                if (!player.m_7500_()) {
                    player.m_21120_(hand).m_41774_(1);
                }
                return true;
            }
        }
        return false;
    }
}
