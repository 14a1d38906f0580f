// Stand-in for Minecraft's ItemUsedOnLocationTrigger: plain (using an item on a block; no advancements are kept).
package net.minecraft.advancements.critereon;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ItemUsedOnLocationTrigger
{
    /**
     * Does nothing here; the game awards each listening criterion that matches.
     */
    public void m_285767_(ServerPlayer player, BlockPos pos, ItemStack stack)
    {
    }
}
