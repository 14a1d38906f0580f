/*
 * Registers the items of the "pixelmon" namespace with a Forge DeferredRegister when the class is
 * first initialised. The static block queues name and supplier pairs, some written out by hand and
 * some produced by loops over dye colours, natures, mail types, lure types, HM names, elements,
 * berry colours, default ball ids and battle music. The suppliers run later, during the registry
 * event, and some of them also push the new item into shared lists in PixelmonItems. After
 * registration, the lookup helpers build a name-to-item map and list by reflecting over the static
 * fields of PixelmonItems and BlockRegistration plus four item lists, so they give complete
 * results only once those fields and lists are filled. The remaining helpers tint lure layers,
 * pair incense blocks with items, wrap baked models, and build the food properties used by the
 * berries.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.Terrain;
import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.enums.ShrineType;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.EnumBike;
import com.pixelmonmod.pixelmon.enums.EnumCheatItemType;
import com.pixelmonmod.pixelmon.enums.EnumCurryKey;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;
import com.pixelmonmod.pixelmon.enums.TMType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumIncenses;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumTypeEnhancingItems;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;
import com.pixelmonmod.pixelmon.enums.items.EnumBadgeCase;
import com.pixelmonmod.pixelmon.enums.items.EnumBottleCap;
import com.pixelmonmod.pixelmon.enums.items.EnumFossils;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;
import com.pixelmonmod.pixelmon.enums.items.EnumRodType;
import com.pixelmonmod.pixelmon.enums.items.EnumZCrystals;
import com.pixelmonmod.pixelmon.items.AbilityCapsuleItem;
import com.pixelmonmod.pixelmon.items.AbilityPatchItem;
import com.pixelmonmod.pixelmon.items.ApricornItem;
import com.pixelmonmod.pixelmon.items.AzureFluteItem;
import com.pixelmonmod.pixelmon.items.BadgeCaseItem;
import com.pixelmonmod.pixelmon.items.BadgeItem;
import com.pixelmonmod.pixelmon.items.BallBaseItem;
import com.pixelmonmod.pixelmon.items.BattleItem;
import com.pixelmonmod.pixelmon.items.BikeItem;
import com.pixelmonmod.pixelmon.items.BottlecapItem;
import com.pixelmonmod.pixelmon.items.CameraItem;
import com.pixelmonmod.pixelmon.items.ChiselItem;
import com.pixelmonmod.pixelmon.items.CookedApricornItem;
import com.pixelmonmod.pixelmon.items.CoveredFossilItem;
import com.pixelmonmod.pixelmon.items.CurryDexItem;
import com.pixelmonmod.pixelmon.items.CurryDishItem;
import com.pixelmonmod.pixelmon.items.CurryKeyItem;
import com.pixelmonmod.pixelmon.items.DecreaseEVBerryItem;
import com.pixelmonmod.pixelmon.items.DynamaxCandyItem;
import com.pixelmonmod.pixelmon.items.ElixirItem;
import com.pixelmonmod.pixelmon.items.EscapeRopeItem;
import com.pixelmonmod.pixelmon.items.EtherItem;
import com.pixelmonmod.pixelmon.items.EvolutionStoneItem;
import com.pixelmonmod.pixelmon.items.ExpAllItem;
import com.pixelmonmod.pixelmon.items.ExpCandyItem;
import com.pixelmonmod.pixelmon.items.FishingLogItem;
import com.pixelmonmod.pixelmon.items.FishingRodItem;
import com.pixelmonmod.pixelmon.items.FluteItem;
import com.pixelmonmod.pixelmon.items.FossilItem;
import com.pixelmonmod.pixelmon.items.GiftItem;
import com.pixelmonmod.pixelmon.items.GracideaItem;
import com.pixelmonmod.pixelmon.items.GymSignItem;
import com.pixelmonmod.pixelmon.items.HMItem;
import com.pixelmonmod.pixelmon.items.HammerItem;
import com.pixelmonmod.pixelmon.items.HealFixed;
import com.pixelmonmod.pixelmon.items.HealFraction;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.IncenseBurnerItem;
import com.pixelmonmod.pixelmon.items.IncreaseEVItem;
import com.pixelmonmod.pixelmon.items.ItemFinderItem;
import com.pixelmonmod.pixelmon.items.JuiceShoppeItem;
import com.pixelmonmod.pixelmon.items.KeyItem;
import com.pixelmonmod.pixelmon.items.LureCasingItem;
import com.pixelmonmod.pixelmon.items.LureItem;
import com.pixelmonmod.pixelmon.items.MaxSoupItem;
import com.pixelmonmod.pixelmon.items.MemoryItem;
import com.pixelmonmod.pixelmon.items.MilcerySweet;
import com.pixelmonmod.pixelmon.items.MintItem;
import com.pixelmonmod.pixelmon.items.MochiItem;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;
import com.pixelmonmod.pixelmon.items.NectarItem;
import com.pixelmonmod.pixelmon.items.OldPokeBallItem;
import com.pixelmonmod.pixelmon.items.OldPokeBallLidItem;
import com.pixelmonmod.pixelmon.items.PPUpItem;
import com.pixelmonmod.pixelmon.items.PaintingItem;
import com.pixelmonmod.pixelmon.items.PixelmonBoatItem;
import com.pixelmonmod.pixelmon.items.PixelmonBootsItem;
import com.pixelmonmod.pixelmon.items.PixelmonChestBoatItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.items.PokeBagItem;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.items.PokeBallLidItem;
import com.pixelmonmod.pixelmon.items.PokemonEditorItem;
import com.pixelmonmod.pixelmon.items.PorygonItem;
import com.pixelmonmod.pixelmon.items.PotionItem;
import com.pixelmonmod.pixelmon.items.QuestEditorItem;
import com.pixelmonmod.pixelmon.items.QuestItem;
import com.pixelmonmod.pixelmon.items.RasLensItem;
import com.pixelmonmod.pixelmon.items.RepelItem;
import com.pixelmonmod.pixelmon.items.ReviveItem;
import com.pixelmonmod.pixelmon.items.RubyItem;
import com.pixelmonmod.pixelmon.items.SacredAshItem;
import com.pixelmonmod.pixelmon.items.ScrollItem;
import com.pixelmonmod.pixelmon.items.ShardItem;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;
import com.pixelmonmod.pixelmon.items.SpawnDenItem;
import com.pixelmonmod.pixelmon.items.SpriteItem;
import com.pixelmonmod.pixelmon.items.StatusAilmentHealerItem;
import com.pixelmonmod.pixelmon.items.SymbolItem;
import com.pixelmonmod.pixelmon.items.TechnicalMoveItem;
import com.pixelmonmod.pixelmon.items.TeleporterItem;
import com.pixelmonmod.pixelmon.items.TumblestoneItem;
import com.pixelmonmod.pixelmon.items.UIElementItem;
import com.pixelmonmod.pixelmon.items.ValuableItem;
import com.pixelmonmod.pixelmon.items.WailmerPailItem;
import com.pixelmonmod.pixelmon.items.ZygardeCubeItem;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.DawnstoneEffect;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.DuskstoneEffect;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.FirestoneEffect;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.LeafstoneEffect;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.MoonstoneEffect;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.SpeedModifier;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.SunstoneEffect;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.ThunderstoneEffect;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.WaterstoneEffect;
import com.pixelmonmod.pixelmon.items.heldItems.AirBalloonItem;
import com.pixelmonmod.pixelmon.items.heldItems.AmuletCoinItem;
import com.pixelmonmod.pixelmon.items.heldItems.AssaultVestItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryCustapItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryEnigmaItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryGinemaItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryJuiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryLeppaItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryMicleItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryRecoilItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryRestoreHPItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatIncreaseItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatResponseItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatusItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryTypeReducingItem;
import com.pixelmonmod.pixelmon.items.heldItems.BlackSludgeItem;
import com.pixelmonmod.pixelmon.items.heldItems.BlankTechnicalMachineItem;
import com.pixelmonmod.pixelmon.items.heldItems.BlunderPolicyItem;
import com.pixelmonmod.pixelmon.items.heldItems.BoosterEnergyItem;
import com.pixelmonmod.pixelmon.items.heldItems.BrightPowderItem;
import com.pixelmonmod.pixelmon.items.heldItems.ChoiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.CovertCloakItem;
import com.pixelmonmod.pixelmon.items.heldItems.CritEnhancingItem;
import com.pixelmonmod.pixelmon.items.heldItems.DeepSeaToothScaleItem;
import com.pixelmonmod.pixelmon.items.heldItems.DestinyKnotItem;
import com.pixelmonmod.pixelmon.items.heldItems.DittoEnhancingItem;
import com.pixelmonmod.pixelmon.items.heldItems.EVAdjusting;
import com.pixelmonmod.pixelmon.items.heldItems.EjectButtonItem;
import com.pixelmonmod.pixelmon.items.heldItems.EjectPackItem;
import com.pixelmonmod.pixelmon.items.heldItems.EvioliteItem;
import com.pixelmonmod.pixelmon.items.heldItems.ExpertBeltItem;
import com.pixelmonmod.pixelmon.items.heldItems.FairyFeatherItem;
import com.pixelmonmod.pixelmon.items.heldItems.FlameOrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.FloatStoneItem;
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
import com.pixelmonmod.pixelmon.items.heldItems.MetalCoatItem;
import com.pixelmonmod.pixelmon.items.heldItems.MetronomeItem;
import com.pixelmonmod.pixelmon.items.heldItems.MirrorHerbItem;
import com.pixelmonmod.pixelmon.items.heldItems.MuscleBandItem;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;
import com.pixelmonmod.pixelmon.items.heldItems.OrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.OriginFormItem;
import com.pixelmonmod.pixelmon.items.heldItems.PlateItem;
import com.pixelmonmod.pixelmon.items.heldItems.PowerHerbItem;
import com.pixelmonmod.pixelmon.items.heldItems.ProtectivePadsItem;
import com.pixelmonmod.pixelmon.items.heldItems.PunchingGloveItem;
import com.pixelmonmod.pixelmon.items.heldItems.QuickClawItem;
import com.pixelmonmod.pixelmon.items.heldItems.RaiseStatItem;
import com.pixelmonmod.pixelmon.items.heldItems.RazorClawItem;
import com.pixelmonmod.pixelmon.items.heldItems.RazorFangItem;
import com.pixelmonmod.pixelmon.items.heldItems.RedCardItem;
import com.pixelmonmod.pixelmon.items.heldItems.RingTargetItem;
import com.pixelmonmod.pixelmon.items.heldItems.RockyHelmetItem;
import com.pixelmonmod.pixelmon.items.heldItems.RoomServiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.RustedShieldItem;
import com.pixelmonmod.pixelmon.items.heldItems.RustedSwordItem;
import com.pixelmonmod.pixelmon.items.heldItems.SafetyGogglesItem;
import com.pixelmonmod.pixelmon.items.heldItems.ScopeLensItem;
import com.pixelmonmod.pixelmon.items.heldItems.ShellBellItem;
import com.pixelmonmod.pixelmon.items.heldItems.SoulDewItem;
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
import com.pixelmonmod.pixelmon.items.medicine.MedicinePotion;
import com.pixelmonmod.pixelmon.items.medicine.MedicineRevive;
import com.pixelmonmod.pixelmon.items.medicine.MedicineStatus;
import com.pixelmonmod.pixelmon.items.tools.GenericAxe;
import com.pixelmonmod.pixelmon.items.tools.GenericHammer;
import com.pixelmonmod.pixelmon.items.tools.GenericHoe;
import com.pixelmonmod.pixelmon.items.tools.GenericPickaxe;
import com.pixelmonmod.pixelmon.items.tools.GenericShovel;
import com.pixelmonmod.pixelmon.items.tools.GenericSword;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.items.GuiOnlyBakedItemModel;
import com.pixelmonmod.pixelmon.client.models.items.PokeBallItemModel;
import com.pixelmonmod.pixelmon.client.models.items.PokeBallLidItemModel;
import com.pixelmonmod.pixelmon.client.models.items.SpriteItemModel;
import com.pixelmonmod.pixelmon.client.render.item.ItemRendererShrineOrb;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.UnaryOperator;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ModelEvent;

/**
 * Holds only static state and static helpers. Java runs static field initialisers and static
 * blocks in textual order, so every field the static block reads, such as mailTypes, HMNames,
 * MINTS and GYM_SIGNS, has to stay declared above the block, or it would still be null when the
 * block runs. Because ITEMS and the block belong to the same class, the first outside read of
 * ITEMS triggers class initialisation, and that read returns only after the whole block has queued
 * its entries.
 */
public class ItemRegistration
{

    /**
     * Deferred register for every item in the "pixelmon" namespace. Each register call only stores
     * a name and a supplier; no item object exists until the registry event runs the suppliers. So
     * anything a supplier reads, such as other registries or lists, is read at that later point,
     * not here.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "pixelmon");
    /**
     * Each entry produces two items, "pokemail_<name>_closed" and "pokemail_<name>". Renaming or
     * removing an entry changes both registry ids.
     */
    public static String[] mailTypes =
            new String[] { "air", "bloom", "brick", "bridged", "bridgem", "bridges", "bridgev", "bubble", "dream",
                    "fab", "favored", "flame", "glitter", "grass", "greet", "heart", "inquiry", "like", "mech",
                    "mosaic", "orange", "reply", "retro", "rsvp", "snow", "space", "steel", "thanks", "wave", "wood" };
    /**
     * The list order fixes the ids. Index 0 becomes "hm1", index 1 becomes "hm2", and so on.
     * Inserting a name shifts every later id and number.
     */
    private static final List<String> HMNames = Lists.newArrayList(new String[] { "Cut", "Fly", "Surf", "Strength",
            "Defog", "Rock Smash", "Waterfall", "Rock Climb", "Whirlpool", "Dive" });
    /**
     * Collects one registry handle per nature, filled in the mint loop below.
     */
    private static final List<RegistryObject<Item>> MINTS = Lists.newArrayList();
    /**
     * Keyed by the lowercase dye colour name, for example "red" for the "red_gym_sign" handle.
     */
    private static final HashMap<String, RegistryObject<GymSignItem>> GYM_SIGNS = new HashMap<>();
    /**
     * Stays null until the item map is first built from the registered items.
     */
    @Deprecated
    public static Map<String, Item> allItemMap = null;
    /**
     * Stays null until the item map is first built from the registered items.
     */
    @Deprecated
    public static ArrayList<Item> allItemList = null;

    /**
     * All registrations run once, when the class is first initialised. Registry names must be
     * unique within this register, so adding an entry means checking that its name is not already
     * used further down.
     */
    static
    {
        // The cooked group and the raw group below list the same seven ApricornType constants in
        // the same order. Nothing in the code ties the id text to the enum value, so
        // "cooked_red_apricorn" carries RED only because the two were written side by side. A new
        // apricorn colour therefore needs one line in each group, with matching words.
        ITEMS.register("cooked_red_apricorn", () -> new CookedApricornItem(ApricornType.RED));
        ITEMS.register("cooked_yellow_apricorn", () -> new CookedApricornItem(ApricornType.YELLOW));
        ITEMS.register("cooked_blue_apricorn", () -> new CookedApricornItem(ApricornType.BLUE));
        ITEMS.register("cooked_green_apricorn", () -> new CookedApricornItem(ApricornType.GREEN));
        ITEMS.register("cooked_pink_apricorn", () -> new CookedApricornItem(ApricornType.PINK));
        ITEMS.register("cooked_white_apricorn", () -> new CookedApricornItem(ApricornType.WHITE));
        ITEMS.register("cooked_black_apricorn", () -> new CookedApricornItem(ApricornType.BLACK));
        // Raw apricorns use ApricornItem and cooked ones use CookedApricornItem, so the two forms
        // of one colour are different classes under different ids, not one item with a changing
        // state.
        ITEMS.register("red_apricorn", () -> new ApricornItem(ApricornType.RED));
        ITEMS.register("yellow_apricorn", () -> new ApricornItem(ApricornType.YELLOW));
        ITEMS.register("blue_apricorn", () -> new ApricornItem(ApricornType.BLUE));
        ITEMS.register("green_apricorn", () -> new ApricornItem(ApricornType.GREEN));
        ITEMS.register("pink_apricorn", () -> new ApricornItem(ApricornType.PINK));
        ITEMS.register("white_apricorn", () -> new ApricornItem(ApricornType.WHITE));
        ITEMS.register("black_apricorn", () -> new ApricornItem(ApricornType.BLACK));
        // "poke_ball" is registered here with its own item class. The loop over the default ball
        // ids below skips this name so it is not registered twice.
        ITEMS.register("poke_ball", PokeBallItem::new);
        // Only this lid uses PokeBallLidItem. The default-ball loop at the end skips the whole
        // "poke_ball" entry, including its "_lid" item, so "poke_ball_lid" exists only because of
        // this line. Removing it would leave the standard ball with no lid item at all.
        ITEMS.register("poke_ball_lid", PokeBallLidItem::new);
        // Each BallBaseItem::new reference builds its own item when its supplier runs. The bases
        // therefore share one class but are separate registry entries, told apart only by name.
        ITEMS.register("wooden_base", BallBaseItem::new);
        // These four bases share one class and differ only by registry name. A further
        // "silver_base" is registered near the end.
        ITEMS.register("iron_base", BallBaseItem::new);
        // The aluminium and platinum bases share their metal word with the ingots and tool sets
        // further down, but no code here links a base to those items. The word is only part of the
        // id.
        ITEMS.register("aluminium_base", BallBaseItem::new);
        ITEMS.register("platinum_base", BallBaseItem::new);
        // Every quest item from here to "z_ring" is built by the no-argument QuestItem
        // constructor. In this file the registry id is the only thing that separates them, so code
        // that needs one particular quest item has to find it by that id.
        ITEMS.register("ultra_ruin_key", QuestItem::new);
        ITEMS.register("ultra_forest_key", QuestItem::new);
        ITEMS.register("ultra_deep_sea_key", QuestItem::new);
        ITEMS.register("eye_of_lugia", QuestItem::new);
        ITEMS.register("silver_wing", QuestItem::new);
        ITEMS.register("rainbow_wing", QuestItem::new);
        ITEMS.register("amaze_mulch", QuestItem::new);
        ITEMS.register("apricorn_box", QuestItem::new);
        ITEMS.register("aurora_ticket", QuestItem::new);
        ITEMS.register("basement_key_brass", QuestItem::new);
        ITEMS.register("basement_key_silver", QuestItem::new);
        ITEMS.register("berry_bag", QuestItem::new);
        ITEMS.register("berry_pot", QuestItem::new);
        ITEMS.register("bike_voucher", QuestItem::new);
        ITEMS.register("black_mane_hair", QuestItem::new);
        ITEMS.register("boost_mulch", QuestItem::new);
        ITEMS.register("camping_gear", QuestItem::new);
        ITEMS.register("card_key_orange", QuestItem::new);
        ITEMS.register("card_key_red", QuestItem::new);
        ITEMS.register("carrot_seed", QuestItem::new);
        ITEMS.register("common_stone", QuestItem::new);
        ITEMS.register("damp_mulch", QuestItem::new);
        ITEMS.register("dark_stone", QuestItem::new);
        ITEMS.register("devon_scuba_gear", QuestItem::new);
        ITEMS.register("discount_coupon", QuestItem::new);
        ITEMS.register("dragon_skull", QuestItem::new);
        ITEMS.register("elevator_key_flare", QuestItem::new);
        ITEMS.register("endorsement", QuestItem::new);
        ITEMS.register("enigma_stone", QuestItem::new);
        ITEMS.register("eon_flute", QuestItem::new);
        ITEMS.register("eon_ticket", QuestItem::new);
        ITEMS.register("gooey_mulch", QuestItem::new);
        ITEMS.register("growth_mulch", QuestItem::new);
        ITEMS.register("ice_root_carrot", QuestItem::new);
        ITEMS.register("intriguing_stone", QuestItem::new);
        ITEMS.register("legendary_clues", QuestItem::new);
        ITEMS.register("light_stone", QuestItem::new);
        ITEMS.register("lunar_wing", QuestItem::new);
        ITEMS.register("magma_stone", QuestItem::new);
        ITEMS.register("moon_flute", QuestItem::new);
        ITEMS.register("poffin_case", QuestItem::new);
        ITEMS.register("poke_flute", QuestItem::new);
        ITEMS.register("pokeradar", QuestItem::new);
        // "poketch_b" and "poketch_r" are two ids for the same QuestItem class. The one-letter
        // suffix is the only difference the code sees between them.
        ITEMS.register("poketch_b", QuestItem::new);
        ITEMS.register("poketch_r", QuestItem::new);
        ITEMS.register("radiant_petal", QuestItem::new);
        ITEMS.register("red_scale", QuestItem::new);
        ITEMS.register("rich_mulch", QuestItem::new);
        ITEMS.register("shade_root_carrot", QuestItem::new);
        ITEMS.register("spray_duck", QuestItem::new);
        ITEMS.register("squirt_bottle", QuestItem::new);
        ITEMS.register("stable_mulch", QuestItem::new);
        ITEMS.register("sun_flute", QuestItem::new);
        ITEMS.register("surprise_mulch", QuestItem::new);
        ITEMS.register("tm_case", QuestItem::new);
        ITEMS.register("white_mane_hair", QuestItem::new);
        ITEMS.register("wooden_crown", QuestItem::new);
        // A second alphabetical run starts here and goes on to "z_ring", after the first run ended
        // at "wooden_crown". Because the two runs are separate, a check that a new id is not
        // already used has to cover both of them.
        ITEMS.register("armor_pass", QuestItem::new);
        ITEMS.register("blue_petal", QuestItem::new);
        ITEMS.register("coin_case", QuestItem::new);
        ITEMS.register("crown_pass", QuestItem::new);
        ITEMS.register("devon_scope", QuestItem::new);
        ITEMS.register("fashion_case", QuestItem::new);
        ITEMS.register("forage_bag", QuestItem::new);
        ITEMS.register("gold_teeth", QuestItem::new);
        ITEMS.register("green_petal", QuestItem::new);
        ITEMS.register("hi_tech_earbuds", QuestItem::new);
        ITEMS.register("holo_caster", QuestItem::new);
        ITEMS.register("jade_orb", QuestItem::new);
        ITEMS.register("liberty_pass", QuestItem::new);
        ITEMS.register("max_honey", QuestItem::new);
        ITEMS.register("member_card", QuestItem::new);
        ITEMS.register("mystic_ticket", QuestItem::new);
        ITEMS.register("oaks_letter", QuestItem::new);
        ITEMS.register("oaks_parcel", QuestItem::new);
        ITEMS.register("old_sea_map", QuestItem::new);
        ITEMS.register("orange_petal", QuestItem::new);
        ITEMS.register("pink_petal", QuestItem::new);
        ITEMS.register("pokeblock_case", QuestItem::new);
        ITEMS.register("professors_mask", QuestItem::new);
        ITEMS.register("prop_case", QuestItem::new);
        ITEMS.register("purple_petal", QuestItem::new);
        ITEMS.register("rainbow_flower", QuestItem::new);
        ITEMS.register("rainbow_pass", QuestItem::new);
        ITEMS.register("red_petal", QuestItem::new);
        ITEMS.register("ride_pager", QuestItem::new);
        ITEMS.register("seal_case", QuestItem::new);
        ITEMS.register("secret_key", QuestItem::new);
        ITEMS.register("silph_scope", QuestItem::new);
        ITEMS.register("sonias_book", QuestItem::new);
        ITEMS.register("sparkling_stone", QuestItem::new);
        ITEMS.register("ss_ticket", QuestItem::new);
        ITEMS.register("style_card", QuestItem::new);
        ITEMS.register("tri_pass", QuestItem::new);
        ITEMS.register("yellow_petal", QuestItem::new);
        ITEMS.register("z_power_ring", QuestItem::new);
        ITEMS.register("z_ring", QuestItem::new);
        // ValuableItem entries, like the quest items above, take no constructor arguments. Within
        // this file nothing but the id separates one valuable from another.
        ITEMS.register("nugget", ValuableItem::new);
        ITEMS.register("big_nugget", ValuableItem::new);
        ITEMS.register("balm_mushroom", ValuableItem::new);
        ITEMS.register("big_mushroom", ValuableItem::new);
        ITEMS.register("big_pearl", ValuableItem::new);
        ITEMS.register("comet_shard", ValuableItem::new);
        ITEMS.register("pearl", ValuableItem::new);
        ITEMS.register("pearl_string", ValuableItem::new);
        ITEMS.register("pretty_wing", ValuableItem::new);
        ITEMS.register("pretty_feather", ValuableItem::new);
        ITEMS.register("rare_bone", ValuableItem::new);
        ITEMS.register("relic_copper", ValuableItem::new);
        ITEMS.register("relic_gold", ValuableItem::new);
        ITEMS.register("relic_silver", ValuableItem::new);
        ITEMS.register("shoal_salt", ValuableItem::new);
        ITEMS.register("shoal_shell", ValuableItem::new);
        ITEMS.register("slowpoke_tail", ValuableItem::new);
        ITEMS.register("star_piece", ValuableItem::new);
        ITEMS.register("stardust", ValuableItem::new);
        ITEMS.register("strange_souvenir", ValuableItem::new);
        ITEMS.register("tiny_mushroom", ValuableItem::new);
        ITEMS.register("heart_scale", ValuableItem::new);
        // These six "_wing" ids are ValuableItem. The six "_feather" ids further down are
        // IncreaseEVItem, each bound to a stat. The two sets share stat words such as "health" and
        // "swift", but they have different ids and different classes.
        ITEMS.register("health_wing", ValuableItem::new);
        ITEMS.register("muscle_wing", ValuableItem::new);
        ITEMS.register("resist_wing", ValuableItem::new);
        ITEMS.register("genius_wing", ValuableItem::new);
        ITEMS.register("clever_wing", ValuableItem::new);
        ITEMS.register("swift_wing", ValuableItem::new);
        // These colour shards are ValuableItem. The omega, alpha and delta shards later in the
        // block are ShardItem under different ids, so both kinds can be registered without a name
        // clash.
        ITEMS.register("red_shard", ValuableItem::new);
        ITEMS.register("blue_shard", ValuableItem::new);
        ITEMS.register("green_shard", ValuableItem::new);
        ITEMS.register("yellow_shard", ValuableItem::new);
        ITEMS.register("white_shard", ValuableItem::new);
        ITEMS.register("black_shard", ValuableItem::new);
        // "gold_leaf", "silver_leaf" and "honey" close the valuable group. "honey" is a different
        // id from the quest item "max_honey", so the two do not collide.
        ITEMS.register("gold_leaf", ValuableItem::new);
        ITEMS.register("silver_leaf", ValuableItem::new);
        ITEMS.register("honey", ValuableItem::new);

        // Badge case ids join the colour and "badgecase" with no separator, unlike most ids in
        // this file.
        ITEMS.register("blackbadgecase", () -> new BadgeCaseItem(EnumBadgeCase.Black));
        // Each EnumBadgeCase constant used here appears once, seven cases in all. Adding a
        // constant to the enum does not create an item unless a matching line is also added here.
        ITEMS.register("whitebadgecase", () -> new BadgeCaseItem(EnumBadgeCase.White));
        ITEMS.register("pinkbadgecase", () -> new BadgeCaseItem(EnumBadgeCase.Pink));
        ITEMS.register("greenbadgecase", () -> new BadgeCaseItem(EnumBadgeCase.Green));
        ITEMS.register("bluebadgecase", () -> new BadgeCaseItem(EnumBadgeCase.Blue));
        ITEMS.register("yellowbadgecase", () -> new BadgeCaseItem(EnumBadgeCase.Yellow));
        ITEMS.register("redbadgecase", () -> new BadgeCaseItem(EnumBadgeCase.Red));

        // One poke bag and one gym sign per dye colour, so adding a dye colour adds two items.
        for (DyeColor value : DyeColor.values())
        {
            ITEMS.register(value.name().toLowerCase(Locale.ROOT) + "_poke_bag", () -> new PokeBagItem(value));
            // The floor sign block is looked up inside the supplier, so the block registry is
            // consulted only when the item is built. If no block exists for that colour, the
            // fallback vanilla block is used instead of failing.
            GYM_SIGNS.put(value.name().toLowerCase(Locale.ROOT), ITEMS.register( value.name().toLowerCase(Locale.ROOT) + "_gym_sign",
                    () -> new GymSignItem(value,BlockRegistration.FLOOR_GYM_SIGNS.get(value.name().toLowerCase(Locale.ROOT)).orElse(Blocks.f_50152_))));
        }

            // Each symbol is a separate item with no arguments. The name alone tells them apart.
            ITEMS.register("silver_ability_symbol", () -> new SymbolItem());
            // Fourteen symbols follow, seven silver and then seven gold, over the same seven
            // words. Each new SymbolItem() call produces a separate item for its own id.
            ITEMS.register("silver_brave_symbol", () -> new SymbolItem());
            ITEMS.register("silver_spirits_symbol", () -> new SymbolItem());
            ITEMS.register("silver_luck_symbol", () -> new SymbolItem());
            ITEMS.register("silver_tactics_symbol", () -> new SymbolItem());
            ITEMS.register("silver_guts_symbol", () -> new SymbolItem());
            ITEMS.register("silver_knowledge_symbol", () -> new SymbolItem());
            // The gold half repeats the silver words in the same order. A new symbol word
            // therefore needs both a silver line and a gold line to keep the pairs matched.
            ITEMS.register("gold_ability_symbol", () -> new SymbolItem());
            ITEMS.register("gold_brave_symbol", () -> new SymbolItem());
            ITEMS.register("gold_spirits_symbol", () -> new SymbolItem());
            ITEMS.register("gold_luck_symbol", () -> new SymbolItem());
            ITEMS.register("gold_tactics_symbol", () -> new SymbolItem());
            ITEMS.register("gold_guts_symbol", () -> new SymbolItem());
            ITEMS.register("gold_knowledge_symbol", () -> new SymbolItem());

            // All badges share one class, so the registry name is the only thing that
            // distinguishes them.
            ITEMS.register("iceberg_badge", BadgeItem::new);
            // The badge ids follow no fixed order. A new badge id must be checked against all
            // three badge groups, this one and the two after it, because a name used twice in one
            // register is rejected.
            ITEMS.register("psychic_badge", BadgeItem::new);
            ITEMS.register("fairy_badge", BadgeItem::new);
            ITEMS.register("voltage_badge", BadgeItem::new);
            ITEMS.register("plant_badge", BadgeItem::new);
            ITEMS.register("rumble_badge", BadgeItem::new);
            ITEMS.register("cliff_badge", BadgeItem::new);
            ITEMS.register("bug_badge", BadgeItem::new);
            ITEMS.register("wave_badge", BadgeItem::new);
            ITEMS.register("trio_badge", BadgeItem::new);
            ITEMS.register("toxic_badge", BadgeItem::new);
            ITEMS.register("quake_badge", BadgeItem::new);
            ITEMS.register("legend_badge", BadgeItem::new);
            ITEMS.register("jet_badge", BadgeItem::new);
            ITEMS.register("insect_badge", BadgeItem::new);
            ITEMS.register("freeze_badge", BadgeItem::new);
            ITEMS.register("bolt_badge", BadgeItem::new);
            ITEMS.register("zephyr_badge", BadgeItem::new);
            ITEMS.register("volcano_badge", BadgeItem::new);
            ITEMS.register("thunder_badge", BadgeItem::new);
            ITEMS.register("storm_badge", BadgeItem::new);
            ITEMS.register("stone_badge", BadgeItem::new);
            ITEMS.register("soul_badge", BadgeItem::new);
            ITEMS.register("rising_badge", BadgeItem::new);
            ITEMS.register("relic_badge", BadgeItem::new);
            ITEMS.register("rainbow_badge", BadgeItem::new);
            ITEMS.register("rain_badge", BadgeItem::new);
            ITEMS.register("plain_badge", BadgeItem::new);
            ITEMS.register("mineral_badge", BadgeItem::new);
            ITEMS.register("mine_badge", BadgeItem::new);
            ITEMS.register("mind_badge", BadgeItem::new);
            ITEMS.register("marsh_badge", BadgeItem::new);
            ITEMS.register("knuckle_badge", BadgeItem::new);
            ITEMS.register("icicle_badge", BadgeItem::new);
            ITEMS.register("hive_badge", BadgeItem::new);
            ITEMS.register("heat_badge", BadgeItem::new);
            ITEMS.register("glacier_badge", BadgeItem::new);
            ITEMS.register("forest_badge", BadgeItem::new);
            ITEMS.register("fog_badge", BadgeItem::new);
            ITEMS.register("fen_badge", BadgeItem::new);
            ITEMS.register("feather_badge", BadgeItem::new);
            ITEMS.register("earth_badge", BadgeItem::new);
            ITEMS.register("dynamo_badge", BadgeItem::new);
            ITEMS.register("cobble_badge", BadgeItem::new);
            ITEMS.register("coal_badge", BadgeItem::new);
            ITEMS.register("cascade_badge", BadgeItem::new);
            ITEMS.register("boulder_badge", BadgeItem::new);
            ITEMS.register("beacon_badge", BadgeItem::new);
            ITEMS.register("basic_badge", BadgeItem::new);
            ITEMS.register("balance_badge", BadgeItem::new);
            ITEMS.register("dragon_badge", BadgeItem::new);
            // "fairy_badge_galar" carries a suffix because "fairy_badge" is already used at the
            // top of this group, and two registrations under one name in the same register are not
            // allowed.
            ITEMS.register("fairy_badge_galar", BadgeItem::new);
            ITEMS.register("fight_badge", BadgeItem::new);
            ITEMS.register("fire_badge", BadgeItem::new);
            ITEMS.register("ghost_badge", BadgeItem::new);
            ITEMS.register("grass_badge", BadgeItem::new);
            ITEMS.register("ice_badge", BadgeItem::new);
            ITEMS.register("rock_badge", BadgeItem::new);
            ITEMS.register("water_badge", BadgeItem::new);

            // This second badge group uses the same class and follows the same rules as the first.
            // Only a blank line separates it from the first group, and its ids still must not
            // repeat any id above.
            ITEMS.register("aisu_badge", BadgeItem::new);
            ITEMS.register("bagu_badge", BadgeItem::new);
            ITEMS.register("coraleye_badge", BadgeItem::new);
            ITEMS.register("dendo_badge", BadgeItem::new);
            ITEMS.register("doku_badge", BadgeItem::new);
            ITEMS.register("doragon_badge", BadgeItem::new);
            ITEMS.register("gosuto_badge", BadgeItem::new);
            ITEMS.register("iwa_badge", BadgeItem::new);
            ITEMS.register("jadestar_badge", BadgeItem::new);
            ITEMS.register("jimen_badge", BadgeItem::new);
            ITEMS.register("kasai_badge", BadgeItem::new);
            ITEMS.register("kurai_badge", BadgeItem::new);
            ITEMS.register("kusa_badge", BadgeItem::new);
            ITEMS.register("mizu_badge", BadgeItem::new);
            ITEMS.register("nomaru_badge", BadgeItem::new);
            ITEMS.register("searuby_badge", BadgeItem::new);
            ITEMS.register("seishin_badge", BadgeItem::new);
            ITEMS.register("sento_badge", BadgeItem::new);
            ITEMS.register("spikeshell_badge", BadgeItem::new);
            ITEMS.register("suchiru_badge", BadgeItem::new);
            ITEMS.register("tobu_badge", BadgeItem::new);
            ITEMS.register("yosei_badge", BadgeItem::new);

            // The last three badges close the badge section. Like every badge before them, they
            // take no constructor arguments.
            ITEMS.register("dark_badge", BadgeItem::new);
            ITEMS.register("galactic_badge", BadgeItem::new);
            ITEMS.register("plasma_badge", BadgeItem::new);

        // "item_finder", "chisel" and "wailmer_pail" each have a class of their own with a
        // no-argument constructor, unlike the enum-driven items that follow.
        ITEMS.register("item_finder", ItemFinderItem::new);
        ITEMS.register("chisel", ChiselItem::new);
        ITEMS.register("wailmer_pail", WailmerPailItem::new);
        // The rod type passed in decides the behaviour, and the registry name only has to match it
        // by convention.
        ITEMS.register("old_rod", () -> new FishingRodItem(EnumRodType.OldRod));
        ITEMS.register("good_rod", () -> new FishingRodItem(EnumRodType.GoodRod));
        ITEMS.register("super_rod", () -> new FishingRodItem(EnumRodType.SuperRod));
        // "oas_rod" is the fourth rod. Its constant EnumRodType.OasRod follows the same
        // id-to-constant naming as the other three rods.
        ITEMS.register("oas_rod", () -> new FishingRodItem(EnumRodType.OasRod));
        ITEMS.register("fishing_log", FishingLogItem::new);
        ITEMS.register("curry_dex", CurryDexItem::new);
        // The id "trainer_editor" does not match the class name NPCEditorItem, so a search for one
        // name will not turn up the other.
        ITEMS.register("trainer_editor", NPCEditorItem::new);
        ITEMS.register("pokemon_editor", PokemonEditorItem::new);
        // "den_spawner" is built by SpawnDenItem. As with the trainer editor, the id and the class
        // name use different words.
        ITEMS.register("den_spawner", SpawnDenItem::new);
        // This item gets EPIC rarity and no other settings.
        ITEMS.register("gaebolg", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.EPIC)));
        ITEMS.register("quest_editor", QuestEditorItem::new);
        // The two lenses share RasLensItem and differ only by their EnumCheatItemType, Gold or
        // Silver. The id ends with the matching metal word.
        ITEMS.register("lens_gold", () -> new RasLensItem(EnumCheatItemType.Gold));
        ITEMS.register("lens_silver", () -> new RasLensItem(EnumCheatItemType.Silver));
        // The bottle caps follow the same pattern with EnumBottleCap, except that their id begins
        // with the metal word, while the lens ids end with it.
        ITEMS.register("gold_bottle_cap", () -> new BottlecapItem(EnumBottleCap.GOLD));
        ITEMS.register("silver_bottle_cap", () -> new BottlecapItem(EnumBottleCap.SILVER));
        // The candies are given 100, 800, 3000, 10000 and 30000 as the second argument. Rare candy
        // and the sodas further down pass -1, -2 and -4 instead. The meaning of those non-positive
        // values is defined by ExpCandyItem.
        ITEMS.register("rare_candy", () -> new ExpCandyItem(ExperienceGainType.RARE_CANDY, -1).setTempt());
        // From xs to xl each step raises the second argument: 100, then 800 (eight times as much),
        // then 3000, 10000 and 30000. The xl value is 300 times the xs value and 37.5 times the s
        // value. Only rare_candy, the line above, chains setTempt, so none of these candies get
        // that setting.
        ITEMS.register("xs_exp_candy", () -> new ExpCandyItem(ExperienceGainType.EXTRA_SMALL_EXP_CANDY, 100));
        ITEMS.register("s_exp_candy", () -> new ExpCandyItem(ExperienceGainType.SMALL_EXP_CANDY, 800));
        ITEMS.register("m_exp_candy", () -> new ExpCandyItem(ExperienceGainType.MEDIUM_EXP_CANDY, 3000));
        ITEMS.register("l_exp_candy", () -> new ExpCandyItem(ExperienceGainType.LARGE_EXP_CANDY, 10000));
        // This is the largest candy. A larger one added after it would need a value above 30000 to
        // keep the rising order of these arguments.
        ITEMS.register("xl_exp_candy", () -> new ExpCandyItem(ExperienceGainType.EXTRA_LARGE_EXP_CANDY, 30000));

        // A single instance is built once and shared by full_restore, full_heal and every
        // "allStatuses" healer below. It lists ten status types, and the lum berry below lists the
        // same ten.
        MedicineStatus allStatuses = new MedicineStatus(StatusType.Burn, StatusType.Confusion, StatusType.Freeze, StatusType.Frostbite, StatusType.Paralysis, StatusType.Poison, StatusType.PoisonBadly, StatusType.Sleep, StatusType.Drowsy, StatusType.Infatuated);
        // The fixed heal amounts rise in steps: potion 20, super 60, hyper 120. Max potion heals a
        // fraction of 1.0, meaning full health.
        ITEMS.register("potion", () -> new PotionItem(new MedicinePotion(new HealFixed(20))));
        // The super potion's 60 is three times the potion's 20, and the hyper potion's 120 doubles
        // that again. All three are HealFixed amounts, so unlike max_potion they do not depend on
        // the target's maximum health.
        ITEMS.register("super_potion", () -> new PotionItem(new MedicinePotion(new HealFixed(60))));
        ITEMS.register("hyper_potion", () -> new PotionItem(new MedicinePotion(new HealFixed(120))));
        // max_potion switches from HealFixed to HealFraction, so its result grows with the
        // target's maximum: with 300 maximum HP a fraction of 1.0 gives 300, where hyper_potion
        // would give 120.
        ITEMS.register("max_potion", () -> new PotionItem(new MedicinePotion(new HealFraction(1.0F))));
        // The drinks fit between the potion steps: fresh water 30, soda pop 50, lemonade 70 and
        // moomoo milk 100. All four are HealFixed, so none of them scale with maximum health.
        ITEMS.register("fresh_water", () -> new PotionItem(new MedicinePotion(new HealFixed(30))));
        ITEMS.register("soda_pop", () -> new PotionItem(new MedicinePotion(new HealFixed(50))));
        ITEMS.register("lemonade", () -> new PotionItem(new MedicinePotion(new HealFixed(70))));
        ITEMS.register("moomoo_milk", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));
        // For each of the three pairs here (ether, elixir and PP Up), the boolean picks the max
        // variant. The plain item is always registered first with false, and the max item follows
        // with true.
        ITEMS.register("ether", () -> new EtherItem(false));
        ITEMS.register("max_ether", () -> new EtherItem(true));
        ITEMS.register("elixir", () -> new ElixirItem(false));
        ITEMS.register("max_elixir", () -> new ElixirItem(true));
        ITEMS.register("pp_up", () -> new PPUpItem(false));
        ITEMS.register("pp_max", () -> new PPUpItem(true));
        // Full restore combines a full-fraction heal with the shared status cure list.
        ITEMS.register("full_restore", () -> new PotionItem(new MedicinePotion(new HealFraction(1.0F)), allStatuses));
        // Revive restores a fraction of 0.5 and max revive a fraction of 1.0. A revive with 200
        // max HP therefore comes back at 100.
        ITEMS.register("revive", () -> new ReviveItem(new MedicineRevive(new HealFraction(0.5F))));
        // max_revive uses the same ReviveItem and MedicineRevive wrappers as revive and differs
        // only in the fraction, 1.0 against 0.5.
        ITEMS.register("max_revive", () -> new ReviveItem(new MedicineRevive(new HealFraction(1.0F))));
        // The cured statuses come in pairs: poison with badly poisoned, sleep with drowsy, freeze
        // with frostbite.
        ITEMS.register("antidote", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Poison, StatusType.PoisonBadly)));
        // paralyze_heal and burn_heal each cure a single status. The other three single-purpose
        // healers here each list two.
        ITEMS.register("paralyze_heal", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Paralysis)));
        ITEMS.register("awakening", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Sleep, StatusType.Drowsy)));
        ITEMS.register("burn_heal", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Burn)));
        ITEMS.register("ice_heal", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Freeze, StatusType.Frostbite)));
        // From full_heal to heal_powder, nine items hold the very same allStatuses reference, and
        // full_restore holds it too, ten holders in all, so their cure lists cannot differ. To
        // give one of them a different list, pass it a new MedicineStatus rather than changing the
        // shared one. The lambdas can capture allStatuses only because the local is never
        // reassigned.
        ITEMS.register("full_heal", () -> new StatusAilmentHealerItem(allStatuses));
        ITEMS.register("rage_candy_bar", () -> new StatusAilmentHealerItem(allStatuses));
        ITEMS.register("lava_cookie", () -> new StatusAilmentHealerItem(allStatuses));
        ITEMS.register("old_gateau", () -> new StatusAilmentHealerItem(allStatuses));
        ITEMS.register("casteliacone", () -> new StatusAilmentHealerItem(allStatuses));
        ITEMS.register("lumiose_galette", () -> new StatusAilmentHealerItem(allStatuses));
        ITEMS.register("shalour_sable", () -> new StatusAilmentHealerItem(allStatuses));
        ITEMS.register("big_malasada", () -> new StatusAilmentHealerItem(allStatuses));
        ITEMS.register("heal_powder", () -> new StatusAilmentHealerItem(allStatuses));
        // Energy powder and root heal 50 and 200, with friendship decrease ranges of 5 to 10 and
        // 10 to 15.
        ITEMS.register("energy_powder", () -> new PotionItem(new MedicinePotion(new HealFixed(50))).setFriendshipDecrease(5, 10));
        // energy_root heals four times energy_powder's 50, and its friendship range starts where
        // the powder's ends. setFriendshipDecrease returns the item, which is why it can be
        // chained inside the supplier and its result still registered.
        ITEMS.register("energy_root", () -> new PotionItem(new MedicinePotion(new HealFixed(200))).setFriendshipDecrease(10, 15));
        // The revival herb wraps a MedicinePotion rather than a MedicineRevive and heals to full.
        // Its friendship decrease is 15 to 20.
        ITEMS.register("revival_herb", () -> new ReviveItem(new MedicinePotion(new HealFraction(1.0F))).setFriendshipDecrease(15, 20));
        // The false flag marks these as the stat items. The feathers below pass true for the same
        // six stats.
        ITEMS.register("hp_up", () -> new IncreaseEVItem(BattleStatsType.HP, false));
        // The EV items run in the stat order HP, ATTACK, DEFENSE, SPECIAL_ATTACK, SPECIAL_DEFENSE,
        // SPEED. The feathers, the mochi, the EV-lowering berries and the power items all repeat
        // this order, which makes a missing or swapped stat easy to spot.
        ITEMS.register("protein", () -> new IncreaseEVItem(BattleStatsType.ATTACK, false));
        ITEMS.register("iron", () -> new IncreaseEVItem(BattleStatsType.DEFENSE, false));
        ITEMS.register("calcium", () -> new IncreaseEVItem(BattleStatsType.SPECIAL_ATTACK, false));
        ITEMS.register("zinc", () -> new IncreaseEVItem(BattleStatsType.SPECIAL_DEFENSE, false));
        ITEMS.register("carbos", () -> new IncreaseEVItem(BattleStatsType.SPEED, false));
        // health_feather starts the set that passes true. Its id shares the word "health" with the
        // ValuableItem "health_wing" above, but the two are separate items of different classes.
        ITEMS.register("health_feather", () -> new IncreaseEVItem(BattleStatsType.HP, true));
        ITEMS.register("muscle_feather", () -> new IncreaseEVItem(BattleStatsType.ATTACK, true));
        ITEMS.register("resist_feather", () -> new IncreaseEVItem(BattleStatsType.DEFENSE, true));
        ITEMS.register("genius_feather", () -> new IncreaseEVItem(BattleStatsType.SPECIAL_ATTACK, true));
        ITEMS.register("clever_feather", () -> new IncreaseEVItem(BattleStatsType.SPECIAL_DEFENSE, true));
        ITEMS.register("swift_feather", () -> new IncreaseEVItem(BattleStatsType.SPEED, true));
        // The mochi take only a stat, with no flag, and cover the same six stats in the same order
        // as the EV items above.
        ITEMS.register("health_mochi", () -> new MochiItem(BattleStatsType.HP));
        ITEMS.register("muscle_mochi", () -> new MochiItem(BattleStatsType.ATTACK));
        ITEMS.register("resist_mochi", () -> new MochiItem(BattleStatsType.DEFENSE));
        ITEMS.register("genius_mochi", () -> new MochiItem(BattleStatsType.SPECIAL_ATTACK));
        ITEMS.register("clever_mochi", () -> new MochiItem(BattleStatsType.SPECIAL_DEFENSE));
        ITEMS.register("swift_mochi", () -> new MochiItem(BattleStatsType.SPEED));
        // Fresh start mochi is the only mochi built with a null stat, so MochiItem must accept
        // null.
        ITEMS.register("fresh_start_mochi", () -> new MochiItem(null));
        // Ten evolution stones follow, each tied to its EnumEvolutionStone constant. The shard,
        // tool and armour groups further down reuse the stone words under their own ids.
        ITEMS.register("fire_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Firestone));
        ITEMS.register("water_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Waterstone));
        ITEMS.register("moon_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Moonstone));
        ITEMS.register("thunder_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Thunderstone));
        ITEMS.register("leaf_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Leafstone));
        ITEMS.register("sun_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Sunstone));
        ITEMS.register("dawn_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Dawnstone));
        ITEMS.register("dusk_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Duskstone));
        // ice_stone and shiny_stone have shards below, but there is no tool set, armour set or
        // boot effect for them further down; those sets cover only the other eight stones.
        ITEMS.register("ice_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Icestone));
        ITEMS.register("shiny_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Shinystone));
        // Plain ingredient items: common rarity and no behaviour beyond PixelmonItem.
        ITEMS.register("fire_stone_shard", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("water_stone_shard", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("moon_stone_shard", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("thunder_stone_shard", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("leaf_stone_shard", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("sun_stone_shard", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("dawn_stone_shard", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("dusk_stone_shard", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("ice_stone_shard", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("shiny_stone_shard", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        // tart_apple and sweet_apple reuse the plain-ingredient pattern, so in this file nothing
        // but the id marks them.
        ITEMS.register("tart_apple", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("sweet_apple", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        // chipped_pot and cracked_pot are likewise plain COMMON items, told apart only by id.
        ITEMS.register("chipped_pot", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("cracked_pot", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        // Each of the seven sweets passes one EnumHeldItems constant. The id "sweet_love" carries
        // sweetHeart, so the id word and the constant word do not always match. The id
        // "sweet_heart" belongs to a separate PotionItem near the end of the block.
        ITEMS.register("sweet_berry", () -> new MilcerySweet(EnumHeldItems.sweetBerry));
        ITEMS.register("sweet_ribbon", () -> new MilcerySweet(EnumHeldItems.sweetRibbon));
        ITEMS.register("sweet_clover", () -> new MilcerySweet(EnumHeldItems.sweetClover));
        ITEMS.register("sweet_flower", () -> new MilcerySweet(EnumHeldItems.sweetFlower));
        ITEMS.register("sweet_love", () -> new MilcerySweet(EnumHeldItems.sweetHeart));
        ITEMS.register("sweet_star", () -> new MilcerySweet(EnumHeldItems.sweetStar));
        ITEMS.register("sweet_strawberry", () -> new MilcerySweet(EnumHeldItems.sweetStrawberry));
        // The two scrolls pass ScrollBlock.Type values, so each scroll item is linked to a block
        // type constant rather than to a block instance from a registry.
        ITEMS.register("scroll_of_waters", () -> new ScrollItem(ScrollBlock.Type.WATERS));
        ITEMS.register("scroll_of_darkness", () -> new ScrollItem(ScrollBlock.Type.DARKNESS));
        // The two galarica items use Rarity.RARE, a step above the COMMON ingredients registered
        // just before them.
        ITEMS.register("galarica_twig", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.RARE)));
        ITEMS.register("galarica_wreath", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.RARE)));
        // Unlike the neighbouring items, the gimmighoul coin also sets a count of 64 on its
        // properties.
        ITEMS.register("gimmighoul_coin", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.RARE).m_41487_(64)));
        // Each key id is "curry_" followed by the EnumCurryKey constant in lower case; for example
        // FRIED_FOOD gives "curry_fried_food". There are 25 keys, and the dish ids below put
        // "dish_" in front of the same text.
        ITEMS.register("curry_toast", () -> new CurryKeyItem(EnumCurryKey.TOAST));
        ITEMS.register("curry_pasta", () -> new CurryKeyItem(EnumCurryKey.PASTA));
        ITEMS.register("curry_fried_food", () -> new CurryKeyItem(EnumCurryKey.FRIED_FOOD));
        ITEMS.register("curry_instant_noodle", () -> new CurryKeyItem(EnumCurryKey.INSTANT_NOODLE));
        ITEMS.register("curry_burger", () -> new CurryKeyItem(EnumCurryKey.BURGER));
        ITEMS.register("curry_sausage", () -> new CurryKeyItem(EnumCurryKey.SAUSAGE));
        ITEMS.register("curry_beans", () -> new CurryKeyItem(EnumCurryKey.BEANS));
        ITEMS.register("curry_mushroom", () -> new CurryKeyItem(EnumCurryKey.MUSHROOM));
        ITEMS.register("curry_potato", () -> new CurryKeyItem(EnumCurryKey.POTATO));
        ITEMS.register("curry_salad", () -> new CurryKeyItem(EnumCurryKey.SALAD));
        ITEMS.register("curry_seasoned", () -> new CurryKeyItem(EnumCurryKey.SEASONED));
        ITEMS.register("curry_juicy", () -> new CurryKeyItem(EnumCurryKey.JUICY));
        ITEMS.register("curry_rich", () -> new CurryKeyItem(EnumCurryKey.RICH));
        ITEMS.register("curry_bone", () -> new CurryKeyItem(EnumCurryKey.BONE));
        ITEMS.register("curry_herb", () -> new CurryKeyItem(EnumCurryKey.HERB));
        ITEMS.register("curry_cream", () -> new CurryKeyItem(EnumCurryKey.CREAM));
        ITEMS.register("curry_decorative", () -> new CurryKeyItem(EnumCurryKey.DECORATIVE));
        ITEMS.register("curry_coconut", () -> new CurryKeyItem(EnumCurryKey.COCONUT));
        ITEMS.register("curry_smoke_poke", () -> new CurryKeyItem(EnumCurryKey.SMOKE_POKE));
        ITEMS.register("curry_leek", () -> new CurryKeyItem(EnumCurryKey.LEEK));
        ITEMS.register("curry_apple", () -> new CurryKeyItem(EnumCurryKey.APPLE));
        ITEMS.register("curry_boiled_egg", () -> new CurryKeyItem(EnumCurryKey.BOILED_EGG));
        ITEMS.register("curry_tropical", () -> new CurryKeyItem(EnumCurryKey.TROPICAL));
        ITEMS.register("curry_cheese", () -> new CurryKeyItem(EnumCurryKey.CHEESE));
        ITEMS.register("curry_gigantamix", () -> new CurryKeyItem(EnumCurryKey.GIGANTAMIX));
        // The dish list has one more entry than the curry key list above: the PLAIN dish has no
        // matching key item.
        ITEMS.register("dish_curry_plain", () -> new CurryDishItem(EnumCurryKey.PLAIN));
        // After PLAIN, the dish list repeats the 25 key constants in the same order, so the n-th
        // key, counting from one, pairs with dish number n + 1 in this list.
        ITEMS.register("dish_curry_toast", () -> new CurryDishItem(EnumCurryKey.TOAST));
        ITEMS.register("dish_curry_pasta", () -> new CurryDishItem(EnumCurryKey.PASTA));
        ITEMS.register("dish_curry_fried_food", () -> new CurryDishItem(EnumCurryKey.FRIED_FOOD));
        ITEMS.register("dish_curry_instant_noodle", () -> new CurryDishItem(EnumCurryKey.INSTANT_NOODLE));
        ITEMS.register("dish_curry_burger", () -> new CurryDishItem(EnumCurryKey.BURGER));
        ITEMS.register("dish_curry_sausage", () -> new CurryDishItem(EnumCurryKey.SAUSAGE));
        ITEMS.register("dish_curry_beans", () -> new CurryDishItem(EnumCurryKey.BEANS));
        ITEMS.register("dish_curry_mushroom", () -> new CurryDishItem(EnumCurryKey.MUSHROOM));
        ITEMS.register("dish_curry_potato", () -> new CurryDishItem(EnumCurryKey.POTATO));
        ITEMS.register("dish_curry_salad", () -> new CurryDishItem(EnumCurryKey.SALAD));
        ITEMS.register("dish_curry_seasoned", () -> new CurryDishItem(EnumCurryKey.SEASONED));
        ITEMS.register("dish_curry_juicy", () -> new CurryDishItem(EnumCurryKey.JUICY));
        ITEMS.register("dish_curry_rich", () -> new CurryDishItem(EnumCurryKey.RICH));
        ITEMS.register("dish_curry_bone", () -> new CurryDishItem(EnumCurryKey.BONE));
        ITEMS.register("dish_curry_herb", () -> new CurryDishItem(EnumCurryKey.HERB));
        ITEMS.register("dish_curry_cream", () -> new CurryDishItem(EnumCurryKey.CREAM));
        ITEMS.register("dish_curry_decorative", () -> new CurryDishItem(EnumCurryKey.DECORATIVE));
        ITEMS.register("dish_curry_coconut", () -> new CurryDishItem(EnumCurryKey.COCONUT));
        ITEMS.register("dish_curry_smoke_poke", () -> new CurryDishItem(EnumCurryKey.SMOKE_POKE));
        ITEMS.register("dish_curry_leek", () -> new CurryDishItem(EnumCurryKey.LEEK));
        ITEMS.register("dish_curry_apple", () -> new CurryDishItem(EnumCurryKey.APPLE));
        ITEMS.register("dish_curry_boiled_egg", () -> new CurryDishItem(EnumCurryKey.BOILED_EGG));
        ITEMS.register("dish_curry_tropical", () -> new CurryDishItem(EnumCurryKey.TROPICAL));
        ITEMS.register("dish_curry_cheese", () -> new CurryDishItem(EnumCurryKey.CHEESE));
        ITEMS.register("dish_curry_gigantamix", () -> new CurryDishItem(EnumCurryKey.GIGANTAMIX));
        // Fifteen fossils follow, in EnumFossils order from HELIX to FISH. The covered fossil ids
        // below are numbered by this exact sequence.
        ITEMS.register("helix_fossil", () -> new FossilItem(EnumFossils.HELIX));
        ITEMS.register("dome_fossil", () -> new FossilItem(EnumFossils.DOME));
        ITEMS.register("old_amber", () -> new FossilItem(EnumFossils.OLD_AMBER));
        ITEMS.register("root_fossil", () -> new FossilItem(EnumFossils.ROOT));
        ITEMS.register("claw_fossil", () -> new FossilItem(EnumFossils.CLAW));
        ITEMS.register("skull_fossil", () -> new FossilItem(EnumFossils.SKULL));
        ITEMS.register("armor_fossil", () -> new FossilItem(EnumFossils.ARMOR));
        ITEMS.register("cover_fossil", () -> new FossilItem(EnumFossils.COVER));
        ITEMS.register("plume_fossil", () -> new FossilItem(EnumFossils.PLUME));
        ITEMS.register("jaw_fossil", () -> new FossilItem(EnumFossils.JAW));
        ITEMS.register("sail_fossil", () -> new FossilItem(EnumFossils.SAIL));
        ITEMS.register("bird_fossil", () -> new FossilItem(EnumFossils.BIRD));
        ITEMS.register("dino_fossil", () -> new FossilItem(EnumFossils.DINO));
        ITEMS.register("drake_fossil", () -> new FossilItem(EnumFossils.DRAKE));
        ITEMS.register("fish_fossil", () -> new FossilItem(EnumFossils.FISH));
        // The numeric suffix follows the order of the fossil list above, for example
        // covered_fossil_0 is HELIX and covered_fossil_14 is FISH. Changing that order changes
        // which fossil an existing id refers to.
        ITEMS.register("covered_fossil_0", () -> new CoveredFossilItem(EnumFossils.HELIX));
        ITEMS.register("covered_fossil_1", () -> new CoveredFossilItem(EnumFossils.DOME));
        ITEMS.register("covered_fossil_2", () -> new CoveredFossilItem(EnumFossils.OLD_AMBER));
        ITEMS.register("covered_fossil_3", () -> new CoveredFossilItem(EnumFossils.ROOT));
        ITEMS.register("covered_fossil_4", () -> new CoveredFossilItem(EnumFossils.CLAW));
        ITEMS.register("covered_fossil_5", () -> new CoveredFossilItem(EnumFossils.SKULL));
        ITEMS.register("covered_fossil_6", () -> new CoveredFossilItem(EnumFossils.ARMOR));
        ITEMS.register("covered_fossil_7", () -> new CoveredFossilItem(EnumFossils.COVER));
        ITEMS.register("covered_fossil_8", () -> new CoveredFossilItem(EnumFossils.PLUME));
        ITEMS.register("covered_fossil_9", () -> new CoveredFossilItem(EnumFossils.JAW));
        ITEMS.register("covered_fossil_10", () -> new CoveredFossilItem(EnumFossils.SAIL));
        ITEMS.register("covered_fossil_11", () -> new CoveredFossilItem(EnumFossils.BIRD));
        ITEMS.register("covered_fossil_12", () -> new CoveredFossilItem(EnumFossils.DINO));
        ITEMS.register("covered_fossil_13", () -> new CoveredFossilItem(EnumFossils.DRAKE));
        ITEMS.register("covered_fossil_14", () -> new CoveredFossilItem(EnumFossils.FISH));
        // The four fossil machine parts, the four trade parts, the two tanks and the cloner cord
        // all use Rarity.UNCOMMON and no behaviour class, so they differ from each other only by
        // id.
        ITEMS.register("fossil_machine_tank", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        ITEMS.register("fossil_machine_display", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        ITEMS.register("fossil_machine_top", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        ITEMS.register("fossil_machine_base", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        ITEMS.register("trade_monitor", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        ITEMS.register("trade_holder_right", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        ITEMS.register("trade_holder_left", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        ITEMS.register("trade_panel", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        ITEMS.register("green_tank", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        ITEMS.register("orange_tank", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        ITEMS.register("cloner_cord", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        // addToList runs inside the supplier. PixelmonItems.zCrystals is therefore empty until the
        // registry event has built these items, and code reading it earlier sees nothing.
        ITEMS.register("buginium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Buginium_Z), PixelmonItems.zCrystals));
        // addToList returns its first argument, so every crystal supplier still hands its
        // ZCrystalItem to the register. If PixelmonItems.zCrystals were null when a supplier ran,
        // the crystal would still be registered but left out of the list without any error.
        ITEMS.register("darkinium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Darkinium_Z), PixelmonItems.zCrystals));
        ITEMS.register("dragonium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Dragonium_Z), PixelmonItems.zCrystals));
        ITEMS.register("electrium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Electrium_Z), PixelmonItems.zCrystals));
        ITEMS.register("fairium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Fairium_Z), PixelmonItems.zCrystals));
        ITEMS.register("fightinium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Fightinium_Z), PixelmonItems.zCrystals));
        ITEMS.register("firium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Firium_Z), PixelmonItems.zCrystals));
        ITEMS.register("flyinium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Flyinium_Z), PixelmonItems.zCrystals));
        ITEMS.register("ghostium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Ghostium_Z), PixelmonItems.zCrystals));
        ITEMS.register("grassium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Grassium_Z), PixelmonItems.zCrystals));
        ITEMS.register("groundium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Groundium_Z), PixelmonItems.zCrystals));
        ITEMS.register("icium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Icium_Z), PixelmonItems.zCrystals));
        ITEMS.register("normalium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Normalium_Z), PixelmonItems.zCrystals));
        ITEMS.register("poisonium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Poisonium_Z), PixelmonItems.zCrystals));
        ITEMS.register("psychium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Psychium_Z), PixelmonItems.zCrystals));
        ITEMS.register("rockium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Rockium_Z), PixelmonItems.zCrystals));
        ITEMS.register("steelium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Steelium_Z), PixelmonItems.zCrystals));
        ITEMS.register("waterium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Waterium_Z), PixelmonItems.zCrystals));
        // The 17 crystals from aloraichium_z onward follow the 18 crystals named after types. All
        // 35 go into the same zCrystals list in the order their suppliers run, so adding them
        // costs 0 + 1 + ... + 34 = 595 contains checks in total.
        ITEMS.register("aloraichium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Aloraichium_Z), PixelmonItems.zCrystals));
        ITEMS.register("decidium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Decidium_Z), PixelmonItems.zCrystals));
        ITEMS.register("eevium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Eevium_Z), PixelmonItems.zCrystals));
        ITEMS.register("incinium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Incinium_Z), PixelmonItems.zCrystals));
        ITEMS.register("kommonium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Kommonium_Z), PixelmonItems.zCrystals));
        ITEMS.register("lunalium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Lunalium_Z), PixelmonItems.zCrystals));
        ITEMS.register("lycanium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Lycanium_Z), PixelmonItems.zCrystals));
        ITEMS.register("marshadium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Marshadium_Z), PixelmonItems.zCrystals));
        ITEMS.register("mewnium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Mewnium_Z), PixelmonItems.zCrystals));
        ITEMS.register("mimikium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Mimikium_Z), PixelmonItems.zCrystals));
        ITEMS.register("pikanium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Pikanium_Z), PixelmonItems.zCrystals));
        ITEMS.register("pikashunium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Pikashunium_Z), PixelmonItems.zCrystals));
        ITEMS.register("primarium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Primarium_Z), PixelmonItems.zCrystals));
        ITEMS.register("snorlium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Snorlium_Z), PixelmonItems.zCrystals));
        ITEMS.register("solganium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Solganium_Z), PixelmonItems.zCrystals));
        ITEMS.register("tapunium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Tapunium_Z), PixelmonItems.zCrystals));
        ITEMS.register("ultranecrozium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Ultranecrozium_Z), PixelmonItems.zCrystals));
        // Every mega stone passes "mega" except the charizardite and mewtwonite pairs, which pass
        // "megax" and "megay". Each stone is also added to PixelmonItems.megaStones when built.
        ITEMS.register("abomasite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("absolite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("aerodactylite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("aggronite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("alakazite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("altarianite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("ampharosite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("audinite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("banettite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("beedrillite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("blastoisinite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("blazikenite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("cameruptite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        // The charizardite and mewtwonite pairs are the only places where a form string other than
        // "mega" appears. Both stones of each pair still go into the same megaStones list as the
        // rest.
        ITEMS.register("charizardite_x", () -> addToList(new MegaStoneItem("megax"), PixelmonItems.megaStones));
        ITEMS.register("charizardite_y", () -> addToList(new MegaStoneItem("megay"), PixelmonItems.megaStones));
        ITEMS.register("diancite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("galladite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("garchompite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("gardevoirite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("gengarite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("glalitite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("gyaradosite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("heracronite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("houndoominite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("kangaskhanite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("latiasite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("latiosite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("lopunnite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("lucarionite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("manectite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("mawilite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("medichamite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("metagrossite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("mewtwonite_x", () -> addToList(new MegaStoneItem("megax"), PixelmonItems.megaStones));
        ITEMS.register("mewtwonite_y", () -> addToList(new MegaStoneItem("megay"), PixelmonItems.megaStones));
        ITEMS.register("pidgeotite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("pinsirite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("sablenite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("salamencite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("sceptilite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("scizorite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("sharpedonite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("slowbronite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("steelixite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("swampertite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("tyranitarite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        ITEMS.register("venusaurite", () -> addToList(new MegaStoneItem("mega"), PixelmonItems.megaStones));
        // The legend plate takes no element. Each other plate is bound to one element, and
        // blank_plate uses NORMAL.
        ITEMS.register("legend_plate", () -> new LegendPlateItem());
        // The eighteen PlateItem entries cover each element once, starting with GRASS here and
        // ending with NORMAL through blank_plate. A plate id does not contain its element word, so
        // the pairing is kept by hand.
        ITEMS.register("meadow_plate", () -> new PlateItem(Element.GRASS));
        ITEMS.register("flame_plate", () -> new PlateItem(Element.FIRE));
        ITEMS.register("splash_plate", () -> new PlateItem(Element.WATER));
        ITEMS.register("sky_plate", () -> new PlateItem(Element.FLYING));
        ITEMS.register("insect_plate", () -> new PlateItem(Element.BUG));
        ITEMS.register("toxic_plate", () -> new PlateItem(Element.POISON));
        ITEMS.register("zap_plate", () -> new PlateItem(Element.ELECTRIC));
        ITEMS.register("mind_plate", () -> new PlateItem(Element.PSYCHIC));
        ITEMS.register("stone_plate", () -> new PlateItem(Element.ROCK));
        ITEMS.register("earth_plate", () -> new PlateItem(Element.GROUND));
        ITEMS.register("dread_plate", () -> new PlateItem(Element.DARK));
        ITEMS.register("spooky_plate", () -> new PlateItem(Element.GHOST));
        ITEMS.register("iron_plate", () -> new PlateItem(Element.STEEL));
        ITEMS.register("fist_plate", () -> new PlateItem(Element.FIGHTING));
        ITEMS.register("icicle_plate", () -> new PlateItem(Element.ICE));
        ITEMS.register("draco_plate", () -> new PlateItem(Element.DRAGON));
        ITEMS.register("pixie_plate", () -> new PlateItem(Element.FAIRY));
        ITEMS.register("blank_plate", () -> new PlateItem(Element.NORMAL));

        // There are memories for 17 elements but no NORMAL memory, while the plates cover NORMAL
        // through blank_plate.
        ITEMS.register("grass_memory",() -> new MemoryItem(Element.GRASS));
        ITEMS.register("fire_memory",() -> new MemoryItem(Element.FIRE));
        ITEMS.register("water_memory",() -> new MemoryItem(Element.WATER));
        ITEMS.register("flying_memory",() -> new MemoryItem(Element.FLYING));
        ITEMS.register("bug_memory",() -> new MemoryItem(Element.BUG));
        ITEMS.register("poison_memory",() -> new MemoryItem(Element.POISON));
        ITEMS.register("electric_memory",() -> new MemoryItem(Element.ELECTRIC));
        ITEMS.register("psychic_memory",() -> new MemoryItem(Element.PSYCHIC));
        ITEMS.register("rock_memory",() -> new MemoryItem(Element.ROCK));
        ITEMS.register("ground_memory",() -> new MemoryItem(Element.GROUND));
        ITEMS.register("dark_memory",() -> new MemoryItem(Element.DARK));
        ITEMS.register("ghost_memory",() -> new MemoryItem(Element.GHOST));
        ITEMS.register("steel_memory",() -> new MemoryItem(Element.STEEL));
        ITEMS.register("fighting_memory",() -> new MemoryItem(Element.FIGHTING));
        ITEMS.register("ice_memory",() -> new MemoryItem(Element.ICE));
        ITEMS.register("dragon_memory",() -> new MemoryItem(Element.DRAGON));
        ITEMS.register("fairy_memory",() -> new MemoryItem(Element.FAIRY));

        // The fully qualified name is needed because the item class imported here is also called
        // BattleItem.
        ITEMS.register("x_attack", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.X_ATTACK));
        ITEMS.register("x_defense", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.X_DEFENSE));
        ITEMS.register("x_special_attack", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.X_SPECIAL_ATTACK));
        ITEMS.register("x_special_defense", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.X_SPECIAL_DEFENSE));
        ITEMS.register("x_speed", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.X_SPEED));
        ITEMS.register("x_accuracy", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.X_ACCURACY));
        ITEMS.register("dire_hit", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.DIRE_HIT));
        ITEMS.register("guard_spec", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.GUARD_SPEC));
        ITEMS.register("max_mushroom", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.MAX_MUSHROOM));
        ITEMS.register("fluffy_tail", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.FLUFFY_TAIL));
        ITEMS.register("red_flute", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.RED_FLUTE));
        ITEMS.register("green_flute", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.GREEN_FLUTE));
        ITEMS.register("yellow_flute", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.YELLOW_FLUTE));
        ITEMS.register("blue_flute", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.BLUE_FLUTE));
        // The flutes are told apart only by the int argument, 0 for black and 1 for white.
        ITEMS.register("black_flute", () -> new FluteItem(0));
        ITEMS.register("white_flute", () -> new FluteItem(1));

        // Each nectar carries a string key and a count of 1 on its properties.
        ITEMS.register("pink_nectar", () -> new NectarItem("pau", new Item.Properties().m_41497_(Rarity.COMMON).m_41487_(1)));
        ITEMS.register("purple_nectar", () -> new NectarItem("sensu", new Item.Properties().m_41497_(Rarity.COMMON).m_41487_(1)));
        ITEMS.register("red_nectar", () -> new NectarItem("baile", new Item.Properties().m_41497_(Rarity.COMMON).m_41487_(1)));
        ITEMS.register("yellow_nectar", () -> new NectarItem("pompom", new Item.Properties().m_41497_(Rarity.COMMON).m_41487_(1)));

        // metal_alloy uses the same m_41487_(1) setting as the nectars, but on a plain
        // PixelmonItem.
        ITEMS.register("metal_alloy", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON).m_41487_(1)));
        // fairy_feather has its own FairyFeatherItem class and is not one of the IncreaseEVItem
        // feathers registered earlier.
        ITEMS.register("fairy_feather", FairyFeatherItem::new);


        // The three ingots and aluminium_plate are plain COMMON items. Their metal words match the
        // ALUMINIUM, SILVER and PLATINUM tiers used by the tools further down, but no code here
        // links the two.
        ITEMS.register("aluminium_ingot", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("silver_ingot", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("platinum_ingot", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("aluminium_plate", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        // ruby uses RubyItem, while ruby_azelf, ruby_mesprit and ruby_uxie, which follow, are
        // plain PixelmonItem entries with setHasEffect chained on.
        ITEMS.register("ruby", RubyItem::new);
        // These three share one settings pattern: a count of 1, EPIC rarity and the effect flag
        // turned on.
        ITEMS.register("ruby_azelf", () -> new PixelmonItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)).setHasEffect(true));
        ITEMS.register("ruby_mesprit", () -> new PixelmonItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)).setHasEffect(true));
        ITEMS.register("ruby_uxie", () -> new PixelmonItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)).setHasEffect(true));
        // crystal, sapphire and silicon are plain COMMON items. The tiers CRYSTAL, SAPPHIRE and
        // SILICON_ARMOR used further down are separate constants in PixelmonItemTiers.
        ITEMS.register("crystal", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("sapphire", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("silicon", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));

        // The six EV-lowering berries use identical food settings. Each applies a mob effect for
        // 80 ticks at amplifier 0 with a 0.2 chance, and they differ only in the stat and berry
        // type.
        ITEMS.register("pomeg_berry", () -> new DecreaseEVBerryItem(
                food(f -> f
                        .m_38765_()
                        .m_38760_(5)
                        .m_38758_(0.5F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19615_, 80, 0), 0.2F)
                ).m_41497_(Rarity.COMMON),
                BattleStatsType.HP, BerryType.POMEG));
        // The six EV-lowering berries run in the stat order HP, ATTACK, DEFENSE, SPECIAL_ATTACK,
        // SPECIAL_DEFENSE, SPEED, the same order as the EV items, so each berry sits opposite its
        // raising counterpart.
        ITEMS.register("kelpsy_berry", () -> new DecreaseEVBerryItem(
                food(f -> f
                        .m_38765_()
                        .m_38760_(5)
                        .m_38758_(0.5F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19615_, 80, 0), 0.2F)
                ).m_41497_(Rarity.COMMON),
                BattleStatsType.ATTACK, BerryType.KELPSY));
        ITEMS.register("qualot_berry", () -> new DecreaseEVBerryItem(
                food(f -> f
                        .m_38765_()
                        .m_38760_(5)
                        .m_38758_(0.5F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19615_, 80, 0), 0.2F)
                ).m_41497_(Rarity.COMMON),
                BattleStatsType.DEFENSE, BerryType.QUALOT));
        ITEMS.register("hondew_berry", () -> new DecreaseEVBerryItem(
                food(f -> f
                        .m_38765_()
                        .m_38760_(5)
                        .m_38758_(0.5F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19615_, 80, 0), 0.2F)
                ).m_41497_(Rarity.COMMON),
                BattleStatsType.SPECIAL_ATTACK, BerryType.HONDEW));
        ITEMS.register("grepa_berry", () -> new DecreaseEVBerryItem(
                food(f -> f
                        .m_38765_()
                        .m_38760_(5)
                        .m_38758_(0.5F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19615_, 80, 0), 0.2F)
                ).m_41497_(Rarity.COMMON),
                BattleStatsType.SPECIAL_DEFENSE, BerryType.GREPA));
        ITEMS.register("tamato_berry", () -> new DecreaseEVBerryItem(
                food(f -> f
                        .m_38765_()
                        .m_38760_(5)
                        .m_38758_(0.5F)
                        .effect(() -> new MobEffectInstance(MobEffects.f_19615_, 80, 0), 0.2F)
                ).m_41497_(Rarity.COMMON),
                BattleStatsType.SPEED, BerryType.TAMATO));


        // These berries use EnumHeldItems.other and food settings of 2 and 0.2 with no effect, so
        // they differ only by berry type.
        ITEMS.register("cornn_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.CORNN));
        // The plain berries from cornn to topo number nineteen and all pass EnumHeldItems.other.
        // They chain no m_38765_ and no effect, unlike the EV-lowering berries and the status
        // berries.
        ITEMS.register("magost_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.MAGOST));
        ITEMS.register("rabuta_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.RABUTA));
        ITEMS.register("nomel_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.NOMEL));
        ITEMS.register("spelon_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.SPELON));
        ITEMS.register("pamtre_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.PAMTRE));
        ITEMS.register("watmel_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.WATMEL));
        ITEMS.register("durin_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.DURIN));
        ITEMS.register("belue_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.BELUE));
        ITEMS.register("razz_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.RAZZ));
        ITEMS.register("bluk_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.BLUK));
        ITEMS.register("nanab_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.NANAB));
        ITEMS.register("wepear_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.WEPEAR));
        ITEMS.register("pinap_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.PINAP));
        ITEMS.register("strib_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.STRIB));
        ITEMS.register("nutpea_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.NUTPEA));
        // kuo, niniku and topo follow the same template as the others, so a new plain berry is a
        // copy of one block with only the id and the BerryType constant changed.
        ITEMS.register("kuo_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.KUO));
        ITEMS.register("niniku_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.NINIKU));
        ITEMS.register("topo_berry", () -> new BerryItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.other, BerryType.TOPO));

        // Unlike the other berries, these properties are built immediately during class
        // initialisation, not inside a supplier. Only potions already in the potion registry at
        // that moment contribute effects.
        Item.Properties enigmaBerryProperties = food(f -> {
            // f is changed in place and returned at the end, so the settings chained on this line
            // apply to the same builder that the loop below adds effects to and that food() later
            // finishes.
            f.m_38760_(4).m_38758_(0.3F).m_38765_();
            // The potion registry is read right now, during class initialisation. With potions
            // whose effects total E, the loop makes 20 × E calls to f.effect; for example, 40
            // potions with one effect each give 800 effect entries, each at 0.005. Potions that
            // carry no effects add nothing.
            for (Potion effect : ForgeRegistries.POTIONS.getValues())
            {
                // The two nested loops run 5 × 4 = 20 times for each potion. Every effect of every
                // potion is therefore added 20 times, each time with a 0.005 chance.
                for (int i = 1; i <= 5; i++)
                {
                    for (int j = 0; j <= 3; j++)
                    {
                        int mult = i;
                        int amp = j;
                        // The supplier given to f.effect returns the potion's own
                        // MobEffectInstance every time rather than a new one, so all twenty
                        // entries added for an effect refer to that one instance.
                        for (MobEffectInstance effectEffect : effect.m_43488_())
                            f.effect(() -> effectEffect, 0.005F);
                    }
                }
            }
            // The operator hands back the builder it was given. food() then finishes that builder
            // with m_38767_ and sets the result on new properties.
            return f;
        }).m_41497_(Rarity.COMMON);

        // The supplier reuses the one properties object built above.
        ITEMS.register("enigma_berry", () -> new BerryEnigmaItem(enigmaBerryProperties));
        // Status berries apply their mob effect with chance 1.0, so eating one always gives it,
        // for 100 ticks at amplifier 0.
        ITEMS.register("pumkin_berry", () -> new BerryStatusItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19611_, 100, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                BerryType.PUMKIN, StatusType.Freeze));
        // drash cures both poison statuses, the same pair as the antidote medicine. Its arguments
        // list Poison first, while pecha_berry further down lists PoisonBadly first.
        ITEMS.register("drash_berry", () -> new BerryStatusItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19605_, 100, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                BerryType.DRASH, StatusType.Poison, StatusType.PoisonBadly));
        // eggant is the only berry in this group that cures Infatuated on its own; among the
        // berries only lum_berry also lists it.
        ITEMS.register("eggant_berry", () -> new BerryStatusItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19621_, 100, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                BerryType.EGGANT, StatusType.Infatuated));
        // yago and rawst, further down, both cure Burn with identical food and effect settings, so
        // only the id and the BerryType separate them.
        ITEMS.register("yago_berry", () -> new BerryStatusItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19607_, 100, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                BerryType.YAGO, StatusType.Burn));
        // touga and persim, further down, both cure Confusion with the same effect settings, so
        // again only the BerryType differs.
        ITEMS.register("touga_berry", () -> new BerryStatusItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19598_, 100, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                BerryType.TOUGA, StatusType.Confusion));
        // ginema passes only its properties, with no BerryType argument. The enigma, custap and
        // micle berries are the other berries built the same way.
        ITEMS.register("ginema_berry", () -> new BerryGinemaItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON)));
        // The stat-raising berries chain no effect and pass 2 and 0.3F. apicot pairs with
        // SPECIAL_DEFENSE, liechi with ATTACK, ganlon with DEFENSE, salac with SPEED and petaya
        // with SPECIAL_ATTACK, so together they cover five stats and leave HP out.
        ITEMS.register("apicot_berry", () -> new BerryStatIncreaseItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.APICOT, BattleStatsType.SPECIAL_DEFENSE));
        ITEMS.register("liechi_berry", () -> new BerryStatIncreaseItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.LIECHI, BattleStatsType.ATTACK));
        ITEMS.register("ganlon_berry", () -> new BerryStatIncreaseItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.GANLON, BattleStatsType.DEFENSE));
        ITEMS.register("salac_berry", () -> new BerryStatIncreaseItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.SALAC, BattleStatsType.SPEED));
        ITEMS.register("petaya_berry", () -> new BerryStatIncreaseItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.PETAYA, BattleStatsType.SPECIAL_ATTACK));
        // Lansat and starf pass null where the other stat-raising berries name a stat.
        // BerryStatIncreaseItem must handle null.
        ITEMS.register("lansat_berry", () -> new BerryStatIncreaseItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.LANSAT, null));
        ITEMS.register("starf_berry", () -> new BerryStatIncreaseItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.STARF, null));
        // Custap and micle use a longer effect, 500 ticks at amplifier 1, with a 0.25 chance.
        ITEMS.register("custap_berry", () -> new BerryCustapItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19596_, 500, 1), 0.25F)
                ).m_41497_(Rarity.COMMON)));
        // micle repeats custap's 500-tick, amplifier 1, 0.25-chance effect but with a different
        // MobEffects constant, and it also takes no BerryType argument.
        ITEMS.register("micle_berry", () -> new BerryMicleItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19598_, 500, 1), 0.25F)
                ).m_41497_(Rarity.COMMON)));
        // The five HP berries apply a 300-tick effect at amplifier 1 with a 0.125 chance, which is
        // about one bite in eight. The stat argument differs for each berry.
        ITEMS.register("aguav_berry", () -> new BerryRestoreHPItem(
                food(f -> f
                        .m_38760_(6)
                        .m_38758_(0.2F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19604_, 300, 1), 0.125F)
                ).m_41497_(Rarity.COMMON),
                BerryType.AGUAV, BattleStatsType.SPECIAL_DEFENSE));
        // The first food value of 6 passed by these five is the highest among the berries here.
        // figy takes ATTACK, iapapa DEFENSE, mago SPEED, wiki SPECIAL_ATTACK and aguav
        // SPECIAL_DEFENSE, one berry for each stat other than HP.
        ITEMS.register("figy_berry", () -> new BerryRestoreHPItem(
                food(f -> f
                        .m_38760_(6)
                        .m_38758_(0.2F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19604_, 300, 1), 0.125F)
                ).m_41497_(Rarity.COMMON),
                BerryType.FIGY, BattleStatsType.ATTACK));
        ITEMS.register("iapapa_berry", () -> new BerryRestoreHPItem(
                food(f -> f
                        .m_38760_(6)
                        .m_38758_(0.2F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19604_, 300, 1), 0.125F)
                ).m_41497_(Rarity.COMMON),
                BerryType.IAPAPA, BattleStatsType.DEFENSE));
        ITEMS.register("mago_berry", () -> new BerryRestoreHPItem(
                food(f -> f
                        .m_38760_(6)
                        .m_38758_(0.2F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19604_, 300, 1), 0.125F)
                ).m_41497_(Rarity.COMMON),
                BerryType.MAGO, BattleStatsType.SPEED));
        ITEMS.register("wiki_berry", () -> new BerryRestoreHPItem(
                food(f -> f
                        .m_38760_(6)
                        .m_38758_(0.2F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19604_, 300, 1), 0.125F)
                ).m_41497_(Rarity.COMMON),
                BerryType.WIKI, BattleStatsType.SPECIAL_ATTACK));
        // Each type-reducing berry is bound to one element, and chilan covers NORMAL.
        ITEMS.register("occa_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.OCCA, Element.FIRE));
        // The type-reducing berries number eighteen, one for each of the eighteen elements the
        // plates cover, in a different order from the plates. None of them chain an effect.
        ITEMS.register("passho_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.PASSHO, Element.WATER));
        ITEMS.register("wacan_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.WACAN, Element.ELECTRIC));
        ITEMS.register("rindo_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.RINDO, Element.GRASS));
        ITEMS.register("yache_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.YACHE, Element.ICE));
        ITEMS.register("chople_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.CHOPLE, Element.FIGHTING));
        ITEMS.register("kebia_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.KEBIA, Element.POISON));
        ITEMS.register("shuca_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.SHUCA, Element.GROUND));
        ITEMS.register("coba_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.COBA, Element.FLYING));
        ITEMS.register("payapa_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.PAYAPA, Element.PSYCHIC));
        ITEMS.register("tanga_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.TANGA, Element.BUG));
        ITEMS.register("charti_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.CHARTI, Element.ROCK));
        ITEMS.register("kasib_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.KASIB, Element.GHOST));
        ITEMS.register("haban_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.HABAN, Element.DRAGON));
        ITEMS.register("colbur_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.COLBUR, Element.DARK));
        ITEMS.register("babiri_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.BABIRI, Element.STEEL));
        ITEMS.register("chilan_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.CHILAN, Element.NORMAL));
        ITEMS.register("roseli_berry", () -> new BerryTypeReducingItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.ROSELI, Element.FAIRY));
        // The leppa berry's properties set no rarity, unlike the berries around it.
        ITEMS.register("leppa_berry", () -> new BerryLeppaItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.2F)
                )));
        // jaboca and rowap share BerryRecoilItem and the same food settings, and differ by
        // AttackCategory, PHYSICAL against SPECIAL. Each passes its own EnumHeldItems constant.
        ITEMS.register("jaboca_berry", () -> new BerryRecoilItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19606_, 300, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.jabocaBerry, BerryType.JABOCA, AttackCategory.PHYSICAL));
        ITEMS.register("rowap_berry", () -> new BerryRecoilItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19606_, 300, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.rowapBerry, BerryType.ROWAP, AttackCategory.SPECIAL));
        // kee and maranga repeat the physical and special split of the recoil berries and add a
        // stat, DEFENSE or SPECIAL_DEFENSE. With five arguments, theirs are the longest argument
        // lists among the berries.
        ITEMS.register("kee_berry", () -> new BerryStatResponseItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19606_, 300, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.keeBerry, BerryType.KEE, AttackCategory.PHYSICAL, BattleStatsType.DEFENSE));
        // maranga mirrors kee with SPECIAL and SPECIAL_DEFENSE, and passes
        // EnumHeldItems.marangaBerry rather than reusing kee's constant.
        ITEMS.register("maranga_berry", () -> new BerryStatResponseItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19606_, 300, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                EnumHeldItems.marangaBerry, BerryType.MARANGA, AttackCategory.SPECIAL, BattleStatsType.SPECIAL_DEFENSE));
        // Oran and sitrus pass null as the stat, unlike the five stat-linked HP berries above.
        ITEMS.register("oran_berry", () -> new BerryRestoreHPItem(
                food(f -> f
                        .m_38760_(3)
                        .m_38758_(0.3F)
                ).m_41497_(Rarity.COMMON),
                BerryType.ORAN, null));
        // rawst starts a second group of status berries. Like pumkin to touga above, they use a
        // 100-tick effect at amplifier 0 with chance 1.0.
        ITEMS.register("rawst_berry", () -> new BerryStatusItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19607_, 100, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                BerryType.RAWST, StatusType.Burn));
        // cheri is the only berry that cures Paralysis. Its effect constant is the same one custap
        // uses at a longer length.
        ITEMS.register("cheri_berry", () -> new BerryStatusItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19596_, 100, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                BerryType.CHERI, StatusType.Paralysis));
        // chesto cures Sleep and Drowsy, the same pair the awakening medicine cures.
        ITEMS.register("chesto_berry", () -> new BerryStatusItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19606_, 100, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                BerryType.CHESTO, StatusType.Sleep, StatusType.Drowsy));
        // pecha lists PoisonBadly before Poison, the reverse of drash, but the two berries cure
        // the same two statuses.
        ITEMS.register("pecha_berry", () -> new BerryStatusItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19605_, 100, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                BerryType.PECHA, StatusType.PoisonBadly, StatusType.Poison));
        // aspear adds Frostbite to pumkin's Freeze, so the two Freeze berries do not cure the same
        // list.
        ITEMS.register("aspear_berry", () -> new BerryStatusItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19611_, 100, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                BerryType.ASPEAR, StatusType.Freeze, StatusType.Frostbite));
        ITEMS.register("persim_berry", () -> new BerryStatusItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19598_, 100, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                BerryType.PERSIM, StatusType.Confusion));
        // The lum berry lists the same ten statuses as allStatuses, in a different order.
        ITEMS.register("lum_berry", () -> new BerryStatusItem(
                food(f -> f
                        .m_38760_(2)
                        .m_38758_(0.3F)
                        .m_38765_()
                        .effect(() -> new MobEffectInstance(MobEffects.f_19617_, 100, 0), 1.0F)
                ).m_41497_(Rarity.COMMON),
                BerryType.LUM, StatusType.Burn, StatusType.Confusion, StatusType.Freeze,
                StatusType.Infatuated, StatusType.Paralysis, StatusType.Poison,
                StatusType.PoisonBadly, StatusType.Sleep, StatusType.Frostbite, StatusType.Drowsy));
        // sitrus passes 4 and 0.5F, larger values than oran's 3 and 0.3F, and like oran it chains
        // no effect.
        ITEMS.register("sitrus_berry", () -> new BerryRestoreHPItem(
                food(f -> f
                        .m_38760_(4)
                        .m_38758_(0.5F)
                ).m_41497_(Rarity.COMMON),
                BerryType.SITRUS, null));

        // The three shrine orbs map one-to-one to the shrine types named.
        ITEMS.register("uno_orb", () -> new ShrineOrbItem(ShrineType.ARTICUNO));
        ITEMS.register("dos_orb", () -> new ShrineOrbItem(ShrineType.ZAPDOS));
        ITEMS.register("tres_orb", () -> new ShrineOrbItem(ShrineType.MOLTRES));
        // "orb" is a plain RARE item, separate from the three ShrineOrbItem ids above and from the
        // red and blue OrbItem ids later in the block.
        ITEMS.register("orb", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.RARE)));
        // The shard names do not follow their colour argument: omega is RED, alpha is BLUE and
        // delta is JADE.
        ITEMS.register("omega_shard", () -> new ShardItem(EnumOrbShard.RED));
        // alpha_shard takes BLUE, the same EnumOrbShard constant that blue_orb uses later, just as
        // omega_shard and red_orb share RED.
        ITEMS.register("alpha_shard", () -> new ShardItem(EnumOrbShard.BLUE));
        ITEMS.register("delta_shard", () -> new ShardItem(EnumOrbShard.JADE));
        ITEMS.register("gift_box", GiftItem::new);
        ITEMS.register("pixelmon_sprite", SpriteItem::new);
        // The id "item_frame" is built by PaintingItem. The id sits in the "pixelmon" namespace,
        // so it does not clash with a vanilla id that has the same path.
        ITEMS.register("item_frame", PaintingItem::new);
        ITEMS.register("camera", CameraItem::new);
        ITEMS.register("film", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("ability_capsule", AbilityCapsuleItem::new);
        // ability_capsule and ability_patch use two separate dedicated classes, each with a
        // no-argument constructor.
        ITEMS.register("ability_patch", AbilityPatchItem::new);
        ITEMS.register("exp_all", ExpAllItem::new);
        ITEMS.register("gracidea", GracideaItem::new);
        // reveal_glass is a plain UNCOMMON item with no behaviour class.
        ITEMS.register("reveal_glass", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        // The three repels pass RepelItem.EnumRepel constants named like their ids, so the id and
        // the constant can be matched by eye.
        ITEMS.register("repel", () -> new RepelItem(RepelItem.EnumRepel.REPEL));
        ITEMS.register("super_repel", () -> new RepelItem(RepelItem.EnumRepel.SUPER_REPEL));
        ITEMS.register("max_repel", () -> new RepelItem(RepelItem.EnumRepel.MAX_REPEL));
        // red_chain follows the pattern of ruby_azelf: m_41487_(1), Rarity.EPIC and
        // setHasEffect(true).
        ITEMS.register("red_chain", () -> new PixelmonItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)).setHasEffect(true));
        // porygon_piece uses PorygonItem. The four porygon parts after it are plain RARE items
        // that pass m_41487_(8).
        ITEMS.register("porygon_piece", PorygonItem::new);
        ITEMS.register("porygon_head", () -> new PixelmonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE)));
        ITEMS.register("porygon_body", () -> new PixelmonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE)));
        ITEMS.register("porygon_leg", () -> new PixelmonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE)));
        ITEMS.register("porygon_tail", () -> new PixelmonItem(new Item.Properties().m_41487_(8).m_41497_(Rarity.RARE)));
        ITEMS.register("azure_flute", AzureFluteItem::new);
        ITEMS.register("sacredash", SacredAshItem::new);
        // mach_bike and acro_bike are BikeItem entries built with EnumBike.Mach and EnumBike.Acro.
        // Each bike has a frame item next to it. "handles" and "wheel" are plain items with no
        // link to either bike in this code.
        ITEMS.register("mach_bike", () -> new BikeItem(EnumBike.Mach));
        ITEMS.register("mach_bike_frame", () -> new PixelmonItem(new Item.Properties()));
        ITEMS.register("acro_bike", () -> new BikeItem(EnumBike.Acro));
        ITEMS.register("acro_bike_frame", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("handles", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("wheel", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("incense_burner", IncenseBurnerItem::new);
        ITEMS.register("zygarde_cube", ZygardeCubeItem::new);
        // mint_seeds is the only BlockItem in this block. PixelmonBlocks.mint is read when the
        // supplier runs, so the item holds whatever that field contains at registry time, not its
        // value now.
        ITEMS.register("mint_seeds", () -> new BlockItem(PixelmonBlocks.mint, new Item.Properties().m_41497_(Rarity.COMMON)));
        // One mint per nature, with the id built from the nature name in lowercase. The handles
        // are kept in MINTS.
        for (Nature value : Nature.values())
            MINTS.add(ITEMS.register("mint_" + value.m_7912_().toLowerCase(Locale.ROOT),
                    () -> new MintItem(value)));
        // dynamax_candy and max_soup use dedicated classes with no arguments.
        ITEMS.register("dynamax_candy", DynamaxCandyItem::new);
        ITEMS.register("max_soup", MaxSoupItem::new);
        // Seven KeyItem entries follow, each passing the KeyItem.EnumKeyItem constant that spells
        // its id in camel case.
        ITEMS.register("key_stone", () -> new KeyItem(KeyItem.EnumKeyItem.KeyStone));
        ITEMS.register("wishing_star", () -> new KeyItem(KeyItem.EnumKeyItem.WishingStar));
        ITEMS.register("oval_charm", () -> new KeyItem(KeyItem.EnumKeyItem.OvalCharm));
        ITEMS.register("shiny_charm", () -> new KeyItem(KeyItem.EnumKeyItem.ShinyCharm));
        ITEMS.register("exp_charm", () -> new KeyItem(KeyItem.EnumKeyItem.ExpCharm));
        ITEMS.register("catching_charm", () -> new KeyItem(KeyItem.EnumKeyItem.CatchingCharm));
        ITEMS.register("mark_charm", () -> new KeyItem(KeyItem.EnumKeyItem.MarkCharm));
        ITEMS.register("ui_element", UIElementItem::new);
        // The two boot items share PixelmonBootsItem and ArmorItem.Type.BOOTS, and differ only by
        // their PixelmonItemTiers constant.
        ITEMS.register("new_running_boots", () -> new PixelmonBootsItem(PixelmonItemTiers.NEW_RUNNING_ARMOR, ArmorItem.Type.BOOTS));
        ITEMS.register("old_running_boots", () -> new PixelmonBootsItem(PixelmonItemTiers.OLD_RNNING_ARMOR, ArmorItem.Type.BOOTS));

        // The netherite hammer uses GenericHammer, while beef_hammer is a HammerItem on the same
        // netherite tier.
        ITEMS.register("wood_hammer", () -> new HammerItem(Tiers.WOOD));
        // The wood to diamond hammers are HammerItem entries built on the vanilla Tiers constants,
        // one per tier.
        ITEMS.register("stone_hammer", () -> new HammerItem(Tiers.STONE));
        ITEMS.register("iron_hammer", () -> new HammerItem(Tiers.IRON));
        ITEMS.register("gold_hammer", () -> new HammerItem(Tiers.GOLD));
        ITEMS.register("diamond_hammer", () -> new HammerItem(Tiers.DIAMOND));
        ITEMS.register("netherite_hammer", () -> new GenericHammer(Tiers.NETHERITE));
        ITEMS.register("beef_hammer", () -> new HammerItem(Tiers.NETHERITE));

        // Each metal set below is a hammer followed by an axe, hoe, pickaxe, shovel and sword on
        // one PixelmonItemTiers constant, six items per set. The aluminium, silver and platinum
        // hammers use HammerItem.
        ITEMS.register("aluminium_hammer", () -> new HammerItem(PixelmonItemTiers.ALUMINIUM));

        ITEMS.register("aluminium_axe", () -> new GenericAxe(PixelmonItemTiers.ALUMINIUM));
        ITEMS.register("aluminium_hoe", () -> new GenericHoe(PixelmonItemTiers.ALUMINIUM));
        ITEMS.register("aluminium_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.ALUMINIUM));
        ITEMS.register("aluminium_shovel", () -> new GenericShovel(PixelmonItemTiers.ALUMINIUM));
        ITEMS.register("aluminium_sword", () -> new GenericSword(PixelmonItemTiers.ALUMINIUM));


        ITEMS.register("silver_hammer", () -> new HammerItem(PixelmonItemTiers.SILVER));

        // The silver set follows the same six-item layout on PixelmonItemTiers.SILVER.
        ITEMS.register("silver_axe", () -> new GenericAxe(PixelmonItemTiers.SILVER));
        ITEMS.register("silver_hoe", () -> new GenericHoe(PixelmonItemTiers.SILVER));
        ITEMS.register("silver_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.SILVER));
        ITEMS.register("silver_shovel", () -> new GenericShovel(PixelmonItemTiers.SILVER));
        ITEMS.register("silver_sword", () -> new GenericSword(PixelmonItemTiers.SILVER));


        ITEMS.register("platinum_hammer", () -> new HammerItem(PixelmonItemTiers.PLATINUM));

        // The platinum set repeats the layout on PLATINUM and is the last set whose hammer uses
        // HammerItem.
        ITEMS.register("platinum_axe", () -> new GenericAxe(PixelmonItemTiers.PLATINUM));
        ITEMS.register("platinum_hoe", () -> new GenericHoe(PixelmonItemTiers.PLATINUM));
        ITEMS.register("platinum_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.PLATINUM));
        ITEMS.register("platinum_shovel", () -> new GenericShovel(PixelmonItemTiers.PLATINUM));
        ITEMS.register("platinum_sword", () -> new GenericSword(PixelmonItemTiers.PLATINUM));



        // From ruby onward every hammer is a GenericHammer. The earlier metal hammers use
        // HammerItem.
        ITEMS.register("ruby_hammer", () -> new GenericHammer(PixelmonItemTiers.RUBY));

        ITEMS.register("ruby_axe", () -> new GenericAxe(PixelmonItemTiers.RUBY));
        ITEMS.register("ruby_hoe", () -> new GenericHoe(PixelmonItemTiers.RUBY));
        ITEMS.register("ruby_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.RUBY));
        ITEMS.register("ruby_shovel", () -> new GenericShovel(PixelmonItemTiers.RUBY));
        ITEMS.register("ruby_sword", () -> new GenericSword(PixelmonItemTiers.RUBY));


        ITEMS.register("sapphire_hammer", () -> new GenericHammer(PixelmonItemTiers.SAPPHIRE));

        // The sapphire set repeats the ruby layout on SAPPHIRE, with a GenericHammer.
        ITEMS.register("sapphire_axe", () -> new GenericAxe(PixelmonItemTiers.SAPPHIRE));
        ITEMS.register("sapphire_hoe", () -> new GenericHoe(PixelmonItemTiers.SAPPHIRE));
        ITEMS.register("sapphire_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.SAPPHIRE));
        ITEMS.register("sapphire_shovel", () -> new GenericShovel(PixelmonItemTiers.SAPPHIRE));
        ITEMS.register("sapphire_sword", () -> new GenericSword(PixelmonItemTiers.SAPPHIRE));


        ITEMS.register("crystal_hammer", () -> new GenericHammer(PixelmonItemTiers.CRYSTAL));

        // The crystal tools use the CRYSTAL tool tier, while the plasma armour further down uses
        // CRYSTAL_ARMOR, a separate constant.
        ITEMS.register("crystal_axe", () -> new GenericAxe(PixelmonItemTiers.CRYSTAL));
        ITEMS.register("crystal_hoe", () -> new GenericHoe(PixelmonItemTiers.CRYSTAL));
        ITEMS.register("crystal_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.CRYSTAL));
        ITEMS.register("crystal_shovel", () -> new GenericShovel(PixelmonItemTiers.CRYSTAL));
        ITEMS.register("crystal_sword", () -> new GenericSword(PixelmonItemTiers.CRYSTAL));


        // Eight stone sets follow, from fire to dusk, each with six items on its own stone tier.
        // The ice and shiny stones get no tool set.
        ITEMS.register("fire_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.FIRESTONE));

        ITEMS.register("fire_stone_axe", () -> new GenericAxe(PixelmonItemTiers.FIRESTONE));
        ITEMS.register("fire_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.FIRESTONE));
        ITEMS.register("fire_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.FIRESTONE));
        ITEMS.register("fire_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.FIRESTONE));
        ITEMS.register("fire_stone_sword", () -> new GenericSword(PixelmonItemTiers.FIRESTONE));


        ITEMS.register("water_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.WATERSTONE));

        ITEMS.register("water_stone_axe", () -> new GenericAxe(PixelmonItemTiers.WATERSTONE));
        ITEMS.register("water_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.WATERSTONE));
        ITEMS.register("water_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.WATERSTONE));
        ITEMS.register("water_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.WATERSTONE));
        ITEMS.register("water_stone_sword", () -> new GenericSword(PixelmonItemTiers.WATERSTONE));


        ITEMS.register("leaf_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.LEAFSTONE));

        ITEMS.register("leaf_stone_axe", () -> new GenericAxe(PixelmonItemTiers.LEAFSTONE));
        ITEMS.register("leaf_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.LEAFSTONE));
        ITEMS.register("leaf_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.LEAFSTONE));
        ITEMS.register("leaf_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.LEAFSTONE));
        ITEMS.register("leaf_stone_sword", () -> new GenericSword(PixelmonItemTiers.LEAFSTONE));



        // The thunder stone set is separated by one extra blank line from the sets around it, but
        // follows the same layout.
        ITEMS.register("thunder_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.THUNDERSTONE));

        ITEMS.register("thunder_stone_axe", () -> new GenericAxe(PixelmonItemTiers.THUNDERSTONE));
        ITEMS.register("thunder_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.THUNDERSTONE));
        ITEMS.register("thunder_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.THUNDERSTONE));
        ITEMS.register("thunder_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.THUNDERSTONE));
        ITEMS.register("thunder_stone_sword", () -> new GenericSword(PixelmonItemTiers.THUNDERSTONE));


        ITEMS.register("sun_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.SUNSTONE));

        ITEMS.register("sun_stone_axe", () -> new GenericAxe(PixelmonItemTiers.SUNSTONE));
        ITEMS.register("sun_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.SUNSTONE));
        ITEMS.register("sun_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.SUNSTONE));
        ITEMS.register("sun_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.SUNSTONE));
        ITEMS.register("sun_stone_sword", () -> new GenericSword(PixelmonItemTiers.SUNSTONE));


        ITEMS.register("moon_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.MOONSTONE));

        ITEMS.register("moon_stone_axe", () -> new GenericAxe(PixelmonItemTiers.MOONSTONE));
        ITEMS.register("moon_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.MOONSTONE));
        ITEMS.register("moon_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.MOONSTONE));
        ITEMS.register("moon_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.MOONSTONE));
        ITEMS.register("moon_stone_sword", () -> new GenericSword(PixelmonItemTiers.MOONSTONE));


        ITEMS.register("dawn_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.DAWNSTONE));

        ITEMS.register("dawn_stone_axe", () -> new GenericAxe(PixelmonItemTiers.DAWNSTONE));
        ITEMS.register("dawn_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.DAWNSTONE));
        ITEMS.register("dawn_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.DAWNSTONE));
        ITEMS.register("dawn_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.DAWNSTONE));
        ITEMS.register("dawn_stone_sword", () -> new GenericSword(PixelmonItemTiers.DAWNSTONE));


        ITEMS.register("dusk_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.DUSKSTONE));

        ITEMS.register("dusk_stone_axe", () -> new GenericAxe(PixelmonItemTiers.DUSKSTONE));
        ITEMS.register("dusk_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.DUSKSTONE));
        ITEMS.register("dusk_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.DUSKSTONE));
        ITEMS.register("dusk_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.DUSKSTONE));
        ITEMS.register("dusk_stone_sword", () -> new GenericSword(PixelmonItemTiers.DUSKSTONE));


        // Each armour set registers a helmet, chestplate, leggings and boots, in that order, on
        // one armour tier. The aluminium, silver, platinum, ruby and sapphire sets chain no
        // effect.
        ITEMS.register("aluminium_helmet", () -> new GenericArmor(PixelmonItemTiers.ALUMINIUM_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("aluminium_chestplate", () -> new GenericArmor(PixelmonItemTiers.ALUMINIUM_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("aluminium_leggings", () -> new GenericArmor(PixelmonItemTiers.ALUMINIUM_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("aluminium_boots", () -> new GenericArmor(PixelmonItemTiers.ALUMINIUM_ARMOR, ArmorItem.Type.BOOTS));

        // The silver armour uses SILVER_ARMOR, a different constant from the SILVER tier of the
        // silver tools.
        ITEMS.register("silver_helmet", () -> new GenericArmor(PixelmonItemTiers.SILVER_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("silver_chestplate", () -> new GenericArmor(PixelmonItemTiers.SILVER_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("silver_leggings", () -> new GenericArmor(PixelmonItemTiers.SILVER_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("silver_boots", () -> new GenericArmor(PixelmonItemTiers.SILVER_ARMOR, ArmorItem.Type.BOOTS));

        ITEMS.register("platinum_helmet", () -> new GenericArmor(PixelmonItemTiers.PLATINUM_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("platinum_chestplate", () -> new GenericArmor(PixelmonItemTiers.PLATINUM_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("platinum_leggings", () -> new GenericArmor(PixelmonItemTiers.PLATINUM_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("platinum_boots", () -> new GenericArmor(PixelmonItemTiers.PLATINUM_ARMOR, ArmorItem.Type.BOOTS));

        ITEMS.register("ruby_helmet", () -> new GenericArmor(PixelmonItemTiers.RUBY_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("ruby_chestplate", () -> new GenericArmor(PixelmonItemTiers.RUBY_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("ruby_leggings", () -> new GenericArmor(PixelmonItemTiers.RUBY_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("ruby_boots", () -> new GenericArmor(PixelmonItemTiers.RUBY_ARMOR, ArmorItem.Type.BOOTS));

        ITEMS.register("sapphire_helmet", () -> new GenericArmor(PixelmonItemTiers.SAPPHIRE_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("sapphire_chestplate", () -> new GenericArmor(PixelmonItemTiers.SAPPHIRE_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("sapphire_leggings", () -> new GenericArmor(PixelmonItemTiers.SAPPHIRE_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("sapphire_boots", () -> new GenericArmor(PixelmonItemTiers.SAPPHIRE_ARMOR, ArmorItem.Type.BOOTS));

        // The plasma and neo plasma sets both use the CRYSTAL armour tier. Galactic uses SILICON
        // and rocket uses AMETHYST.
        ITEMS.register("plasma_helmet", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("plasma_chestplate",() -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("plasma_leggings", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("plasma_boots", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.BOOTS));

        // The galactic set uses SILICON_ARMOR and sits between the plasma and neo plasma sets.
        ITEMS.register("galactic_helmet",() -> new GenericArmor(PixelmonItemTiers.SILICON_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("galactic_chestplate", () -> new GenericArmor(PixelmonItemTiers.SILICON_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("galactic_leggings", () -> new GenericArmor(PixelmonItemTiers.SILICON_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("galactic_boots", () -> new GenericArmor(PixelmonItemTiers.SILICON_ARMOR, ArmorItem.Type.BOOTS));

        ITEMS.register("neo_plasma_helmet", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("neo_plasma_chestplate", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("neo_plasma_leggings", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("neo_plasma_boots", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.BOOTS));

        ITEMS.register("rocket_helmet", () -> new GenericArmor(PixelmonItemTiers.AMETHYST_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("rocket_chestplate", () -> new GenericArmor(PixelmonItemTiers.AMETHYST_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("rocket_leggings", () -> new GenericArmor(PixelmonItemTiers.AMETHYST_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("rocket_boots", () -> new GenericArmor(PixelmonItemTiers.AMETHYST_ARMOR, ArmorItem.Type.BOOTS));

        // Each stone armour set uses that stone's own armour tier; only its boots, the last line
        // of the set, add more settings.
        ITEMS.register("fire_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.FIRESTONE_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("fire_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.FIRESTONE_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("fire_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.FIRESTONE_ARMOR, ArmorItem.Type.LEGGINGS));
        // In each stone armour set only the boots carry an effect and a speed modifier of 0.5. The
        // helmet, chestplate and leggings are plain.
        ITEMS.register("fire_stone_boots", () -> new GenericArmor(PixelmonItemTiers.FIRESTONE_ARMOR, ArmorItem.Type.BOOTS).setEffect(new FirestoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));

        // The water stone boots repeat the fire stone pattern with WaterstoneEffect. Each stone's
        // boots take the effect class named after that stone, with the same SpeedModifier value.
        ITEMS.register("water_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.WATERSTONE_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("water_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.WATERSTONE_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("water_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.WATERSTONE_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("water_stone_boots", () -> new GenericArmor(PixelmonItemTiers.WATERSTONE_ARMOR, ArmorItem.Type.BOOTS).setEffect(new WaterstoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));

        ITEMS.register("leaf_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.LEAFSTONE_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("leaf_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.LEAFSTONE_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("leaf_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.LEAFSTONE_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("leaf_stone_boots", () -> new GenericArmor(PixelmonItemTiers.LEAFSTONE_ARMOR, ArmorItem.Type.BOOTS).setEffect(new LeafstoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));

        ITEMS.register("thunder_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.THUNDERSTONE_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("thunder_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.THUNDERSTONE_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("thunder_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.THUNDERSTONE_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("thunder_stone_boots", () -> new GenericArmor(PixelmonItemTiers.THUNDERSTONE_ARMOR, ArmorItem.Type.BOOTS).setEffect(new ThunderstoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));

        ITEMS.register("sun_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.SUNSTONE_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("sun_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.SUNSTONE_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("sun_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.SUNSTONE_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("sun_stone_boots", () -> new GenericArmor(PixelmonItemTiers.SUNSTONE_ARMOR, ArmorItem.Type.BOOTS).setEffect(new SunstoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));

        ITEMS.register("moon_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.MOONSTONE_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("moon_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.MOONSTONE_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("moon_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.MOONSTONE_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("moon_stone_boots", () -> new GenericArmor(PixelmonItemTiers.MOONSTONE_ARMOR, ArmorItem.Type.BOOTS).setEffect(new MoonstoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));

        ITEMS.register("dawn_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.DAWNSTONE_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("dawn_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.DAWNSTONE_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("dawn_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.DAWNSTONE_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("dawn_stone_boots", () -> new GenericArmor(PixelmonItemTiers.DAWNSTONE_ARMOR, ArmorItem.Type.BOOTS).setEffect(new DawnstoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));

        ITEMS.register("dusk_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.DUSKSTONE_ARMOR, ArmorItem.Type.HELMET));
        ITEMS.register("dusk_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.DUSKSTONE_ARMOR, ArmorItem.Type.CHESTPLATE));
        ITEMS.register("dusk_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.DUSKSTONE_ARMOR, ArmorItem.Type.LEGGINGS));
        ITEMS.register("dusk_stone_boots", () -> new GenericArmor(PixelmonItemTiers.DUSKSTONE_ARMOR, ArmorItem.Type.BOOTS).setEffect(new DuskstoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));

        for (String name : mailTypes) {
            // The closed mail must be registered before the open one, because the open mail's
            // supplier calls closed.get(). DeferredRegister builds items in registration order, so
            // the closed item exists by the time that call runs.
            RegistryObject<MailItem> closed = ITEMS.register("pokemail_" + name + "_closed", MailItem::new);
            // Each pass declares its own closed handle, so "pokemail_air" captures the handle of
            // "pokemail_air_closed" and no other. With 30 mail types the loop registers 60 items.
            ITEMS.register("pokemail_" + name, () -> new MailItem(closed.get()));
        }

        // The two casings share LureCasingItem and differ only by id.
        ITEMS.register("lure_casing_weak", LureCasingItem::new);
        ITEMS.register("lure_casing_strong", LureCasingItem::new);
        // Two items per lure type, weak and strong. Each is added to its own list in PixelmonItems
        // when the supplier runs.
        for (LureItem.LureType type : LureItem.LureType.values()) {
            // A lure type named SHINY gives "lure_shiny_weak" and "lure_shiny_strong". Weak lures
            // go into weakLures and strong lures into strongLures, the two lists that
            // registerItemLayers later tints.
            ITEMS.register("lure_" + type.name().toLowerCase(Locale.ROOT) + "_weak",
                    () -> addToList(new LureItem(type, LureItem.LureStrength.WEAK), PixelmonItems.weakLures));
            ITEMS.register("lure_" + type.name().toLowerCase(Locale.ROOT) + "_strong",
                    () -> addToList(new LureItem(type, LureItem.LureStrength.STRONG), PixelmonItems.strongLures));
        }


        // The three choice items pass ATTACK, SPEED and SPECIAL_ATTACK. The trailing comments only
        // repeat the display names.
        ITEMS.register("choice_band", () -> new ChoiceItem(BattleStatsType.ATTACK)); // Choice Band
        ITEMS.register("choice_scarf", () -> new ChoiceItem(BattleStatsType.SPEED)); // Choice Scarf
        ITEMS.register("choice_specs", () -> new ChoiceItem(BattleStatsType.SPECIAL_ATTACK)); // Choice Specs

        // Muscle band and wise glasses share MuscleBandItem and differ only in stat and held item
        // enum.
        ITEMS.register("muscle_band", () -> new MuscleBandItem(BattleStatsType.ATTACK, EnumHeldItems.muscleband)); // Muscle
                                                                                                                    // Band
        ITEMS.register("macho_brace", () -> new EVAdjusting(BattleStatsType.NONE)); // Macho Brace
        ITEMS.register("power_weight", () -> new EVAdjusting(BattleStatsType.HP)); // Power Weight
        ITEMS.register("power_bracer", () -> new EVAdjusting(BattleStatsType.ATTACK)); // Power Bracer
        ITEMS.register("power_belt", () -> new EVAdjusting(BattleStatsType.DEFENSE)); // Power Belt
        ITEMS.register("power_lens", () -> new EVAdjusting(BattleStatsType.SPECIAL_ATTACK)); // Power Lens
        ITEMS.register("power_band", () -> new EVAdjusting(BattleStatsType.SPECIAL_DEFENSE)); // Power Band
        ITEMS.register("power_anklet", () -> new EVAdjusting(BattleStatsType.SPEED)); // Power Anklet

        // The TM ids follow "tm_genN", but the blank ids for generations 9 and 8 use "tm9_blank",
        // "tr8_blank" and "tm8_blank". Generations 7 and below use "tm_genN_blank".
        ITEMS.register("tm_gen9", () -> new TechnicalMoveItem(TMType.TM9));
        // The TM list runs from newest to oldest: TM9, TR8, TM8, then TM7 down to TM1, ten
        // entries. The blank list below uses the same ten TMType values in the same order.
        ITEMS.register("tr_gen8", () -> new TechnicalMoveItem(TMType.TR8));
        ITEMS.register("tm_gen8", () -> new TechnicalMoveItem(TMType.TM8));
        ITEMS.register("tm_gen7", () -> new TechnicalMoveItem(TMType.TM7));
        ITEMS.register("tm_gen6", () -> new TechnicalMoveItem(TMType.TM6));
        ITEMS.register("tm_gen5", () -> new TechnicalMoveItem(TMType.TM5));
        ITEMS.register("tm_gen4", () -> new TechnicalMoveItem(TMType.TM4));
        ITEMS.register("tm_gen3", () -> new TechnicalMoveItem(TMType.TM3));
        ITEMS.register("tm_gen2", () -> new TechnicalMoveItem(TMType.TM2));
        ITEMS.register("tm_gen1", () -> new TechnicalMoveItem(TMType.TM1));

        // Every TMType used above has exactly one blank item here, so the two lists stay paired by
        // TMType even though the id patterns differ.
        ITEMS.register("tm9_blank", () -> new BlankTechnicalMachineItem(TMType.TM9));
        ITEMS.register("tr8_blank", () -> new BlankTechnicalMachineItem(TMType.TR8));
        ITEMS.register("tm8_blank", () -> new BlankTechnicalMachineItem(TMType.TM8));
        ITEMS.register("tm_gen7_blank", () -> new BlankTechnicalMachineItem(TMType.TM7));
        ITEMS.register("tm_gen6_blank", () -> new BlankTechnicalMachineItem(TMType.TM6));
        ITEMS.register("tm_gen5_blank", () -> new BlankTechnicalMachineItem(TMType.TM5));
        ITEMS.register("tm_gen4_blank", () -> new BlankTechnicalMachineItem(TMType.TM4));
        ITEMS.register("tm_gen3_blank", () -> new BlankTechnicalMachineItem(TMType.TM3));
        ITEMS.register("tm_gen2_blank", () -> new BlankTechnicalMachineItem(TMType.TM2));
        ITEMS.register("tm_gen1_blank", () -> new BlankTechnicalMachineItem(TMType.TM1));

        // HMNames holds ten names, so this loop registers hm1 to hm10. Each supplier calls
        // HMNames.get(finalI) only when the registry event runs, so the list must still be in the
        // same order at that point.
        for (int i = 0; i < HMNames.size(); i++)
        {
            // A copy is needed because a lambda can only capture an effectively final variable,
            // and the loop counter changes. With index 2 the item is "hm3" named "Surf" with
            // number 3.
            int finalI = i;
            ITEMS.register("hm" + (i + 1), () -> new HMItem(HMNames.get(finalI), finalI + 1));
        }

        // One gem per element returned by Element.getElements(), with ids like "<element>_gem".
        for (Element value : Element.getElements())
            ITEMS.register(value.m_7912_().toLowerCase(Locale.ROOT) + "_gem", () -> new GemsItem(value));
        // lucky_egg and exp_share are plain HeldItem entries set apart only by their EnumHeldItems
        // constant, and both use Rarity.RARE.
        ITEMS.register("lucky_egg", () -> new HeldItem(EnumHeldItems.luckyEgg, new Item.Properties().m_41497_(Rarity.RARE)));
        ITEMS.register("exp_share", () -> new HeldItem(EnumHeldItems.expShare, new Item.Properties().m_41497_(Rarity.RARE)));
        // Berry juice is the only held item here built with food properties and marked as a drink.
        ITEMS.register("berry_juice", () -> new BerryJuiceItem(food(f -> f.m_38760_(4).m_38758_(0.2F)).m_41497_(Rarity.COMMON)).setDrink());
        // From soothe_bell on, plain HeldItem entries are mixed with dedicated held-item classes.
        // A plain HeldItem receives only its EnumHeldItems constant and its properties.
        ITEMS.register("soothe_bell", () -> new HeldItem(EnumHeldItems.sootheBell, new Item.Properties().m_41497_(Rarity.RARE)));
        ITEMS.register("smoke_ball", () -> new HeldItem(EnumHeldItems.smokeBall, new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("wide_lens", WideLensItem::new);
        ITEMS.register("leftovers", LeftoversItem::new); // leftovers
        ITEMS.register("ever_stone", () -> new HeldItem(EnumHeldItems.everStone, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // ever
                                                                                                                           // stone
        ITEMS.register("shell_bell", ShellBellItem::new); // shell bell
        // cell_battery uses RaiseStatItem with ATTACK and ELECTRIC. absorb_bulb, luminous_moss and
        // snowball use the same class later with other pairs of stat and element.
        ITEMS.register("cell_battery", () -> new RaiseStatItem(EnumHeldItems.cellbattery, BattleStatsType.ATTACK, Element.ELECTRIC)); // cell
                                                                                                                                      // battery
        ITEMS.register("metronome", MetronomeItem::new); // metronome
        // metal_coat has its own class. None of the TypeEnhancingItems entries below passes
        // Element.STEEL.
        ITEMS.register("metal_coat", MetalCoatItem::new); // metal coat
        ITEMS.register("prism_scale", () -> new HeldItem(EnumHeldItems.prismScale, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // prism
                                                                                                                            // scale
        ITEMS.register("dubious_disc", () -> new HeldItem(EnumHeldItems.dubiousDisc, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // dubious
                                                                                                                               // disc
        ITEMS.register("electirizer", () -> new HeldItem(EnumHeldItems.electirizer, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // electirizer
        ITEMS.register("magmarizer", () -> new HeldItem(EnumHeldItems.magmarizer, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // magmarizer
        ITEMS.register("protector", () -> new HeldItem(EnumHeldItems.protector, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // protector
        ITEMS.register("up_grade", () -> new HeldItem(EnumHeldItems.upGrade, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // up
                                                                                                                       // grade
        ITEMS.register("dragon_scale", () -> new HeldItem(EnumHeldItems.dragonScale, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // dragon
                                                                                                                               // scale
        ITEMS.register("reaper_cloth", () -> new HeldItem(EnumHeldItems.reaperCloth, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // reaper
                                                                                                                               // cloth
        ITEMS.register("oval_stone", () -> new HeldItem(EnumHeldItems.ovalStone, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // oval
                                                                                                                           // stone
        ITEMS.register("cleanse_tag", () -> new HeldItem(EnumHeldItems.cleanseTag, new Item.Properties().m_41497_(Rarity.COMMON))); // cleanse
                                                                                                                           // tag
        ITEMS.register("heavy_duty_boots", HeavyDutyBootsItem::new); // heavy duty boots

        // Genesect Drives
        ITEMS.register("burn_drive", () -> new HeldItem(EnumHeldItems.drive, new Item.Properties().m_41497_(Rarity.EPIC)));
        // All four drives pass the same EnumHeldItems.drive constant and Rarity.EPIC, so within
        // this code the id is the only difference between them.
        ITEMS.register("chill_drive", () -> new HeldItem(EnumHeldItems.drive, new Item.Properties().m_41497_(Rarity.EPIC)));
        ITEMS.register("douse_drive", () -> new HeldItem(EnumHeldItems.drive, new Item.Properties().m_41497_(Rarity.EPIC)));
        ITEMS.register("shock_drive", () -> new HeldItem(EnumHeldItems.drive, new Item.Properties().m_41497_(Rarity.EPIC)));

        ITEMS.register("sachet", () -> new HeldItem(EnumHeldItems.sachet, new Item.Properties().m_41497_(Rarity.UNCOMMON)));
        // sachet and whipped_dream are plain UNCOMMON HeldItem entries, each with its own
        // constant.
        ITEMS.register("whipped_dream", () -> new HeldItem(EnumHeldItems.whippedDream, new Item.Properties().m_41497_(Rarity.UNCOMMON)));

        // dna_splicers, prison_bottle, meteorite, n_lunarizer, n_solarizer and reins_of_unity all
        // pass EnumHeldItems.other with Rarity.EPIC. The plain berries pass the same constant.
        ITEMS.register("dna_splicers", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().m_41497_(Rarity.EPIC)));
        ITEMS.register("prison_bottle", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().m_41497_(Rarity.EPIC)));

        ITEMS.register("meteorite", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().m_41497_(Rarity.EPIC)));

        // Necrozma items
        ITEMS.register("n_lunarizer", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().m_41497_(Rarity.EPIC)));
        ITEMS.register("n_solarizer", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().m_41497_(Rarity.EPIC)));

        // Calyrex items
        ITEMS.register("reins_of_unity", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().m_41497_(Rarity.EPIC)));

        // Seventeen TypeEnhancingItems entries follow, each pairing an EnumTypeEnhancingItems
        // constant with one element. STEEL is not among them.
        ITEMS.register("black_belt", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.blackBelt, Element.FIGHTING));
        ITEMS.register("black_glasses", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.blackGlasses, Element.DARK));
        ITEMS.register("charcoal", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.charcoal, Element.FIRE));
        ITEMS.register("dragon_fang", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.dragonFang, Element.DRAGON));
        ITEMS.register("hard_stone", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.hardStone, Element.ROCK));
        ITEMS.register("miracle_seed", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.miracleSeed, Element.GRASS));
        ITEMS.register("mystic_water", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.mysticWater, Element.WATER));
        ITEMS.register("fairy_wand", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.fairyWand, Element.FAIRY));
        ITEMS.register("never_melt_ice", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.neverMeltIce, Element.ICE));
        ITEMS.register("poison_barb", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.poisonBarb, Element.POISON));
        ITEMS.register("sharp_beak", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.sharpBeak, Element.FLYING));
        ITEMS.register("silk_scarf", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.silkScarf, Element.NORMAL));
        ITEMS.register("silver_powder", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.silverPowder, Element.BUG));
        ITEMS.register("soft_sand", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.softSand, Element.GROUND));
        ITEMS.register("spell_tag", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.spellTag, Element.GHOST));
        ITEMS.register("twisted_spoon", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.twistedSpoon, Element.PSYCHIC));
        ITEMS.register("magnet", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.magnet, Element.ELECTRIC));

        // Full, lax and luck incense reuse the lagging tail, bright powder and amulet coin
        // classes, passing the incense enum value in place of each item's own.
        ITEMS.register("full_incense", () -> new LaggingTailItem(EnumHeldItems.incense));
        ITEMS.register("lax_incense", () -> new BrightPowderItem(EnumHeldItems.incense));
        ITEMS.register("luck_incense", () -> new AmuletCoinItem(EnumHeldItems.incense));
        // odd_incense through wave_incense are IncensePowerIncreaseItem entries with an
        // EnumIncenses constant. sea_incense and wave_incense both pass Element.WATER.
        ITEMS.register("odd_incense", () -> new IncensePowerIncreaseItem(EnumIncenses.oddIncense, Element.PSYCHIC));
        // Pure incense passes null as its element, unlike the other power incenses.
        ITEMS.register("pure_incense", () -> new IncensePowerIncreaseItem(EnumIncenses.pureIncense, null));
        ITEMS.register("rock_incense", () -> new IncensePowerIncreaseItem(EnumIncenses.rockIncense, Element.ROCK));
        ITEMS.register("rose_incense", () -> new IncensePowerIncreaseItem(EnumIncenses.roseIncense, Element.GRASS));
        ITEMS.register("sea_incense", () -> new IncensePowerIncreaseItem(EnumIncenses.seaIncense, Element.WATER));
        ITEMS.register("wave_incense", () -> new IncensePowerIncreaseItem(EnumIncenses.waveIncense, Element.WATER));

        // Each terrain seed pairs a terrain with the stat it is built with: DEFENSE for electric
        // and grassy, SPECIAL_DEFENSE for misty and psychic.
        ITEMS.register("electric_seed", () -> new TerrainSeedItem(Terrain.ELECTRIC, BattleStatsType.DEFENSE));
        ITEMS.register("grassy_seed", () -> new TerrainSeedItem(Terrain.GRASSY, BattleStatsType.DEFENSE));
        ITEMS.register("misty_seed", () -> new TerrainSeedItem(Terrain.MISTY, BattleStatsType.SPECIAL_DEFENSE));
        ITEMS.register("psychic_seed", () -> new TerrainSeedItem(Terrain.PSYCHIC, BattleStatsType.SPECIAL_DEFENSE));

        // kings_rock, razor_fang and razor_claw each use a dedicated no-argument class. The
        // trailing comments here and below only repeat the id.
        ITEMS.register("kings_rock", KingsRockItem::new); // kings rock
        ITEMS.register("razor_fang", RazorFangItem::new); // razor fang
        ITEMS.register("razor_claw", RazorClawItem::new); // razor claw
        ITEMS.register("absorb_bulb", () -> new RaiseStatItem(EnumHeldItems.absorbbulb, BattleStatsType.SPECIAL_ATTACK, Element.WATER)); // absorb
                                                                                                                                         // bulb
        ITEMS.register("life_orb", LifeOrbItem::new); // life orb
        ITEMS.register("focus_sash", FocusSashItem::new); // focus sash
        ITEMS.register("focus_band", FocusBandItem::new); // focus band
        ITEMS.register("scope_lens", ScopeLensItem::new); // scope lens
        ITEMS.register("air_balloon", AirBalloonItem::new); // air balloon
        ITEMS.register("rocky_helmet", RockyHelmetItem::new); // rocky helmet
        // shed_shell, light_clay, big_root, binding_band and grip_claw are plain HeldItem entries
        // with Rarity.UNCOMMON, scattered among the dedicated classes.
        ITEMS.register("shed_shell", () -> new HeldItem(EnumHeldItems.shedShell, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // shed
                                                                                                                           // shell
        ITEMS.register("power_herb", PowerHerbItem::new); // power herb
        ITEMS.register("red_card", RedCardItem::new); // red card
        ITEMS.register("expert_belt", ExpertBeltItem::new); // expert belt
        ITEMS.register("light_clay", () -> new HeldItem(EnumHeldItems.lightClay, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // light
                                                                                                                           // clay
        ITEMS.register("mental_herb", MentalHerbItem::new); // mental herb
        ITEMS.register("quick_claw", QuickClawItem::new); // quick claw
        ITEMS.register("white_herb", WhiteHerbItem::new); // white herb
        ITEMS.register("big_root", () -> new HeldItem(EnumHeldItems.bigRoot, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // big
                                                                                                                       // root
        ITEMS.register("zoom_lens", ZoomLensItem::new); // zoom lens
        // eject_button and eject_pack are separate classes even though their ids share a word.
        ITEMS.register("eject_button", EjectButtonItem::new); // eject button
        ITEMS.register("eject_pack", EjectPackItem::new); // eject pack
        ITEMS.register("throat_spray", ThroatSprayItem::new); // throat spray
        ITEMS.register("binding_band", () -> new HeldItem(EnumHeldItems.bindingBand, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // binding
                                                                                                                               // band
        ITEMS.register("iron_ball", IronBallItem::new); // iron ball
        ITEMS.register("grip_claw", () -> new HeldItem(EnumHeldItems.gripClaw, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // grip
                                                                                                                         // claw
        ITEMS.register("float_stone", FloatStoneItem::new); // float stone
        ITEMS.register("ring_target", RingTargetItem::new); // ring target
        ITEMS.register("eviolite", EvioliteItem::new); // eviolite
        ITEMS.register("soul_dew", SoulDewItem::new); // soul dew
        ITEMS.register("destiny_knot", DestinyKnotItem::new); // destiny knot
        ITEMS.register("toxic_orb", ToxicOrbItem::new); // toxic orb
        ITEMS.register("flame_orb", FlameOrbItem::new); // flame orb
        ITEMS.register("sticky_barb", StickyBarbItem::new); // sticky barb
        ITEMS.register("room_service", RoomServiceItem::new); // room service
        ITEMS.register("black_sludge", BlackSludgeItem::new); // black sludge
        ITEMS.register("assault_vest", AssaultVestItem::new); // assault vest
        ITEMS.register("safety_goggles", SafetyGogglesItem::new); // safety goggles
        ITEMS.register("weakness_policy", WeaknessPolicyItem::new); // weakness policy
        ITEMS.register("blunder_policy", BlunderPolicyItem::new); // blunder policy
        ITEMS.register("protective_pads", ProtectivePadsItem::new);// protective pads
        // terrain_extender and adrenaline_orb use Rarity.RARE, unlike the UNCOMMON plain held
        // items around them.
        ITEMS.register("terrain_extender", () -> new HeldItem(EnumHeldItems.terrainExtender, new Item.Properties().m_41497_(Rarity.RARE))); // terrain
                                                                                                                                   // extender
        ITEMS.register("adrenaline_orb", () -> new HeldItem(EnumHeldItems.adrenalineOrb, new Item.Properties().m_41497_(Rarity.RARE))); // adrenaline
                                                                                                                               // orb
        ITEMS.register("rusted_sword", RustedSwordItem::new); // rusted sword
        ITEMS.register("rusted_shield", RustedShieldItem::new); // rusted shield
        ITEMS.register("booster_energy", BoosterEnergyItem::new); // booster
                                                                  // energy
        ITEMS.register("damp_rock", () -> new HeldItem(EnumHeldItems.dampRock, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // damp
                                                                                                                   // rock
        ITEMS.register("heat_rock", () -> new HeldItem(EnumHeldItems.heatRock, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // heat
                                                                                                                   // rock
        ITEMS.register("icy_rock", () -> new HeldItem(EnumHeldItems.icyRock, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // icy
                                                                                                                   // rock
        ITEMS.register("smooth_rock", () -> new HeldItem(EnumHeldItems.smoothRock, new Item.Properties().m_41497_(Rarity.UNCOMMON))); // smooth
                                                                                                                           // rock

        ITEMS.register("bright_powder", () -> new BrightPowderItem(EnumHeldItems.brightPowder));
        // bright_powder and lagging_tail pass their own EnumHeldItems constants. lax_incense and
        // full_incense build the same two classes earlier with EnumHeldItems.incense.
        ITEMS.register("lagging_tail", () -> new LaggingTailItem(EnumHeldItems.laggingTail));
        ITEMS.register("wise_glasses", () -> new MuscleBandItem(BattleStatsType.SPECIAL_ATTACK, EnumHeldItems.wiseGlasses));

        // red_orb and blue_orb use the RED and BLUE EnumOrbShard constants, which omega_shard and
        // alpha_shard also use. JADE has a shard but no orb in this block.
        ITEMS.register("red_orb", () -> new OrbItem(EnumOrbShard.RED));
        ITEMS.register("blue_orb", () -> new OrbItem(EnumOrbShard.BLUE));

        // The species is passed as a method reference, not a resolved value. The species lookup
        // happens only when the item asks for it, not during registration.
        ITEMS.register("adamant_orb", () -> new TimespaceOrbItem(Element.STEEL, PixelmonSpecies.DIALGA::getValueUnsafe));
        // Each orb pairs an element with a species supplier: STEEL with DIALGA, WATER with PALKIA
        // and GHOST with GIRATINA.
        ITEMS.register("lustrous_orb", () -> new TimespaceOrbItem(Element.WATER, PixelmonSpecies.PALKIA::getValueUnsafe));
        ITEMS.register("griseous_orb", () -> new TimespaceOrbItem(Element.GHOST, PixelmonSpecies.GIRATINA::getValueUnsafe));

        // The origin items use the same three species as the orbs above. Each passes m_41487_(16),
        // Rarity.EPIC and its own EnumHeldItems constant.
        ITEMS.register("adamant_crystal", () -> new OriginFormItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC), EnumHeldItems.adamantCrystal, PixelmonSpecies.DIALGA::getValueUnsafe));
        ITEMS.register("lustrous_globe", () -> new OriginFormItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC), EnumHeldItems.lustrousGlobe, PixelmonSpecies.PALKIA::getValueUnsafe));
        ITEMS.register("griseous_core", () -> new OriginFormItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.EPIC), EnumHeldItems.griseousCore, PixelmonSpecies.GIRATINA::getValueUnsafe));

        // amulet_coin uses EnumHeldItems.amuletCoin, while luck_incense earlier builds the same
        // AmuletCoinItem class with EnumHeldItems.incense.
        ITEMS.register("amulet_coin", () -> new AmuletCoinItem(EnumHeldItems.amuletCoin));
        // The two deep sea items share DeepSeaToothScaleItem and differ by their EnumHeldItems
        // constant.
        ITEMS.register("deep_sea_scale", () -> new DeepSeaToothScaleItem(EnumHeldItems.deepSeaScale));
        ITEMS.register("deep_sea_tooth", () -> new DeepSeaToothScaleItem(EnumHeldItems.deepSeaTooth));
        // luminous_moss pairs SPECIAL_DEFENSE with WATER, and snowball pairs ATTACK with ICE.
        // absorb_bulb, also WATER, takes SPECIAL_ATTACK instead.
        ITEMS.register("luminous_moss", () -> new RaiseStatItem(EnumHeldItems.luminousMoss, BattleStatsType.SPECIAL_DEFENSE, Element.WATER));
        ITEMS.register("snowball", () -> new RaiseStatItem(EnumHeldItems.snowball, BattleStatsType.ATTACK, Element.ICE));

        // The leek takes two nested suppliers, one per species, so neither species is resolved
        // while the item is built.
        ITEMS.register("leek", () -> new CritEnhancingItem(EnumHeldItems.leek,
                () -> PixelmonSpecies.FARFETCHD::getValueUnsafe, () -> PixelmonSpecies.SIRFETCHD::getValueUnsafe));

        // Thick club doubles ATTACK (factor 2.0) for the two species given. Light ball doubles
        // both attack stats for a single species.
        ITEMS.register("thick_club", () -> new StatEnhancingItems(EnumHeldItems.thickClub,
                new BattleStatsType[] { BattleStatsType.ATTACK }, 2.0f, PixelmonSpecies.CUBONE::getValueUnsafe, PixelmonSpecies.MAROWAK::getValueUnsafe));

        // DittoEnhancingItem takes no species supplier, unlike thick_club and light_ball, so its
        // arguments are only the held-item constant, the stat array and the factor.
        ITEMS.register("quick_powder", () -> new DittoEnhancingItem(EnumHeldItems.quickPowder,
                new BattleStatsType[] { BattleStatsType.SPEED }, 2.0f));

        // Metal powder applies a 1.5 factor to both defence stats, while quick powder applies 2.0
        // to SPEED.
        ITEMS.register("metal_powder", () -> new DittoEnhancingItem(EnumHeldItems.metalPowder,
                new BattleStatsType[] { BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_DEFENSE }, 1.5f));

        // lucky_punch passes one species supplier where leek passes two, so CritEnhancingItem is
        // built here with either one or two species.
        ITEMS.register("lucky_punch", () -> new CritEnhancingItem(EnumHeldItems.luckyPunch, () -> PixelmonSpecies.CHANSEY::getValueUnsafe));

        ITEMS.register("light_ball", () -> new StatEnhancingItems(EnumHeldItems.lightBall,
                new BattleStatsType[] { BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK }, 2.0f, PixelmonSpecies.PIKACHU::getValueUnsafe));

        // punching_glove and covert_cloak have dedicated classes, while loaded_dice, leaders_crest
        // and ability_shield are plain RARE HeldItem entries.
        ITEMS.register("punching_glove", PunchingGloveItem::new);
        ITEMS.register("loaded_dice", () -> new HeldItem(EnumHeldItems.loadedDice, new Item.Properties().m_41497_(Rarity.RARE)));

        ITEMS.register("leaders_crest", () -> new HeldItem(EnumHeldItems.leadersCrest, new Item.Properties().m_41497_(Rarity.RARE)));

        ITEMS.register("covert_cloak", CovertCloakItem::new);
        ITEMS.register("ability_shield", () -> new HeldItem(EnumHeldItems.abilityShield, new Item.Properties().m_41497_(Rarity.RARE)));

        // Medicine
        ITEMS.register("komala_coffee", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));
        ITEMS.register("tapu_cocoa", () -> new PotionItem(new MedicinePotion(new HealFixed(150))));
        ITEMS.register("pinap_juice", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));
        ITEMS.register("roserade_tea", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));
        ITEMS.register("skitty_smoothie", () -> new PotionItem(new MedicinePotion(new HealFixed(150))));
        ITEMS.register("sweet_heart", () -> new PotionItem(new MedicinePotion(new HealFixed(20))));
        // The sodas pass -2 and -4 as the candy amount, next to rare candy's -1.
        ITEMS.register("rare_soda", () -> new ExpCandyItem(ExperienceGainType.RARE_SODA, -2));
        ITEMS.register("ultra_rare_soda", () -> new ExpCandyItem(ExperienceGainType.ULTRA_RARE_SODA, -4));

        // The six juices cover the six stats once each, though not in the usual stat order. The
        // colour word in each id is paired with its stat by hand.
        ITEMS.register("blue_juice", () -> new JuiceShoppeItem(BattleStatsType.SPECIAL_ATTACK));
        ITEMS.register("red_juice", () -> new JuiceShoppeItem(BattleStatsType.ATTACK));
        ITEMS.register("pink_juice", () -> new JuiceShoppeItem(BattleStatsType.SPEED));
        ITEMS.register("purple_juice", () -> new JuiceShoppeItem(BattleStatsType.HP));
        ITEMS.register("yellow_juice", () -> new JuiceShoppeItem(BattleStatsType.DEFENSE));
        ITEMS.register("green_juice", () -> new JuiceShoppeItem(BattleStatsType.SPECIAL_DEFENSE));

        // colorful_shake and perilous_soup are plain COMMON items, not JuiceShoppeItem.
        ITEMS.register("colorful_shake", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("perilous_soup", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));

        // armorite_ore and dynite_ore are plain COMMON items, not BlockItem entries.
        ITEMS.register("armorite_ore", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("dynite_ore", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.COMMON)));

        // wishing_piece and waterdude_wishing_piece share Rarity.EPIC, and only the second chains
        // setHasEffect(true).
        ITEMS.register("wishing_piece", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.EPIC)));

        ITEMS.register("waterdude_wishing_piece",
                        () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.EPIC)).setHasEffect(true));

        // The colour argument pairs each raw tumblestone with its processed form. The extra true
        // argument marks the raw variants.
        ITEMS.register("tumblestone", () -> new TumblestoneItem(Color.RED, new Item.Properties().m_41497_(Rarity.COMMON)));
        // RED, BLUE and BLACK each appear once without the extra flag here and once with true
        // below, six tumblestone items in all.
        ITEMS.register("sky_tumblestone", () -> new TumblestoneItem(Color.BLUE, new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("black_tumblestone",
                        () -> new TumblestoneItem(Color.BLACK, new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("raw_tumblestone",
                        () -> new TumblestoneItem(Color.RED, true, new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("raw_sky_tumblestone", () -> new TumblestoneItem(Color.BLUE, true,
                        new Item.Properties().m_41497_(Rarity.COMMON)));
        ITEMS.register("raw_black_tumblestone", () -> new TumblestoneItem(Color.BLACK, true,
                        new Item.Properties().m_41497_(Rarity.COMMON)));

        ITEMS.register("linking_cord", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.RARE)));

        // In each wood set the chest boat passes true and the plain boat false as its first
        // argument.
        ITEMS.register("ultra_jungle_boat", () -> new PixelmonBoatItem(false, Boat.Type.JUNGLE, new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), PixelmonWoodType.ULTRA_JUNGLE_WOOD));
        // Each ultra wood set is a boat, a chest boat and a sign. The vanilla Boat.Type passed is
        // JUNGLE for jungle, OAK for ginkgo and DARK_OAK for elm, while the PixelmonWoodType
        // constant is the set's own.
        ITEMS.register("ultra_jungle_chest_boat", () -> new PixelmonChestBoatItem(true, Boat.Type.JUNGLE, new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), PixelmonWoodType.ULTRA_JUNGLE_WOOD));
        // If the sign blocks are not present, the sign item falls back to vanilla sign blocks
        // instead of failing.
        ITEMS.register("ultra_jungle_sign", () -> new SignItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.COMMON), BlockRegistration.ULTRA_JUNGLE_SIGN.orElse(Blocks.f_50152_), BlockRegistration.ULTRA_JUNGLE_WALL_SIGN.orElse(Blocks.f_50162_)));

        // The signs pass m_41487_(16) where the boats pass m_41487_(1). Each sign gets a standing
        // block and a wall block from BlockRegistration, read when the supplier runs.
        ITEMS.register("ultra_ginkgo_boat", () -> new PixelmonBoatItem(false, Boat.Type.OAK, new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), PixelmonWoodType.ULTRA_GINKGO_WOOD));
        ITEMS.register("ultra_ginkgo_chest_boat", () -> new PixelmonChestBoatItem(true, Boat.Type.OAK, new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), PixelmonWoodType.ULTRA_GINKGO_WOOD));
        ITEMS.register("ultra_ginkgo_sign", () -> new SignItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.COMMON), BlockRegistration.ULTRA_GINKGO_SIGN.orElse(Blocks.f_50152_), BlockRegistration.ULTRA_GINKGO_WALL_SIGN.orElse(Blocks.f_50162_)));

        ITEMS.register("ultra_elm_boat", () -> new PixelmonBoatItem(false, Boat.Type.DARK_OAK, new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), PixelmonWoodType.ULTRA_ELM_WOOD));
        ITEMS.register("ultra_elm_chest_boat", () -> new PixelmonChestBoatItem(true, Boat.Type.DARK_OAK, new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), PixelmonWoodType.ULTRA_ELM_WOOD));
        ITEMS.register("ultra_elm_sign", () -> new SignItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.COMMON), BlockRegistration.ULTRA_ELM_SIGN.orElse(Blocks.f_50152_), BlockRegistration.ULTRA_ELM_WALL_SIGN.orElse(Blocks.f_50162_)));

        // Berry wood boats and signs, one set per berry colour
        Set<DyeColor> registeredColors = Sets.newHashSet();
        // Several berries share a colour, and registering the same id twice would fail. The set
        // makes sure only the first berry of each colour creates that colour's boat, chest boat
        // and sign.
        for(BerryType berry : BerryType.values()) {
            // The contains check and the add always run together, so a second berry with an
            // already-seen colour skips all three registrations in this branch.
            if(!registeredColors.contains(berry.color)) {
                registeredColors.add(berry.color);
                // The item takes its wood type from the first berry seen with this colour.
                // Reordering BerryType can change which berry supplies it.
                ITEMS.register(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_boat", () -> new PixelmonBoatItem(false, Boat.Type.CHERRY, new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), berry.getWoodType()));
                // The chest boat here passes the same berry.getWoodType() as the boat above it, so
                // both items in one colour set share the same wood.
                ITEMS.register(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_chest_boat", () -> new PixelmonChestBoatItem(false, Boat.Type.CHERRY, new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON), berry.getWoodType()));
                // getSignBlock() and getWallSignBlock() are called when the supplier runs, so the
                // sign holds whatever blocks they return at registry time. Unlike the ultra signs,
                // no fallback block is given here.
                ITEMS.register(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_sign", () -> new SignItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.COMMON), berry.getSignBlock(), berry.getWallSignBlock()));
            }
        }

        // black_augurite and peat_block are plain RARE items. peat_block is a PixelmonItem, not a
        // BlockItem.
        ITEMS.register("black_augurite", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.RARE)));
        ITEMS.register("peat_block", () -> new PixelmonItem(new Item.Properties().m_41497_(Rarity.RARE)));

        // A fifth ball base, registered separately from the four above.
        ITEMS.register("silver_base", BallBaseItem::new);

        // DEFAULT_POKE_BALL_IDS is read now, during class initialisation, so ids added to it later
        // are never registered by this loop.
        for(String pokeBall : PokeBallRegistry.DEFAULT_POKE_BALL_IDS){
            // "poke_ball" already exists from the start of this block, and a second registration
            // with that name would fail. The comparison ignores case.
            if(pokeBall.equalsIgnoreCase("poke_ball")) continue;
            // Every other default ball gets a ball item and a "_lid" item, both hidden from
            // searches.
            ITEMS.register(pokeBall, () -> new OldPokeBallItem(pokeBall).hideFromSearches());
            // For a ball id b, the loop registers b and b followed by "_lid". Both are built by
            // their "Old" classes, which are different from the poke_ball and poke_ball_lid
            // classes at the top of the block.
            ITEMS.register(pokeBall + "_lid", () -> new OldPokeBallLidItem(pokeBall).hideFromSearches());
        }

        // The teleporter targets are passed as namespaced id strings.
        ITEMS.register("ultra_space_teleporter", () -> new TeleporterItem("pixelmon:ultra_space"));
        // Both teleporter targets are "pixelmon" namespace ids written as plain strings, so a
        // spelling mistake in either is not caught here.
        ITEMS.register("drowned_world_teleporter", () -> new TeleporterItem("pixelmon:drowned_world"));

        // The last argument is the length in game ticks at 20 per second: 2240 ticks is 112
        // seconds, and 8760 is 438 seconds.
        ITEMS.register("poke_center_music_disc", () -> new RecordItem(1, () -> SoundRegistration.POKECENTER.get(), new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 2240));
        // Both discs pass 1 as the first argument and read their sound through a supplier, so each
        // SoundRegistration value is fetched only when the record asks for it.
        ITEMS.register("ultra_space_music_disc", () -> new RecordItem(1, () -> SoundRegistration.ULTRA_SPACE_AMBIENT.get(), new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 8760));

        // One disc per battle music entry. Its length is the track's seconds times 20 ticks, so a
        // 90-second track gives 1800.
        SoundRegistration.BATTLE_MUSIC.forEach((key, val) -> ITEMS.register(key.name().toLowerCase(Locale.ROOT) + "_music_disc", () -> new RecordItem(1, val, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), key.getDurationInSeconds() * 20)));

        ITEMS.register("escape_rope", EscapeRopeItem::new);

        // Both armour items have a count of 1 and cannot be repaired.
        ITEMS.register("auspicious_armor", () -> new PixelmonItem(new Item.Properties().m_41487_(1).setNoRepair().m_41497_(Rarity.UNCOMMON)));
        // malicious_armor copies auspicious_armor exactly apart from the id, including the
        // setNoRepair call.
        ITEMS.register("malicious_armor", () -> new PixelmonItem(new Item.Properties().m_41487_(1).setNoRepair().m_41497_(Rarity.UNCOMMON)));

        ITEMS.register("mirror_herb", MirrorHerbItem::new);

        // Registered last among the items here, as the placeholder held item.
        ITEMS.register("no_item", () -> NoItem.noItem);
    }

    /**
     * Adds the entry only when the list is non-null and does not already contain it, and returns
     * the entry either way so a call can be nested inside an assignment.
     */
    private static <T> T addToList(T entry, @Nullable List<T> list) {
        // A null list means there is no collection to record into yet, and the entry is then just
        // returned. contains compares by equals, so adding the same instance A to a list that
        // already holds it leaves the list as [A], unchanged.
        if (list != null && !list.contains(entry)) {
            list.add(entry);
        }
        // Returning entry lets each supplier wrap its constructor call, as in addToList(new
        // ZCrystalItem(...), list), and still hand the new item to the register.
        return entry;
    }

    /**
     * The order is fixed: the entries of potionElixirList are inserted between max_ether and
     * max_elixir. A fresh list is built on every call.
     */
    public static ArrayList<Item> initializePotionElixirList() {
        // The PixelmonItems fields are read at the moment this runs. If it is called before they
        // are assigned, the list holds nulls in those slots, since ArrayList accepts null.
        ArrayList<Item> list = new ArrayList<>();
        // The first ten entries, at indices 0 to 9, are the eight healing potions and drinks
        // followed by ether and max_ether.
        list.add(PixelmonItems.potion);
        list.add(PixelmonItems.super_potion);
        list.add(PixelmonItems.hyper_potion);
        list.add(PixelmonItems.max_potion);
        list.add(PixelmonItems.fresh_water);
        list.add(PixelmonItems.soda_pop);
        list.add(PixelmonItems.lemonade);
        list.add(PixelmonItems.moomoo_milk);
        list.add(PixelmonItems.ether);
        list.add(PixelmonItems.max_ether);
        // potionElixirList must not be null here, because ArrayList.addAll throws
        // NullPointerException for a null collection. With k entries in it, max_elixir lands at
        // index 10 + k, and the finished list holds 53 + k items.
        list.addAll(PixelmonItems.potionElixirList);
        list.add(PixelmonItems.max_elixir);
        // From full_restore to revival_herb the healers appear in the same order in which they are
        // registered.
        list.add(PixelmonItems.full_restore);
        list.add(PixelmonItems.revive);
        list.add(PixelmonItems.max_revive);
        list.add(PixelmonItems.antidote);
        list.add(PixelmonItems.paralyze_heal);
        list.add(PixelmonItems.awakening);
        list.add(PixelmonItems.burn_heal);
        list.add(PixelmonItems.ice_heal);
        list.add(PixelmonItems.full_heal);
        list.add(PixelmonItems.rage_candy_bar);
        list.add(PixelmonItems.lava_cookie);
        list.add(PixelmonItems.old_gateau);
        list.add(PixelmonItems.casteliacone);
        list.add(PixelmonItems.lumiose_galette);
        list.add(PixelmonItems.shalour_sable);
        list.add(PixelmonItems.big_malasada);
        list.add(PixelmonItems.heal_powder);
        list.add(PixelmonItems.energy_powder);
        list.add(PixelmonItems.energy_root);
        list.add(PixelmonItems.revival_herb);
        list.add(PixelmonItems.x_attack);
        list.add(PixelmonItems.x_defense);
        list.add(PixelmonItems.x_special_attack);
        list.add(PixelmonItems.x_special_defense);
        list.add(PixelmonItems.x_speed);
        list.add(PixelmonItems.x_accuracy);
        list.add(PixelmonItems.dire_hit);
        list.add(PixelmonItems.guard_spec);
        list.add(PixelmonItems.max_mushroom);
        // The six EV items keep the order HP to SPEED and are followed by the six EV-lowering
        // berries in that same stat order.
        list.add(PixelmonItems.hp_up);
        list.add(PixelmonItems.protein);
        list.add(PixelmonItems.iron);
        list.add(PixelmonItems.calcium);
        list.add(PixelmonItems.zinc);
        list.add(PixelmonItems.carbos);
        list.add(PixelmonItems.pomeg_berry);
        list.add(PixelmonItems.kelpsy_berry);
        list.add(PixelmonItems.qualot_berry);
        list.add(PixelmonItems.hondew_berry);
        list.add(PixelmonItems.grepa_berry);
        list.add(PixelmonItems.tamato_berry);
        list.add(PixelmonItems.sacredash);
        return list;
    }

    /**
     * Built lazily on first use, so this should not be called before the scanned fields hold their
     * registered values, or those entries will be missing until the map is rebuilt.
     */
    public static List<Item> getAllItems() {
        // Only allItemList is tested, but initializeItemMap sets both fields, so this one check
        // covers both. The first caller pays for the whole reflective scan.
        if(allItemList == null) {
            initializeItemMap();
        }
        // The returned list is the mutable ArrayList itself, so anything a caller adds stays in it
        // until the next rebuild.
        return allItemList;
    }

    /**
     * The map returned here is the unmodifiable wrapper set at the end of initializeItemMap, so a
     * caller's put throws UnsupportedOperationException.
     */
    public static Map<String, Item> getItemsMap() {
        if(allItemMap == null) {
            initializeItemMap();
        }
        return allItemMap;
    }

    /**
     * Returns null when no item is stored under the lower-cased name.
     */
    public static Item getItemFromName(String itemName) {
        // A null itemName throws NullPointerException from toLowerCase. An input of "Poke_Ball" is
        // looked up as "poke_ball", matching the form of the keys stored by populateItemMap.
        return getItemsMap().get(itemName.toLowerCase(Locale.ROOT));
    }

    /**
     * Both collections are rebuilt from scratch, so calling this again discards earlier entries.
     * The map is wrapped as unmodifiable only at the end, because the populate helpers write into
     * it while it is still a plain HashMap. The list is left mutable.
     */
    private static void initializeItemMap(){
        allItemMap = new HashMap<>();
        allItemList = new ArrayList<>();
        // getFields returns only public fields, including inherited public ones, so private and
        // package-level fields of PixelmonItems are never scanned.
        populateItemMap(PixelmonItems.class.getFields());
        // The four lists are scanned after the fields. Each must be non-null, because the list
        // overload iterates it directly.
        populateItemMap(PixelmonItems.mailItems);
        populateItemMap(PixelmonItems.HMs);
        populateItemMap(PixelmonItems.weakLures);
        populateItemMap(PixelmonItems.strongLures);

        // Blocks are scanned last, so a block whose item name matches an earlier item name
        // overwrites that map entry; the list keeps both.
        populateItemMap(BlockRegistration.class.getFields());
        allItemMap = Collections.unmodifiableMap(allItemMap);
    }

    /**
     * A null list throws NullPointerException at the for-each, while null elements inside a list
     * pass through to the Object overload and are ignored there.
     */
    private static void populateItemMap(ArrayList<?> items) {
        for (Object object : items) {
            populateItemMap(object);
        }
    }
    /**
     * Fields are read with a null receiver, so only static fields yield a value. Instance fields
     * and any field whose read throws are skipped silently rather than aborting the scan.
     */
    private static void populateItemMap(Field[] items) {
        // A field typed as RegistryObject yields the handle, not an Item, so the Object overload
        // ignores it. Only fields that already hold an Item or a Block add entries.
        for (Field item : items) {
            try {
                Object object = item.get(null);
                populateItemMap(object);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Values that are neither an Item nor a Block, including null, are ignored. Duplicates are not
     * filtered: the list can hold the same item twice, while the map keeps the last item put under
     * a given key.
     */
    private static void populateItemMap(Object object) {
        // A Block is turned into its item through Item.m_41439_. Any other value leaves item null,
        // and then neither collection changes.
        Item item = null;
        if (object instanceof Item)
            item = (Item) object;
        else if (object instanceof Block)
            item = Item.m_41439_((Block) object);
        if (item != null) {
            // The stack is built only so that m_5671_ can be called on it; the text it returns
            // becomes the map key.
            ItemStack itemStack = new ItemStack(item);
            // Keys are lower-cased with Locale.ROOT to match the lookup in getItemFromName, so
            // lookups ignore case regardless of the default locale.
            allItemMap.put(item.m_5671_(itemStack).toLowerCase(Locale.ROOT), item);
            // The list grows on every match while a map key can be overwritten, so getAllItems can
            // report more entries than getItemsMap.
            allItemList.add(item);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerItemLayers() {
        // Only tint layer 0 is coloured; every other layer returns white so its texture is drawn
        // unchanged. Shiny and HA lures get fixed colours, and the rest take the colour of their
        // type's type.
        ItemColor colour = (stack, tint) -> {
            // For example, tint index 1 returns 0xFFFFFF at once, so only index 0 goes on to the
            // cast below.
            if (tint != 0) {
                return 0xFFFFFF;
            }
            // The tint check above limits this cast to the base layer; the colour is registered
            // only for the items in weakLures and strongLures, which are expected to be LureItem
            // instances, and any other item here would throw ClassCastException.
            LureItem lure = (LureItem) stack.m_41720_();
            // The SHINY and HA checks come before the fallback, so a lure of either type gets a
            // fixed value and never reaches lure.type.type.
            if (lure.type == LureItem.LureType.SHINY) {
                return 0xFCD700;
            }
            if (lure.type == LureItem.LureType.HA) {
                return 0xF9008D;
            }
            // Every other lure takes the colour of the object held in its type's own type field,
            // so two lure types that hold the same object get the same tint.
            return lure.type.type.getColor();
        };
        // weakLures and strongLures are filled by the lure suppliers, so this must run after the
        // registry event. If it runs earlier, the loops find nothing to tint.
        for (Item item : PixelmonItems.weakLures) {
            Minecraft.m_91087_().getItemColors().m_92689_(colour, new ItemLike[]{item});
        }
        // One colour function instance serves both lists, so a weak lure and a strong lure of the
        // same type get the same tint.
        for (Item item : PixelmonItems.strongLures) {
            Minecraft.m_91087_().getItemColors().m_92689_(colour, new ItemLike[]{item});
        }
    }

    /**
     * Each call pairs a block field from PixelmonBlocks with an item field from PixelmonItems,
     * both read at call time, so this should run only after those fields are assigned.
     */
    public static void registerRenderers() {
        // Register all incense items
        BlockRegistration.addToMapping(PixelmonBlocks.incense_burner, PixelmonItems.incense_burner);
        // The nine incense blocks map to the items registered as full_incense through
        // wave_incense, and incense_burner maps to its own item. A new incense needs a pairing
        // here as well as its registration.
        BlockRegistration.addToMapping(PixelmonBlocks.incense_full, PixelmonItems.full_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_lax, PixelmonItems.lax_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_luck, PixelmonItems.luck_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_odd, PixelmonItems.odd_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_pure, PixelmonItems.pure_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_rock, PixelmonItems.rock_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_rose, PixelmonItems.rose_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_sea, PixelmonItems.sea_incense);
        BlockRegistration.addToMapping(PixelmonBlocks.incense_wave, PixelmonItems.wave_incense);

    }

    /**
     * bakeModels covers seven model locations. Each is passed to bakeModel with the constructor
     * that wraps the model already baked there.
     */
    public static void bakeModels(ModelEvent.ModifyBakingResult event) {
        // All three shrine orb locations wrap with ItemRendererShrineOrb, and each gets its own
        // wrapper instance because the constructor is called once per location.
        bakeModel(event, ItemRendererShrineOrb.uno, ItemRendererShrineOrb::new);
        bakeModel(event, ItemRendererShrineOrb.dos, ItemRendererShrineOrb::new);
        bakeModel(event, ItemRendererShrineOrb.tres, ItemRendererShrineOrb::new);
        // SpriteItemModel, PokeBallItemModel and PokeBallLidItemModel each expose their location
        // as a RESOURCE_LOCATION constant, so the location is defined alongside the model class.
        bakeModel(event, SpriteItemModel.RESOURCE_LOCATION, SpriteItemModel::new);
        bakeModel(event, PokeBallItemModel.RESOURCE_LOCATION, PokeBallItemModel::new);
        bakeModel(event, PokeBallLidItemModel.RESOURCE_LOCATION, PokeBallLidItemModel::new);
        // Unlike the others, this location is built here with ResourceLocationHelper.of, in the
        // "tcg" namespace with the "inventory" variant, rather than taken from a constant on a
        // model class.
        bakeModel(event, new ModelResourceLocation(ResourceLocationHelper.of("tcg:essence_jar"), "inventory"), GuiOnlyBakedItemModel::new);
    }

    /**
     * Wraps the model already baked at this location. If nothing was baked there, the location is
     * left absent instead of gaining a wrapper with no base model.
     */
    private static void bakeModel(ModelEvent.ModifyBakingResult event, ModelResourceLocation mrl, UnaryOperator<BakedModel> model) {
        // getModels returns the model map of the current baking pass, so the put below replaces
        // the entry inside that map.
        BakedModel oldModel = event.getModels().get(mrl);
        if (oldModel != null) {
            // The operator receives the old model, so each constructor passed in bakeModels must
            // accept a BakedModel.
            BakedModel newModel = model.apply(oldModel);
            event.getModels().put(mrl, newModel);
        }
    }

    /**
     * Builds item properties whose only setting is the food built by the given operator on a new
     * FoodProperties.Builder.
     */
    private static Item.Properties food(UnaryOperator<FoodProperties.Builder> food) {
        // The operator returns the builder, m_38767_ finishes it, and m_41489_ sets the result on
        // new properties. Callers then chain further settings such as m_41497_ onto the returned
        // properties.
        return new Item.Properties().m_41489_(food.apply(new FoodProperties.Builder()).m_38767_());
    }

    /**
     * Returns the live backing list rather than a copy, so changes made by callers are seen by
     * every other caller.
     */
    public static List<RegistryObject<Item>> getMints() {
        // The handles in MINTS exist from class initialisation onward, but calling get() on one
        // before the registry event has built the items fails.
        return MINTS;
    }

    /**
     * Returns the live backing map rather than a copy.
     */
    public static HashMap<String, RegistryObject<GymSignItem>> getGymSigns() {return GYM_SIGNS;}
}
