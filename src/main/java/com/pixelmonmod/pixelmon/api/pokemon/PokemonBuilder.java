package com.pixelmonmod.pixelmon.api.pokemon;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BonusStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

/**
 * Builder class for creating Pokemon objects. You can also copy existing Pokemon to a new builder instance and create a new Pokemon with a few changed properties.<br>
 * Example:<br>
 * <pre>
 * {@code
 * Pokemon mew = PokemonBuilder.builder()
 * .species("mew")
 * .level(5)
 * .ivs(2, 4, 2, 4, 2, 4)
 * .abilitySlot(1, false)
 * .build()
 * }
 * </pre>
 */
public class PokemonBuilder {

    /**
     * Fields left null or at a sentinel (-1 for slot, friendship, size and eggSteps) are skipped
     * in build() and keep the Pokemon's own defaults.
     */
    private UUID uuid = null;
    private Species species = PixelmonSpecies.MISSINGNO.getValueUnsafe();
    private String palette = null;
    private String form = null;
    private boolean egg = false;
    private Gender gender = null;
    private int slot = -1;
    private boolean usesHidden = false;
    private Ability ability = null;
    private Component nickname = null;
    private ItemStack heldItem = new ItemStack(Items.f_41852_);
    private int friendship = -1;
    /**
     * Random IVs are rolled once, when the builder is created, so repeated build() calls reuse the
     * same IVs unless they are overwritten.
     */
    private int[] ivs = IVStore.createRandomNewIVs().getArray();
    private int[] evs = new int[6];
    private boolean[] hyperTrained = new boolean[6];
    private Attack[] moves = new Attack[4];
    private Nature nature = null;
    private Nature mintNature = null;
    private int level = 5;
    private int experience = 0;
    private double size = -1;
    private PokeBall caughtBall = null;
    private ExtraStats extraStats = null;
    private UUID originalTrainer = null;
    private String originalTrainerName = null;
    private Pokerus pokerus = null;
    private StatusPersist status = null;
    private float healthPercent = 100f;
    private int dynamaxLevel = 0;
    private boolean gigantamaxFactor = false;
    private Integer eggSteps = -1;
    private Ribbon displayedRibbon;
    private List<String> flags = Lists.newArrayList();
    private List<Ribbon> ribbons = Lists.newArrayList();
    private List<String> pokemonSpecs = Lists.newArrayList();
    private Set<ImmutableAttack> moveReminder = Sets.newHashSet();
    private String tempAbility;
    private BonusStats bonusStats;
    private CompoundTag persistentData;

    private PokemonBuilder() {}

    /**
     * Initializes a PokemonBuilder by copying a Pokemon's properties into the builder.
     *
     * @param pokemon The Pokemon to copy properties from.
     * @return A PokemonBuilder instance with the copied properties.
     */
    public static PokemonBuilder copy(Pokemon pokemon) {
        // Builds a builder from an existing Pokemon. Moves are deep-copied here and again in
        // build(). Flags and ribbons are appended to the builder's own lists. Extra stats, pokerus
        // and bonus stats are passed by reference and only copied in build(). The reminder move
        // set is copied; persistent data is stored as given. The Pokemon's UUID and health are not
        // copied, so the rebuilt Pokemon gets a new UUID and full health.
        return new PokemonBuilder().species(pokemon.getSpecies()).form(pokemon.getForm().getName())
                .palette(pokemon.getPalette().getName()).gender(pokemon.getGender()).ability(pokemon.getAbility())
                .abilitySlot(pokemon.getAbilitySlot(), pokemon.ha).tempAbility(pokemon.getMoveset().getTempAbility())
                .nickname(pokemon.getNickname()).heldItem(pokemon.getHeldItem()).friendship(pokemon.getFriendship())
                .ivs(pokemon.getIVs().getArray()).hyperTrained(pokemon.getIVs().getHypertrainedArray())
                .evs(pokemon.getEVs().getArray())
                .moves(pokemon.getMoveset().stream().map(attack -> attack == null ? null : attack.deepCopy())
                        .toArray(Attack[]::new))
                .moveReminderMoves(pokemon.getMoveset().getReminderMoves()).nature(pokemon.getBaseNature())
                .mintNature(pokemon.getMintNature()).level(pokemon.getPokemonLevel()).size(pokemon.getSize())
                .caughtBall(pokemon.getBall()).extraStats(pokemon.getExtraStats())
                .originalTrainer(pokemon.getOriginalTrainerUUID(), pokemon.getOriginalTrainer())
                .pokerus(pokemon.getPokerus()).status(pokemon.getStatus()).flags(pokemon.flags).egg(pokemon.isEgg())
                .eggSteps(pokemon.getEggSteps()).experience(pokemon.getExperience()).ribbons(pokemon.ribbons)
                .displayedRibbon(pokemon.displayedRibbon).dynamaxLevel(pokemon.getDynamaxLevel())
                .gigantamaxFactor(pokemon.hasGigantamaxFactor()).bonusStats(pokemon.getBonusStats())
                .persistentData(pokemon.getPersistentData());
    }

    /**
     * Creates a new PokemonBuilder instance.
     *
     * @return A new PokemonBuilder instance.
     */
    public static PokemonBuilder builder() {
        return new PokemonBuilder();
    }

    /**
     * Sets the uuid of the Pokemon.
     *
     * @param uuid Nullable Pokemon uuid.
     * @return Builder, for chaining.
     */
    public PokemonBuilder uuid(@Nullable UUID uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * Sets the species of the Pokemon to a random species.
     *
     * @return Builder, for chaining.
     */
    public PokemonBuilder randomSpecies() {
        return species(PixelmonSpecies.getRandomSpecies());
    }

    /**
     * Sets the species of the Pokemon to a random species, with the option to exclude legendaries, mythicals, and ultra beasts.
     *
     * @param excludeLegendaries  Should legendary Pokemon be excluded from the random selection.
     * @param excludeMythicals    Should mythical Pokemon be excluded from the random selection.
     * @param excludeUltraBeasts  Should ultra beasts be excluded from the random selection.
     * @return Builder, for chaining.
     */
    public PokemonBuilder randomSpecies(boolean excludeLegendaries, boolean excludeMythicals,
                                        boolean excludeUltraBeasts) {
        return species(PixelmonSpecies.getRandomSpecies(excludeLegendaries, excludeMythicals, excludeUltraBeasts));
    }

    /**
     * Sets the species of the Pokemon to a random species, excluding the provided species.
     *
     * @param excluded   Species to exclude from the random selection.
     * @return Builder, for chaining.
     */
    public PokemonBuilder randomSpecies(Collection<RegistryValue<Species>> excluded) {
        Set<Species> excludedSet = Sets.newHashSet();
        for (RegistryValue<Species> value : excluded) {
            value.ifInitialized(excludedSet::add);
        }
        // An empty collection excludes nothing.
        return randomSpecies(excludedSet::contains);
    }

    /**
     * Sets the species of the Pokemon to a random species, excluding the provided species.
     *
     * @param excluded   Species to exclude from the random selection.
     * @return Builder, for chaining.
     */
    public PokemonBuilder randomSpecies(RegistryValue<Species>... excluded) {
        Set<Species> excludedSet = Sets.newHashSet();
        for (RegistryValue<Species> value : excluded) {
            value.ifInitialized(excludedSet::add);
        }
        return randomSpecies(excludedSet::contains);
    }

    /**
     * Sets the species of the Pokemon to a random species, but only if the predicate returns false.
     *
     * @param excluded   A predicate whose return determines if the selected species is excluded. If true, excluded.
     * @return Builder, for chaining.
     */
    public PokemonBuilder randomSpecies(Predicate<Species> excluded) {
        // Keeps drawing until a species passes the predicate; if the predicate excludes every
        // species, this never returns.
        Species species = PixelmonSpecies.getRandomSpecies();
        while (excluded.test(species)) {
            species = PixelmonSpecies.getRandomSpecies();
        }
        return species(species);
    }

    /**
     * Sets the species of the Pokemon.
     *
     * @param speciesName A String containing the species of the Pokemon to be used.
     * @return Builder, for chaining.
     */
    public PokemonBuilder species(@NonNull String speciesName) {
        // An unknown name leaves the current species unchanged instead of failing.
        Optional<RegistryValue<Species>> speciesRegistryValue = PixelmonSpecies.get(speciesName);
        speciesRegistryValue.ifPresent(this::species);
        return this;
    }

    /**
     * Sets the species of the Pokemon.
     *
     * @param species Registry value of the species of the Pokemon to be used.
     * @return Builder, for chaining.
     */
    public PokemonBuilder species(@NonNull RegistryValue<Species> species) {
        // An uninitialized registry value leaves the current species unchanged.
        species.ifInitialized(this::species);
        return this;
    }

    /**
     * Sets the species of the Pokemon.
     *
     * @param species Species if present.
     * @return Builder, for chaining.
     */
    public PokemonBuilder species(@NonNull Optional<Species> species) {
        species.ifPresent(this::species);
        return this;
    }

    /**
     * Sets the species of the Pokemon.
     *
     * @param ndex The national pokedex number of the species of the Pokemon to be used.
     * @return Builder, for chaining.
     */
    public PokemonBuilder species(int ndex) {
        return species(PixelmonSpecies.fromDex(ndex));
    }

    /**
     * Sets the species of the Pokemon.
     *
     * @param species Species of the Pokemon to be used.
     * @return Builder, for chaining.
     */
    public PokemonBuilder species(@NonNull Species species) {
        this.species = species;
        return this;
    }

    /**
     * Makes the Pokemon an Egg.
     *
     * @return Builder, for chaining.
     */
    public PokemonBuilder makeEgg() {
        return egg(true);
    }

    /**
     * Makes the Pokemon an Egg.
     *
     * @param egg If true, the Pokemon is made an Egg
     * @return Builder, for chaining.
     */
    public PokemonBuilder egg(boolean egg) {
        this.egg = egg;
        return this;
    }

    /**
     * Sets the steps until hatching of an Egg. If -1, the Egg keeps its default steps.
     *
     * @param eggSteps The number of steps until the Egg hatches.
     * @return Builder, for chaining.
     */
    public PokemonBuilder eggSteps(Integer eggSteps) {
        this.eggSteps = eggSteps;
        return this;
    }

    /**
     * Sets the gender of the Pokemon to be used.
     *
     * @param gender Gender of the Pokemon to be used.
     * @return Builder, for chaining.
     */
    public PokemonBuilder gender(@NonNull Gender gender) {
        this.gender = gender;
        return this;
    }

    /**
     * Sets the Pokemon to be made shiny.
     *
     * @return Builder, for chaining.
     */
    public PokemonBuilder shiny() {
        return shiny(true);
    }

    /**
     * Sets the Pokemon shininess.
     *
     * @param shiny If true, the Pokemon is shiny.
     * @return Builder, for chaining.
     */
    public PokemonBuilder shiny(boolean shiny) {
        if (shiny) {
            return palette("shiny");
        }
        // Clearing shininess sets the palette to null, which build() treats as the gender's
        // default palette. Any other custom palette set earlier is dropped too.
        return palette(null);
    }

    /**
     * Sets the palette to be used. Null means the default palette.
     *
     * @param palette A String containing the palette of the Pokemon to be used.
     * @return Builder, for chaining.
     */
    public PokemonBuilder palette(@Nullable String palette) {
        this.palette = palette;
        return this;
    }

    /**
     * Sets the form of the Pokemon.
     *
     * @param form Form of the Pokemon to be used.
     * @return Builder, for chaining.
     */
    public PokemonBuilder form(@NonNull Stats form) {
        return form(form.getName());
    }

    /**
     * Sets the form of the Pokemon.
     *
     * @param form A String containing the form of the Pokemon to be used.
     * @return Builder, for chaining.
     */
    public PokemonBuilder form(@Nullable String form) {
        this.form = form;
        return this;
    }

    /**
     * Sets the ability of the Pokemon to a specific ability.<br>
     * <br>
     * It is recommended to set the slot instead using {@link PokemonBuilder#abilitySlot(int, boolean)} so that abilities are synced between the stats and moveset data.
     *
     * @param ability Nullable Ability. If null, no specific ability is applied.
     * @return Builder, for chaining.
     */
    public PokemonBuilder ability(@Nullable Ability ability) {
        this.ability = ability;
        return this;
    }

    /**
     * Sets the ability of the Pokemon to a specific ability.<br>
     * <br>
     * It is recommended to set the slot instead using {@link PokemonBuilder#abilitySlot(int, boolean)} so that abilities are synced between the stats and moveset data.
     *
     * @param ability Nullable RegistryValue of the Ability. If null, no specific ability is applied.
     * @return Builder, for chaining.
     */
    public PokemonBuilder ability(@Nullable RegistryValue<Ability> ability) {
        // Each call takes a fresh instance from the registry. The RegistryValue must hold a value,
        // or getValueUnsafe fails here.
        this.ability = ability == null ? null : ability.getValueUnsafe().getNewInstance();
        return this;
    }

    /**
     * Sets the ability slot and whether it's a hidden ability using a specific slot number and hidden status.
     *
     * @param slot The slot of the ability to set.
     * @param usesHiddenAbility Whether the ability is a hidden ability.
     * @return Builder, for chaining.
     */
    public PokemonBuilder abilitySlot(int slot, boolean usesHiddenAbility) {
        this.slot = slot;
        this.usesHidden = usesHiddenAbility;
        return this;
    }

    /**
     * Sets the temporary ability of the Pokemon to a specific ability.
     *
     * @param ability A String containing the ability to set.
     * @return Builder, for chaining.
     */
    public PokemonBuilder tempAbility(String ability) {
        this.tempAbility = ability;
        return this;
    }

    /**
     * Sets the nickname of the Pokemon.
     *
     * @param nickname Nullable nickname String.
     * @return Builder, for chaining.
     */
    public PokemonBuilder nickname(@Nullable String nickname) {
        this.nickname(TextHelper.colour(nickname));
        return this;
    }

    /**
     * Sets the nickname of the Pokemon.
     *
     * @param nickname Nullable nickname Component.
     * @return Builder, for chaining.
     */
    public PokemonBuilder nickname(@Nullable Component nickname) {
        this.nickname = nickname;
        return this;
    }

    /**
     * Sets the held item of the Pokemon to a specific held item.
     *
     * @param heldItem The held item to set.
     * @return Builder, for chaining.
     */
    public PokemonBuilder heldItem(@NonNull HeldItem heldItem) {
        return heldItem(new ItemStack(heldItem, 1));
    }

    /**
     * Sets the held item of the Pokemon to a specific item stack.
     *
     * @param heldItem Item stack to hold.
     * @return Builder, for chaining.
     */
    public PokemonBuilder heldItem(@NonNull ItemStack heldItem) {
        this.heldItem = heldItem;
        return this;
    }

    /**
     * Sets the friendship stat of the Pokemon.
     *
     * @param friendship The friendship to set.
     * @return Builder, for chaining.
     */
    public PokemonBuilder happiness(int friendship) {
        return friendship(friendship);
    }

    /**
     * Sets the friendship stat of the Pokemon.
     *
     * @param friendship The friendship to set.
     * @return Builder, for chaining.
     */
    public PokemonBuilder friendship(int friendship) {
        this.friendship = friendship;
        return this;
    }

    /**
     * Sets the experience of the Pokemon.
     *
     * @param experience The experience to set.
     * @return Builder, for chaining.
     */
    public PokemonBuilder experience(int experience) {
        this.experience = experience;
        return this;
    }

    /**
     * Sets a single EV stat to a specific value.
     *
     * @param type The stat type to set.
     * @param ev The EV value to set.
     * @return Builder, for chaining.
     */
    public PokemonBuilder ev(@NonNull BattleStatsType type, int ev) {
        // The array index comes from the stat's battle stat index; a stat outside the six EV/IV
        // stats may throw.
        this.evs[type.getBattleStatIndex()] = ev;
        return this;
    }

    /**
     * Sets a single IV stat to a specific value.
     *
     * @param type The stat type to set.
     * @param iv The IV value to set.
     * @return Builder, for chaining.
     */
    public PokemonBuilder iv(@NonNull BattleStatsType type, int iv) {
        this.ivs[type.getBattleStatIndex()] = iv;
        return this;
    }

    /**
     * Sets all EV values to a specific array of values.
     *
     * @param evs The EV values to set in the array.
     * @return Builder, for chaining.
     */
    public PokemonBuilder evs(@NonNull int... evs) {
        // The array is stored as given, not copied, so later changes by the caller show up in
        // build().
        if (evs.length != 6)
            throw new RuntimeException("Must have 6 EVs in the array");

        this.evs = evs;
        return this;
    }

    /**
     * Sets all IV values to a specific array of values.
     *
     * @param ivs The IV values to set in the array.
     * @return Builder, for chaining.
     */
    public PokemonBuilder ivs(@NonNull int... ivs) {
        if (ivs.length != 6)
            throw new RuntimeException("Must have 6 IVs in the array");

        this.ivs = ivs;
        return this;
    }

    /**
     * Sets the hyper training flags for all stats to a specific array of values.
     *
     * @param hypertrainedArray The hyper training flags to set in the array.
     * @return Builder, for chaining.
     */
    public PokemonBuilder hyperTrained(boolean[] hypertrainedArray) {
        this.hyperTrained = hypertrainedArray;
        return this;
    }

    /**
     * Sets a specific move to a specific slot (0-3) on the Pokemon.
     *
     * @param index The move index to set, 0-3 from first move to final move.
     * @param attack Nullable move to set.
     * @return Builder, for chaining.
     */
    public PokemonBuilder move(int index, @Nullable ImmutableAttack attack) {
        if (attack == null)
            return this.move(index, (Attack) null);
        return this.move(index, attack.ofMutable());
    }

    /**
     * Sets a specific move to a specific slot (0-3) on the Pokemon.
     *
     * @param index The move index to set, 0-3 from first move to final move.
     * @param attack Nullable move to set.
     * @return Builder, for chaining.
     */
    public PokemonBuilder move(int index, @Nullable Attack attack) {
        // Only indices 0 to 3 are accepted. This holds only for single moves; moves(...) below
        // accepts an array of any length.
        if (index >= 0 && index <= 3) {
            this.moves[index] = attack;
            return this;
        } else
            throw new RuntimeException("Pokemon can only have 4 attacks!");
    }

    /**
     * Sets all moves of the Pokemon at once to a specific array of moves.
     *
     * @param moves The moves to set, in an array of four moves.
     * @return Builder, for chaining.
     */
    public PokemonBuilder moves(@NonNull Attack... moves) {
        Objects.requireNonNull(moves);
        this.moves = moves;
        return this;
    }

    /**
     * Sets all moves of the Pokemon at once to a specific array of moves.
     *
     * @param givenMoves The moves to set, in an array of four moves.
     * @return Builder, for chaining.
     */
    @SafeVarargs
    public final PokemonBuilder moves(@NonNull RegistryValue<ImmutableAttack>... givenMoves) {
        // The array is sized to the arguments, so more than four moves here reach the moveset in
        // build() at indices 4 and up.
        this.moves = new Attack[givenMoves.length];
        for (int i = 0; i < givenMoves.length; i++) {
            this.moves[i] = givenMoves[i].getValueUnsafe().ofMutable();
        }
        return this;
    }

    /**
     * Sets all moves available to be learned by reminder moves.
     *
     * @param reminderMoves The moves to set, in an array of any number of moves.
     * @return Builder, for chaining.
     */
    @SafeVarargs
    public final PokemonBuilder moveReminderMoves(@NonNull RegistryValue<ImmutableAttack>... reminderMoves) {
        // This overload replaces the builder's own set contents. The Set overload below copies
        // the caller's set, so clearing here never touches the caller's set.
        this.moveReminder.clear();
        for (RegistryValue<ImmutableAttack> reminderMove : reminderMoves) {
            this.moveReminder.add(reminderMove.getValueUnsafe());
        }
        return this;
    }

    /**
     * Sets all moves available to be learned by reminder moves.
     *
     * @param reminderMoves The moves to set, in a set of any number of moves.
     * @return Builder, for chaining.
     */
    public final PokemonBuilder moveReminderMoves(@NonNull Set<ImmutableAttack> reminderMoves) {
        this.moveReminder = Sets.newHashSet(reminderMoves);
        return this;
    }


    /**
     * Sets the Pokemon nature.
     *
     * @param nature Pokemon's nature.
     * @return Builder, for chaining.
     */
    public PokemonBuilder nature(@Nullable Nature nature) {
        this.nature = nature;
        return this;
    }

    /**
     * Sets the Pokemon size.
     *
     * @param size Pokemon's size.
     * @return Builder, for chaining.
     */
    public PokemonBuilder size(double size) {
        this.size = size;
        return this;
    }

    /**
     * Sets a minted nature on the Pokemon.
     * Minted natures override the nature on a Pokemon instead of being the Pokemon's base nature.
     *
     * @param mintNature Pokemon's minted nature.
     * @return Builder, for chaining.
     */
    public PokemonBuilder mintNature(@Nullable Nature mintNature) {
        this.mintNature = mintNature;
        return this;
    }

    /**
     * Sets the Pokemon's level.
     *
     * @param level Pokemon's level.
     * @return Builder, for chaining.
     */
    public PokemonBuilder level(int level) {
        this.level = level;
        return this;
    }

    /**
     * Sets the pokeball the Pokemon was caught in.
     *
     * @param caughtBall Registry value of the pokeball the Pokemon's caught in.
     * @return Builder, for chaining.
     */
    public PokemonBuilder caughtBall(@NonNull RegistryValue<PokeBall> caughtBall) {
        return caughtBall(caughtBall.getValueUnsafe());
    }

    /**
     * Sets the pokeball the Pokemon was caught in.
     *
     * @param caughtBall Pokeball the Pokemon's caught in.
     * @return Builder, for chaining.
     */
    public PokemonBuilder caughtBall(@NonNull PokeBall caughtBall) {
        this.caughtBall = caughtBall;
        return this;
    }

    /**
     * Sets the Pokemon's extra stats.
     * Extra stats are custom attributes that are set on the Pokemon.
     *
     * @param extraStats Pokemon's extra stats.
     * @return Builder, for chaining.
     */
    public PokemonBuilder extraStats(@NonNull ExtraStats extraStats) {
        this.extraStats = extraStats;
        return this;
    }

    /**
     * Sets the original trainer's UUID.
     *
     * @param originalTrainer UUID of the trainer who originally caught this Pokemon.
     * @param originalTrainerName username of the trainer who originally caught this Pokemon.
     * @return Builder, for chaining.
     */
    public PokemonBuilder originalTrainer(@Nullable UUID originalTrainer, @Nullable String originalTrainerName) {
        this.originalTrainer = originalTrainer;
        this.originalTrainerName = originalTrainerName;
        return this;
    }

    /**
     * Sets the original trainer's UUID from a Player entity. Will grab the username of the Player as well.
     *
     * @param player The original trainer Player entity or null.
     * @return Builder, for chaining.
     */
    public PokemonBuilder originalTrainer(@Nullable Player player) {
        // With a null player, both the UUID and the name are cleared, and build() then leaves the
        // original trainer unset.
        if (player == null)
            originalTrainer(null, null);
        else
            originalTrainer(player.m_20148_(), player.m_7755_().getString());
        return this;
    }

    /**
     * Sets a list of Pokemon specifications to apply to the Pokemon.
     * These are almost like in-place commands for setting properties on your Pokemon.
     *
     * @param specs The specification strings.
     * @return Builder, for chaining.
     */
    public PokemonBuilder specs(String... specs) {
        // Specs accumulate across calls; nothing here removes earlier ones.
        this.pokemonSpecs.addAll(Lists.newArrayList(specs));
        return this;
    }

    /**
     * Sets a list of Pokemon specifications to apply to the Pokemon.
     * These are almost like in-place commands for setting properties on your Pokemon.
     *
     * @param specs The specification strings.
     * @return Builder, for chaining.
     */
    public PokemonBuilder specs(Collection<String> specs) {
        this.pokemonSpecs.addAll(specs);
        return this;
    }

    /**
     * Sets a list of Pokemon specifications to apply to the Pokemon.
     * These are almost like in-place commands for setting properties on your Pokemon.
     *
     * @param specs The specifications to use.
     * @return Builder, for chaining.
     */
    public PokemonBuilder specs(PokemonSpecification... specs) {
        for (PokemonSpecification spec : specs) {
            // Specifications are stored as their string form and parsed again in build().
            this.specs(spec.toString());
        }
        return this;
    }

    /**
     * Sets the Pokerus of the Pokemon.
     *
     * @param pokerus The Pokerus to set.
     * @return Builder, for chaining.
     */
    public PokemonBuilder pokerus(@NonNull Pokerus pokerus) {
        this.pokerus = pokerus;
        return this;
    }

    /**
     * Sets the status of the Pokemon.
     *
     * @param status The status to apply.
     * @return Builder, for chaining.
     */
    public PokemonBuilder status(@NonNull StatusPersist status) {
        this.status = status;
        return this;
    }

    /**
     * Sets the health percentage of the Pokemon.
     *
     * @param percent The health percent to set.
     * @return Builder, for chaining.
     */
    public PokemonBuilder healthPercent(float percent) {
        this.healthPercent = percent;
        return this;
    }

    /**
     * Marks the Pokemon as having a Gigantamax factor.
     *
     * @return Builder, for chaining.
     */
    public PokemonBuilder gigantamaxFactor() {
        return gigantamaxFactor(true);
    }

    /**
     * Sets the Pokemon's Gigantamax factor status.
     *
     * @param gigantamaxFactor Whether the Pokemon has the Gigantamax factor.
     * @return Builder, for chaining.
     */
    public PokemonBuilder gigantamaxFactor(boolean gigantamaxFactor) {
        this.gigantamaxFactor = gigantamaxFactor;
        return this;
    }

    /**
     * Sets the Pokemon's dynamax level.
     *
     * @param dynamaxLevel The dynamax level of the Pokemon.
     * @return Builder, for chaining.
     */
    public PokemonBuilder dynamaxLevel(int dynamaxLevel) {
        this.dynamaxLevel = dynamaxLevel;
        return this;
    }

    /**
     * Adds flags to the Pokemon.
     *
     * @param flags The flags to add.
     * @return Builder, for chaining.
     */
    public PokemonBuilder flags(String... flags) {
        // Flags accumulate across calls and may contain duplicates; each one is passed to addFlag
        // in build().
        this.flags.addAll(Lists.newArrayList(flags));
        return this;
    }

    /**
     * Adds a collection of flags to the Pokemon.
     *
     * @param flags The collection of flags to add.
     * @return Builder, for chaining.
     */
    public PokemonBuilder flags(Collection<String> flags) {
        this.flags.addAll(flags);
        return this;
    }

    /**
     * Adds a collection of ribbons to the Pokemon.
     *
     * @param ribbons The collection of ribbons to add.
     * @return Builder, for chaining.
     */
    public PokemonBuilder ribbons(Collection<Ribbon> ribbons) {
        this.ribbons.addAll(ribbons);
        return this;
    }

    /**
     * Sets the displayed ribbon for the Pokemon.
     *
     * @param ribbon The ribbon to display.
     * @return Builder, for chaining.
     */
    public PokemonBuilder displayedRibbon(Ribbon ribbon) {
        this.displayedRibbon = ribbon;
        return this;
    }

    /**
     * Sets bonus stats to be added to the Pokemon.
     *
     * @param stats The bonus stats to set.
     * @return Builder, for chaining.
     */
    public PokemonBuilder bonusStats(BonusStats stats) {
        this.bonusStats = stats;
        return this;
    }

    /**
     * Sets the persistent data of the Pokemon as a CompoundTag.
     *
     * @param data The persistent data to add.
     * @return Builder, for chaining.
     */
    public PokemonBuilder persistentData(CompoundTag data) {
        this.persistentData = data;
        return this;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    public String getPalette() {
        return palette;
    }

    public String getForm() {
        return form;
    }

    public boolean isEgg() {
        return egg;
    }

    public Integer getEggSteps() {
        return eggSteps;
    }

    public Gender getGender() {
        return gender;
    }

    public Ability getAbility() {
        return ability;
    }

    public Component getNickname() {
        return nickname;
    }

    public ItemStack getHeldItem() {
        return heldItem;
    }

    public int getFriendship() {
        return friendship;
    }

    public int[] getIvs() {
        return ivs;
    }

    public boolean[] getHyperTrained() {
        return hyperTrained;
    }

    public int[] getEvs() {
        return evs;
    }

    public Attack[] getMoves() {
        return moves;
    }

    public Set<ImmutableAttack> getReminderMoves() {
        return moveReminder;
    }

    public String getTempAbility() {
        return tempAbility;
    }

    public Nature getBaseNature() {
        return nature;
    }

    public Nature getMintNature() {
        return mintNature;
    }

    public int getLevel() {
        return level;
    }

    public int getExperience() {
        return experience;
    }

    public double getSize() {
        return size;
    }

    public PokeBall getCaughtBall() {
        return caughtBall;
    }

    public ExtraStats getExtraStats() {
        return extraStats;
    }

    public UUID getOriginalTrainer() {
        return originalTrainer;
    }

    public String getOriginalTrainerName() {
        return originalTrainerName;
    }

    public Pokerus getPokerus() {
        return pokerus;
    }

    public StatusPersist getStatus() {
        return status;
    }

    public boolean isGigantamaxFactor() {
        return gigantamaxFactor;
    }

    public int getDynamaxLevel() {
        return dynamaxLevel;
    }

    public Ribbon getDisplayedRibbon() {
        return displayedRibbon;
    }

    public List<Ribbon> getRibbons() {
        return ribbons;
    }

    public List<String> getFlags() {
        return flags;
    }

    public List<String> getPokemonSpecs() {
        return pokemonSpecs;
    }

    public BonusStats getBonusStats() {
        return bonusStats;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /**
     * Finalizes the configuration of the PokemonBuilder and creates a Pokemon object.
     *
     * @return A Pokemon instance with the specified properties.
     */
    public Pokemon build() {
        Pokemon pokemon = new Pokemon();
        // Species is applied first because form, gender, palette and ability lookups all depend on
        // it.
        pokemon.setSpecies(species, false);
        if (uuid != null)
            pokemon.setUUID(uuid);
        //build and apply form
        if (form != null) {
            // An unknown form name is silently ignored and the species' default form stays.
            Stats foundForm = species.getForm(form);
            //only overwrite the form when the form is found
            if (foundForm != null)
                pokemon.setForm(foundForm);
        }

        //build and apply gender
        if (gender != null) {
            pokemon.setGender(gender);
        }

        //apply palette, falling back to the default one when none is set
        if (palette == null) {
            pokemon.setPalette(pokemon.getGenderProperties().getDefaultPalette());
        } else {
            PaletteProperties foundPalette = pokemon.getGenderProperties().getPalette(palette);
            if (foundPalette != null) {
                pokemon.setPalette(foundPalette);
            }
        }

        // A slot takes precedence over an explicit ability, and the ability field is overwritten
        // with the one resolved from the form. This runs after the form is set, so the slot
        // resolves against the chosen form.
        if (slot != -1) {
            pokemon.setHA(usesHidden);
            pokemon.setAbilitySlot(slot);
            ability = pokemon.getForm().getAbilities().resolveAbility(slot, usesHidden);
            pokemon.setAbility(ability);
        } else if (ability != null) {
            // A new instance is given to the Pokemon so that the builder's Ability object is never
            // shared between built Pokemon.
            pokemon.setAbility(ability.getNewInstance());
            pokemon.overrideAbilitySlot();
        }

        if (tempAbility != null) {
            pokemon.moveset.setTempAbility(tempAbility);
        }

        if (moveReminder != null && !moveReminder.isEmpty()) {
            pokemon.moveset.getReminderMoves().addAll(moveReminder);
        }

        //apply nickname
        if (nickname != null) {
            pokemon.setNickname(nickname);
        }

        //apply a copy of the held item
        if (heldItem != null) {
            // The stack is copied so that later changes to the builder's ItemStack do not reach
            // the built Pokemon, and the reverse.
            pokemon.setHeldItem(heldItem.m_41777_());
        }

        // eggSteps only takes effect when egg is set, and -1 keeps whatever makeEgg chose.
        // eggSteps is an Integer, so a null value unboxes in the -1 comparison and throws.
        if (egg) {
            pokemon.makeEgg();
            if (eggSteps != -1) {
                pokemon.eggSteps = eggSteps;
            }
        }

        // Level and experience go before the moves below; the original note says the moveset
        // depends on them being set first.
        pokemon.setLevel(level); //Needs to be applied before setting moveSet moves
        pokemon.setExperience(experience); //Same as above
        if (friendship != -1)
            pokemon.setFriendship(friendship);
        pokemon.setGigantamaxFactor(gigantamaxFactor);
        pokemon.setDynamaxLevel(dynamaxLevel);

        if (ivs != null) {
            pokemon.getIVs().fillFromArray(ivs);
            // Assumes hyperTrained holds at least 6 entries; a shorter array passed to
            // hyperTrained(boolean[]) throws ArrayIndexOutOfBoundsException here, since that
            // setter does not check the length.
            if (hyperTrained != null) {
                for (int i = 0; i < 6; i++)
                    pokemon.getIVs().setHyperTrained(BattleStatsType.EV_IV_STATS[i], hyperTrained[i]);
            }
        }

        if (evs != null) {
            pokemon.getEVs().fillFromArray(evs);
        }

        // Moves are deep-copied so that building twice from one builder never gives two Pokemon
        // the same mutable Attack objects. Null slots are skipped and leave whatever the moveset
        // already holds in that index.
        if (moves != null) {
            for (int i = 0; i < moves.length; i++) {
                if (moves[i] != null)
                    pokemon.getMoveset().set(i, moves[i].deepCopy());
            }
        }

        //apply nature
        if (nature != null) {
            pokemon.setNature(nature);
        }

        if (size != -1) {
            pokemon.setSize(size);
        }

        //apply mintNature
        if (mintNature != null) {
            pokemon.setMintNature(mintNature);
        }

        if (caughtBall != null) {
            pokemon.setBall(caughtBall);
        }

        if (extraStats != null) {
            pokemon.extraStats = extraStats.copy();
        }

        if (originalTrainer != null) {
            pokemon.setOriginalTrainer(originalTrainer, originalTrainerName);
        }

        if (pokerus != null) {
            pokemon.setPokerus(pokerus.copy());
        }

        if (status != null) {
            pokemon.setStatus(status);
        }

        if (flags != null && !flags.isEmpty()) {
            for (String flag : flags) {
                pokemon.addFlag(flag);
            }
        }

        // Each ribbon is rebuilt so the Pokemon never shares Ribbon instances with the builder or
        // with the Pokemon this builder was copied from.
        if (ribbons != null && !ribbons.isEmpty()) {
            for (Ribbon ribbon : ribbons) {
                Ribbon newRibbon = Ribbon.builder(ribbon).build();
                pokemon.ribbons.add(newRibbon);

                // set the displayed ribbon to this one if there's one set here that's the same type
                if (displayedRibbon != null && ribbon.getType() == displayedRibbon.getType())
                    pokemon.displayedRibbon = newRibbon;
            }
        }

        // If the displayed ribbon matched none of the copied ribbons by type, a fresh copy is
        // added to the list so the displayed ribbon is always one the Pokemon owns.
        if (pokemon.displayedRibbon == null && displayedRibbon != null) {
            Ribbon newRibbon = Ribbon.builder(displayedRibbon).build();
            pokemon.ribbons.add(newRibbon);
            pokemon.displayedRibbon = newRibbon;
        }

        if (bonusStats != null) {
            pokemon.bonusStats = bonusStats.copy();
        }

        if (persistentData != null) {
            pokemon.getPersistentData().m_128391_(persistentData);
        }

        // Specs are applied last, after every explicit setter, so a spec value overrides the same
        // property set through the builder. They run in insertion order, so a later spec wins over
        // an earlier one.
        if (pokemonSpecs != null && !pokemonSpecs.isEmpty()) {
            for (String pokemonSpec : pokemonSpecs) {
                // get() throws if the spec string cannot be parsed, so one bad spec aborts the
                // whole build.
                PokemonSpecification specification = PokemonSpecificationProxy.create(pokemonSpec).get();
                specification.apply(pokemon);
            }
        }

        // Runs after every property and spec has been applied, so anything it derives sees the
        // final species, form, level and stats.
        pokemon.initialize(InitializeCategory.EMPTY);
        // health is set after initialize, relative to the final max health
        if (healthPercent != 100) {
            // Health is set only after initialize so the percentage applies to the final max
            // health. For example, 50f with a max health of 37 gives Math.round(18.5) = 19; at
            // exactly 100 the health is left as initialize set it.
            pokemon.setHealth(Math.round(healthPercent / 100f * pokemon.getMaxHealth()));
        }

        return pokemon;
    }
}
