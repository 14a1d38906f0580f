/*
 * Represents a card pack tied to a card set through "SetID" and "Weight" entries in its stack tag.
 * On the server, the inventory tick fills both for a new stack, with a random set and a weight of
 * 0.5. It then sends them, with the slot index, to the holding player. The display name joins the
 * set's name with the pack label, and using the item opens a pack confirmation screen on the
 * client side.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.tcg.api.accessors.CardSets;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.api.util.helper.NetworkHelper;
import com.pixelmonmod.tcg.client.gui.PackConfirmScreen;
import com.pixelmonmod.tcg.network.packets.PackSyncPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PackItem extends Item
{
    public PackItem() {
	    super(new Properties().m_41487_(1));
    }

	@Override
	public Component m_7626_(ItemStack itemStack)
	{
		if (itemStack.m_41783_() != null)
		{
			CompoundTag tag = itemStack.m_41783_();
			int setID = tag.m_128451_("SetID");
			// A missing "SetID" reads as 0, so only positive IDs are looked up. Anything else, or
			// an unknown set, falls back to the default name.
			if(setID > 0)
			{
				CardSet set = CardSets.get(setID);
				// The name is two translated parts joined: first the set's unlocalized name in
				// lower case ("Base_Set" becomes key "base_set"), then the "item.tcg.pack" text.
				if(set != null) return Component.m_237115_(set.getUnlocalizedName().toLowerCase()).m_7220_(Component.m_237115_("item.tcg.pack"));
			}
		}
		return super.m_7626_(itemStack);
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
		// The confirmation screen receives neither the stack nor the hand, so this call does not
		// tell it which pack was used.
		Minecraft.m_91087_().m_91152_(new PackConfirmScreen());
	}

	@Override
	public void m_6883_(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
		if (entityIn != null && !worldIn.f_46443_ && entityIn instanceof ServerPlayer) {
			ServerPlayer p = (ServerPlayer) entityIn;

			if (stack.m_41783_() == null) stack.m_41751_(new CompoundTag());
			CompoundTag tag = stack.m_41783_();

			// Values are assigned only when both keys are absent. A stack holding either one is
			// left untouched and no packet is sent.
			if (!tag.m_128441_("SetID") && !tag.m_128441_("Weight")) {
				int setID = CardSets.getRandom().getID();

				tag.m_128405_("SetID", setID);
				tag.m_128350_("Weight", 0.5f);
				NetworkHelper.sendPacket(new PackSyncPacket(itemSlot, setID, 0.5f), p);
			}
		}
	}
}
