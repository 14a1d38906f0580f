/*
 * Uses a MedicineItem or StatusAilmentHealerItem on the Pokémon through a DelegateLink. When the
 * item reports an effect, the entity's health is set from the Pokémon and HP and status are
 * synced. The player is then told the item's m_41786_(), and one item is used up. A false result
 * only sends a no-effect message.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.stats.links.DelegateLink;
import com.pixelmonmod.pixelmon.items.StatusAilmentHealerItem;
import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Medicine (Potions, status heals, herbs) used on the owner's Pokémon: it works as it would in the
 * bag, and is used up only when it had an effect.
 */
public class InteractionPotion implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player) {
            return false;
        }
        boolean used;
        if (itemstack.m_41720_() instanceof MedicineItem medicine) {
            // MedicineItem.useMedicine takes a second argument, passed as 0 here, while
            // StatusAilmentHealerItem.useMedicine takes only the link.
            used = medicine.useMedicine(new DelegateLink(pixelmon.getPokemon()), 0);
        } else if (itemstack.m_41720_() instanceof StatusAilmentHealerItem healer) {
            used = healer.useMedicine(new DelegateLink(pixelmon.getPokemon()));
        } else {
            // Any other item returns false.
            return false;
        }
        // Nothing is consumed on a failed use, yet true is returned because the player has already
        // been answered.
        if (!used) {
            ChatHandler.sendChat(player, "pixelmon.interaction.noeffect");
            return true;
        }
        // The entity's health follows the Pokémon's at once.
        pixelmon.m_21153_(pixelmon.getPokemon().getHealth());
        pixelmon.update(EnumUpdateType.HP, EnumUpdateType.Status);
        ChatHandler.sendChat(player, "pixelmon.interaction.medicine", pixelmon.getNickname(), itemstack.m_41786_());
        if (!player.m_7500_()) {
            player.m_21120_(hand).m_41774_(1);
        }
        return true;
    }
}
