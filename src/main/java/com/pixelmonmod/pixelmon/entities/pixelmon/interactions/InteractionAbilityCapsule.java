/*
 * Handles an AbilityCapsuleItem used on a Pokémon. processInteract returns false unless the player
 * is a ServerPlayer, is the entity's m_269323_ and the stack's m_41720_ is the capsule, and
 * otherwise passes the work to useOnEntity.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.AbilityCapsuleItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Uses the item on the owner's Pokémon; it is used up only when it changed the ability.
 */
public class InteractionAbilityCapsule implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof AbilityCapsuleItem item)) {
            return false;
        }
        // m_41774_(1) is called on the stack in that hand only when useOnEntity returns true and
        // player.m_7500_() is false; true is returned whether or not anything changed.
        if (item.useOnEntity(pixelmon, player) && !player.m_7500_()) {
            player.m_21120_(hand).m_41774_(1);
        }
        return true;
    }
}
