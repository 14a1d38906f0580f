package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.stats.links.DelegateLink;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.items.EtherItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An Ether restores the PP of one move of the owner's Pokémon: with one move it is used on it at
 * once, otherwise the player picks the move (SelectMovePacket uses the Ether then).
 */
public class InteractionEther implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof EtherItem ether)) {
            return false;
        }
        // With more than one move, the player picks one first; the Ether is not used up here.
        if (pixelmon.getPokemon().getMoveset().size() > 1) {
            OpenScreenPacket.open(player, EnumGuiScreen.SelectMove, pixelmon.m_19879_());
            return true;
        }
        // With zero or one move, slot 0 is passed, and useEther decides whether anything was
        // restored.
        boolean used = ether.useEther(new DelegateLink(pixelmon.getPokemon()), 0);
        if (used) {
            pixelmon.update(EnumUpdateType.Moveset);
            if (!player.m_7500_()) {
                player.m_21120_(hand).m_41774_(1);
            }
        }
        // Returns true even when nothing was restored, so the Ether stays in hand.
        return true;
    }
}
