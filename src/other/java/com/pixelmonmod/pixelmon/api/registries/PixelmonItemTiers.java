/*
 * Defines material tiers for tools and armor as static constants. Each PixelItemTier and
 * PixelArmorTier is built from fixed numbers plus a Supplier that yields the Ingredient tied to
 * that tier. Three armor tiers are created in their field initializers and the rest in the static
 * block; Java runs both in source order during class initialization, so by the time it finishes
 * every field holds a tier. The suppliers are lambdas, so the PixelmonItems and Items fields they
 * name are read only when a supplier is called, not while this class loads.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.items.tools.PixelArmorTier;
import com.pixelmonmod.pixelmon.items.tools.PixelItemTier;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/**
 * Keeps no instance state. Every tier is a static final object shared by all readers of the field,
 * so changing one of its arguments affects every place that uses that tier.
 */
public class PixelmonItemTiers {
    /**
     * Each tier gets its own new int array, so the four-value arrays here and below are separate
     * objects even where the values repeat. SILICON_ARMOR has the same numbers as RUBY_ARMOR but
     * passes a different sound event, f_11672_ instead of f_11677_.
     */
    public static final PixelArmorTier SILICON_ARMOR = new PixelArmorTier("SILICON", 200, new int[]{3, 7, 6, 3}, 10, SoundEvents.f_11672_, 0.0F, () -> {
        return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.silicon});
    });
    public static final PixelArmorTier NEW_RUNNING_ARMOR = new PixelArmorTier("RUNNING", 66, new int[]{3, 8, 6, 3}, 22, SoundEvents.f_11677_, 0.0F, () -> {
        // Unlike the other tiers, this supplier returns the shared Ingredient.f_43901_ constant
        // instead of building an ingredient from an item.
        return Ingredient.f_43901_;
    });
    /**
     * Inline initializers run before the static block, so this tier and the two above already
     * exist when ALUMINIUM is built.
     */
    public static final PixelArmorTier OLD_RNNING_ARMOR = new PixelArmorTier("OLDRUNNING", 999999, new int[]{2, 6, 5, 1}, 13, SoundEvents.f_11677_, 0.0F, () -> {
        return Ingredient.m_43929_(new ItemLike[]{Items.f_42454_});
    });
    /**
     * Declared without a value. Java's definite assignment rule forces the static block to assign
     * each of these blank finals exactly once, so a tier added here fails to compile until the
     * block sets it.
     */
    public static final PixelItemTier ALUMINIUM;
    public static final PixelArmorTier ALUMINIUM_ARMOR;
    public static final PixelItemTier SILVER;
    public static final PixelArmorTier SILVER_ARMOR;
    public static final PixelItemTier PLATINUM;
    public static final PixelArmorTier PLATINUM_ARMOR;
    public static final PixelItemTier RUBY;
    public static final PixelArmorTier RUBY_ARMOR;
    public static final PixelItemTier SAPPHIRE;
    public static final PixelArmorTier SAPPHIRE_ARMOR;
    public static final PixelArmorTier AMETHYST_ARMOR;
    public static final PixelItemTier CRYSTAL;
    public static final PixelArmorTier CRYSTAL_ARMOR;
    public static final PixelItemTier FIRESTONE;
    public static final PixelArmorTier FIRESTONE_ARMOR;
    public static final PixelItemTier WATERSTONE;
    public static final PixelArmorTier WATERSTONE_ARMOR;
    public static final PixelItemTier LEAFSTONE;
    public static final PixelArmorTier LEAFSTONE_ARMOR;
    public static final PixelItemTier THUNDERSTONE;
    public static final PixelArmorTier THUNDERSTONE_ARMOR;
    public static final PixelItemTier SUNSTONE;
    public static final PixelArmorTier SUNSTONE_ARMOR;
    public static final PixelItemTier MOONSTONE;
    public static final PixelArmorTier MOONSTONE_ARMOR;
    public static final PixelItemTier DAWNSTONE;
    public static final PixelArmorTier DAWNSTONE_ARMOR;
    public static final PixelItemTier DUSKSTONE;
    public static final PixelArmorTier DUSKSTONE_ARMOR;

    /**
     * Public and empty. Since the class has no instance fields, an instance offers nothing beyond
     * the static tiers.
     */
    public PixelmonItemTiers() {
    }

    static {
        // Each metal or gem tier comes as a pair: the item tier and the armor tier use the same
        // ingredient item, and the armor's fourth argument repeats the item tier's first number.
        // For example, both ALUMINIUM and ALUMINIUM_ARMOR use 8, SILVER uses 12 and PLATINUM uses
        // 9.
        ALUMINIUM = new PixelItemTier(8, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.aluminium_ingot});
        }, 2, 250, 8.0F, 2.0F);
        ALUMINIUM_ARMOR = new PixelArmorTier("ALUMINUM", 15, new int[]{2, 6, 5, 2}, 8, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.aluminium_ingot});
        });
        SILVER = new PixelItemTier(12, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.silver_ingot});
        }, 2, 300, 8.0F, 2.0F);
        SILVER_ARMOR = new PixelArmorTier("SILVER", 15, new int[]{1, 3, 5, 2}, 12, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.silver_ingot});
        });
        PLATINUM = new PixelItemTier(9, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.platinum_ingot});
        }, 3, 500, 8.0F, 2.0F);
        PLATINUM_ARMOR = new PixelArmorTier("PLATINUM", 50, new int[]{2, 5, 7, 2}, 9, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.platinum_ingot});
        });
        RUBY = new PixelItemTier(10, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.ruby});
        }, 3, 300, 8.0F, 2.0F);
        RUBY_ARMOR = new PixelArmorTier("RUBY", 200, new int[]{3, 7, 6, 3}, 10, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.ruby});
        });
        SAPPHIRE = new PixelItemTier(10, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.sapphire});
        }, 3, 300, 8.0F, 2.0F);
        SAPPHIRE_ARMOR = new PixelArmorTier("SAPPHIRE", 200, new int[]{3, 7, 6, 3}, 10, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.sapphire});
        });
        // AMETHYST_ARMOR has no item tier partner and takes its ingredient from the vanilla Items
        // class rather than from PixelmonItems.
        AMETHYST_ARMOR = new PixelArmorTier("AMETHYST", 200, new int[]{3, 7, 6, 3}, 10, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{Items.f_151049_});
        });
        CRYSTAL = new PixelItemTier(10, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.crystal});
        }, 3, 300, 8.0F, 2.0F);
        CRYSTAL_ARMOR = new PixelArmorTier("CRYSTAL", 200, new int[]{3, 7, 6, 3}, 10, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.crystal});
        });
        // The evolution stone item tiers all share 4, 1561 and 8.0F, and differ only in the first
        // and last numbers: 10 with 4.0F for fire and water, 14 with 2.0F for leaf, and 22 with
        // 0.0F for thunder, sun, moon, dawn and dusk.
        FIRESTONE = new PixelItemTier(10, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.fire_stone});
        }, 4, 1561, 8.0F, 4.0F);
        // Every stone armor tier uses the same 200 and {3, 7, 6, 3} values as the gem armors. Only
        // the fourth argument changes, and it follows the paired item tier: 10 here, 14 for leaf,
        // 22 for the last five.
        FIRESTONE_ARMOR = new PixelArmorTier("FIRESTONE", 200, new int[]{3, 7, 6, 3}, 10, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.fire_stone});
        });
        WATERSTONE = new PixelItemTier(10, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.water_stone});
        }, 4, 1561, 8.0F, 4.0F);
        WATERSTONE_ARMOR = new PixelArmorTier("WATERSTONE", 200, new int[]{3, 7, 6, 3}, 10, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.water_stone});
        });
        LEAFSTONE = new PixelItemTier(14, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.leaf_stone});
        }, 4, 1561, 8.0F, 2.0F);
        LEAFSTONE_ARMOR = new PixelArmorTier("LEAFSTONE", 200, new int[]{3, 7, 6, 3}, 14, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.leaf_stone});
        });
        THUNDERSTONE = new PixelItemTier(22, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.thunder_stone});
        }, 4, 1561, 8.0F, 0.0F);
        THUNDERSTONE_ARMOR = new PixelArmorTier("THUNDERSTONE", 200, new int[]{3, 7, 6, 3}, 22, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.thunder_stone});
        });
        SUNSTONE = new PixelItemTier(22, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.sun_stone});
        }, 4, 1561, 8.0F, 0.0F);
        SUNSTONE_ARMOR = new PixelArmorTier("SUNSTONE", 200, new int[]{3, 7, 6, 3}, 22, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.sun_stone});
        });
        MOONSTONE = new PixelItemTier(22, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.moon_stone});
        }, 4, 1561, 8.0F, 0.0F);
        MOONSTONE_ARMOR = new PixelArmorTier("MOONSTONE", 200, new int[]{3, 7, 6, 3}, 22, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.moon_stone});
        });
        DAWNSTONE = new PixelItemTier(22, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.dawn_stone});
        }, 4, 1561, 8.0F, 0.0F);
        DAWNSTONE_ARMOR = new PixelArmorTier("DAWNSTONE", 200, new int[]{3, 7, 6, 3}, 22, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.dawn_stone});
        });
        DUSKSTONE = new PixelItemTier(22, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.dusk_stone});
        }, 4, 1561, 8.0F, 0.0F);
        // Last assignment in the block. Once it completes, class initialization is done and every
        // field above refers to a constructed tier.
        DUSKSTONE_ARMOR = new PixelArmorTier("DUSKSTONE", 200, new int[]{3, 7, 6, 3}, 22, SoundEvents.f_11677_, 0.0F, () -> {
            return Ingredient.m_43929_(new ItemLike[]{PixelmonItems.dusk_stone});
        });
    }
}
