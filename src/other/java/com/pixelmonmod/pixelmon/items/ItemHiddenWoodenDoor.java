/*
 * An item that places the hidden wooden door: it works just like the iron door item but with its
 * own texture and block, and it is used only on a face whose par7 is 1.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonBlocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemDoor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class ItemHiddenWoodenDoor extends ItemDoor
{

    public ItemHiddenWoodenDoor(Material par2Material, String unlocalizedName)
    {
        super(par2Material);
        this.func_77625_d(16);
        this.func_111206_d("pixelmon:blocks/hiddenWoodenDoor");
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
            // Moves the target up one cell, so the lower half of the door sits on the clicked
            // block.
            ++y;
            Block block = PixelmonBlocks.hiddenWoodenDoor;

            // Both the lower and the upper door cell must pass func_82247_a before func_149742_c
            // is even asked.
            if (par2EntityPlayer.func_82247_a(x, y, z, par7, par1ItemStack) && par2EntityPlayer.func_82247_a(x, y + 1, z, par7, par1ItemStack))
            {
                if (!block.func_149742_c(par3World, x, y, z))
                {
                    return false;
                }
                else
                {
                    // Maps the player's field_70177_z to a facing from 0 to 3; for example, 180
                    // gives (360 * 4 / 360) - 0.5 = 3.5, whose floor is 3, and & 3 keeps negative
                    // floors such as -1 in range as 3.
                    int i1 = MathHelper.func_76128_c((double)((par2EntityPlayer.field_70177_z + 180.0F) * 4.0F / 360.0F) - 0.5D) & 3;
                    func_150924_a(par3World, x, y, z, i1, block);

                    // Reached only on a successful placement, so every failure path returns false
                    // with the stack unchanged.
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
