// Stand-in for Forge's BuildCreativeModeTabContentsEvent: plain (mod bus event: mods add item stacks to a creative tab's list).
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent
{
    private final CreativeModeTab tab;
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey)
    {
        this.tab = tab;
        this.tabKey = tabKey;
    }

    public CreativeModeTab getTab()
    {
        return this.tab;
    }

    public ResourceKey<CreativeModeTab> getTabKey()
    {
        return this.tabKey;
    }

    public List<ItemStack> getEntries()
    {
        return this.entries;
    }

    public void accept(ItemStack stack)
    {
        // Every stack is kept, duplicates included, while Forge keys entries by item and tag, so
        // the same stack is held only once there.
        this.entries.add(stack);
    }

    public void accept(ItemLike item)
    {
        this.accept(new ItemStack(item));
    }

    public void accept(Supplier<? extends ItemLike> item)
    {
        this.accept(item.get());
    }

    public void acceptAll(Collection<ItemStack> stacks)
    {
        stacks.forEach(this::accept);
    }

    public void m_246342_(ItemStack stack)
    {
        this.accept(stack);
    }

    public void m_246326_(ItemLike item)
    {
        this.accept(item);
    }
}
