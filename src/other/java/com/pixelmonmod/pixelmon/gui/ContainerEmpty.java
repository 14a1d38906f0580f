/*
 * A container with no slots of its own; func_75145_c always returns true and func_75141_a discards
 * every stack it is given.
 */
package com.pixelmonmod.pixelmon.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;

public class ContainerEmpty extends Container 
{
	public boolean func_75145_c(EntityPlayer player)
	{
		return true;
	}

	public void func_75141_a(int slotId, ItemStack stack)
	{
		// Stack updates are ignored.
	}
}
