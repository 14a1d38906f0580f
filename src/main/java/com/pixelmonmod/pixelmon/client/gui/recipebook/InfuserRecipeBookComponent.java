/*
 * Client-side recipe book component whose recipe placement hands ingredients and slot positions to
 * f_100269_. The result goes to slot 3 and the recipe's first three ingredients go to slots 0 to
 * 2. A fuel ingredient also goes to slot 0 when that slot passes the check below, and it is built
 * lazily and kept in fuels.
 */
package com.pixelmonmod.pixelmon.client.gui.recipebook;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.recipebook.AbstractFurnaceRecipeBookComponent;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class InfuserRecipeBookComponent extends AbstractFurnaceRecipeBookComponent {

    private static final Component FILTER_NAME = Component.m_237115_("gui.recipebook.toggleRecipes.infusable");

    @Nullable
    private Ingredient fuels;

    @Override
    protected Component m_5815_() {
        return FILTER_NAME;
    }

    @Override
    public void m_7173_(RecipeHolder<?> recipe, List<Slot> slots) {
        ItemStack itemstack = recipe.f_291008_().m_8043_(f_100272_.f_91073_.m_9598_());
        f_100269_.m_100147_(recipe);
        f_100269_.m_100143_(Ingredient.m_43927_(new ItemStack[]{itemstack}), slots.get(3).f_40220_, slots.get(3).f_40221_);
        NonNullList<Ingredient> nonnulllist = recipe.f_291008_().m_7527_();
        Slot coalSlot = slots.get(0);
        if (coalSlot.m_7993_().m_41619_()) {
            // Built once from the m_7690_() items that pass the level filter and then cached, so
            // later calls reuse it.
            if (this.fuels == null) this.fuels = Ingredient.m_43921_(this.m_7690_().stream().filter(item -> item.m_245993_(f_100272_.f_91073_.m_246046_())).map(ItemStack::new));

            f_100269_.m_100143_(this.fuels, coalSlot.f_40220_, coalSlot.f_40221_);
        }

        // Each ingredient keeps its position: ingredient i lands in slot i even when an earlier
        // one is skipped.
        Iterator<Ingredient> iterator = nonnulllist.iterator();
        for (int i = 0; i < 3; ++i) {
            if (!iterator.hasNext()) {
                // Recipes with fewer than three ingredients stop early; one ingredient fills only
                // slot 0.
                return;
            }

            Ingredient ingredient = iterator.next();
            if (!ingredient.m_43947_()) {
                Slot slot = slots.get(i);
                f_100269_.m_100143_(ingredient, slot.f_40220_, slot.f_40221_);
            }
        }

    }

    @Override
    protected Set<Item> m_7690_() {
        // The item set comes from the key set of the map that
        // AbstractFurnaceBlockEntity.m_58423_() returns.
        return AbstractFurnaceBlockEntity.m_58423_().keySet();
    }
}
