/*
 * Handles a Max Soup used on a Pokémon entity by flipping the Pokémon's Gigantamax Factor, but
 * only when the form's Gigantamax data exists and allows a factor. A MaxSoupEvent is posted first
 * so the change can be stopped. After the flip, the entity's stats are updated and the player is
 * told whether the factor was gained or lost. One soup is used up unless m_7500_() is true.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.MaxSoupEvent;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gimmick.Gigantamax;
import com.pixelmonmod.pixelmon.items.MaxSoupItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Max Soup switches the Gigantamax Factor of a Pokémon whose form can have one.
 */
public class InteractionMaxSoup implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        // Returns false when the player is not a ServerPlayer, when the entity's m_269323_() is
        // not this player, or when the item is not a MaxSoupItem.
        if (!(player instanceof ServerPlayer serverPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof MaxSoupItem)) {
            return false;
        }
        Pokemon pokemon = pixelmon.getPokemon();
        Gigantamax gigantamax = pokemon.getForm().getGigantamax();
        if (gigantamax == null || !gigantamax.canHaveFactor()) {
            ChatHandler.sendChat(player, "pixelmon.interaction.noeffect");
            return true;
        }
        // A true result from posting the event ends here: nothing changes and no soup is used, but
        // the click still counts as handled.
        if (Pixelmon.EVENT_BUS.post(new MaxSoupEvent(serverPlayer, pixelmon))) {
            return true;
        }
        // This is a toggle: a Pokémon with the factor loses it and one without gains it. The
        // message below reads the new value, so it always matches what happened.
        pokemon.setGigantamaxFactor(!pokemon.hasGigantamaxFactor());
        pixelmon.update(EnumUpdateType.Stats);
        ChatHandler.sendChat(player, pokemon.hasGigantamaxFactor() ? "pixelmon.interaction.maxsoup.gain" : "pixelmon.interaction.maxsoup.lose", pixelmon.getNickname());
        if (!player.m_7500_()) {
            player.m_21120_(hand).m_41774_(1);
        }
        return true;
    }
}
