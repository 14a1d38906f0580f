/*
 * Recognises the item by its registry key instead of its class: the key's m_135827_ must be
 * "pixelmon" and its m_135815_ must equal PALETTE. When the owner's Pokémon has that palette
 * available and is not already using it, the palette is applied, data watchers are reset and a
 * full update is sent, using one item.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The Gáe Bolg gives the owner's Pokémon its "gaebolg" palette, when its form has one; the item is used
 * up.
 */
public class InteractionGaeBolg implements IInteraction {
    public static final String PALETTE = "gaebolg";

    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(itemstack.m_41720_());
        // A null key is checked first, so an item with no registry key returns false before its
        // parts are read.
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || id == null || !id.m_135827_().equals("pixelmon") || !id.m_135815_().equals(PALETTE)) {
            return false;
        }
        Pokemon pokemon = pixelmon.getPokemon();
        // Already wearing the palette and lacking it both send the no-effect message and keep the
        // item. A successful change sends no chat message.
        if (pokemon.isPalette(PALETTE) || !pokemon.hasPalette(PALETTE)) {
            ChatHandler.sendChat(player, "pixelmon.interaction.noeffect");
            return true;
        }
        pokemon.setPalette(PALETTE);
        // resetDataWatchers follows setPalette, so the entity data is rebuilt with the new palette
        // before update(ALL).
        pixelmon.resetDataWatchers();
        pixelmon.update(EnumUpdateType.ALL);
        if (!player.m_7500_()) {
            player.m_21120_(hand).m_41774_(1);
        }
        return true;
    }
}
