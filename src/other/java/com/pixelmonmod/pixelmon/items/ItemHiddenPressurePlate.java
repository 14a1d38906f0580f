/*
 * An item that sets the hidden pressure plate block in the cell above the clicked block, only for
 * par7 of 1 and only when func_82247_a passes for that cell and the one above it, then removes one
 * item.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonBlocks;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemHiddenPressurePlate extends Item
{

    public ItemHiddenPressurePlate(String unlocalizedName)
    {
        this.func_77625_d(16);
        this.func_111206_d("pixelmon:blocks/hiddenPressurePlate");
        this.func_77655_b(unlocalizedName);
    }
    
    @Override
    public boolean func_77648_a(ItemStack par1ItemStack, EntityPlayer par2EntityPlayer, World par3World, int x, int y, int z, int par7, float par8, float par9, float par10)
    {
        if (par7 != 1)
        {
            return false;
        }
        else
        {
            // The plate goes in the cell above the clicked block.
            ++y;
            Block block = PixelmonBlocks.hiddenPressurePlate;

            // The cell at y + 1 must pass too, even though only one block is set below.
            if (par2EntityPlayer.func_82247_a(x, y, z, par7, par1ItemStack) && par2EntityPlayer.func_82247_a(x, y + 1, z, par7, par1ItemStack))
            {
                if (!block.func_149742_c(par3World, x, y, z))
                {
                    return false;
                }
                else
                {
                	// Sets the block directly, with no facing value, unlike the door items.
                	par3World.func_147449_b(x, y, z, block);

                    --par1ItemStack.field_77994_a;
                    return true;
                }
            }
            else
            {
                return false;
            }
        }
    }

}
