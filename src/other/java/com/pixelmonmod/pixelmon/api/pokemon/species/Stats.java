/*
 * Holds the data for one form of a species (typing, genders, evolutions, mega and Gigantamax
 * links, catch rate, spawn and model data) and answers queries on it. Related forms are found by
 * name through the parent Species set by setParentSpecies. That parent must be set before mega or
 * Gigantamax lookups, named-form translation keys, isDefault or hasChild run. Gender queries scan
 * genderProperties and possibleGenders. Level bounds come from the level requirements of this
 * form's evolutions and of its pre-evolutions' default forms. The translation key is built from
 * the explicit key, the form name, its tags and the parent's name.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ExperienceGroup;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.species.abilities.Abilities;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.AggressionChances;
import com.pixelmonmod.pixelmon.api.pokemon.species.dimensions.Dimensions;
import com.pixelmonmod.pixelmon.api.pokemon.species.evs.EVYields;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.gimmick.Gigantamax;
import com.pixelmonmod.pixelmon.api.pokemon.species.moves.Moves;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.Movement;
import com.pixelmonmod.pixelmon.api.pokemon.species.spawn.SpawnData;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.species.tags.FormTags;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.LevelCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.LevelingEvolution;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.CollectionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

public class Stats implements ITranslatable, Cloneable {

    /**
     * Only translationKey gets the "" initializer; name starts null, and isForm, is and
     * getTranslationKey call methods on it, so it must be set before they are used.
     */
    protected String name, translationKey = "";

    /**
     * Transient, so it is not serialized with the form; it is set through setParentSpecies and
     * read whenever another form of the same species is looked up by name.
     */
    private transient Species parent;

    // Core type definitions for the form
    protected ExperienceGroup experienceGroup;
    protected Dimensions dimensions;
    protected Moves moves;
    protected Abilities abilities;
    protected Movement movement;
    protected AggressionChances aggression;
    protected ImmutableBattleStats battleStats;
    protected FormTags tags;
    protected SpawnData spawn;
    // Partially internal types
    protected EVYields evYields = new EVYields();
    protected ImmutableList<Gender> possibleGenders;
    protected ImmutableList<GenderProperties> genderProperties;
    protected ImmutableList<EggGroup> eggGroups;
    protected ImmutableList<Element> types;
    // Evolutions this form can undergo
    protected ImmutableList<Evolution> evolutions;
    // Species that can evolve into this form
    protected ImmutableList<RegistryValue<Species>> preEvolutions;
    // The base form of the Pokemon before evolving
    protected String defaultBaseForm;
    /**
     * megaItems and megas are paired by position in getMegaForm, so entry i of megaItems unlocks
     * entry i of megas; an empty item string becomes a null item, which matches any item.
     */
    protected ImmutableList<String> megaItems, megas;
    protected Gigantamax gigantamax;
    // Core properties
    protected int eggCycles;
    protected float weight;
    /** The catch rate of this form */
    protected int catchRate;
    /** The probability of this form being a male. */
    protected float malePercentage;

    // Internal transients
    public transient int minLevel = 1;
    public transient int maxLevel = PixelmonServerConfig.maxLevel;

    /**
     * super.clone already copies every field shallowly, including evolutions, gigantamax, parent
     * and the level bounds that the assignments below leave out, so the clone shares every
     * referenced object with the original. The catch returns null, but it cannot be reached
     * because this class implements Cloneable.
     */
    @Override
    public Stats clone() {
        try {
            final Stats form = (Stats) super.clone();
            form.name = this.name;
            form.translationKey = this.translationKey;
            form.experienceGroup = this.experienceGroup;
            form.dimensions = this.dimensions;
            form.moves = this.moves;
            form.abilities = this.abilities;
            form.movement = this.movement;
            form.aggression = this.aggression;
            form.battleStats = this.battleStats;
            form.tags = this.tags;
            form.spawn = this.spawn;
            form.evYields = this.evYields;
            form.possibleGenders = this.possibleGenders;
            form.genderProperties = this.genderProperties;
            form.eggGroups = this.eggGroups;
            form.types = this.types;
            form.preEvolutions = this.preEvolutions;
            form.defaultBaseForm = this.defaultBaseForm;
            form.megaItems = this.megaItems;
            form.megas = this.megas;
            form.eggCycles = this.eggCycles;
            form.weight = this.weight;
            form.catchRate = this.catchRate;
            form.malePercentage = this.malePercentage;
            return form;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String getName() {
        return this.name;
    }

    public boolean isForm(String... names) {
        for (String name : names) {
            // The && binds tighter than ||, so a name matches either case-insensitively or as
            // "base" when this form's name is empty; for example isForm("BASE") is true for the
            // unnamed form.
            if (getName().equalsIgnoreCase(name) || getName().isEmpty() && name.equalsIgnoreCase("base")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first entry whose gender equals the argument. With no match it returns the last
     * NONE entry seen, because each one overwrites noneProperty, and null if there is none. An
     * exact match returns at once even when a NONE entry came earlier.
     */
    public GenderProperties getGenderProperties(final Gender gender) {
        GenderProperties noneProperty = null;
        for (GenderProperties genderProperty : this.genderProperties) {
            if (Objects.equals(gender, genderProperty.getGender())) {
                return genderProperty;
            }
            if (Objects.equals(genderProperty.getGender(), Gender.NONE)) {
                noneProperty = genderProperty;
            }
        }
        return noneProperty;
    }

    public List<Gender> getPossibleGenders() {
        return this.possibleGenders;
    }

    public boolean isPossibleGender(final Gender gender) {
        for (Gender possibleGender : this.possibleGenders) {
            if (Objects.equals(possibleGender, gender)) {
                return true;
            }
        }
        return false;
    }

    public boolean isTemporary() {
        return this.tags.isTemporary();
    }

    public ImmutableBattleStats getBattleStats() {
        return this.battleStats;
    }

    public ExperienceGroup getExperienceGroup() {
        return this.experienceGroup;
    }

    /**
     * maxLevel becomes the highest level required to evolve out of this form, or the configured
     * maximum when no level requirement exists (-1). minLevel becomes the highest such level among
     * the pre-evolutions' default forms. For example, a pre-evolution leaving at 16 and this form
     * leaving at 36 give a range of 16 to 36; if this form left at 10 instead, both bounds become
     * 10.
     */
    public void calculateMinMaxLevels()
    {
        this.maxLevel = this.getHighestFeasibleLevel();
        if(this.maxLevel == -1) {
            this.maxLevel = PixelmonServerConfig.maxLevel;
        }
        this.minLevel = 1;
        if(this.preEvolutions != null && this.preEvolutions.size() > 0)
        {
            for(RegistryValue<Species> preEvo : this.preEvolutions) {
                // Registry entries that do not resolve are printed and skipped, so the bound comes
                // from the remaining pre-evolutions only.
                if (!preEvo.getValue().isPresent()) {
                    System.out.println("Error with pre evo: " + preEvo.getKey());
                    continue;
                }
                int level = preEvo.getValueUnsafe().getDefaultForm().getHighestFeasibleLevel();
                if (level > this.minLevel) this.minLevel = level;
            }
        }
        // Clamping keeps minLevel <= maxLevel when a pre-evolution evolves later than this form
        // does.
        if(this.maxLevel < this.minLevel)
        {
            this.minLevel = this.maxLevel;
        }
    }

    /**
     * Takes the maximum over each LevelingEvolution's Pokemon level and every LevelCondition on
     * any evolution; null entries are skipped, and -1 means no level requirement was found.
     */
    public int getHighestFeasibleLevel() {
        int maxLevel = -1;
        if (!this.getEvolutions().isEmpty()) {
            for (Evolution evolution : this.getEvolutions()) {
                if (evolution == null) continue;
                if (evolution instanceof LevelingEvolution) {
                    int level = ((LevelingEvolution)evolution).getPokemonLevel();
                    if (level > maxLevel) {
                        maxLevel = level;
                    }
                }
                for (LevelCondition condition : evolution.getConditionsOfType(LevelCondition.class)) {
                    if (condition.level <= maxLevel) continue;
                    maxLevel = condition.level;
                }
            }
        }
        return maxLevel;
    }

    /**
     * Get the base moveset of this form.
     *
     * @return the moves of this form
     */
    public Moves getMoves() {
        return this.moves;
    }

    public FormTags getTags() {
        return this.tags;
    }

    public List<Element> getTypes() {
        return this.types;
    }

    public boolean hasType(Element... types) {
        for (Element mainType : types) {
            // True as soon as any given type is one of this form's types; an empty argument list
            // gives false.
            if (this.types.contains(mainType)) return true;
        }
        return false;
    }

    public Gigantamax getGigantamax() {
        return this.gigantamax;
    }

    public boolean hasMegaForm() {
        return !this.megas.isEmpty();
    }

    public boolean hasGigantamaxForm() {
        return this.gigantamax.canGigantamax();
    }

    public List<Item> getMegaItems() {
        List<Item> items = Lists.newArrayList();
        for (String s : this.megaItems) {
            // Each non-empty string is looked up in the Forge item registry; an empty string keeps
            // its slot as null so the indices stay aligned with megas.
            items.add(s.isEmpty() ? null : ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(s)));
        }
        return items;
    }

    /**
     * Walks the mega items in order, counting positions; the first slot that is null or equal to
     * the given item returns the mega form at that same index. For example, items [a, b] with
     * megas [x, y] and item b give index 1 and form y. Since the mega forms are built from megas,
     * megas needs at least as many entries as megaItems.
     */
    public Optional<Stats> getMegaForm(Item item) {
        int index = 0;
        for (Item i : this.getMegaItems()) {
            if (i != null && i != item) {
                ++index;
                continue;
            }
            return Optional.of(this.getMegaForms().get(index));
        }
        return Optional.empty();
    }

    public List<Stats> getMegaForms() {
        List<Stats> stats = Lists.newArrayList();
        for (String s : this.megas) {
            // Each name is resolved through the parent species, so this depends on
            // setParentSpecies having run.
            stats.add(this.parent.getForm(s));
        }
        return stats;
    }

    public Optional<Stats> getGigantamaxForm() {
        // Empty when this form cannot Gigantamax, and also when the parent's lookup of the named
        // form yields null, because of ofNullable.
        return Optional.ofNullable(this.gigantamax.canGigantamax() ? this.parent.getForm(this.gigantamax.getForm()) : null);
    }

    public Stats getRandomMegaForm() {
        return this.parent.getForm(RandomHelper.getRandomElementFromCollection(this.megas));
    }

    public Dimensions getDimensions() {
        return this.dimensions;
    }

    public Abilities getAbilities() {
        return this.abilities;
    }

    public float getWeight() {
        return this.weight;
    }

    public List<EggGroup> getEggGroups() {
        return this.eggGroups;
    }

    @Override
    public String getTranslationKey() {
        // Checked in order: an explicit translationKey wins. Temporary forms and forms named
        // alolan, galarian, hisuian or paldean share a generic key such as
        // pixelmon.generic.form.alolan. The unnamed form uses pixelmon.generic.form.noform. Any
        // other name gets a species-specific key, e.g. species Foo with form bar gives
        // pixelmon.foo.form.bar.
        return ! this.translationKey.isEmpty() ? this.translationKey
                : this.isTemporary() || this.isForm( "alolan", "galarian", "hisuian", "paldean")
                    ? "pixelmon.generic.form." + this.name
                    : ( this.name.isEmpty() ? "pixelmon.generic.form.noform"
                    : "pixelmon." + this.parent.getName().toLowerCase(Locale.ROOT) + ".form." + this.name );
    }

    @Override
    public String getLocalizedName() {
        // The key is wrapped in a component and read back as a string; an empty result is shown as
        // "Default".
        String id = Component.m_237115_( this.getTranslationKey() ).getString();
        if ( id.isEmpty() )
            return "Default";
        return id;
    }

    @Override
    public MutableComponent getTranslatedName() {
        return ITranslatable.super.getTranslatedName();
    }

    protected void setParentSpecies(final Species species) {
        this.parent = species;
    }

    public Species getParentSpecies() {
        return parent;
    }

    /**
     * Unlike isForm, there is no "base" alias here; only a case-insensitive name match counts.
     */
    public boolean is(String... names) {
        for (String name : names) {
            if (this.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public boolean is(Stats... forms) {
        return is(false, forms);
    }

    /**
     * With speciesEquality false only names are compared, so the unnamed forms of two different
     * species match; passing true skips forms whose parent species differ.
     */
    public boolean is(boolean speciesEquality, Stats... forms) {
        for (Stats form : forms) {
            if (speciesEquality && !this.getParentSpecies().is(form.getParentSpecies())) {
                continue;
            }
            if (this.name.equalsIgnoreCase(form.name)) return true;
        }
        return false;
    }

    public List<Evolution> getEvolutions() {
        // A missing evolution list is replaced once with an empty immutable list, so callers can
        // always iterate the result.
        if (this.evolutions == null) {
            this.evolutions = ImmutableList.of();
        }
        return this.evolutions;
    }

    /**
     * Returns the first condition of the requested class, searching evolutions in list order and
     * then each evolution's conditions in order.
     */
    public <T extends EvoCondition> Optional<T> getFirstEvolutionConditionOfType(Class<T> type) {
        for (Evolution evolution : this.getEvolutions()) {
            for (EvoCondition condition : evolution.conditions) {
                if (!(type.isInstance(condition))) continue;
                return Optional.of(type.cast(condition));
            }
        }
        return Optional.empty();
    }

    public void registerModels() {
        // Models are only initialised outside a dedicated server. Null palettes or palettes
        // without model locators are logged with the species and form name and skipped; the loop
        // then moves on to the rest.
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            return;
        }
        for (final GenderProperties gp : genderProperties) {
            for (final PaletteProperties pp : gp.getPalettes()) {
                if (pp == null) {
                    Pixelmon.LOGGER.error("PaletteProperties null in stats file! " + parent.getName() + ", form " + (getName().isEmpty() ? "base" : getName()));
                }
                else if (pp.getModelLocators() == null || pp.getModelLocators().length == 0) {
                    Pixelmon.LOGGER.error("ModelLocator null in stats file! " + parent.getName() + ", form " + (getName().isEmpty() ? "base" : getName()));
                }
                else {
                    pp.initModels();
                }
            }
        }
    }

    public boolean isDefault() {
        return getParentSpecies().isDefaultForm(this);
    }

    public Movement getMovement() {
        return this.movement;
    }

    public AggressionChances getAggression() {
        return this.aggression;
    }

    public SpawnData getSpawn() {
        return this.spawn;
    }

    public int getEggCycles() {
        return this.eggCycles;
    }

    public float getHoverHeight() {
        return this.dimensions.getHoverHeight();
    }

    /**
     * Get the catch rate of this form
     * @return the catch rate
     */
    public int getCatchRate() {
        return this.catchRate;
    }
    /**
     * Get the probability of this form being a male.
     * A value between 0 and 100, negative when genderless
     */
    public float getMalePercentage() {
        return this.malePercentage;
    }
    /** Get whether the form is female only */
    public boolean isFemaleOnly() {
        // These checks use exact float equality on the stored percentage; a negative value marks a
        // genderless form, which makes neither single-gender check true.
        return this.malePercentage == 0.0f;
    }
    /** Get whether the form is male only */
    public boolean isMaleOnly() {
        return this.malePercentage == 100.0f;
    }
    /** Get whether the form is genderless */
    public boolean isGenderless() {
        return this.malePercentage < 0.0f;
    }

    public String getDefaultBaseForm() {
        return this.defaultBaseForm;
    }

    /**
     * @return a copy of the EVs yielded from this form after battle
     */
    public EVYields getEVYields() {
        // Returns a copy so a caller changing the yields cannot alter this form's data.
        return this.evYields.copy();
    }

    public Gender getDefaultGender() {
        // The gender comes from Gender.getRandomGender for this form; getDefaultGenderProperties
        // then resolves it through getGenderProperties, with its NONE or null fallback.
        return Gender.getRandomGender(this);
    }

    public GenderProperties getDefaultGenderProperties() {
        return getGenderProperties(getDefaultGender());
    }

    public Gender getFirstGender() {
        // An empty possibleGenders list falls back to Gender.NONE.
        return this.possibleGenders.isEmpty() ? Gender.NONE : this.possibleGenders.get(0);
    }

    public GenderProperties getFirstGenderProperties() {
        // Unlike getFirstGender there is no empty fallback; ImmutableList.get throws if
        // genderProperties is empty.
        return this.genderProperties.get( 0 );
    }

    public List<GenderProperties> getGenderProperties() {
        return this.genderProperties;
    }

    public Species getBaseEvolution() {
        // With no pre-evolutions the form's own species is the base. Otherwise the method steps
        // back one random pre-evolution at a time through each default form's list until it
        // reaches a species with none. Branching chains can therefore give different results on
        // different calls.
        if (this.preEvolutions == null || this.preEvolutions.isEmpty()) return parent;
        RegistryValue<Species> preEvolution = CollectionHelper.getRandomElement(preEvolutions);
        while (preEvolution.getValueUnsafe().getDefaultForm().preEvolutions != null && !preEvolution.getValueUnsafe().getDefaultForm().preEvolutions.isEmpty()) {
            preEvolution = CollectionHelper.getRandomElement(preEvolution.getValueUnsafe().getDefaultForm().preEvolutions);
        }
        return preEvolution.getValueUnsafe();
    }

    public List<Species> getPreEvolutions() {
        List<Species> species = Lists.newArrayList();
        for (RegistryValue<Species> preEvolution : this.preEvolutions) {
            // Entries that do not resolve are left out silently, so the list may be shorter than
            // preEvolutions.
            preEvolution.getValue().ifPresent(species::add);
        }
        return species;
    }

    public boolean isRegional() {
        // True when any one of the four regional tags is set.
        return this.isGalarian() || this.isAlolan() || this.isHisuian() || this.isPaldean();
    }

    public boolean isGalarian() {
        return this.tags.isGalarian();
    }

    public boolean isAlolan() {
        return this.tags.isAlolan();
    }

    public boolean isHisuian() {
        return this.tags.isHisuian();
    }

    public boolean isPaldean() {
        return this.tags.isPaldean();
    }

    public String getRegionalTag() {
        return this.tags.getRegionalTag();
    }

    public boolean hasTag(String... tags) {
        return this.tags.hasTags(tags);
    }

    /**
     * Matches this form's own species or one of its direct pre-evolutions; species further back in
     * the chain are not checked.
     */
    public boolean hasChild(Species species) {
        if (this.getParentSpecies().is(species)) {
            return true;
        }
        for (Species preEvolution : this.getPreEvolutions()) {
            if (!preEvolution.is(species)) continue;
            return true;
        }
        return false;
    }
}
