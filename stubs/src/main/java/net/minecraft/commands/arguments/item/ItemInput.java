// Stand-in for Minecraft's ItemInput: working (an item and its NBT, turned into stacks).
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemInput
{
    private static final Dynamic2CommandExceptionType f_120971_ = new Dynamic2CommandExceptionType((item, max) -> Component.m_237110_("arguments.item.overstacked", item, max));
    private final Holder<Item> f_120972_;
    @Nullable
    private final CompoundTag f_120973_;

    public ItemInput(Holder<Item> item, @Nullable CompoundTag tag)
    {
        this.f_120972_ = item;
        this.f_120973_ = tag;
    }

    public Item m_120979_()
    {
        return this.f_120972_.m_203334_();
    }

    public ItemStack m_120980_(int count, boolean checkCount) throws CommandSyntaxException
    {
        ItemStack stack = new ItemStack(this.f_120972_.m_203334_(), count);
        if (this.f_120973_ != null)
        {
            stack.m_41751_(this.f_120973_);
        }
        if (checkCount && count > stack.m_41741_())
        {
            throw f_120971_.create(this.f_120972_.m_203543_().map(k -> k.m_135782_().toString()).orElse("?"), stack.m_41741_());
        }
        return stack;
    }
}
