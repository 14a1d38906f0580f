package com.pixelmonmod.pixelmon.api.pokemon;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Builder for creating player-like pokemon. You can set the fields via the builder methods or by using {@link #copy(Pokemon)} to use another Pokemon as a template to copy values over. 
 *
 */
public class PokemonBuilder {

    /**
     * Null unless set. build() only calls setUUID for a non-null value, and copy() never sets it,
     * so a copy does not take the source's UUID.
     */
    private UUID uuid = null;
    /**
     * Stays MISSINGNO unless a species setter succeeds. The setters taking a name, registry value
     * or Optional leave this untouched when nothing resolves.
     */
    private Species species = PixelmonSpecies.MISSINGNO.getValueUnsafe();
    private String palette = null;
    private String form = null;
    private boolean egg = false;
    /**
     * Starts as MALE, so build() applies a gender even when none was chosen.
     */
    private Gender gender = Gender.MALE;

    /**
     * -1 means no ability slot was chosen. Any other value makes build() resolve the ability from
     * the form and ignore ability().
     */
    private int slot = -1;
    private boolean usesHidden = false;

    private Ability ability = null;
    private Component nickname = null;
    /**
     * Non-null by default, so build() always passes a held item to the Pokemon.
     */
    private ItemStack heldItem = new ItemStack(Items.f_41852_);

    /**
     * -1 unless set. build() passes this to setFriendship unchanged, with no sentinel check.
     */
    private int friendship = -1;

    /**
     * Six zero entries, indexed by BattleStatsType.getBattleStatIndex(). build() fills the IVs and
     * EVs from these even when nothing was set.
     */
    private int[] ivs = new int[6];
    private int[] evs = new int[6];

    /**
     * Four empty slots by default. build() writes every entry, null included, into the moveset by
     * index.
     */
    private Attack[] moves = new Attack[4];
    private Nature nature = null;
    private Nature mintNature = null;

    /**
     * build() applies level and experience unconditionally, so a fresh builder passes 0 for both.
     */
    private int level = 0;
    private int experience = 0;
    private EnumGrowth growth = null;
    private PokeBall caughtBall = null;

    private ExtraStats extraStats = null;
    private UUID originalTrainer = null;
    private String originalTrainerName = null;

    private Pokerus pokerus = null;
    private StatusPersist status = null;
    private boolean gigantamaxFactor = false;
    /**
     * Both lists only grow. flags() and specs() append, and nothing here removes entries or drops
     * duplicates.
     */
    private List<String> flags = Lists.newArrayList();
    private List<String> pokemonSpecs = Lists.newArrayList();

    private PokemonBuilder() {

    }

    /**
     * Copies a Pokemon to a new builder.
     *
     * @param pokemon The Pokemon to copy.
     * @return A new instance of a builder based on the given Pokemon.
     */
    public static PokemonBuilder copy(Pokemon pokemon) {
        // The UUID, ability slot, Gigantamax factor and specs are not carried over. The ability
        // goes through ability(), so build() takes the non-slot path. Moves are deep-copied so the
        // builder does not share Attack objects with the source.
        return new PokemonBuilder().species(pokemon.getSpecies())
            .form(pokemon.getForm().getName())
            .palette(pokemon.getPalette().getName())
            .gender(pokemon.getGender())
            .ability(pokemon.getAbility())
            .nickname(pokemon.getFormattedNickname())
            .heldItem(pokemon.getHeldItem())
            .friendship(pokemon.getFriendship())
            .ivs(pokemon.getIVs().getArray())
            .evs(pokemon.getEVs().getArray())
            .moves(pokemon.getMoveset().stream().map(attack -> attack == null ? null : attack.deepCopy()).toArray(Attack[]::new))
            .nature(pokemon.getNature())
            .mintNature(pokemon.getMintNature())
            .level(pokemon.getPokemonLevel())
            .growth(pokemon.getGrowth())
            .caughtBall(pokemon.getBall())
            .extraStats(pokemon.getExtraStats())
            .originalTrainer(pokemon.getOriginalTrainerUUID(), pokemon.getOriginalTrainer())
            .pokerus(pokemon.getPokerus())
            .status(pokemon.getStatus())
            .flags(pokemon.flags)
            .egg(pokemon.isEgg())
            .experience(pokemon.getExperience());
    }

    /**
     * Creates a new builder.
     *
     * @return A new instance of the builder.
     */
    public static PokemonBuilder builder() {
        return new PokemonBuilder();
    }
	
	/**
	 * Sets the Pokemon's UUID. Set to null to have it randomly generated.
	 *
	 * @param uuid The Pokemon's UUID based on context.
	 * @return This instance of the builder.
	 */
	public PokemonBuilder uuid(@Nullable UUID uuid) {
		this.uuid = uuid;
		return this;
	}

    /**
     * Sets the Pokemon's species to a randomly generated species.
     *
     * @return This instance of the builder.
     */
    public PokemonBuilder randomSpecies() {
        return species(PixelmonSpecies.getRandomSpecies());
    }

    /**
     * Sets the Pokemon's species to a randomly generated species.
     *
     * @param excludeLegendaries If legendary Pokemon should be excluded from randomization.
     * @param excludeMythicals   If mythical Pokemon should be excluded from randomization.
     * @param excludeUltraBeasts If ultra beasts should be excluded from randomization.
     * @return This instance of the builder.
     */
    public PokemonBuilder randomSpecies(boolean excludeLegendaries, boolean excludeMythicals, boolean excludeUltraBeasts) {
        return species(PixelmonSpecies.getRandomSpecies(excludeLegendaries, excludeMythicals, excludeUltraBeasts));
    }

    /**
     * Sets the Pokemon's species to a randomly generated species that is excluded from specific species.
     *
     * @param excluded A collection of excluded species IDs.
     * @return This instance of the builder.
     */
    public PokemonBuilder randomSpecies(Collection<RegistryValue<Species>> excluded) {
        // Resolved into a HashSet of species so each redraw in the predicate overload is a
        // constant-time lookup.
        Set<Species> excludedSet = Sets.newHashSet();
        for (RegistryValue<Species> value : excluded) {
            value.ifInitialized(excludedSet::add);
        }
        return randomSpecies(excludedSet::contains);
    }

    /**
     * Sets the Pokemon's species to a randomly generated species that is excluded from specific species.
     *
     * @param excluded A collection of excluded species IDs.
     * @return This instance of the builder.
     */
    public PokemonBuilder randomSpecies(RegistryValue<Species>... excluded) {
        // Same HashSet of species as the Collection overload.
        Set<Species> excludedSet = Sets.newHashSet();
        for (RegistryValue<Species> value : excluded) {
            value.ifInitialized(excludedSet::add);
        }
        return randomSpecies(excludedSet::contains);
    }

    /**
     * Sets the Pokemon's species to a randomly generated species that is excluded from specific species.
     *
     * @param excluded A predicate that returns true if the Pokemon should be excluded.
     * @return This instance of the builder.
     */
    public PokemonBuilder randomSpecies(Predicate<Species> excluded) {
        // Redraws until a species passes. If the predicate rejects every species this loop never
        // ends.
        Species species = PixelmonSpecies.getRandomSpecies();
        while (excluded.test(species)) {
            species = PixelmonSpecies.getRandomSpecies();
        }
        return species(species);
    }

    /**
     * Sets the Pokemon's species by name.
     *
     * @param speciesName The name of the Pokemon's species.
     * @return This instance of the builder.
     */
    public PokemonBuilder species(@NonNull String speciesName) {
        // An unknown name leaves the current species unchanged, without error.
        Optional<RegistryValue<Species>> speciesRegistryValue = PixelmonSpecies.get(speciesName);
        speciesRegistryValue.ifPresent(this::species);
        return this;
    }

    /**
     * Sets the Pokemon's species by registry value.
     *
     * @param species The Pokemon's species.
     * @return This instance of the builder.
     */
    public PokemonBuilder species(@NonNull RegistryValue<Species> species) {
        // A registry value that is not initialized leaves the current species unchanged.
        species.ifInitialized(this::species);
        return this;
    }
    
    /**
     * Sets the Pokemon's species by optionally-present species. If the value is not present, the Pokemon's species isn't updated.
     *
     * @param species The Pokemon's optional species.
     * @return This instance of the builder.
     */
    public PokemonBuilder species(@NonNull Optional<Species> species) {
        species.ifPresent(this::species);
        return this;
    }


    /**
     * Sets the Pokemon's species by national Dex number.
     *
     * @param ndex The Pokemon's national Dex number.
     * @return This instance of the builder.
     */
    public PokemonBuilder species(int ndex) {
        return species(PixelmonSpecies.fromDex(ndex));
    }

    /**
     * Sets the Pokemon's species to the species.
     *
     * @param species The species to set the Pokemon's species to.
     * @return This instance of the builder.
     */
    public PokemonBuilder species(@NonNull Species species) {
        this.species = species;
        return this;
    }

    /**
     * Sets the Pokemon to be an egg.
     *
     * @return This instance of the builder.
     */
    public PokemonBuilder makeEgg() {
        return egg(true);
    }
    
    /**
     * Sets the Pokemon's egg status.
     *
     * @return This instance of the builder.
     */
    public PokemonBuilder egg(boolean egg) {
        this.egg = egg;
        return this;
    }
    
    /**
     * Sets the Pokemon's gender.
     *
     * @return This instance of the builder.
     */
    public PokemonBuilder gender(@NonNull Gender gender) {
        this.gender = gender;
        return this;
    }

    /**
     * Sets the Pokemon as shiny. 
     *
     * @return This instance of the builder.
     */
    public PokemonBuilder shiny() {
        return shiny(true);
    }
    
    /**
     * Sets the Pokemon's shiny status.
     *
     * @return This instance of the builder.
     */
    public PokemonBuilder shiny(boolean shiny) {
        if (shiny) {
            return palette("shiny");
        }
        // build() turns a null palette into the default, so shiny(false) also discards any other
        // palette set earlier.
        return palette(null);
    }

    /**
     * Sets the Pokemon's gender palette.
     *
     * @return This instance of the builder.
     */
    public PokemonBuilder palette(@Nullable String palette) {
        // In build(), null selects the gender's default palette. A name the gender properties
        // don't know leaves the palette the Pokemon already has.
        this.palette = palette;
        return this;
    }

    /**
     * Sets the Pokemon's form.
     *
     * @param form The Pokemon's form.
     * @return This instance of the builder.
     */
    public PokemonBuilder form(@NonNull Stats form) {
        return form(form.getName());
    }

    /**
     * Sets the Pokemon's form by name.
     *
     * @param form The Pokemon's form name.
     * @return This instance of the builder.
     */
    public PokemonBuilder form(@Nullable String form) {
        // Resolved against the species only in build(). An unknown name keeps the form that
        // setSpecies gave the Pokemon.
        this.form = form;
        return this;
    }

    /**
     * Sets the Pokemon's ability.
     *
     * @param ability The Pokemon's ability.
     * @return This instance of the builder.
     */
    public PokemonBuilder ability(@Nullable Ability ability) {
        this.ability = ability;
        return this;
    }

    /**
     * Sets the Pokemon's ability slot from first the slot index, then whether it uses the hidden ability.
     *
     * @param abilitySlot The Pokemon's ability slot.
     * @return This instance of the builder.
     */
    public PokemonBuilder abilitySlot(Pair<Integer, Boolean> abilitySlot) {
        // Both elements are unboxed, so a Pair holding null throws NullPointerException here.
        this.slot = abilitySlot.getFirst();
        this.usesHidden = abilitySlot.getSecond();
        return this;
    }

    /**
     * Sets the Pokemon's nickname to the formatted string.
     *
     * @param nickname The Pokemon's nickname.
     * @return This instance of the builder.
     */
    public PokemonBuilder nickname(@Nullable String nickname) {
        // The string goes through TextHelper.colour and is stored as the resulting Component.
        this.nickname(TextHelper.colour(nickname));
        return this;
    }

    /**
     * Sets the Pokemon's nickname.
     *
     * @param nickname The Pokemon's nickname.
     * @return This instance of the builder.
     */
    public PokemonBuilder nickname(@Nullable Component nickname) {
        this.nickname = nickname;
        return this;
    }

    /**
     * Sets the Pokemon's held item.
     *
     * @param heldItem The Pokemon's held item.
     * @return This instance of the builder.
     */
    public PokemonBuilder heldItem(@NonNull HeldItem heldItem) {
        // Wrapped as a stack of one.
        return heldItem(new ItemStack(heldItem, 1));
    }

    /**
     * Sets the Pokemon's held item.
     *
     * @param heldItem The Pokemon's held item.
     * @return This instance of the builder.
     */
    public PokemonBuilder heldItem(@NonNull ItemStack heldItem) {
        this.heldItem = heldItem;
        return this;
    }

    /**
     * Sets the Pokemon's friendship.
     *
     * @param friendship The Pokemon's friendship.
     * @return This instance of the builder.
     */
    public PokemonBuilder friendship(int friendship) {
        this.friendship = friendship;
        return this;
    }
    
    /**
     * Sets the Pokemon's experience.
     *
     * @param experience The Pokemon's experience.
     * @return This instance of the builder.
     */
    public PokemonBuilder experience(int experience) {
        this.experience  = experience;
        return this;
    }

    /**
     * Sets the Pokemon's EV for the StatsType.
     *
     * @param type  The StatsType of the EV.
     * @param level The level to set the EV to.
     * @return This instance of the builder.
     */
    public PokemonBuilder ev(@NonNull BattleStatsType type, int level) {
        // Writes into the current array. After evs(int...) that is the caller's own array, so the
        // caller sees this change too.
        this.evs[type.getBattleStatIndex()] = level;
        return this;
    }

    /**
     * Sets the Pokemon's IV for the StatsType.
     *
     * @param type  The StatsType of the IV.
     * @param level The level to set the IV to.
     * @return This instance of the builder.
     */
    public PokemonBuilder iv(@NonNull BattleStatsType type, int level) {
        // Writes into the current array. After ivs(int...) that is the caller's own array, so the
        // caller sees this change too.
        this.ivs[type.getBattleStatIndex()] = level;
        return this;
    }

    /**
     * Sets all of the Pokemon's EVs to the set of six values.
     *
     * @param evs The Pokemon's EVs.
     * @return This instance of the builder.
     */
    public PokemonBuilder evs(@NonNull int... evs) {
        if (evs.length != 6) {
            throw new RuntimeException("Must have 6 EVs in the array");
        }
        // Stored by reference, not copied. Later ev() calls and build() use this same array.
        this.evs = evs;
        return this;
    }

    /**
     * Sets all of the Pokemon's IVs to the set of six values.
     *
     * @param ivs The Pokemon's IVs.
     * @return This instance of the builder.
     */
    public PokemonBuilder ivs(@NonNull int... ivs) {
        if (ivs.length != 6) {
            throw new RuntimeException("Must have 6 IVs in the array");
        }
        // Stored by reference, not copied. Later iv() calls and build() use this same array.
        this.ivs = ivs;
        return this;
    }

    /**
     * Sets the Pokemon's move at the move slot.
     *
     * @param index  The move slot, from 0 to 3.
     * @param attack The Pokemon's move.
     * @return This instance of the builder.
     */
    public PokemonBuilder move(int index, @Nullable ImmutableAttack attack) {
        if (attack == null) {
            // The cast selects the Attack overload, so null goes straight to the slot instead of
            // back into this method.
            return move(index, (Attack) null);
        }
        return move(index, attack.ofMutable());
    }

    /**
     * Sets the Pokemon's move at the move slot.
     *
     * @param index  The move slot, from 0 to 3.
     * @param attack The Pokemon's move.
     * @return This instance of the builder.
     */
    public PokemonBuilder move(int index, @Nullable Attack attack) {
        // The bound is fixed at 0 to 3 whatever the current array length, which moves() can
        // change.
        if (index < 0 || index > 3) {
            throw new RuntimeException("Pokemon can only have 4 attacks!");
        }
        this.moves[index] = attack;
        return this;
    }

    /**
     * Sets the Pokemon's moveset.
     *
     * @param moves The Pokemon's moveset.
     * @return This instance of the builder.
     */
    public PokemonBuilder moves(@NonNull Attack... moves) {
        // Unlike move(), the length is not checked here. The array is kept by reference, and
        // build() copies exactly moves.length entries into the moveset by index.
        this.moves = Objects.requireNonNull(moves);
        return this;
    }

    /**
     * Sets the Pokemon's nature.
     *
     * @param nature The Pokemon's nature.
     * @return This instance of the builder.
     */
    public PokemonBuilder nature(@Nullable Nature nature) {
        this.nature = nature;
        return this;
    }
    
    /**
     * Sets the Pokemon's growth.
     *
     * @param growth The Pokemon's growth.
     * @return This instance of the builder.
     */
    public PokemonBuilder growth(@Nullable EnumGrowth growth) {
        this.growth = growth;
        return this;
    }

    /**
     * Sets the Pokemon's mint nature.
     *
     * @param nature The Pokemon's mint nature.
     * @return This instance of the builder.
     */
    public PokemonBuilder mintNature(@Nullable Nature nature) {
        this.mintNature = nature;
        return this;
    }

    /**
     * Sets the Pokemon's level.
     *
     * @param level The Pokemon's level.
     * @return This instance of the builder.
     */
    public PokemonBuilder level(int level) {
        this.level = level;
        return this;
    }

    /**
     * Sets the Pokemon's caught Pokeball.
     *
     * @param caughtBall The Pokemon's caught Pokeball.
     * @return This instance of the builder.
     */
    public PokemonBuilder caughtBall(@NonNull PokeBall caughtBall) {
        this.caughtBall = caughtBall;
        return this;
    }

    /**
     * Sets the Pokemon's ExtraStats.
     *
     * @param extraStats The Pokemon's ExtraStats.
     * @return This instance of the builder.
     */
    public PokemonBuilder extraStats(@NonNull ExtraStats extraStats) {
        this.extraStats = extraStats;
        return this;
    }

    /**
     * Sets the Pokemon's original trainer.
     *
     * @param originalTrainer The Pokemon's original trainer UUID.
     * @param originalTrainerName The Pokemon's original trainer's name.
     * @return This instance of the builder.
     */
    public PokemonBuilder originalTrainer(@Nullable UUID originalTrainer, @Nullable String originalTrainerName) {
        this.originalTrainer = originalTrainer;
        this.originalTrainerName = originalTrainerName;
        return this;
    }

    /**
     * Sets the Pokemon's original trainer.
     *
     * @param player The Player to set the Pokemon's OT to.
     * @return This instance of the builder.
     */
    public PokemonBuilder originalTrainer(@Nullable Player player) {
        // A null player clears both the trainer UUID and name.
        if (player == null) {
            originalTrainer(null, null);
        } else {
            originalTrainer(player.m_20148_(), player.m_7755_().getString());
        }
        return this;
    }

    /**
     * Adds to the Pokemon's specs by string values.
     *
     * @param specs Varargs of strings to use as specs.
     * @return This instance of the builder.
     */
    public PokemonBuilder specs(String... specs) {
        // Appended in order. build() applies specs in this order after every other field, so a
        // later spec can override earlier ones and the builder's own values.
        this.pokemonSpecs.addAll(Lists.newArrayList(specs));
        return this;
    }

    /**
     * Adds to the Pokemon's specs by string values.
     *
     * @param specs A list of strings to use as specs.
     * @return This instance of the builder.
     */
    public PokemonBuilder specs(Collection<String> specs) {
        this.pokemonSpecs.addAll(specs);
        return this;
    }

    /**
     * Adds to the Pokemon's specs by pokemonspecs.
     *
     * @param specs A list of pokemon specs strings to apply.
     * @return This instance of the builder.
     */
    public PokemonBuilder specs(PokemonSpecification... specs) {
        for (PokemonSpecification spec : specs) {
            // Each specification is stored as its toString() form and parsed again in build().
            this.specs(spec.toString());
        }
        return this;
    }

    /**
     * Sets the Pokemon's Pokerus status.
     *
     * @param pokerus The Pokemon's Pokerus status.
     * @return This instance of the builder.
     */
    public PokemonBuilder pokerus(@NonNull Pokerus pokerus) {
        this.pokerus = pokerus;
        return this;
    }

    /**
     * Sets the Pokemon's major status condition.
     *
     * @param status The Pokemon's StatusPersist.
     * @return This instance of the builder.
     */
    public PokemonBuilder status(@NonNull StatusPersist status) {
        this.status = status;
        return this;
    }

    /**
     * Gives the Pokemon the Gigantamax factor.
     *
     * @return This instance of the builder.
     */
    public PokemonBuilder gigantamaxFactor() {
        return gigantamaxFactor(true);
    }
    
    /**
     * Sets the Pokemon's Gigantamax factor.
     *
     * @return This instance of the builder.
     */
    public PokemonBuilder gigantamaxFactor(boolean gigantamaxFactor) {
        this.gigantamaxFactor = gigantamaxFactor;
        return this;
    }

    /**
     * Adds to the PokemonBuilder's flags.
     *
     * @param flags The flags to add.
     * @return This instance of the builder.
     */
    public PokemonBuilder flags(String... flags) {
        this.flags.addAll(Lists.newArrayList(flags));
        return this;
    }

    /**
     * Adds to the PokemonBuilder's flags.
     *
     * @param flags The flags to add.
     * @return This instance of the builder.
     */
    public PokemonBuilder flags(Collection<String> flags) {
        this.flags.addAll(flags);
        return this;
    }

	public UUID getUuid() {
		return this.uuid;
	}
    
    public Species getSpecies() {
		return this.species;
	}

	public String getPalette() {
		return this.palette;
	}

	public String getForm() {
		return this.form;
	}

    public boolean isEgg() {
        return this.egg;
    }

	public Gender getGender() {
		return this.gender;
	}

	public Ability getAbility() {
		return this.ability;
	}

	public Component getNickname() {
		return this.nickname;
	}

	public ItemStack getHeldItem() {
		return this.heldItem;
	}

	public int getFriendship() {
		return this.friendship;
	}

	public int[] getIvs() {
		return this.ivs;
	}

	public int[] getEvs() {
		return this.evs;
	}

	public Attack[] getMoves() {
		return this.moves;
	}

	public Nature getNature() {
		return this.nature;
	}

	public Nature getMintNature() {
		return this.mintNature;
	}

	public int getLevel() {
		return this.level;
	}

    public int getExperience() {
        return this.experience;
    }

	public EnumGrowth getGrowth() {
		return this.growth;
	}

	public PokeBall getCaughtBall() {
		return this.caughtBall;
	}

	public ExtraStats getExtraStats() {
		return this.extraStats;
	}

	public UUID getOriginalTrainer() {
		return this.originalTrainer;
	}

	public String getOriginalTrainerName() {
		return this.originalTrainerName;
	}

	public Pokerus getPokerus() {
		return this.pokerus;
	}

	public StatusPersist getStatus() {
		return this.status;
	}

	public boolean isGigantamaxFactor() {
		return this.gigantamaxFactor;
	}

	public List<String> getFlags() {
		return this.flags;
	}
    
    public List<String> getPokemonSpecs() {
    	return this.pokemonSpecs;
    }

    /**
     * Builds a Pokemon object from the builder's values. This function always creates and initializes the Pokemon.
     *
     * @return An initialized Pokemon with the values of this builder.
     */
    public Pokemon build() {
        Pokemon pokemon = new Pokemon();
        // Species goes first because the form, gender properties, palettes and abilities below are
        // all looked up from it.
        pokemon.setSpecies(this.species, false);
        if (this.uuid != null) {
            pokemon.setUUID(this.uuid);
        }
        if (this.form != null) {
    		// An unknown form name is skipped silently.
    		Stats foundForm = this.species.getForm(this.form);
    		if (foundForm != null) {
    			pokemon.setForm(foundForm);
    		}
        }
        // Gender is set before the palette because the palette is looked up in this gender's
        // properties.
        if (this.gender != null) {
        	pokemon.setGender(this.gender);
        }
        if (this.palette == null) {
            pokemon.setPalette(pokemon.getGenderProperties().getDefaultPalette());
        } else {
        	// An unknown palette name leaves the palette as it was.
        	PaletteProperties foundPalette = pokemon.getGenderProperties().getPalette(this.palette);
            if (foundPalette != null) {
            	pokemon.setPalette(foundPalette);
            }
        }
        // A chosen slot wins over ability(). The ability is resolved from the current form, so the
        // form must be set first. The result overwrites this builder's ability field, which
        // getAbility() then returns.
        if (this.slot != -1) {
            pokemon.setHA(this.usesHidden);
            pokemon.setAbilitySlot(this.slot);
            this.ability = pokemon.getForm().getAbilities().resolveAbility(this.slot, this.usesHidden);
            pokemon.setAbility(this.ability);
        } else if (this.ability != null) {
            pokemon.setAbility(this.ability);
            pokemon.overrideAbilitySlot();
        }
        if (this.nickname != null) {
            pokemon.setNickname(this.nickname);
        }
        if (this.heldItem != null) {
            pokemon.setHeldItem(this.heldItem);
        }
        if (this.egg) {
        	pokemon.makeEgg();
        }
        // Experience, level, friendship and Gigantamax factor are applied even at their defaults.
        pokemon.setExperience(this.experience);
        pokemon.setLevel(this.level);
        pokemon.setFriendship(this.friendship);
        pokemon.setGigantamaxFactor(this.gigantamaxFactor);
        if (this.ivs != null) {
            pokemon.getIVs().fillFromArray(this.ivs);
        }
        if (this.evs != null) {
            pokemon.getEVs().fillFromArray(this.evs);
        }
        // Every entry is passed to the moveset, null entries included.
        if (this.moves != null) {
            for (int i = 0; i < this.moves.length; i++) {
                pokemon.getMoveset().set(i, this.moves[i] == null ? null : this.moves[i].deepCopy());
            }
        }
        if (this.nature != null) {
            pokemon.setNature(this.nature);
        }
        if (this.growth != null) {
            pokemon.setGrowth(this.growth);
        }
        if (this.mintNature != null) {
            pokemon.setMintNature(this.mintNature);
        }
        if (this.caughtBall != null) {
            pokemon.setBall(this.caughtBall);
        }
        if (this.extraStats != null) {
            // Each Pokemon gets its own copy, so it never shares ExtraStats with the builder, with
            // another Pokemon built from it, or with the Pokemon this builder was copied from.
            pokemon.extraStats = this.extraStats.copy();
        }
        if (this.originalTrainer != null) {
            // The trainer name is only applied when a trainer UUID is present.
            pokemon.setOriginalTrainer(this.originalTrainer, this.originalTrainerName);
        }
        if (this.pokerus != null) {
            pokemon.setPokerus(this.pokerus.copy());
        }
        if (this.status != null) {
            pokemon.setStatus(this.status);
        }
        if (this.flags != null && !this.flags.isEmpty()) {
            for (String flag : this.flags) {
                pokemon.addFlag(flag);
            }
        }
        if (this.pokemonSpecs != null && !this.pokemonSpecs.isEmpty()) {
            for (String pokemonSpec : this.pokemonSpecs) {
                // Specs run after all builder fields, so they override them.
                PokemonSpecification specification = PokemonSpecificationProxy.create(pokemonSpec).get();
                specification.apply(pokemon);
            }
        }
        // Initialization runs last so it sees every field and spec applied above. Each build()
        // call makes a new Pokemon from the same builder state.
        pokemon.initialize(InitializeCategory.EMPTY);
        return pokemon;
    }
}
