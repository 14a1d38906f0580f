package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.InteractEvolution;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An item that makes the owner's Pokémon evolve (an evolution stone and the like) when one of its
 * item evolutions names it and the evolution's conditions pass; the item is used up.
 */
public class InteractionEvolution implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        // Eggs and empty hands are turned away before any evolution is looked at.
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || itemstack.m_41619_() || pixelmon.getPokemon().isEgg()) {
            return false;
        }
        // The first evolution that names this item and passes its conditions wins, so the order of
        // getEvolutions matters.
        for (InteractEvolution evolution : pixelmon.getPokemon().getEvolutions(InteractEvolution.class)) {
            if (evolution.item == null || !evolution.item.matches(itemstack) || !evolution.canEvolve(pixelmon)) {
                continue;
            }
            // The item is used up only when the evolution goes ahead; a refused evolution still
            // returns true and keeps the item.
            if (evolution.doEvolution(pixelmon, EvolveEvent.Constants.INTERACTION)) {
                if (!player.m_7500_()) {
                    player.m_21120_(hand).m_41774_(1);
                }
            }
            return true;
        }
        // false only when no item evolution matches this stack.
        return false;
    }
}
