/*
 * Applies an ExpCandyItem to the Pokémon, refusing eggs, Pokémon that do not level and those
 * already at the configured max level. A RareCandyEvent is posted first so the use can be stopped.
 * A non-negative amount is given as plain experience, while a negative amount means that many
 * whole levels. Afterwards a level-up message is sent if the level rose, the data watchers are
 * reset, stats and HP are synced, and one candy is used up.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.RareCandyEvent;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PokemonLevel;
import com.pixelmonmod.pixelmon.items.ExpCandyItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Rare Candies (and sodas) raise the owner's Pokémon a level each (a soda two or four); Exp.
 * Candies give it their experience.
 */
public class InteractionRareCandy implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer serverPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof ExpCandyItem candy)) {
            return false;
        }
        Pokemon pokemon = pixelmon.getPokemon();
        PokemonLevel level = pokemon.getPokemonLevelContainer();
        if (pokemon.isEgg() || !pokemon.doesLevel() || level.getPokemonLevel() >= PixelmonConfigProxy.getGeneral().getMaxLevel()) {
            ChatHandler.sendChat(player, "pixelmon.interaction.rarecandy.nolevel", pixelmon.getNickname());
            return true;
        }
        // A true result from posting stops here, and the candy is kept.
        if (Pixelmon.EVENT_BUS.post(new RareCandyEvent(serverPlayer, pixelmon, itemstack, candy))) {
            return true;
        }
        int oldLevel = level.getPokemonLevel();
        if (candy.getAmount() < 0) {
            // A negative amount is a number of whole levels.
            for (int i = 0; i < -candy.getAmount() && level.getPokemonLevel() < PixelmonConfigProxy.getGeneral().getMaxLevel(); i++) {
                // Each step awards the gap between getExpToNextLevel() and getExperience(), never
                // less than 1. For example, an amount of -2 runs the loop at most twice, and it
                // stops early once the max level is reached.
                level.awardEXP(null, Math.max(1, level.getExpToNextLevel() - level.getExperience()), candy.getGainType());
            }
        } else {
            level.awardEXP(null, candy.getAmount(), candy.getGainType());
        }
        if (level.getPokemonLevel() > oldLevel) {
            ChatHandler.sendChat(player, "pixelmon.stats.levelup", pixelmon.getNickname(), level.getPokemonLevel());
        }
        pixelmon.resetDataWatchers();
        pixelmon.update(EnumUpdateType.Stats, EnumUpdateType.HP);
        if (!player.m_7500_()) {
            player.m_21120_(hand).m_41774_(1);
        }
        return true;
    }
}
