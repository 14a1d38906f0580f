/*
 * Holds the data of one form of a species: typing, genders, evolutions, mega and Gigantamax links,
 * spawn data and translation keys. Lookups of other forms (megas, Gigantamax, default form checks)
 * go through the owning Species, which setParentSpecies must supply before those methods are
 * called. calculateMinMaxLevels derives the transient minLevel and maxLevel from the level-based
 * evolutions of this form and of its pre-evolutions' default forms. Gender answers come mostly
 * from malePercentage: negative means genderless, 0 female-only, 100 male-only.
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
import com.pixelmonmod.pixelmon.api.pokemon.growth.GrowthData;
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

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

public class Stats implements ITranslatable, Cloneable {
    /**
     * Transient, so it is not serialized with the rest of the data; setParentSpecies fills it in,
     * and the form lookups and translation keys need it.
     */
    private transient Species parent;
    /**
     * The form name used to look up the lang entry. If empty, the generic no-form key is used.
     * Temporary and regional forms use the generic form key.
     */
    protected String name;
    /**
     * A manual translation key to use.
     */
    protected String translationKey = "";
    protected ExperienceGroup experienceGroup;
    protected Dimensions dimensions;
    protected Moves moves;
    protected Abilities abilities;
    protected Movement movement;
    protected AggressionChances aggression;
    protected ImmutableBattleStats battleStats;
    protected FormTags tags;
    protected SpawnData spawn;
    /**
     * Defaults to zero yields when the loaded data gives none.
     */
    protected EVYields evYields = EVYields.zero();
    protected ImmutableList<Gender> possibleGenders;
    protected ImmutableList<GenderProperties> genderProperties;
    protected ImmutableList<EggGroup> eggGroups;
    protected ImmutableList<Element> types;
    protected ImmutableList<Evolution> evolutions;
    protected ImmutableList<RegistryValue<Species>> preEvolutions;
    protected String defaultBaseForm;
    protected GrowthData growthData;
    protected ImmutableList<String> megaItems;
    protected ImmutableList<String> megas;
    protected Gigantamax gigantamax;
    protected int eggCycles;
    protected float weight;
    protected int catchRate;
    /**
     * Read by isGenderless (below 0), isFemaleOnly (exactly 0) and isMaleOnly (exactly 100); any
     * other value keeps the stored possibleGenders list.
     */
    protected float malePercentage;
    /** The minimum level this Pokémon can deal as (1 for pure Pokémon, dependant on evolution level if pre-evolutions exist)*/
    public transient int minLevel = 1;
    /** The maximum level this Pokémon can deal as (the configured max level if it has no level evolutions, otherwise its highest evolution level)*/
    public transient int maxLevel = PixelmonServerConfig.maxLevel;

    @Override
    public Stats clone() {
        try {
            // super.clone already copies every field shallowly, including parent, evolutions,
            // gigantamax and the level bounds. The assignments below set the same references
            // again, so the clone shares all lists and sub-objects with this instance.
            Stats clone = (Stats) super.clone();
            clone.name = this.name;
            clone.translationKey = this.translationKey;
            clone.experienceGroup = this.experienceGroup;
            clone.dimensions = this.dimensions;
            clone.moves = this.moves;
            clone.abilities = this.abilities;
            clone.movement = this.movement;
            clone.aggression = this.aggression;
            clone.battleStats = this.battleStats;
            clone.tags = this.tags;
            clone.spawn = this.spawn;
            clone.evYields = this.evYields;
            clone.possibleGenders = this.possibleGenders;
            clone.genderProperties = this.genderProperties;
            clone.eggGroups = this.eggGroups;
            clone.types = this.types;
            clone.preEvolutions = this.preEvolutions;
            clone.defaultBaseForm = this.defaultBaseForm;
            clone.megaItems = this.megaItems;
            clone.megas = this.megas;
            clone.eggCycles = this.eggCycles;
            clone.weight = this.weight;
            clone.catchRate = this.catchRate;
            clone.malePercentage = this.malePercentage;
            clone.growthData = this.growthData;
            return clone;
        } catch (CloneNotSupportedException ex) {
            // Stats implements Cloneable, so this branch is not expected to run; if it does, the
            // caller gets null.
            return null;
        }
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("unused")
    public boolean isForm(String... forms) {
        for (String form : forms) {
            if (getName().equalsIgnoreCase(form) || (getName().isEmpty() && form.equalsIgnoreCase("base"))) return true;
        }
        return false;
    }

    @Nullable
    public GenderProperties getGenderProperties(Gender gender) {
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

    public GrowthData getGrowthData() {
        return growthData;
    }

    public void setGrowthData(GrowthData growthData) {
        this.growthData = growthData;
    }

    /**
     * malePercentage takes precedence over the stored list, so a form at 100 reports only MALE
     * whatever possibleGenders holds.
     */
    public List<Gender> getPossibleGenders() {
        if (this.isGenderless()) {
            return Collections.singletonList(Gender.NONE);
        } else if (this.isMaleOnly()) {
            return Collections.singletonList(Gender.MALE);
        } else if (this.isFemaleOnly()) {
            return Collections.singletonList(Gender.FEMALE);
        }
        return this.possibleGenders;
    }

    /**
     * Checks only the stored possibleGenders list and does not use the malePercentage overrides
     * that getPossibleGenders applies.
     */
    public boolean isPossibleGender(Gender gender) {
        for (Gender possible : this.possibleGenders) {
            if (Objects.equals(possible, gender)) return true;
        }
        return false;
    }

    public boolean isTemporary() {
        return tags.isTemporary();
    }

    public ImmutableBattleStats getBattleStats() {
        return battleStats;
    }

    public ExperienceGroup getExperienceGroup() {
        return experienceGroup;
    }

    /**
     * Example: own evolutions at levels 16 and 36 give maxLevel 36, and no level evolutions give
     * the configured maximum. A pre-evolution whose default form evolves at 16 then gives minLevel
     * 16.
     */
    public void calculateMinMaxLevels() {
        maxLevel = getHighestFeasibleLevel();
        // -1 is the value getHighestFeasibleLevel returns when no evolution carries a level.
        if (maxLevel == -1) {// No evolution, max level
            maxLevel = PixelmonServerConfig.maxLevel;
        }

        minLevel = 1;
        if (preEvolutions != null && preEvolutions.size() > 0) {
            for (RegistryValue<Species> preEvo : preEvolutions) {
                // Unresolved registry entries are reported and skipped, so getValueUnsafe below
                // only runs on a present value.
                if (!preEvo.getValue().isPresent()) {
                    System.out.println("Error with pre evo: " + preEvo.getKey());
                    continue;
                }
                int level = preEvo.getValueUnsafe().getDefaultForm().getHighestFeasibleLevel();
                if (level > minLevel) {
                    minLevel = level;
                }
            }
        }

        // Keeps minLevel no higher than maxLevel. Example: a pre-evolution evolving at 36 and this
        // form's own evolution at 30 give minLevel 30.
        if (maxLevel < minLevel) {
            minLevel = maxLevel;
        }
    }

    /**
     * Takes the highest level across all evolutions, from both a LevelingEvolution's own level and
     * any LevelCondition on any evolution, skipping null entries. The result is -1 when none
     * carries a level.
     */
    public int getHighestFeasibleLevel() {
        int maxLevel = -1;
        if (!getEvolutions().isEmpty()) {
            for (Evolution evolution : getEvolutions()) {
                if (evolution != null) {
                    if (evolution instanceof LevelingEvolution) {
                        int level = ((LevelingEvolution) evolution).getPokemonLevel();
                        if (level > maxLevel) {
                            maxLevel = level;
                        }
                    }
                    for (LevelCondition condition : evolution.getConditionsOfType(LevelCondition.class)) {
                        if (condition.level > maxLevel) {
                            maxLevel = condition.level;
                        }
                    }
                }
            }
        }
        return maxLevel;
    }

    public Moves getMoves() {
        return moves;
    }

    public FormTags getTags() {
        return tags;
    }

    public List<Element> getTypes() {
        return types;
    }

    /**
     * True if any one of the given types is present; with no arguments it is false.
     */
    public boolean hasType(Element... types) {
        for (Element type : types) {
            if (this.types.contains(type)) {
                return true;
            }
        }
        return false;
    }

    public Gigantamax getGigantamax() {
        return gigantamax;
    }

    public boolean hasMegaForm() {
        return !this.megas.isEmpty();
    }

    public boolean isMegaForm() {
        return this.getTags().hasTag("mega");
    }

    public boolean hasGigantamaxForm() {
        return this.gigantamax.canGigantamax();
    }

    public boolean isGigantamaxForm() {
        return this.getTags().hasTag("gmax");
    }

    /**
     * Each string is parsed as a resource location and looked up in the Forge item registry. An
     * empty string adds null instead, so each entry stays at the same index as the matching name
     * in megas.
     */
    public List<Item> getMegaItems() {
        List<Item> items = Lists.newArrayList();
        for(String s : megaItems) {
            items.add(s.isEmpty() ? null : ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(s)));
        }
        return items;
    }

    /**
     * megaItems and megas are paired by index, and a null item entry matches any item. Example:
     * items ["", x] return megas[0] for any item, while items [x, y] with item y return megas[1].
     */
    public Optional<Stats> getMegaForm(Item item) {
        int index = 0;
        for (Item i : this.getMegaItems()) {
            if (i == null || i == item) {
                return Optional.of(this.getMegaForms().get(index));
            }
            index++;
        }
        return Optional.empty();
    }

    /**
     * Each name is resolved through the parent species, in the same order as megas.
     */
    public List<Stats> getMegaForms() {
        List<Stats> stats = Lists.newArrayList();
        for (String s : megas) {
            stats.add(this.parent.getForm(s));
        }
        return stats;
    }

    /**
     * Empty when this form cannot Gigantamax or when the parent has no form under that name.
     */
    public Optional<Stats> getGigantamaxForm() {
        return Optional.ofNullable(this.gigantamax.canGigantamax() ? this.parent.getForm(this.gigantamax.getForm()) : null);
    }

    /**
     * Picks one mega form name at random on each call, so repeated calls may differ.
     */
    public Stats getRandomMegaForm() {
        return this.parent.getForm(RandomHelper.getRandomElementFromCollection(megas));
    }

    public Dimensions getDimensions() {
        return dimensions;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public float getWeight() {
        return this.weight;
    }

    public List<EggGroup> getEggGroups() {
        return eggGroups;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public String getTranslationKey() {
        // Checked in order: a manual key wins, then temporary and regional forms share a generic
        // key per form name, and then an empty name uses the no-form key. Any other form gets a
        // species-specific key, e.g. species "Rotom" with form "wash" gives
        // "pixelmon.rotom.form.wash".
        if (!translationKey.isEmpty()) return translationKey;
        if (isTemporary() || isForm("alolan", "galarian", "hisuian", "paldean")) return "pixelmon.generic.form." + name;
        if (name.isEmpty()) {
            return "pixelmon.generic.form.noform";
        } else return "pixelmon." + parent.getName().toLowerCase(Locale.ROOT) + ".form." + name;
    }

    @Override
    public String getLocalizedName() {
        // An empty translated string is replaced with "Default".
        String string = Component.m_237115_(getTranslationKey()).getString();
        if (string.isEmpty()) {
            return "Default";
        }
        return string;
    }

    @Override
    public MutableComponent getTranslatedName() {
        return ITranslatable.super.getTranslatedName();
    }

    protected void setParentSpecies(Species parent) {
        this.parent = parent;
    }

    public Species getParentSpecies() {
        return parent;
    }

    /**
     * Unlike isForm, an empty name does not match "base" here; comparison ignores case.
     */
    public boolean is(String... names) {
        for (String s : names) {
            if(this.name.equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    public boolean is(Stats... forms) {
        return is(false, forms);
    }

    /**
     * Form names are compared ignoring case; with speciesEquality true, the parent species must
     * also match.
     */
    public boolean is(boolean speciesEquality, Stats... forms) {
        for (Stats form : forms) {
            if ((!speciesEquality || this.getParentSpecies().is(form.getParentSpecies())) && this.name.equalsIgnoreCase(form.name)) return true;
        }
        return false;
    }

    public List<Evolution> getEvolutions() {
        // Replaces a null list with an empty one on first access, so callers and the loops below
        // can iterate without null checks.
        if (this.evolutions == null) this.evolutions = ImmutableList.of();
        return this.evolutions;
    }

    /**
     * Walks evolutions and their conditions in order and returns the first condition of the
     * requested class.
     */
    public <T extends EvoCondition> Optional<T> getFirstEvolutionConditionOfType(Class<T> type) {
        for (Evolution evolution : this.getEvolutions()) {
            for (EvoCondition condition : evolution.conditions()) {
                if (type.isInstance(condition)) return Optional.of(type.cast(condition));
            }
        }
        return Optional.empty();
    }

    /**
     * Models are only checked outside a dedicated server. Problems are only logged: a null palette
     * and a palette without model locators each get their own message.
     */
    public void registerModels() {
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) return;

        for (GenderProperties gp : this.genderProperties) {
            for (PaletteProperties pp : gp.getPalettes()) {
                if (pp == null) {
                    Pixelmon.LOGGER.error("PaletteProperties null in stats file! " + this.parent.getName() + ", form " + (this.getName().isEmpty() ? "base" : this.getName()));
                } else if (pp.getModelLocators() == null || pp.getModelLocators().length == 0) {
                    Pixelmon.LOGGER.error("ModelLocator null in stats file! " + this.parent.getName() + ", form " + (this.getName().isEmpty() ? "base" : this.getName()));
                }
            }
        }
    }

    public boolean isDefault() {
        return this.getParentSpecies().isDefaultForm(this);
    }

    public Movement getMovement() {
        return movement;
    }

    public AggressionChances getAggression() {
        return aggression;
    }

    public SpawnData getSpawn() {
        return spawn;
    }

    public int getEggCycles() {
        return this.eggCycles;
    }

    public float getHoverHeight() {
        return this.dimensions.getHoverHeight();
    }

    public int getCatchRate() {
        return this.catchRate;
    }

    public float getMalePercentage() {
        return this.malePercentage;
    }

    public boolean isFemaleOnly() {
        return this.malePercentage == 0;
    }

    public boolean isMaleOnly() {
        return this.malePercentage == 100;
    }

    public boolean isGenderless() {
        return this.malePercentage < 0;
    }

    public String getDefaultBaseForm() {
        return this.defaultBaseForm;
    }

    public EVYields getEVYields() {
        return evYields;
    }

    /**
     * Chosen at random through Gender.getRandomGender on each call, so repeated calls and
     * getDefaultGenderProperties may return different results.
     */
    public Gender getDefaultGender() {
        return Gender.getRandomGender(this);
    }

    public GenderProperties getDefaultGenderProperties() {
        return this.getGenderProperties(this.getDefaultGender());
    }

    /**
     * Falls back to NONE when the stored list is empty.
     */
    public Gender getFirstGender() {
        return this.possibleGenders.isEmpty() ? Gender.NONE : this.possibleGenders.get(0);
    }

    /**
     * ImmutableList.get throws if no gender properties were loaded.
     */
    public GenderProperties getFirstGenderProperties() {
        return this.genderProperties.get(0);
    }

    public List<GenderProperties> getGenderProperties() {
        return this.genderProperties;
    }

    /**
     * Follows pre-evolutions upward through each species' default form, choosing one at random
     * wherever there are several, until a species with none is reached. Example: C's pre-evolution
     * B, whose pre-evolution is A, returns A. With no pre-evolutions it returns this form's own
     * species.
     */
    public Species getBaseEvolution() {
        if (this.preEvolutions != null && !this.preEvolutions.isEmpty()) {
            RegistryValue<Species> preEvolution = CollectionHelper.getRandomElement(this.preEvolutions);
            while (preEvolution.getValueUnsafe().getDefaultForm().preEvolutions != null && !preEvolution.getValueUnsafe().getDefaultForm().preEvolutions.isEmpty()) {
                preEvolution = CollectionHelper.getRandomElement(preEvolution.getValueUnsafe().getDefaultForm().preEvolutions);
            }
            return preEvolution.getValueUnsafe();
        }
        return this.parent;
    }

    /**
     * Entries whose registry value is absent are left out of the result.
     */
    public List<Species> getPreEvolutions() {
        List<Species> species = Lists.newArrayList();
        for (RegistryValue<Species> preEvolution : preEvolutions) {
            preEvolution.getValue().ifPresent(species::add);
        }
        return species;
    }

    /**
     * True when any one of the four regional tags is set.
     */
    public boolean isRegional() {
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

    public boolean hasTag(String ...tags) {
        return this.tags.hasTags(tags);
    }

    /**
     * True for this form's own species or one of its direct pre-evolutions; species further back
     * in the chain are not checked.
     */
    public boolean hasChild(Species species) {
        if (this.getParentSpecies().is(species)) return true;
        for (Species preEvolution : this.getPreEvolutions()) {
            if (preEvolution.is(species)) return true;
        }
        return false;
    }
}
