/*
 * Raises the owner's Pokémon's Dynamax level by one for each DynamaxCandyItem, capped at
 * MAX_DYNAMAX_LEVEL. The change is synced as a Stats update and one candy is used.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.items.DynamaxCandyItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A Dynamax Candy raises the owner's Pokémon's Dynamax level by one, up to 10.
 */
public class InteractionDynamaxCandy implements IInteraction {
    public static final int MAX_DYNAMAX_LEVEL = 10;

    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof DynamaxCandyItem)) {
            return false;
        }
        Pokemon pokemon = pixelmon.getPokemon();
        // At 10 or above, the candy is refused with a no-effect message and kept. Since each step
        // adds 1 from below 10, this path never takes the level past 10.
        if (pokemon.getDynamaxLevel() >= MAX_DYNAMAX_LEVEL) {
            ChatHandler.sendChat(player, "pixelmon.interaction.noeffect");
            return true;
        }
        pokemon.setDynamaxLevel(pokemon.getDynamaxLevel() + 1);
        pixelmon.update(EnumUpdateType.Stats);
        // The message shows the level read back after setDynamaxLevel, so a Pokémon at 3 is
        // reported at 4.
        ChatHandler.sendChat(player, "pixelmon.interaction.dynamaxcandy", pixelmon.getNickname(), pokemon.getDynamaxLevel());
        if (!player.m_7500_()) {
            player.m_21120_(hand).m_41774_(1);
        }
        return true;
    }
}
