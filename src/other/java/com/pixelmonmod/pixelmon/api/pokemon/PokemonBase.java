package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractBaseEntity;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/**
 * Base Pokemon data for when we do not have a whole fledged Pokemon object.
 */
public class PokemonBase implements ITranslatable {
    /**
     * Both handlers copy the same six fields; a new field must be added to each and to toPokemon,
     * or it will not sync.
     */
    public static final DataSync<? extends AbstractBaseEntity, PokemonBase> SYNC_POKEMON_BASE = new DataSync<>(
            AbstractBaseEntity.class,
            PixelmonDataSerializers.POKEMON_BASE,
            (entity, pokemon) -> {
                entity.getPokemon().species = pokemon.species;
                entity.getPokemon().form = pokemon.form;
                entity.getPokemon().gender = pokemon.gender;
                entity.getPokemon().palette = pokemon.palette;
                entity.getPokemon().ball = pokemon.ball;
                entity.getPokemon().eggCycles = pokemon.eggCycles;
            }, (data, pokemon) -> {
        data.species = pokemon.species;
        data.form = pokemon.form;
        data.gender = pokemon.gender;
        data.palette = pokemon.palette;
        data.ball = pokemon.ball;
        data.eggCycles = pokemon.eggCycles;
    });

    /**
     * Starts as MissingNo and the standard poke ball rather than null, so an empty base still has
     * a species and ball; form, gender and palette stay null until set.
     */
    protected Species species = PixelmonSpecies.MISSINGNO.getValueUnsafe();
    protected Stats form = null;
    protected Gender gender = null;
    protected PaletteProperties palette = null;
    protected PokeBall ball = PokeBallRegistry.POKE_BALL.getValueUnsafe();
    /**
     * -1 means not an egg.
     */
    protected int eggCycles = -1;

    public PokemonBase() {
    }

    public PokemonBase(Pokemon pokemon) {
        this(pokemon.species, pokemon.form, pokemon.palette, pokemon.gender, pokemon.eggCycles, pokemon.ball);
    }

    public PokemonBase(Species pokemon) {
        // Each shorter constructor fills the next value from the one before: default form, then
        // that form's default gender, then that gender's default palette.
        this(pokemon, pokemon.getDefaultForm());
    }

    public PokemonBase(Species species, Stats form) {
        this(species, form, form.getDefaultGender());
    }

    public PokemonBase(Species species, Stats form, Gender gender) {
        this(species, form, form.getGenderProperties(gender).getDefaultPalette(), gender);
    }

    public PokemonBase(Species species, Stats form, PaletteProperties palette, Gender gender) {
        // Without cycles given the result is not an egg and uses the standard poke ball.
        this(species, form, palette, gender, -1, PokeBallRegistry.POKE_BALL.getValueUnsafe());
    }

    public PokemonBase(Species species, Stats form, PaletteProperties palette, Gender gender, PokeBall ball) {
        this(species, form, palette, gender, -1, ball);
    }

    public PokemonBase(Species species, Stats form, PaletteProperties palette, Gender gender, int eggCycles,
                       PokeBall ball) {
        this.species = species;
        this.form = form;
        this.palette = palette;
        this.gender = gender;
        this.eggCycles = eggCycles;
        this.ball = ball;
    }

    public Species getSpecies() {
        return this.species;
    }

    public Stats getForm() {
        return this.form;
    }

    public boolean isDefaultForm() {
        // Does not default the form, so this fails while form is still null.
        return form.isDefault();
    }

    public boolean isDefaultPalette() {
        return getGenderProperties().isDefaultPalette(this.palette);
    }

    public Gender getGender() {
        return this.gender;
    }

    /**
     * Fills a missing form with the species default so later callers see a non-null form; this is
     * the only getter that writes to the object.
     */
    public GenderProperties getGenderProperties() {
        if (this.form == null) {
            this.form = this.species.getDefaultForm();
        }
        return this.form.getGenderProperties(gender);
    }

    public PaletteProperties getPalette() {
        return this.palette;
    }

    /**
     * Checks if a palette is available for this Pokemon.
     *
     * @param palette the palette name to check for.
     * @return if there is a palette on this gender/form.
     */
    public boolean hasPalette(String palette) {
        // Needs gender and form set; a null gender is not handled.
        return this.gender.hasPalette(this.form, palette);
    }

    /**
     * Checks if the given palette is the currently active palette.
     *
     * @param palette The palette name to check for.
     * @return If the palette is active.
     */
    public boolean isPalette(String palette) {
        // A null palette is never the given palette; names match ignoring case.
        return this.palette != null && this.palette.getName().equalsIgnoreCase(palette);
    }

    /**
     * Checks if this Pokemon is currently shiny.
     *
     * @return if the Pokemon is shiny.
     */
    public boolean isShiny() {
        // Shininess is stored only as the palette named "shiny".
        return this.isPalette("shiny");
    }

    /**
     * Checks if this Pokemon is one of the given species.
     *
     * @param species Species to check for.
     * @return If the pokemon is one of the species.
     */
    public boolean isPokemon(Species... species) {
        for (Species s : species) {
            if (Objects.equals(this.species, s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if this Pokemon is one of the given species.
     *
     * @param species Species to check for.
     * @return If the pokemon is one of the species.
     */
    public boolean isPokemon(Collection<Species> species) {
        for (Species s : species) {
            if (Objects.equals(this.species, s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if this Pokemon is one of the given species.
     *
     * @param species Species optionals to check for.
     * @return If the pokemon is one of the species.
     */
    @SafeVarargs
    public final boolean isPokemonOptional(Optional<Species>... species) {
        for (Optional<Species> s : species) {
            // Empty optionals are skipped, so an all-empty list returns false.
            if (s.isPresent() && this.isPokemon(s.get())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if this Pokemon is one of the given species.
     *
     * @param species Species to check for.
     * @return If the pokemon is one of the species.
     */
    @SafeVarargs
    public final boolean isPokemonOptional(RegistryValue<Species>... species) {
        for (RegistryValue<Species> s : species) {
            // Registry values that are not yet set are skipped rather than read.
            if (s.isInitialized() && this.isPokemon(s.getValueUnsafe())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if this Pokemon is one of the given species.
     *
     * @param species Species optionals to check for.
     * @return If the pokemon is one of the species.
     */
    public final boolean isPokemonOptional(Collection<Optional<Species>> species) {
        for (Optional<Species> s : species) {
            if (s.isPresent() && this.isPokemon(s.get())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if this Pokemon is one of the given species.
     *
     * @param species Species registry values to check for.
     * @return If the pokemon is one of the species.
     */
    public final boolean isPokemonValue(Collection<RegistryValue<Species>> species) {
        for (RegistryValue<Species> s : species) {
            if (s.isInitialized() && this.isPokemon(s.getValueUnsafe())) {
                return true;
            }
        }
        return false;
    }

    public PokeBall getBall() {
        return this.ball;
    }

    public void setBall(PokeBall ball) {
        this.ball = ball;
    }

    public void setForm(Stats form) {
        this.form = form;
    }

    public boolean setForm(String form) {
        // An unknown form name leaves the current form unchanged and returns false.
        Stats found = this.species.getForm(form);
        if (found == null) return false;
        this.setForm(found);
        return true;
    }

    public PokemonBase makeEgg() {
        Stats stats = this.getForm();
        // An egg needs a positive cycle count so isEgg stays true; a form reporting zero or fewer
        // cycles falls back to 21.
        this.eggCycles = stats.getEggCycles() <= 0 ? 21 : stats.getEggCycles();
        return this;
    }

    public boolean isEgg() {
        // -1 is the only "not an egg" marker, so any other value, including 0, counts as an egg;
        // setEggCycles folds negatives to -1 to keep this test exact.
        return this.eggCycles != -1;
    }

    public int getEggCycles() {
        return this.eggCycles;
    }

    /**
     * @param eggCycles number of cycles this Pokemon must spend before it will hatch. Negative values are stored
     *                  as -1 (not an egg).
     */
    public void setEggCycles(Integer eggCycles) {
        this.setEggCycles(eggCycles, true);
    }

    /**
     * @param eggCycles number of cycles this Pokemon must spend before it will hatch. Negative values are stored
     *                  as -1 (not an egg).
     * @param event     not used here.
     */
    public void setEggCycles(Integer eggCycles, boolean event) {
        this.eggCycles = eggCycles;
        // Any negative input, e.g. -5, is stored as -1, so isEgg never sees a negative value other
        // than the marker.
        if (this.getEggCycles() < 0) this.eggCycles = -1;
    }

    public boolean setPalette(PaletteProperties palette) {
        this.palette = palette;
        return true;
    }

    /**
     * @return The ResourceLocation of this Pokemon's sprite
     */
    public ResourceLocation getSprite() {
        // Eggs use the egg sprite for the species and cycle count, whatever the palette.
        if (this.isEgg())
            return Resources.getEggSprite(this.species, this.eggCycles);
        // A missing palette falls back to MissingNo's default sprite so a sprite is always
        // returned.
        if (this.getPalette() == null)
            return PixelmonSpecies.MISSINGNO.getValueUnsafe().getFirstForm().getDefaultGenderProperties().getDefaultPalette().getSprite();
        return this.getPalette().getSprite();
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        nbt.m_128405_("ndex", species.getDex());
        // Form must be set before writing; a null form is not filled in here, unlike the palette
        // branch.
        nbt.m_128359_("Variant", form.getName());
        // Gender is written as its ordinal, so reordering the Gender constants changes what stored
        // values mean; this line fails if gender is null.
        nbt.m_128344_("Gender", (byte) this.getGender().ordinal());
        // A null palette is written as the default palette's name for the current gender and form,
        // so a later fromNBT never reads a missing palette name.
        nbt.m_128359_("palette", this.palette == null ? this.getGenderProperties().getDefaultPalette().getName() : this.palette.getName());
        // A null ball is written as an empty string, which fromNBT then reads back through its
        // numeric branch.
        nbt.m_128359_("CaughtBall", ball == null ? "" : ball.getName());
        nbt.m_128405_("eggCycles", this.eggCycles);
        return nbt;
    }

    public static PokemonBase fromNBT(CompoundTag nbt) {
        PokemonBase base = new PokemonBase();
        if (nbt.m_128441_("ndex"))
            base.species = PixelmonSpecies.fromNationalDex(nbt.m_128451_("ndex"));

        // Variant must be read after ndex, since the form is looked up on the species already
        // restored; with no ndex tag the lookup uses the default MissingNo species.
        if (nbt.m_128441_("Variant"))
            base.form = base.species.getForm(nbt.m_128461_("Variant"));
        else base.form = base.species.getDefaultForm();

        if (nbt.m_128441_("Gender"))
            base.gender = Gender.getGender((short) nbt.m_128445_("Gender"));
        else base.gender = Gender.NONE;

        // Palette is resolved last among these because it depends on both the form and the gender
        // set just above.
        if (nbt.m_128441_("palette"))
            base.palette = base.getGenderProperties().getPalette(nbt.m_128461_("palette"));
        else base.palette = base.getGenderProperties().getDefaultPalette();

        if (nbt.m_128441_("CaughtBall")) {
            String ball = nbt.m_128461_("CaughtBall");
            // An empty string is read when the tag holds a number rather than a string, so the
            // numeric read decides between the strange ball and no ball.
            if (ball.isEmpty()) {
                // an empty string may mean the ball was stored as a number
                if (nbt.m_128451_("CaughtBall") > -1) {
                    base.ball = PokeBallRegistry.STRANGE_BALL.getValueUnsafe();
                } else base.ball = null;
            } else base.ball = PokeBallRegistry.getPokeBall(ball).orElse(PokeBallRegistry.POKE_BALL.getValueUnsafe());
        } else base.ball = null;

        if (nbt.m_128441_("eggCycles")) base.eggCycles = nbt.m_128451_("eggCycles");
        else base.eggCycles = -1;
        return base;
    }

    /**
     * Checks if this Pokemon can have the specified Pokemon as a child.
     *
     * @param species Pokemon to check if they can be a child
     * @return Whether the Pokemon can have the specified Pokemon as a child.
     */
    public boolean hasChild(Species species) {
        return this.getForm().hasChild(species);
    }

    public void invalidate() {
    }

    @Override
    public String getTranslationKey() {
        return this.species.getTranslationKey();
    }

    /**
     * Fields are assigned by reference into a fresh Pokemon, so the two share the same species,
     * form, palette and ball objects.
     */
    public Pokemon toPokemon() {
        Pokemon pokemon = new Pokemon();
        pokemon.species = this.species;
        pokemon.form = this.form;
        pokemon.gender = this.gender;
        pokemon.palette = this.palette;
        pokemon.eggCycles = this.eggCycles;
        pokemon.ball = this.ball;
        return pokemon;
    }
}
