/*
 * Holds static references to the mod's registered items, each a final field set to null that Forge
 * fills by reflection from the item registry, and builds lookups over those fields on demand. Lazy
 * getters cache derived collections in static fields: the evolution-stone list, the potion and
 * elixir list built by ItemRegistration, the badge-by-type map, and the held-item list gathered by
 * scanning this class's public fields. Helper methods map inputs to items or stacks: apricorn type
 * to apricorn, fossil enum to a clean fossil stack, technical move to a tagged TM or TR stack, and
 * species to guardian ruby. Every method reads injected fields, so it must run after item
 * registration, and several methods cache whatever they see on their first call.
 */
package com.pixelmonmod.pixelmon.api.registries;
import com.pixelmonmod.pixelmon.items.BallBaseItem;
import com.pixelmonmod.pixelmon.items.BattleItem;
import com.pixelmonmod.pixelmon.items.BottlecapItem;
import com.pixelmonmod.pixelmon.items.CurryKeyItem;
import com.pixelmonmod.pixelmon.items.DecreaseEVBerryItem;
import com.pixelmonmod.pixelmon.items.ElixirItem;
import com.pixelmonmod.pixelmon.items.EscapeRopeItem;
import com.pixelmonmod.pixelmon.items.EtherItem;
import com.pixelmonmod.pixelmon.items.FossilItem;
import com.pixelmonmod.pixelmon.items.GracideaItem;
import com.pixelmonmod.pixelmon.items.IncenseBurnerItem;
import com.pixelmonmod.pixelmon.items.IncreaseEVItem;
import com.pixelmonmod.pixelmon.items.JuiceShoppeItem;
import com.pixelmonmod.pixelmon.items.MemoryItem;
import com.pixelmonmod.pixelmon.items.MintItem;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;
import com.pixelmonmod.pixelmon.items.PaintingItem;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.items.PokeBallLidItem;
import com.pixelmonmod.pixelmon.items.PokemonEditorItem;
import com.pixelmonmod.pixelmon.items.PotionItem;
import com.pixelmonmod.pixelmon.items.QuestEditorItem;
import com.pixelmonmod.pixelmon.items.QuestItem;
import com.pixelmonmod.pixelmon.items.ReviveItem;
import com.pixelmonmod.pixelmon.items.RubyItem;
import com.pixelmonmod.pixelmon.items.SacredAshItem;
import com.pixelmonmod.pixelmon.items.ScrollItem;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;
import com.pixelmonmod.pixelmon.items.SpriteItem;
import com.pixelmonmod.pixelmon.items.StatusAilmentHealerItem;
import com.pixelmonmod.pixelmon.items.TechnicalMoveItem;
import com.pixelmonmod.pixelmon.items.heldItems.AirBalloonItem;
import com.pixelmonmod.pixelmon.items.heldItems.AmuletCoinItem;
import com.pixelmonmod.pixelmon.items.heldItems.AssaultVestItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryCustapItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryJuiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryLeppaItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryRecoilItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryRestoreHPItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatIncreaseItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatResponseItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatusItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryTypeReducingItem;
import com.pixelmonmod.pixelmon.items.heldItems.BlackSludgeItem;
import com.pixelmonmod.pixelmon.items.heldItems.BlankTechnicalMachineItem;
import com.pixelmonmod.pixelmon.items.heldItems.BlunderPolicyItem;
import com.pixelmonmod.pixelmon.items.heldItems.BrightPowderItem;
import com.pixelmonmod.pixelmon.items.heldItems.ChoiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.CovertCloakItem;
import com.pixelmonmod.pixelmon.items.heldItems.EVAdjusting;
import com.pixelmonmod.pixelmon.items.heldItems.EjectButtonItem;
import com.pixelmonmod.pixelmon.items.heldItems.EjectPackItem;
import com.pixelmonmod.pixelmon.items.heldItems.EvioliteItem;
import com.pixelmonmod.pixelmon.items.heldItems.ExpertBeltItem;
import com.pixelmonmod.pixelmon.items.heldItems.FairyFeatherItem;
import com.pixelmonmod.pixelmon.items.heldItems.FlameOrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.FocusBandItem;
import com.pixelmonmod.pixelmon.items.heldItems.FocusSashItem;
import com.pixelmonmod.pixelmon.items.heldItems.GemsItem;
import com.pixelmonmod.pixelmon.items.heldItems.HeavyDutyBootsItem;
import com.pixelmonmod.pixelmon.items.heldItems.IncensePowerIncreaseItem;
import com.pixelmonmod.pixelmon.items.heldItems.IronBallItem;
import com.pixelmonmod.pixelmon.items.heldItems.KingsRockItem;
import com.pixelmonmod.pixelmon.items.heldItems.LaggingTailItem;
import com.pixelmonmod.pixelmon.items.heldItems.LeftoversItem;
import com.pixelmonmod.pixelmon.items.heldItems.LegendPlateItem;
import com.pixelmonmod.pixelmon.items.heldItems.LifeOrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.MailItem;
import com.pixelmonmod.pixelmon.items.heldItems.MegaStoneItem;
import com.pixelmonmod.pixelmon.items.heldItems.MentalHerbItem;
import com.pixelmonmod.pixelmon.items.heldItems.MetronomeItem;
import com.pixelmonmod.pixelmon.items.heldItems.OrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.PowerHerbItem;
import com.pixelmonmod.pixelmon.items.heldItems.ProtectivePadsItem;
import com.pixelmonmod.pixelmon.items.heldItems.PunchingGloveItem;
import com.pixelmonmod.pixelmon.items.heldItems.QuickClawItem;
import com.pixelmonmod.pixelmon.items.heldItems.RedCardItem;
import com.pixelmonmod.pixelmon.items.heldItems.RingTargetItem;
import com.pixelmonmod.pixelmon.items.heldItems.RockyHelmetItem;
import com.pixelmonmod.pixelmon.items.heldItems.RoomServiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.RustedShieldItem;
import com.pixelmonmod.pixelmon.items.heldItems.RustedSwordItem;
import com.pixelmonmod.pixelmon.items.heldItems.SafetyGogglesItem;
import com.pixelmonmod.pixelmon.items.heldItems.ScopeLensItem;
import com.pixelmonmod.pixelmon.items.heldItems.ShellBellItem;
import com.pixelmonmod.pixelmon.items.heldItems.StatEnhancingItems;
import com.pixelmonmod.pixelmon.items.heldItems.StickyBarbItem;
import com.pixelmonmod.pixelmon.items.heldItems.TerrainSeedItem;
import com.pixelmonmod.pixelmon.items.heldItems.ThroatSprayItem;
import com.pixelmonmod.pixelmon.items.heldItems.TimespaceOrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.ToxicOrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.TypeEnhancingItems;
import com.pixelmonmod.pixelmon.items.heldItems.WeaknessPolicyItem;
import com.pixelmonmod.pixelmon.items.heldItems.WhiteHerbItem;
import com.pixelmonmod.pixelmon.items.heldItems.WideLensItem;
import com.pixelmonmod.pixelmon.items.heldItems.ZCrystalItem;
import com.pixelmonmod.pixelmon.items.heldItems.ZoomLensItem;
import net.minecraft.world.item.BlockItem;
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

    /**
     * Like wood_hammer and stone_hammer, the iron, gold, diamond and netherite hammers have no
     * matching axe, hoe, pickaxe, shovel or sword field in this class. Only the materials from
     * aluminium onward get the full six-field set, so code that walks materials cannot assume a
     * hammer has siblings.
     */
    @ObjectHolder(value = "pixelmon:iron_hammer", registryName = "item")
    public static final DiggerItem iron_hammer = null;

    /**
     * The id uses the word gold, so it is pixelmon:gold_hammer. A lookup that builds the id by
     * swapping the tool word in a vanilla name such as golden_pickaxe would produce
     * pixelmon:golden_hammer and find nothing.
     */
    @ObjectHolder(value = "pixelmon:gold_hammer", registryName = "item")
    public static final DiggerItem gold_hammer = null;

    /**
     * Each holder is resolved on its own, so an id that is not registered leaves only its own
     * field null. The neighbouring hammer fields still fill.
     */
    @ObjectHolder(value = "pixelmon:diamond_hammer", registryName = "item")
    public static final DiggerItem diamond_hammer = null;

    @ObjectHolder(value = "pixelmon:netherite_hammer", registryName = "item")
    public static final DiggerItem netherite_hammer = null;

    /**
     * copper_hammer and beef_hammer end the hammer-only run. No collection in this class gathers
     * hammers, so code that needs every hammer has to name these eight ids plus the hammer inside
     * each later material group.
     */
    @ObjectHolder(value = "pixelmon:copper_hammer", registryName = "item")
    public static final DiggerItem copper_hammer = null;

    /**
     * beef_hammer has the same declared type as the metal hammers, so a caller cannot tell it
     * apart from them by type. It has to compare the reference with this field, for example item
     * == beef_hammer.
     */
    @ObjectHolder(value = "pixelmon:beef_hammer", registryName = "item")
    public static final DiggerItem beef_hammer = null;

    /**
     * From here on, each tool material has six fields in a fixed order: hammer, axe, hoe, pickaxe
     * and shovel, all typed DiggerItem, then a sword typed GenericSword. The sword is the only one
     * of the six that is not a DiggerItem, so it cannot stand in where a DiggerItem is expected.
     */
    @ObjectHolder(value = "pixelmon:aluminium_hammer", registryName = "item")
    public static final DiggerItem aluminium_hammer = null;

    /**
     * The axe, hoe, pickaxe and shovel share the DiggerItem type with the hammer. Code holding
     * only the declared type cannot tell which tool it has, so it compares against the specific
     * field, for example item == aluminium_axe.
     */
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

    /**
     * The silver group repeats the aluminium layout field for field with the prefix silver_. The
     * same prefix also names silver_ingot, silver_bottle_cap and the silver armor further down,
     * which are separate ids with no link to these tools.
     */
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

    /**
     * The platinum tools relate to platinum_ingot and the platinum armor set only by name. This
     * class holds no mapping from a tool to its material item or to its armor.
     */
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

    /**
     * The ruby tool ids share the ruby_ prefix with ruby_azelf, ruby_mesprit and ruby_uxie, which
     * are PixelmonItem fields unrelated to tools. A prefix match on "ruby_" would pick up all of
     * them. The gem itself is the separate pixelmon:ruby field typed RubyItem.
     */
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

    /**
     * The sapphire tools pair by name with pixelmon:sapphire. That gem field is typed plain
     * PixelmonItem, unlike ruby's RubyItem, so the two gems cannot be handled through one shared
     * field type.
     */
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

    /**
     * These amethyst tools are mod ids under the pixelmon namespace. The amethyst field further
     * down resolves minecraft:amethyst_shard instead, so building a tool id from that field's
     * registry name would give a minecraft: prefix and miss these entries.
     */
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

    /**
     * The crystal tools share the crystal_ prefix with pixelmon:crystal, the PixelmonItem field
     * near the end of the class. That field is a separate entry.
     */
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

    /**
     * For each stone-named material, the tool fields are DiggerItem or GenericSword, while the
     * stone itself (fire_stone, water_stone and so on) is an EvolutionStoneItem. Only the stones
     * go into the evolution-stone list, so a stone tool never appears there.
     */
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

    /**
     * The water_stone group, and each stone group after it, repeats the fire_stone layout with
     * only the prefix changed.
     */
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

    /**
     * The eight stone-material tool groups cover fire, water, leaf, thunder, sun, moon, dawn and
     * dusk. shiny_stone is in the evolution-stone list but has no tool or armor fields.
     */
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

    /**
     * The sun_stone_ prefix here is shared with the sun_stone item field and with the sun_stone
     * armor fields further down. All three are distinct registry entries.
     */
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

    /**
     * dusk_stone_sword closes the last tool group. Fifteen materials carry the full six-field set
     * (aluminium, silver, platinum, ruby, sapphire, amethyst and crystal, then the eight stones),
     * and eight more have only a hammer.
     */
    @ObjectHolder(value = "pixelmon:dusk_stone_sword", registryName = "item")
    public static final GenericSword dusk_stone_sword = null;

    /**
     * Both running-boot variants are typed PixelmonBootsItem, not GenericArmor. Code that handles
     * armor through the GenericArmor fields below does not cover these two.
     */
    @ObjectHolder(value = "pixelmon:new_running_boots", registryName = "item")
    public static final PixelmonBootsItem new_running_boots = null;

    /**
     * old_running_boots and new_running_boots are separate ids. No method here chooses between
     * them, so callers name the field they need.
     */
    @ObjectHolder(value = "pixelmon:old_running_boots", registryName = "item")
    public static final PixelmonBootsItem old_running_boots = null;

    /**
     * Armor fields are typed GenericArmor and come in per-material groups of helmet, chestplate,
     * leggings and boots. Each slot is a separate id and field, so every slot needs its own
     * registered item of type GenericArmor.
     */
    @ObjectHolder(value = "pixelmon:aluminium_helmet", registryName = "item")
    public static final GenericArmor aluminium_helmet = null;

    /**
     * The four fields of an armor group are independent. If one of them stays null after
     * injection, the other three are still filled.
     */
    @ObjectHolder(value = "pixelmon:aluminium_chestplate", registryName = "item")
    public static final GenericArmor aluminium_chestplate = null;

    @ObjectHolder(value = "pixelmon:aluminium_leggings", registryName = "item")
    public static final GenericArmor aluminium_leggings = null;

    @ObjectHolder(value = "pixelmon:aluminium_boots", registryName = "item")
    public static final GenericArmor aluminium_boots = null;

    /**
     * Silver armor shares its prefix with the silver tools above. The tool and armor ids differ
     * only in the final word, for example silver_helmet against silver_hammer.
     */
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

    /**
     * Aluminium, silver, platinum, ruby and sapphire are the only tool materials that also have
     * armor here. amethyst and crystal have tools but no armor fields.
     */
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

    /**
     * The plasma group has all four slots, and so do galactic, neo_plasma and rocket.
     */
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

    /**
     * rocket_ armor has no tools, and it is matched by no other prefix in this class, so a
     * "rocket_" search finds exactly these four fields.
     */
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

    /**
     * The fire, water and leaf stone groups each declare all four slots in this block.
     */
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

    /**
     * The thunder_stone armor group stops after leggings. The class declares no
     * thunder_stone_boots field, whereas fire, water and leaf have all four slots.
     */
    @ObjectHolder(value = "pixelmon:thunder_stone_helmet", registryName = "item")
    public static final GenericArmor thunder_stone_helmet = null;

    @ObjectHolder(value = "pixelmon:thunder_stone_chestplate", registryName = "item")
    public static final GenericArmor thunder_stone_chestplate = null;

    @ObjectHolder(value = "pixelmon:thunder_stone_leggings", registryName = "item")
    public static final GenericArmor thunder_stone_leggings = null;


    /**
     * Badge fields are filed by type in getBadgeList, which adds them in its own fixed order, so
     * the order of these declarations has no effect there. iceberg_badge is the last badge filed,
     * under ICE, after glacier, icicle and freeze.
     */
    @ObjectHolder(registryName = "item", value = "pixelmon:iceberg_badge")
    public static final BadgeItem iceberg_badge = null;
    /**
     * psychic_badge is filed under PSYCHIC after marsh_badge and mind_badge. It is unrelated to
     * psychic_seed, psychic_memory and psychium_z, which share only part of the name.
     */
    @ObjectHolder(registryName = "item", value = "pixelmon:psychic_badge")
    public static final BadgeItem psychic_badge = null;
    /**
     * fairy_badge is the only badge filed under FAIRY. getBadgeList(Element.FAIRY) therefore
     * returns a one-element list, and getRandomBadge(Element.FAIRY) has only this badge to choose
     * from.
     */
    @ObjectHolder(registryName = "item", value = "pixelmon:fairy_badge")
    public static final BadgeItem fairy_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:voltage_badge")
    public static final BadgeItem voltage_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:plant_badge")
    public static final BadgeItem plant_badge = null;
    /**
     * rumble_badge is the fourth FIGHTING badge, after storm, knuckle and cobble.
     */
    @ObjectHolder(registryName = "item", value = "pixelmon:rumble_badge")
    public static final BadgeItem rumble_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:cliff_badge")
    public static final BadgeItem cliff_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:bug_badge")
    public static final BadgeItem bug_badge = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:wave_badge")
    public static final BadgeItem wave_badge = null;
    /**
     * trio_badge is filed under NORMAL, not under any of three types, so it appears in exactly one
     * type list.
     */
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
    /**
     * thunder_badge is filed under ELECTRIC. It is a separate id from thunder_stone and the
     * thunder_stone tool and armor fields.
     */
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
    /**
     * rain_badge goes under WATER, the second entry there after cascade_badge and before fen_badge
     * and wave_badge.
     */
    @ObjectHolder(registryName = "item", value = "pixelmon:rain_badge")
    public static final BadgeItem rain_badge = null;
    /**
     * fire_stone is at index 0 of the list built by initializeEvostoneList. The other stones
     * follow in that method's order, ending with shiny_stone at index 8.
     */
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
    /**
     * shiny_stone is the only EvolutionStoneItem field that has no tool or armor group with the
     * same prefix in this class.
     */
    @ObjectHolder(registryName = "item", value = "pixelmon:shiny_stone")
    public static final EvolutionStoneItem shiny_stone = null;
    /**
     * black_augurite and peat_block are declared as PixelmonItem. The object registered under each
     * id only has to be a PixelmonItem for the field to fill.
     */
    @ObjectHolder(registryName = "item", value = "pixelmon:black_augurite")
    public static final PixelmonItem black_augurite = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:peat_block")
    public static final PixelmonItem peat_block = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:booster_energy")
    public static final BoosterEnergyItem booster_energy = null;
    /**
     * Each boat colour is its own id and field of type PixelmonBoatItem. No list or lookup in this
     * class groups the boats, so code that needs all of them must name each field.
     */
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
    /**
     * ultra_gingko_boat resolves pixelmon:ultra_ginkgo_boat, the same id as the ultra_ginkgo_boat
     * field further down. After injection both fields hold the same registered object, and either
     * one compares equal to it with ==.
     */
    @ObjectHolder(registryName = "item", value = "pixelmon:ultra_ginkgo_boat")
    public static final PixelmonBoatItem ultra_gingko_boat = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:ultra_jungle_boat")
    public static final PixelmonBoatItem ultra_jungle_boat = null;
    /**
     * tumblestone has no colour word in its id, unlike sky_tumblestone and black_tumblestone. All
     * three are TumblestoneItem.
     */
    @ObjectHolder(registryName = "item", value = "pixelmon:tumblestone")
    public static final TumblestoneItem tumblestone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:sky_tumblestone")
    public static final TumblestoneItem sky_tumblestone = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:black_tumblestone")
    public static final TumblestoneItem black_tumblestone = null;
    /**
     * The two teleporter fields are typed PixelmonItem, so callers see no teleport-specific API
     * through these fields.
     */
    @ObjectHolder(registryName = "item", value = "pixelmon:ultra_space_teleporter")
    public static final PixelmonItem ultra_space_teleporter = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:drowned_world_teleporter")
    public static final PixelmonItem drowned_world_teleporter = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:auspicious_armor")
    public static final PixelmonItem auspicious_armor = null;
    @ObjectHolder(registryName = "item", value = "pixelmon:malicious_armor")
    public static final PixelmonItem malicious_armor = null;
    /**
     * The music discs use the vanilla RecordItem type, so the object registered under each id must
     * be a RecordItem for the field to fill. Each disc has its own id, and this class keeps no
     * list of them.
     */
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


    // Items the code names by field; each id is registered by ItemRegistration.
    @ObjectHolder(value = "pixelmon:red_chain", registryName = "item")
    public static final PixelmonItem red_chain = null;
    /**
     * lum_berry is a BerryStatusItem, as are persim, aspear, cheri, chesto, pecha, rawst and the
     * other status berries below. An instanceof test on that type covers them all without listing
     * each field.
     */
    @ObjectHolder(value = "pixelmon:lum_berry", registryName = "item")
    public static final BerryStatusItem lum_berry = null;
    @ObjectHolder(value = "pixelmon:lagging_tail", registryName = "item")
    public static final LaggingTailItem lagging_tail = null;
    @ObjectHolder(value = "pixelmon:focus_sash", registryName = "item")
    public static final FocusSashItem focus_sash = null;
    @ObjectHolder(value = "pixelmon:weakness_policy", registryName = "item")
    public static final WeaknessPolicyItem weakness_policy = null;
    @ObjectHolder(value = "pixelmon:normalium_z", registryName = "item")
    public static final ZCrystalItem normalium_z = null;
    /**
     * sitrus_berry shares BerryRestoreHPItem with oran, aguav, figy, iapapa, mago and wiki, so the
     * declared type alone does not tell these berries apart.
     */
    @ObjectHolder(value = "pixelmon:sitrus_berry", registryName = "item")
    public static final BerryRestoreHPItem sitrus_berry = null;
    @ObjectHolder(value = "pixelmon:red_orb", registryName = "item")
    public static final OrbItem red_orb = null;
    @ObjectHolder(value = "pixelmon:leftovers", registryName = "item")
    public static final LeftoversItem leftovers = null;
    @ObjectHolder(value = "pixelmon:rocky_helmet", registryName = "item")
    public static final RockyHelmetItem rocky_helmet = null;
    @ObjectHolder(value = "pixelmon:eject_pack", registryName = "item")
    public static final EjectPackItem eject_pack = null;
    @ObjectHolder(value = "pixelmon:life_orb", registryName = "item")
    public static final LifeOrbItem life_orb = null;
    @ObjectHolder(value = "pixelmon:protective_pads", registryName = "item")
    public static final ProtectivePadsItem protective_pads = null;
    /**
     * ability_shield is declared as HeldItem itself. Once it is injected, getHeldItemList always
     * includes it, and getHeldItem returns it for its registry name. The same holds for the
     * drives, shed_shell, loaded_dice, terrain_extender, lucky_egg, soothe_bell and
     * adrenaline_orb.
     */
    @ObjectHolder(value = "pixelmon:ability_shield", registryName = "item")
    public static final HeldItem ability_shield = null;
    @ObjectHolder(value = "pixelmon:douse_drive", registryName = "item")
    public static final HeldItem douse_drive = null;
    @ObjectHolder(value = "pixelmon:shed_shell", registryName = "item")
    public static final HeldItem shed_shell = null;
    @ObjectHolder(value = "pixelmon:red_card", registryName = "item")
    public static final RedCardItem red_card = null;
    @ObjectHolder(value = "pixelmon:choice_scarf", registryName = "item")
    public static final ChoiceItem choice_scarf = null;
    @ObjectHolder(value = "pixelmon:oran_berry", registryName = "item")
    public static final BerryRestoreHPItem oran_berry = null;
    @ObjectHolder(value = "pixelmon:iron_ball", registryName = "item")
    public static final IronBallItem iron_ball = null;
    @ObjectHolder(value = "pixelmon:lansat_berry", registryName = "item")
    public static final BerryStatIncreaseItem lansat_berry = null;
    @ObjectHolder(value = "pixelmon:metronome", registryName = "item")
    public static final MetronomeItem metronome = null;
    /**
     * legend_plate is declared LegendPlateItem, while blank_plate and the zap, splash, flame,
     * mind, dread, iron, fist and draco plates are declared PlateItem. Code that collects plates
     * by field type treats legend_plate separately.
     */
    @ObjectHolder(value = "pixelmon:legend_plate", registryName = "item")
    public static final LegendPlateItem legend_plate = null;
    @ObjectHolder(value = "pixelmon:covert_cloak", registryName = "item")
    public static final CovertCloakItem covert_cloak = null;
    @ObjectHolder(value = "pixelmon:white_herb", registryName = "item")
    public static final WhiteHerbItem white_herb = null;
    @ObjectHolder(value = "pixelmon:ring_target", registryName = "item")
    public static final RingTargetItem ring_target = null;
    @ObjectHolder(value = "pixelmon:air_balloon", registryName = "item")
    public static final AirBalloonItem air_balloon = null;
    @ObjectHolder(value = "pixelmon:quick_claw", registryName = "item")
    public static final QuickClawItem quick_claw = null;
    @ObjectHolder(value = "pixelmon:punching_glove", registryName = "item")
    public static final PunchingGloveItem punching_glove = null;
    /**
     * griseous_orb is a TimespaceOrbItem, while red_orb and blue_orb are OrbItem. The three orbs
     * are therefore not interchangeable by declared type.
     */
    @ObjectHolder(value = "pixelmon:griseous_orb", registryName = "item")
    public static final TimespaceOrbItem griseous_orb = null;
    @ObjectHolder(value = "pixelmon:liechi_berry", registryName = "item")
    public static final BerryStatIncreaseItem liechi_berry = null;
    @ObjectHolder(value = "pixelmon:kings_rock", registryName = "item")
    public static final KingsRockItem kings_rock = null;
    @ObjectHolder(value = "pixelmon:aguav_berry", registryName = "item")
    public static final BerryRestoreHPItem aguav_berry = null;
    @ObjectHolder(value = "pixelmon:leppa_berry", registryName = "item")
    public static final BerryLeppaItem leppa_berry = null;
    /**
     * sea_incense is one of six IncensePowerIncreaseItem fields; the others are odd, pure, rock,
     * rose and wave incense.
     */
    @ObjectHolder(value = "pixelmon:sea_incense", registryName = "item")
    public static final IncensePowerIncreaseItem sea_incense = null;
    @ObjectHolder(value = "pixelmon:eviolite", registryName = "item")
    public static final EvioliteItem eviolite = null;
    @ObjectHolder(value = "pixelmon:assault_vest", registryName = "item")
    public static final AssaultVestItem assault_vest = null;
    @ObjectHolder(value = "pixelmon:apicot_berry", registryName = "item")
    public static final BerryStatIncreaseItem apicot_berry = null;
    /**
     * pokemail_air and pokemail_thanks are MailItem fields. The mailItems list is a separate
     * collection, and nothing in this class adds these fields to it.
     */
    @ObjectHolder(value = "pixelmon:pokemail_air", registryName = "item")
    public static final MailItem pokemail_air = null;
    @ObjectHolder(value = "pixelmon:black_sludge", registryName = "item")
    public static final BlackSludgeItem black_sludge = null;
    @ObjectHolder(value = "pixelmon:darkinium_z", registryName = "item")
    public static final ZCrystalItem darkinium_z = null;
    /**
     * rusted_sword is a RustedSwordItem, not a GenericSword, so it stands apart from the material
     * swords declared above.
     */
    @ObjectHolder(value = "pixelmon:rusted_sword", registryName = "item")
    public static final RustedSwordItem rusted_sword = null;
    @ObjectHolder(value = "pixelmon:rusted_shield", registryName = "item")
    public static final RustedShieldItem rusted_shield = null;
    @ObjectHolder(value = "pixelmon:razz_berry", registryName = "item")
    public static final BerryItem razz_berry = null;
    @ObjectHolder(value = "pixelmon:zap_plate", registryName = "item")
    public static final PlateItem zap_plate = null;
    @ObjectHolder(value = "pixelmon:flame_orb", registryName = "item")
    public static final FlameOrbItem flame_orb = null;
    @ObjectHolder(value = "pixelmon:choice_band", registryName = "item")
    public static final ChoiceItem choice_band = null;
    @ObjectHolder(value = "pixelmon:pikanium_z", registryName = "item")
    public static final ZCrystalItem pikanium_z = null;
    @ObjectHolder(value = "pixelmon:kommonium_z", registryName = "item")
    public static final ZCrystalItem kommonium_z = null;
    @ObjectHolder(value = "pixelmon:zoom_lens", registryName = "item")
    public static final ZoomLensItem zoom_lens = null;
    @ObjectHolder(value = "pixelmon:quest_editor", registryName = "item")
    public static final QuestEditorItem quest_editor = null;
    @ObjectHolder(value = "pixelmon:blue_orb", registryName = "item")
    public static final OrbItem blue_orb = null;
    @ObjectHolder(value = "pixelmon:choice_specs", registryName = "item")
    public static final ChoiceItem choice_specs = null;
    @ObjectHolder(value = "pixelmon:eject_button", registryName = "item")
    public static final EjectButtonItem eject_button = null;
    @ObjectHolder(value = "pixelmon:jaboca_berry", registryName = "item")
    public static final BerryRecoilItem jaboca_berry = null;
    /**
     * The mega stones are MegaStoneItem fields. The megaStones list starts empty, and nothing in
     * this class adds these fields to it.
     */
    @ObjectHolder(value = "pixelmon:charizardite_y", registryName = "item")
    public static final MegaStoneItem charizardite_y = null;
    @ObjectHolder(value = "pixelmon:splash_plate", registryName = "item")
    public static final PlateItem splash_plate = null;
    /**
     * silk_scarf is declared TypeEnhancingItems, while light_ball is declared StatEnhancingItems.
     * The two are distinct held-item types.
     */
    @ObjectHolder(value = "pixelmon:silk_scarf", registryName = "item")
    public static final TypeEnhancingItems silk_scarf = null;
    @ObjectHolder(value = "pixelmon:trainer_editor", registryName = "item")
    public static final NPCEditorItem trainer_editor = null;
    @ObjectHolder(value = "pixelmon:petaya_berry", registryName = "item")
    public static final BerryStatIncreaseItem petaya_berry = null;
    @ObjectHolder(value = "pixelmon:safety_goggles", registryName = "item")
    public static final SafetyGogglesItem safety_goggles = null;
    @ObjectHolder(value = "pixelmon:room_service", registryName = "item")
    public static final RoomServiceItem room_service = null;
    @ObjectHolder(value = "pixelmon:persim_berry", registryName = "item")
    public static final BerryStatusItem persim_berry = null;
    @ObjectHolder(value = "pixelmon:flame_plate", registryName = "item")
    public static final PlateItem flame_plate = null;
    @ObjectHolder(value = "pixelmon:psychium_z", registryName = "item")
    public static final ZCrystalItem psychium_z = null;
    @ObjectHolder(value = "pixelmon:sticky_barb", registryName = "item")
    public static final StickyBarbItem sticky_barb = null;
    /**
     * potion shares PotionItem with super, hyper and max potion, full_restore, the drinks,
     * energy_powder, energy_root and komala_coffee. Whether any of them is in potionElixirList
     * depends only on ItemRegistration's initializer.
     */
    @ObjectHolder(value = "pixelmon:potion", registryName = "item")
    public static final PotionItem potion = null;
    @ObjectHolder(value = "pixelmon:super_potion", registryName = "item")
    public static final PotionItem super_potion = null;
    @ObjectHolder(value = "pixelmon:burn_drive", registryName = "item")
    public static final HeldItem burn_drive = null;
    @ObjectHolder(value = "pixelmon:shock_drive", registryName = "item")
    public static final HeldItem shock_drive = null;
    @ObjectHolder(value = "pixelmon:electric_seed", registryName = "item")
    public static final TerrainSeedItem electric_seed = null;
    @ObjectHolder(value = "pixelmon:ganlon_berry", registryName = "item")
    public static final BerryStatIncreaseItem ganlon_berry = null;
    @ObjectHolder(value = "pixelmon:maranga_berry", registryName = "item")
    public static final BerryStatResponseItem maranga_berry = null;
    @ObjectHolder(value = "pixelmon:flyinium_z", registryName = "item")
    public static final ZCrystalItem flyinium_z = null;
    @ObjectHolder(value = "pixelmon:audinite", registryName = "item")
    public static final MegaStoneItem audinite = null;
    @ObjectHolder(value = "pixelmon:colbur_berry", registryName = "item")
    public static final BerryTypeReducingItem colbur_berry = null;
    @ObjectHolder(value = "pixelmon:loaded_dice", registryName = "item")
    public static final HeldItem loaded_dice = null;
    @ObjectHolder(value = "pixelmon:lopunnite", registryName = "item")
    public static final MegaStoneItem lopunnite = null;
    @ObjectHolder(value = "pixelmon:banettite", registryName = "item")
    public static final MegaStoneItem banettite = null;
    @ObjectHolder(value = "pixelmon:fairy_memory", registryName = "item")
    public static final MemoryItem fairy_memory = null;
    @ObjectHolder(value = "pixelmon:eevium_z", registryName = "item")
    public static final ZCrystalItem eevium_z = null;
    /**
     * full_incense is declared LaggingTailItem, so it fills only if the object registered as
     * pixelmon:full_incense is a LaggingTailItem. In the same way, lax_incense must be a
     * BrightPowderItem and luck_incense an AmuletCoinItem.
     */
    @ObjectHolder(value = "pixelmon:full_incense", registryName = "item")
    public static final LaggingTailItem full_incense = null;
    @ObjectHolder(value = "pixelmon:gracidea", registryName = "item")
    public static final GracideaItem gracidea = null;
    @ObjectHolder(value = "pixelmon:aluminium_ingot", registryName = "item")
    public static final PixelmonItem aluminium_ingot = null;
    /**
     * tr_gen8 and the tm_gen fields are the items chosen in createTMStackFor, one per branch.
     * tm_gen9 further down has no branch there, so that method never produces it.
     */
    @ObjectHolder(value = "pixelmon:tr_gen8", registryName = "item")
    public static final TechnicalMoveItem tr_gen8 = null;
    @ObjectHolder(value = "pixelmon:tm_gen8", registryName = "item")
    public static final TechnicalMoveItem tm_gen8 = null;
    @ObjectHolder(value = "pixelmon:tm_gen7", registryName = "item")
    public static final TechnicalMoveItem tm_gen7 = null;
    @ObjectHolder(value = "pixelmon:tm_gen6", registryName = "item")
    public static final TechnicalMoveItem tm_gen6 = null;
    @ObjectHolder(value = "pixelmon:tm_gen5", registryName = "item")
    public static final TechnicalMoveItem tm_gen5 = null;
    @ObjectHolder(value = "pixelmon:tm_gen4", registryName = "item")
    public static final TechnicalMoveItem tm_gen4 = null;
    @ObjectHolder(value = "pixelmon:tm_gen3", registryName = "item")
    public static final TechnicalMoveItem tm_gen3 = null;
    @ObjectHolder(value = "pixelmon:tm_gen2", registryName = "item")
    public static final TechnicalMoveItem tm_gen2 = null;
    @ObjectHolder(value = "pixelmon:tm_gen1", registryName = "item")
    public static final TechnicalMoveItem tm_gen1 = null;
    /**
     * The six DecreaseEVBerryItem fields (pomeg, kelpsy, qualot, hondew, grepa, tamato) are
     * declared one by one, and this class builds no list of them.
     */
    @ObjectHolder(value = "pixelmon:pomeg_berry", registryName = "item")
    public static final DecreaseEVBerryItem pomeg_berry = null;
    @ObjectHolder(value = "pixelmon:kelpsy_berry", registryName = "item")
    public static final DecreaseEVBerryItem kelpsy_berry = null;
    @ObjectHolder(value = "pixelmon:qualot_berry", registryName = "item")
    public static final DecreaseEVBerryItem qualot_berry = null;
    @ObjectHolder(value = "pixelmon:hondew_berry", registryName = "item")
    public static final DecreaseEVBerryItem hondew_berry = null;
    @ObjectHolder(value = "pixelmon:grepa_berry", registryName = "item")
    public static final DecreaseEVBerryItem grepa_berry = null;
    @ObjectHolder(value = "pixelmon:tamato_berry", registryName = "item")
    public static final DecreaseEVBerryItem tamato_berry = null;
    @ObjectHolder(value = "pixelmon:chill_drive", registryName = "item")
    public static final HeldItem chill_drive = null;
    /**
     * pixelmon_sprite is a SpriteItem.
     */
    @ObjectHolder(value = "pixelmon:pixelmon_sprite", registryName = "item")
    public static final SpriteItem pixelmon_sprite = null;
    /**
     * poke_ball and poke_ball_lid have different types. A lid is not a PokeBallItem through this
     * field.
     */
    @ObjectHolder(value = "pixelmon:poke_ball", registryName = "item")
    public static final PokeBallItem poke_ball = null;
    @ObjectHolder(value = "pixelmon:poke_ball_lid", registryName = "item")
    public static final PokeBallLidItem poke_ball_lid = null;
    @ObjectHolder(value = "pixelmon:starf_berry", registryName = "item")
    public static final BerryStatIncreaseItem starf_berry = null;
    @ObjectHolder(value = "pixelmon:kee_berry", registryName = "item")
    public static final BerryStatResponseItem kee_berry = null;
    @ObjectHolder(value = "pixelmon:figy_berry", registryName = "item")
    public static final BerryRestoreHPItem figy_berry = null;
    @ObjectHolder(value = "pixelmon:iapapa_berry", registryName = "item")
    public static final BerryRestoreHPItem iapapa_berry = null;
    @ObjectHolder(value = "pixelmon:mago_berry", registryName = "item")
    public static final BerryRestoreHPItem mago_berry = null;
    @ObjectHolder(value = "pixelmon:wiki_berry", registryName = "item")
    public static final BerryRestoreHPItem wiki_berry = null;
    @ObjectHolder(value = "pixelmon:shell_bell", registryName = "item")
    public static final ShellBellItem shell_bell = null;
    @ObjectHolder(value = "pixelmon:occa_berry", registryName = "item")
    public static final BerryTypeReducingItem occa_berry = null;
    @ObjectHolder(value = "pixelmon:scizorite", registryName = "item")
    public static final MegaStoneItem scizorite = null;
    @ObjectHolder(value = "pixelmon:bug_memory", registryName = "item")
    public static final MemoryItem bug_memory = null;
    @ObjectHolder(value = "pixelmon:focus_band", registryName = "item")
    public static final FocusBandItem focus_band = null;
    @ObjectHolder(value = "pixelmon:mind_plate", registryName = "item")
    public static final PlateItem mind_plate = null;
    @ObjectHolder(value = "pixelmon:waterium_z", registryName = "item")
    public static final ZCrystalItem waterium_z = null;
    @ObjectHolder(value = "pixelmon:dark_memory", registryName = "item")
    public static final MemoryItem dark_memory = null;
    @ObjectHolder(value = "pixelmon:psychic_memory", registryName = "item")
    public static final MemoryItem psychic_memory = null;
    @ObjectHolder(value = "pixelmon:berry_juice", registryName = "item")
    public static final BerryJuiceItem berry_juice = null;
    @ObjectHolder(value = "pixelmon:fire_gem", registryName = "item")
    public static final GemsItem fire_gem = null;
    @ObjectHolder(value = "pixelmon:chople_berry", registryName = "item")
    public static final BerryTypeReducingItem chople_berry = null;
    @ObjectHolder(value = "pixelmon:macho_brace", registryName = "item")
    public static final EVAdjusting macho_brace = null;
    @ObjectHolder(value = "pixelmon:charizardite_x", registryName = "item")
    public static final MegaStoneItem charizardite_x = null;
    @ObjectHolder(value = "pixelmon:throat_spray", registryName = "item")
    public static final ThroatSprayItem throat_spray = null;
    @ObjectHolder(value = "pixelmon:blunder_policy", registryName = "item")
    public static final BlunderPolicyItem blunder_policy = null;
    @ObjectHolder(value = "pixelmon:dread_plate", registryName = "item")
    public static final PlateItem dread_plate = null;
    @ObjectHolder(value = "pixelmon:medichamite", registryName = "item")
    public static final MegaStoneItem medichamite = null;
    @ObjectHolder(value = "pixelmon:expert_belt", registryName = "item")
    public static final ExpertBeltItem expert_belt = null;
    @ObjectHolder(value = "pixelmon:power_herb", registryName = "item")
    public static final PowerHerbItem power_herb = null;
    @ObjectHolder(value = "pixelmon:kangaskhanite", registryName = "item")
    public static final MegaStoneItem kangaskhanite = null;
    /**
     * The uno, dos and tres orbs share ShrineOrbItem. They are told apart only by reference or
     * registry id.
     */
    @ObjectHolder(value = "pixelmon:uno_orb", registryName = "item")
    public static final ShrineOrbItem uno_orb = null;
    @ObjectHolder(value = "pixelmon:dos_orb", registryName = "item")
    public static final ShrineOrbItem dos_orb = null;
    @ObjectHolder(value = "pixelmon:tres_orb", registryName = "item")
    public static final ShrineOrbItem tres_orb = null;
    @ObjectHolder(value = "pixelmon:lax_incense", registryName = "item")
    public static final BrightPowderItem lax_incense = null;
    @ObjectHolder(value = "pixelmon:hyper_potion", registryName = "item")
    public static final PotionItem hyper_potion = null;
    @ObjectHolder(value = "pixelmon:fresh_water", registryName = "item")
    public static final PotionItem fresh_water = null;
    @ObjectHolder(value = "pixelmon:soda_pop", registryName = "item")
    public static final PotionItem soda_pop = null;
    @ObjectHolder(value = "pixelmon:lemonade", registryName = "item")
    public static final PotionItem lemonade = null;
    @ObjectHolder(value = "pixelmon:moomoo_milk", registryName = "item")
    public static final PotionItem moomoo_milk = null;
    /**
     * StatusAilmentHealerItem types the six basic healers and also the rage_candy_bar,
     * lava_cookie, old_gateau, casteliacone, lumiose_galette, shalour_sable, big_malasada and
     * heal_powder fields.
     */
    @ObjectHolder(value = "pixelmon:antidote", registryName = "item")
    public static final StatusAilmentHealerItem antidote = null;
    @ObjectHolder(value = "pixelmon:paralyze_heal", registryName = "item")
    public static final StatusAilmentHealerItem paralyze_heal = null;
    @ObjectHolder(value = "pixelmon:awakening", registryName = "item")
    public static final StatusAilmentHealerItem awakening = null;
    @ObjectHolder(value = "pixelmon:burn_heal", registryName = "item")
    public static final StatusAilmentHealerItem burn_heal = null;
    @ObjectHolder(value = "pixelmon:ice_heal", registryName = "item")
    public static final StatusAilmentHealerItem ice_heal = null;
    @ObjectHolder(value = "pixelmon:full_heal", registryName = "item")
    public static final StatusAilmentHealerItem full_heal = null;
    /**
     * The x_ items, dire_hit, guard_spec and max_mushroom all share BattleItem.
     */
    @ObjectHolder(value = "pixelmon:x_attack", registryName = "item")
    public static final BattleItem x_attack = null;
    @ObjectHolder(value = "pixelmon:x_defense", registryName = "item")
    public static final BattleItem x_defense = null;
    @ObjectHolder(value = "pixelmon:x_special_attack", registryName = "item")
    public static final BattleItem x_special_attack = null;
    @ObjectHolder(value = "pixelmon:x_special_defense", registryName = "item")
    public static final BattleItem x_special_defense = null;
    @ObjectHolder(value = "pixelmon:x_speed", registryName = "item")
    public static final BattleItem x_speed = null;
    @ObjectHolder(value = "pixelmon:x_accuracy", registryName = "item")
    public static final BattleItem x_accuracy = null;
    @ObjectHolder(value = "pixelmon:dire_hit", registryName = "item")
    public static final BattleItem dire_hit = null;
    /**
     * calcium, hp_up, protein, iron, zinc and carbos are IncreaseEVItem. pixelmon:iron is its own
     * id, distinct from iron_hammer, iron_ball and iron_plate.
     */
    @ObjectHolder(value = "pixelmon:calcium", registryName = "item")
    public static final IncreaseEVItem calcium = null;
    /**
     * mint_seeds uses the vanilla BlockItem type, so the registered object must be a BlockItem,
     * not a mod item type.
     */
    @ObjectHolder(value = "pixelmon:mint_seeds", registryName = "item")
    public static final BlockItem mint_seeds = null;
    @ObjectHolder(value = "pixelmon:silver_ingot", registryName = "item")
    public static final PixelmonItem silver_ingot = null;
    @ObjectHolder(value = "pixelmon:platinum_ingot", registryName = "item")
    public static final PixelmonItem platinum_ingot = null;
    /**
     * ruby is declared RubyItem, while the three guardian rubies returned by getRubyFromGuardian
     * are declared PixelmonItem.
     */
    @ObjectHolder(value = "pixelmon:ruby", registryName = "item")
    public static final RubyItem ruby = null;
    @ObjectHolder(value = "pixelmon:sapphire", registryName = "item")
    public static final PixelmonItem sapphire = null;
    // No longer a mod item: old saves remap pixelmon:amethyst to the vanilla shard (CommonProxy).
    @ObjectHolder(value = "minecraft:amethyst_shard", registryName = "item")
    public static final Item amethyst = null;
    /**
     * pixelmon:crystal is declared PixelmonItem and is separate from the crystal_ tool ids.
     */
    @ObjectHolder(value = "pixelmon:crystal", registryName = "item")
    public static final PixelmonItem crystal = null;
    @ObjectHolder(value = "pixelmon:scroll_of_waters", registryName = "item")
    public static final ScrollItem scroll_of_waters = null;
    /**
     * tm_gen9 is a TechnicalMoveItem like the other generations, but createTMStackFor has no
     * branch that returns it.
     */
    @ObjectHolder(value = "pixelmon:tm_gen9", registryName = "item")
    public static final TechnicalMoveItem tm_gen9 = null;
    /**
     * This field and ultra_gingko_boat name the same id, so after injection they hold one and the
     * same object.
     */
    @ObjectHolder(value = "pixelmon:ultra_ginkgo_boat", registryName = "item")
    public static final PixelmonBoatItem ultra_ginkgo_boat = null;
    /**
     * The sun_stone, moon_stone, dawn_stone and dusk_stone armor fields here cover helmet,
     * chestplate and leggings only. The class declares no boots field for these four materials.
     */
    @ObjectHolder(value = "pixelmon:sun_stone_helmet", registryName = "item")
    public static final GenericArmor sun_stone_helmet = null;
    @ObjectHolder(value = "pixelmon:sun_stone_chestplate", registryName = "item")
    public static final GenericArmor sun_stone_chestplate = null;
    @ObjectHolder(value = "pixelmon:sun_stone_leggings", registryName = "item")
    public static final GenericArmor sun_stone_leggings = null;
    @ObjectHolder(value = "pixelmon:moon_stone_helmet", registryName = "item")
    public static final GenericArmor moon_stone_helmet = null;
    @ObjectHolder(value = "pixelmon:moon_stone_chestplate", registryName = "item")
    public static final GenericArmor moon_stone_chestplate = null;
    @ObjectHolder(value = "pixelmon:moon_stone_leggings", registryName = "item")
    public static final GenericArmor moon_stone_leggings = null;
    @ObjectHolder(value = "pixelmon:dawn_stone_helmet", registryName = "item")
    public static final GenericArmor dawn_stone_helmet = null;
    @ObjectHolder(value = "pixelmon:dawn_stone_chestplate", registryName = "item")
    public static final GenericArmor dawn_stone_chestplate = null;
    @ObjectHolder(value = "pixelmon:dawn_stone_leggings", registryName = "item")
    public static final GenericArmor dawn_stone_leggings = null;
    @ObjectHolder(value = "pixelmon:dusk_stone_helmet", registryName = "item")
    public static final GenericArmor dusk_stone_helmet = null;
    @ObjectHolder(value = "pixelmon:dusk_stone_chestplate", registryName = "item")
    public static final GenericArmor dusk_stone_chestplate = null;
    @ObjectHolder(value = "pixelmon:dusk_stone_leggings", registryName = "item")
    public static final GenericArmor dusk_stone_leggings = null;
    /**
     * aluminium_base is a BallBaseItem, separate from aluminium_ingot and the aluminium tools and
     * armor.
     */
    @ObjectHolder(value = "pixelmon:aluminium_base", registryName = "item")
    public static final BallBaseItem aluminium_base = null;
    @ObjectHolder(value = "pixelmon:gimmighoul_coin", registryName = "item")
    public static final PixelmonItem gimmighoul_coin = null;
    @ObjectHolder(value = "pixelmon:grassy_seed", registryName = "item")
    public static final TerrainSeedItem grassy_seed = null;
    @ObjectHolder(value = "pixelmon:terrain_extender", registryName = "item")
    public static final HeldItem terrain_extender = null;
    @ObjectHolder(value = "pixelmon:salac_berry", registryName = "item")
    public static final BerryStatIncreaseItem salac_berry = null;
    @ObjectHolder(value = "pixelmon:heavy_duty_boots", registryName = "item")
    public static final HeavyDutyBootsItem heavy_duty_boots = null;
    @ObjectHolder(value = "pixelmon:fairy_feather", registryName = "item")
    public static final FairyFeatherItem fairy_feather = null;
    @ObjectHolder(value = "pixelmon:aspear_berry", registryName = "item")
    public static final BerryStatusItem aspear_berry = null;
    @ObjectHolder(value = "pixelmon:cheri_berry", registryName = "item")
    public static final BerryStatusItem cheri_berry = null;
    @ObjectHolder(value = "pixelmon:chesto_berry", registryName = "item")
    public static final BerryStatusItem chesto_berry = null;
    @ObjectHolder(value = "pixelmon:drash_berry", registryName = "item")
    public static final BerryStatusItem drash_berry = null;
    @ObjectHolder(value = "pixelmon:eggant_berry", registryName = "item")
    public static final BerryStatusItem eggant_berry = null;
    @ObjectHolder(value = "pixelmon:pecha_berry", registryName = "item")
    public static final BerryStatusItem pecha_berry = null;
    @ObjectHolder(value = "pixelmon:pumkin_berry", registryName = "item")
    public static final BerryStatusItem pumkin_berry = null;
    @ObjectHolder(value = "pixelmon:rawst_berry", registryName = "item")
    public static final BerryStatusItem rawst_berry = null;
    @ObjectHolder(value = "pixelmon:touga_berry", registryName = "item")
    public static final BerryStatusItem touga_berry = null;
    @ObjectHolder(value = "pixelmon:yago_berry", registryName = "item")
    public static final BerryStatusItem yago_berry = null;
    /**
     * ghostium_z is a ZCrystalItem like the other *_z fields. The zCrystals list starts empty, and
     * nothing in this class adds these fields to it.
     */
    @ObjectHolder(value = "pixelmon:ghostium_z", registryName = "item")
    public static final ZCrystalItem ghostium_z = null;
    @ObjectHolder(value = "pixelmon:beedrillite", registryName = "item")
    public static final MegaStoneItem beedrillite = null;
    @ObjectHolder(value = "pixelmon:rowap_berry", registryName = "item")
    public static final BerryRecoilItem rowap_berry = null;
    @ObjectHolder(value = "pixelmon:electric_gem", registryName = "item")
    public static final GemsItem electric_gem = null;
    @ObjectHolder(value = "pixelmon:normal_gem", registryName = "item")
    public static final GemsItem normal_gem = null;
    @ObjectHolder(value = "pixelmon:iron_plate", registryName = "item")
    public static final PlateItem iron_plate = null;
    @ObjectHolder(value = "pixelmon:fist_plate", registryName = "item")
    public static final PlateItem fist_plate = null;
    @ObjectHolder(value = "pixelmon:pokemail_thanks", registryName = "item")
    public static final MailItem pokemail_thanks = null;
    @ObjectHolder(value = "pixelmon:absolite", registryName = "item")
    public static final MegaStoneItem absolite = null;
    @ObjectHolder(value = "pixelmon:electric_memory", registryName = "item")
    public static final MemoryItem electric_memory = null;
    @ObjectHolder(value = "pixelmon:draco_plate", registryName = "item")
    public static final PlateItem draco_plate = null;
    @ObjectHolder(value = "pixelmon:lucky_egg", registryName = "item")
    public static final HeldItem lucky_egg = null;
    @ObjectHolder(value = "pixelmon:soothe_bell", registryName = "item")
    public static final HeldItem soothe_bell = null;
    @ObjectHolder(value = "pixelmon:icium_z", registryName = "item")
    public static final ZCrystalItem icium_z = null;
    /**
     * tr8_blank is a BlankTechnicalMachineItem. createTMStackFor never returns it, because that
     * method only picks the tr_gen8 and tm_gen fields.
     */
    @ObjectHolder(value = "pixelmon:tr8_blank", registryName = "item")
    public static final BlankTechnicalMachineItem tr8_blank = null;
    @ObjectHolder(value = "pixelmon:steel_memory", registryName = "item")
    public static final MemoryItem steel_memory = null;
    @ObjectHolder(value = "pixelmon:poisonium_z", registryName = "item")
    public static final ZCrystalItem poisonium_z = null;
    @ObjectHolder(value = "pixelmon:fightinium_z", registryName = "item")
    public static final ZCrystalItem fightinium_z = null;
    @ObjectHolder(value = "pixelmon:tanga_berry", registryName = "item")
    public static final BerryTypeReducingItem tanga_berry = null;
    @ObjectHolder(value = "pixelmon:pidgeotite", registryName = "item")
    public static final MegaStoneItem pidgeotite = null;
    @ObjectHolder(value = "pixelmon:psychic_seed", registryName = "item")
    public static final TerrainSeedItem psychic_seed = null;
    @ObjectHolder(value = "pixelmon:custap_berry", registryName = "item")
    public static final BerryCustapItem custap_berry = null;
    @ObjectHolder(value = "pixelmon:amulet_coin", registryName = "item")
    public static final AmuletCoinItem amulet_coin = null;
    @ObjectHolder(value = "pixelmon:toxic_orb", registryName = "item")
    public static final ToxicOrbItem toxic_orb = null;
    /**
     * light_ball is the only field declared StatEnhancingItems in this class.
     */
    @ObjectHolder(value = "pixelmon:light_ball", registryName = "item")
    public static final StatEnhancingItems light_ball = null;
    @ObjectHolder(value = "pixelmon:steelixite", registryName = "item")
    public static final MegaStoneItem steelixite = null;
    @ObjectHolder(value = "pixelmon:alakazite", registryName = "item")
    public static final MegaStoneItem alakazite = null;
    @ObjectHolder(value = "pixelmon:adrenaline_orb", registryName = "item")
    public static final HeldItem adrenaline_orb = null;
    @ObjectHolder(value = "pixelmon:latiasite", registryName = "item")
    public static final MegaStoneItem latiasite = null;
    @ObjectHolder(value = "pixelmon:fighting_gem", registryName = "item")
    public static final GemsItem fighting_gem = null;
    @ObjectHolder(value = "pixelmon:haban_berry", registryName = "item")
    public static final BerryTypeReducingItem haban_berry = null;
    @ObjectHolder(value = "pixelmon:pokemon_editor", registryName = "item")
    public static final PokemonEditorItem pokemon_editor = null;
    /**
     * item_frame resolves pixelmon:item_frame in the mod namespace and is typed PaintingItem, so
     * it never refers to the vanilla item frame.
     */
    @ObjectHolder(value = "pixelmon:item_frame", registryName = "item")
    public static final PaintingItem item_frame = null;
    @ObjectHolder(value = "pixelmon:max_potion", registryName = "item")
    public static final PotionItem max_potion = null;
    @ObjectHolder(value = "pixelmon:ether", registryName = "item")
    public static final EtherItem ether = null;
    @ObjectHolder(value = "pixelmon:max_ether", registryName = "item")
    public static final EtherItem max_ether = null;
    @ObjectHolder(value = "pixelmon:max_elixir", registryName = "item")
    public static final ElixirItem max_elixir = null;
    @ObjectHolder(value = "pixelmon:full_restore", registryName = "item")
    public static final PotionItem full_restore = null;
    @ObjectHolder(value = "pixelmon:revive", registryName = "item")
    public static final ReviveItem revive = null;
    @ObjectHolder(value = "pixelmon:max_revive", registryName = "item")
    public static final ReviveItem max_revive = null;
    @ObjectHolder(value = "pixelmon:rage_candy_bar", registryName = "item")
    public static final StatusAilmentHealerItem rage_candy_bar = null;
    @ObjectHolder(value = "pixelmon:lava_cookie", registryName = "item")
    public static final StatusAilmentHealerItem lava_cookie = null;
    @ObjectHolder(value = "pixelmon:old_gateau", registryName = "item")
    public static final StatusAilmentHealerItem old_gateau = null;
    @ObjectHolder(value = "pixelmon:casteliacone", registryName = "item")
    public static final StatusAilmentHealerItem casteliacone = null;
    @ObjectHolder(value = "pixelmon:lumiose_galette", registryName = "item")
    public static final StatusAilmentHealerItem lumiose_galette = null;
    @ObjectHolder(value = "pixelmon:shalour_sable", registryName = "item")
    public static final StatusAilmentHealerItem shalour_sable = null;
    @ObjectHolder(value = "pixelmon:big_malasada", registryName = "item")
    public static final StatusAilmentHealerItem big_malasada = null;
    @ObjectHolder(value = "pixelmon:heal_powder", registryName = "item")
    public static final StatusAilmentHealerItem heal_powder = null;
    @ObjectHolder(value = "pixelmon:energy_powder", registryName = "item")
    public static final PotionItem energy_powder = null;
    @ObjectHolder(value = "pixelmon:energy_root", registryName = "item")
    public static final PotionItem energy_root = null;
    @ObjectHolder(value = "pixelmon:revival_herb", registryName = "item")
    public static final ReviveItem revival_herb = null;
    @ObjectHolder(value = "pixelmon:guard_spec", registryName = "item")
    public static final BattleItem guard_spec = null;
    @ObjectHolder(value = "pixelmon:max_mushroom", registryName = "item")
    public static final BattleItem max_mushroom = null;
    @ObjectHolder(value = "pixelmon:hp_up", registryName = "item")
    public static final IncreaseEVItem hp_up = null;
    @ObjectHolder(value = "pixelmon:protein", registryName = "item")
    public static final IncreaseEVItem protein = null;
    @ObjectHolder(value = "pixelmon:iron", registryName = "item")
    public static final IncreaseEVItem iron = null;
    @ObjectHolder(value = "pixelmon:zinc", registryName = "item")
    public static final IncreaseEVItem zinc = null;
    @ObjectHolder(value = "pixelmon:carbos", registryName = "item")
    public static final IncreaseEVItem carbos = null;
    /**
     * sacredash is the only SacredAshItem field here. Its id has no underscore between the two
     * words.
     */
    @ObjectHolder(value = "pixelmon:sacredash", registryName = "item")
    public static final SacredAshItem sacredash = null;
    @ObjectHolder(value = "pixelmon:incense_burner", registryName = "item")
    public static final IncenseBurnerItem incense_burner = null;
    @ObjectHolder(value = "pixelmon:luck_incense", registryName = "item")
    public static final AmuletCoinItem luck_incense = null;
    @ObjectHolder(value = "pixelmon:odd_incense", registryName = "item")
    public static final IncensePowerIncreaseItem odd_incense = null;
    @ObjectHolder(value = "pixelmon:pure_incense", registryName = "item")
    public static final IncensePowerIncreaseItem pure_incense = null;
    @ObjectHolder(value = "pixelmon:rock_incense", registryName = "item")
    public static final IncensePowerIncreaseItem rock_incense = null;
    @ObjectHolder(value = "pixelmon:rose_incense", registryName = "item")
    public static final IncensePowerIncreaseItem rose_incense = null;
    @ObjectHolder(value = "pixelmon:wave_incense", registryName = "item")
    public static final IncensePowerIncreaseItem wave_incense = null;
    @ObjectHolder(value = "pixelmon:bug_gem", registryName = "item")
    public static final GemsItem bug_gem = null;
    /**
     * blue_juice is the only JuiceShoppeItem field, and mint_adamant the only MintItem field,
     * declared in this class.
     */
    @ObjectHolder(value = "pixelmon:blue_juice", registryName = "item")
    public static final JuiceShoppeItem blue_juice = null;
    @ObjectHolder(value = "pixelmon:komala_coffee", registryName = "item")
    public static final PotionItem komala_coffee = null;
    @ObjectHolder(value = "pixelmon:mint_adamant", registryName = "item")
    public static final MintItem mint_adamant = null;
    @ObjectHolder(value = "pixelmon:perilous_soup", registryName = "item")
    public static final PixelmonItem perilous_soup = null;
    @ObjectHolder(value = "pixelmon:rainbow_wing", registryName = "item")
    public static final QuestItem rainbow_wing = null;
    /**
     * gold_bottle_cap and silver_bottle_cap share BottlecapItem, so code that cares which cap it
     * has compares references.
     */
    @ObjectHolder(value = "pixelmon:gold_bottle_cap", registryName = "item")
    public static final BottlecapItem gold_bottle_cap = null;
    @ObjectHolder(value = "pixelmon:silver_bottle_cap", registryName = "item")
    public static final BottlecapItem silver_bottle_cap = null;
    @ObjectHolder(value = "pixelmon:yache_berry", registryName = "item")
    public static final BerryTypeReducingItem yache_berry = null;
    @ObjectHolder(value = "pixelmon:film", registryName = "item")
    public static final PixelmonItem film = null;
    @ObjectHolder(value = "pixelmon:silicon", registryName = "item")
    public static final PixelmonItem silicon = null;
    /**
     * boulder_badge opens the second badge block and is the first ROCK entry added by
     * getBadgeList.
     */
    @ObjectHolder(value = "pixelmon:boulder_badge", registryName = "item")
    public static final BadgeItem boulder_badge = null;
    @ObjectHolder(value = "pixelmon:cascade_badge", registryName = "item")
    public static final BadgeItem cascade_badge = null;
    @ObjectHolder(value = "pixelmon:marsh_badge", registryName = "item")
    public static final BadgeItem marsh_badge = null;
    @ObjectHolder(value = "pixelmon:earth_badge", registryName = "item")
    public static final BadgeItem earth_badge = null;
    @ObjectHolder(value = "pixelmon:hive_badge", registryName = "item")
    public static final BadgeItem hive_badge = null;
    @ObjectHolder(value = "pixelmon:plain_badge", registryName = "item")
    public static final BadgeItem plain_badge = null;
    @ObjectHolder(value = "pixelmon:fog_badge", registryName = "item")
    public static final BadgeItem fog_badge = null;
    @ObjectHolder(value = "pixelmon:mineral_badge", registryName = "item")
    public static final BadgeItem mineral_badge = null;
    @ObjectHolder(value = "pixelmon:glacier_badge", registryName = "item")
    public static final BadgeItem glacier_badge = null;
    @ObjectHolder(value = "pixelmon:knuckle_badge", registryName = "item")
    public static final BadgeItem knuckle_badge = null;
    @ObjectHolder(value = "pixelmon:dynamo_badge", registryName = "item")
    public static final BadgeItem dynamo_badge = null;
    @ObjectHolder(value = "pixelmon:heat_badge", registryName = "item")
    public static final BadgeItem heat_badge = null;
    @ObjectHolder(value = "pixelmon:balance_badge", registryName = "item")
    public static final BadgeItem balance_badge = null;
    @ObjectHolder(value = "pixelmon:feather_badge", registryName = "item")
    public static final BadgeItem feather_badge = null;
    @ObjectHolder(value = "pixelmon:mind_badge", registryName = "item")
    public static final BadgeItem mind_badge = null;
    @ObjectHolder(value = "pixelmon:coal_badge", registryName = "item")
    public static final BadgeItem coal_badge = null;
    @ObjectHolder(value = "pixelmon:forest_badge", registryName = "item")
    public static final BadgeItem forest_badge = null;
    @ObjectHolder(value = "pixelmon:cobble_badge", registryName = "item")
    public static final BadgeItem cobble_badge = null;
    @ObjectHolder(value = "pixelmon:fen_badge", registryName = "item")
    public static final BadgeItem fen_badge = null;
    @ObjectHolder(value = "pixelmon:mine_badge", registryName = "item")
    public static final BadgeItem mine_badge = null;
    @ObjectHolder(value = "pixelmon:icicle_badge", registryName = "item")
    public static final BadgeItem icicle_badge = null;
    @ObjectHolder(value = "pixelmon:beacon_badge", registryName = "item")
    public static final BadgeItem beacon_badge = null;
    @ObjectHolder(value = "pixelmon:basic_badge", registryName = "item")
    public static final BadgeItem basic_badge = null;
    /**
     * The seven apricorn fields are what getApricorn returns. Six of them have their own case, and
     * black_apricorn comes from the default.
     */
    @ObjectHolder(value = "pixelmon:white_apricorn", registryName = "item")
    public static final ApricornItem white_apricorn = null;
    @ObjectHolder(value = "pixelmon:pink_apricorn", registryName = "item")
    public static final ApricornItem pink_apricorn = null;
    @ObjectHolder(value = "pixelmon:green_apricorn", registryName = "item")
    public static final ApricornItem green_apricorn = null;
    @ObjectHolder(value = "pixelmon:blue_apricorn", registryName = "item")
    public static final ApricornItem blue_apricorn = null;
    @ObjectHolder(value = "pixelmon:yellow_apricorn", registryName = "item")
    public static final ApricornItem yellow_apricorn = null;
    @ObjectHolder(value = "pixelmon:red_apricorn", registryName = "item")
    public static final ApricornItem red_apricorn = null;
    /**
     * black_apricorn is returned for BLACK and for any other constant without a case in
     * getApricorn.
     */
    @ObjectHolder(value = "pixelmon:black_apricorn", registryName = "item")
    public static final ApricornItem black_apricorn = null;
    /**
     * Each of the 15 FossilItem fields from helix_fossil to fish_fossil has exactly one case in
     * getCleanFromEnum.
     */
    @ObjectHolder(value = "pixelmon:helix_fossil", registryName = "item")
    public static final FossilItem helix_fossil = null;
    @ObjectHolder(value = "pixelmon:dome_fossil", registryName = "item")
    public static final FossilItem dome_fossil = null;
    @ObjectHolder(value = "pixelmon:old_amber", registryName = "item")
    public static final FossilItem old_amber = null;
    @ObjectHolder(value = "pixelmon:root_fossil", registryName = "item")
    public static final FossilItem root_fossil = null;
    @ObjectHolder(value = "pixelmon:claw_fossil", registryName = "item")
    public static final FossilItem claw_fossil = null;
    @ObjectHolder(value = "pixelmon:skull_fossil", registryName = "item")
    public static final FossilItem skull_fossil = null;
    @ObjectHolder(value = "pixelmon:armor_fossil", registryName = "item")
    public static final FossilItem armor_fossil = null;
    @ObjectHolder(value = "pixelmon:cover_fossil", registryName = "item")
    public static final FossilItem cover_fossil = null;
    @ObjectHolder(value = "pixelmon:plume_fossil", registryName = "item")
    public static final FossilItem plume_fossil = null;
    @ObjectHolder(value = "pixelmon:jaw_fossil", registryName = "item")
    public static final FossilItem jaw_fossil = null;
    @ObjectHolder(value = "pixelmon:sail_fossil", registryName = "item")
    public static final FossilItem sail_fossil = null;
    @ObjectHolder(value = "pixelmon:bird_fossil", registryName = "item")
    public static final FossilItem bird_fossil = null;
    @ObjectHolder(value = "pixelmon:dino_fossil", registryName = "item")
    public static final FossilItem dino_fossil = null;
    @ObjectHolder(value = "pixelmon:drake_fossil", registryName = "item")
    public static final FossilItem drake_fossil = null;
    @ObjectHolder(value = "pixelmon:fish_fossil", registryName = "item")
    public static final FossilItem fish_fossil = null;
    /**
     * ruby_azelf, ruby_mesprit and ruby_uxie are the only values getRubyFromGuardian returns other
     * than null.
     */
    @ObjectHolder(value = "pixelmon:ruby_azelf", registryName = "item")
    public static final PixelmonItem ruby_azelf = null;
    @ObjectHolder(value = "pixelmon:ruby_mesprit", registryName = "item")
    public static final PixelmonItem ruby_mesprit = null;
    @ObjectHolder(value = "pixelmon:ruby_uxie", registryName = "item")
    public static final PixelmonItem ruby_uxie = null;
    @ObjectHolder(value = "pixelmon:bright_powder", registryName = "item")
    public static final BrightPowderItem bright_powder = null;
    @ObjectHolder(value = "pixelmon:scope_lens", registryName = "item")
    public static final ScopeLensItem scope_lens = null;
    @ObjectHolder(value = "pixelmon:wide_lens", registryName = "item")
    public static final WideLensItem wide_lens = null;
    @ObjectHolder(value = "pixelmon:mental_herb", registryName = "item")
    public static final MentalHerbItem mental_herb = null;
    @ObjectHolder(value = "pixelmon:escape_rope", registryName = "item")
    public static final EscapeRopeItem escape_rope = null;
    @ObjectHolder(value = "pixelmon:curry_coconut", registryName = "item")
    public static final CurryKeyItem curry_coconut = null;
    @ObjectHolder(value = "pixelmon:scroll_of_darkness", registryName = "item")
    public static final ScrollItem scroll_of_darkness = null;
    @ObjectHolder(value = "pixelmon:wishing_piece", registryName = "item")
    public static final PixelmonItem wishing_piece = null;

    /**
     * The field is public and mutable, and getPotionElixirList replaces the reference rather than
     * filling the list in place. A caller that kept the starting empty list does not see the later
     * result.
     */
    public static ArrayList<Item> potionElixirList = new ArrayList<>();

    /**
     * Built on first use rather than during class loading, so the registry can finish populating
     * before the list is made.
     */
    public static ArrayList<Item> getPotionElixirList() {
        // An empty result from the initializer is not cached; every later call tries again until a
        // non-empty list comes back.
        if (potionElixirList.isEmpty()) {
            // Whatever the initializer returns becomes the cached value. If it returned null, the
            // next getPotionElixirList call would throw NullPointerException on the isEmpty check.
            potionElixirList = ItemRegistration.initializePotionElixirList();
        }
        // The returned list is the cached instance, so any change a caller makes to it is seen by
        // every later caller.
        return potionElixirList;
    }

    /**
     * Like potionElixirList, this field is public and replaced on first use, so a reference kept
     * from before that call points to the old empty list.
     */
    public static ArrayList<Item> evostoneList = new ArrayList<>();

    /**
     * The stones are added in a fixed order, with dusk before dawn, which differs from the field
     * order above.
     */
    public static ArrayList<Item> initializeEvostoneList() {
        // Each call builds a fresh list of nine entries and caches nothing, so a direct call
        // bypasses evostoneList entirely.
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
        // The list holds whatever the nine fields contain at call time, which is null for any
        // field not yet injected.
        return list;
    }

    /**
     * It delegates to initializeEvostoneList only while the cached list is empty, which after the
     * first build is never the case again.
     */
    public static ArrayList<Item> getEvostoneList() {
        // A list built before the holder fields are injected holds nine nulls. It is not empty, so
        // it is cached and never rebuilt; call this only after item registration.
        if (evostoneList.isEmpty()) {
            evostoneList = initializeEvostoneList();
        }
        // This returns the shared cached list, so callers that add or remove entries change it for
        // everyone.
        return evostoneList;
    }

    /**
     * weakLures and strongLures start empty, and nothing in this class adds to them. getLure
     * searches one of them and casts every element to LureItem.
     */
    public static ArrayList<Item> weakLures = new ArrayList<>();
    public static ArrayList<Item> strongLures = new ArrayList<>();

    /**
     * The initial capacity follows the number of mail types, so the list can hold one item per
     * type without growing.
     */
    public static ArrayList<Item> mailItems = new ArrayList<>(ItemRegistration.mailTypes.length);

    /**
     * HMs starts empty, and nothing in this class adds to it.
     */
    public static List<Item> HMs = new ArrayList<>();

    /**
     * The list is private, but getHeldItemList returns this same instance, so callers can still
     * modify it.
     */
    private static List<Item> heldItemList = new ArrayList<>();

    public static List<Item> zCrystals = new ArrayList<>();

    public static List<Item> megaStones = new ArrayList<>();

    /**
     * badgeList stays null until the first getBadgeList call. Code that reads the field directly
     * before then gets null.
     */
    public static HashMap<Element, List<BadgeItem>> badgeList;

    private static ArrayList<Item> pokeballList;

    /**
     * It builds the map on the first call, then returns a copy of one type's list.
     */
    public static List<BadgeItem> getBadgeList(Element type) {
        // The map is built only once, on the first call. A call made before injection stores null
        // badges under every type for the rest of the run.
        if (badgeList == null) {
            badgeList = new HashMap<>();
            // Types receive badges in call order. For example, ROCK ends up with boulder, stone,
            // coal and cliff, in that order, and ELECTRIC with thunder, dynamo, beacon, bolt and
            // voltage. The 50 calls file each of the 50 badge fields under exactly one type.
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
            // stone_badge is the second ROCK entry, after boulder_badge.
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
            // NORMAL gathers plain, balance, trio and basic across these calls, so four NORMAL
            // badges result.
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
            // This is the only FAIRY call, which is why the FAIRY list has one entry.
            addToTypeList(fairy_badge, Element.FAIRY);
            addToTypeList(psychic_badge, Element.PSYCHIC);
            // The map is complete after this call. A type that receives no call here has no key in
            // the map.
            addToTypeList(iceberg_badge, Element.ICE);
        }
        // Guava's Lists.newArrayList gives a new mutable ArrayList for each call.
        List<BadgeItem> ret = Lists.newArrayList();
        // A type with no badges yields an empty list. The copy means callers can change the result
        // without altering the cached map.
        if (badgeList.get(type) != null) {
            // badgeList.get runs twice, once for the check and once for the copy. Both read the
            // same unchanged entry.
            ret.addAll(badgeList.get(type));
        }
        // A null type also gives an empty list, because HashMap.get accepts a null key and finds
        // no entry for it.
        return ret;
    }

    /**
     * Each type goes through the single-type overload, so the same build-once rule applies. For
     * example, (ROCK, FAIRY) gives boulder, stone, coal, cliff, fairy: five badges.
     */
    public static List<BadgeItem> getBadgeList(Element[] types) {
        // A new list per call, so the result is never shared with the cache or with other callers.
        List<BadgeItem> totalList = new ArrayList<>();
        // Results are joined in argument order. A type given twice adds its badges twice, which
        // gives them more weight in getRandomBadge.
        for (Element type : types) {
            // The local name hides the static field badgeList inside this loop only. The static
            // map is unchanged.
            List<BadgeItem> badgeList = getBadgeList(type);
            // Each per-type copy is appended in full, so (FIRE, FIRE) yields volcano, heat,
            // volcano, heat.
            totalList.addAll(badgeList);
        }
        // Passing a null array throws NullPointerException in the loop before anything is
        // returned.
        return totalList;
    }

    /**
     * The varargs form lets callers pass one type, several types, or none. All of them go through
     * the array overload.
     */
    public static BadgeItem getRandomBadge(Element... types) {
        // With no types the list is empty.
        List<BadgeItem> badgeList = getBadgeList(types);
        // The choice is made over the joined list, so a type with more badges, or a type repeated
        // in the arguments, supplies more candidates.
        return RandomHelper.getRandomElementFromCollection(badgeList);
    }

    /**
     * It appends one badge to the list for one type, creating the list on first use. It assumes
     * badgeList is non-null, which getBadgeList ensures before its first call.
     */
    private static void addToTypeList(BadgeItem badge, Element type) {
        List<BadgeItem> list;
        // This keeps the order in which the badges were added within each type. A badge added
        // under two types appears in both lists.
        if (badgeList.containsKey(type)) {
            // An existing list is changed in place. The map already holds this reference, so no
            // copy is made.
            list = badgeList.get(type);
        } else {
            // The first badge for a type starts a new list, for example boulder_badge for ROCK.
            list = new ArrayList<>();
        }
        // A null badge is stored like any other, since ArrayList accepts null.
        list.add(badge);
        // The put is needed only for a newly created list; an existing list is already in the map
        // and was changed in place.
        badgeList.put(type, list);
    }

    /**
     * Six colours return their own field, and everything else falls to black_apricorn.
     */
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
            // The default also covers any constant added to ApricornType without a case here.
            default:
                return black_apricorn;
        }
    }

    /**
     * Each call filters the static fossil list by generation, then picks one fossil at random and
     * wraps it in a stack.
     */
    public static ItemStack getRandomFossil() {
        // The capacity equals the full fossil count, the most the filter can keep, so the list
        // never grows during the loop.
        List<CoveredFossilItem> enabledFossils = new ArrayList<>(CoveredFossilItem.fossilList.size());
        for (CoveredFossilItem fossil : CoveredFossilItem.fossilList) {
            // Only fossils whose generation is enabled in the spawning config are eligible,
            // checked again on each call so config changes apply.
            if (PixelmonConfigProxy.getSpawning().isGenerationEnabled(fossil.getGeneration())) {
                // Fossils are kept in the same order as in CoveredFossilItem.fossilList.
                enabledFossils.add(fossil);
            }
        }
        // When no generation is enabled, this returns a stack of a fixed vanilla block instead of
        // null.
        if (enabledFossils.isEmpty()) {
            return new ItemStack(Blocks.f_50652_);
        }
        // The one-argument ItemStack constructor makes a stack of a single item.
        return new ItemStack(RandomHelper.getRandomElementFromCollection(enabledFossils));
    }

    /**
     * It maps each of 15 EnumFossils constants to a one-item stack of the matching FossilItem
     * field.
     */
    public static ItemStack getCleanFromEnum(EnumFossils prevFossil) {
        // A null argument throws NullPointerException. A constant with no case here returns the
        // ItemStack constant below instead of throwing.
        switch (prevFossil) {
            // The match goes by constant, for example DOME gives a stack of dome_fossil.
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
        // The switch has no default, so Java requires this return after it. Only constants without
        // a case reach this line.
        return ItemStack.f_41583_;
    }

    /**
     * The lambda compares types with ==, which for enum constants means identity. The first
     * matching lure in list order is the one found.
     */
    public static LureItem getLure(LureItem.LureType type, LureItem.LureStrength strength) {
        // Any strength other than WEAK searches the strong list. Every element is cast to
        // LureItem, so both lists may only hold LureItem instances.
        return CollectionHelper.find(strength == LureItem.LureStrength.WEAK ? weakLures : strongLures, lure -> ((LureItem) lure).type == type);
    }

    /**
     * This is the one-item case of the overload below.
     */
    public static ItemStack createTMStackFor(ITechnicalMove move) {
        // Shorthand for a stack of exactly one.
        return createTMStackFor(move, 1);
    }

    /**
     * It builds a tag holding the move id, picks the item by the move's class, and attaches the
     * tag. count is passed to ItemStack unchanged.
     */
    public static ItemStack createTMStackFor(ITechnicalMove move, int count) {
        // A new tag per call, so stacks never share one compound.
        CompoundTag compound = new CompoundTag();
        // The id is narrowed to a short under the "tm" key, so ids above 32767 wrap to negative
        // values. For example, id 5 is stored as the short 5.
        compound.m_128376_("tm", (short) move.getId());
        // It stays unassigned if no branch matches, and that path returns before the tag is set.
        ItemStack stack;
        // The check order decides the item, with Gen8 records first and Gen1 machines last. A move
        // type matching more than one check takes the earliest item.
        if (move instanceof Gen8TechnicalRecords) {
            // As an example, a Gen8TechnicalRecords move with id 40000 gives a tr_gen8 stack whose
            // "tm" tag is the short -25536, because 40000 - 65536 = -25536.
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
            // Gen1 is the last check, so it applies only after every later generation has been
            // ruled out.
            stack = new ItemStack(tm_gen1, count);
        } else {
            // An ITechnicalMove of any other type gets no stack at all, so callers must handle
            // null.
            return null;
        }
        // The tag is attached only after an item has been chosen, because the null branch returns
        // before reaching this point.
        stack.m_41751_(compound);
        // The stack holds the chosen item, the given count and the "tm" tag.
        return stack;
    }

    /**
     * ItemRegistration resolves the name. This method only filters the result by type.
     */
    public static HeldItem getHeldItem(String string) {
        // Both an unknown name and an item that is not a HeldItem give null.
        Item item = ItemRegistration.getItemFromName(string);
        // instanceof is false for null, so an unknown name and a non-HeldItem item both fall
        // through to the final return.
        if (item instanceof HeldItem) {
            // The cast is safe here because of the instanceof check just above.
            return (HeldItem)item;
        }
        // Callers have to check for null before using the result.
        return null;
    }

    // Collects every HeldItem held in this class's public static fields, once
    @SuppressWarnings("unused")
    public static List<Item> getHeldItemList() {
        // The scan runs only while the list is empty, so after the first non-empty result later
        // fields are never added.
        if (heldItemList.isEmpty()) {
            // Field.get declares a checked IllegalAccessException, which the catch below handles
            // along with any runtime exception.
            try {
                // getFields returns only public fields, so private holders such as this list are
                // never scanned. Non-Item public fields like the lists and the map fail the
                // instanceof check and are skipped.
                for (Field field : PixelmonItems.class.getFields()) {
                    // Fields still null, such as before injection, fail the instanceof check. If
                    // every field is still null the list stays empty and is rebuilt on the next
                    // call.
                    if (field.get(null) instanceof HeldItem) {
                        // This second read returns the same static value. The cast to Item relies
                        // on each HeldItem being an Item, and a ClassCastException would go to the
                        // catch below and stop the scan.
                        Item item = (Item) field.get(null);
                        // Class.getFields returns fields in no particular order, so the list order
                        // is not guaranteed. An object held by two public fields would be added
                        // twice, because nothing removes duplicates.
                        heldItemList.add(item);
                    }
                }
            } catch (Exception e) {
                // An exception partway through keeps whatever was added so far. That partial list
                // is non-empty, so it is returned as-is on every later call.
                e.printStackTrace();
            }
        }
        // The same instance is returned on every call, so changes made by one caller affect later
        // ones.
        return heldItemList;
    }

    /**
     * Only Azelf, Mesprit and Uxie map to an item. A null species throws NullPointerException on
     * the first is call.
     */
    public static PixelmonItem getRubyFromGuardian(Species species) {
        // Only these three species have a ruby; every other species gives null.
        if (species.is(PixelmonSpecies.AZELF)) {
            // Checks run in the order Azelf, Mesprit, Uxie, and the first match returns.
            return ruby_azelf;
        } else if (species.is(PixelmonSpecies.MESPRIT)) {
            return ruby_mesprit;
        } else if (species.is(PixelmonSpecies.UXIE)) {
            return ruby_uxie;
        }
        // Callers must handle null for every species other than the three above.
        return null;
    }
}
