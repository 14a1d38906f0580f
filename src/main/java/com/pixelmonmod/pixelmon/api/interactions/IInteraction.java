package com.pixelmonmod.pixelmon.api.interactions;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Something that happens when a player uses an item on a Pokémon entity. Interactions are tried in
 * order (PixelmonEntity.interactionList); the first that returns true handles the use.
 */
public interface IInteraction {
    /**
     * @return true when this interaction handled the use and no other should run
     */
    boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack);
}
