package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixelmonmod.api.SpecificationTypeAdapter;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.species.abilities.Abilities;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.AggressionChances;
import com.pixelmonmod.pixelmon.api.pokemon.species.dimensions.Dimensions;
import com.pixelmonmod.pixelmon.api.pokemon.species.evs.EVYields;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.gimmick.Gigantamax;
import com.pixelmonmod.pixelmon.api.pokemon.species.moves.Moves;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PalettePropertiesTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.Movement;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.RidingOffsets;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.flying.FlyingParameters;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.mounted.MountedFlyingParameters;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.swimming.SwimmingParameters;
import com.pixelmonmod.pixelmon.api.pokemon.species.spawn.SpawnData;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.species.tags.FormTags;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.AbilitiesTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.AggressionChancesTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.DimensionsTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.EVYieldsTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.FlyingParametersTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.FormTagsTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.GenderPropertiesTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.GigantamaxTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.ImmutableBattleStatsTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.MountedFlyingParametersTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.MovementTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.MovesTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.ResourceLocationTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.ResourceWithFallbackTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.RidingOffsetsTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.SpawnDataTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.SwimmingParametersTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.Vector3fTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.stats.AttackTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ImmutableAttackTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.EvoConditionTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.EvolutionTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

/**
 * Class containing a reference to all of the stats for each Form. Also holds other species-wide information, such as the species' name and national pokedex number.
 */
public class Species implements ITranslatable, Comparable<Species>
{
	/**
	 * Shared parser for species JSON; each nested type needs its adapter registered here or Gson
	 * falls back to reflection for it.
	 */
	public static final Gson GSON;

	static
	{
		GsonBuilder gson = new GsonBuilder().setPrettyPrinting()
				.registerTypeAdapter(Attack.class, new AttackTypeAdapter())
				.registerTypeAdapter(ImmutableAttack.class, new ImmutableAttackTypeAdapter())
				.registerTypeAdapter(Abilities.class, new AbilitiesTypeAdapter())
				.registerTypeAdapter(AggressionChances.class, new AggressionChancesTypeAdapter())
				.registerTypeAdapter(Dimensions.class, new DimensionsTypeAdapter())
				.registerTypeAdapter(PokemonSpecification.class, new SpecificationTypeAdapter<>(PokemonSpecification.class))
				.registerTypeAdapter(Evolution.class, new EvolutionTypeAdapter())
				.registerTypeAdapter(EvoCondition.class, new EvoConditionTypeAdapter())
				.registerTypeAdapter(EVYields.class, new EVYieldsTypeAdapter())
				.registerTypeAdapter(FlyingParameters.class, new FlyingParametersTypeAdapter())
				.registerTypeAdapter(FormTags.class, new FormTagsTypeAdapter())
				.registerTypeAdapter(GenderProperties.class, new GenderPropertiesTypeAdapter())
				.registerTypeAdapter(Gigantamax.class, new GigantamaxTypeAdapter())
				.registerTypeAdapter(ImmutableBattleStats.class, new ImmutableBattleStatsTypeAdapter())
				.registerTypeAdapter(MountedFlyingParameters.class, new MountedFlyingParametersTypeAdapter())
				.registerTypeAdapter(Movement.class, new MovementTypeAdapter())
				.registerTypeAdapter(Moves.class, new MovesTypeAdapter())
				.registerTypeAdapter(PaletteProperties.class, new PalettePropertiesTypeAdapter())
				.registerTypeAdapter(ResourceLocation.class, new ResourceLocationTypeAdapter())
				.registerTypeAdapter(ResourceWithFallback.class, new ResourceWithFallbackTypeAdapter())
				.registerTypeAdapter(RidingOffsets.class, new RidingOffsetsTypeAdapter())
				.registerTypeAdapter(SpawnData.class, new SpawnDataTypeAdapter())
				.registerTypeAdapter(SwimmingParameters.class, new SwimmingParametersTypeAdapter())
				.registerTypeAdapter(Vector3f.class, new Vector3fTypeAdapter())
				.registerTypeAdapter(Stats.class, new StatsTypeAdapter())
				.registerTypeAdapter(Species.class, new SpeciesTypeAdapter()).serializeNulls();

		// serializeNulls keeps null fields in the output instead of dropping them.
		GSON = gson.create();
	}

	private final String name;
	private final String translationKey;
	private final int dex;
	private final int generation;
	private final ImmutableList<String> defaultForms;

	private final Map<String, Stats> forms;

	// JSON the species was loaded from
	private final transient String json;

	private transient RegistryValue<Species> registryValue = null;

	public Species(String name, String translationKey, int dex, int generation, Collection<String> defaultForms, Collection<Stats> forms, String json)
	{
		this.name = name;
		this.translationKey = translationKey;
		this.dex = dex;
		this.generation = generation;
		// A null list becomes a single empty-string name, so getFirstForm and getDefaultForm look
		// up the "" form.
		this.defaultForms = defaultForms == null ? ImmutableList.of("") : ImmutableList.copyOf(defaultForms);
		
		this.forms = new HashMap<>();
		for (Stats form : forms)
		{
			// Keys are lower-cased with Locale.ROOT so lookups via getForm and hasForm are
			// case-insensitive; two forms whose names differ only in case overwrite each other.
			this.forms.put(form.getName().toLowerCase(Locale.ROOT), form);
			// Every form is tied back to this species as it is stored, before json is assigned.
			form.setParentSpecies(this);
		}

		this.json = json;
	}

	/**
	 * @return The Pokemon's species name
	 */
	public String getName()
	{
		return name;
	}

	public int getDex()
	{
		return dex;
	}

	public String getFormattedDex()
	{
		// Pads to at least three digits, e.g. dex 7 gives "007" and dex 1000 stays "1000".
		return String.format("%03d", this.getDex());
	}

	public RegistryValue<Species> getRegistryValue()
	{
		// Looked up lazily once and cached; the field is transient so it is not written by Gson.
		if (registryValue == null)
			registryValue = RegistryManager.getRegistryValue(this);
		return registryValue;
	}

	/**
	 * Gets a list of names of forms considered the "default" forms of the Pokemon species. If the Pokemon has no explicitly defined
	 * default forms, this will be a list containing only the empty string.
	 */
	public List<String> getDefaultFormNames()
	{
		return defaultForms;
	}

	/**
	 * Gets if a form is considered to be a default form.
	 * @param form the name of the form.
	 */
	public boolean isDefaultForm(String form)
	{
		// Exact, case-sensitive match, unlike getForm, which lower-cases the name first.
		return defaultForms.contains(form);
	}

	/**
	 * Gets if a form is considered to be a default form.
	 * @param form the {@link Stats} object for the form.
	 */
	public boolean isDefaultForm(Stats form)
	{
		return isDefaultForm(form.name);
	}

	/**
	 * @return a list of all the default {@link Stats} objects. If the Pokemon has no explicitly defined default forms, this is the
	 * same as getting the Stats object from {@link #getDefaultForm()}
	 */
	public List<Stats> getDefaultForms()
	{
		List<Stats> forms = getForms();
		// getForms returns a fresh list, so removing from it leaves the species' own map
		// unchanged.
		forms.removeIf(form -> !defaultForms.contains(form.name));
		return forms;
	}

	/**
	 * Gets the {@link Stats} object for a randomly selected default form.
	 */
	public Stats getDefaultForm()
	{
		// Returns null when the chosen default name matches no stored form key, e.g. a default
		// name with upper-case letters.
		return forms.get(RandomHelper.getRandomElementFromCollection(defaultForms));
	}
	
	/**
	 * Gets the first {@link Stats} object for the species. (By default, this is the '' form)
	 */
	public Stats getFirstForm()
	{
		// Not random: always the first listed default name, "" when none were given.
		return forms.get(defaultForms.get(0));
	}

	/**
	 * @return a randomly selected default {@link Stats} object, excluding ones specified in the varargs parameter.
	 *
	 * @param forms list of form names to exclude
	 */
	public Stats getDefaultFormExcluding(String... forms)
	{
		List<String> defaultForms = Lists.newArrayList(this.defaultForms);

		//set up the set at the start
		Set<String> toRemove = Sets.newHashSet(forms);
		// Excluding every default form leaves an empty list for the random pick.
		defaultForms.removeIf(toRemove::contains);
		return this.forms.get(RandomHelper.getRandomElementFromCollection(defaultForms));
	}

	/**
	 * @return a copy of the list of all {@link Stats} objects
	 */
	public List<Stats> getForms()
	{
		return Lists.newArrayList(forms.values());
	}

	/**
	 * Gets the {@link Stats} object for a given form.
	 * @param formName the name of the form
	 * @return the {@link Stats} object for the form, null if not found.
	 */
	public Stats getForm(String formName)
	{
		return forms.get(formName.toLowerCase(Locale.ROOT));
	}

	/**
	 * @param temporary if the forms returned should include temporary ones
	 * @return a list of the {@link Stats} objects, leaving out temporary forms unless requested
	 * @see FormTags
	 */
	public List<Stats> getForms(boolean temporary)
	{
		List<Stats> stats = Lists.newArrayList();
		for(Stats s : forms.values())
		{
			// Temporary forms are skipped unless the caller asks for them.
			if(s.getTags().isTemporary() && !temporary) continue;
			stats.add(s);
		}
		return stats;
	}

	/**
	 * @param tags the {@link FormTags} to check
	 * @return a list of all the {@link Stats} objects that have specific {@link FormTags}
	 * @see FormTags
	 */
	public List<Stats> getForms(String... tags)
	{
		List<Stats> stats = Lists.newArrayList();
		for(Stats s : forms.values())
		{
			if(s.getTags().hasTags(tags)) stats.add(s);
		}
		return stats;
	}

	public boolean hasFlaggedForm(boolean temporary, String... flags)
	{
		for(Stats s : forms.values())
		{
			if(s.getTags().isTemporary() && !temporary) continue;
			for(String flag : flags)
			{
				// Returns on the first form holding any one of the flags, so flags are matched
				// with OR, not AND.
				if(s.getTags().hasTag(flag)) return true;
			}
		}
		return false;
	}
	
	/**
	 * Checks if any of the species' forms is of a specific type.
	 */
	public boolean hasFormWithType(Element type)
	{
		for (Stats form : this.getForms())
		{
			if (form.hasType(type))
			{
				return true;
			}
		}
		return false;
	}

	public List<Stats> getForms(Predicate<Stats> predicate)
	{
		List<Stats> forms = Lists.newArrayList();
		for(Stats s : this.forms.values())
		{
			if(predicate.test(s)) forms.add(s);
		}
		return forms;
	}

	public PaletteProperties getFirstPaletteProperties()
	{
		return getFirstForm().getFirstGenderProperties().getDefaultPalette();
	}

	public int getGeneration()
	{
		return generation;
	}

	@Override
	public String getTranslationKey()
	{
		// An explicit key wins; an empty key falls back to "pixelmon." plus the lower-cased name,
		// e.g. "pixelmon.bulbasaur".
		if (!translationKey.isEmpty())
			return translationKey;
		return "pixelmon." + name.toLowerCase(Locale.US);
	}

	public String getNameTranslationKey()
	{
		return "" + getTranslationKey();
	}

	public String getDescTranslationKey()
	{
		// E.g. "pixelmon.bulbasaur" becomes "pixelmon.bulbasaur.description".
		return getTranslationKey() + ".description";
	}

	public MutableComponent getNameTranslation()
	{
		return Component.m_237115_(getNameTranslationKey());
	}

	public MutableComponent getDescTranslation()
	{
		return Component.m_237115_(getDescTranslationKey());
	}

	public boolean is(Species... species)
	{
		for (Species s : species)
		{
			// Identity is by dex number alone, matching equals, hashCode and compareTo.
			if (this.dex == s.dex) return true;
		}
		return false;
	}

	@SafeVarargs
	public final boolean is(Optional<Species>... species)
	{
		for (Optional<Species> s : species)
		{
			// Empty Optionals are ignored rather than failing the check.
			if (s.isPresent() && this.dex == s.get().getDex()) return true;
		}
		return false;
	}
	
	@SafeVarargs
	public final boolean is(RegistryValue<Species>... species)
	{
		for (RegistryValue<Species> s : species)
		{
			// Uninitialized registry values are skipped, so getValueUnsafe is only reached once a
			// value exists.
			if (s.isInitialized() && this.dex == s.getValueUnsafe().getDex()) return true;
		}
		return false;
	}

	public boolean hasForm(String form)
	{
		return this.forms.containsKey(form.toLowerCase(Locale.ROOT));
	}

	public boolean isLegendary()
	{
		return PixelmonSpecies.isLegendary(this);
	}

	public boolean isUltraBeast()
	{
		return PixelmonSpecies.isUltraBeast(this);
	}

	public boolean isMythical()
	{
		return PixelmonSpecies.isMythical(this);
	}
	
	public void decode(FriendlyByteBuf buf) { }

	public void encode(FriendlyByteBuf buf) { }

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof Species)) return false;
		Species species = (Species) o;
		// Two species with the same dex number are equal even if their names or forms differ.
		return this.getDex() == species.getDex();
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(this.getDex());
	}

	public String getJson()
	{
		return this.json;
	}

	@Override
	public int compareTo(Species species)
	{
		// Sorting is by dex number ascending; this agrees with equals.
		return Integer.compare(this.getDex(), species.getDex());
	}
}
