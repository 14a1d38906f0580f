// Stand-in for Forge's ItemTooltipEvent: plain (the tooltip lines of an item stack, changeable).
package net.minecraftforge.event.entity.player;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class ItemTooltipEvent extends PlayerEvent
{
    private final TooltipFlag flags;
    private final ItemStack itemStack;
    private final List<Component> toolTip;

    public ItemTooltipEvent(ItemStack itemStack, @Nullable Player player, List<Component> list, TooltipFlag flags)
    {
        super(player);
        this.itemStack = itemStack;
        this.toolTip = list;
        this.flags = flags;
    }

    public TooltipFlag getFlags()
    {
        return this.flags;
    }

    public ItemStack getItemStack()
    {
        return this.itemStack;
    }

    public List<Component> getToolTip()
    {
        return this.toolTip;
    }
}
