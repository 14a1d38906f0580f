/*
 * Uses an ElixirItem on the owner's Pokémon through a DelegateLink that wraps its Pokemon data.
 * useElixir alone decides whether anything changed.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.stats.links.DelegateLink;
import com.pixelmonmod.pixelmon.items.ElixirItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An Elixir restores the PP of every move of the owner's Pokémon.
 */
public class InteractionElixir implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof ElixirItem elixir)) {
            return false;
        }
        // Only a true result from useElixir syncs the moveset and uses the item. A false result
        // still returns true, and this class sends no message.
        boolean used = elixir.useElixir(new DelegateLink(pixelmon.getPokemon()));
        if (used) {
            pixelmon.update(EnumUpdateType.Moveset);
            if (!player.m_7500_()) {
                player.m_21120_(hand).m_41774_(1);
            }
        }
        return true;
    }
}
