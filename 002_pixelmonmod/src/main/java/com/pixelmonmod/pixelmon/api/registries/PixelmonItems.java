package com.pixelmonmod.pixelmon.api.registries;
import com.pixelmonmod.pixelmon.items.PixelmonBootsItem;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;
import com.pixelmonmod.pixelmon.items.heldItems.PlateItem;
import com.pixelmonmod.pixelmon.items.tools.GenericSword;
import net.minecraft.world.item.DiggerItem;
import net.minecraftforge.registries.ObjectHolder;
import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.util.helpers.CollectionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;
import com.pixelmonmod.pixelmon.enums.items.EnumFossils;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen1TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen2TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen3TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen4TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen5TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen6TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen7TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalRecords;
import com.pixelmonmod.pixelmon.enums.technicalmoves.ITechnicalMove;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.ApricornItem;
import com.pixelmonmod.pixelmon.items.BadgeItem;
import com.pixelmonmod.pixelmon.items.CoveredFossilItem;
import com.pixelmonmod.pixelmon.items.EvolutionStoneItem;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.LureItem;
import com.pixelmonmod.pixelmon.items.PixelmonBoatItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.items.TumblestoneItem;
import com.pixelmonmod.pixelmon.items.heldItems.BoosterEnergyItem;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.block.Blocks;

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


    @ObjectHolder(registryName = "item", value = "pixelmon:iceberg_badge")
    public static final BadgeItem iceberg_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:psychic_badge")
    public static final BadgeItem psychic_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:fairy_badge")
    public static final BadgeItem fairy_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:voltage_badge")
    public static final BadgeItem voltage_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:plant_badge")
    public static final BadgeItem plant_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:rumble_badge")
    public static final BadgeItem rumble_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:cliff_badge")
    public static final BadgeItem cliff_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:bug_badge")
    public static final BadgeItem bug_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:wave_badge")
    public static final BadgeItem wave_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:trio_badge")
    public static final BadgeItem trio_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:toxic_badge")
    public static final BadgeItem toxic_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:quake_badge")
    public static final BadgeItem quake_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:legend_badge")
    public static final BadgeItem legend_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:jet_badge")
    public static final BadgeItem jet_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:insect_badge")
    public static final BadgeItem insect_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:freeze_badge")
    public static final BadgeItem freeze_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:bolt_badge")
    public static final BadgeItem bolt_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:zephyr_badge")
    public static final BadgeItem zephyr_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:volcano_badge")
    public static final BadgeItem volcano_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:thunder_badge")
    public static final BadgeItem thunder_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:storm_badge")
    public static final BadgeItem storm_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:stone_badge")
    public static final BadgeItem stone_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:soul_badge")
    public static final BadgeItem soul_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:rising_badge")
    public static final BadgeItem rising_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:relic_badge")
    public static final BadgeItem relic_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:rainbow_badge")
    public static final BadgeItem rainbow_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:rain_badge")
    public static final BadgeItem rain_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:fire_stone")
    public static final EvolutionStoneItem fire_stone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:water_stone")
    public static final EvolutionStoneItem water_stone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:moon_stone")
    public static final EvolutionStoneItem moon_stone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:thunder_stone")
    public static final EvolutionStoneItem thunder_stone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:leaf_stone")
    public static final EvolutionStoneItem leaf_stone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:sun_stone")
    public static final EvolutionStoneItem sun_stone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:dawn_stone")
    public static final EvolutionStoneItem dawn_stone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:dusk_stone")
    public static final EvolutionStoneItem dusk_stone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:shiny_stone")
    public static final EvolutionStoneItem shiny_stone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:black_augurite")
    public static final PixelmonItem black_augurite = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:peat_block")
    public static final PixelmonItem peat_block = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:booster_energy")
    public static final BoosterEnergyItem booster_energy = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:blue_berry_wood_boat")
    public static final PixelmonBoatItem blue_berry_wood_boat = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:green_berry_wood_boat")
    public static final PixelmonBoatItem green_berry_wood_boat = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:pink_berry_wood_boat")
    public static final PixelmonBoatItem pink_berry_wood_boat = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:purple_berry_wood_boat")
    public static final PixelmonBoatItem purple_berry_wood_boat = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:red_berry_wood_boat")
    public static final PixelmonBoatItem red_berry_wood_boat = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:yellow_berry_wood_boat")
    public static final PixelmonBoatItem yellow_berry_wood_boat = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:ultra_elm_boat")
    public static final PixelmonBoatItem ultra_elm_boat = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:ultra_gingko_boat")
    public static final PixelmonBoatItem ultra_gingko_boat = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:ultra_jungle_boat")
    public static final PixelmonBoatItem ultra_jungle_boat = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:tumblestone")
    public static final TumblestoneItem tumblestone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:sky_tumblestone")
    public static final TumblestoneItem sky_tumblestone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:black_tumblestone")
    public static final TumblestoneItem black_tumblestone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:ultra_space_teleporter")
    public static final PixelmonItem ultra_space_teleporter = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:drowned_world_teleporter")
    public static final PixelmonItem drowned_world_teleporter = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:auspicious_armor")
    public static final PixelmonItem auspicious_armor = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:malicious_armor")
    public static final PixelmonItem malicious_armor = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:poke_center_music_disc")
    public static final RecordItem poke_center_music_disc = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:ultra_space_music_disc")
    public static final RecordItem ultra_space_music_disc = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:wild_music_disc")
    public static final RecordItem wild_music_disc = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:player_music_disc")
    public static final RecordItem player_music_disc = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:trainer_music_disc")
    public static final RecordItem trainer_music_disc = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:gym_music_disc")
    public static final RecordItem gym_music_disc = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:boss_music_disc")
    public static final RecordItem boss_music_disc = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:legendary_music_disc")
    public static final RecordItem legendary_music_disc = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:raid_music_disc")
    public static final RecordItem raid_music_disc = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:custom_music_disc")
    public static final RecordItem custom_music_disc = null;

    public static ArrayList<Item> potionElixirList = new ArrayList<>();

    /**
     * Built on first use rather than during class loading, so the registry can finish populating
     * before the list is made.
     */
    public static ArrayList<Item> getPotionElixirList() {
        // An empty result from the initializer is not cached; every later call tries again until a
        // non-empty list comes back.
        if (potionElixirList.isEmpty()) {
            potionElixirList = ItemRegistration.initializePotionElixirList();
        }
        return potionElixirList;
    }

    public static ArrayList<Item> evostoneList = new ArrayList<>();

    /**
     * The stones are added in a fixed order, with dusk before dawn, which differs from the field
     * order above.
     */
    public static ArrayList<Item> initializeEvostoneList() {
        ArrayList<Item> list = new ArrayList<>();
        list.add(fire_stone);
        list.add(water_stone);
        list.add(moon_stone);
        list.add(thunder_stone);
        list.add(leaf_stone);
        list.add(sun_stone);
        list.add(dusk_stone);
        list.add(dawn_stone);
        list.add(shiny_stone);
        return list;
    }

    public static ArrayList<Item> getEvostoneList() {
        // A list built before the holder fields are injected holds nine nulls. It is not empty, so
        // it is cached and never rebuilt; call this only after item registration.
        if (evostoneList.isEmpty()) {
            evostoneList = initializeEvostoneList();
        }
        return evostoneList;
    }

    public static ArrayList<Item> weakLures = new ArrayList<>();
    public static ArrayList<Item> strongLures = new ArrayList<>();

    /**
     * The initial capacity follows the number of mail types, so the list can hold one item per
     * type without growing.
     */
    public static ArrayList<Item> mailItems = new ArrayList<>(ItemRegistration.mailTypes.length);

    public static List<Item> HMs = new ArrayList<>();

    private static List<Item> heldItemList = new ArrayList<>();

    public static List<Item> zCrystals = new ArrayList<>();

    public static List<Item> megaStones = new ArrayList<>();

    public static HashMap<Element, List<BadgeItem>> badgeList;

    private static ArrayList<Item> pokeballList;

    public static List<BadgeItem> getBadgeList(Element type) {
        // The map is built only once, on the first call. A call made before injection stores null
        // badges under every type for the rest of the run.
        if (badgeList == null) {
            badgeList = new HashMap<>();
            addToTypeList(boulder_badge, Element.ROCK);
            addToTypeList(cascade_badge, Element.WATER);
            addToTypeList(thunder_badge, Element.ELECTRIC);
            addToTypeList(rainbow_badge, Element.GRASS);
            addToTypeList(soul_badge, Element.POISON);
            addToTypeList(marsh_badge, Element.PSYCHIC);
            addToTypeList(volcano_badge, Element.FIRE);
            addToTypeList(earth_badge, Element.GROUND);
            addToTypeList(zephyr_badge, Element.FLYING);
            addToTypeList(hive_badge, Element.BUG);
            addToTypeList(plain_badge, Element.NORMAL);
            addToTypeList(fog_badge, Element.GHOST);
            addToTypeList(storm_badge, Element.FIGHTING);
            addToTypeList(mineral_badge, Element.STEEL);
            addToTypeList(glacier_badge, Element.ICE);
            addToTypeList(rising_badge, Element.DRAGON);
            addToTypeList(stone_badge, Element.ROCK);
            addToTypeList(knuckle_badge, Element.FIGHTING);
            addToTypeList(dynamo_badge, Element.ELECTRIC);
            addToTypeList(heat_badge, Element.FIRE);
            addToTypeList(balance_badge, Element.NORMAL);
            addToTypeList(feather_badge, Element.FLYING);
            addToTypeList(mind_badge, Element.PSYCHIC);
            addToTypeList(rain_badge, Element.WATER);
            addToTypeList(coal_badge, Element.ROCK);
            addToTypeList(forest_badge, Element.GRASS);
            addToTypeList(cobble_badge, Element.FIGHTING);
            addToTypeList(fen_badge, Element.WATER);
            addToTypeList(relic_badge, Element.GHOST);
            addToTypeList(mine_badge, Element.STEEL);
            addToTypeList(icicle_badge, Element.ICE);
            addToTypeList(beacon_badge, Element.ELECTRIC);
            addToTypeList(trio_badge, Element.NORMAL);
            addToTypeList(basic_badge, Element.NORMAL);
            addToTypeList(insect_badge, Element.BUG);
            addToTypeList(bolt_badge, Element.ELECTRIC);
            addToTypeList(quake_badge, Element.GROUND);
            addToTypeList(jet_badge, Element.FLYING);
            addToTypeList(freeze_badge, Element.ICE);
            addToTypeList(legend_badge, Element.DRAGON);
            addToTypeList(toxic_badge, Element.POISON);
            addToTypeList(wave_badge, Element.WATER);
            addToTypeList(bug_badge, Element.BUG);
            addToTypeList(cliff_badge, Element.ROCK);
            addToTypeList(rumble_badge, Element.FIGHTING);
            addToTypeList(plant_badge, Element.GRASS);
            addToTypeList(voltage_badge, Element.ELECTRIC);
            addToTypeList(fairy_badge, Element.FAIRY);
            addToTypeList(psychic_badge, Element.PSYCHIC);
            addToTypeList(iceberg_badge, Element.ICE);
        }
        List<BadgeItem> ret = Lists.newArrayList();
        // A type with no badges yields an empty list. The copy means callers can change the result
        // without altering the cached map.
        if (badgeList.get(type) != null) {
            ret.addAll(badgeList.get(type));
        }
        return ret;
    }

    public static List<BadgeItem> getBadgeList(Element[] types) {
        List<BadgeItem> totalList = new ArrayList<>();
        // Results are joined in argument order. A type given twice adds its badges twice, which
        // gives them more weight in getRandomBadge.
        for (Element type : types) {
            List<BadgeItem> badgeList = getBadgeList(type);
            totalList.addAll(badgeList);
        }
        return totalList;
    }

    public static BadgeItem getRandomBadge(Element... types) {
        // With no types the list is empty.
        List<BadgeItem> badgeList = getBadgeList(types);
        return RandomHelper.getRandomElementFromCollection(badgeList);
    }

    private static void addToTypeList(BadgeItem badge, Element type) {
        List<BadgeItem> list;
        // This keeps the order in which the badges were added within each type. A badge added
        // under two types appears in both lists.
        if (badgeList.containsKey(type)) {
            list = badgeList.get(type);
        } else {
            list = new ArrayList<>();
        }
        list.add(badge);
        // The put is needed only for a newly created list; an existing list is already in the map
        // and was changed in place.
        badgeList.put(type, list);
    }

    public static ApricornItem getApricorn(ApricornType type) {
        // A null type throws NullPointerException. Any constant without its own case, including
        // BLACK, returns the black apricorn.
        switch (type) {
            case WHITE:
                return white_apricorn;
            case PINK:
                return pink_apricorn;
            case GREEN:
                return green_apricorn;
            case BLUE:
                return blue_apricorn;
            case YELLOW:
                return yellow_apricorn;
            case RED:
                return red_apricorn;
            default:
                return black_apricorn;
        }
    }

    public static ItemStack getRandomFossil() {
        List<CoveredFossilItem> enabledFossils = new ArrayList<>(CoveredFossilItem.fossilList.size());
        for (CoveredFossilItem fossil : CoveredFossilItem.fossilList) {
            // Only fossils whose generation is enabled in the spawning config are eligible,
            // checked again on each call so config changes apply.
            if (PixelmonConfigProxy.getSpawning().isGenerationEnabled(fossil.getGeneration())) {
                enabledFossils.add(fossil);
            }
        }
        // When no generation is enabled, this returns a stack of a fixed vanilla block instead of
        // null.
        if (enabledFossils.isEmpty()) {
            return new ItemStack(Blocks.f_50652_);
        }
        return new ItemStack(RandomHelper.getRandomElementFromCollection(enabledFossils));
    }

    public static ItemStack getCleanFromEnum(EnumFossils prevFossil) {
        // A null argument throws NullPointerException. A constant with no case here returns the
        // ItemStack constant below instead of throwing.
        switch (prevFossil) {
            case HELIX:
                return new ItemStack(helix_fossil);
            case DOME:
                return new ItemStack(dome_fossil);
            case OLD_AMBER:
                return new ItemStack(old_amber);
            case ROOT:
                return new ItemStack(root_fossil);
            case CLAW:
                return new ItemStack(claw_fossil);
            case SKULL:
                return new ItemStack(skull_fossil);
            case ARMOR:
                return new ItemStack(armor_fossil);
            case COVER:
                return new ItemStack(cover_fossil);
            case PLUME:
                return new ItemStack(plume_fossil);
            case JAW:
                return new ItemStack(jaw_fossil);
            case SAIL:
                return new ItemStack(sail_fossil);
            case BIRD:
                return new ItemStack(bird_fossil);
            case DINO:
                return new ItemStack(dino_fossil);
            case DRAKE:
                return new ItemStack(drake_fossil);
            case FISH:
                return new ItemStack(fish_fossil);
        }
        return ItemStack.f_41583_;
    }

    public static LureItem getLure(LureItem.LureType type, LureItem.LureStrength strength) {
        // Any strength other than WEAK searches the strong list. Every element is cast to
        // LureItem, so both lists may only hold LureItem instances.
        return CollectionHelper.find(strength == LureItem.LureStrength.WEAK ? weakLures : strongLures, lure -> ((LureItem) lure).type == type);
    }

    public static ItemStack createTMStackFor(ITechnicalMove move) {
        // Shorthand for a stack of exactly one.
        return createTMStackFor(move, 1);
    }

    public static ItemStack createTMStackFor(ITechnicalMove move, int count) {
        CompoundTag compound = new CompoundTag();
        // The id is narrowed to a short under the "tm" key, so ids above 32767 wrap to negative
        // values. For example, id 5 is stored as the short 5.
        compound.m_128376_("tm", (short) move.getId());
        ItemStack stack;
        // The check order decides the item, with Gen8 records first and Gen1 machines last. A move
        // type matching more than one check takes the earliest item.
        if (move instanceof Gen8TechnicalRecords) {
            stack = new ItemStack(tr_gen8, count);
        } else if (move instanceof Gen8TechnicalMachines) {
            stack = new ItemStack(tm_gen8, count);
        } else if (move instanceof Gen7TechnicalMachines) {
            stack = new ItemStack(tm_gen7, count);
        } else if (move instanceof Gen6TechnicalMachines) {
            stack = new ItemStack(tm_gen6, count);
        } else if (move instanceof Gen5TechnicalMachines) {
            stack = new ItemStack(tm_gen5, count);
        } else if (move instanceof Gen4TechnicalMachines) {
            stack = new ItemStack(tm_gen4, count);
        } else if (move instanceof Gen3TechnicalMachines) {
            stack = new ItemStack(tm_gen3, count);
        } else if (move instanceof Gen2TechnicalMachines) {
            stack = new ItemStack(tm_gen2, count);
        } else if (move instanceof Gen1TechnicalMachines) {
            stack = new ItemStack(tm_gen1, count);
        } else {
            // An ITechnicalMove of any other type gets no stack at all, so callers must handle
            // null.
            return null;
        }
        // The tag is attached only after an item has been chosen, because the null branch returns
        // before reaching this point.
        stack.m_41751_(compound);
        return stack;
    }

    public static HeldItem getHeldItem(String string) {
        // Both an unknown name and an item that is not a HeldItem give null.
        Item item = ItemRegistration.getItemFromName(string);
        if (item instanceof HeldItem) {
            return (HeldItem)item;
        }
        return null;
    }

    // Collects every Item held in this class's public static fields, once
    @SuppressWarnings("unused")
    public static List<Item> getHeldItemList() {
        if (heldItemList.isEmpty()) {
            try {
                // getFields returns only public fields, so private holders such as this list are
                // never scanned. Non-Item public fields like the lists and the map fail the
                // instanceof check and are skipped.
                for (Field field : PixelmonItems.class.getFields()) {
                    // Fields still null, such as before injection, fail the instanceof check. If
                    // every field is still null the list stays empty and is rebuilt on the next
                    // call.
                    if (field.get(null) instanceof Item) {
                        Item item = (Item) field.get(null);
                        heldItemList.add(item);
                    }
                }
            } catch (Exception e) {
                // An exception partway through keeps whatever was added so far. That partial list
                // is non-empty, so it is returned as-is on every later call.
                e.printStackTrace();
            }
        }
        return heldItemList;
    }

    public static PixelmonItem getRubyFromGuardian(Species species) {
        // Only these three species have a ruby; every other species gives null.
        if (species.is(PixelmonSpecies.AZELF)) {
            return ruby_azelf;
        } else if (species.is(PixelmonSpecies.MESPRIT)) {
            return ruby_mesprit;
        } else if (species.is(PixelmonSpecies.UXIE)) {
            return ruby_uxie;
        }
        return null;
    }
}
