/*
 * An item that places the hidden iron door block: used on a face whose par7 is 1, it targets the
 * cell above the clicked block, checks that cell and the one above it, sets the door facing a
 * quadrant taken from the player's rotation, and removes one item.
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

public class ItemHiddenIronDoor extends ItemDoor
{

    public ItemHiddenIronDoor(Material par2Material, String unlocalizedName)
    {
        super(par2Material);
        this.func_77625_d(16);
        this.func_111206_d("pixelmon:blocks/hiddenIronDoor");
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
            // The door goes in the cell above the clicked block, not into it.
            ++y;
            Block block = PixelmonBlocks.hiddenIronDoor;

            // Both cells the two-high door will fill must pass func_82247_a, or nothing is placed.
            if (par2EntityPlayer.func_82247_a(x, y, z, par7, par1ItemStack) && par2EntityPlayer.func_82247_a(x, y + 1, z, par7, par1ItemStack))
            {
                if (!block.func_149742_c(par3World, x, y, z))
                {
                    return false;
                }
                else
                {
                    // Turns field_70177_z, in degrees, into a quadrant from 0 to 3: 0 gives
                    // floor(1.5)=1, 90 gives floor(2.5)=2, and -180 gives floor(-0.5)=-1, which &
                    // 3 maps to 3.
                    int i1 = MathHelper.func_76128_c((double) ((par2EntityPlayer.field_70177_z + 180.0F) * 4.0F / 360.0F) - 0.5D) & 3;
                    func_150924_a(par3World, x, y, z, i1, block);
                    // The stack shrinks only after func_150924_a has run, so a refused placement
                    // costs nothing.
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
