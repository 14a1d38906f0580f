/*
 * Describes each berry kind as an enum constant. Each constant carries its yield range, growth
 * time, five flavor values, dye color, juice group and a tree feature key built on request. The
 * constructor derives registry names for the berry item, log, leaves and sapling from the
 * constant's lowercase name. The lookup methods resolve those names against the Forge item and
 * block registries on every call. The wood type, sign and wall-sign methods choose their result
 * from the color alone. A static block runs after all constants exist and gathers the implemented
 * ones into a list, which getImplementedBerry hands to RandomHelper for a pick.
 */
package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonWoodType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Constant order fixes ordinal() and the order of values(), and through that the order of the
 * implemented list built below. Inserting or reordering rows changes all of them.
 */
public enum BerryType {
    /**
     * Arguments map in order to minYield, maxYield, growthTime, spicy, dry, sweet, bitter, sour,
     * color, juiceGroup and the feature supplier. For CHERI that gives yield 2 to 5, growth time
     * 5, spicy 10 with the other four flavors 0, red, juice group 1, and a key for
     * "trees/berry/cheri_tree" in the "pixelmon" namespace. The lambda runs only when getFeature
     * is called, so the key is not created while the constants are constructed.
     */
    CHERI(2, 5, 5, 10, 0, 0, 0, 0, DyeColor.RED, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/cheri_tree"))),
    CHESTO(2, 5, 5, 0, 10, 0, 0, 0, DyeColor.PURPLE, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/chesto_tree"))),
    PECHA(2, 5, 5, 0, 0, 10, 0, 0, DyeColor.PINK, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/pecha_tree"))),
    RAWST(2, 5, 5, 0, 0, 0, 10, 0, DyeColor.GREEN, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/rawst_tree"))),
    ASPEAR(2, 5, 5, 0, 0, 0, 0, 10, DyeColor.YELLOW, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/aspear_tree"))),
    LEPPA(2, 5, 5, 10, 0, 10, 10, 10, DyeColor.RED, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/leppa_tree"))),
    ORAN(2, 3, 5, 10, 10, 0, 10, 10, DyeColor.BLUE, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/oran_tree"))),
    PERSIM(2, 5, 5, 10, 10, 10, 0, 10, DyeColor.PINK, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/persim_tree"))),
    LUM(2, 5, 5, 10, 10, 10, 10, 0, DyeColor.GREEN, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/lum_tree"))),
    SITRUS(2, 5, 5, 0, 10, 10, 10, 10, DyeColor.YELLOW, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/sitrus_tree"))),
    FIGY(1, 5, 5, 15, 0, 0, 0, 0, DyeColor.RED, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/figy_tree"))),
    WIKI(1, 5, 5, 0, 15, 0, 0, 0, DyeColor.PURPLE, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/wiki_tree"))),
    MAGO(1, 5, 5, 0, 0, 15, 0, 0, DyeColor.PINK, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/mago_tree"))),
    AGUAV(1, 5, 5, 0, 0, 0, 15, 0, DyeColor.GREEN, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/aguav_tree"))),
    IAPAPA(1, 5, 5, 0, 0, 0, 0, 15, DyeColor.YELLOW, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/iapapa_tree"))),
    RAZZ(3, 6, 5, 10, 10, 0, 0, 0, DyeColor.RED, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/razz_tree"))),
    BLUK(3, 6, 5, 0, 10, 10, 0, 0, DyeColor.PURPLE, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/bluk_tree"))),
    NANAB(3, 6, 5, 0, 0, 10, 10, 0, DyeColor.PINK, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/nanab_tree"))),
    WEPEAR(3, 6, 5, 0, 0, 0, 10, 10, DyeColor.GREEN, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/wepear_tree"))),
    PINAP(2, 10, 5, 10, 0, 0, 0, 10, DyeColor.YELLOW, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/pinap_tree"))),
    POMEG(1, 5, 5, 10, 0, 10, 10, 0, DyeColor.RED, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/pomeg_tree"))),
    KELPSY(1, 5, 5, 0, 10, 0, 10, 10, DyeColor.BLUE, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/kelpsy_tree"))),
    QUALOT(1, 5, 5, 10, 0, 10, 0, 10, DyeColor.YELLOW, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/qualot_tree"))),
    HONDEW(1, 5, 5, 10, 10, 0, 10, 0, DyeColor.GREEN, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/hondew_tree"))),
    GREPA(1, 5, 5, 0, 10, 10, 0, 10, DyeColor.YELLOW, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/grepa_tree"))),
    TAMATO(1, 5, 5, 20, 10, 0, 0, 0, DyeColor.RED, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/tamato_tree"))),
    CORNN(2, 10, 5, 0, 20, 10, 0, 0, DyeColor.PURPLE, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/cornn_tree"))),
    MAGOST(2, 10, 5, 0, 0, 20, 10, 0, DyeColor.PINK, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/magost_tree"))),
    RABUTA(2, 10, 5, 0, 0, 0, 20, 10, DyeColor.GREEN, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/rabuta_tree"))),
    NOMEL(2, 10, 5, 10, 0, 0, 0, 20, DyeColor.YELLOW, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/nomel_tree"))),
    /**
     * From SPELON to BELUE the growth time is 6 and the dominant flavor is 30. For SPELON that is
     * spicy 30, dry 10, with yield 2 to 15.
     */
    SPELON(2, 15, 6, 30, 10, 0, 0, 0, DyeColor.RED, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/spelon_tree"))),
    PAMTRE(3, 15, 6, 0, 30, 10, 0, 0, DyeColor.PURPLE, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/pamtre_tree"))),
    WATMEL(2, 15, 6, 0, 0, 30, 10, 0, DyeColor.PINK, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/watmel_tree"))),
    DURIN(3, 15, 6, 0, 0, 0, 30, 10, DyeColor.GREEN, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/durin_tree"))),
    BELUE(2, 15, 6, 10, 0, 0, 0, 30, DyeColor.PURPLE, 1, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/belue_tree"))),
    /**
     * From OCCA to ROSELI every row has growth time 7 and yield 1 to 5; only flavors, color, juice
     * group and feature key vary.
     */
    OCCA(1, 5, 7, 15, 0, 10, 0, 0, DyeColor.RED, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/occa_tree"))),
    PASSHO(1, 5, 7, 0, 15, 0, 10, 0, DyeColor.BLUE, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/passho_tree"))),
    WACAN(1, 5, 7, 0, 0, 15, 0, 10, DyeColor.YELLOW, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/wacan_tree"))),
    RINDO(1, 5, 7, 10, 0, 0, 15, 0, DyeColor.GREEN, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/rindo_tree"))),
    YACHE(1, 5, 7, 0, 10, 0, 0, 15, DyeColor.BLUE, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/yache_tree"))),
    CHOPLE(1, 5, 7, 15, 0, 0, 10, 0, DyeColor.RED, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/chople_tree"))),
    KEBIA(1, 5, 7, 0, 15, 0, 0, 10, DyeColor.GREEN, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/kebia_tree"))),
    SHUCA(1, 5, 7, 10, 0, 15, 0, 0, DyeColor.YELLOW, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/shuca_tree"))),
    COBA(1, 5, 7, 0, 10, 0, 15, 0, DyeColor.BLUE, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/coba_tree"))),
    PAYAPA(1, 5, 7, 0, 0, 10, 0, 15, DyeColor.PURPLE, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/payapa_tree"))),
    TANGA(1, 5, 7, 20, 0, 0, 0, 10, DyeColor.GREEN, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/tanga_tree"))),
    CHARTI(1, 5, 7, 10, 20, 0, 0, 0, DyeColor.YELLOW, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/charti_tree"))),
    KASIB(1, 5, 7, 0, 10, 20, 0, 0, DyeColor.PURPLE, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/kasib_tree"))),
    HABAN(1, 5, 7, 0, 0, 10, 20, 0, DyeColor.RED, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/haban_tree"))),
    COLBUR(1, 5, 7, 0, 0, 0, 10, 20, DyeColor.PURPLE, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/colbur_tree"))),
    BABIRI(1, 5, 7, 25, 10, 0, 0, 0, DyeColor.GREEN, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/babiri_tree"))),
    CHILAN(1, 5, 7, 0, 25, 10, 0, 0, DyeColor.YELLOW, 2, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/chilan_tree"))),
    ROSELI(1, 5, 7, 0, 0, 25, 10, 0, DyeColor.PINK, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/roseli_tree"))),
    /**
     * LIECHI traces as yield 1 to 5, growth time 10, spicy 30, dry 10, sweet 30, bitter 0, sour 0,
     * red, juice group 3.
     */
    LIECHI(1, 5, 10, 30, 10, 30, 0, 0, DyeColor.RED, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/liechi_tree"))),
    GANLON(1, 5, 10, 0, 30, 10, 30, 0, DyeColor.PURPLE, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/ganlon_tree"))),
    SALAC(1, 5, 10, 0, 0, 30, 10, 30, DyeColor.GREEN, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/salac_tree"))),
    PETAYA(1, 2, 10, 30, 0, 0, 30, 10, DyeColor.PINK, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/petaya_tree"))),
    APICOT(1, 5, 10, 10, 30, 0, 0, 30, DyeColor.BLUE, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/apicot_tree"))),
    LANSAT(1, 5, 10, 30, 10, 30, 10, 30, DyeColor.RED, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/lansat_tree"))),
    STARF(1, 2, 10, 30, 10, 30, 10, 30, DyeColor.GREEN, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/starf_tree"))),
    /**
     * PUMKIN through ENIGMA share identical numbers: yield 1 to 5, growth time 10, spicy 40, dry
     * 10, the other flavors 0, juice group 3. They differ only in color and feature key.
     */
    PUMKIN(1, 5, 10, 40, 10, 0, 0, 0, DyeColor.YELLOW, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/pumkin_tree"))),
    DRASH(1, 5, 10, 40, 10, 0, 0, 0, DyeColor.PINK, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/drash_tree"))),
    EGGANT(1, 5, 10, 40, 10, 0, 0, 0, DyeColor.PURPLE, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/eggant_tree"))),
    STRIB(1, 5, 10, 40, 10, 0, 0, 0, DyeColor.GREEN, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/strib_tree"))),
    NUTPEA(1, 5, 10, 40, 10, 0, 0, 0, DyeColor.YELLOW, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/nutpea_tree"))),
    GINEMA(1, 5, 10, 40, 10, 0, 0, 0, DyeColor.YELLOW, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/ginema_tree"))),
    KUO(1, 5, 10, 40, 10, 0, 0, 0, DyeColor.GREEN, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/kuo_tree"))),
    YAGO(1, 5, 10, 40, 10, 0, 0, 0, DyeColor.GREEN, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/yago_tree"))),
    TOUGA(1, 5, 10, 40, 10, 0, 0, 0, DyeColor.RED, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/touga_tree"))),
    NINIKU(1, 5, 10, 40, 10, 0, 0, 0, DyeColor.BLUE, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/niniku_tree"))),
    TOPO(1, 5, 10, 40, 10, 0, 0, 0, DyeColor.PINK, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/topo_tree"))),
    ENIGMA(1, 5, 10, 40, 10, 0, 0, 0, DyeColor.PURPLE, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/enigma_tree"))),
    MICLE(1, 5, 10, 0, 40, 10, 0, 0, DyeColor.GREEN, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/micle_tree"))),
    CUSTAP(1, 5, 10, 0, 0, 40, 10, 0, DyeColor.RED, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/custap_tree"))),
    JABOCA(1, 5, 10, 0, 0, 0, 40, 10, DyeColor.YELLOW, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/jaboca_tree"))),
    ROWAP(1, 5, 10, 10, 0, 0, 0, 40, DyeColor.BLUE, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/rowap_tree"))),
    KEE(1, 5, 10, 30, 30, 10, 10, 10, DyeColor.YELLOW, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/kee_tree"))),
    MARANGA(1, 5, 10, 10, 10, 30, 30, 10, DyeColor.BLUE, 3, () -> ResourceKey.m_135785_(Registries.f_256911_, ResourceLocationHelper.of ("pixelmon", "trees/berry/maranga_tree")));

    /**
     * Stored as bytes. Every row's values lie between 0 and 40, inside the byte range, but an
     * argument above 127 would wrap to a negative number through the casts in the constructor.
     */
    public final byte minYield;
    public final byte maxYield;
    public final byte growthTime;
    /**
     * Only the long constructor can set this to false. Every row above uses the short constructor,
     * so each constant is true.
     */
    public final boolean isImplemented;
    public final byte spicy;
    public final byte dry;
    public final byte sweet;
    public final byte bitter;
    public final byte sour;
    /**
     * The sole input to getWoodType, getSignBlock and getWallSignBlock. Only BLUE, GREEN, PINK,
     * PURPLE, RED and YELLOW have branches there.
     */
    public final DyeColor color;
    /**
     * Each row passes 1, 2 or 3 here.
     */
    public final byte juiceGroup;

    /**
     * Held as a supplier, not a key, so the key is built only when asked for. getFeature invokes
     * it on each call.
     */
    private final Supplier<ResourceKey<ConfiguredFeature<?, ?>>> feature;
    /**
     * Only names are kept. The item and block objects are resolved from the Forge registries each
     * time a getter runs.
     */
    private final ResourceLocation berryLocation;
    private final ResourceLocation logBlockLocation;
    private final ResourceLocation leavesBlockLocation;
    private final ResourceLocation saplingBlockLocation;

    /**
     * The form every constant uses. It passes true for isImplemented and forwards all other
     * arguments unchanged.
     */
    BerryType(int minYield, int maxYield, int growthTime, int spicy, int dry, int sweet, int bitter, int sour, DyeColor color, int juiceGroup, Supplier<ResourceKey<ConfiguredFeature<?, ?>>> feature) {
        this(minYield, maxYield, growthTime, spicy, dry, sweet, bitter, sour, color, juiceGroup, true, feature);
    }

    /**
     * name() is already usable in the body because the enum's name is set by the Enum superclass
     * constructor before this body runs.
     */
    BerryType(int minYield, int maxYield, int growthTime, int spicy, int dry, int sweet, int bitter, int sour, DyeColor color, int juiceGroup, boolean isImplemented, Supplier<ResourceKey<ConfiguredFeature<?, ?>>> feature) {
        // For CHERI this yields "pixelmon:cheri_berry". Locale.ROOT keeps the lowercase result the
        // same whatever the JVM's default locale is.
        this.berryLocation = ResourceLocationHelper.of("pixelmon:" + this.name().toLowerCase(Locale.ROOT) + "_berry");
        // Every constant gets the same "pixelmon:berry_log" name, so getLogBlock returns the same
        // block for all berries.
        this.logBlockLocation = ResourceLocationHelper.of("pixelmon:berry_log");
        // For CHERI these become "pixelmon:berry_leaves_cheri" and "pixelmon:berry_plant_cheri".
        // Unlike the item name, the berry name goes at the end.
        this.leavesBlockLocation = ResourceLocationHelper.of("pixelmon:berry_leaves_" + this.name().toLowerCase(Locale.ROOT));
        this.saplingBlockLocation = ResourceLocationHelper.of("pixelmon:berry_plant_" + this.name().toLowerCase(Locale.ROOT));

        // The narrowing casts keep only the low 8 bits: 40 stays 40, while 200 would become -56.
        this.minYield = (byte)minYield;
        this.maxYield = (byte)maxYield;
        this.growthTime = (byte)growthTime;
        this.isImplemented = isImplemented;
        this.spicy = (byte)spicy;
        this.dry = (byte)dry;
        this.sweet = (byte)sweet;
        this.bitter = (byte)bitter;
        this.sour = (byte)sour;
        this.color = color;
        this.juiceGroup = (byte)juiceGroup;
        this.feature = feature;
    }

    /**
     * The getters return the same values as the public final fields, so either access gives
     * identical results.
     */
    public byte getMinYield() {
        return minYield;
    }

    public byte getMaxYield() {
        return maxYield;
    }

    public byte getGrowthTime() {
        return growthTime;
    }

    public boolean isImplemented() {
        return isImplemented;
    }

    public byte getSpicy() {
        return spicy;
    }

    public byte getDry() {
        return dry;
    }

    public byte getSweet() {
        return sweet;
    }

    public byte getBitter() {
        return bitter;
    }

    public byte getSour() {
        return sour;
    }

    public DyeColor getColor() {
        return color;
    }

    public byte getJuiceGroup() {
        return juiceGroup;
    }

    /**
     * Runs the stored supplier on every call. The result is a resource key typed for a configured
     * feature, not the feature itself, so callers must still resolve it against a registry.
     */
    public ResourceKey<ConfiguredFeature<?, ?>> getFeature() {
        return feature.get();
    }

    /**
     * Looks up the Forge item registry by the derived name on each call, with no caching. The
     * result reflects what is registered when it is called, and the item must be registered under
     * exactly "<name>_berry" to be found.
     */
    public Item getBerryItem() { return ForgeRegistries.ITEMS.getValue(berryLocation); }

    /**
     * The three block getters work the same way against the Forge block registry, using the log,
     * leaves and sapling names built in the constructor.
     */
    public Block getLogBlock() { return ForgeRegistries.BLOCKS.getValue(logBlockLocation); }

    public Block getLeavesBlock() { return ForgeRegistries.BLOCKS.getValue(leavesBlockLocation); }

    public Block getSaplingBlock() { return ForgeRegistries.BLOCKS.getValue(saplingBlockLocation); }

    /**
     * Maps the color to one of six berry wood types. CHERI is red, so it gets RED_BERRY_WOOD; ORAN
     * is blue, so it gets BLUE_BERRY_WOOD. Many berries share each wood type.
     */
    public WoodType getWoodType() {
        switch (this.color) {
            case BLUE:
                return PixelmonWoodType.BLUE_BERRY_WOOD;
            case GREEN:
                return PixelmonWoodType.GREEN_BERRY_WOOD;
            case PINK:
                return PixelmonWoodType.PINK_BERRY_WOOD;
            case PURPLE:
                return PixelmonWoodType.PURPLE_BERRY_WOOD;
            case RED:
                return PixelmonWoodType.RED_BERRY_WOOD;
            case YELLOW:
                return PixelmonWoodType.YELLOW_BERRY_WOOD;
            // Every constant uses one of the six colors handled above. This branch, and its null,
            // is reached only if a row with another DyeColor is added.
            default:
                return null;
        }
    }

    /**
     * Uses the same color mapping as getWoodType, here picking the standing sign from
     * PixelmonBlocks. The field is read at call time, so the result reflects whatever
     * PixelmonBlocks holds then.
     */
    public Block getSignBlock() {
        switch (this.color) {
            case BLUE:
                return PixelmonBlocks.blue_berry_wood_sign;
            case GREEN:
                return PixelmonBlocks.green_berry_wood_sign;
            case PINK:
                return PixelmonBlocks.pink_berry_wood_sign;
            case PURPLE:
                return PixelmonBlocks.purple_berry_wood_sign;
            case RED:
                return PixelmonBlocks.red_berry_wood_sign;
            case YELLOW:
                return PixelmonBlocks.yellow_berry_wood_sign;
            default:
                return null;
        }
    }

    /**
     * Mirrors getSignBlock for wall signs. The three switches must stay in step, since a color
     * added to one but not the others would yield a wood type whose sign lookup returns null.
     */
    public Block getWallSignBlock() {
        switch (this.color) {
            case BLUE:
                return PixelmonBlocks.blue_berry_wood_wall_sign;
            case GREEN:
                return PixelmonBlocks.green_berry_wood_wall_sign;
            case PINK:
                return PixelmonBlocks.pink_berry_wood_wall_sign;
            case PURPLE:
                return PixelmonBlocks.purple_berry_wood_wall_sign;
            case RED:
                return PixelmonBlocks.red_berry_wood_wall_sign;
            case YELLOW:
                return PixelmonBlocks.yellow_berry_wood_wall_sign;
            default:
                return null;
        }
    }

    /**
     * Filled once by the static block below and not changed afterward in this type. Because every
     * constant is implemented, it holds all constants in declaration order.
     */
    private static final List<BerryType> IMPLEMENTED = new ArrayList<>();

    static {
        // Enum static initializers run after all constants are constructed, so values() here
        // already returns every constant with its isImplemented flag set.
        for (BerryType berry : BerryType.values()) {
            if (berry.isImplemented) {
                IMPLEMENTED.add(berry);
            }
        }
    }

    @Nonnull
    public static BerryType getImplementedBerry() {
        // Hands the implemented list to RandomHelper for the pick. That list contains every
        // constant above, so it is never empty here.
        return RandomHelper.getRandomElementFromCollection(IMPLEMENTED);
    }
}
