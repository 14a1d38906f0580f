// Stand-in for Forge's partial-NBT ingredient: working (matches one of the items when its tag holds every key of the given tag with the same value).
package net.minecraftforge.common.crafting.ingredients;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class PartialNBTIngredient extends AbstractIngredient
{
    private final Set<Item> items;
    private final CompoundTag nbt;

    protected PartialNBTIngredient(Set<Item> items, CompoundTag nbt)
    {
        this.items = items;
        this.nbt = nbt;
    }

    @Override
    protected List<ItemStack> displayStacks()
    {
        return this.items.stream().map(item -> {
            ItemStack stack = new ItemStack(item);
            stack.m_41751_(this.nbt.m_6426_());
            return stack;
        }).toList();
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public static PartialNBTIngredient of(CompoundTag nbt, ItemLike... items)
    {
        Builder builder = builder().nbt(nbt);
        for (ItemLike item : items)
        {
            builder.item(item);
        }
        return builder.build();
    }

    @Override
    public boolean test(@Nullable ItemStack input)
    {
        if (input == null || !this.items.contains(input.m_41720_()))
        {
            return false;
        }
        // This stub reads the stored tag, while Forge tests the stack's share tag.
        CompoundTag tag = input.m_41783_();
        if (tag == null)
        {
            return this.nbt.m_128431_().isEmpty();
        }
        for (String key : this.nbt.m_128431_())
        {
            // Each top-level value must be equal as a whole here, while Forge compares partially
            // all the way down, so a nested compound there need only hold the given keys.
            if (!this.nbt.m_128423_(key).equals(tag.m_128423_(key)))
            {
                return false;
            }
        }
        return true;
    }

    public Set<Item> getItems()
    {
        return this.items;
    }

    public CompoundTag getTag()
    {
        return this.nbt;
    }

    public static class Builder
    {
        private final Set<Item> items = new LinkedHashSet<>();
        private CompoundTag nbt;

        public Builder item(ItemLike item)
        {
            this.items.add(item.m_5456_());
            return this;
        }

        public Builder nbt(CompoundTag nbt)
        {
            this.nbt = nbt;
            return this;
        }

        public PartialNBTIngredient build()
        {
            if (this.items.isEmpty())
            {
                throw new IllegalStateException("A partial NBT ingredient needs at least one item");
            }
            if (this.nbt == null)
            {
                throw new IllegalStateException("A partial NBT ingredient needs a tag");
            }
            return new PartialNBTIngredient(java.util.Collections.unmodifiableSet(new LinkedHashSet<>(this.items)), this.nbt);
        }
    }
}
