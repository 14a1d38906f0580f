/*
 * Feeds a CurryDishItem to the owner's Pokémon. The dish's "Rating" tag picks an EnumCurryRating.
 * Every rating fully heals; higher ones also clear status and restore all PP, and friendship grows
 * with the rating. Nothing is refused here: a healthy Pokémon still eats the curry and one dish is
 * used.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.enums.EnumCurryRating;
import com.pixelmonmod.pixelmon.items.CurryDishItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Curry fed to the owner's Pokémon restores its HP; a better curry (its "Rating") also cures its
 * status, then restores its PP, and raises its friendship more.
 */
public class InteractionCurry implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof CurryDishItem)) {
            return false;
        }
        Pokemon pokemon = pixelmon.getPokemon();
        // An untagged dish reads as ordinal 0, the first rating; a tagged one goes through
        // ratingFromOrdinal with the stored int.
        EnumCurryRating rating = EnumCurryRating.ratingFromOrdinal(itemstack.m_41782_() ? itemstack.m_41783_().m_128451_("Rating") : 0);
        pokemon.setHealth(pokemon.getMaxHealth());
        // Thresholds are compared by ordinal, so reordering EnumCurryRating changes which ratings
        // cure status or restore PP.
        if (rating.ordinal() >= EnumCurryRating.MILCERY.ordinal()) {
            pokemon.setStatus(StatusPersist.getNoStatus());
        }
        if (rating.ordinal() >= EnumCurryRating.COPPERAJAH.ordinal()) {
            pokemon.getMoveset().healAllPP();
        }
        // Friendship grows by 5 per rating step: ordinal 0 gives 5, and ordinal 3 gives 20.
        pokemon.increaseFriendship(5 * (rating.ordinal() + 1));
        // The entity's HP is copied from the Pokémon after setHealth, so both hold the same value
        // when the combined update is sent.
        pixelmon.m_21153_(pokemon.getHealth());
        pixelmon.update(EnumUpdateType.HP, EnumUpdateType.Status, EnumUpdateType.Moveset, EnumUpdateType.Friendship);
        ChatHandler.sendChat(player, "pixelmon.interaction.curry", pixelmon.getNickname());
        if (!player.m_7500_()) {
            player.m_21120_(hand).m_41774_(1);
        }
        return true;
    }
}
