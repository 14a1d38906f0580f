// Stand-in for Forge's container wrapper: working (a vanilla Container seen as an item handler: stacking inserts and extracts on its slots).
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * Unlike Forge's InvWrapper, which compares wrappers by their container, this stub defines no
 * equals or hashCode, so two wrappers of one container are not equal.
 */
public class InvWrapper implements IItemHandlerModifiable
{
    private final Container inv;

    public InvWrapper(Container inv)
    {
        this.inv = inv;
    }

    public Container getInv()
    {
        return this.inv;
    }

    @Override
    public int getSlots()
    {
        return this.inv.m_6643_();
    }

    @Override
    public ItemStack getStackInSlot(int slot)
    {
        return this.inv.m_8020_(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate)
    {
        if (stack.m_41619_() || !this.inv.m_7013_(slot, stack))
        {
            return stack;
        }
        ItemStack existing = this.inv.m_8020_(slot);
        int limit = Math.min(this.getSlotLimit(slot), stack.m_41741_());
        if (!existing.m_41619_())
        {
            if (!ItemStack.m_150942_(stack, existing))
            {
                return stack;
            }
            limit -= existing.m_41613_();
        }
        if (limit <= 0)
        {
            return stack;
        }
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate)
        {
            if (existing.m_41619_())
            {
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(moved);
                this.inv.m_6836_(slot, placed);
            }
            else
            {
                existing.m_41769_(moved);
                this.inv.m_6836_(slot, existing);
            }
            this.inv.m_6596_();
        }
        if (moved == stack.m_41613_())
        {
            return ItemStack.f_41583_;
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate)
    {
        ItemStack existing = this.inv.m_8020_(slot);
        if (amount <= 0 || existing.m_41619_())
        {
            return ItemStack.f_41583_;
        }
        int taken = Math.min(amount, existing.m_41613_());
        ItemStack result = existing.m_41777_();
        result.m_41764_(taken);
        if (!simulate)
        {
            this.inv.m_7407_(slot, taken);
            this.inv.m_6596_();
        }
        return result;
    }

    @Override
    public int getSlotLimit(int slot)
    {
        return this.inv.m_6893_();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack)
    {
        return this.inv.m_7013_(slot, stack);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack)
    {
        this.inv.m_6836_(slot, stack);
    }
}
