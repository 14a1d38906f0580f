/*
 * Opens the compendium screen when the item is used, on the side where the client-only openScreen
 * can run; nothing is read from or stored on the stack.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.tcg.client.gui.CompendiumScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class CompendiumItem extends Item
{
	private static final String name = "compendium";

    public CompendiumItem() {
	    super(new Properties().m_41487_(1));
    }

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand)
	{
		if (world.f_46443_) {
			openScreen(player, hand);
		}
		// Returns PASS with the held stack on both sides, instead of deferring to the superclass
		// result as the card and pack items do.
		return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
	}

	@OnlyIn(Dist.CLIENT)
	private void openScreen(Player player, InteractionHand hand)
	{
		// A new screen is built on every use, so it keeps no state between openings.
		Minecraft.m_91087_().m_91152_(new CompendiumScreen());
	}
}
