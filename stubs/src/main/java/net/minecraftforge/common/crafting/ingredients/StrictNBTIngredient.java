// Stand-in for Forge's exact-NBT ingredient: working (matches the same item with exactly the same tag).
package net.minecraftforge.common.crafting.ingredients;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

public class StrictNBTIngredient extends AbstractIngredient
{
    public final ItemStack stack;

    public StrictNBTIngredient(ItemStack stack)
    {
        this.stack = stack;
    }

    @Override
    protected List<ItemStack> displayStacks()
    {
        return List.of(this.stack);
    }

    public static StrictNBTIngredient of(ItemStack stack)
    {
        return new StrictNBTIngredient(stack);
    }

    @Override
    public boolean test(@Nullable ItemStack input)
    {
        // Only the item and the stored tags are compared here, while Forge also compares damage
        // and uses the share tags.
        return input != null && input.m_41720_() == this.stack.m_41720_() && Objects.equals(input.m_41783_(), this.stack.m_41783_());
    }
}
