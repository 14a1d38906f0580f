/*
 * Gives a card item its identity from a card code stored in its stack tag. On the server, each
 * inventory tick gives a code to a stack that lacks one and sends it to the holding player. The
 * display name, tooltip and screen can then decode the card with Cards.fromNBT. Name and tooltip
 * fall back to the default item text when the tag is missing or does not decode to a card. Using
 * the item opens a card screen only on the side where the client-only openScreen can run.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.tcg.api.accessors.CardSets;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.api.util.helper.NetworkHelper;
import com.pixelmonmod.tcg.client.gui.CardScreen;
import com.pixelmonmod.tcg.network.packets.CardSyncPacket;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class CardItem extends Item
{
	private static final String name = "card";

    public CardItem() {
	    super(new Properties().m_41487_(1));
    }

	@Override
	public Component m_7626_(ItemStack itemstack)
	{
		if (itemstack.m_41783_() != null)
		{
			// A tag that does not decode to a card falls through to the default name instead of
			// producing a null component.
			ImmutableCard c = Cards.fromNBT(itemstack.m_41783_());
			if (c != null)
			{
				return Component.m_237115_(c.getName());
			}
		}
		return super.m_7626_(itemstack);
	}

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world,
                        List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);

        if (stack.m_41783_() != null) {
            ImmutableCard c = Cards.fromNBT(stack.m_41783_());
            // The set is looked up only when a card decodes, so cardSet is null when either the
            // card or its set is missing.
            CardSet cardSet = c != null ? CardSets.get(c.getSetID()) : null;
            // The tooltip is replaced only when the stack has no "Lore" entry and both card and
            // set resolve. Clearing drops whatever the superclass added, leaving name, code, set,
            // rarity and type in that order.
            if (c != null && (stack.m_41737_("Lore") == null)
                    && cardSet != null) {
                tooltip.clear();
                tooltip.add(c.getTranslatedName());
                tooltip.add(Component.m_237115_(I18n.m_118938_("item.card.lore.code", c.getCode())));
                tooltip.add(Component.m_237115_(I18n.m_118938_("item.card.lore.set", cardSet.getName())));
                tooltip.add(Component.m_237115_(I18n.m_118938_("item.card.lore.rarity", c.getRarity().getLocalizedName())));
                tooltip.add(Component.m_237115_(I18n.m_118938_("item.card.lore.type", c.getCardType().getLocalizedName())));
            }
        }
    }

    @Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
	{
		if (world.f_46443_) {
			openScreen(player, hand);
		}
		return super.m_7203_(world, player, hand);
	}

	@OnlyIn(Dist.CLIENT)
	private void openScreen(Player player, InteractionHand hand)
	{
		// A stack with no tag opens nothing; otherwise the screen receives whatever Cards.fromNBT
		// returns for that tag.
		if (player.m_21120_(hand).m_41783_() != null) {
            Minecraft.m_91087_().m_91152_(new CardScreen(Cards.fromNBT(player.m_21120_(hand).m_41783_())));
        }
	}

	@Override
	public void m_6883_(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot,
	                  boolean isSelected) {
		// The work runs only for a ServerPlayer, because the sync packet needs one as its target.
		if (entityIn != null && !worldIn.f_46443_ && entityIn instanceof ServerPlayer) {
			ServerPlayer p = (ServerPlayer) entityIn;

			// The tag is created on demand so the code check below always has a tag to read.
			if (stack.m_41783_() == null) stack.m_41751_(new CompoundTag());
			CompoundTag tag = stack.m_41783_();

			// A card without a code gets a random one, which is synced to the client
			if (!tag.m_128441_(ImmutableCard.CARD_CODE_NBT_KEY)) {
                ImmutableCard c = Cards.getRandomCard();
                // When no random card is available nothing is written, so the next tick tries
                // again.
                if (c != null) {
                    tag.m_128359_(ImmutableCard.CARD_CODE_NBT_KEY, c.getCode());
                    NetworkHelper.sendPacket(new CardSyncPacket(itemSlot, c.getCode(), false), p);
                }
			}
		}
	}

    /**
     * Exposes the constant "card" name to callers outside this class.
     */
    public static String getName() {
        return name;
    }
}
