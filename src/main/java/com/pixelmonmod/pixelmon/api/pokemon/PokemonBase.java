/*
 * Holds the minimal identity of a Pokemon: species, form, gender, palette, capture ball and
 * egg-cycle count. It answers queries on these, handles eggs, looks up sprites, writes to and
 * reads from NBT, and converts to a full Pokemon. Constructors chain from a species down through
 * its default form, that form's default gender and that gender's default palette, so a bare
 * species yields a fully populated base. Gender properties come from form and gender together, so
 * both are set before the palette is resolved, in the constructors and in fromNBT alike. An
 * eggCycles value of -1 means the Pokemon is not an egg.
 */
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

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

/**
 * Static information for a Pokemon that contains the bare minimum information required for Pokemon storage.
 */
public class PokemonBase implements ITranslatable {
    /**
     * Pairs the entity type with the PokemonBase serializer. The first lambda copies the six base
     * fields from a received value p onto the entity's Pokemon, and the second copies them into
     * another PokemonBase d. Both lists have to stay in step with the fields below, or a field
     * will not sync.
     */
    public static final DataSync<? extends AbstractBaseEntity, PokemonBase> SYNC_POKEMON_BASE = new DataSync<>(AbstractBaseEntity.class, PixelmonDataSerializers.POKEMON_BASE,
            (e, p) -> {
                e.getPokemon().species = p.species;
                e.getPokemon().form = p.form;
                e.getPokemon().gender = p.gender;
                e.getPokemon().palette = p.palette;
                e.getPokemon().ball = p.ball;
                e.getPokemon().eggCycles = p.eggCycles;
            },
            (d, p) -> {
                d.species = p.species;
                d.form = p.form;
                d.gender = p.gender;
                d.palette = p.palette;
                d.ball = p.ball;
                d.eggCycles = p.eggCycles;
            }
    );
    /**
     * Defaults are the MISSINGNO species and a Poke Ball, with form, gender and palette left null
     * until a constructor or fromNBT fills them.
     */
    protected Species species = PixelmonSpecies.MISSINGNO.getValueUnsafe();
    protected Stats form = null;
    protected Gender gender = null;
    protected PaletteProperties palette = null;
    protected PokeBall ball = PokeBallRegistry.POKE_BALL.getValueUnsafe();
    /**
     * -1 marks a non-egg; any other value, 0 included, makes isEgg true.
     */
    protected int eggCycles = -1;

    public PokemonBase() {
    }

    public PokemonBase(Pokemon pokemon){
        this(pokemon.species, pokemon.form, pokemon.palette, pokemon.gender, pokemon.eggCycles, pokemon.ball);
    }

    /**
     * Chains species, then its default form, then that form's default gender, then that gender's
     * default palette, ending as a non-egg caught in a Poke Ball.
     */
    public PokemonBase(Species pokemon) {
        this(pokemon, pokemon.getDefaultForm());
    }

    public PokemonBase(Species species, Stats form) {
        this(species, form, form.getDefaultGender());
    }

    public PokemonBase(Species species, Stats form, Gender gender) {
        this(species, form, form.getGenderProperties(gender).getDefaultPalette(), gender);
    }

    public PokemonBase(Species species, Stats form, PaletteProperties palette, Gender gender) {
        this(species, form, palette, gender, -1, PokeBallRegistry.POKE_BALL.getValueUnsafe());
    }

    public PokemonBase(Species species, Stats form, PaletteProperties palette, Gender gender, PokeBall ball) {
        this(species, form, palette, gender, -1, ball);
    }

    /**
     * Stores all six fields as given, with no checks; every other constructor except the
     * no-argument one ends here. The parameter order puts palette before gender.
     */
    public PokemonBase(Species species, Stats form, PaletteProperties palette, Gender gender, int eggCycles, PokeBall ball) {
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
        return this.form.isDefault();
    }

    public boolean isDefaultPalette() {
        // Goes through getGenderProperties, so a null form is replaced by the species default form
        // as a side effect before the palette is checked.
        return this.getGenderProperties().isDefaultPalette(this.palette);
    }

    public Gender getGender() {
        return this.gender;
    }

    @Nullable
    public GenderProperties getGenderProperties() {
        // TODO make this not null
        if (this.form == null) {
            // Lazily fills a missing form with the species default and keeps it, so this getter
            // can change what getForm later returns.
            this.form = species.getDefaultForm();
        }
        return this.form.getGenderProperties(this.gender);
    }

    public PaletteProperties getPalette() {
        return this.palette;
    }

    public boolean hasPalette(String palette) {
        // Asks the gender whether the form offers a palette with that name, regardless of the
        // palette currently set; isPalette is the check on the current palette.
        return this.gender.hasPalette(this.form, palette);
    }

    public boolean isPalette(String palette) {
        // Case-insensitive name comparison; false when no palette is set.
        return this.palette != null && this.palette.getName().equalsIgnoreCase(palette);
    }

    public boolean isShiny() {
        // Shininess is simply the current palette being named "shiny" in any case.
        return this.isPalette("shiny");
    }

    public boolean isPokemon(Species... species) {
        // Objects.equals lets null entries or a null species compare without throwing; the first
        // match returns true.
        for (Species specie : species) {
            if (Objects.equals(this.species, specie)) {
                return true;
            }
        }
        return false;
    }


    public boolean isPokemon(Collection<Species> species) {
        for (Species specie : species) {
            if (Objects.equals(this.species, specie)) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean isPokemonOptional(Optional<Species>... species) {
        for (Optional<Species> specie : species) {
            // Empty Optionals are skipped rather than counted as a match.
            if (specie.isPresent() && isPokemon(specie.get())) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean isPokemonOptional(RegistryValue<Species>... species) {
        for (RegistryValue<Species> specie : species) {
            // Uninitialized registry values are skipped, so only resolved species are compared.
            if (specie.isInitialized() && isPokemon(specie.getValueUnsafe())) {
                return true;
            }
        }
        return false;
    }

    public final boolean isPokemonOptional(Collection<Optional<Species>> species) {
        for (Optional<Species> specie : species) {
            if (specie.isPresent() && isPokemon(specie.get())) {
                return true;
            }
        }
        return false;
    }

    public final boolean isPokemonValue(Collection<RegistryValue<Species>> species) {
        for (RegistryValue<Species> specie : species) {
            if (specie.isInitialized() && isPokemon(specie.getValueUnsafe())) {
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
        // When the species lookup for that name gives null, the current form is left unchanged and
        // false is reported.
        Stats found = this.species.getForm(form);
        if (found == null) return false;
        this.setForm(found);
        return true;
    }

    public PokemonBase makeEgg() {
        Stats bs = this.getForm();
        // Takes the form's egg-cycle count, falling back to 21 when it is 0 or less, e.g. a form
        // reporting 20 gives 20 and one reporting 0 gives 21; returns this for chaining.
        this.eggCycles = bs.getEggCycles() <= 0 ? 21 : bs.getEggCycles();
        return this;
    }

    public boolean isEgg() {
        return eggCycles != -1;
    }

    public int getEggCycles() {
        return this.eggCycles;
    }

    public void setEggCycles(Integer eggCycles) {
        this.setEggCycles(eggCycles, true);
    }

    public void setEggCycles(Integer eggCycles, boolean event) {
        // Negative input is clamped, e.g. -5 becomes -1 so isEgg turns false, while 0 is kept and
        // still counts as an egg.
        this.eggCycles = eggCycles;
        // any negative value means not an egg
        if (this.getEggCycles() < 0) this.eggCycles = -1;
    }

    public boolean setPalette(PaletteProperties palette) {
        this.palette = palette;
        return true;
    }

    public ResourceLocation getSprite() {
        // Eggs take the egg sprite for the species and remaining cycles before the palette is
        // considered; a missing palette falls back to the default palette sprite of MISSINGNO's
        // first form.
        if (this.isEgg()) {
            return Resources.getEggSprite(this.species, this.eggCycles);
        }
        if (this.getPalette() == null)
            return PixelmonSpecies.MISSINGNO.getValueUnsafe().getFirstForm().getDefaultGenderProperties().getDefaultPalette().getSprite();

        return this.getPalette().getSprite();
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        // Species, form and gender are dereferenced directly here. Gender is stored as its ordinal
        // cast to a byte, and a null palette is written as the gender's default palette name
        // rather than omitted. A null ball becomes an empty string, which fromNBT reads back as
        // Strange Ball or null.
        nbt.m_128405_("ndex", this.species.getDex());

        nbt.m_128359_("Variant", this.form.getName());

        nbt.m_128344_("Gender", (byte) this.getGender().ordinal());

        nbt.m_128359_("palette", this.palette == null ? this.getGenderProperties().getDefaultPalette().getName()
                : this.palette.getName());

        nbt.m_128359_("CaughtBall", this.ball == null ? "" : this.ball.getName());

        nbt.m_128405_("eggCycles", this.eggCycles);
        return nbt;
    }

    public static PokemonBase fromNBT(CompoundTag nbt) {
        // Starts from the field defaults and overwrites each field in order. Species comes before
        // form, and form and gender before palette, because each later lookup reads the earlier
        // fields.
        final PokemonBase base = new PokemonBase();

        // Without an "ndex" key the species stays MISSINGNO.
        if (nbt.m_128441_("ndex"))
            base.species = PixelmonSpecies.fromNationalDex(nbt.m_128451_("ndex"));

        if (nbt.m_128441_("Variant"))
            base.form = base.species.getForm(nbt.m_128461_("Variant"));
        else
            base.form = base.species.getDefaultForm();

        // A missing gender key gives Gender.NONE; otherwise the stored byte is widened and mapped
        // back through Gender.getGender.
        if (nbt.m_128441_("Gender"))
            base.gender = Gender.getGender((short) nbt.m_128445_("Gender"));
        else
            base.gender = Gender.NONE;

        if (nbt.m_128441_("palette"))
            base.palette = base.getGenderProperties().getPalette(nbt.m_128461_("palette"));
        else {
            base.palette = base.getGenderProperties().getDefaultPalette();
        }

        if (nbt.m_128441_("CaughtBall")) {
            String ball = nbt.m_128461_("CaughtBall");
            // For an empty stored name, the key is read again through the same accessor used for
            // ndex and eggCycles, and a result above -1 selects Strange Ball, otherwise the ball
            // is null. A non-empty unknown name falls back to Poke Ball, and a missing key leaves
            // the ball null.
            if (ball.isEmpty()) {
                if (nbt.m_128451_("CaughtBall") > -1) base.ball = PokeBallRegistry.STRANGE_BALL.getValueUnsafe();
                else base.ball = null;
            } else
                base.ball = PokeBallRegistry.getPokeBall(ball).orElse(PokeBallRegistry.POKE_BALL.getValueUnsafe());
        } else
            base.ball = null;

        // A missing key means the Pokemon is not an egg.
        if (nbt.m_128441_("eggCycles"))
            base.eggCycles = nbt.m_128451_("eggCycles");
        else
            base.eggCycles = -1;

        return base;
    }

    /**
     * Checks if this Pokemon has the given Pokemon species as a child form
     * @see Stats#hasChild(Species)
     * @param species the species to check
     * @return true if it has that child
     */
    public boolean hasChild(Species species) {
        return this.getForm().hasChild(species);
    }

    /**
     * Does nothing at this level.
     */
    public void invalidate() {
    }

    @Override
    public String getTranslationKey() {
        return this.species.getTranslationKey();
    }

    public Pokemon toPokemon() {
        // Assigns the same references into a fresh Pokemon rather than copying them, so the result
        // shares its species, form, palette and ball objects with this base.
        Pokemon pokemon = new Pokemon();
        pokemon.species = species;
        pokemon.form = form;
        pokemon.gender = gender;
        pokemon.palette = palette;
        pokemon.eggCycles = eggCycles;
        pokemon.ball = ball;
        return pokemon;
    }
}
