/*
 * Defines the tool and armor tier constants for the mod's materials. Most materials get a
 * PixelItemTier paired with a PixelArmorTier, and each armor tier's first argument is an
 * upper-case name string. Every repair ingredient is given as a lambda, so the PixelmonItems field
 * it names is read only when the supplier is invoked, not while this class initializes. The
 * constants therefore don't depend on those items being assigned first. Arguments are positional
 * and repeated across many tiers, so the neighbouring pairs show the expected shape for a new one.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.items.tools.PixelArmorTier;
import com.pixelmonmod.pixelmon.items.tools.PixelItemTier;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class PixelmonItemTiers {
    /**
     * This is the only armor tier here that uses a different sound event constant from the rest.
     * Its array and other numbers match the gem and elemental stone armors.
     */
    public static final PixelArmorTier SILICON_ARMOR = new PixelArmorTier("SILICON", 200, new int[] {3, 7, 6, 3}, 10, SoundEvents.f_11672_, 0f, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.silicon}));
    /**
     * Unlike every other tier, its repair supplier returns a fixed Ingredient field instead of
     * building an ingredient from items.
     */
    public static final PixelArmorTier NEW_RUNNING_ARMOR = new PixelArmorTier("RUNNING", 66, new int[] {3, 8, 6, 3}, 22, SoundEvents.f_11677_, 0f, () -> Ingredient.f_43901_);
    /**
     * References must use the field name OLD_RNNING_ARMOR exactly as spelled, while its name
     * string is OLDRUNNING.
     */
    public static final PixelArmorTier OLD_RNNING_ARMOR = new PixelArmorTier("OLDRUNNING", 999999, new int[] {2, 6, 5, 1}, 13, SoundEvents.f_11677_, 0f, () -> Ingredient.m_43929_(new ItemLike[] {Items.f_42454_}));

    /**
     * In every item and armor pair in this class, the first PixelItemTier argument equals the
     * armor tier's number right after its four-entry array. Here it is 8 in ALUMINIUM and 8 in
     * ALUMINIUM_ARMOR, so a change to one needs the same change to the other to keep that match.
     */
    public static final PixelItemTier ALUMINIUM = new PixelItemTier(8, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.aluminium_ingot}), 2, 250, 8.0F, 2.0F);
    /**
     * The name string is spelled ALUMINUM while the field uses ALUMINIUM, so anything matching on
     * the name must use the string as written.
     */
    public static final PixelArmorTier ALUMINIUM_ARMOR = new PixelArmorTier("ALUMINUM", 15, new int[] {2, 6, 5, 2}, 8, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.aluminium_ingot}));

    public static final PixelItemTier SILVER = new PixelItemTier(12, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.silver_ingot}), 2, 300, 8.0F, 2.0F);
    /**
     * This array has the smallest total of all armor tiers here: 1+3+5+2 = 11, against 3+7+6+3 =
     * 19 for the silicon, gem and stone armors.
     */
    public static final PixelArmorTier SILVER_ARMOR = new PixelArmorTier("SILVER", 15, new int[] {1, 3, 5, 2}, 12, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.silver_ingot}));

    public static final PixelItemTier PLATINUM = new PixelItemTier(9, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.platinum_ingot}), 3, 500, 8.0F, 2.0F);
    public static final PixelArmorTier PLATINUM_ARMOR = new PixelArmorTier("PLATINUM", 50, new int[] {2, 5, 7, 2}, 9, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.platinum_ingot}));

    /**
     * Ruby, sapphire, amethyst and crystal pass identical numbers to both tiers and differ only in
     * name and repair item.
     */
    public static final PixelItemTier RUBY = new PixelItemTier(10, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.ruby}), 3, 300, 8.0F, 2.0F);
    public static final PixelArmorTier RUBY_ARMOR = new PixelArmorTier("RUBY", 200, new int[] {3, 7, 6, 3}, 10, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.ruby}));

    public static final PixelItemTier SAPPHIRE = new PixelItemTier(10, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.sapphire}), 3, 300, 8.0F, 2.0F);
    public static final PixelArmorTier SAPPHIRE_ARMOR = new PixelArmorTier("SAPPHIRE", 200, new int[] {3, 7, 6, 3}, 10, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.sapphire}));

    public static final PixelItemTier AMETHYST = new PixelItemTier(10, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.amethyst}), 3, 300, 8.0F, 2.0F);
    public static final PixelArmorTier AMETHYST_ARMOR = new PixelArmorTier("AMETHYST", 200, new int[] {3, 7, 6, 3}, 10, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.amethyst}));

    public static final PixelItemTier CRYSTAL = new PixelItemTier(10, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.crystal}), 3, 300, 8.0F, 2.0F);
    public static final PixelArmorTier CRYSTAL_ARMOR = new PixelArmorTier("CRYSTAL", 200, new int[] {3, 7, 6, 3}, 10, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.crystal}));

    /**
     * The elemental stone item tiers all pass 4 and 1561 as their third and fourth arguments but
     * vary the first and last. Fire and water use 10 and 4.0, leaf uses 14 and 2.0, and the five
     * stones after it use 22 and 0.0.
     */
    public static final PixelItemTier FIRESTONE = new PixelItemTier(10, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.fire_stone}), 4, 1561, 8.0F, 4.0F);
    public static final PixelArmorTier FIRESTONE_ARMOR = new PixelArmorTier("FIRESTONE", 200, new int[] {3, 7, 6, 3}, 10, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.fire_stone}));

    public static final PixelItemTier WATERSTONE = new PixelItemTier(10, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.water_stone}), 4, 1561, 8.0F, 4.0F);
    public static final PixelArmorTier WATERSTONE_ARMOR = new PixelArmorTier("WATERSTONE", 200, new int[] {3, 7, 6, 3}, 10, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.water_stone}));

    public static final PixelItemTier LEAFSTONE = new PixelItemTier(14, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.leaf_stone}), 4, 1561, 8.0F, 2.0F);
    public static final PixelArmorTier LEAFSTONE_ARMOR = new PixelArmorTier("LEAFSTONE", 200, new int[] {3, 7, 6, 3}, 14, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.leaf_stone}));

    /**
     * Thunder, sun, moon, dawn and dusk repeat the same numbers, so a change meant for all of them
     * has to be made in each pair.
     */
    public static final PixelItemTier THUNDERSTONE = new PixelItemTier(22, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.thunder_stone}), 4, 1561, 8.0F, 0.0F);
    public static final PixelArmorTier THUNDERSTONE_ARMOR = new PixelArmorTier("THUNDERSTONE", 200, new int[] {3, 7, 6, 3}, 22, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.thunder_stone}));

    public static final PixelItemTier SUNSTONE = new PixelItemTier(22, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.sun_stone}), 4, 1561, 8.0F, 0.0F);
    public static final PixelArmorTier SUNSTONE_ARMOR = new PixelArmorTier("SUNSTONE", 200, new int[] {3, 7, 6, 3}, 22, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.sun_stone}));

    public static final PixelItemTier MOONSTONE = new PixelItemTier(22, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.moon_stone}), 4, 1561, 8.0F, 0.0F);
    public static final PixelArmorTier MOONSTONE_ARMOR = new PixelArmorTier("MOONSTONE", 200, new int[] {3, 7, 6, 3}, 22, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.moon_stone}));

    public static final PixelItemTier DAWNSTONE = new PixelItemTier(22, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.dawn_stone}), 4, 1561, 8.0F, 0.0F);
    public static final PixelArmorTier DAWNSTONE_ARMOR = new PixelArmorTier("DAWNSTONE", 200, new int[] {3, 7, 6, 3}, 22, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.dawn_stone}));

    /**
     * Every armor tier in this class passes 0 as the float before its repair supplier.
     */
    public static final PixelItemTier DUSKSTONE = new PixelItemTier(22, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.dusk_stone}), 4, 1561, 8.0F, 0.0F);
    public static final PixelArmorTier DUSKSTONE_ARMOR = new PixelArmorTier("DUSKSTONE", 200, new int[] {3, 7, 6, 3}, 22, SoundEvents.f_11677_, 0.0F, () -> Ingredient.m_43929_(new ItemLike[] {PixelmonItems.dusk_stone}));
}
