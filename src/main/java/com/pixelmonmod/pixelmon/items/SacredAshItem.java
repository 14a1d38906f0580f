/*
 * A held item that, when used in the main hand while the level's f_46443_ flag is false, restores
 * every fainted member of the user's party to full health through healFainted and removes one from
 * the stack. Use in any other case changes nothing, and PASS is always returned.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeI18n;

public class SacredAshItem extends HeldItem {
    public SacredAshItem() {
        super(EnumHeldItems.other, new Properties().m_41487_(16).setNoRepair());
    }

    /**
     * Only fainted team members are set to 100 percent health; the rest are left alone. The grey
     * message and the true result come even when no member was fainted.
     */
    public static boolean healFainted(ServerPlayer player) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        for (Pokemon pokemon : party.getTeam()) {
            if (pokemon.isFainted()) {
                pokemon.setHealthPercentage(100.0F);
            }
        }
        player.m_213846_(Component.m_237113_(ChatFormatting.GRAY + ForgeI18n.parseMessage("pixelmon.effect.sacredash")));
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        // Off-hand use does nothing; the cast to ServerPlayer depends on this branch running only
        // when f_46443_ is false.
        if (!worldIn.f_46443_ && handIn == InteractionHand.MAIN_HAND) {
            healFainted((ServerPlayer) playerIn);
            playerIn.m_21120_(handIn).m_41774_(1);
        }

        // The stack is read again after the shrink, so the holder carries the reduced stack.
        return new InteractionResultHolder<>(InteractionResult.PASS, playerIn.m_21120_(handIn));
    }
}
