/*
 * Keeps a static catalogue of species indexed by national dex number, along with name lookups,
 * tag-based category sets and per-generation dex sets, and offers random pickers and accessors
 * over them. addSpecies is the only writer of these tables: it stores the species by dex, records
 * its names, sorts a positive dex into ALL, the category sets and the generation tables, registers
 * each form's models, and then hands the species to RegistryManager under its name. The random
 * pickers draw a dex from one of the integer sets, skip or subtract UNDEXABLES, and resolve the
 * dex back through REGISTERED_SPECIES, so a dex that is still in a set but was dropped from that
 * map comes back as null or empty. init gathers tutor and transfer moves and computes level ranges
 * from whatever species are registered when it runs. Apart from the outer generation map, the
 * tables are plain hash collections with no locking, and several accessors return them live.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.util.helpers.CollectionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTutor;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.network.chat.Component;

/**
 * Every member is static, so an instance carries no state and callers go through the class name.
 * The static block comes before the RegistryValue fields in the source, so the name-map sentinels
 * are set before any constant is built on first use of the class.
 */
public class PixelmonSpecies {
	/**
	 * Maps each dex number to its species, and every lookup by dex ends here. A second addSpecies
	 * with the same dex replaces the entry, and removeSpecies deletes from this map alone. For a
	 * missing key, get returns the map's default value, which is null unless changed; fromDex
	 * turns that into an empty Optional and fromNationalDex passes it through as null.
	 */
	private static final Int2ObjectOpenHashMap<Species> REGISTERED_SPECIES = new Int2ObjectOpenHashMap<>();
	/**
	 * Holds names exactly as species.getName() returns them, with case and punctuation untouched,
	 * unlike the ID-form keys of the two maps below. Because it is a set, two species with the
	 * same name leave one entry, and nothing in this class removes from it.
	 */
	private static final Set<String> FORMATTED_ENGLISH_NAMES = new HashSet<>();
	/**
	 * Maps the StringHelper.toID form of each English name to its dex. addSpecies writes it for
	 * every species, including those with a dex of zero or below, and a later species with the
	 * same ID overwrites the earlier dex.
	 */
	private static final Object2IntOpenHashMap<String> ENGLISH_NAMES = new Object2IntOpenHashMap<>();
	/**
	 * Laid out like ENGLISH_NAMES, but keyed by the ID form of the name translated in the language
	 * active at registration, so its keys depend on when addSpecies ran.
	 */
	private static final Object2IntOpenHashMap<String> LOCALE_NAMES = new Object2IntOpenHashMap<>();
	/**
	 * Holds every positive dex that has passed through addSpecies, and getRandomSpecies copies it
	 * as its starting pool. Nothing removes entries, so a dex stays here after removeSpecies.
	 */
	private static final IntOpenHashSet ALL = new IntOpenHashSet();
	/**
	 * Union of LEGENDARIES and MYTHICALS, filled in step with them in addSpecies.
	 * getLegendaries(false) and the no-argument getLegendaries hand this set out.
	 */
	private static final IntOpenHashSet LEGENDARIES_AND_MYTHICALS = new IntOpenHashSet();
	/**
	 * Dex numbers with at least one form tagged legendary. One tagged form is enough to put the
	 * whole dex here, and isLegendary and getRandomSpecies read this set.
	 */
	private static final IntOpenHashSet LEGENDARIES = new IntOpenHashSet();
	/**
	 * Dex numbers with at least one form tagged mythical. A dex can be here and in LEGENDARIES at
	 * the same time.
	 */
	private static final IntOpenHashSet MYTHICALS = new IntOpenHashSet();
    /**
     * Dex numbers with at least one form carrying none of the legendary, mythical, ultrabeast and
     * undexable tags. For example, a dex whose base form is untagged and whose second form is
     * legendary lands both here and in LEGENDARIES.
     */
    private static final IntOpenHashSet REGULARS = new IntOpenHashSet();
	/**
	 * Dex numbers with at least one form tagged ultrabeast. getRandomSpecies subtracts this set on
	 * request, and getRandomUltraBeast draws from it.
	 */
	private static final IntOpenHashSet ULTRA_BEASTS = new IntOpenHashSet();
	/**
	 * Dex numbers with at least one form tagged undexable. Every random species picker keeps these
	 * out, either by subtracting the set or by redrawing, so a dex listed here is never drawn even
	 * when its other forms are regular.
	 */
	private static final IntOpenHashSet UNDEXABLES = new IntOpenHashSet();
	/**
	 * Generation numbers of the species registered with a positive dex. getGenerations returns it
	 * live and getRandomGeneration draws from it.
	 */
	private static final IntOpenHashSet GENERATIONS = new IntOpenHashSet();
	/**
	 * Maps each generation number to the set of dex numbers registered in it. The outer map
	 * tolerates concurrent access, and getGenerationDex returns the stored inner set itself when
	 * the generation exists.
	 */
	private static final Map<Integer, Set<Integer>> GENERATION_DEX = Maps.newConcurrentMap();

	static {
		// Name lookups on a missing key return Integer.MIN_VALUE instead of fastutil's default of
		// 0. Without this, a miss would look like dex 0, which addSpecies accepts as a real entry.
		ENGLISH_NAMES.defaultReturnValue(Integer.MIN_VALUE);
		// The locale table gets the same sentinel, so a miss in either name map reads as
		// Integer.MIN_VALUE, a value that cannot collide with any positive dex.
		LOCALE_NAMES.defaultReturnValue(Integer.MIN_VALUE);
    }

	// Registry references to the built-in species, resolved by name
	public static final RegistryValue<Species> MISSINGNO = RegistryValue.of(Species.class, "MISSINGNO");
	/**
	 * Each constant wraps a registry key and is built at class load, before any addSpecies call,
	 * which works because RegistryValue.of does no registration check. get() resolves entries by
	 * species.getName(), the same string addSpecies registers under, so a constant lines up with a
	 * registered species only when its key equals that name.
	 */
	public static final RegistryValue<Species> BULBASAUR = RegistryValue.of(Species.class, "BULBASAUR");
	public static final RegistryValue<Species> IVYSAUR = RegistryValue.of(Species.class, "IVYSAUR");
	public static final RegistryValue<Species> VENUSAUR = RegistryValue.of(Species.class, "VENUSAUR");
	public static final RegistryValue<Species> CHARMANDER = RegistryValue.of(Species.class, "CHARMANDER");
	public static final RegistryValue<Species> CHARMELEON = RegistryValue.of(Species.class, "CHARMELEON");
	public static final RegistryValue<Species> CHARIZARD = RegistryValue.of(Species.class, "CHARIZARD");
	public static final RegistryValue<Species> SQUIRTLE = RegistryValue.of(Species.class, "SQUIRTLE");
	public static final RegistryValue<Species> WARTORTLE = RegistryValue.of(Species.class, "WARTORTLE");
	public static final RegistryValue<Species> BLASTOISE = RegistryValue.of(Species.class, "BLASTOISE");
	public static final RegistryValue<Species> CATERPIE = RegistryValue.of(Species.class, "CATERPIE");
	public static final RegistryValue<Species> METAPOD = RegistryValue.of(Species.class, "METAPOD");
	public static final RegistryValue<Species> BUTTERFREE = RegistryValue.of(Species.class, "BUTTERFREE");
	public static final RegistryValue<Species> WEEDLE = RegistryValue.of(Species.class, "WEEDLE");
	public static final RegistryValue<Species> KAKUNA = RegistryValue.of(Species.class, "KAKUNA");
	public static final RegistryValue<Species> BEEDRILL = RegistryValue.of(Species.class, "BEEDRILL");
	public static final RegistryValue<Species> PIDGEY = RegistryValue.of(Species.class, "PIDGEY");
	public static final RegistryValue<Species> PIDGEOTTO = RegistryValue.of(Species.class, "PIDGEOTTO");
	public static final RegistryValue<Species> PIDGEOT = RegistryValue.of(Species.class, "PIDGEOT");
	public static final RegistryValue<Species> RATTATA = RegistryValue.of(Species.class, "RATTATA");
	public static final RegistryValue<Species> RATICATE = RegistryValue.of(Species.class, "RATICATE");
	public static final RegistryValue<Species> SPEAROW = RegistryValue.of(Species.class, "SPEAROW");
	public static final RegistryValue<Species> FEAROW = RegistryValue.of(Species.class, "FEAROW");
	public static final RegistryValue<Species> EKANS = RegistryValue.of(Species.class, "EKANS");
	public static final RegistryValue<Species> ARBOK = RegistryValue.of(Species.class, "ARBOK");
	public static final RegistryValue<Species> PIKACHU = RegistryValue.of(Species.class, "PIKACHU");
	public static final RegistryValue<Species> RAICHU = RegistryValue.of(Species.class, "RAICHU");
	public static final RegistryValue<Species> SANDSHREW = RegistryValue.of(Species.class, "SANDSHREW");
	public static final RegistryValue<Species> SANDSLASH = RegistryValue.of(Species.class, "SANDSLASH");
	/**
	 * The male and female variants differ only by the suffix in their keys, so each resolves to a
	 * separate registry entry.
	 */
	public static final RegistryValue<Species> NIDORANFEMALE = RegistryValue.of(Species.class, "NIDORANFEMALE");
	public static final RegistryValue<Species> NIDORINA = RegistryValue.of(Species.class, "NIDORINA");
	public static final RegistryValue<Species> NIDOQUEEN = RegistryValue.of(Species.class, "NIDOQUEEN");
	public static final RegistryValue<Species> NIDORANMALE = RegistryValue.of(Species.class, "NIDORANMALE");
	public static final RegistryValue<Species> NIDORINO = RegistryValue.of(Species.class, "NIDORINO");
	public static final RegistryValue<Species> NIDOKING = RegistryValue.of(Species.class, "NIDOKING");
	public static final RegistryValue<Species> CLEFAIRY = RegistryValue.of(Species.class, "CLEFAIRY");
	public static final RegistryValue<Species> CLEFABLE = RegistryValue.of(Species.class, "CLEFABLE");
	public static final RegistryValue<Species> VULPIX = RegistryValue.of(Species.class, "VULPIX");
	public static final RegistryValue<Species> NINETALES = RegistryValue.of(Species.class, "NINETALES");
	public static final RegistryValue<Species> JIGGLYPUFF = RegistryValue.of(Species.class, "JIGGLYPUFF");
	public static final RegistryValue<Species> WIGGLYTUFF = RegistryValue.of(Species.class, "WIGGLYTUFF");
	public static final RegistryValue<Species> ZUBAT = RegistryValue.of(Species.class, "ZUBAT");
	public static final RegistryValue<Species> GOLBAT = RegistryValue.of(Species.class, "GOLBAT");
	public static final RegistryValue<Species> ODDISH = RegistryValue.of(Species.class, "ODDISH");
	public static final RegistryValue<Species> GLOOM = RegistryValue.of(Species.class, "GLOOM");
	public static final RegistryValue<Species> VILEPLUME = RegistryValue.of(Species.class, "VILEPLUME");
	public static final RegistryValue<Species> PARAS = RegistryValue.of(Species.class, "PARAS");
	public static final RegistryValue<Species> PARASECT = RegistryValue.of(Species.class, "PARASECT");
	public static final RegistryValue<Species> VENONAT = RegistryValue.of(Species.class, "VENONAT");
	public static final RegistryValue<Species> VENOMOTH = RegistryValue.of(Species.class, "VENOMOTH");
	public static final RegistryValue<Species> DIGLETT = RegistryValue.of(Species.class, "DIGLETT");
	public static final RegistryValue<Species> DUGTRIO = RegistryValue.of(Species.class, "DUGTRIO");
	public static final RegistryValue<Species> MEOWTH = RegistryValue.of(Species.class, "MEOWTH");
	public static final RegistryValue<Species> PERSIAN = RegistryValue.of(Species.class, "PERSIAN");
	public static final RegistryValue<Species> PSYDUCK = RegistryValue.of(Species.class, "PSYDUCK");
	public static final RegistryValue<Species> GOLDUCK = RegistryValue.of(Species.class, "GOLDUCK");
	public static final RegistryValue<Species> MANKEY = RegistryValue.of(Species.class, "MANKEY");
	public static final RegistryValue<Species> PRIMEAPE = RegistryValue.of(Species.class, "PRIMEAPE");
	public static final RegistryValue<Species> GROWLITHE = RegistryValue.of(Species.class, "GROWLITHE");
	public static final RegistryValue<Species> ARCANINE = RegistryValue.of(Species.class, "ARCANINE");
	public static final RegistryValue<Species> POLIWAG = RegistryValue.of(Species.class, "POLIWAG");
	public static final RegistryValue<Species> POLIWHIRL = RegistryValue.of(Species.class, "POLIWHIRL");
	public static final RegistryValue<Species> POLIWRATH = RegistryValue.of(Species.class, "POLIWRATH");
	public static final RegistryValue<Species> ABRA = RegistryValue.of(Species.class, "ABRA");
	public static final RegistryValue<Species> KADABRA = RegistryValue.of(Species.class, "KADABRA");
	public static final RegistryValue<Species> ALAKAZAM = RegistryValue.of(Species.class, "ALAKAZAM");
	public static final RegistryValue<Species> MACHOP = RegistryValue.of(Species.class, "MACHOP");
	public static final RegistryValue<Species> MACHOKE = RegistryValue.of(Species.class, "MACHOKE");
	public static final RegistryValue<Species> MACHAMP = RegistryValue.of(Species.class, "MACHAMP");
	public static final RegistryValue<Species> BELLSPROUT = RegistryValue.of(Species.class, "BELLSPROUT");
	public static final RegistryValue<Species> WEEPINBELL = RegistryValue.of(Species.class, "WEEPINBELL");
	public static final RegistryValue<Species> VICTREEBEL = RegistryValue.of(Species.class, "VICTREEBEL");
	public static final RegistryValue<Species> TENTACOOL = RegistryValue.of(Species.class, "TENTACOOL");
	public static final RegistryValue<Species> TENTACRUEL = RegistryValue.of(Species.class, "TENTACRUEL");
	public static final RegistryValue<Species> GEODUDE = RegistryValue.of(Species.class, "GEODUDE");
	public static final RegistryValue<Species> GRAVELER = RegistryValue.of(Species.class, "GRAVELER");
	public static final RegistryValue<Species> GOLEM = RegistryValue.of(Species.class, "GOLEM");
	public static final RegistryValue<Species> PONYTA = RegistryValue.of(Species.class, "PONYTA");
	public static final RegistryValue<Species> RAPIDASH = RegistryValue.of(Species.class, "RAPIDASH");
	public static final RegistryValue<Species> SLOWPOKE = RegistryValue.of(Species.class, "SLOWPOKE");
	public static final RegistryValue<Species> SLOWBRO = RegistryValue.of(Species.class, "SLOWBRO");
	public static final RegistryValue<Species> MAGNEMITE = RegistryValue.of(Species.class, "MAGNEMITE");
	public static final RegistryValue<Species> MAGNETON = RegistryValue.of(Species.class, "MAGNETON");
	/**
	 * get() ignores case but compares every other character, so a name passed to get() must match
	 * this key letter for letter.
	 */
	public static final RegistryValue<Species> FARFETCHD = RegistryValue.of(Species.class, "FARFETCHD");
	public static final RegistryValue<Species> DODUO = RegistryValue.of(Species.class, "DODUO");
	public static final RegistryValue<Species> DODRIO = RegistryValue.of(Species.class, "DODRIO");
	public static final RegistryValue<Species> SEEL = RegistryValue.of(Species.class, "SEEL");
	public static final RegistryValue<Species> DEWGONG = RegistryValue.of(Species.class, "DEWGONG");
	public static final RegistryValue<Species> GRIMER = RegistryValue.of(Species.class, "GRIMER");
	public static final RegistryValue<Species> MUK = RegistryValue.of(Species.class, "MUK");
	public static final RegistryValue<Species> SHELLDER = RegistryValue.of(Species.class, "SHELLDER");
	public static final RegistryValue<Species> CLOYSTER = RegistryValue.of(Species.class, "CLOYSTER");
	public static final RegistryValue<Species> GASTLY = RegistryValue.of(Species.class, "GASTLY");
	public static final RegistryValue<Species> HAUNTER = RegistryValue.of(Species.class, "HAUNTER");
	public static final RegistryValue<Species> GENGAR = RegistryValue.of(Species.class, "GENGAR");
	public static final RegistryValue<Species> ONIX = RegistryValue.of(Species.class, "ONIX");
	public static final RegistryValue<Species> DROWZEE = RegistryValue.of(Species.class, "DROWZEE");
	public static final RegistryValue<Species> HYPNO = RegistryValue.of(Species.class, "HYPNO");
	public static final RegistryValue<Species> KRABBY = RegistryValue.of(Species.class, "KRABBY");
	public static final RegistryValue<Species> KINGLER = RegistryValue.of(Species.class, "KINGLER");
	public static final RegistryValue<Species> VOLTORB = RegistryValue.of(Species.class, "VOLTORB");
	public static final RegistryValue<Species> ELECTRODE = RegistryValue.of(Species.class, "ELECTRODE");
	public static final RegistryValue<Species> EXEGGCUTE = RegistryValue.of(Species.class, "EXEGGCUTE");
	public static final RegistryValue<Species> EXEGGUTOR = RegistryValue.of(Species.class, "EXEGGUTOR");
	public static final RegistryValue<Species> CUBONE = RegistryValue.of(Species.class, "CUBONE");
	public static final RegistryValue<Species> MAROWAK = RegistryValue.of(Species.class, "MAROWAK");
	public static final RegistryValue<Species> HITMONLEE = RegistryValue.of(Species.class, "HITMONLEE");
	public static final RegistryValue<Species> HITMONCHAN = RegistryValue.of(Species.class, "HITMONCHAN");
	public static final RegistryValue<Species> LICKITUNG = RegistryValue.of(Species.class, "LICKITUNG");
	public static final RegistryValue<Species> KOFFING = RegistryValue.of(Species.class, "KOFFING");
	public static final RegistryValue<Species> WEEZING = RegistryValue.of(Species.class, "WEEZING");
	public static final RegistryValue<Species> RHYHORN = RegistryValue.of(Species.class, "RHYHORN");
	public static final RegistryValue<Species> RHYDON = RegistryValue.of(Species.class, "RHYDON");
	public static final RegistryValue<Species> CHANSEY = RegistryValue.of(Species.class, "CHANSEY");
	public static final RegistryValue<Species> TANGELA = RegistryValue.of(Species.class, "TANGELA");
	public static final RegistryValue<Species> KANGASKHAN = RegistryValue.of(Species.class, "KANGASKHAN");
	public static final RegistryValue<Species> HORSEA = RegistryValue.of(Species.class, "HORSEA");
	public static final RegistryValue<Species> SEADRA = RegistryValue.of(Species.class, "SEADRA");
	public static final RegistryValue<Species> GOLDEEN = RegistryValue.of(Species.class, "GOLDEEN");
	public static final RegistryValue<Species> SEAKING = RegistryValue.of(Species.class, "SEAKING");
	public static final RegistryValue<Species> STARYU = RegistryValue.of(Species.class, "STARYU");
	public static final RegistryValue<Species> STARMIE = RegistryValue.of(Species.class, "STARMIE");
	public static final RegistryValue<Species> MRMIME = RegistryValue.of(Species.class, "MRMIME");
	public static final RegistryValue<Species> SCYTHER = RegistryValue.of(Species.class, "SCYTHER");
	public static final RegistryValue<Species> JYNX = RegistryValue.of(Species.class, "JYNX");
	public static final RegistryValue<Species> ELECTABUZZ = RegistryValue.of(Species.class, "ELECTABUZZ");
	public static final RegistryValue<Species> MAGMAR = RegistryValue.of(Species.class, "MAGMAR");
	public static final RegistryValue<Species> PINSIR = RegistryValue.of(Species.class, "PINSIR");
	public static final RegistryValue<Species> TAUROS = RegistryValue.of(Species.class, "TAUROS");
	public static final RegistryValue<Species> MAGIKARP = RegistryValue.of(Species.class, "MAGIKARP");
	public static final RegistryValue<Species> GYARADOS = RegistryValue.of(Species.class, "GYARADOS");
	public static final RegistryValue<Species> LAPRAS = RegistryValue.of(Species.class, "LAPRAS");
	public static final RegistryValue<Species> DITTO = RegistryValue.of(Species.class, "DITTO");
	public static final RegistryValue<Species> EEVEE = RegistryValue.of(Species.class, "EEVEE");
	public static final RegistryValue<Species> VAPOREON = RegistryValue.of(Species.class, "VAPOREON");
	public static final RegistryValue<Species> JOLTEON = RegistryValue.of(Species.class, "JOLTEON");
	public static final RegistryValue<Species> FLAREON = RegistryValue.of(Species.class, "FLAREON");
	public static final RegistryValue<Species> PORYGON = RegistryValue.of(Species.class, "PORYGON");
	public static final RegistryValue<Species> OMANYTE = RegistryValue.of(Species.class, "OMANYTE");
	public static final RegistryValue<Species> OMASTAR = RegistryValue.of(Species.class, "OMASTAR");
	public static final RegistryValue<Species> KABUTO = RegistryValue.of(Species.class, "KABUTO");
	public static final RegistryValue<Species> KABUTOPS = RegistryValue.of(Species.class, "KABUTOPS");
	public static final RegistryValue<Species> AERODACTYL = RegistryValue.of(Species.class, "AERODACTYL");
	public static final RegistryValue<Species> SNORLAX = RegistryValue.of(Species.class, "SNORLAX");
	public static final RegistryValue<Species> ARTICUNO = RegistryValue.of(Species.class, "ARTICUNO");
	public static final RegistryValue<Species> ZAPDOS = RegistryValue.of(Species.class, "ZAPDOS");
	public static final RegistryValue<Species> MOLTRES = RegistryValue.of(Species.class, "MOLTRES");
	public static final RegistryValue<Species> DRATINI = RegistryValue.of(Species.class, "DRATINI");
	public static final RegistryValue<Species> DRAGONAIR = RegistryValue.of(Species.class, "DRAGONAIR");
	public static final RegistryValue<Species> DRAGONITE = RegistryValue.of(Species.class, "DRAGONITE");
	public static final RegistryValue<Species> MEWTWO = RegistryValue.of(Species.class, "MEWTWO");
	public static final RegistryValue<Species> MEW = RegistryValue.of(Species.class, "MEW");
	public static final RegistryValue<Species> CHIKORITA = RegistryValue.of(Species.class, "CHIKORITA");
	public static final RegistryValue<Species> BAYLEEF = RegistryValue.of(Species.class, "BAYLEEF");
	public static final RegistryValue<Species> MEGANIUM = RegistryValue.of(Species.class, "MEGANIUM");
	public static final RegistryValue<Species> CYNDAQUIL = RegistryValue.of(Species.class, "CYNDAQUIL");
	public static final RegistryValue<Species> QUILAVA = RegistryValue.of(Species.class, "QUILAVA");
	public static final RegistryValue<Species> TYPHLOSION = RegistryValue.of(Species.class, "TYPHLOSION");
	public static final RegistryValue<Species> TOTODILE = RegistryValue.of(Species.class, "TOTODILE");
	public static final RegistryValue<Species> CROCONAW = RegistryValue.of(Species.class, "CROCONAW");
	public static final RegistryValue<Species> FERALIGATR = RegistryValue.of(Species.class, "FERALIGATR");
	public static final RegistryValue<Species> SENTRET = RegistryValue.of(Species.class, "SENTRET");
	public static final RegistryValue<Species> FURRET = RegistryValue.of(Species.class, "FURRET");
	public static final RegistryValue<Species> HOOTHOOT = RegistryValue.of(Species.class, "HOOTHOOT");
	public static final RegistryValue<Species> NOCTOWL = RegistryValue.of(Species.class, "NOCTOWL");
	public static final RegistryValue<Species> LEDYBA = RegistryValue.of(Species.class, "LEDYBA");
	public static final RegistryValue<Species> LEDIAN = RegistryValue.of(Species.class, "LEDIAN");
	public static final RegistryValue<Species> SPINARAK = RegistryValue.of(Species.class, "SPINARAK");
	public static final RegistryValue<Species> ARIADOS = RegistryValue.of(Species.class, "ARIADOS");
	public static final RegistryValue<Species> CROBAT = RegistryValue.of(Species.class, "CROBAT");
	public static final RegistryValue<Species> CHINCHOU = RegistryValue.of(Species.class, "CHINCHOU");
	public static final RegistryValue<Species> LANTURN = RegistryValue.of(Species.class, "LANTURN");
	public static final RegistryValue<Species> PICHU = RegistryValue.of(Species.class, "PICHU");
	public static final RegistryValue<Species> CLEFFA = RegistryValue.of(Species.class, "CLEFFA");
	public static final RegistryValue<Species> IGGLYBUFF = RegistryValue.of(Species.class, "IGGLYBUFF");
	public static final RegistryValue<Species> TOGEPI = RegistryValue.of(Species.class, "TOGEPI");
	public static final RegistryValue<Species> TOGETIC = RegistryValue.of(Species.class, "TOGETIC");
	public static final RegistryValue<Species> NATU = RegistryValue.of(Species.class, "NATU");
	public static final RegistryValue<Species> XATU = RegistryValue.of(Species.class, "XATU");
	public static final RegistryValue<Species> MAREEP = RegistryValue.of(Species.class, "MAREEP");
	public static final RegistryValue<Species> FLAAFFY = RegistryValue.of(Species.class, "FLAAFFY");
	public static final RegistryValue<Species> AMPHAROS = RegistryValue.of(Species.class, "AMPHAROS");
	public static final RegistryValue<Species> BELLOSSOM = RegistryValue.of(Species.class, "BELLOSSOM");
	public static final RegistryValue<Species> MARILL = RegistryValue.of(Species.class, "MARILL");
	public static final RegistryValue<Species> AZUMARILL = RegistryValue.of(Species.class, "AZUMARILL");
	public static final RegistryValue<Species> SUDOWOODO = RegistryValue.of(Species.class, "SUDOWOODO");
	public static final RegistryValue<Species> POLITOED = RegistryValue.of(Species.class, "POLITOED");
	public static final RegistryValue<Species> HOPPIP = RegistryValue.of(Species.class, "HOPPIP");
	public static final RegistryValue<Species> SKIPLOOM = RegistryValue.of(Species.class, "SKIPLOOM");
	public static final RegistryValue<Species> JUMPLUFF = RegistryValue.of(Species.class, "JUMPLUFF");
	public static final RegistryValue<Species> AIPOM = RegistryValue.of(Species.class, "AIPOM");
	public static final RegistryValue<Species> SUNKERN = RegistryValue.of(Species.class, "SUNKERN");
	public static final RegistryValue<Species> SUNFLORA = RegistryValue.of(Species.class, "SUNFLORA");
	public static final RegistryValue<Species> YANMA = RegistryValue.of(Species.class, "YANMA");
	public static final RegistryValue<Species> WOOPER = RegistryValue.of(Species.class, "WOOPER");
	public static final RegistryValue<Species> QUAGSIRE = RegistryValue.of(Species.class, "QUAGSIRE");
	public static final RegistryValue<Species> ESPEON = RegistryValue.of(Species.class, "ESPEON");
	public static final RegistryValue<Species> UMBREON = RegistryValue.of(Species.class, "UMBREON");
	public static final RegistryValue<Species> MURKROW = RegistryValue.of(Species.class, "MURKROW");
	public static final RegistryValue<Species> SLOWKING = RegistryValue.of(Species.class, "SLOWKING");
	public static final RegistryValue<Species> MISDREAVUS = RegistryValue.of(Species.class, "MISDREAVUS");
	public static final RegistryValue<Species> UNOWN = RegistryValue.of(Species.class, "UNOWN");
	public static final RegistryValue<Species> WOBBUFFET = RegistryValue.of(Species.class, "WOBBUFFET");
	public static final RegistryValue<Species> GIRAFARIG = RegistryValue.of(Species.class, "GIRAFARIG");
	public static final RegistryValue<Species> PINECO = RegistryValue.of(Species.class, "PINECO");
	public static final RegistryValue<Species> FORRETRESS = RegistryValue.of(Species.class, "FORRETRESS");
	public static final RegistryValue<Species> DUNSPARCE = RegistryValue.of(Species.class, "DUNSPARCE");
	public static final RegistryValue<Species> GLIGAR = RegistryValue.of(Species.class, "GLIGAR");
	public static final RegistryValue<Species> STEELIX = RegistryValue.of(Species.class, "STEELIX");
	public static final RegistryValue<Species> SNUBBULL = RegistryValue.of(Species.class, "SNUBBULL");
	public static final RegistryValue<Species> GRANBULL = RegistryValue.of(Species.class, "GRANBULL");
	public static final RegistryValue<Species> QWILFISH = RegistryValue.of(Species.class, "QWILFISH");
	public static final RegistryValue<Species> SCIZOR = RegistryValue.of(Species.class, "SCIZOR");
	public static final RegistryValue<Species> SHUCKLE = RegistryValue.of(Species.class, "SHUCKLE");
	public static final RegistryValue<Species> HERACROSS = RegistryValue.of(Species.class, "HERACROSS");
	public static final RegistryValue<Species> SNEASEL = RegistryValue.of(Species.class, "SNEASEL");
	public static final RegistryValue<Species> TEDDIURSA = RegistryValue.of(Species.class, "TEDDIURSA");
	public static final RegistryValue<Species> URSARING = RegistryValue.of(Species.class, "URSARING");
	public static final RegistryValue<Species> SLUGMA = RegistryValue.of(Species.class, "SLUGMA");
	public static final RegistryValue<Species> MAGCARGO = RegistryValue.of(Species.class, "MAGCARGO");
	public static final RegistryValue<Species> SWINUB = RegistryValue.of(Species.class, "SWINUB");
	public static final RegistryValue<Species> PILOSWINE = RegistryValue.of(Species.class, "PILOSWINE");
	public static final RegistryValue<Species> CORSOLA = RegistryValue.of(Species.class, "CORSOLA");
	public static final RegistryValue<Species> REMORAID = RegistryValue.of(Species.class, "REMORAID");
	public static final RegistryValue<Species> OCTILLERY = RegistryValue.of(Species.class, "OCTILLERY");
	public static final RegistryValue<Species> DELIBIRD = RegistryValue.of(Species.class, "DELIBIRD");
	public static final RegistryValue<Species> MANTINE = RegistryValue.of(Species.class, "MANTINE");
	public static final RegistryValue<Species> SKARMORY = RegistryValue.of(Species.class, "SKARMORY");
	public static final RegistryValue<Species> HOUNDOUR = RegistryValue.of(Species.class, "HOUNDOUR");
	public static final RegistryValue<Species> HOUNDOOM = RegistryValue.of(Species.class, "HOUNDOOM");
	public static final RegistryValue<Species> KINGDRA = RegistryValue.of(Species.class, "KINGDRA");
	public static final RegistryValue<Species> PHANPY = RegistryValue.of(Species.class, "PHANPY");
	public static final RegistryValue<Species> DONPHAN = RegistryValue.of(Species.class, "DONPHAN");
	/**
	 * Keys may contain digits, as this one does; get() compares them like any other character.
	 */
	public static final RegistryValue<Species> PORYGON2 = RegistryValue.of(Species.class, "PORYGON2");
	public static final RegistryValue<Species> STANTLER = RegistryValue.of(Species.class, "STANTLER");
	public static final RegistryValue<Species> SMEARGLE = RegistryValue.of(Species.class, "SMEARGLE");
	public static final RegistryValue<Species> TYROGUE = RegistryValue.of(Species.class, "TYROGUE");
	public static final RegistryValue<Species> HITMONTOP = RegistryValue.of(Species.class, "HITMONTOP");
	public static final RegistryValue<Species> SMOOCHUM = RegistryValue.of(Species.class, "SMOOCHUM");
	public static final RegistryValue<Species> ELEKID = RegistryValue.of(Species.class, "ELEKID");
	public static final RegistryValue<Species> MAGBY = RegistryValue.of(Species.class, "MAGBY");
	public static final RegistryValue<Species> MILTANK = RegistryValue.of(Species.class, "MILTANK");
	public static final RegistryValue<Species> BLISSEY = RegistryValue.of(Species.class, "BLISSEY");
	public static final RegistryValue<Species> RAIKOU = RegistryValue.of(Species.class, "RAIKOU");
	public static final RegistryValue<Species> ENTEI = RegistryValue.of(Species.class, "ENTEI");
	public static final RegistryValue<Species> SUICUNE = RegistryValue.of(Species.class, "SUICUNE");
	public static final RegistryValue<Species> LARVITAR = RegistryValue.of(Species.class, "LARVITAR");
	public static final RegistryValue<Species> PUPITAR = RegistryValue.of(Species.class, "PUPITAR");
	public static final RegistryValue<Species> TYRANITAR = RegistryValue.of(Species.class, "TYRANITAR");
	public static final RegistryValue<Species> LUGIA = RegistryValue.of(Species.class, "LUGIA");
	public static final RegistryValue<Species> HOOH = RegistryValue.of(Species.class, "HOOH");
	public static final RegistryValue<Species> CELEBI = RegistryValue.of(Species.class, "CELEBI");
	public static final RegistryValue<Species> TREECKO = RegistryValue.of(Species.class, "TREECKO");
	public static final RegistryValue<Species> GROVYLE = RegistryValue.of(Species.class, "GROVYLE");
	public static final RegistryValue<Species> SCEPTILE = RegistryValue.of(Species.class, "SCEPTILE");
	public static final RegistryValue<Species> TORCHIC = RegistryValue.of(Species.class, "TORCHIC");
	public static final RegistryValue<Species> COMBUSKEN = RegistryValue.of(Species.class, "COMBUSKEN");
	public static final RegistryValue<Species> BLAZIKEN = RegistryValue.of(Species.class, "BLAZIKEN");
	public static final RegistryValue<Species> MUDKIP = RegistryValue.of(Species.class, "MUDKIP");
	public static final RegistryValue<Species> MARSHTOMP = RegistryValue.of(Species.class, "MARSHTOMP");
	public static final RegistryValue<Species> SWAMPERT = RegistryValue.of(Species.class, "SWAMPERT");
	public static final RegistryValue<Species> POOCHYENA = RegistryValue.of(Species.class, "POOCHYENA");
	public static final RegistryValue<Species> MIGHTYENA = RegistryValue.of(Species.class, "MIGHTYENA");
	public static final RegistryValue<Species> ZIGZAGOON = RegistryValue.of(Species.class, "ZIGZAGOON");
	public static final RegistryValue<Species> LINOONE = RegistryValue.of(Species.class, "LINOONE");
	public static final RegistryValue<Species> WURMPLE = RegistryValue.of(Species.class, "WURMPLE");
	public static final RegistryValue<Species> SILCOON = RegistryValue.of(Species.class, "SILCOON");
	public static final RegistryValue<Species> BEAUTIFLY = RegistryValue.of(Species.class, "BEAUTIFLY");
	public static final RegistryValue<Species> CASCOON = RegistryValue.of(Species.class, "CASCOON");
	public static final RegistryValue<Species> DUSTOX = RegistryValue.of(Species.class, "DUSTOX");
	public static final RegistryValue<Species> LOTAD = RegistryValue.of(Species.class, "LOTAD");
	public static final RegistryValue<Species> LOMBRE = RegistryValue.of(Species.class, "LOMBRE");
	public static final RegistryValue<Species> LUDICOLO = RegistryValue.of(Species.class, "LUDICOLO");
	public static final RegistryValue<Species> SEEDOT = RegistryValue.of(Species.class, "SEEDOT");
	public static final RegistryValue<Species> NUZLEAF = RegistryValue.of(Species.class, "NUZLEAF");
	public static final RegistryValue<Species> SHIFTRY = RegistryValue.of(Species.class, "SHIFTRY");
	public static final RegistryValue<Species> TAILLOW = RegistryValue.of(Species.class, "TAILLOW");
	public static final RegistryValue<Species> SWELLOW = RegistryValue.of(Species.class, "SWELLOW");
	public static final RegistryValue<Species> WINGULL = RegistryValue.of(Species.class, "WINGULL");
	public static final RegistryValue<Species> PELIPPER = RegistryValue.of(Species.class, "PELIPPER");
	public static final RegistryValue<Species> RALTS = RegistryValue.of(Species.class, "RALTS");
	public static final RegistryValue<Species> KIRLIA = RegistryValue.of(Species.class, "KIRLIA");
	public static final RegistryValue<Species> GARDEVOIR = RegistryValue.of(Species.class, "GARDEVOIR");
	public static final RegistryValue<Species> SURSKIT = RegistryValue.of(Species.class, "SURSKIT");
	public static final RegistryValue<Species> MASQUERAIN = RegistryValue.of(Species.class, "MASQUERAIN");
	public static final RegistryValue<Species> SHROOMISH = RegistryValue.of(Species.class, "SHROOMISH");
	public static final RegistryValue<Species> BRELOOM = RegistryValue.of(Species.class, "BRELOOM");
	public static final RegistryValue<Species> SLAKOTH = RegistryValue.of(Species.class, "SLAKOTH");
	public static final RegistryValue<Species> VIGOROTH = RegistryValue.of(Species.class, "VIGOROTH");
	public static final RegistryValue<Species> SLAKING = RegistryValue.of(Species.class, "SLAKING");
	public static final RegistryValue<Species> NINCADA = RegistryValue.of(Species.class, "NINCADA");
	public static final RegistryValue<Species> NINJASK = RegistryValue.of(Species.class, "NINJASK");
	public static final RegistryValue<Species> SHEDINJA = RegistryValue.of(Species.class, "SHEDINJA");
	public static final RegistryValue<Species> WHISMUR = RegistryValue.of(Species.class, "WHISMUR");
	public static final RegistryValue<Species> LOUDRED = RegistryValue.of(Species.class, "LOUDRED");
	public static final RegistryValue<Species> EXPLOUD = RegistryValue.of(Species.class, "EXPLOUD");
	public static final RegistryValue<Species> MAKUHITA = RegistryValue.of(Species.class, "MAKUHITA");
	public static final RegistryValue<Species> HARIYAMA = RegistryValue.of(Species.class, "HARIYAMA");
	public static final RegistryValue<Species> AZURILL = RegistryValue.of(Species.class, "AZURILL");
	public static final RegistryValue<Species> NOSEPASS = RegistryValue.of(Species.class, "NOSEPASS");
	public static final RegistryValue<Species> SKITTY = RegistryValue.of(Species.class, "SKITTY");
	public static final RegistryValue<Species> DELCATTY = RegistryValue.of(Species.class, "DELCATTY");
	public static final RegistryValue<Species> SABLEYE = RegistryValue.of(Species.class, "SABLEYE");
	public static final RegistryValue<Species> MAWILE = RegistryValue.of(Species.class, "MAWILE");
	public static final RegistryValue<Species> ARON = RegistryValue.of(Species.class, "ARON");
	public static final RegistryValue<Species> LAIRON = RegistryValue.of(Species.class, "LAIRON");
	public static final RegistryValue<Species> AGGRON = RegistryValue.of(Species.class, "AGGRON");
	public static final RegistryValue<Species> MEDITITE = RegistryValue.of(Species.class, "MEDITITE");
	public static final RegistryValue<Species> MEDICHAM = RegistryValue.of(Species.class, "MEDICHAM");
	public static final RegistryValue<Species> ELECTRIKE = RegistryValue.of(Species.class, "ELECTRIKE");
	public static final RegistryValue<Species> MANECTRIC = RegistryValue.of(Species.class, "MANECTRIC");
	public static final RegistryValue<Species> PLUSLE = RegistryValue.of(Species.class, "PLUSLE");
	public static final RegistryValue<Species> MINUN = RegistryValue.of(Species.class, "MINUN");
	public static final RegistryValue<Species> VOLBEAT = RegistryValue.of(Species.class, "VOLBEAT");
	public static final RegistryValue<Species> ILLUMISE = RegistryValue.of(Species.class, "ILLUMISE");
	public static final RegistryValue<Species> ROSELIA = RegistryValue.of(Species.class, "ROSELIA");
	public static final RegistryValue<Species> GULPIN = RegistryValue.of(Species.class, "GULPIN");
	public static final RegistryValue<Species> SWALOT = RegistryValue.of(Species.class, "SWALOT");
	public static final RegistryValue<Species> CARVANHA = RegistryValue.of(Species.class, "CARVANHA");
	public static final RegistryValue<Species> SHARPEDO = RegistryValue.of(Species.class, "SHARPEDO");
	public static final RegistryValue<Species> WAILMER = RegistryValue.of(Species.class, "WAILMER");
	public static final RegistryValue<Species> WAILORD = RegistryValue.of(Species.class, "WAILORD");
	public static final RegistryValue<Species> NUMEL = RegistryValue.of(Species.class, "NUMEL");
	public static final RegistryValue<Species> CAMERUPT = RegistryValue.of(Species.class, "CAMERUPT");
	public static final RegistryValue<Species> TORKOAL = RegistryValue.of(Species.class, "TORKOAL");
	public static final RegistryValue<Species> SPOINK = RegistryValue.of(Species.class, "SPOINK");
	public static final RegistryValue<Species> GRUMPIG = RegistryValue.of(Species.class, "GRUMPIG");
	public static final RegistryValue<Species> SPINDA = RegistryValue.of(Species.class, "SPINDA");
	public static final RegistryValue<Species> TRAPINCH = RegistryValue.of(Species.class, "TRAPINCH");
	public static final RegistryValue<Species> VIBRAVA = RegistryValue.of(Species.class, "VIBRAVA");
	public static final RegistryValue<Species> FLYGON = RegistryValue.of(Species.class, "FLYGON");
	public static final RegistryValue<Species> CACNEA = RegistryValue.of(Species.class, "CACNEA");
	public static final RegistryValue<Species> CACTURNE = RegistryValue.of(Species.class, "CACTURNE");
	public static final RegistryValue<Species> SWABLU = RegistryValue.of(Species.class, "SWABLU");
	public static final RegistryValue<Species> ALTARIA = RegistryValue.of(Species.class, "ALTARIA");
	public static final RegistryValue<Species> ZANGOOSE = RegistryValue.of(Species.class, "ZANGOOSE");
	public static final RegistryValue<Species> SEVIPER = RegistryValue.of(Species.class, "SEVIPER");
	public static final RegistryValue<Species> LUNATONE = RegistryValue.of(Species.class, "LUNATONE");
	public static final RegistryValue<Species> SOLROCK = RegistryValue.of(Species.class, "SOLROCK");
	public static final RegistryValue<Species> BARBOACH = RegistryValue.of(Species.class, "BARBOACH");
	public static final RegistryValue<Species> WHISCASH = RegistryValue.of(Species.class, "WHISCASH");
	public static final RegistryValue<Species> CORPHISH = RegistryValue.of(Species.class, "CORPHISH");
	public static final RegistryValue<Species> CRAWDAUNT = RegistryValue.of(Species.class, "CRAWDAUNT");
	public static final RegistryValue<Species> BALTOY = RegistryValue.of(Species.class, "BALTOY");
	public static final RegistryValue<Species> CLAYDOL = RegistryValue.of(Species.class, "CLAYDOL");
	public static final RegistryValue<Species> LILEEP = RegistryValue.of(Species.class, "LILEEP");
	public static final RegistryValue<Species> CRADILY = RegistryValue.of(Species.class, "CRADILY");
	public static final RegistryValue<Species> ANORITH = RegistryValue.of(Species.class, "ANORITH");
	public static final RegistryValue<Species> ARMALDO = RegistryValue.of(Species.class, "ARMALDO");
	public static final RegistryValue<Species> FEEBAS = RegistryValue.of(Species.class, "FEEBAS");
	public static final RegistryValue<Species> MILOTIC = RegistryValue.of(Species.class, "MILOTIC");
	public static final RegistryValue<Species> CASTFORM = RegistryValue.of(Species.class, "CASTFORM");
	public static final RegistryValue<Species> KECLEON = RegistryValue.of(Species.class, "KECLEON");
	public static final RegistryValue<Species> SHUPPET = RegistryValue.of(Species.class, "SHUPPET");
	public static final RegistryValue<Species> BANETTE = RegistryValue.of(Species.class, "BANETTE");
	public static final RegistryValue<Species> DUSKULL = RegistryValue.of(Species.class, "DUSKULL");
	public static final RegistryValue<Species> DUSCLOPS = RegistryValue.of(Species.class, "DUSCLOPS");
	public static final RegistryValue<Species> TROPIUS = RegistryValue.of(Species.class, "TROPIUS");
	public static final RegistryValue<Species> CHIMECHO = RegistryValue.of(Species.class, "CHIMECHO");
	public static final RegistryValue<Species> ABSOL = RegistryValue.of(Species.class, "ABSOL");
	public static final RegistryValue<Species> WYNAUT = RegistryValue.of(Species.class, "WYNAUT");
	public static final RegistryValue<Species> SNORUNT = RegistryValue.of(Species.class, "SNORUNT");
	public static final RegistryValue<Species> GLALIE = RegistryValue.of(Species.class, "GLALIE");
	public static final RegistryValue<Species> SPHEAL = RegistryValue.of(Species.class, "SPHEAL");
	public static final RegistryValue<Species> SEALEO = RegistryValue.of(Species.class, "SEALEO");
	public static final RegistryValue<Species> WALREIN = RegistryValue.of(Species.class, "WALREIN");
	public static final RegistryValue<Species> CLAMPERL = RegistryValue.of(Species.class, "CLAMPERL");
	public static final RegistryValue<Species> HUNTAIL = RegistryValue.of(Species.class, "HUNTAIL");
	public static final RegistryValue<Species> GOREBYSS = RegistryValue.of(Species.class, "GOREBYSS");
	public static final RegistryValue<Species> RELICANTH = RegistryValue.of(Species.class, "RELICANTH");
	public static final RegistryValue<Species> LUVDISC = RegistryValue.of(Species.class, "LUVDISC");
	public static final RegistryValue<Species> BAGON = RegistryValue.of(Species.class, "BAGON");
	public static final RegistryValue<Species> SHELGON = RegistryValue.of(Species.class, "SHELGON");
	public static final RegistryValue<Species> SALAMENCE = RegistryValue.of(Species.class, "SALAMENCE");
	public static final RegistryValue<Species> BELDUM = RegistryValue.of(Species.class, "BELDUM");
	public static final RegistryValue<Species> METANG = RegistryValue.of(Species.class, "METANG");
	public static final RegistryValue<Species> METAGROSS = RegistryValue.of(Species.class, "METAGROSS");
	public static final RegistryValue<Species> REGIROCK = RegistryValue.of(Species.class, "REGIROCK");
	public static final RegistryValue<Species> REGICE = RegistryValue.of(Species.class, "REGICE");
	public static final RegistryValue<Species> REGISTEEL = RegistryValue.of(Species.class, "REGISTEEL");
	public static final RegistryValue<Species> LATIAS = RegistryValue.of(Species.class, "LATIAS");
	public static final RegistryValue<Species> LATIOS = RegistryValue.of(Species.class, "LATIOS");
	public static final RegistryValue<Species> KYOGRE = RegistryValue.of(Species.class, "KYOGRE");
	public static final RegistryValue<Species> GROUDON = RegistryValue.of(Species.class, "GROUDON");
	public static final RegistryValue<Species> RAYQUAZA = RegistryValue.of(Species.class, "RAYQUAZA");
	public static final RegistryValue<Species> JIRACHI = RegistryValue.of(Species.class, "JIRACHI");
	public static final RegistryValue<Species> DEOXYS = RegistryValue.of(Species.class, "DEOXYS");
	public static final RegistryValue<Species> TURTWIG = RegistryValue.of(Species.class, "TURTWIG");
	public static final RegistryValue<Species> GROTLE = RegistryValue.of(Species.class, "GROTLE");
	public static final RegistryValue<Species> TORTERRA = RegistryValue.of(Species.class, "TORTERRA");
	public static final RegistryValue<Species> CHIMCHAR = RegistryValue.of(Species.class, "CHIMCHAR");
	public static final RegistryValue<Species> MONFERNO = RegistryValue.of(Species.class, "MONFERNO");
	public static final RegistryValue<Species> INFERNAPE = RegistryValue.of(Species.class, "INFERNAPE");
	public static final RegistryValue<Species> PIPLUP = RegistryValue.of(Species.class, "PIPLUP");
	public static final RegistryValue<Species> PRINPLUP = RegistryValue.of(Species.class, "PRINPLUP");
	public static final RegistryValue<Species> EMPOLEON = RegistryValue.of(Species.class, "EMPOLEON");
	public static final RegistryValue<Species> STARLY = RegistryValue.of(Species.class, "STARLY");
	public static final RegistryValue<Species> STARAVIA = RegistryValue.of(Species.class, "STARAVIA");
	public static final RegistryValue<Species> STARAPTOR = RegistryValue.of(Species.class, "STARAPTOR");
	public static final RegistryValue<Species> BIDOOF = RegistryValue.of(Species.class, "BIDOOF");
	public static final RegistryValue<Species> BIBAREL = RegistryValue.of(Species.class, "BIBAREL");
	public static final RegistryValue<Species> KRICKETOT = RegistryValue.of(Species.class, "KRICKETOT");
	public static final RegistryValue<Species> KRICKETUNE = RegistryValue.of(Species.class, "KRICKETUNE");
	public static final RegistryValue<Species> SHINX = RegistryValue.of(Species.class, "SHINX");
	public static final RegistryValue<Species> LUXIO = RegistryValue.of(Species.class, "LUXIO");
	public static final RegistryValue<Species> LUXRAY = RegistryValue.of(Species.class, "LUXRAY");
	public static final RegistryValue<Species> BUDEW = RegistryValue.of(Species.class, "BUDEW");
	public static final RegistryValue<Species> ROSERADE = RegistryValue.of(Species.class, "ROSERADE");
	public static final RegistryValue<Species> CRANIDOS = RegistryValue.of(Species.class, "CRANIDOS");
	public static final RegistryValue<Species> RAMPARDOS = RegistryValue.of(Species.class, "RAMPARDOS");
	public static final RegistryValue<Species> SHIELDON = RegistryValue.of(Species.class, "SHIELDON");
	public static final RegistryValue<Species> BASTIODON = RegistryValue.of(Species.class, "BASTIODON");
	public static final RegistryValue<Species> BURMY = RegistryValue.of(Species.class, "BURMY");
	public static final RegistryValue<Species> WORMADAM = RegistryValue.of(Species.class, "WORMADAM");
	public static final RegistryValue<Species> MOTHIM = RegistryValue.of(Species.class, "MOTHIM");
	public static final RegistryValue<Species> COMBEE = RegistryValue.of(Species.class, "COMBEE");
	public static final RegistryValue<Species> VESPIQUEN = RegistryValue.of(Species.class, "VESPIQUEN");
	public static final RegistryValue<Species> PACHIRISU = RegistryValue.of(Species.class, "PACHIRISU");
	public static final RegistryValue<Species> BUIZEL = RegistryValue.of(Species.class, "BUIZEL");
	public static final RegistryValue<Species> FLOATZEL = RegistryValue.of(Species.class, "FLOATZEL");
	public static final RegistryValue<Species> CHERUBI = RegistryValue.of(Species.class, "CHERUBI");
	public static final RegistryValue<Species> CHERRIM = RegistryValue.of(Species.class, "CHERRIM");
	public static final RegistryValue<Species> SHELLOS = RegistryValue.of(Species.class, "SHELLOS");
	public static final RegistryValue<Species> GASTRODON = RegistryValue.of(Species.class, "GASTRODON");
	public static final RegistryValue<Species> AMBIPOM = RegistryValue.of(Species.class, "AMBIPOM");
	public static final RegistryValue<Species> DRIFLOON = RegistryValue.of(Species.class, "DRIFLOON");
	public static final RegistryValue<Species> DRIFBLIM = RegistryValue.of(Species.class, "DRIFBLIM");
	public static final RegistryValue<Species> BUNEARY = RegistryValue.of(Species.class, "BUNEARY");
	public static final RegistryValue<Species> LOPUNNY = RegistryValue.of(Species.class, "LOPUNNY");
	public static final RegistryValue<Species> MISMAGIUS = RegistryValue.of(Species.class, "MISMAGIUS");
	public static final RegistryValue<Species> HONCHKROW = RegistryValue.of(Species.class, "HONCHKROW");
	public static final RegistryValue<Species> GLAMEOW = RegistryValue.of(Species.class, "GLAMEOW");
	public static final RegistryValue<Species> PURUGLY = RegistryValue.of(Species.class, "PURUGLY");
	public static final RegistryValue<Species> CHINGLING = RegistryValue.of(Species.class, "CHINGLING");
	public static final RegistryValue<Species> STUNKY = RegistryValue.of(Species.class, "STUNKY");
	public static final RegistryValue<Species> SKUNTANK = RegistryValue.of(Species.class, "SKUNTANK");
	public static final RegistryValue<Species> BRONZOR = RegistryValue.of(Species.class, "BRONZOR");
	public static final RegistryValue<Species> BRONZONG = RegistryValue.of(Species.class, "BRONZONG");
	public static final RegistryValue<Species> BONSLY = RegistryValue.of(Species.class, "BONSLY");
	public static final RegistryValue<Species> MIMEJR = RegistryValue.of(Species.class, "MIMEJR");
	public static final RegistryValue<Species> HAPPINY = RegistryValue.of(Species.class, "HAPPINY");
	public static final RegistryValue<Species> CHATOT = RegistryValue.of(Species.class, "CHATOT");
	public static final RegistryValue<Species> SPIRITOMB = RegistryValue.of(Species.class, "SPIRITOMB");
	public static final RegistryValue<Species> GIBLE = RegistryValue.of(Species.class, "GIBLE");
	public static final RegistryValue<Species> GABITE = RegistryValue.of(Species.class, "GABITE");
	public static final RegistryValue<Species> GARCHOMP = RegistryValue.of(Species.class, "GARCHOMP");
	public static final RegistryValue<Species> MUNCHLAX = RegistryValue.of(Species.class, "MUNCHLAX");
	public static final RegistryValue<Species> RIOLU = RegistryValue.of(Species.class, "RIOLU");
	public static final RegistryValue<Species> LUCARIO = RegistryValue.of(Species.class, "LUCARIO");
	public static final RegistryValue<Species> HIPPOPOTAS = RegistryValue.of(Species.class, "HIPPOPOTAS");
	public static final RegistryValue<Species> HIPPOWDON = RegistryValue.of(Species.class, "HIPPOWDON");
	public static final RegistryValue<Species> SKORUPI = RegistryValue.of(Species.class, "SKORUPI");
	public static final RegistryValue<Species> DRAPION = RegistryValue.of(Species.class, "DRAPION");
	public static final RegistryValue<Species> CROAGUNK = RegistryValue.of(Species.class, "CROAGUNK");
	public static final RegistryValue<Species> TOXICROAK = RegistryValue.of(Species.class, "TOXICROAK");
	public static final RegistryValue<Species> CARNIVINE = RegistryValue.of(Species.class, "CARNIVINE");
	public static final RegistryValue<Species> FINNEON = RegistryValue.of(Species.class, "FINNEON");
	public static final RegistryValue<Species> LUMINEON = RegistryValue.of(Species.class, "LUMINEON");
	public static final RegistryValue<Species> MANTYKE = RegistryValue.of(Species.class, "MANTYKE");
	public static final RegistryValue<Species> SNOVER = RegistryValue.of(Species.class, "SNOVER");
	public static final RegistryValue<Species> ABOMASNOW = RegistryValue.of(Species.class, "ABOMASNOW");
	public static final RegistryValue<Species> WEAVILE = RegistryValue.of(Species.class, "WEAVILE");
	public static final RegistryValue<Species> MAGNEZONE = RegistryValue.of(Species.class, "MAGNEZONE");
	public static final RegistryValue<Species> LICKILICKY = RegistryValue.of(Species.class, "LICKILICKY");
	public static final RegistryValue<Species> RHYPERIOR = RegistryValue.of(Species.class, "RHYPERIOR");
	public static final RegistryValue<Species> TANGROWTH = RegistryValue.of(Species.class, "TANGROWTH");
	public static final RegistryValue<Species> ELECTIVIRE = RegistryValue.of(Species.class, "ELECTIVIRE");
	public static final RegistryValue<Species> MAGMORTAR = RegistryValue.of(Species.class, "MAGMORTAR");
	public static final RegistryValue<Species> TOGEKISS = RegistryValue.of(Species.class, "TOGEKISS");
	public static final RegistryValue<Species> YANMEGA = RegistryValue.of(Species.class, "YANMEGA");
	public static final RegistryValue<Species> LEAFEON = RegistryValue.of(Species.class, "LEAFEON");
	public static final RegistryValue<Species> GLACEON = RegistryValue.of(Species.class, "GLACEON");
	public static final RegistryValue<Species> GLISCOR = RegistryValue.of(Species.class, "GLISCOR");
	public static final RegistryValue<Species> MAMOSWINE = RegistryValue.of(Species.class, "MAMOSWINE");
	public static final RegistryValue<Species> PORYGONZ = RegistryValue.of(Species.class, "PORYGONZ");
	public static final RegistryValue<Species> GALLADE = RegistryValue.of(Species.class, "GALLADE");
	public static final RegistryValue<Species> PROBOPASS = RegistryValue.of(Species.class, "PROBOPASS");
	public static final RegistryValue<Species> DUSKNOIR = RegistryValue.of(Species.class, "DUSKNOIR");
	public static final RegistryValue<Species> FROSLASS = RegistryValue.of(Species.class, "FROSLASS");
	public static final RegistryValue<Species> ROTOM = RegistryValue.of(Species.class, "ROTOM");
	public static final RegistryValue<Species> UXIE = RegistryValue.of(Species.class, "UXIE");
	public static final RegistryValue<Species> MESPRIT = RegistryValue.of(Species.class, "MESPRIT");
	public static final RegistryValue<Species> AZELF = RegistryValue.of(Species.class, "AZELF");
	public static final RegistryValue<Species> DIALGA = RegistryValue.of(Species.class, "DIALGA");
	public static final RegistryValue<Species> PALKIA = RegistryValue.of(Species.class, "PALKIA");
	public static final RegistryValue<Species> HEATRAN = RegistryValue.of(Species.class, "HEATRAN");
	public static final RegistryValue<Species> REGIGIGAS = RegistryValue.of(Species.class, "REGIGIGAS");
	public static final RegistryValue<Species> GIRATINA = RegistryValue.of(Species.class, "GIRATINA");
	public static final RegistryValue<Species> CRESSELIA = RegistryValue.of(Species.class, "CRESSELIA");
	public static final RegistryValue<Species> PHIONE = RegistryValue.of(Species.class, "PHIONE");
	public static final RegistryValue<Species> MANAPHY = RegistryValue.of(Species.class, "MANAPHY");
	public static final RegistryValue<Species> DARKRAI = RegistryValue.of(Species.class, "DARKRAI");
	public static final RegistryValue<Species> SHAYMIN = RegistryValue.of(Species.class, "SHAYMIN");
	public static final RegistryValue<Species> ARCEUS = RegistryValue.of(Species.class, "ARCEUS");
	public static final RegistryValue<Species> VICTINI = RegistryValue.of(Species.class, "VICTINI");
	public static final RegistryValue<Species> SNIVY = RegistryValue.of(Species.class, "SNIVY");
	public static final RegistryValue<Species> SERVINE = RegistryValue.of(Species.class, "SERVINE");
	public static final RegistryValue<Species> SERPERIOR = RegistryValue.of(Species.class, "SERPERIOR");
	public static final RegistryValue<Species> TEPIG = RegistryValue.of(Species.class, "TEPIG");
	public static final RegistryValue<Species> PIGNITE = RegistryValue.of(Species.class, "PIGNITE");
	public static final RegistryValue<Species> EMBOAR = RegistryValue.of(Species.class, "EMBOAR");
	public static final RegistryValue<Species> OSHAWOTT = RegistryValue.of(Species.class, "OSHAWOTT");
	public static final RegistryValue<Species> DEWOTT = RegistryValue.of(Species.class, "DEWOTT");
	public static final RegistryValue<Species> SAMUROTT = RegistryValue.of(Species.class, "SAMUROTT");
	public static final RegistryValue<Species> PATRAT = RegistryValue.of(Species.class, "PATRAT");
	public static final RegistryValue<Species> WATCHOG = RegistryValue.of(Species.class, "WATCHOG");
	public static final RegistryValue<Species> LILLIPUP = RegistryValue.of(Species.class, "LILLIPUP");
	public static final RegistryValue<Species> HERDIER = RegistryValue.of(Species.class, "HERDIER");
	public static final RegistryValue<Species> STOUTLAND = RegistryValue.of(Species.class, "STOUTLAND");
	public static final RegistryValue<Species> PURRLOIN = RegistryValue.of(Species.class, "PURRLOIN");
	public static final RegistryValue<Species> LIEPARD = RegistryValue.of(Species.class, "LIEPARD");
	public static final RegistryValue<Species> PANSAGE = RegistryValue.of(Species.class, "PANSAGE");
	public static final RegistryValue<Species> SIMISAGE = RegistryValue.of(Species.class, "SIMISAGE");
	public static final RegistryValue<Species> PANSEAR = RegistryValue.of(Species.class, "PANSEAR");
	public static final RegistryValue<Species> SIMISEAR = RegistryValue.of(Species.class, "SIMISEAR");
	public static final RegistryValue<Species> PANPOUR = RegistryValue.of(Species.class, "PANPOUR");
	public static final RegistryValue<Species> SIMIPOUR = RegistryValue.of(Species.class, "SIMIPOUR");
	public static final RegistryValue<Species> MUNNA = RegistryValue.of(Species.class, "MUNNA");
	public static final RegistryValue<Species> MUSHARNA = RegistryValue.of(Species.class, "MUSHARNA");
	public static final RegistryValue<Species> PIDOVE = RegistryValue.of(Species.class, "PIDOVE");
	public static final RegistryValue<Species> TRANQUILL = RegistryValue.of(Species.class, "TRANQUILL");
	public static final RegistryValue<Species> UNFEZANT = RegistryValue.of(Species.class, "UNFEZANT");
	public static final RegistryValue<Species> BLITZLE = RegistryValue.of(Species.class, "BLITZLE");
	public static final RegistryValue<Species> ZEBSTRIKA = RegistryValue.of(Species.class, "ZEBSTRIKA");
	public static final RegistryValue<Species> ROGGENROLA = RegistryValue.of(Species.class, "ROGGENROLA");
	public static final RegistryValue<Species> BOLDORE = RegistryValue.of(Species.class, "BOLDORE");
	public static final RegistryValue<Species> GIGALITH = RegistryValue.of(Species.class, "GIGALITH");
	public static final RegistryValue<Species> WOOBAT = RegistryValue.of(Species.class, "WOOBAT");
	public static final RegistryValue<Species> SWOOBAT = RegistryValue.of(Species.class, "SWOOBAT");
	public static final RegistryValue<Species> DRILBUR = RegistryValue.of(Species.class, "DRILBUR");
	public static final RegistryValue<Species> EXCADRILL = RegistryValue.of(Species.class, "EXCADRILL");
	public static final RegistryValue<Species> AUDINO = RegistryValue.of(Species.class, "AUDINO");
	public static final RegistryValue<Species> TIMBURR = RegistryValue.of(Species.class, "TIMBURR");
	public static final RegistryValue<Species> GURDURR = RegistryValue.of(Species.class, "GURDURR");
	public static final RegistryValue<Species> CONKELDURR = RegistryValue.of(Species.class, "CONKELDURR");
	public static final RegistryValue<Species> TYMPOLE = RegistryValue.of(Species.class, "TYMPOLE");
	public static final RegistryValue<Species> PALPITOAD = RegistryValue.of(Species.class, "PALPITOAD");
	public static final RegistryValue<Species> SEISMITOAD = RegistryValue.of(Species.class, "SEISMITOAD");
	public static final RegistryValue<Species> THROH = RegistryValue.of(Species.class, "THROH");
	public static final RegistryValue<Species> SAWK = RegistryValue.of(Species.class, "SAWK");
	public static final RegistryValue<Species> SEWADDLE = RegistryValue.of(Species.class, "SEWADDLE");
	public static final RegistryValue<Species> SWADLOON = RegistryValue.of(Species.class, "SWADLOON");
	public static final RegistryValue<Species> LEAVANNY = RegistryValue.of(Species.class, "LEAVANNY");
	public static final RegistryValue<Species> VENIPEDE = RegistryValue.of(Species.class, "VENIPEDE");
	public static final RegistryValue<Species> WHIRLIPEDE = RegistryValue.of(Species.class, "WHIRLIPEDE");
	public static final RegistryValue<Species> SCOLIPEDE = RegistryValue.of(Species.class, "SCOLIPEDE");
	public static final RegistryValue<Species> COTTONEE = RegistryValue.of(Species.class, "COTTONEE");
	public static final RegistryValue<Species> WHIMSICOTT = RegistryValue.of(Species.class, "WHIMSICOTT");
	public static final RegistryValue<Species> PETILIL = RegistryValue.of(Species.class, "PETILIL");
	public static final RegistryValue<Species> LILLIGANT = RegistryValue.of(Species.class, "LILLIGANT");
	public static final RegistryValue<Species> BASCULIN = RegistryValue.of(Species.class, "BASCULIN");
	public static final RegistryValue<Species> SANDILE = RegistryValue.of(Species.class, "SANDILE");
	public static final RegistryValue<Species> KROKOROK = RegistryValue.of(Species.class, "KROKOROK");
	public static final RegistryValue<Species> KROOKODILE = RegistryValue.of(Species.class, "KROOKODILE");
	public static final RegistryValue<Species> DARUMAKA = RegistryValue.of(Species.class, "DARUMAKA");
	public static final RegistryValue<Species> DARMANITAN = RegistryValue.of(Species.class, "DARMANITAN");
	public static final RegistryValue<Species> MARACTUS = RegistryValue.of(Species.class, "MARACTUS");
	public static final RegistryValue<Species> DWEBBLE = RegistryValue.of(Species.class, "DWEBBLE");
	public static final RegistryValue<Species> CRUSTLE = RegistryValue.of(Species.class, "CRUSTLE");
	public static final RegistryValue<Species> SCRAGGY = RegistryValue.of(Species.class, "SCRAGGY");
	public static final RegistryValue<Species> SCRAFTY = RegistryValue.of(Species.class, "SCRAFTY");
	public static final RegistryValue<Species> SIGILYPH = RegistryValue.of(Species.class, "SIGILYPH");
	public static final RegistryValue<Species> YAMASK = RegistryValue.of(Species.class, "YAMASK");
	public static final RegistryValue<Species> COFAGRIGUS = RegistryValue.of(Species.class, "COFAGRIGUS");
	public static final RegistryValue<Species> TIRTOUGA = RegistryValue.of(Species.class, "TIRTOUGA");
	public static final RegistryValue<Species> CARRACOSTA = RegistryValue.of(Species.class, "CARRACOSTA");
	public static final RegistryValue<Species> ARCHEN = RegistryValue.of(Species.class, "ARCHEN");
	public static final RegistryValue<Species> ARCHEOPS = RegistryValue.of(Species.class, "ARCHEOPS");
	public static final RegistryValue<Species> TRUBBISH = RegistryValue.of(Species.class, "TRUBBISH");
	public static final RegistryValue<Species> GARBODOR = RegistryValue.of(Species.class, "GARBODOR");
	public static final RegistryValue<Species> ZORUA = RegistryValue.of(Species.class, "ZORUA");
	public static final RegistryValue<Species> ZOROARK = RegistryValue.of(Species.class, "ZOROARK");
	public static final RegistryValue<Species> MINCCINO = RegistryValue.of(Species.class, "MINCCINO");
	public static final RegistryValue<Species> CINCCINO = RegistryValue.of(Species.class, "CINCCINO");
	public static final RegistryValue<Species> GOTHITA = RegistryValue.of(Species.class, "GOTHITA");
	public static final RegistryValue<Species> GOTHORITA = RegistryValue.of(Species.class, "GOTHORITA");
	public static final RegistryValue<Species> GOTHITELLE = RegistryValue.of(Species.class, "GOTHITELLE");
	public static final RegistryValue<Species> SOLOSIS = RegistryValue.of(Species.class, "SOLOSIS");
	public static final RegistryValue<Species> DUOSION = RegistryValue.of(Species.class, "DUOSION");
	public static final RegistryValue<Species> REUNICLUS = RegistryValue.of(Species.class, "REUNICLUS");
	public static final RegistryValue<Species> DUCKLETT = RegistryValue.of(Species.class, "DUCKLETT");
	public static final RegistryValue<Species> SWANNA = RegistryValue.of(Species.class, "SWANNA");
	public static final RegistryValue<Species> VANILLITE = RegistryValue.of(Species.class, "VANILLITE");
	public static final RegistryValue<Species> VANILLISH = RegistryValue.of(Species.class, "VANILLISH");
	public static final RegistryValue<Species> VANILLUXE = RegistryValue.of(Species.class, "VANILLUXE");
	public static final RegistryValue<Species> DEERLING = RegistryValue.of(Species.class, "DEERLING");
	public static final RegistryValue<Species> SAWSBUCK = RegistryValue.of(Species.class, "SAWSBUCK");
	public static final RegistryValue<Species> EMOLGA = RegistryValue.of(Species.class, "EMOLGA");
	public static final RegistryValue<Species> KARRABLAST = RegistryValue.of(Species.class, "KARRABLAST");
	public static final RegistryValue<Species> ESCAVALIER = RegistryValue.of(Species.class, "ESCAVALIER");
	public static final RegistryValue<Species> FOONGUS = RegistryValue.of(Species.class, "FOONGUS");
	public static final RegistryValue<Species> AMOONGUSS = RegistryValue.of(Species.class, "AMOONGUSS");
	public static final RegistryValue<Species> FRILLISH = RegistryValue.of(Species.class, "FRILLISH");
	public static final RegistryValue<Species> JELLICENT = RegistryValue.of(Species.class, "JELLICENT");
	public static final RegistryValue<Species> ALOMOMOLA = RegistryValue.of(Species.class, "ALOMOMOLA");
	public static final RegistryValue<Species> JOLTIK = RegistryValue.of(Species.class, "JOLTIK");
	public static final RegistryValue<Species> GALVANTULA = RegistryValue.of(Species.class, "GALVANTULA");
	public static final RegistryValue<Species> FERROSEED = RegistryValue.of(Species.class, "FERROSEED");
	public static final RegistryValue<Species> FERROTHORN = RegistryValue.of(Species.class, "FERROTHORN");
	public static final RegistryValue<Species> KLINK = RegistryValue.of(Species.class, "KLINK");
	public static final RegistryValue<Species> KLANG = RegistryValue.of(Species.class, "KLANG");
	public static final RegistryValue<Species> KLINKLANG = RegistryValue.of(Species.class, "KLINKLANG");
	public static final RegistryValue<Species> TYNAMO = RegistryValue.of(Species.class, "TYNAMO");
	public static final RegistryValue<Species> EELEKTRIK = RegistryValue.of(Species.class, "EELEKTRIK");
	public static final RegistryValue<Species> EELEKTROSS = RegistryValue.of(Species.class, "EELEKTROSS");
	public static final RegistryValue<Species> ELGYEM = RegistryValue.of(Species.class, "ELGYEM");
	public static final RegistryValue<Species> BEHEEYEM = RegistryValue.of(Species.class, "BEHEEYEM");
	public static final RegistryValue<Species> LITWICK = RegistryValue.of(Species.class, "LITWICK");
	public static final RegistryValue<Species> LAMPENT = RegistryValue.of(Species.class, "LAMPENT");
	public static final RegistryValue<Species> CHANDELURE = RegistryValue.of(Species.class, "CHANDELURE");
	public static final RegistryValue<Species> AXEW = RegistryValue.of(Species.class, "AXEW");
	public static final RegistryValue<Species> FRAXURE = RegistryValue.of(Species.class, "FRAXURE");
	public static final RegistryValue<Species> HAXORUS = RegistryValue.of(Species.class, "HAXORUS");
	public static final RegistryValue<Species> CUBCHOO = RegistryValue.of(Species.class, "CUBCHOO");
	public static final RegistryValue<Species> BEARTIC = RegistryValue.of(Species.class, "BEARTIC");
	public static final RegistryValue<Species> CRYOGONAL = RegistryValue.of(Species.class, "CRYOGONAL");
	public static final RegistryValue<Species> SHELMET = RegistryValue.of(Species.class, "SHELMET");
	public static final RegistryValue<Species> ACCELGOR = RegistryValue.of(Species.class, "ACCELGOR");
	public static final RegistryValue<Species> STUNFISK = RegistryValue.of(Species.class, "STUNFISK");
	public static final RegistryValue<Species> MIENFOO = RegistryValue.of(Species.class, "MIENFOO");
	public static final RegistryValue<Species> MIENSHAO = RegistryValue.of(Species.class, "MIENSHAO");
	public static final RegistryValue<Species> DRUDDIGON = RegistryValue.of(Species.class, "DRUDDIGON");
	public static final RegistryValue<Species> GOLETT = RegistryValue.of(Species.class, "GOLETT");
	public static final RegistryValue<Species> GOLURK = RegistryValue.of(Species.class, "GOLURK");
	public static final RegistryValue<Species> PAWNIARD = RegistryValue.of(Species.class, "PAWNIARD");
	public static final RegistryValue<Species> BISHARP = RegistryValue.of(Species.class, "BISHARP");
	public static final RegistryValue<Species> BOUFFALANT = RegistryValue.of(Species.class, "BOUFFALANT");
	public static final RegistryValue<Species> RUFFLET = RegistryValue.of(Species.class, "RUFFLET");
	public static final RegistryValue<Species> BRAVIARY = RegistryValue.of(Species.class, "BRAVIARY");
	public static final RegistryValue<Species> VULLABY = RegistryValue.of(Species.class, "VULLABY");
	public static final RegistryValue<Species> MANDIBUZZ = RegistryValue.of(Species.class, "MANDIBUZZ");
	public static final RegistryValue<Species> HEATMOR = RegistryValue.of(Species.class, "HEATMOR");
	public static final RegistryValue<Species> DURANT = RegistryValue.of(Species.class, "DURANT");
	public static final RegistryValue<Species> DEINO = RegistryValue.of(Species.class, "DEINO");
	public static final RegistryValue<Species> ZWEILOUS = RegistryValue.of(Species.class, "ZWEILOUS");
	public static final RegistryValue<Species> HYDREIGON = RegistryValue.of(Species.class, "HYDREIGON");
	public static final RegistryValue<Species> LARVESTA = RegistryValue.of(Species.class, "LARVESTA");
	public static final RegistryValue<Species> VOLCARONA = RegistryValue.of(Species.class, "VOLCARONA");
	public static final RegistryValue<Species> COBALION = RegistryValue.of(Species.class, "COBALION");
	public static final RegistryValue<Species> TERRAKION = RegistryValue.of(Species.class, "TERRAKION");
	public static final RegistryValue<Species> VIRIZION = RegistryValue.of(Species.class, "VIRIZION");
	public static final RegistryValue<Species> TORNADUS = RegistryValue.of(Species.class, "TORNADUS");
	public static final RegistryValue<Species> THUNDURUS = RegistryValue.of(Species.class, "THUNDURUS");
	public static final RegistryValue<Species> RESHIRAM = RegistryValue.of(Species.class, "RESHIRAM");
	public static final RegistryValue<Species> ZEKROM = RegistryValue.of(Species.class, "ZEKROM");
	public static final RegistryValue<Species> LANDORUS = RegistryValue.of(Species.class, "LANDORUS");
	public static final RegistryValue<Species> KYUREM = RegistryValue.of(Species.class, "KYUREM");
	public static final RegistryValue<Species> KELDEO = RegistryValue.of(Species.class, "KELDEO");
	public static final RegistryValue<Species> MELOETTA = RegistryValue.of(Species.class, "MELOETTA");
	public static final RegistryValue<Species> GENESECT = RegistryValue.of(Species.class, "GENESECT");
	public static final RegistryValue<Species> CHESPIN = RegistryValue.of(Species.class, "CHESPIN");
	public static final RegistryValue<Species> QUILLADIN = RegistryValue.of(Species.class, "QUILLADIN");
	public static final RegistryValue<Species> CHESNAUGHT = RegistryValue.of(Species.class, "CHESNAUGHT");
	public static final RegistryValue<Species> FENNEKIN = RegistryValue.of(Species.class, "FENNEKIN");
	public static final RegistryValue<Species> BRAIXEN = RegistryValue.of(Species.class, "BRAIXEN");
	public static final RegistryValue<Species> DELPHOX = RegistryValue.of(Species.class, "DELPHOX");
	public static final RegistryValue<Species> FROAKIE = RegistryValue.of(Species.class, "FROAKIE");
	public static final RegistryValue<Species> FROGADIER = RegistryValue.of(Species.class, "FROGADIER");
	public static final RegistryValue<Species> GRENINJA = RegistryValue.of(Species.class, "GRENINJA");
	public static final RegistryValue<Species> BUNNELBY = RegistryValue.of(Species.class, "BUNNELBY");
	public static final RegistryValue<Species> DIGGERSBY = RegistryValue.of(Species.class, "DIGGERSBY");
	public static final RegistryValue<Species> FLETCHLING = RegistryValue.of(Species.class, "FLETCHLING");
	public static final RegistryValue<Species> FLETCHINDER = RegistryValue.of(Species.class, "FLETCHINDER");
	public static final RegistryValue<Species> TALONFLAME = RegistryValue.of(Species.class, "TALONFLAME");
	public static final RegistryValue<Species> SCATTERBUG = RegistryValue.of(Species.class, "SCATTERBUG");
	public static final RegistryValue<Species> SPEWPA = RegistryValue.of(Species.class, "SPEWPA");
	public static final RegistryValue<Species> VIVILLON = RegistryValue.of(Species.class, "VIVILLON");
	public static final RegistryValue<Species> LITLEO = RegistryValue.of(Species.class, "LITLEO");
	public static final RegistryValue<Species> PYROAR = RegistryValue.of(Species.class, "PYROAR");
	public static final RegistryValue<Species> FLABEBE = RegistryValue.of(Species.class, "FLABEBE");
	public static final RegistryValue<Species> FLOETTE = RegistryValue.of(Species.class, "FLOETTE");
	public static final RegistryValue<Species> FLORGES = RegistryValue.of(Species.class, "FLORGES");
	public static final RegistryValue<Species> SKIDDO = RegistryValue.of(Species.class, "SKIDDO");
	public static final RegistryValue<Species> GOGOAT = RegistryValue.of(Species.class, "GOGOAT");
	public static final RegistryValue<Species> PANCHAM = RegistryValue.of(Species.class, "PANCHAM");
	public static final RegistryValue<Species> PANGORO = RegistryValue.of(Species.class, "PANGORO");
	public static final RegistryValue<Species> FURFROU = RegistryValue.of(Species.class, "FURFROU");
	public static final RegistryValue<Species> ESPURR = RegistryValue.of(Species.class, "ESPURR");
	public static final RegistryValue<Species> MEOWSTIC = RegistryValue.of(Species.class, "MEOWSTIC");
	public static final RegistryValue<Species> HONEDGE = RegistryValue.of(Species.class, "HONEDGE");
	public static final RegistryValue<Species> DOUBLADE = RegistryValue.of(Species.class, "DOUBLADE");
	public static final RegistryValue<Species> AEGISLASH = RegistryValue.of(Species.class, "AEGISLASH");
	public static final RegistryValue<Species> SPRITZEE = RegistryValue.of(Species.class, "SPRITZEE");
	public static final RegistryValue<Species> AROMATISSE = RegistryValue.of(Species.class, "AROMATISSE");
	public static final RegistryValue<Species> SWIRLIX = RegistryValue.of(Species.class, "SWIRLIX");
	public static final RegistryValue<Species> SLURPUFF = RegistryValue.of(Species.class, "SLURPUFF");
	public static final RegistryValue<Species> INKAY = RegistryValue.of(Species.class, "INKAY");
	public static final RegistryValue<Species> MALAMAR = RegistryValue.of(Species.class, "MALAMAR");
	public static final RegistryValue<Species> BINACLE = RegistryValue.of(Species.class, "BINACLE");
	public static final RegistryValue<Species> BARBARACLE = RegistryValue.of(Species.class, "BARBARACLE");
	public static final RegistryValue<Species> SKRELP = RegistryValue.of(Species.class, "SKRELP");
	public static final RegistryValue<Species> DRAGALGE = RegistryValue.of(Species.class, "DRAGALGE");
	public static final RegistryValue<Species> CLAUNCHER = RegistryValue.of(Species.class, "CLAUNCHER");
	public static final RegistryValue<Species> CLAWITZER = RegistryValue.of(Species.class, "CLAWITZER");
	public static final RegistryValue<Species> HELIOPTILE = RegistryValue.of(Species.class, "HELIOPTILE");
	public static final RegistryValue<Species> HELIOLISK = RegistryValue.of(Species.class, "HELIOLISK");
	public static final RegistryValue<Species> TYRUNT = RegistryValue.of(Species.class, "TYRUNT");
	public static final RegistryValue<Species> TYRANTRUM = RegistryValue.of(Species.class, "TYRANTRUM");
	public static final RegistryValue<Species> AMAURA = RegistryValue.of(Species.class, "AMAURA");
	public static final RegistryValue<Species> AURORUS = RegistryValue.of(Species.class, "AURORUS");
	public static final RegistryValue<Species> SYLVEON = RegistryValue.of(Species.class, "SYLVEON");
	public static final RegistryValue<Species> HAWLUCHA = RegistryValue.of(Species.class, "HAWLUCHA");
	public static final RegistryValue<Species> DEDENNE = RegistryValue.of(Species.class, "DEDENNE");
	public static final RegistryValue<Species> CARBINK = RegistryValue.of(Species.class, "CARBINK");
	public static final RegistryValue<Species> GOOMY = RegistryValue.of(Species.class, "GOOMY");
	public static final RegistryValue<Species> SLIGGOO = RegistryValue.of(Species.class, "SLIGGOO");
	public static final RegistryValue<Species> GOODRA = RegistryValue.of(Species.class, "GOODRA");
	public static final RegistryValue<Species> KLEFKI = RegistryValue.of(Species.class, "KLEFKI");
	public static final RegistryValue<Species> PHANTUMP = RegistryValue.of(Species.class, "PHANTUMP");
	public static final RegistryValue<Species> TREVENANT = RegistryValue.of(Species.class, "TREVENANT");
	public static final RegistryValue<Species> PUMPKABOO = RegistryValue.of(Species.class, "PUMPKABOO");
	public static final RegistryValue<Species> GOURGEIST = RegistryValue.of(Species.class, "GOURGEIST");
	public static final RegistryValue<Species> BERGMITE = RegistryValue.of(Species.class, "BERGMITE");
	public static final RegistryValue<Species> AVALUGG = RegistryValue.of(Species.class, "AVALUGG");
	public static final RegistryValue<Species> NOIBAT = RegistryValue.of(Species.class, "NOIBAT");
	public static final RegistryValue<Species> NOIVERN = RegistryValue.of(Species.class, "NOIVERN");
	public static final RegistryValue<Species> XERNEAS = RegistryValue.of(Species.class, "XERNEAS");
	public static final RegistryValue<Species> YVELTAL = RegistryValue.of(Species.class, "YVELTAL");
	public static final RegistryValue<Species> ZYGARDE = RegistryValue.of(Species.class, "ZYGARDE");
	public static final RegistryValue<Species> DIANCIE = RegistryValue.of(Species.class, "DIANCIE");
	public static final RegistryValue<Species> HOOPA = RegistryValue.of(Species.class, "HOOPA");
	public static final RegistryValue<Species> VOLCANION = RegistryValue.of(Species.class, "VOLCANION");
	public static final RegistryValue<Species> ROWLET = RegistryValue.of(Species.class, "ROWLET");
	public static final RegistryValue<Species> DARTRIX = RegistryValue.of(Species.class, "DARTRIX");
	public static final RegistryValue<Species> DECIDUEYE = RegistryValue.of(Species.class, "DECIDUEYE");
	public static final RegistryValue<Species> LITTEN = RegistryValue.of(Species.class, "LITTEN");
	public static final RegistryValue<Species> TORRACAT = RegistryValue.of(Species.class, "TORRACAT");
	public static final RegistryValue<Species> INCINEROAR = RegistryValue.of(Species.class, "INCINEROAR");
	public static final RegistryValue<Species> POPPLIO = RegistryValue.of(Species.class, "POPPLIO");
	public static final RegistryValue<Species> BRIONNE = RegistryValue.of(Species.class, "BRIONNE");
	public static final RegistryValue<Species> PRIMARINA = RegistryValue.of(Species.class, "PRIMARINA");
	public static final RegistryValue<Species> PIKIPEK = RegistryValue.of(Species.class, "PIKIPEK");
	public static final RegistryValue<Species> TRUMBEAK = RegistryValue.of(Species.class, "TRUMBEAK");
	public static final RegistryValue<Species> TOUCANNON = RegistryValue.of(Species.class, "TOUCANNON");
	public static final RegistryValue<Species> YUNGOOS = RegistryValue.of(Species.class, "YUNGOOS");
	public static final RegistryValue<Species> GUMSHOOS = RegistryValue.of(Species.class, "GUMSHOOS");
	public static final RegistryValue<Species> GRUBBIN = RegistryValue.of(Species.class, "GRUBBIN");
	public static final RegistryValue<Species> CHARJABUG = RegistryValue.of(Species.class, "CHARJABUG");
	public static final RegistryValue<Species> VIKAVOLT = RegistryValue.of(Species.class, "VIKAVOLT");
	public static final RegistryValue<Species> CRABRAWLER = RegistryValue.of(Species.class, "CRABRAWLER");
	public static final RegistryValue<Species> CRABOMINABLE = RegistryValue.of(Species.class, "CRABOMINABLE");
	public static final RegistryValue<Species> ORICORIO = RegistryValue.of(Species.class, "ORICORIO");
	public static final RegistryValue<Species> CUTIEFLY = RegistryValue.of(Species.class, "CUTIEFLY");
	public static final RegistryValue<Species> RIBOMBEE = RegistryValue.of(Species.class, "RIBOMBEE");
	public static final RegistryValue<Species> ROCKRUFF = RegistryValue.of(Species.class, "ROCKRUFF");
	public static final RegistryValue<Species> LYCANROC = RegistryValue.of(Species.class, "LYCANROC");
	public static final RegistryValue<Species> WISHIWASHI = RegistryValue.of(Species.class, "WISHIWASHI");
	public static final RegistryValue<Species> MAREANIE = RegistryValue.of(Species.class, "MAREANIE");
	public static final RegistryValue<Species> TOXAPEX = RegistryValue.of(Species.class, "TOXAPEX");
	public static final RegistryValue<Species> MUDBRAY = RegistryValue.of(Species.class, "MUDBRAY");
	public static final RegistryValue<Species> MUDSDALE = RegistryValue.of(Species.class, "MUDSDALE");
	public static final RegistryValue<Species> DEWPIDER = RegistryValue.of(Species.class, "DEWPIDER");
	public static final RegistryValue<Species> ARAQUANID = RegistryValue.of(Species.class, "ARAQUANID");
	public static final RegistryValue<Species> FOMANTIS = RegistryValue.of(Species.class, "FOMANTIS");
	public static final RegistryValue<Species> LURANTIS = RegistryValue.of(Species.class, "LURANTIS");
	public static final RegistryValue<Species> MORELULL = RegistryValue.of(Species.class, "MORELULL");
	public static final RegistryValue<Species> SHIINOTIC = RegistryValue.of(Species.class, "SHIINOTIC");
	public static final RegistryValue<Species> SALANDIT = RegistryValue.of(Species.class, "SALANDIT");
	public static final RegistryValue<Species> SALAZZLE = RegistryValue.of(Species.class, "SALAZZLE");
	public static final RegistryValue<Species> STUFFUL = RegistryValue.of(Species.class, "STUFFUL");
	public static final RegistryValue<Species> BEWEAR = RegistryValue.of(Species.class, "BEWEAR");
	public static final RegistryValue<Species> BOUNSWEET = RegistryValue.of(Species.class, "BOUNSWEET");
	public static final RegistryValue<Species> STEENEE = RegistryValue.of(Species.class, "STEENEE");
	public static final RegistryValue<Species> TSAREENA = RegistryValue.of(Species.class, "TSAREENA");
	public static final RegistryValue<Species> COMFEY = RegistryValue.of(Species.class, "COMFEY");
	public static final RegistryValue<Species> ORANGURU = RegistryValue.of(Species.class, "ORANGURU");
	public static final RegistryValue<Species> PASSIMIAN = RegistryValue.of(Species.class, "PASSIMIAN");
	public static final RegistryValue<Species> WIMPOD = RegistryValue.of(Species.class, "WIMPOD");
	public static final RegistryValue<Species> GOLISOPOD = RegistryValue.of(Species.class, "GOLISOPOD");
	public static final RegistryValue<Species> SANDYGAST = RegistryValue.of(Species.class, "SANDYGAST");
	public static final RegistryValue<Species> PALOSSAND = RegistryValue.of(Species.class, "PALOSSAND");
	public static final RegistryValue<Species> PYUKUMUKU = RegistryValue.of(Species.class, "PYUKUMUKU");
	public static final RegistryValue<Species> TYPENULL = RegistryValue.of(Species.class, "TYPENULL");
	public static final RegistryValue<Species> SILVALLY = RegistryValue.of(Species.class, "SILVALLY");
	public static final RegistryValue<Species> MINIOR = RegistryValue.of(Species.class, "MINIOR");
	public static final RegistryValue<Species> KOMALA = RegistryValue.of(Species.class, "KOMALA");
	public static final RegistryValue<Species> TURTONATOR = RegistryValue.of(Species.class, "TURTONATOR");
	public static final RegistryValue<Species> TOGEDEMARU = RegistryValue.of(Species.class, "TOGEDEMARU");
	public static final RegistryValue<Species> MIMIKYU = RegistryValue.of(Species.class, "MIMIKYU");
	public static final RegistryValue<Species> BRUXISH = RegistryValue.of(Species.class, "BRUXISH");
	public static final RegistryValue<Species> DRAMPA = RegistryValue.of(Species.class, "DRAMPA");
	public static final RegistryValue<Species> DHELMISE = RegistryValue.of(Species.class, "DHELMISE");
	public static final RegistryValue<Species> JANGMOO = RegistryValue.of(Species.class, "JANGMOO");
	public static final RegistryValue<Species> HAKAMOO = RegistryValue.of(Species.class, "HAKAMOO");
	public static final RegistryValue<Species> KOMMOO = RegistryValue.of(Species.class, "KOMMOO");
	/**
	 * This key keeps the underscore from the constant name, while the WO-CHIEN group further down
	 * uses a hyphen in the key. fromName must therefore be given the key itself, not a form
	 * derived from the field name.
	 */
	public static final RegistryValue<Species> TAPU_KOKO = RegistryValue.of(Species.class, "TAPU_KOKO");
	public static final RegistryValue<Species> TAPU_LELE = RegistryValue.of(Species.class, "TAPU_LELE");
	public static final RegistryValue<Species> TAPU_BULU = RegistryValue.of(Species.class, "TAPU_BULU");
	public static final RegistryValue<Species> TAPU_FINI = RegistryValue.of(Species.class, "TAPU_FINI");
	public static final RegistryValue<Species> COSMOG = RegistryValue.of(Species.class, "COSMOG");
	public static final RegistryValue<Species> COSMOEM = RegistryValue.of(Species.class, "COSMOEM");
	public static final RegistryValue<Species> SOLGALEO = RegistryValue.of(Species.class, "SOLGALEO");
	public static final RegistryValue<Species> LUNALA = RegistryValue.of(Species.class, "LUNALA");
	public static final RegistryValue<Species> NIHILEGO = RegistryValue.of(Species.class, "NIHILEGO");
	public static final RegistryValue<Species> BUZZWOLE = RegistryValue.of(Species.class, "BUZZWOLE");
	public static final RegistryValue<Species> PHEROMOSA = RegistryValue.of(Species.class, "PHEROMOSA");
	public static final RegistryValue<Species> XURKITREE = RegistryValue.of(Species.class, "XURKITREE");
	public static final RegistryValue<Species> CELESTEELA = RegistryValue.of(Species.class, "CELESTEELA");
	public static final RegistryValue<Species> KARTANA = RegistryValue.of(Species.class, "KARTANA");
	public static final RegistryValue<Species> GUZZLORD = RegistryValue.of(Species.class, "GUZZLORD");
	public static final RegistryValue<Species> NECROZMA = RegistryValue.of(Species.class, "NECROZMA");
	public static final RegistryValue<Species> MAGEARNA = RegistryValue.of(Species.class, "MAGEARNA");
	public static final RegistryValue<Species> MARSHADOW = RegistryValue.of(Species.class, "MARSHADOW");
	public static final RegistryValue<Species> POIPOLE = RegistryValue.of(Species.class, "POIPOLE");
	public static final RegistryValue<Species> NAGANADEL = RegistryValue.of(Species.class, "NAGANADEL");
	public static final RegistryValue<Species> STAKATAKA = RegistryValue.of(Species.class, "STAKATAKA");
	public static final RegistryValue<Species> BLACEPHALON = RegistryValue.of(Species.class, "BLACEPHALON");
	public static final RegistryValue<Species> ZERAORA = RegistryValue.of(Species.class, "ZERAORA");
	public static final RegistryValue<Species> MELTAN = RegistryValue.of(Species.class, "MELTAN");
	public static final RegistryValue<Species> MELMETAL = RegistryValue.of(Species.class, "MELMETAL");
	public static final RegistryValue<Species> GROOKEY = RegistryValue.of(Species.class, "GROOKEY");
	public static final RegistryValue<Species> THWACKEY = RegistryValue.of(Species.class, "THWACKEY");
	public static final RegistryValue<Species> RILLABOOM = RegistryValue.of(Species.class, "RILLABOOM");
	public static final RegistryValue<Species> SCORBUNNY = RegistryValue.of(Species.class, "SCORBUNNY");
	public static final RegistryValue<Species> RABOOT = RegistryValue.of(Species.class, "RABOOT");
	public static final RegistryValue<Species> CINDERACE = RegistryValue.of(Species.class, "CINDERACE");
	public static final RegistryValue<Species> SOBBLE = RegistryValue.of(Species.class, "SOBBLE");
	public static final RegistryValue<Species> DRIZZILE = RegistryValue.of(Species.class, "DRIZZILE");
	public static final RegistryValue<Species> INTELEON = RegistryValue.of(Species.class, "INTELEON");
	public static final RegistryValue<Species> SKWOVET = RegistryValue.of(Species.class, "SKWOVET");
	public static final RegistryValue<Species> GREEDENT = RegistryValue.of(Species.class, "GREEDENT");
	public static final RegistryValue<Species> ROOKIDEE = RegistryValue.of(Species.class, "ROOKIDEE");
	public static final RegistryValue<Species> CORVISQUIRE = RegistryValue.of(Species.class, "CORVISQUIRE");
	public static final RegistryValue<Species> CORVIKNIGHT = RegistryValue.of(Species.class, "CORVIKNIGHT");
	public static final RegistryValue<Species> BLIPBUG = RegistryValue.of(Species.class, "BLIPBUG");
	public static final RegistryValue<Species> DOTTLER = RegistryValue.of(Species.class, "DOTTLER");
	public static final RegistryValue<Species> ORBEETLE = RegistryValue.of(Species.class, "ORBEETLE");
	public static final RegistryValue<Species> NICKIT = RegistryValue.of(Species.class, "NICKIT");
	public static final RegistryValue<Species> THIEVUL = RegistryValue.of(Species.class, "THIEVUL");
	public static final RegistryValue<Species> GOSSIFLEUR = RegistryValue.of(Species.class, "GOSSIFLEUR");
	public static final RegistryValue<Species> ELDEGOSS = RegistryValue.of(Species.class, "ELDEGOSS");
	public static final RegistryValue<Species> WOOLOO = RegistryValue.of(Species.class, "WOOLOO");
	public static final RegistryValue<Species> DUBWOOL = RegistryValue.of(Species.class, "DUBWOOL");
	public static final RegistryValue<Species> CHEWTLE = RegistryValue.of(Species.class, "CHEWTLE");
	public static final RegistryValue<Species> DREDNAW = RegistryValue.of(Species.class, "DREDNAW");
	public static final RegistryValue<Species> YAMPER = RegistryValue.of(Species.class, "YAMPER");
	public static final RegistryValue<Species> BOLTUND = RegistryValue.of(Species.class, "BOLTUND");
	public static final RegistryValue<Species> ROLYCOLY = RegistryValue.of(Species.class, "ROLYCOLY");
	public static final RegistryValue<Species> CARKOL = RegistryValue.of(Species.class, "CARKOL");
	public static final RegistryValue<Species> COALOSSAL = RegistryValue.of(Species.class, "COALOSSAL");
	public static final RegistryValue<Species> APPLIN = RegistryValue.of(Species.class, "APPLIN");
	public static final RegistryValue<Species> FLAPPLE = RegistryValue.of(Species.class, "FLAPPLE");
	public static final RegistryValue<Species> APPLETUN = RegistryValue.of(Species.class, "APPLETUN");
	public static final RegistryValue<Species> SILICOBRA = RegistryValue.of(Species.class, "SILICOBRA");
	public static final RegistryValue<Species> SANDACONDA = RegistryValue.of(Species.class, "SANDACONDA");
	public static final RegistryValue<Species> CRAMORANT = RegistryValue.of(Species.class, "CRAMORANT");
	public static final RegistryValue<Species> ARROKUDA = RegistryValue.of(Species.class, "ARROKUDA");
	public static final RegistryValue<Species> BARRASKEWDA = RegistryValue.of(Species.class, "BARRASKEWDA");
	public static final RegistryValue<Species> TOXEL = RegistryValue.of(Species.class, "TOXEL");
	public static final RegistryValue<Species> TOXTRICITY = RegistryValue.of(Species.class, "TOXTRICITY");
	public static final RegistryValue<Species> SIZZLIPEDE = RegistryValue.of(Species.class, "SIZZLIPEDE");
	public static final RegistryValue<Species> CENTISKORCH = RegistryValue.of(Species.class, "CENTISKORCH");
	public static final RegistryValue<Species> CLOBBOPUS = RegistryValue.of(Species.class, "CLOBBOPUS");
	public static final RegistryValue<Species> GRAPPLOCT = RegistryValue.of(Species.class, "GRAPPLOCT");
	public static final RegistryValue<Species> SINISTEA = RegistryValue.of(Species.class, "SINISTEA");
	public static final RegistryValue<Species> POLTEAGEIST = RegistryValue.of(Species.class, "POLTEAGEIST");
	public static final RegistryValue<Species> HATENNA = RegistryValue.of(Species.class, "HATENNA");
	public static final RegistryValue<Species> HATTREM = RegistryValue.of(Species.class, "HATTREM");
	public static final RegistryValue<Species> HATTERENE = RegistryValue.of(Species.class, "HATTERENE");
	public static final RegistryValue<Species> IMPIDIMP = RegistryValue.of(Species.class, "IMPIDIMP");
	public static final RegistryValue<Species> MORGREM = RegistryValue.of(Species.class, "MORGREM");
	public static final RegistryValue<Species> GRIMMSNARL = RegistryValue.of(Species.class, "GRIMMSNARL");
	public static final RegistryValue<Species> OBSTAGOON = RegistryValue.of(Species.class, "OBSTAGOON");
	public static final RegistryValue<Species> PERRSERKER = RegistryValue.of(Species.class, "PERRSERKER");
	public static final RegistryValue<Species> CURSOLA = RegistryValue.of(Species.class, "CURSOLA");
	public static final RegistryValue<Species> SIRFETCHD = RegistryValue.of(Species.class, "SIRFETCHD");
	public static final RegistryValue<Species> MRRIME = RegistryValue.of(Species.class, "MRRIME");
	public static final RegistryValue<Species> RUNERIGUS = RegistryValue.of(Species.class, "RUNERIGUS");
	public static final RegistryValue<Species> MILCERY = RegistryValue.of(Species.class, "MILCERY");
	public static final RegistryValue<Species> ALCREMIE = RegistryValue.of(Species.class, "ALCREMIE");
	public static final RegistryValue<Species> FALINKS = RegistryValue.of(Species.class, "FALINKS");
	public static final RegistryValue<Species> PINCURCHIN = RegistryValue.of(Species.class, "PINCURCHIN");
	public static final RegistryValue<Species> SNOM = RegistryValue.of(Species.class, "SNOM");
	public static final RegistryValue<Species> FROSMOTH = RegistryValue.of(Species.class, "FROSMOTH");
	public static final RegistryValue<Species> STONJOURNER = RegistryValue.of(Species.class, "STONJOURNER");
	public static final RegistryValue<Species> EISCUE = RegistryValue.of(Species.class, "EISCUE");
	public static final RegistryValue<Species> INDEEDEE = RegistryValue.of(Species.class, "INDEEDEE");
	public static final RegistryValue<Species> MORPEKO = RegistryValue.of(Species.class, "MORPEKO");
	public static final RegistryValue<Species> CUFANT = RegistryValue.of(Species.class, "CUFANT");
	public static final RegistryValue<Species> COPPERAJAH = RegistryValue.of(Species.class, "COPPERAJAH");
	public static final RegistryValue<Species> DRACOZOLT = RegistryValue.of(Species.class, "DRACOZOLT");
	public static final RegistryValue<Species> ARCTOZOLT = RegistryValue.of(Species.class, "ARCTOZOLT");
	public static final RegistryValue<Species> DRACOVISH = RegistryValue.of(Species.class, "DRACOVISH");
	public static final RegistryValue<Species> ARCTOVISH = RegistryValue.of(Species.class, "ARCTOVISH");
	public static final RegistryValue<Species> DURALUDON = RegistryValue.of(Species.class, "DURALUDON");
	public static final RegistryValue<Species> DREEPY = RegistryValue.of(Species.class, "DREEPY");
	public static final RegistryValue<Species> DRAKLOAK = RegistryValue.of(Species.class, "DRAKLOAK");
	public static final RegistryValue<Species> DRAGAPULT = RegistryValue.of(Species.class, "DRAGAPULT");
	public static final RegistryValue<Species> ZACIAN = RegistryValue.of(Species.class, "ZACIAN");
	public static final RegistryValue<Species> ZAMAZENTA = RegistryValue.of(Species.class, "ZAMAZENTA");
	public static final RegistryValue<Species> ETERNATUS = RegistryValue.of(Species.class, "ETERNATUS");
	public static final RegistryValue<Species> KUBFU = RegistryValue.of(Species.class, "KUBFU");
	public static final RegistryValue<Species> URSHIFU = RegistryValue.of(Species.class, "URSHIFU");
	public static final RegistryValue<Species> ZARUDE = RegistryValue.of(Species.class, "ZARUDE");
	public static final RegistryValue<Species> REGIELEKI = RegistryValue.of(Species.class, "REGIELEKI");
	public static final RegistryValue<Species> REGIDRAGO = RegistryValue.of(Species.class, "REGIDRAGO");
	public static final RegistryValue<Species> GLASTRIER = RegistryValue.of(Species.class, "GLASTRIER");
	public static final RegistryValue<Species> SPECTRIER = RegistryValue.of(Species.class, "SPECTRIER");
	public static final RegistryValue<Species> CALYREX = RegistryValue.of(Species.class, "CALYREX");
	public static final RegistryValue<Species> WYRDEER = RegistryValue.of(Species.class, "WYRDEER");
	public static final RegistryValue<Species> KLEAVOR = RegistryValue.of(Species.class, "KLEAVOR");
	public static final RegistryValue<Species> URSALUNA = RegistryValue.of(Species.class, "URSALUNA");
	public static final RegistryValue<Species> BASCULEGION = RegistryValue.of(Species.class, "BASCULEGION");
	public static final RegistryValue<Species> SNEASLER = RegistryValue.of(Species.class, "SNEASLER");
	public static final RegistryValue<Species> OVERQWIL = RegistryValue.of(Species.class, "OVERQWIL");
	public static final RegistryValue<Species> ENAMORUS = RegistryValue.of(Species.class, "ENAMORUS");

	/**
	 * The constants continue in the same pattern after the blank line. Their place in this list
	 * has no effect on dex or generation, which come from the registered Species objects.
	 */
	public static final RegistryValue<Species> SPRIGATITO = RegistryValue.of(Species.class, "SPRIGATITO");
	public static final RegistryValue<Species> FLORAGATO = RegistryValue.of(Species.class, "FLORAGATO");
	public static final RegistryValue<Species> MEOWSCARADA = RegistryValue.of(Species.class, "MEOWSCARADA");
	public static final RegistryValue<Species> FUECOCO = RegistryValue.of(Species.class, "FUECOCO");
	public static final RegistryValue<Species> CROCALOR = RegistryValue.of(Species.class, "CROCALOR");
	public static final RegistryValue<Species> SKELEDIRGE = RegistryValue.of(Species.class, "SKELEDIRGE");
	public static final RegistryValue<Species> QUAXLY = RegistryValue.of(Species.class, "QUAXLY");
	public static final RegistryValue<Species> QUAXWELL = RegistryValue.of(Species.class, "QUAXWELL");
	public static final RegistryValue<Species> QUAQUAVAL = RegistryValue.of(Species.class, "QUAQUAVAL");
	public static final RegistryValue<Species> LECHONK = RegistryValue.of(Species.class, "LECHONK");
	public static final RegistryValue<Species> OINKOLOGNE = RegistryValue.of(Species.class, "OINKOLOGNE");
	public static final RegistryValue<Species> TAROUNTULA = RegistryValue.of(Species.class, "TAROUNTULA");
	public static final RegistryValue<Species> SPIDOPS = RegistryValue.of(Species.class, "SPIDOPS");
	public static final RegistryValue<Species> NYMBLE = RegistryValue.of(Species.class, "NYMBLE");
	public static final RegistryValue<Species> LOKIX = RegistryValue.of(Species.class, "LOKIX");
	public static final RegistryValue<Species> PAWMI = RegistryValue.of(Species.class, "PAWMI");
	public static final RegistryValue<Species> PAWMO = RegistryValue.of(Species.class, "PAWMO");
	public static final RegistryValue<Species> PAWMOT = RegistryValue.of(Species.class, "PAWMOT");
	public static final RegistryValue<Species> TANDEMAUS = RegistryValue.of(Species.class, "TANDEMAUS");
	public static final RegistryValue<Species> MAUSHOLD = RegistryValue.of(Species.class, "MAUSHOLD");
	public static final RegistryValue<Species> FIDOUGH = RegistryValue.of(Species.class, "FIDOUGH");
	public static final RegistryValue<Species> DACHSBUN = RegistryValue.of(Species.class, "DACHSBUN");
	public static final RegistryValue<Species> SMOLIV = RegistryValue.of(Species.class, "SMOLIV");
	public static final RegistryValue<Species> DOLLIV = RegistryValue.of(Species.class, "DOLLIV");
	public static final RegistryValue<Species> ARBOLIVA = RegistryValue.of(Species.class, "ARBOLIVA");
	public static final RegistryValue<Species> SQUAWKABILLY = RegistryValue.of(Species.class, "SQUAWKABILLY");
	public static final RegistryValue<Species> NACLI = RegistryValue.of(Species.class, "NACLI");
	public static final RegistryValue<Species> NACLSTACK = RegistryValue.of(Species.class, "NACLSTACK");
	public static final RegistryValue<Species> GARGANACL = RegistryValue.of(Species.class, "GARGANACL");
	public static final RegistryValue<Species> CHARCADET = RegistryValue.of(Species.class, "CHARCADET");
	public static final RegistryValue<Species> ARMAROUGE = RegistryValue.of(Species.class, "ARMAROUGE");
	public static final RegistryValue<Species> CERULEDGE = RegistryValue.of(Species.class, "CERULEDGE");
	public static final RegistryValue<Species> TADBULB = RegistryValue.of(Species.class, "TADBULB");
	public static final RegistryValue<Species> BELLIBOLT = RegistryValue.of(Species.class, "BELLIBOLT");
	public static final RegistryValue<Species> WATTREL = RegistryValue.of(Species.class, "WATTREL");
	public static final RegistryValue<Species> KILOWATTREL = RegistryValue.of(Species.class, "KILOWATTREL");
	public static final RegistryValue<Species> MASCHIFF = RegistryValue.of(Species.class, "MASCHIFF");
	public static final RegistryValue<Species> MABOSSTIFF = RegistryValue.of(Species.class, "MABOSSTIFF");
	public static final RegistryValue<Species> SHROODLE = RegistryValue.of(Species.class, "SHROODLE");
	public static final RegistryValue<Species> GRAFAIAI = RegistryValue.of(Species.class, "GRAFAIAI");
	public static final RegistryValue<Species> BRAMBLIN = RegistryValue.of(Species.class, "BRAMBLIN");
	public static final RegistryValue<Species> BRAMBLEGHAST = RegistryValue.of(Species.class, "BRAMBLEGHAST");
	public static final RegistryValue<Species> TOEDSCOOL = RegistryValue.of(Species.class, "TOEDSCOOL");
	public static final RegistryValue<Species> TOEDSCRUEL = RegistryValue.of(Species.class, "TOEDSCRUEL");
	public static final RegistryValue<Species> KLAWF = RegistryValue.of(Species.class, "KLAWF");
	public static final RegistryValue<Species> CAPSAKID = RegistryValue.of(Species.class, "CAPSAKID");
	public static final RegistryValue<Species> SCOVILLAIN = RegistryValue.of(Species.class, "SCOVILLAIN");
	public static final RegistryValue<Species> RELLOR = RegistryValue.of(Species.class, "RELLOR");
	public static final RegistryValue<Species> RABSCA = RegistryValue.of(Species.class, "RABSCA");
	public static final RegistryValue<Species> FLITTLE = RegistryValue.of(Species.class, "FLITTLE");
	public static final RegistryValue<Species> ESPATHRA = RegistryValue.of(Species.class, "ESPATHRA");
	public static final RegistryValue<Species> TINKATINK = RegistryValue.of(Species.class, "TINKATINK");
	public static final RegistryValue<Species> TINKATUFF = RegistryValue.of(Species.class, "TINKATUFF");
	public static final RegistryValue<Species> TINKATON = RegistryValue.of(Species.class, "TINKATON");
	public static final RegistryValue<Species> WIGLETT = RegistryValue.of(Species.class, "WIGLETT");
	public static final RegistryValue<Species> WUGTRIO = RegistryValue.of(Species.class, "WUGTRIO");
	public static final RegistryValue<Species> BOMBIRDIER = RegistryValue.of(Species.class, "BOMBIRDIER");
	public static final RegistryValue<Species> FINIZEN = RegistryValue.of(Species.class, "FINIZEN");
	public static final RegistryValue<Species> PALAFIN = RegistryValue.of(Species.class, "PALAFIN");
	public static final RegistryValue<Species> VAROOM = RegistryValue.of(Species.class, "VAROOM");
	public static final RegistryValue<Species> REVAVROOM = RegistryValue.of(Species.class, "REVAVROOM");
	public static final RegistryValue<Species> CYCLIZAR = RegistryValue.of(Species.class, "CYCLIZAR");
	public static final RegistryValue<Species> ORTHWORM = RegistryValue.of(Species.class, "ORTHWORM");
	public static final RegistryValue<Species> GLIMMET = RegistryValue.of(Species.class, "GLIMMET");
	public static final RegistryValue<Species> GLIMMORA = RegistryValue.of(Species.class, "GLIMMORA");
	public static final RegistryValue<Species> GREAVARD = RegistryValue.of(Species.class, "GREAVARD");
	public static final RegistryValue<Species> HOUNDSTONE = RegistryValue.of(Species.class, "HOUNDSTONE");
	public static final RegistryValue<Species> FLAMIGO = RegistryValue.of(Species.class, "FLAMIGO");
	public static final RegistryValue<Species> CETODDLE = RegistryValue.of(Species.class, "CETODDLE");
	public static final RegistryValue<Species> CETITAN = RegistryValue.of(Species.class, "CETITAN");
	public static final RegistryValue<Species> VELUZA = RegistryValue.of(Species.class, "VELUZA");
	public static final RegistryValue<Species> DONDOZO = RegistryValue.of(Species.class, "DONDOZO");
	public static final RegistryValue<Species> TATSUGIRI = RegistryValue.of(Species.class, "TATSUGIRI");
	public static final RegistryValue<Species> ANNIHILAPE = RegistryValue.of(Species.class, "ANNIHILAPE");
	public static final RegistryValue<Species> CLODSIRE = RegistryValue.of(Species.class, "CLODSIRE");
	public static final RegistryValue<Species> FARIGIRAF = RegistryValue.of(Species.class, "FARIGIRAF");
	public static final RegistryValue<Species> DUDUNSPARCE = RegistryValue.of(Species.class, "DUDUNSPARCE");
	public static final RegistryValue<Species> KINGAMBIT = RegistryValue.of(Species.class, "KINGAMBIT");
	/**
	 * The multi-word keys in this block are run together with no separator, unlike TAPU_KOKO and
	 * the hyphenated keys that follow.
	 */
	public static final RegistryValue<Species> GREATTUSK = RegistryValue.of(Species.class, "GREATTUSK");
	public static final RegistryValue<Species> SCREAMTAIL = RegistryValue.of(Species.class, "SCREAMTAIL");
	public static final RegistryValue<Species> BRUTEBONNET = RegistryValue.of(Species.class, "BRUTEBONNET");
	public static final RegistryValue<Species> FLUTTERMANE = RegistryValue.of(Species.class, "FLUTTERMANE");
	public static final RegistryValue<Species> SLITHERWING = RegistryValue.of(Species.class, "SLITHERWING");
	public static final RegistryValue<Species> SANDYSHOCKS = RegistryValue.of(Species.class, "SANDYSHOCKS");
	public static final RegistryValue<Species> IRONTREADS = RegistryValue.of(Species.class, "IRONTREADS");
	public static final RegistryValue<Species> IRONBUNDLE = RegistryValue.of(Species.class, "IRONBUNDLE");
	public static final RegistryValue<Species> IRONHANDS = RegistryValue.of(Species.class, "IRONHANDS");
	public static final RegistryValue<Species> IRONJUGULIS = RegistryValue.of(Species.class, "IRONJUGULIS");
	public static final RegistryValue<Species> IRONMOTH = RegistryValue.of(Species.class, "IRONMOTH");
	public static final RegistryValue<Species> IRONTHORNS = RegistryValue.of(Species.class, "IRONTHORNS");
	public static final RegistryValue<Species> FRIGIBAX = RegistryValue.of(Species.class, "FRIGIBAX");
	public static final RegistryValue<Species> ARCTIBAX = RegistryValue.of(Species.class, "ARCTIBAX");
	public static final RegistryValue<Species> BAXCALIBUR = RegistryValue.of(Species.class, "BAXCALIBUR");
	public static final RegistryValue<Species> GIMMIGHOUL = RegistryValue.of(Species.class, "GIMMIGHOUL");
	public static final RegistryValue<Species> GHOLDENGO = RegistryValue.of(Species.class, "GHOLDENGO");
	/**
	 * The registry key is hyphenated, even though the constant name uses an underscore.
	 */
	public static final RegistryValue<Species> WO_CHIEN = RegistryValue.of(Species.class, "WO-CHIEN");
	/**
	 * CHIEN_PAO, TING_LU and CHI_YU follow the same pattern as WO_CHIEN. Their keys have a hyphen
	 * where the field name has an underscore, so a key built from the field name would miss them.
	 */
	public static final RegistryValue<Species> CHIEN_PAO = RegistryValue.of(Species.class, "CHIEN-PAO");
	public static final RegistryValue<Species> TING_LU = RegistryValue.of(Species.class, "TING-LU");
	public static final RegistryValue<Species> CHI_YU = RegistryValue.of(Species.class, "CHI-YU");
	public static final RegistryValue<Species> ROARINGMOON = RegistryValue.of(Species.class, "ROARINGMOON");
	public static final RegistryValue<Species> IRONVALIANT = RegistryValue.of(Species.class, "IRONVALIANT");
	public static final RegistryValue<Species> KORAIDON = RegistryValue.of(Species.class, "KORAIDON");
	public static final RegistryValue<Species> MIRAIDON = RegistryValue.of(Species.class, "MIRAIDON");
	public static final RegistryValue<Species> WALKINGWAKE = RegistryValue.of(Species.class, "WALKINGWAKE");
	public static final RegistryValue<Species> IRONLEAVES = RegistryValue.of(Species.class, "IRONLEAVES");
	public static final RegistryValue<Species> DIPPLIN = RegistryValue.of(Species.class, "DIPPLIN");
	public static final RegistryValue<Species> HYDRAPPLE = RegistryValue.of(Species.class, "HYDRAPPLE");

    /**
     * Unboxing throws NullPointerException on a null argument. A dex that is not registered yields
     * null, unlike fromDex, which yields empty.
     */
    public static Species fromNationalDex(Integer nationalDexNumber) {
        // intValue selects fastutil's primitive get(int) rather than the boxed get(Object)
        // overload.
        return REGISTERED_SPECIES.get(nationalDexNumber.intValue());
    }

	/**
	 * Fills every local table from one species and then registers it by name. Re-registering a dex
	 * overwrites only the dex map and the name maps, and the sets only ever grow, so stale names
	 * and categories from the replaced species remain.
	 */
	public static void addSpecies(Species species) {
		// No null or duplicate check happens here, and a null species throws NullPointerException
		// on this call. The dex read here keys REGISTERED_SPECIES, both name maps and every set
		// below.
		int dex = species.getDex();
		// put overwrites. If a second species registers with dex 25, it replaces the first in this
		// map, while the first one's names and category memberships stay, because nothing here
		// clears them.
		REGISTERED_SPECIES.put(dex, species);
		// The raw name goes into the formatted set, while the two maps below key on its ID form.
		FORMATTED_ENGLISH_NAMES.add(species.getName());
		// Names are keyed by their StringHelper.toID form. Two species with the same ID leave only
		// the later dex.
		ENGLISH_NAMES.put(StringHelper.toID(species.getName()), dex);
		// The localized name is resolved in whatever language is active at registration time.
		LOCALE_NAMES.put(StringHelper.toID(Component.m_237115_(species.getNameTranslationKey()).getString()), dex);
		// Species with a dex of zero or below are still stored by dex and name, but they stay out
		// of ALL, the category sets and the generation tables. The random pickers therefore never
		// return them.
		if (dex > 0) {
			// ALL is a set, so registering the same dex again still leaves one entry.
			ALL.add(dex);
			// Forms are visited in getForms order. The category sets only grow, so form order does
			// not change which sets a dex ends up in; it only affects the order of registerModels
			// calls.
			for (Stats form : species.getForms()) {
				// Tags are read per form, so one dex can gather several categories from different
				// forms. The flags are kept in locals because the REGULARS test below reuses them.
				boolean legendary = form.getTags().hasTag("legendary");
				boolean mythical = form.getTags().hasTag("mythical");
				boolean ultraBeast = form.getTags().hasTag("ultrabeast");
				// This tag is read from the form itself, while the other three are read from
				// getTags().
				boolean undexable = form.hasTag("undexable");
				// A form tagged both legendary and mythical puts its dex into LEGENDARIES and
				// MYTHICALS. LEGENDARIES_AND_MYTHICALS is a set, so the second add changes
				// nothing.
				if (legendary) {
					LEGENDARIES_AND_MYTHICALS.add(dex);
					LEGENDARIES.add(dex);
				}
				// This is a separate if, not an else, so a form with both tags goes through both
				// branches.
				if (mythical) {
					LEGENDARIES_AND_MYTHICALS.add(dex);
					MYTHICALS.add(dex);
				}
				if (ultraBeast) {
					ULTRA_BEASTS.add(dex);
				}
				if (undexable) {
					UNDEXABLES.add(dex);
				}
				// This test runs once per form, so a species whose forms carry different tags can
				// land in REGULARS and in a category set at the same time.
				if (!legendary && !mythical && !ultraBeast && !undexable) {
					REGULARS.add(dex);
				}
				// Models are registered only for forms of species with a positive dex.
				form.registerModels();
			}
			// A species with dex zero or below never contributes a generation. A generation
			// holding only such species is therefore absent from GENERATIONS and GENERATION_DEX,
			// and getGenerationDex returns an empty set for it.
			GENERATIONS.add(species.getGeneration());
			// The outer map is concurrent, but each per-generation set is a plain HashSet.
			GENERATION_DEX.computeIfAbsent(species.getGeneration(), g -> Sets.newHashSet()).add(species.getDex());
		}
        // Registration with RegistryManager comes after all the local tables are filled.
        RegistryManager.register(species.getName(), species);
    }

    /**
     * Only the dex-to-species map is updated. The name, category and generation tables keep the
     * number. After this call, fromDex returns empty for it, while getRandomSpecies can still draw
     * it and return null.
     */
    public static void removeSpecies(Integer nationalDexNumber) {
        // Removing a dex that is not present only returns null, and the result is discarded.
        // intValue picks the primitive-key overload, and a null argument throws
        // NullPointerException.
        REGISTERED_SPECIES.remove(nationalDexNumber.intValue());
    }

	/**
	 * Leaves legendaries, mythicals and ultra beasts in the pool; only undexable dex numbers are
	 * left out.
	 */
	public static Species getRandomSpecies() {
		return getRandomSpecies(false, false, false);
	}
    
    /**
     * Starts from a copy of ALL and removes one category set for each true flag before drawing.
     * Example: with ALL {1, 2, 150, 151}, LEGENDARIES {150} and MYTHICALS {151},
     * excludeLegendaries true and the other flags false leave {1, 2, 151}; one of these is drawn
     * and resolved through fromDex. Membership is per dex, so excluding legendaries also drops the
     * regular forms that share a dex with a legendary form.
     */
    public static Species getRandomSpecies(boolean excludeLegendaries, boolean excludeMythicals, boolean excludeUltraBeasts) {
		// This copies ALL, so the removeAll calls below narrow only this local set and leave the
		// shared one intact.
		Set<Integer> species = new IntOpenHashSet(ALL);
		// The removals are independent of each other, so their order does not matter, and removing
		// a set that does not overlap the pool changes nothing.
		if (excludeLegendaries) {
			species.removeAll(LEGENDARIES);
		}
		if (excludeMythicals) {
			species.removeAll(MYTHICALS);
		}
        if (excludeUltraBeasts) {
            species.removeAll(ULTRA_BEASTS);
        }
        // This runs regardless of the flags. Example: with ALL {1, 2, 3}, UNDEXABLES {3} and every
        // flag false, the pool is {1, 2}.
        species.removeAll(UNDEXABLES);
        // This returns null when the drawn dex is in ALL but no longer in REGISTERED_SPECIES.
        return fromDex(CollectionHelper.getRandomElement(species)).orElse(null);
    }

	/**
	 * Draws from the dex set of one generation and rejects undexable numbers by redrawing, not by
	 * filtering first. Example: with a generation set of {10, 11} and UNDEXABLES {11}, each draw
	 * of 11 is thrown away until 10 comes up, and fromDex(10) is returned.
	 */
	public static Optional<Species> getRandomFromGeneration(int generation) {
        // An unknown generation gives a fresh empty set here, not null.
        Set<Integer> generationDex = getGenerationDex(generation);
        // Checking for emptiness first keeps getRandomElement from ever receiving an empty set. A
        // set that holds only undexable numbers still passes this check.
        if (generationDex.isEmpty()) {
            return Optional.empty();
        }
        // Redraws until it hits a dex outside UNDEXABLES. The loop only ends if the generation
        // holds at least one such dex.
        int randomElement = CollectionHelper.getRandomElement(generationDex);
        while (UNDEXABLES.contains(randomElement)) {
            randomElement = CollectionHelper.getRandomElement(generationDex);
        }
		// Yields empty if the drawn dex was later dropped from REGISTERED_SPECIES, because
		// removeSpecies does not touch GENERATION_DEX.
		return fromDex(randomElement);
	}

	/**
	 * Rejection sampling over the whole pool. Candidates come from getRandomSpecies with no
	 * exclusions, so legendaries, mythicals and ultra beasts can be returned, and the first
	 * species with a form of the given type ends the loop.
	 */
	public static Optional<Species> getRandomFromType(Element type) {
		Species species = getRandomSpecies();
		// Draws from every species and rejects non-matches. This requires at least one
		// non-undexable species with a form of the given type.
		while (!species.hasFormWithType(type) || UNDEXABLES.contains(species.getDex())) {
			// Each pass is a fresh, independent draw, so the same non-matching species can come up
			// several times before a match.
			species = PixelmonSpecies.getRandomSpecies();
		}
		// Looks the species up again by dex only to wrap the result in an Optional.
		return fromDex(species.getDex());
	}

	/**
	 * Delegates to the boolean overload with false, so the result can be a mythical as well as a
	 * legendary, and it can be null when the drawn dex is no longer in REGISTERED_SPECIES.
	 */
	public static Species getRandomLegendary() {
		return getRandomLegendary(false);
	}

	/**
	 * The predicate only ever sees members of LEGENDARIES_AND_MYTHICALS, and drawing repeats until
	 * one passes. At least one non-undexable member must satisfy it.
	 */
	public static Species getRandomLegendary(Predicate<Species> predicate) {
		Species species = null;
		boolean legendFound = false;
		while (!legendFound) {
			// Always passes false, so mythicals can satisfy the predicate too. No overload
			// combines a predicate with excludeMythicals.
			species = getRandomLegendary(false);
			// Each candidate has already passed the undexable redraw inside
			// getRandomLegendary(false). A candidate resolved from a removed dex reaches
			// predicate.test as null.
			if (predicate.test(species)) {
				legendFound = true;
			}
		}
		// The loop body runs at least once because legendFound starts false, so the initial null
		// is always replaced by a tested candidate before this return.
		return species;
	}

	/**
	 * Draws from LEGENDARIES when excludeMythicals is true and from the combined set otherwise,
	 * redraws while the dex is undexable, then resolves it. Example: with LEGENDARIES {144, 145}
	 * and UNDEXABLES {145}, excludeMythicals true yields 144 after any number of rejected draws of
	 * 145.
	 */
	public static Species getRandomLegendary(boolean excludeMythicals) {
		// With excludeMythicals false, the draw includes mythicals, because getLegendaries(false)
		// returns the combined set.
		int randomElement = CollectionHelper.getRandomElement(getLegendaries(excludeMythicals));
		while (UNDEXABLES.contains(randomElement)) {
			randomElement = CollectionHelper.getRandomElement(getLegendaries(excludeMythicals));
		}
		// orElse(null) turns a dex dropped by removeSpecies into a null result rather than an
		// empty Optional. The mythical and ultra beast pickers below do the same.
		return fromDex(randomElement).orElse(null);
	}

	/**
	 * Draws from MYTHICALS alone, so a legendary that is not also mythical never appears here,
	 * while a dex in both sets can.
	 */
	public static Species getRandomMythical() {
		// Redraws past undexable entries, so at least one mythical must be dexable.
		int randomElement = CollectionHelper.getRandomElement(MYTHICALS);
		while (UNDEXABLES.contains(randomElement)) {
			randomElement = CollectionHelper.getRandomElement(MYTHICALS);
		}
		return fromDex(randomElement).orElse(null);
	}

	/**
	 * Draws only from ULTRA_BEASTS. A legendary or mythical tag on the same dex does not keep it
	 * out.
	 */
	public static Species getRandomUltraBeast() {
		// Redraws past undexable entries, so at least one ultra beast must be dexable.
		int randomElement = CollectionHelper.getRandomElement(ULTRA_BEASTS);
		while (UNDEXABLES.contains(randomElement)) {
			randomElement = CollectionHelper.getRandomElement(ULTRA_BEASTS);
		}
		return fromDex(randomElement).orElse(null);
	}

	/**
	 * The copy holds the same Species objects, in the map's iteration order, which is not
	 * guaranteed to be dex order. Species with a dex of zero or below are included, even though
	 * they are in none of the sets.
	 */
	public static List<Species> getAll() {
		// Returns a new list each call. Changing it does not touch the registry, and iterating it
		// is unaffected by later addSpecies calls.
		return Lists.newArrayList(REGISTERED_SPECIES.values());
	}

	/**
	 * Contains the name of every species passed to addSpecies, including those with a dex of zero
	 * or below and those later removed.
	 */
	public static Set<String> getFormattedEnglishNameSet() {
		// Returns the live backing set, so changes made by callers alter the registry's name set.
		return FORMATTED_ENGLISH_NAMES;
	}

	/**
	 * Returns the same live combined set as getLegendaries(false).
	 */
	public static Set<Integer> getLegendaries() {
		return getLegendaries(false);
	}

	/**
	 * Example: with LEGENDARIES {150} and MYTHICALS {151}, true returns {150} and false returns
	 * {150, 151}.
	 */
	public static Set<Integer> getLegendaries(boolean excludeMythicals) {
		// Both branches hand out the live internal sets, not copies.
		return excludeMythicals ? LEGENDARIES : LEGENDARIES_AND_MYTHICALS;
	}

	/**
	 * Returned live, so a caller that adds or removes dex numbers changes what getRandomMythical,
	 * isMythical and the mythical exclusion in getRandomSpecies see.
	 */
	public static Set<Integer> getMythicals() {
		return MYTHICALS;
	}

	/**
	 * Returned live, and the same set drives getRandomUltraBeast, isUltraBeast and the ultra beast
	 * exclusion in getRandomSpecies.
	 */
	public static Set<Integer> getUltraBeasts() {
		return ULTRA_BEASTS;
	}

	/**
	 * Matches names case-insensitively by scanning every registered species. If nothing matches,
	 * it falls back to an exact-name registry lookup.
	 */
	public static Optional<RegistryValue<Species>> get(String name) {
		// getAll copies the whole map on every call, so each lookup costs that copy plus a full
		// pass over the registered species.
		for (Species species : getAll()) {
			// A null name never matches, because equalsIgnoreCase returns false for null. The
			// first case-insensitive match in getAll's order wins.
			if (species.getName().equalsIgnoreCase(name)) {
				// Looks up with the registered spelling, not the caller's, so "bulbasaur" resolves
				// through the key "BULBASAUR" when that is the registered name.
				return RegistryValue.get(Species.class, species.getName());
			}
		}
		// Reached only when no species in REGISTERED_SPECIES matches. The caller's string is
		// passed unchanged, so case matters on this path.
		return RegistryValue.get(Species.class, name);
	}
 
	/**
	 * Builds a reference by name without checking that such a species is registered.
	 */
	public static RegistryValue<Species> fromName(String name) {
		// Nothing is resolved here. Resolution happens later through the returned handle, as
		// fromNameOrDex does with getValueUnsafe.
		return RegistryValue.of(Species.class, name);
	}

	/**
	 * Costs the same full scan as get, and a true result also covers names found only through the
	 * exact-name fallback.
	 */
	public static boolean has(String name) {
		return get(name).isPresent();
	}

	/**
	 * Accepts any int, so dex numbers of zero or below are found when a species was registered
	 * under them. A missing key becomes an empty Optional through ofNullable.
	 */
	public static Optional<Species> fromDex(int dex) {return Optional.ofNullable(REGISTERED_SPECIES.get(dex));}

	/**
	 * Dispatches on the runtime type: an Integer goes to fromDex, a String goes through fromName
	 * and the registry, and anything else gives empty. Example: Integer 25 calls fromDex(25),
	 * while the String "25" is treated as a name and not parsed.
	 */
	public static Optional<Species> fromNameOrDex(Object object) {
		// Only Integer counts as a dex. Other Number types such as Long fall through to empty.
		if (object instanceof Integer) {
			// The cast unboxes to int, so fromDex gets a primitive key.
			return PixelmonSpecies.fromDex((Integer) object);
		} else if (object instanceof String) {
			// getValueUnsafe can yield null for an unknown name, which ofNullable turns into
			// empty.
			return Optional.ofNullable(PixelmonSpecies.fromName((String) object).getValueUnsafe());
		}
		// null fails both instanceof tests and ends up here.
		return Optional.empty();
	}

	/**
	 * Returned live; it holds only generations of species registered with a positive dex.
	 */
	public static Set<Integer> getGenerations() {
		return GENERATIONS;
	}

	/**
	 * Draws a generation number, not a species, and does not check whether that generation has any
	 * dexable species.
	 */
	public static Integer getRandomGeneration() {
		return CollectionHelper.getRandomElement(GENERATIONS);
	}

	/**
	 * When the generation exists, the stored set itself is returned, so adding to it changes later
	 * draws in getRandomFromGeneration.
	 */
	public static Set<Integer> getGenerationDex(int gen) {
		// The default is a new set on each call, so anything added to it is not stored.
		return GENERATION_DEX.getOrDefault(gen, Sets.newHashSet());
	}

    /**
     * Membership is by dex, so any Species object whose getDex matches a registered legendary's
     * dex returns true.
     */
    public static boolean isLegendary(Species species) {
        // This checks LEGENDARIES alone, so a species tagged only mythical returns false here,
        // although getLegendaries() includes it.
        return LEGENDARIES.contains(species.getDex());
    }

	/**
	 * Checks the dex against ULTRA_BEASTS, so a species with dex zero or below is never in it and
	 * returns false.
	 */
	public static boolean isUltraBeast(Species species) {
		return ULTRA_BEASTS.contains(species.getDex());
	}

	/**
	 * Checks MYTHICALS only, so a species tagged both legendary and mythical returns true here and
	 * from isLegendary.
	 */
	public static boolean isMythical(Species species) {
		return MYTHICALS.contains(species.getDex());
	}

    /**
     * Must run after every addSpecies call, because it walks only the species registered so far.
     * Tutor and transfer moves are collected into shared lists without duplicates.
     */
    public static void init() {
        // Iterates a copy from getAll, so species added during init are not visited. Species with
        // dex zero or below are processed too, unlike the category work in addSpecies.
        for (Species species : getAll()) {
            // Every form is processed, including forms whose tags keep their dex out of the random
            // draws.
            for (Stats stats : species.getForms()) {
                // Level-up moves are initialised before calculateMinMaxLevels runs for the same
                // form.
                stats.getMoves().initLevelUpMoves();
                // allTutorMoves is shared with NPCTutor. The contains check before add keeps each
                // move once by equals, so running init again adds nothing already present, and
                // each check scans the list.
                for (ImmutableAttack ab : stats.getMoves().getTutorMoves()) {
                    if (!NPCTutor.allTutorMoves.contains(ab)) {
                        NPCTutor.allTutorMoves.add(ab);
                    }
                }
                // Transfer moves get the same deduplication into a separate list, and a move can
                // appear in both lists.
                for (ImmutableAttack ab : stats.getMoves().getTransferMoves()) {
                    if (!NPCTutor.allTransferMoves.contains(ab)) {
                        NPCTutor.allTransferMoves.add(ab);
                    }
                }
                stats.calculateMinMaxLevels();
            }
        }
    }
}
