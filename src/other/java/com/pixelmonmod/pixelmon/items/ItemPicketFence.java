/*
 * A placeable item whose func_77659_a override tries to put the func_176223_P state of
 * PixelmonBlocks.picketFenceNormalBlock into the world one step from a targeted block. The handler
 * runs a chain of checks, and each failed check ends the call early with a PASS result that
 * carries the held stack unchanged.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.config.PixelmonBlocks;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class ItemPicketFence extends GenericItem{
    public ItemPicketFence(){
        super("picket_fence");
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand hand) {
        ItemStack itemstack = playerIn.func_184586_b(hand);

        // A stack whose func_190916_E is zero or less gets null back rather than an ActionResult.
        if (itemstack.func_190916_E() <= 0)
        {
            return null;
        }
        else
        {
            // The true argument is passed through to func_77621_a; a null result or any hit that
            // is not BLOCK ends in PASS.
            RayTraceResult raytraceresult = this.func_77621_a(worldIn, playerIn, true);

            if (raytraceresult == null)
            {
                return new ActionResult(EnumActionResult.PASS, itemstack);
            }
            else
            {
                if (raytraceresult.field_72313_a == RayTraceResult.Type.BLOCK)
                {
                    BlockPos blockpos = raytraceresult.func_178782_a();

                    if (!worldIn.func_175660_a(playerIn, blockpos))
                    {
                        return new ActionResult(EnumActionResult.PASS, itemstack);
                    }

                    // This check uses the position next to the hit block on the hit face, but the
                    // placement below uses a different position.
                    if (!playerIn.func_175151_a(blockpos.func_177972_a(raytraceresult.field_178784_b), raytraceresult.field_178784_b, itemstack))
                    {
                        return new ActionResult(EnumActionResult.PASS, itemstack);
                    }

                    // From here on blockpos is the position returned by func_177984_a, and both
                    // the emptiness check and the placement use it.
                    blockpos = blockpos.func_177984_a();

                    if (!worldIn.func_175623_d(blockpos))
                    {
                        return new ActionResult(EnumActionResult.PASS, itemstack);
                    }

                    worldIn.func_180501_a(blockpos, PixelmonBlocks.picketFenceNormalBlock.func_176223_P(),2);

                    // The stack is reduced by one only when field_75098_d is false, and the result
                    // is PASS even after a block has been placed.
                    if (!playerIn.field_71075_bZ.field_75098_d)
                    {
                        itemstack.func_190918_g(1);
                    }

                    return new ActionResult(EnumActionResult.PASS, itemstack);
                }
                else
                {
                    return new ActionResult(EnumActionResult.PASS, itemstack);
                }
            }
        }
    }
}
