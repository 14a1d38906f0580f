/*
 * Labels a coin item by a coin ID kept under "CoinID" in its stack tag. On the server, each
 * inventory tick gives a stack without that key a random coin's name and sends it, with the slot
 * index, to the holding player. The tooltip then looks the coin up by that same key.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.tcg.api.accessors.Coins;
import com.pixelmonmod.tcg.api.card.personalization.Coin;
import com.pixelmonmod.tcg.api.util.helper.NetworkHelper;
import com.pixelmonmod.tcg.network.packets.CoinSyncPacket;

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

public class CoinItem extends Item
{
	private static final String name = "coin";

    public CoinItem() {
	    super(new Properties().m_41487_(1));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        if (stack.m_41783_() != null) {
            Coin c = Coins.get(stack.m_41783_().m_128461_("CoinID"));
            // Unlike the card tooltip, existing lines are kept. The artist line is appended only
            // when the coin resolves, the stack has no "Lore" entry and the coin has an owner
            // name.
            if (c != null && (stack.m_41737_("Lore") == null) && c.getOwnerName() != null) {
                tooltip.add(Component.m_237113_(I18n.m_118938_("item.tcg.coin.lore.artist") + c.getOwnerName()));
            }
        }
    }

    @Override
	public void m_6883_(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
		if (entityIn != null && !worldIn.f_46443_ && entityIn instanceof ServerPlayer) {
			ServerPlayer p = (ServerPlayer) entityIn;

			// Creating the tag first lets the key check read it. Once "CoinID" is set, this branch
			// no longer runs for this stack.
			if (stack.m_41783_() == null) stack.m_41751_(new CompoundTag());
			CompoundTag tag = stack.m_41783_();

			if (!tag.m_128441_("CoinID")) {
                Coin c = Coins.getRandomCoin();
                tag.m_128359_("CoinID", c.getName());
                NetworkHelper.sendPacket(new CoinSyncPacket(itemSlot, c.getName()), p);
			}
		}
	}
}
