// Stand-in for Forge's custom ingredient base: working (an ingredient that tests stacks with its own rule and shows its own stacks).
package net.minecraftforge.common.crafting.ingredients;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public abstract class AbstractIngredient extends Ingredient
{
    protected AbstractIngredient()
    {
        super(List.of());
    }

    /** The stacks shown for this ingredient. */
    protected abstract List<ItemStack> displayStacks();

    @Override
    public ItemStack[] m_43908_()
    {
        return this.displayStacks().stream().map(ItemStack::m_41777_).toArray(ItemStack[]::new);
    }

    @Override
    public boolean m_43947_()
    {
        return false;
    }

    public boolean isSimple()
    {
        return false;
    }
}
