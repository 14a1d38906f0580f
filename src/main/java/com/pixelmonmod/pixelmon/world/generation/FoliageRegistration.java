/*
 * Collects the foliage placer types for berry, Apricorn and Lanakila tree features into one
 * deferred register under the pixelmon namespace. Loading the class runs each static field in text
 * order, and each field adds one id and supplier pair to FOLIAGE_PLACER_TYPES and keeps the
 * returned RegistryObject as a handle that code can use to reach the registered type. No placer
 * class's static setup runs while these fields are assigned; when the register's suppliers run,
 * each one wraps its placer's CODEC in a new FoliagePlacerType. The class has no methods, and its
 * only shared state is the register and the handles.
 */
package com.pixelmonmod.pixelmon.world.generation;

import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.AguavFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.ApicotFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.ApricornFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.AspearFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.BabiriFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.BelueFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.BlukFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.ChartiFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.CheriFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.ChestoFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.ChilanFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.ChopleFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.CobaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.ColburFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.CornnFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.CustapFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.DrashFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.DurinFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.EggantFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.EnigmaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.FigyFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.GanlonFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.GinemaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.GrepaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.HabanFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.HondewFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.IapapaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.JabocaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.KasibFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.KebiaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.KeeFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.KelpsyFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.KuoFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.LansatFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.LeppaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.LiechiFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.LumFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.MagoFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.MagostFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.MarangaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.MicleFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.NanabFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.NinikuFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.NomelFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.NutpeaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.OccaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.OranFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.PamtreFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.PasshoFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.PayapaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.PechaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.PersimFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.PetayaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.PinapFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.PomegFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.PumkinFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.QualotFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.RabutaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.RawstFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.RazzFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.RindoFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.RoseliFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.RowapFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.SalacFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.ShucaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.SitrusFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.SpelonFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.StarfFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.StribFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.TamatoFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.TangaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.TopoFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.TougaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.WacanFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.WatmelFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.WepearFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.WikiFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.YacheFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl.YagoFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.lanakila.LanakilaTypeCFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.lanakila.LanakilaTypeDFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.lanakila.LanakilaTypeEFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.lanakila.LanakilaTypeFFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.lanakila.SimpleLanakilaFoliagePlacer;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.lanakila.SmallLanakilaFoliagePlacer;

import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds one FoliagePlacerType per berry tree, Apricorn tree and Lanakila tree shape. None of these
 * entries reaches the game registry until FOLIAGE_PLACER_TYPES is registered on the mod event bus.
 * Until that registry event fires, calling get() on any of these RegistryObjects throws.
 */
public class FoliageRegistration {

    /**
     * This register must stay declared above every field that calls it. Static fields initialise
     * in text order, so a field placed above it would call register on a null reference and fail
     * class loading. Every id below is created under the "pixelmon" namespace, giving ids like
     * "pixelmon:pinap_foliage_placer".
     */
    public static final DeferredRegister<FoliagePlacerType<?>> FOLIAGE_PLACER_TYPES = DeferredRegister.create(ForgeRegistries.FOLIAGE_PLACER_TYPES, "pixelmon");

    /**
     * The supplier runs only when the registry event fires, so each placer's CODEC is read then
     * rather than when this class loads. The string id is what worldgen data and saved feature
     * configs use to find the placer, so renaming it breaks any data that still names the old id.
     * Registering the same id twice in this register throws at registration time.
     */
    public static RegistryObject<FoliagePlacerType<?>> PINAP = FOLIAGE_PLACER_TYPES.register("pinap_foliage_placer", () -> new FoliagePlacerType<>(PinapFoliagePlacer.CODEC));
    /**
     * Resolves to pixelmon:belue_foliage_placer; the field, the id stem and the wrapped class all
     * share the stem Belue, the pattern each berry entry here keeps.
     */
    public static RegistryObject<FoliagePlacerType<?>> BELUE = FOLIAGE_PLACER_TYPES.register("belue_foliage_placer", () -> new FoliagePlacerType<>(BelueFoliagePlacer.CODEC));
    /**
     * The field type is the wildcard FoliagePlacerType<?>, so the compiler never checks that
     * cornn_foliage_placer and CornnFoliagePlacer.CODEC belong together; a copied line with an
     * unchanged class still builds.
     */
    public static RegistryObject<FoliagePlacerType<?>> CORNN = FOLIAGE_PLACER_TYPES.register("cornn_foliage_placer", () -> new FoliagePlacerType<>(CornnFoliagePlacer.CODEC));
    /**
     * Because MagostFoliagePlacer.CODEC is only read inside the lambda, any exception from
     * initialising that class shows up during the registry event rather than while this class
     * loads.
     */
    public static RegistryObject<FoliagePlacerType<?>> MAGOST = FOLIAGE_PLACER_TYPES.register("magost_foliage_placer", () -> new FoliagePlacerType<>(MagostFoliagePlacer.CODEC));
    /**
     * DeferredRegister adds the namespace given at creation, so only the path
     * maranga_foliage_placer is written here; ResourceLocation rejects capitals and most
     * punctuation in that path, which is why every id stays lowercase with underscores.
     */
    public static RegistryObject<FoliagePlacerType<?>> MARANGA = FOLIAGE_PLACER_TYPES.register("maranga_foliage_placer", () -> new FoliagePlacerType<>(MarangaFoliagePlacer.CODEC));
    /**
     * The lambda captures no local state, so any call to it builds a new FoliagePlacerType around
     * the same static RabutaFoliagePlacer.CODEC.
     */
    public static RegistryObject<FoliagePlacerType<?>> RABUTA = FOLIAGE_PLACER_TYPES.register("rabuta_foliage_placer", () -> new FoliagePlacerType<>(RabutaFoliagePlacer.CODEC));
    /**
     * Placers are found through their id, not through field order, so moving SPELON within this
     * list leaves pixelmon:spelon_foliage_placer and any data naming it unchanged.
     */
    public static RegistryObject<FoliagePlacerType<?>> SPELON = FOLIAGE_PLACER_TYPES.register("spelon_foliage_placer", () -> new FoliagePlacerType<>(SpelonFoliagePlacer.CODEC));
    /**
     * RegistryObject also offers isPresent(), which lets code test whether APICOT has been filled
     * before calling get().
     */
    public static RegistryObject<FoliagePlacerType<?>> APICOT = FOLIAGE_PLACER_TYPES.register("apicot_foliage_placer", () -> new FoliagePlacerType<>(ApicotFoliagePlacer.CODEC));
    /**
     * ASPEAR is the handle for pixelmon:aspear_foliage_placer, whose FoliagePlacerType carries
     * AspearFoliagePlacer.CODEC for reading and writing this placer's settings.
     */
    public static RegistryObject<FoliagePlacerType<?>> ASPEAR = FOLIAGE_PLACER_TYPES.register("aspear_foliage_placer", () -> new FoliagePlacerType<>(AspearFoliagePlacer.CODEC));
    /**
     * The id path is the lowercase class stem plus the shared suffix, so Charti gives
     * charti_foliage_placer, and a new berry entry is formed the same way.
     */
    public static RegistryObject<FoliagePlacerType<?>> CHARTI = FOLIAGE_PLACER_TYPES.register("charti_foliage_placer", () -> new FoliagePlacerType<>(ChartiFoliagePlacer.CODEC));
    /**
     * CHERI is public and static, so any class can reach it as FoliageRegistration.CHERI without
     * an instance of this class.
     */
    public static RegistryObject<FoliagePlacerType<?>> CHERI = FOLIAGE_PLACER_TYPES.register("cheri_foliage_placer", () -> new FoliagePlacerType<>(CheriFoliagePlacer.CODEC));
    /**
     * The id string and the class name are typed separately, so renaming ChopleFoliagePlacer
     * leaves chople_foliage_placer, and any data using it, untouched.
     */
    public static RegistryObject<FoliagePlacerType<?>> CHOPLE = FOLIAGE_PLACER_TYPES.register("chople_foliage_placer", () -> new FoliagePlacerType<>(ChopleFoliagePlacer.CODEC));
    /**
     * The FoliagePlacerType built when this supplier runs is the instance registered under
     * pixelmon:coba_foliage_placer.
     */
    public static RegistryObject<FoliagePlacerType<?>> COBA = FOLIAGE_PLACER_TYPES.register("coba_foliage_placer", () -> new FoliagePlacerType<>(CobaFoliagePlacer.CODEC));
    /**
     * Field names mirror the id stem in upper case, so ENIGMA pairs with enigma_foliage_placer;
     * the two are linked only by this line, not by any lookup.
     */
    public static RegistryObject<FoliagePlacerType<?>> ENIGMA = FOLIAGE_PLACER_TYPES.register("enigma_foliage_placer", () -> new FoliagePlacerType<>(EnigmaFoliagePlacer.CODEC));
    /**
     * Worldgen data that names pixelmon:figy_foliage_placer is decoded by FigyFoliagePlacer.CODEC
     * through the type registered here.
     */
    public static RegistryObject<FoliagePlacerType<?>> FIGY = FOLIAGE_PLACER_TYPES.register("figy_foliage_placer", () -> new FoliagePlacerType<>(FigyFoliagePlacer.CODEC));
    /**
     * Adding a placer takes one more line in this form; the register collects it as soon as the
     * field initialiser runs, with no other list in this class to update.
     */
    public static RegistryObject<FoliagePlacerType<?>> HABAN = FOLIAGE_PLACER_TYPES.register("haban_foliage_placer", () -> new FoliagePlacerType<>(HabanFoliagePlacer.CODEC));
    /**
     * The id path must match character for character in data files; pixelmon:iapapa_foliage_placer
     * and a misspelled variant are unrelated ids.
     */
    public static RegistryObject<FoliagePlacerType<?>> IAPAPA = FOLIAGE_PLACER_TYPES.register("iapapa_foliage_placer", () -> new FoliagePlacerType<>(IapapaFoliagePlacer.CODEC));
    /**
     * KASIB keeps its handle in a static field, so the same RegistryObject is shared by every
     * caller in the program.
     */
    public static RegistryObject<FoliagePlacerType<?>> KASIB = FOLIAGE_PLACER_TYPES.register("kasib_foliage_placer", () -> new FoliagePlacerType<>(KasibFoliagePlacer.CODEC));
    /**
     * FoliagePlacerType holds only the codec, so all of this placer's settings come from
     * KebiaFoliagePlacer.CODEC.
     */
    public static RegistryObject<FoliagePlacerType<?>> KEBIA = FOLIAGE_PLACER_TYPES.register("kebia_foliage_placer", () -> new FoliagePlacerType<>(KebiaFoliagePlacer.CODEC));
    /**
     * The lambda references KelpsyFoliagePlacer only through its CODEC, so no placer instance is
     * made here; instances come from decoding data.
     */
    public static RegistryObject<FoliagePlacerType<?>> KELPSY = FOLIAGE_PLACER_TYPES.register("kelpsy_foliage_placer", () -> new FoliagePlacerType<>(KelpsyFoliagePlacer.CODEC));
    /**
     * Entries are not kept in alphabetical order, so search the whole list by id before adding a
     * berry, to avoid reusing jaboca_foliage_placer or any other path.
     */
    public static RegistryObject<FoliagePlacerType<?>> JABOCA = FOLIAGE_PLACER_TYPES.register("jaboca_foliage_placer", () -> new FoliagePlacerType<>(JabocaFoliagePlacer.CODEC));
    /**
     * Data naming pixelmon:hondew_foliage_placer decodes its placer settings through
     * HondewFoliagePlacer.CODEC, and saving that feature encodes them through the same codec.
     */
    public static RegistryObject<FoliagePlacerType<?>> HONDEW = FOLIAGE_PLACER_TYPES.register("hondew_foliage_placer", () -> new FoliagePlacerType<>(HondewFoliagePlacer.CODEC));
    /**
     * The diamond infers the type argument from GrepaFoliagePlacer.CODEC, and the result is then
     * widened to the wildcard when stored in GREPA.
     */
    public static RegistryObject<FoliagePlacerType<?>> GREPA = FOLIAGE_PLACER_TYPES.register("grepa_foliage_placer", () -> new FoliagePlacerType<>(GrepaFoliagePlacer.CODEC));
    /**
     * GANLON and its id ganlon_foliage_placer share one stem; keeping field and id in step lets a
     * maintainer find an entry from either name.
     */
    public static RegistryObject<FoliagePlacerType<?>> GANLON = FOLIAGE_PLACER_TYPES.register("ganlon_foliage_placer", () -> new FoliagePlacerType<>(GanlonFoliagePlacer.CODEC));
    /**
     * Namespace pixelmon plus path custap_foliage_placer gives pixelmon:custap_foliage_placer, the
     * string data must use.
     */
    public static RegistryObject<FoliagePlacerType<?>> CUSTAP = FOLIAGE_PLACER_TYPES.register("custap_foliage_placer", () -> new FoliagePlacerType<>(CustapFoliagePlacer.CODEC));
    /**
     * This supplier reads no other field of this class, so building the colbur type does not
     * depend on the order in which the register runs its entries.
     */
    public static RegistryObject<FoliagePlacerType<?>> COLBUR = FOLIAGE_PLACER_TYPES.register("colbur_foliage_placer", () -> new FoliagePlacerType<>(ColburFoliagePlacer.CODEC));
    /**
     * ChilanFoliagePlacer.CODEC is read each time the supplier runs; changing that codec changes
     * how pixelmon:chilan_foliage_placer is read and written without touching this line.
     */
    public static RegistryObject<FoliagePlacerType<?>> CHILAN = FOLIAGE_PLACER_TYPES.register("chilan_foliage_placer", () -> new FoliagePlacerType<>(ChilanFoliagePlacer.CODEC));
    /**
     * After registration, get() on CHESTO returns the FoliagePlacerType built around
     * ChestoFoliagePlacer.CODEC.
     */
    public static RegistryObject<FoliagePlacerType<?>> CHESTO = FOLIAGE_PLACER_TYPES.register("chesto_foliage_placer", () -> new FoliagePlacerType<>(ChestoFoliagePlacer.CODEC));
    /**
     * The path bluk_foliage_placer is matched as a whole string, so an id with a different stem
     * never falls back to this placer.
     */
    public static RegistryObject<FoliagePlacerType<?>> BLUK = FOLIAGE_PLACER_TYPES.register("bluk_foliage_placer", () -> new FoliagePlacerType<>(BlukFoliagePlacer.CODEC));
    /**
     * Removing BABIRI would leave any feature data that names pixelmon:babiri_foliage_placer
     * without a type to decode it.
     */
    public static RegistryObject<FoliagePlacerType<?>> BABIRI = FOLIAGE_PLACER_TYPES.register("babiri_foliage_placer", () -> new FoliagePlacerType<>(BabiriFoliagePlacer.CODEC));
    /**
     * WATMEL only ties the id watmel_foliage_placer to WatmelFoliagePlacer.CODEC; everything the
     * placer does lives in that class.
     */
    public static RegistryObject<FoliagePlacerType<?>> WATMEL = FOLIAGE_PLACER_TYPES.register("watmel_foliage_placer", () -> new FoliagePlacerType<>(WatmelFoliagePlacer.CODEC));
    /**
     * The path pamtre_foliage_placer joined to namespace pixelmon yields
     * pixelmon:pamtre_foliage_placer.
     */
    public static RegistryObject<FoliagePlacerType<?>> PAMTRE = FOLIAGE_PLACER_TYPES.register("pamtre_foliage_placer", () -> new FoliagePlacerType<>(PamtreFoliagePlacer.CODEC));
    /**
     * Placers are reached by id at decode time, so the type for pixelmon:nomel_foliage_placer is
     * found even by data that never refers to NOMEL.
     */
    public static RegistryObject<FoliagePlacerType<?>> NOMEL = FOLIAGE_PLACER_TYPES.register("nomel_foliage_placer", () -> new FoliagePlacerType<>(NomelFoliagePlacer.CODEC));
    /**
     * The suffix is part of the id, so data must write pixelmon:kee_foliage_placer in full;
     * writing only the stem finds nothing.
     */
    public static RegistryObject<FoliagePlacerType<?>> KEE = FOLIAGE_PLACER_TYPES.register("kee_foliage_placer", () -> new FoliagePlacerType<>(KeeFoliagePlacer.CODEC));
    /**
     * DurinFoliagePlacer is named only inside the lambda, so this field's initialiser runs without
     * triggering that class's static setup.
     */
    public static RegistryObject<FoliagePlacerType<?>> DURIN = FOLIAGE_PLACER_TYPES.register("durin_foliage_placer", () -> new FoliagePlacerType<>(DurinFoliagePlacer.CODEC));
    /**
     * Codec and id are paired here once; nothing else in this class maps payapa_foliage_placer
     * back to PayapaFoliagePlacer.
     */
    public static RegistryObject<FoliagePlacerType<?>> PAYAPA = FOLIAGE_PLACER_TYPES.register("payapa_foliage_placer", () -> new FoliagePlacerType<>(PayapaFoliagePlacer.CODEC));
    /**
     * pixelmon:lansat_foliage_placer is built from the register's namespace and the path written
     * here.
     */
    public static RegistryObject<FoliagePlacerType<?>> LANSAT = FOLIAGE_PLACER_TYPES.register("lansat_foliage_placer", () -> new FoliagePlacerType<>(LansatFoliagePlacer.CODEC));
    /**
     * LUM shows the pattern with the shortest field name: an upper-case stem, an id path of stem
     * plus _foliage_placer, and the matching class CODEC.
     */
    public static RegistryObject<FoliagePlacerType<?>> LUM = FOLIAGE_PLACER_TYPES.register("lum_foliage_placer", () -> new FoliagePlacerType<>(LumFoliagePlacer.CODEC));
    /**
     * MAGO and MAGOST are separate ids, mago_foliage_placer and magost_foliage_placer; matching by
     * prefix would mix them up, but the registry compares whole paths.
     */
    public static RegistryObject<FoliagePlacerType<?>> MAGO = FOLIAGE_PLACER_TYPES.register("mago_foliage_placer", () -> new FoliagePlacerType<>(MagoFoliagePlacer.CODEC));
    /**
     * Tree feature configs that list pixelmon:nanab_foliage_placer as their foliage placer are
     * read through NanabFoliagePlacer.CODEC held in this type.
     */
    public static RegistryObject<FoliagePlacerType<?>> NANAB = FOLIAGE_PLACER_TYPES.register("nanab_foliage_placer", () -> new FoliagePlacerType<>(NanabFoliagePlacer.CODEC));
    /**
     * A typo in oran_foliage_placer silently changes the id rather than failing the build, because
     * the path is a plain string.
     */
    public static RegistryObject<FoliagePlacerType<?>> ORAN = FOLIAGE_PLACER_TYPES.register("oran_foliage_placer", () -> new FoliagePlacerType<>(OranFoliagePlacer.CODEC));
    /**
     * Path pecha_foliage_placer under namespace pixelmon gives pixelmon:pecha_foliage_placer.
     */
    public static RegistryObject<FoliagePlacerType<?>> PECHA = FOLIAGE_PLACER_TYPES.register("pecha_foliage_placer", () -> new FoliagePlacerType<>(PechaFoliagePlacer.CODEC));
    /**
     * Handles are created in field order as the class initialises, so the position of PETAYA among
     * the fields fixes when its entry is added to the register.
     */
    public static RegistryObject<FoliagePlacerType<?>> PETAYA = FOLIAGE_PLACER_TYPES.register("petaya_foliage_placer", () -> new FoliagePlacerType<>(PetayaFoliagePlacer.CODEC));
    /**
     * Data naming pixelmon:pomeg_foliage_placer is decoded into a PomegFoliagePlacer by the codec
     * held in this type.
     */
    public static RegistryObject<FoliagePlacerType<?>> POMEG = FOLIAGE_PLACER_TYPES.register("pomeg_foliage_placer", () -> new FoliagePlacerType<>(PomegFoliagePlacer.CODEC));
    /**
     * razz_foliage_placer gains the pixelmon namespace, so data must write
     * pixelmon:razz_foliage_placer to reach RazzFoliagePlacer.
     */
    public static RegistryObject<FoliagePlacerType<?>> RAZZ = FOLIAGE_PLACER_TYPES.register("razz_foliage_placer", () -> new FoliagePlacerType<>(RazzFoliagePlacer.CODEC));
    /**
     * The import and this lambda are the places RoseliFoliagePlacer is named here; renaming the
     * class means changing both, but not the id.
     */
    public static RegistryObject<FoliagePlacerType<?>> ROSELI = FOLIAGE_PLACER_TYPES.register("roseli_foliage_placer", () -> new FoliagePlacerType<>(RoseliFoliagePlacer.CODEC));
    /**
     * The SALAC handle exists from class load and can be passed to other code early; only reading
     * the value through it has to wait.
     */
    public static RegistryObject<FoliagePlacerType<?>> SALAC = FOLIAGE_PLACER_TYPES.register("salac_foliage_placer", () -> new FoliagePlacerType<>(SalacFoliagePlacer.CODEC));
    /**
     * pixelmon:sitrus_foliage_placer is matched in full against the path written here.
     */
    public static RegistryObject<FoliagePlacerType<?>> SITRUS = FOLIAGE_PLACER_TYPES.register("sitrus_foliage_placer", () -> new FoliagePlacerType<>(SitrusFoliagePlacer.CODEC));
    /**
     * TamatoFoliagePlacer.CODEC decides which settings appear in saved data for this id; this line
     * adds none and changes none.
     */
    public static RegistryObject<FoliagePlacerType<?>> TAMATO = FOLIAGE_PLACER_TYPES.register("tamato_foliage_placer", () -> new FoliagePlacerType<>(TamatoFoliagePlacer.CODEC));
    /**
     * Each entry has a fixed shape, so an added berry can be checked by comparing its field, id
     * stem and class stem, for example WACAN, wacan and Wacan.
     */
    public static RegistryObject<FoliagePlacerType<?>> WACAN = FOLIAGE_PLACER_TYPES.register("wacan_foliage_placer", () -> new FoliagePlacerType<>(WacanFoliagePlacer.CODEC));
    /**
     * Path wiki_foliage_placer under namespace pixelmon gives pixelmon:wiki_foliage_placer.
     */
    public static RegistryObject<FoliagePlacerType<?>> WIKI = FOLIAGE_PLACER_TYPES.register("wiki_foliage_placer", () -> new FoliagePlacerType<>(WikiFoliagePlacer.CODEC));
    /**
     * The id keeps the class stem exactly, pumkin_foliage_placer for PumkinFoliagePlacer, so data
     * must use that spelling.
     */
    public static RegistryObject<FoliagePlacerType<?>> PUMKIN = FOLIAGE_PLACER_TYPES.register("pumkin_foliage_placer", () -> new FoliagePlacerType<>(PumkinFoliagePlacer.CODEC));
    /**
     * eggant_foliage_placer with namespace pixelmon gives pixelmon:eggant_foliage_placer, which
     * feature data uses to pick EggantFoliagePlacer.
     */
    public static RegistryObject<FoliagePlacerType<?>> EGGANT = FOLIAGE_PLACER_TYPES.register("eggant_foliage_placer", () -> new FoliagePlacerType<>(EggantFoliagePlacer.CODEC));
    /**
     * If NutpeaFoliagePlacer.CODEC changes so that older saved fields no longer decode, data
     * already naming pixelmon:nutpea_foliage_placer fails to decode even though this id is
     * unchanged.
     */
    public static RegistryObject<FoliagePlacerType<?>> NUTPEA = FOLIAGE_PLACER_TYPES.register("nutpea_foliage_placer", () -> new FoliagePlacerType<>(NutpeaFoliagePlacer.CODEC));
    /**
     * STRIB refers only to StribFoliagePlacer's codec, so that class can hold any number of
     * settings without this line changing.
     */
    public static RegistryObject<FoliagePlacerType<?>> STRIB = FOLIAGE_PLACER_TYPES.register("strib_foliage_placer", () -> new FoliagePlacerType<>(StribFoliagePlacer.CODEC));
    /**
     * In pixelmon:drash_foliage_placer the namespace part comes from the register and the path
     * part from this string.
     */
    public static RegistryObject<FoliagePlacerType<?>> DRASH = FOLIAGE_PLACER_TYPES.register("drash_foliage_placer", () -> new FoliagePlacerType<>(DrashFoliagePlacer.CODEC));
    /**
     * The FoliagePlacerType<?> wildcard hides which placer it decodes, so code that needs the type
     * as specific to YacheFoliagePlacer must make an unchecked cast.
     */
    public static RegistryObject<FoliagePlacerType<?>> YACHE = FOLIAGE_PLACER_TYPES.register("yache_foliage_placer", () -> new FoliagePlacerType<>(YacheFoliagePlacer.CODEC));
    /**
     * wepear_foliage_placer under pixelmon gives pixelmon:wepear_foliage_placer, the key feature
     * data must name.
     */
    public static RegistryObject<FoliagePlacerType<?>> WEPEAR = FOLIAGE_PLACER_TYPES.register("wepear_foliage_placer", () -> new FoliagePlacerType<>(WepearFoliagePlacer.CODEC));
    /**
     * pixelmon:tanga_foliage_placer is taken from the register namespace and the path here.
     */
    public static RegistryObject<FoliagePlacerType<?>> TANGA = FOLIAGE_PLACER_TYPES.register("tanga_foliage_placer", () -> new FoliagePlacerType<>(TangaFoliagePlacer.CODEC));
    /**
     * Nothing in this class reassigns STARF, so callers can keep the handle; only the value behind
     * it is filled in at registration.
     */
    public static RegistryObject<FoliagePlacerType<?>> STARF = FOLIAGE_PLACER_TYPES.register("starf_foliage_placer", () -> new FoliagePlacerType<>(StarfFoliagePlacer.CODEC));
    /**
     * pixelmon:shuca_foliage_placer is decoded through ShucaFoliagePlacer.CODEC.
     */
    public static RegistryObject<FoliagePlacerType<?>> SHUCA = FOLIAGE_PLACER_TYPES.register("shuca_foliage_placer", () -> new FoliagePlacerType<>(ShucaFoliagePlacer.CODEC));
    /**
     * ROWAP depends on no field but the register, so moving it anywhere after FOLIAGE_PLACER_TYPES
     * changes only its place in the register's entry order.
     */
    public static RegistryObject<FoliagePlacerType<?>> ROWAP = FOLIAGE_PLACER_TYPES.register("rowap_foliage_placer", () -> new FoliagePlacerType<>(RowapFoliagePlacer.CODEC));
    /**
     * rindo_foliage_placer plus namespace pixelmon gives pixelmon:rindo_foliage_placer.
     */
    public static RegistryObject<FoliagePlacerType<?>> RINDO = FOLIAGE_PLACER_TYPES.register("rindo_foliage_placer", () -> new FoliagePlacerType<>(RindoFoliagePlacer.CODEC));
    /**
     * RawstFoliagePlacer.CODEC is read with no check here, so the supplier passes along whatever
     * that static field holds when it runs.
     */
    public static RegistryObject<FoliagePlacerType<?>> RAWST = FOLIAGE_PLACER_TYPES.register("rawst_foliage_placer", () -> new FoliagePlacerType<>(RawstFoliagePlacer.CODEC));
    /**
     * pixelmon:qualot_foliage_placer is the only name data can use to reach QualotFoliagePlacer
     * through this register.
     */
    public static RegistryObject<FoliagePlacerType<?>> QUALOT = FOLIAGE_PLACER_TYPES.register("qualot_foliage_placer", () -> new FoliagePlacerType<>(QualotFoliagePlacer.CODEC));
    /**
     * Feature data referencing pixelmon:persim_foliage_placer needs this entry in place when it
     * loads, or the type name has nothing registered behind it.
     */
    public static RegistryObject<FoliagePlacerType<?>> PERSIM = FOLIAGE_PLACER_TYPES.register("persim_foliage_placer", () -> new FoliagePlacerType<>(PersimFoliagePlacer.CODEC));
    /**
     * passho_foliage_placer joined to namespace pixelmon gives pixelmon:passho_foliage_placer.
     */
    public static RegistryObject<FoliagePlacerType<?>> PASSHO = FOLIAGE_PLACER_TYPES.register("passho_foliage_placer", () -> new FoliagePlacerType<>(PasshoFoliagePlacer.CODEC));
    /**
     * Every berry line has this shape, so a new berry needs its own stem in four places: the
     * import, the field, the id and the class in the lambda.
     */
    public static RegistryObject<FoliagePlacerType<?>> OCCA = FOLIAGE_PLACER_TYPES.register("occa_foliage_placer", () -> new FoliagePlacerType<>(OccaFoliagePlacer.CODEC));
    /**
     * pixelmon:micle_foliage_placer is formed from the register namespace and this path.
     */
    public static RegistryObject<FoliagePlacerType<?>> MICLE = FOLIAGE_PLACER_TYPES.register("micle_foliage_placer", () -> new FoliagePlacerType<>(MicleFoliagePlacer.CODEC));
    /**
     * The id liechi_foliage_placer is what matters to saved data; the field name LIECHI can be
     * renamed in code without changing what data finds.
     */
    public static RegistryObject<FoliagePlacerType<?>> LIECHI = FOLIAGE_PLACER_TYPES.register("liechi_foliage_placer", () -> new FoliagePlacerType<>(LiechiFoliagePlacer.CODEC));
    /**
     * leppa_foliage_placer becomes pixelmon:leppa_foliage_placer, which selects
     * LeppaFoliagePlacer.CODEC when feature data is read.
     */
    public static RegistryObject<FoliagePlacerType<?>> LEPPA = FOLIAGE_PLACER_TYPES.register("leppa_foliage_placer", () -> new FoliagePlacerType<>(LeppaFoliagePlacer.CODEC));
    /**
     * This class has no per-entry switch, so GINEMA is registered along with every other entry
     * whenever the register is.
     */
    public static RegistryObject<FoliagePlacerType<?>> GINEMA = FOLIAGE_PLACER_TYPES.register("ginema_foliage_placer", () -> new FoliagePlacerType<>(GinemaFoliagePlacer.CODEC));
    /**
     * pixelmon:yago_foliage_placer is decoded by YagoFoliagePlacer.CODEC.
     */
    public static RegistryObject<FoliagePlacerType<?>> YAGO = FOLIAGE_PLACER_TYPES.register("yago_foliage_placer", () -> new FoliagePlacerType<>(YagoFoliagePlacer.CODEC));
    /**
     * niniku_foliage_placer under pixelmon gives pixelmon:niniku_foliage_placer.
     */
    public static RegistryObject<FoliagePlacerType<?>> NINIKU = FOLIAGE_PLACER_TYPES.register("niniku_foliage_placer", () -> new FoliagePlacerType<>(NinikuFoliagePlacer.CODEC));
    /**
     * TOPO's supplier only reads TopoFoliagePlacer.CODEC, so no world, level or config is needed
     * when the type is built.
     */
    public static RegistryObject<FoliagePlacerType<?>> TOPO = FOLIAGE_PLACER_TYPES.register("topo_foliage_placer", () -> new FoliagePlacerType<>(TopoFoliagePlacer.CODEC));
    /**
     * pixelmon:kuo_foliage_placer is the string data must use to select KuoFoliagePlacer.
     */
    public static RegistryObject<FoliagePlacerType<?>> KUO = FOLIAGE_PLACER_TYPES.register("kuo_foliage_placer", () -> new FoliagePlacerType<>(KuoFoliagePlacer.CODEC));
    /**
     * touga_foliage_placer under pixelmon gives pixelmon:touga_foliage_placer, bound to
     * TougaFoliagePlacer.CODEC.
     */
    public static RegistryObject<FoliagePlacerType<?>> TOUGA = FOLIAGE_PLACER_TYPES.register("touga_foliage_placer", () -> new FoliagePlacerType<>(TougaFoliagePlacer.CODEC));
    /**
     * AGUAV is the last berry entry; a new one can go anywhere after the register, since its place
     * among them only changes the register's entry order.
     */
    public static RegistryObject<FoliagePlacerType<?>> AGUAV = FOLIAGE_PLACER_TYPES.register("aguav_foliage_placer", () -> new FoliagePlacerType<>(AguavFoliagePlacer.CODEC));
    /**
     * The Apricorn placer shares this register and naming pattern with the berry placers, so its
     * id follows the same "<name>_foliage_placer" form.
     */
    public static RegistryObject<FoliagePlacerType<?>> APRICORN = FOLIAGE_PLACER_TYPES.register("apricorn_foliage_placer", () -> new FoliagePlacerType<>(ApricornFoliagePlacer.CODEC));

    // Lanakila
    public static RegistryObject<FoliagePlacerType<?>> LANAKILA_SIMPLE = FOLIAGE_PLACER_TYPES.register("lanakila_simple", () -> new FoliagePlacerType<>(SimpleLanakilaFoliagePlacer.CODEC));
    /**
     * The Lanakila ids drop the "_foliage_placer" suffix used above, so data must name them
     * exactly as written here. This id is "lanakila_simple_2" while the class it wraps is
     * SmallLanakilaFoliagePlacer, so the field and id names do not follow the class name.
     */
    public static RegistryObject<FoliagePlacerType<?>> LANAKILA_SIMPLE_2 = FOLIAGE_PLACER_TYPES.register("lanakila_simple_2", () -> new FoliagePlacerType<>(SmallLanakilaFoliagePlacer.CODEC));
    /**
     * Each Lanakila type gets its own FoliagePlacerType, so every type is encoded and decoded by
     * its own CODEC under its own id.
     */
    public static RegistryObject<FoliagePlacerType<?>> LANAKILA_TYPE_C = FOLIAGE_PLACER_TYPES.register("lanakila_type_c", () -> new FoliagePlacerType<>(LanakilaTypeCFoliagePlacer.CODEC));
    /**
     * pixelmon:lanakila_type_d, with no _foliage_placer suffix, is decoded by
     * LanakilaTypeDFoliagePlacer.CODEC.
     */
    public static RegistryObject<FoliagePlacerType<?>> LANAKILA_TYPE_D = FOLIAGE_PLACER_TYPES.register("lanakila_type_d", () -> new FoliagePlacerType<>(LanakilaTypeDFoliagePlacer.CODEC));
    /**
     * The letter lines up across LANAKILA_TYPE_E, lanakila_type_e and LanakilaTypeEFoliagePlacer,
     * so a new type keeps all three in step.
     */
    public static RegistryObject<FoliagePlacerType<?>> LANAKILA_TYPE_E = FOLIAGE_PLACER_TYPES.register("lanakila_type_e", () -> new FoliagePlacerType<>(LanakilaTypeEFoliagePlacer.CODEC));
    /**
     * This is the last entry added to the register; pixelmon:lanakila_type_f is reached only
     * through LanakilaTypeFFoliagePlacer.CODEC, since nothing else here names that class.
     */
    public static RegistryObject<FoliagePlacerType<?>> LANAKILA_TYPE_F = FOLIAGE_PLACER_TYPES.register("lanakila_type_f", () -> new FoliagePlacerType<>(LanakilaTypeFFoliagePlacer.CODEC));

}
