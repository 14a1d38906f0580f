/*
 * Applies a NectarItem to the owner's Pokémon. The nectar's form name is looked up on the
 * Pokémon's species. If that form is found and differs from the current one, the entity is
 * switched to it, fully resynced and one nectar is used.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.items.NectarItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An item that changes the form of the owner's Pokémon: a Nectar turns a Pokémon that has the
 * nectar's form (Oricorio) into it; the nectar is used up.
 */
public class InteractionChangeForm implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof NectarItem nectar)) {
            return false;
        }
        Stats form = pixelmon.getSpecies().getForm(nectar.getForm());
        // Three cases give no effect and keep the nectar. In the first, the species has no such
        // form. In the second, getForm returned a form whose name differs from the nectar's,
        // ignoring case. In the third, the Pokémon already has that form.
        if (form == null || !form.getName().equalsIgnoreCase(nectar.getForm()) || pixelmon.getForm().getName().equalsIgnoreCase(nectar.getForm())) {
            ChatHandler.sendChat(player, "pixelmon.interaction.noeffect");
            return true;
        }
        pixelmon.setForm(form);
        pixelmon.update(EnumUpdateType.ALL);
        ChatHandler.sendChat(player, "pixelmon.interaction.formchange", pixelmon.getNickname());
        // The nectar is taken only after the form is set and synced, and only when
        // player.m_7500_() is false.
        if (!player.m_7500_()) {
            player.m_21120_(hand).m_41774_(1);
        }
        return true;
    }
}
