package com.pixelmonmod.pixelmon.api.registries;
import com.pixelmonmod.pixelmon.items.PixelmonBootsItem;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;
import com.pixelmonmod.pixelmon.items.heldItems.PlateItem;
import com.pixelmonmod.pixelmon.items.tools.GenericSword;
import net.minecraft.world.item.DiggerItem;
import net.minecraftforge.registries.ObjectHolder;

// Registry-bound item fields, filled in by Forge through @ObjectHolder: the no-item and plate,
// the hammers and tool sets in their materials, the running boots, and the armor sets.
public class PixelmonItems {

    /**
     * Every field here is static final but set to null. Null is not a compile-time constant, so
     * javac does not inline it into callers, and every read goes to the field itself. Forge
     * overwrites the field by reflection once the item registry has been filled, so a real
     * initializer in place of null would break that injection. Until injection has run, every
     * field reads null. That includes reads from static initializers of classes loaded early, so
     * these fields belong only in code that runs after item registration.
     */
    @ObjectHolder(value = "pixelmon:no_item", registryName = "item")
    public static final NoItem no_item = null;

    /**
     * blank_plate is declared as PlateItem rather than Item, so the object registered as
     * pixelmon:blank_plate must be a PlateItem for the field to be filled.
     */
    @ObjectHolder(value = "pixelmon:blank_plate", registryName = "item")
    public static final PlateItem blank_plate = null;

    /**
     * Hammers are declared only as DiggerItem, so callers see just the DiggerItem API and must
     * cast for anything a hammer subclass adds. Each id is its own registry entry. A hammer
     * existing in one material says nothing about any other material.
     */
    @ObjectHolder(value = "pixelmon:wood_hammer", registryName = "item")
    public static final DiggerItem wood_hammer = null;

    /**
     * pixelmon:stone_hammer is a separate entry from the fire_stone, water_stone and other
     * *_stone_hammer ids further down. A search for "stone_hammer" matches all of them.
     */
    @ObjectHolder(value = "pixelmon:stone_hammer", registryName = "item")
    public static final DiggerItem stone_hammer = null;

    @ObjectHolder(value = "pixelmon:iron_hammer", registryName = "item")
    public static final DiggerItem iron_hammer = null;

    @ObjectHolder(value = "pixelmon:gold_hammer", registryName = "item")
    public static final DiggerItem gold_hammer = null;

    @ObjectHolder(value = "pixelmon:diamond_hammer", registryName = "item")
    public static final DiggerItem diamond_hammer = null;

    @ObjectHolder(value = "pixelmon:netherite_hammer", registryName = "item")
    public static final DiggerItem netherite_hammer = null;

    @ObjectHolder(value = "pixelmon:copper_hammer", registryName = "item")
    public static final DiggerItem copper_hammer = null;

    @ObjectHolder(value = "pixelmon:beef_hammer", registryName = "item")
    public static final DiggerItem beef_hammer = null;

    /**
     * From here on, each tool material has six fields in a fixed order: hammer, axe, hoe, pickaxe
     * and shovel, all typed DiggerItem, then a sword typed GenericSword. The sword is the only one
     * of the six that is not a DiggerItem, so it cannot stand in where a DiggerItem is expected.
     */
    @ObjectHolder(value = "pixelmon:aluminium_hammer", registryName = "item")
    public static final DiggerItem aluminium_hammer = null;

    @ObjectHolder(value = "pixelmon:aluminium_axe", registryName = "item")
    public static final DiggerItem aluminium_axe = null;

    @ObjectHolder(value = "pixelmon:aluminium_hoe", registryName = "item")
    public static final DiggerItem aluminium_hoe = null;

    @ObjectHolder(value = "pixelmon:aluminium_pickaxe", registryName = "item")
    public static final DiggerItem aluminium_pickaxe = null;

    @ObjectHolder(value = "pixelmon:aluminium_shovel", registryName = "item")
    public static final DiggerItem aluminium_shovel = null;

    /**
     * Swords are declared as GenericSword, so the object registered under each *_sword id must be
     * a GenericSword instance or the field stays unassigned.
     */
    @ObjectHolder(value = "pixelmon:aluminium_sword", registryName = "item")
    public static final GenericSword aluminium_sword = null;

    @ObjectHolder(value = "pixelmon:silver_hammer", registryName = "item")
    public static final DiggerItem silver_hammer = null;

    @ObjectHolder(value = "pixelmon:silver_axe", registryName = "item")
    public static final DiggerItem silver_axe = null;

    @ObjectHolder(value = "pixelmon:silver_hoe", registryName = "item")
    public static final DiggerItem silver_hoe = null;

    @ObjectHolder(value = "pixelmon:silver_pickaxe", registryName = "item")
    public static final DiggerItem silver_pickaxe = null;

    @ObjectHolder(value = "pixelmon:silver_shovel", registryName = "item")
    public static final DiggerItem silver_shovel = null;

    @ObjectHolder(value = "pixelmon:silver_sword", registryName = "item")
    public static final GenericSword silver_sword = null;

    @ObjectHolder(value = "pixelmon:platinum_hammer", registryName = "item")
    public static final DiggerItem platinum_hammer = null;

    @ObjectHolder(value = "pixelmon:platinum_axe", registryName = "item")
    public static final DiggerItem platinum_axe = null;

    @ObjectHolder(value = "pixelmon:platinum_hoe", registryName = "item")
    public static final DiggerItem platinum_hoe = null;

    @ObjectHolder(value = "pixelmon:platinum_pickaxe", registryName = "item")
    public static final DiggerItem platinum_pickaxe = null;

    @ObjectHolder(value = "pixelmon:platinum_shovel", registryName = "item")
    public static final DiggerItem platinum_shovel = null;

    @ObjectHolder(value = "pixelmon:platinum_sword", registryName = "item")
    public static final GenericSword platinum_sword = null;

    @ObjectHolder(value = "pixelmon:ruby_hammer", registryName = "item")
    public static final DiggerItem ruby_hammer = null;

    @ObjectHolder(value = "pixelmon:ruby_axe", registryName = "item")
    public static final DiggerItem ruby_axe = null;

    @ObjectHolder(value = "pixelmon:ruby_hoe", registryName = "item")
    public static final DiggerItem ruby_hoe = null;

    @ObjectHolder(value = "pixelmon:ruby_pickaxe", registryName = "item")
    public static final DiggerItem ruby_pickaxe = null;

    @ObjectHolder(value = "pixelmon:ruby_shovel", registryName = "item")
    public static final DiggerItem ruby_shovel = null;

    @ObjectHolder(value = "pixelmon:ruby_sword", registryName = "item")
    public static final GenericSword ruby_sword = null;

    @ObjectHolder(value = "pixelmon:sapphire_hammer", registryName = "item")
    public static final DiggerItem sapphire_hammer = null;

    @ObjectHolder(value = "pixelmon:sapphire_axe", registryName = "item")
    public static final DiggerItem sapphire_axe = null;

    @ObjectHolder(value = "pixelmon:sapphire_hoe", registryName = "item")
    public static final DiggerItem sapphire_hoe = null;

    @ObjectHolder(value = "pixelmon:sapphire_pickaxe", registryName = "item")
    public static final DiggerItem sapphire_pickaxe = null;

    @ObjectHolder(value = "pixelmon:sapphire_shovel", registryName = "item")
    public static final DiggerItem sapphire_shovel = null;

    @ObjectHolder(value = "pixelmon:sapphire_sword", registryName = "item")
    public static final GenericSword sapphire_sword = null;

    @ObjectHolder(value = "pixelmon:amethyst_hammer", registryName = "item")
    public static final DiggerItem amethyst_hammer = null;

    @ObjectHolder(value = "pixelmon:amethyst_axe", registryName = "item")
    public static final DiggerItem amethyst_axe = null;

    @ObjectHolder(value = "pixelmon:amethyst_hoe", registryName = "item")
    public static final DiggerItem amethyst_hoe = null;

    @ObjectHolder(value = "pixelmon:amethyst_pickaxe", registryName = "item")
    public static final DiggerItem amethyst_pickaxe = null;

    @ObjectHolder(value = "pixelmon:amethyst_shovel", registryName = "item")
    public static final DiggerItem amethyst_shovel = null;

    @ObjectHolder(value = "pixelmon:amethyst_sword", registryName = "item")
    public static final GenericSword amethyst_sword = null;

    @ObjectHolder(value = "pixelmon:crystal_hammer", registryName = "item")
    public static final DiggerItem crystal_hammer = null;

    @ObjectHolder(value = "pixelmon:crystal_axe", registryName = "item")
    public static final DiggerItem crystal_axe = null;

    @ObjectHolder(value = "pixelmon:crystal_hoe", registryName = "item")
    public static final DiggerItem crystal_hoe = null;

    @ObjectHolder(value = "pixelmon:crystal_pickaxe", registryName = "item")
    public static final DiggerItem crystal_pickaxe = null;

    @ObjectHolder(value = "pixelmon:crystal_shovel", registryName = "item")
    public static final DiggerItem crystal_shovel = null;

    @ObjectHolder(value = "pixelmon:crystal_sword", registryName = "item")
    public static final GenericSword crystal_sword = null;

    /**
     * The evolution-stone tool sets use a two-word material prefix, so the ids read fire_stone_axe
     * and so on. Each keeps the same six-field layout and types as the earlier materials.
     */
    @ObjectHolder(value = "pixelmon:fire_stone_hammer", registryName = "item")
    public static final DiggerItem fire_stone_hammer = null;

    @ObjectHolder(value = "pixelmon:fire_stone_axe", registryName = "item")
    public static final DiggerItem fire_stone_axe = null;

    @ObjectHolder(value = "pixelmon:fire_stone_hoe", registryName = "item")
    public static final DiggerItem fire_stone_hoe = null;

    @ObjectHolder(value = "pixelmon:fire_stone_pickaxe", registryName = "item")
    public static final DiggerItem fire_stone_pickaxe = null;

    @ObjectHolder(value = "pixelmon:fire_stone_shovel", registryName = "item")
    public static final DiggerItem fire_stone_shovel = null;

    @ObjectHolder(value = "pixelmon:fire_stone_sword", registryName = "item")
    public static final GenericSword fire_stone_sword = null;

    @ObjectHolder(value = "pixelmon:water_stone_hammer", registryName = "item")
    public static final DiggerItem water_stone_hammer = null;

    @ObjectHolder(value = "pixelmon:water_stone_axe", registryName = "item")
    public static final DiggerItem water_stone_axe = null;

    @ObjectHolder(value = "pixelmon:water_stone_hoe", registryName = "item")
    public static final DiggerItem water_stone_hoe = null;

    @ObjectHolder(value = "pixelmon:water_stone_pickaxe", registryName = "item")
    public static final DiggerItem water_stone_pickaxe = null;

    @ObjectHolder(value = "pixelmon:water_stone_shovel", registryName = "item")
    public static final DiggerItem water_stone_shovel = null;

    @ObjectHolder(value = "pixelmon:water_stone_sword", registryName = "item")
    public static final GenericSword water_stone_sword = null;

    @ObjectHolder(value = "pixelmon:leaf_stone_hammer", registryName = "item")
    public static final DiggerItem leaf_stone_hammer = null;

    @ObjectHolder(value = "pixelmon:leaf_stone_axe", registryName = "item")
    public static final DiggerItem leaf_stone_axe = null;

    @ObjectHolder(value = "pixelmon:leaf_stone_hoe", registryName = "item")
    public static final DiggerItem leaf_stone_hoe = null;

    @ObjectHolder(value = "pixelmon:leaf_stone_pickaxe", registryName = "item")
    public static final DiggerItem leaf_stone_pickaxe = null;

    @ObjectHolder(value = "pixelmon:leaf_stone_shovel", registryName = "item")
    public static final DiggerItem leaf_stone_shovel = null;

    @ObjectHolder(value = "pixelmon:leaf_stone_sword", registryName = "item")
    public static final GenericSword leaf_stone_sword = null;

    @ObjectHolder(value = "pixelmon:thunder_stone_hammer", registryName = "item")
    public static final DiggerItem thunder_stone_hammer = null;

    @ObjectHolder(value = "pixelmon:thunder_stone_axe", registryName = "item")
    public static final DiggerItem thunder_stone_axe = null;

    @ObjectHolder(value = "pixelmon:thunder_stone_hoe", registryName = "item")
    public static final DiggerItem thunder_stone_hoe = null;

    @ObjectHolder(value = "pixelmon:thunder_stone_pickaxe", registryName = "item")
    public static final DiggerItem thunder_stone_pickaxe = null;

    @ObjectHolder(value = "pixelmon:thunder_stone_shovel", registryName = "item")
    public static final DiggerItem thunder_stone_shovel = null;

    @ObjectHolder(value = "pixelmon:thunder_stone_sword", registryName = "item")
    public static final GenericSword thunder_stone_sword = null;

    @ObjectHolder(value = "pixelmon:sun_stone_hammer", registryName = "item")
    public static final DiggerItem sun_stone_hammer = null;

    @ObjectHolder(value = "pixelmon:sun_stone_axe", registryName = "item")
    public static final DiggerItem sun_stone_axe = null;

    @ObjectHolder(value = "pixelmon:sun_stone_hoe", registryName = "item")
    public static final DiggerItem sun_stone_hoe = null;

    @ObjectHolder(value = "pixelmon:sun_stone_pickaxe", registryName = "item")
    public static final DiggerItem sun_stone_pickaxe = null;

    @ObjectHolder(value = "pixelmon:sun_stone_shovel", registryName = "item")
    public static final DiggerItem sun_stone_shovel = null;

    @ObjectHolder(value = "pixelmon:sun_stone_sword", registryName = "item")
    public static final GenericSword sun_stone_sword = null;

    @ObjectHolder(value = "pixelmon:moon_stone_hammer", registryName = "item")
    public static final DiggerItem moon_stone_hammer = null;

    @ObjectHolder(value = "pixelmon:moon_stone_axe", registryName = "item")
    public static final DiggerItem moon_stone_axe = null;

    @ObjectHolder(value = "pixelmon:moon_stone_hoe", registryName = "item")
    public static final DiggerItem moon_stone_hoe = null;

    @ObjectHolder(value = "pixelmon:moon_stone_pickaxe", registryName = "item")
    public static final DiggerItem moon_stone_pickaxe = null;

    @ObjectHolder(value = "pixelmon:moon_stone_shovel", registryName = "item")
    public static final DiggerItem moon_stone_shovel = null;

    @ObjectHolder(value = "pixelmon:moon_stone_sword", registryName = "item")
    public static final GenericSword moon_stone_sword = null;

    @ObjectHolder(value = "pixelmon:dawn_stone_hammer", registryName = "item")
    public static final DiggerItem dawn_stone_hammer = null;

    @ObjectHolder(value = "pixelmon:dawn_stone_axe", registryName = "item")
    public static final DiggerItem dawn_stone_axe = null;

    @ObjectHolder(value = "pixelmon:dawn_stone_hoe", registryName = "item")
    public static final DiggerItem dawn_stone_hoe = null;

    @ObjectHolder(value = "pixelmon:dawn_stone_pickaxe", registryName = "item")
    public static final DiggerItem dawn_stone_pickaxe = null;

    @ObjectHolder(value = "pixelmon:dawn_stone_shovel", registryName = "item")
    public static final DiggerItem dawn_stone_shovel = null;

    @ObjectHolder(value = "pixelmon:dawn_stone_sword", registryName = "item")
    public static final GenericSword dawn_stone_sword = null;

    @ObjectHolder(value = "pixelmon:dusk_stone_hammer", registryName = "item")
    public static final DiggerItem dusk_stone_hammer = null;

    @ObjectHolder(value = "pixelmon:dusk_stone_axe", registryName = "item")
    public static final DiggerItem dusk_stone_axe = null;

    @ObjectHolder(value = "pixelmon:dusk_stone_hoe", registryName = "item")
    public static final DiggerItem dusk_stone_hoe = null;

    @ObjectHolder(value = "pixelmon:dusk_stone_pickaxe", registryName = "item")
    public static final DiggerItem dusk_stone_pickaxe = null;

    @ObjectHolder(value = "pixelmon:dusk_stone_shovel", registryName = "item")
    public static final DiggerItem dusk_stone_shovel = null;

    @ObjectHolder(value = "pixelmon:dusk_stone_sword", registryName = "item")
    public static final GenericSword dusk_stone_sword = null;

    /**
     * Both running-boot variants are typed PixelmonBootsItem, not GenericArmor. Code that handles
     * armor through the GenericArmor fields below does not cover these two.
     */
    @ObjectHolder(value = "pixelmon:new_running_boots", registryName = "item")
    public static final PixelmonBootsItem new_running_boots = null;

    @ObjectHolder(value = "pixelmon:old_running_boots", registryName = "item")
    public static final PixelmonBootsItem old_running_boots = null;

    /**
     * Armor fields are typed GenericArmor and come in per-material groups of helmet, chestplate,
     * leggings and boots. Each slot is a separate id and field, so every slot needs its own
     * registered item of type GenericArmor.
     */
    @ObjectHolder(value = "pixelmon:aluminium_helmet", registryName = "item")
    public static final GenericArmor aluminium_helmet = null;

    @ObjectHolder(value = "pixelmon:aluminium_chestplate", registryName = "item")
    public static final GenericArmor aluminium_chestplate = null;

    @ObjectHolder(value = "pixelmon:aluminium_leggings", registryName = "item")
    public static final GenericArmor aluminium_leggings = null;

    @ObjectHolder(value = "pixelmon:aluminium_boots", registryName = "item")
    public static final GenericArmor aluminium_boots = null;

    @ObjectHolder(value = "pixelmon:silver_helmet", registryName = "item")
    public static final GenericArmor silver_helmet = null;

    @ObjectHolder(value = "pixelmon:silver_chestplate", registryName = "item")
    public static final GenericArmor silver_chestplate = null;

    @ObjectHolder(value = "pixelmon:silver_leggings", registryName = "item")
    public static final GenericArmor silver_leggings = null;

    @ObjectHolder(value = "pixelmon:silver_boots", registryName = "item")
    public static final GenericArmor silver_boots = null;

    @ObjectHolder(value = "pixelmon:platinum_helmet", registryName = "item")
    public static final GenericArmor platinum_helmet = null;

    @ObjectHolder(value = "pixelmon:platinum_chestplate", registryName = "item")
    public static final GenericArmor platinum_chestplate = null;

    @ObjectHolder(value = "pixelmon:platinum_leggings", registryName = "item")
    public static final GenericArmor platinum_leggings = null;

    @ObjectHolder(value = "pixelmon:platinum_boots", registryName = "item")
    public static final GenericArmor platinum_boots = null;

    @ObjectHolder(value = "pixelmon:ruby_helmet", registryName = "item")
    public static final GenericArmor ruby_helmet = null;

    @ObjectHolder(value = "pixelmon:ruby_chestplate", registryName = "item")
    public static final GenericArmor ruby_chestplate = null;

    @ObjectHolder(value = "pixelmon:ruby_leggings", registryName = "item")
    public static final GenericArmor ruby_leggings = null;

    @ObjectHolder(value = "pixelmon:ruby_boots", registryName = "item")
    public static final GenericArmor ruby_boots = null;

    @ObjectHolder(value = "pixelmon:sapphire_helmet", registryName = "item")
    public static final GenericArmor sapphire_helmet = null;

    @ObjectHolder(value = "pixelmon:sapphire_chestplate", registryName = "item")
    public static final GenericArmor sapphire_chestplate = null;

    @ObjectHolder(value = "pixelmon:sapphire_leggings", registryName = "item")
    public static final GenericArmor sapphire_leggings = null;

    @ObjectHolder(value = "pixelmon:sapphire_boots", registryName = "item")
    public static final GenericArmor sapphire_boots = null;

    /**
     * The plasma, galactic, neo_plasma and rocket materials appear here only as armor. No tool or
     * sword fields exist for them in this class.
     */
    @ObjectHolder(value = "pixelmon:plasma_helmet", registryName = "item")
    public static final GenericArmor plasma_helmet = null;

    @ObjectHolder(value = "pixelmon:plasma_chestplate", registryName = "item")
    public static final GenericArmor plasma_chestplate = null;

    @ObjectHolder(value = "pixelmon:plasma_leggings", registryName = "item")
    public static final GenericArmor plasma_leggings = null;

    @ObjectHolder(value = "pixelmon:plasma_boots", registryName = "item")
    public static final GenericArmor plasma_boots = null;

    @ObjectHolder(value = "pixelmon:galactic_helmet", registryName = "item")
    public static final GenericArmor galactic_helmet = null;

    @ObjectHolder(value = "pixelmon:galactic_chestplate", registryName = "item")
    public static final GenericArmor galactic_chestplate = null;

    @ObjectHolder(value = "pixelmon:galactic_leggings", registryName = "item")
    public static final GenericArmor galactic_leggings = null;

    @ObjectHolder(value = "pixelmon:galactic_boots", registryName = "item")
    public static final GenericArmor galactic_boots = null;

    /**
     * neo_plasma_* and plasma_* are distinct ids with distinct fields. Matching on the "plasma_"
     * substring would hit both sets.
     */
    @ObjectHolder(value = "pixelmon:neo_plasma_helmet", registryName = "item")
    public static final GenericArmor neo_plasma_helmet = null;

    @ObjectHolder(value = "pixelmon:neo_plasma_chestplate", registryName = "item")
    public static final GenericArmor neo_plasma_chestplate = null;

    @ObjectHolder(value = "pixelmon:neo_plasma_leggings", registryName = "item")
    public static final GenericArmor neo_plasma_leggings = null;

    @ObjectHolder(value = "pixelmon:neo_plasma_boots", registryName = "item")
    public static final GenericArmor neo_plasma_boots = null;

    @ObjectHolder(value = "pixelmon:rocket_helmet", registryName = "item")
    public static final GenericArmor rocket_helmet = null;

    @ObjectHolder(value = "pixelmon:rocket_chestplate", registryName = "item")
    public static final GenericArmor rocket_chestplate = null;

    @ObjectHolder(value = "pixelmon:rocket_leggings", registryName = "item")
    public static final GenericArmor rocket_leggings = null;

    @ObjectHolder(value = "pixelmon:rocket_boots", registryName = "item")
    public static final GenericArmor rocket_boots = null;

    /**
     * The evolution-stone armor sets share their material prefixes with the tool sets above.
     * fire_stone_helmet and fire_stone_hammer are therefore unrelated entries that only look alike
     * by name.
     */
    @ObjectHolder(value = "pixelmon:fire_stone_helmet", registryName = "item")
    public static final GenericArmor fire_stone_helmet = null;

    @ObjectHolder(value = "pixelmon:fire_stone_chestplate", registryName = "item")
    public static final GenericArmor fire_stone_chestplate = null;

    @ObjectHolder(value = "pixelmon:fire_stone_leggings", registryName = "item")
    public static final GenericArmor fire_stone_leggings = null;

    @ObjectHolder(value = "pixelmon:fire_stone_boots", registryName = "item")
    public static final GenericArmor fire_stone_boots = null;

    @ObjectHolder(value = "pixelmon:water_stone_helmet", registryName = "item")
    public static final GenericArmor water_stone_helmet = null;

    @ObjectHolder(value = "pixelmon:water_stone_chestplate", registryName = "item")
    public static final GenericArmor water_stone_chestplate = null;

    @ObjectHolder(value = "pixelmon:water_stone_leggings", registryName = "item")
    public static final GenericArmor water_stone_leggings = null;

    @ObjectHolder(value = "pixelmon:water_stone_boots", registryName = "item")
    public static final GenericArmor water_stone_boots = null;

    @ObjectHolder(value = "pixelmon:leaf_stone_helmet", registryName = "item")
    public static final GenericArmor leaf_stone_helmet = null;

    @ObjectHolder(value = "pixelmon:leaf_stone_chestplate", registryName = "item")
    public static final GenericArmor leaf_stone_chestplate = null;

    @ObjectHolder(value = "pixelmon:leaf_stone_leggings", registryName = "item")
    public static final GenericArmor leaf_stone_leggings = null;

    @ObjectHolder(value = "pixelmon:leaf_stone_boots", registryName = "item")
    public static final GenericArmor leaf_stone_boots = null;

    @ObjectHolder(value = "pixelmon:thunder_stone_helmet", registryName = "item")
    public static final GenericArmor thunder_stone_helmet = null;

    @ObjectHolder(value = "pixelmon:thunder_stone_chestplate", registryName = "item")
    public static final GenericArmor thunder_stone_chestplate = null;

    @ObjectHolder(value = "pixelmon:thunder_stone_leggings", registryName = "item")
    public static final GenericArmor thunder_stone_leggings = null;

}
