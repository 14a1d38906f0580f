/*
 * Item that carries a card-back ID in its tag and shows that card back in its tooltip. While it is
 * held by a server player, a stack without an ID gets one random card back, and the choice is sent
 * to that player with the stack's slot index through CardBackSyncPacket. The tooltip replaces the
 * default lines only when the ID resolves through CardBacks and the stack has no Lore entry.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.tcg.api.accessors.CardBacks;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.api.util.helper.NetworkHelper;
import com.pixelmonmod.tcg.network.packets.CardBackSyncPacket;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CardBackItem extends Item {


    public CardBackItem() {
        super(new Properties().m_41487_(1));
    }
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);
        if(stack.m_41783_() != null) {
            CardBack c = CardBacks.get(stack.m_41783_().m_128461_("CardBackID"));
            if (c != null && stack.m_41737_("Lore") == null) {
                // Clearing drops every line added so far, including the base item's lines, so the
                // card back's name becomes the first line.
                tooltip.clear();
                tooltip.add(Component.m_237113_(StringHelper.capitalizeString(c.getName())));
                if (c.getOwnerName() != null) {
                    tooltip.add(Component.m_237115_(I18n.m_118938_("item.tcg.card_back.lore.artist", c.getOwnerName())));
                }
            }
        }
    }
    @Override
    public void m_6883_(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected)
    {
        if(entityIn != null && !worldIn.f_46443_ && entityIn instanceof ServerPlayer p) {
            // A tag is created when absent so the lines below never read a null tag.
            if(stack.m_41783_() == null) stack.m_41751_(new CompoundTag());
            CompoundTag tag = stack.m_41783_();
            if(!tag.m_128441_("CardBackID")) {
                CardBack c = CardBacks.getRandomCardBack();
                tag.m_128359_("CardBackID", c.getName());
                // The slot index lets the client update the same stack; the tag check above limits
                // each stack to one random pick and one packet.
                NetworkHelper.sendPacket(new CardBackSyncPacket(itemSlot, c.getName()), p);
            }
        }
    }

}
