/*
 * Lets an owner feed BerryJuiceItem to their Pokémon for a flat HEAL_AMOUNT of HP. The Pokemon
 * data is changed first, then copied onto the entity and synced with an HP update.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.items.heldItems.BerryJuiceItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Berry Juice given to the owner's hurt Pokémon restores 20 HP.
 */
public class InteractionBerryJuice implements IInteraction {
    /**
     * Added to current HP with no cap in this class: a Pokémon at 35 HP is asked to take 55
     * through setHealth, so any limit at max HP rests with setHealth.
     */
    public static final int HEAL_AMOUNT = 20;

    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof BerryJuiceItem)) {
            return false;
        }
        Pokemon pokemon = pixelmon.getPokemon();
        // A fainted or full-HP Pokémon gets the no-effect message; true is still returned and the
        // stack is left as it was.
        if (pokemon.isFainted() || pokemon.hasFullHealth()) {
            ChatHandler.sendChat(player, "pixelmon.interaction.noeffect");
            return true;
        }
        pokemon.setHealth(pokemon.getHealth() + HEAL_AMOUNT);
        // The entity's value is read back from the Pokémon after setHealth, so it takes whatever
        // value setHealth kept.
        pixelmon.m_21153_(pokemon.getHealth());
        pixelmon.update(EnumUpdateType.HP);
        ChatHandler.sendChat(player, "pixelmon.interaction.medicine", pixelmon.getNickname(), itemstack.m_41786_());
        if (!player.m_7500_()) {
            player.m_21120_(hand).m_41774_(1);
        }
        return true;
    }
}
