/*
 * Applies a MintItem's nature to the Pokémon as its mint nature, then recalculates the stats and
 * syncs them to the entity. Afterwards it tells the player and uses up one mint.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.items.MintItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A Mint makes the owner's Pokémon's stats grow as if it had the mint's nature.
 */
public class InteractionMint implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof MintItem mint)) {
            return false;
        }
        Pokemon pokemon = pixelmon.getPokemon();
        // There is no effect when the mint nature already matches, or when no mint nature is set
        // and the real nature matches. For example, an Adamant Pokémon with no mint gets nothing
        // from an Adamant mint.
        if (pokemon.getMintNature() == mint.getNature() || (pokemon.getMintNature() == null && pokemon.getNature() == mint.getNature())) {
            ChatHandler.sendChat(player, "pixelmon.interaction.noeffect");
            return true;
        }
        pokemon.setMintNature(mint.getNature());
        // Stats are recomputed before the Stats update so that the synced values already reflect
        // the new nature.
        pokemon.updateStats();
        pixelmon.update(EnumUpdateType.Stats);
        ChatHandler.sendChat(player, "pixelmon.interaction.mint", pixelmon.getNickname(), mint.getNature().getTranslatedName());
        if (!player.m_7500_()) {
            player.m_21120_(hand).m_41774_(1);
        }
        return true;
    }
}
