package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/** Amulet Coin, Luck Incense: once the holder is sent out, a player's prize money of the battle is multiplied (PokéDollars config). */
public class AmuletCoinItem extends HeldItem {

    public AmuletCoinItem(EnumHeldItems type) {
        super(type, new Item.Properties().m_41497_(Rarity.RARE));
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Only player sides get the flag, and nothing here clears it, so switching the holder out
        // keeps the bonus.
        if (PixelmonConfigProxy.getPokeDollars().isAllowAmuletCoin() && newPokemon.getParticipant() instanceof PlayerParticipant player) {
            player.hasAmuletCoin = true;
        }
    }
}
