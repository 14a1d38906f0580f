/*
 * Prints a Pokémon's data to the player as two chat lines: first species, form, level, HP, nature
 * and ability, then IVs, EVs, UUID and entity id. It returns false unless the player is a
 * ServerPlayer, Pixelmon.isDevEnvironment() is true, player.m_7500_() is true and the stack's
 * m_41619_ is true. Ownership is not checked, so any Pokémon can be inspected.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Arrays;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * In a development build, a creative player who uses an empty hand on a Pokémon is shown its data.
 */
public class InteractionDeveloper implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || !Pixelmon.isDevEnvironment() || !player.m_7500_() || !itemstack.m_41619_()) {
            return false;
        }
        Pokemon pokemon = pixelmon.getPokemon();
        player.m_213846_(Component.m_237113_(pokemon.getSpecies().getName() + " (" + pokemon.getForm().getName() + ") lvl " + pokemon.getPokemonLevel()
                + " " + pokemon.getHealth() + "/" + pokemon.getMaxHealth() + " HP, " + pokemon.getNature() + ", " + pokemon.getAbility().getName()));
        // Arrays.toString prints each array as bracketed, comma-separated values, so all stats fit
        // on one line.
        player.m_213846_(Component.m_237113_("IVs " + Arrays.toString(pokemon.getIVs().getArray()) + " EVs " + Arrays.toString(pokemon.getEVs().getArray())
                + " uuid " + pokemon.getUUID() + " entity " + pixelmon.m_19879_()));
        return true;
    }
}
