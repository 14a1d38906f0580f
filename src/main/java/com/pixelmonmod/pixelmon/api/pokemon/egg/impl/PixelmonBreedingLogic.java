package com.pixelmonmod.pixelmon.api.pokemon.egg.impl;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.InitializeCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicFactory;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.abilities.Abilities;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.registries.PixelmonEggGroups;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.EVAdjusting;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

/**
 * The breeding rules: which two Pokémon can make an egg, and what the egg inherits from them.
 * The "mother" is the parent whose evolution line the egg belongs to: the female, or the parent
 * that is not Ditto.
 */
public class PixelmonBreedingLogic implements BreedingLogicFactory {

    /**
     * Chance that the mother's ability slot (regular) is passed on.
     */
    public static final float ABILITY_INHERIT_CHANCE = 0.8F;
    /**
     * Chance that the mother's hidden ability is passed on.
     */
    public static final float HIDDEN_ABILITY_INHERIT_CHANCE = 0.6F;

    @Override
    public Optional<Pokemon> makeEgg(Pokemon mother, Pokemon father) {
        // canBreed rejects null parents, eggs and a parent paired with itself, so the steps below
        // always get two different, breedable Pokémon.
        if (!this.canBreed(mother, father)) {
            return Optional.empty();
        }
        // This has to come first: with two Ditto, findMother would return the first argument and
        // its line would be Ditto.
        if (isDitto(mother) && isDitto(father)) {
            return Optional.of(this.makeRandomEgg(mother, father));
        }
        // The arguments can come in either order. findMother and findFather sort them by Ditto and
        // gender.
        Pokemon realMother = this.findMother(mother, father);
        Pokemon realFather = this.findFather(mother, father);
        Species species = this.calculateSpecies(realMother, realFather);
        return Optional.of(this.createEgg(species, realMother, realFather));
    }

    /**
     * Two Ditto make an egg of a random species (legendaries and the like only if the config
     * allows them).
     */
    @Override
    public Pokemon makeRandomEgg(Pokemon mother, Pokemon father) {
        Species species = PixelmonSpecies.getRandomSpecies(!PixelmonConfigProxy.getBreeding().isAllowRandomBreedingEggsToBeLegendary(),
                !PixelmonConfigProxy.getBreeding().isAllowRandomBreedingEggsToBeMythic(),
                !PixelmonConfigProxy.getBreeding().isAllowRandomBreedingEggsToBeUltrabeast());
        // The random species is reduced to the first stage of its default form's line.
        species = species.getDefaultForm().getBaseEvolution();
        return this.createEgg(species, mother, father);
    }

    protected Pokemon createEgg(Species species, Pokemon mother, Pokemon father) {
        // The form is chosen first because gender, ability and moves are all read from it.
        Stats form = this.calculateForm(mother, father, species);
        Pokemon egg = new Pokemon();
        egg.setSpecies(species, false);
        egg.setForm(form);
        egg.setGender(Gender.getRandomGender(form));
        egg.setNature(this.getNatureForEgg(mother, father));
        egg.getIVs().copyIVs(this.getIVsForEgg(mother, father));
        Pair<Integer, Boolean> slot = this.getEggAbilitySlot(form, mother, father);
        Ability ability = form.getAbilities().resolveAbility(slot.getFirst(), slot.getSecond());
        // A null ability leaves the egg's ability as it was.
        if (ability != null) {
            egg.setAbility(ability.getNewInstance());
        }
        egg.setSize(this.getEggSize(mother, father));
        egg.setBall(this.getPokeBall(mother, father));
        Moveset moveset = this.getEggMoveset(form, mother, father);
        // Cleared first so only the inherited moves remain. Empty slots of the built moveset are
        // skipped.
        egg.getMoveset().clear();
        for (int i = 0; i < moveset.size(); i++) {
            if (moveset.get(i) != null) {
                egg.getMoveset().add(moveset.get(i));
            }
        }
        egg.initialize(InitializeCategory.EMPTY);
        egg.setPalette(this.calculatePalette(mother, father, species));
        egg.makeEgg();
        return egg;
    }

    /**
     * A form of the egg's species with the same name as the mother's form (a regional mother gives
     * a regional egg), otherwise the species' default form.
     */
    @Override
    public Stats calculateForm(Pokemon mother, Pokemon father, Species species) {
        Pokemon parent = this.findMother(mother, father);
        // A Ditto mother, or one with no form, gives the default form.
        if (parent != null && !isDitto(parent) && parent.getForm() != null) {
            String formName = parent.getForm().getName();
            // If the egg's species has no form with this name, the default form is used.
            if (species.hasForm(formName)) {
                return species.getForm(formName);
            }
        }
        return species.getDefaultForm();
    }

    @Override
    public String calculatePalette(Pokemon mother, Pokemon father, Species species) {
        return this.shouldEggBeShiny(mother, father) ? "shiny" : "none";
    }

    @Override
    public boolean canBreed(Pokemon pokemon, Pokemon pokemon2) {
        if (!PixelmonConfigProxy.getBreeding().isAllowBreeding()) {
            return false;
        }
        // The same instance can't breed with itself, and eggs can't breed.
        if (pokemon == null || pokemon2 == null || pokemon == pokemon2 || pokemon.isEgg() || pokemon2.isEgg()) {
            return false;
        }
        if (pokemon.isUnbreedable() || pokemon2.isUnbreedable()) {
            return false;
        }
        List<EggGroup> groups1 = pokemon.getForm().getEggGroups();
        List<EggGroup> groups2 = pokemon2.getForm().getEggGroups();
        // Undiscovered is checked before the Ditto rules, so it rules out Ditto pairs as well.
        if (groups1.contains(PixelmonEggGroups.UNDISCOVERED) || groups2.contains(PixelmonEggGroups.UNDISCOVERED)) {
            return false;
        }
        boolean ditto1 = isDitto(pokemon);
        boolean ditto2 = isDitto(pokemon2);
        if (ditto1 && ditto2) {
            return PixelmonConfigProxy.getBreeding().isAllowDittoDittoBreeding();
        }
        if (ditto1 || ditto2) {
            // With one Ditto, gender and egg groups are not compared, so a genderless Pokémon can
            // breed with Ditto.
            return true;
        }
        // The gender test applies only to pairs without Ditto.
        if (!pokemon.getGender().isCompatible(pokemon2.getGender())) {
            return false;
        }
        for (EggGroup group : groups1) {
            if (groups2.contains(group)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first stage of the mother's evolution line, with the exceptions of the games: Nidoran and
     * Volbeat/Illumise lines give either gender's species, Manaphy gives Phione, and a baby that
     * needs an incense is only made when a parent holds it.
     */
    @Override
    public Species calculateSpecies(Pokemon mother, Pokemon father) {
        // Callers may pass a Ditto mother; then the other parent's line is used.
        Pokemon parent = isDitto(mother) ? father : mother;
        // Manaphy and Phione both give Phione. This is checked before the base evolution is looked
        // up.
        if (parent.getSpecies().is(PixelmonSpecies.MANAPHY) || parent.getSpecies().is(PixelmonSpecies.PHIONE)) {
            return PixelmonSpecies.PHIONE.getValueUnsafe();
        }
        Species base = parent.getForm().getBaseEvolution();
        // The Nidoran lines give either species 50/50, whatever the parents are.
        if (base.is(PixelmonSpecies.NIDORANFEMALE) || base.is(PixelmonSpecies.NIDORANMALE)) {
            return RandomHelper.getRandomChance(0.5F) ? PixelmonSpecies.NIDORANFEMALE.getValueUnsafe() : PixelmonSpecies.NIDORANMALE.getValueUnsafe();
        }
        if (base.is(PixelmonSpecies.VOLBEAT) || base.is(PixelmonSpecies.ILLUMISE)) {
            return RandomHelper.getRandomChance(0.5F) ? PixelmonSpecies.VOLBEAT.getValueUnsafe() : PixelmonSpecies.ILLUMISE.getValueUnsafe();
        }
        // "motherItem" is the item of the parent whose line is used, even when that parent is the
        // father.
        Item motherItem = parent.getHeldItem().m_41720_();
        Item fatherItem = (parent == mother ? father : mother).getHeldItem().m_41720_();
        RegistryValue<Species> ditto = PixelmonSpecies.DITTO;
        // If the base is one of these babies and neither parent holds its incense, the egg is the
        // stage after the baby in that parent's line.
        if (!this.babyAllowed(base, PixelmonItems.sea_incense, motherItem, fatherItem, ditto, PixelmonSpecies.AZURILL)
                || !this.babyAllowed(base, PixelmonItems.lax_incense, motherItem, fatherItem, ditto, PixelmonSpecies.WYNAUT)
                || !this.babyAllowed(base, PixelmonItems.rose_incense, motherItem, fatherItem, ditto, PixelmonSpecies.BUDEW)
                || !this.babyAllowed(base, PixelmonItems.pure_incense, motherItem, fatherItem, ditto, PixelmonSpecies.CHINGLING)
                || !this.babyAllowed(base, PixelmonItems.rock_incense, motherItem, fatherItem, ditto, PixelmonSpecies.BONSLY)
                || !this.babyAllowed(base, PixelmonItems.odd_incense, motherItem, fatherItem, ditto, PixelmonSpecies.MIMEJR)
                || !this.babyAllowed(base, PixelmonItems.luck_incense, motherItem, fatherItem, ditto, PixelmonSpecies.HAPPINY)
                || !this.babyAllowed(base, PixelmonItems.full_incense, motherItem, fatherItem, ditto, PixelmonSpecies.MUNCHLAX)
                || !this.babyAllowed(base, PixelmonItems.wave_incense, motherItem, fatherItem, ditto, PixelmonSpecies.MANTYKE)) {
            return this.stageAfter(parent.getForm(), base);
        }
        return base;
    }

    private boolean babyAllowed(Species base, Item incense, Item motherItem, Item fatherItem, RegistryValue<Species> ditto, RegistryValue<Species> baby) {
        if (!base.is(baby)) {
            return true;
        }
        // Passing a null Pokémon skips the species test in checkIncense, so only the held items
        // decide.
        return this.checkIncense(incense, motherItem, null, fatherItem, ditto, baby);
    }

    /**
     * The species that evolves from the given first stage in the line of this form.
     */
    private Species stageAfter(Stats form, Species firstStage) {
        // Walks down from the parent's own species, following first pre-evolutions. For a line
        // A→B→C seen from C: B is not A, so the walk steps to B, and B's pre-evolution is A, so B
        // is returned.
        Species current = form.getParentSpecies();
        Stats currentForm = form;
        while (!currentForm.getPreEvolutions().isEmpty()) {
            Species previous = currentForm.getPreEvolutions().get(0);
            if (previous.is(firstStage)) {
                return current;
            }
            current = previous;
            // After the first step, only default forms are followed.
            currentForm = previous.getDefaultForm();
        }
        // Reached when the parent is itself the first stage, so such a parent still gives the
        // baby.
        return firstStage;
    }

    /**
     * Three IVs (five with a Destiny Knot) come from the parents, each from either one; a parent
     * holding a power item always passes that item's stat. The rest are random.
     */
    @Override
    public IVStore getIVsForEgg(Pokemon pokemon, Pokemon pokemon2) {
        // Starts fully random. Inherited stats overwrite single values.
        IVStore ivs = IVStore.createRandomNewIVs();
        int inherited = holds(pokemon, EnumHeldItems.destinyKnot) || holds(pokemon2, EnumHeldItems.destinyKnot) ? 5 : 3;
        // Stats still open for inheritance. Removing a stat keeps it from being inherited twice.
        List<BattleStatsType> stats = Lists.newArrayList(BattleStatsType.EV_IV_STATS);
        List<BattleStatsType> powerStats = Lists.newArrayList();
        for (Pokemon parent : new Pokemon[]{pokemon, pokemon2}) {
            HeldItem item = parent.getHeldItemAsItemHeld();
            if (item instanceof EVAdjusting && ((EVAdjusting) item).type != BattleStatsType.NONE) {
                BattleStatsType stat = ((EVAdjusting) item).type;
                // If both parents boost the same stat, the first parent's IV is used because the
                // stat was already removed.
                if (stats.remove(stat)) {
                    ivs.setStat(stat, parent.getIVs().getStat(stat));
                    powerStats.add(stat);
                }
            }
        }
        // Starting at the number of power-item stats makes them count toward the total. A Destiny
        // Knot with two different power items gives 2 fixed and 3 random stats.
        for (int i = powerStats.size(); i < inherited && !stats.isEmpty(); i++) {
            BattleStatsType stat = RandomHelper.removeRandomElementFromList(stats);
            // Each remaining stat comes from either parent, 50/50.
            Pokemon parent = RandomHelper.getRandomChance(0.5F) ? pokemon : pokemon2;
            ivs.setStat(stat, parent.getIVs().getStat(stat));
        }
        return ivs;
    }

    /**
     * A parent holding an Everstone passes its nature (one of the two at random if both hold one);
     * otherwise the nature is random.
     */
    @Override
    public Nature getNatureForEgg(Pokemon pokemon, Pokemon pokemon2) {
        boolean first = holds(pokemon, EnumHeldItems.everStone);
        boolean second = holds(pokemon2, EnumHeldItems.everStone);
        if (first && second) {
            // Both hold an Everstone: each base nature has a 50% chance.
            return RandomHelper.getRandomChance(0.5F) ? pokemon.getBaseNature() : pokemon2.getBaseNature();
        } else if (first) {
            return pokemon.getBaseNature();
        } else if (second) {
            return pokemon2.getBaseNature();
        }
        return Nature.getRandomNature();
    }

    /**
     * The mother's ball (the other parent's when the mother is Ditto); Master and Cherish Balls
     * are not passed on.
     */
    @Override
    public PokeBall getPokeBall(Pokemon pokemon, Pokemon pokemon2) {
        Pokemon mother = this.findMother(pokemon, pokemon2);
        // With one Ditto this is the other parent's ball. With two Ditto it is the first
        // argument's ball.
        PokeBall ball = mother == null ? null : mother.getBall();
        // If a registry ball is absent, the map/orElse chain gives false, so the mother's ball is
        // not replaced because of it.
        if (ball == null || PokeBallRegistry.MASTER_BALL.getValue().map(ball::equals).orElse(false)
                || PokeBallRegistry.CHERISH_BALL.getValue().map(ball::equals).orElse(false)) {
            return PokeBallRegistry.POKE_BALL.getValueUnsafe();
        }
        return ball;
    }

    @Override
    public double getEggSize(Pokemon pokemon, Pokemon pokemon2) {
        Pokemon mother = this.findMother(pokemon, pokemon2);
        Species species = isDitto(pokemon) && isDitto(pokemon2) ? pokemon.getSpecies() : this.calculateSpecies(mother, this.findFather(pokemon, pokemon2));
        return this.calculateForm(pokemon, pokemon2, species).getGrowthData().getRandomSize();
    }

    @Override
    public Ability getEggAbility(Stats form, Pokemon pokemon, Pokemon pokemon2) {
        Pair<Integer, Boolean> slot = this.getEggAbilitySlot(form, pokemon, pokemon2);
        return form.getAbilities().resolveAbility(slot.getFirst(), slot.getSecond());
    }

    /**
     * The mother's slot is passed on (80% for a regular ability, 60% for a hidden one, and a
     * hidden ability only across regions when the config allows it); otherwise a random regular
     * slot.
     *
     * @return the slot, and whether it is a hidden ability slot
     */
    @Override
    public Pair<Integer, Boolean> getEggAbilitySlot(Stats form, Pokemon mother, Pokemon father) {
        Pokemon parent = this.findMother(mother, father);
        Abilities abilities = form.getAbilities();
        // A Ditto mother, or none, gives a random regular slot.
        if (parent != null && !isDitto(parent)) {
            if (parent.hasHiddenAbility() && abilities.hasHiddenAbilities()) {
                // Objects.equals makes two null regional tags count as the same region.
                boolean sameRegion = Objects.equals(parent.getForm().getRegionalTag(), form.getRegionalTag());
                if ((sameRegion || PixelmonConfigProxy.getBreeding().isAllowCrossRegionHiddenAbilityInheritance())
                        && RandomHelper.getRandomChance(HIDDEN_ABILITY_INHERIT_CHANCE)) {
                    // Clamped to the last hidden slot. Slot 1 with one hidden ability gives 0.
                    return Pair.of(Math.min(parent.getAbilitySlot(), abilities.getHiddenAbilities().length - 1), true);
                }
            } else if (!parent.hasHiddenAbility() && RandomHelper.getRandomChance(ABILITY_INHERIT_CHANCE)) {
                return Pair.of(Math.min(parent.getAbilitySlot(), abilities.getAbilities().length - 1), false);
            }
        }
        // Math.max keeps the upper bound at 0 when the form lists no regular abilities.
        return Pair.of(RandomHelper.getRandomNumberBetween(0, Math.max(0, abilities.getAbilities().length - 1)), false);
    }

    /**
     * The config's shiny rate, with six rolls instead of one when the parents come from different
     * original trainers, and the owner's Shiny Charm applied.
     */
    @Override
    public boolean shouldEggBeShiny(Pokemon pokemon, Pokemon pokemon2) {
        float rate = PixelmonConfigProxy.getSpawning().getShinyRate();
        // A rate of zero or less never gives a shiny and also avoids dividing by zero.
        if (rate <= 0) {
            return false;
        }
        float rolls = 1;
        // A missing trainer UUID on either parent counts as the same trainer.
        if (pokemon.getOriginalTrainerUUID() != null && pokemon2.getOriginalTrainerUUID() != null
                && !pokemon.getOriginalTrainerUUID().equals(pokemon2.getOriginalTrainerUUID())) {
            rolls = 6;
        }
        // Only the first argument's owner is checked for a Shiny Charm.
        ServerPlayer owner = pokemon.getOwnerPlayer();
        if (owner != null) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(owner);
            if (party != null && party.getShinyCharm().isActive()) {
                rolls *= PixelmonConfigProxy.getSpawning().getShinyCharmMultiplier();
            }
        }
        // Chance is rolls / rate: with a rate of 4096 and 6 rolls, 6/4096; with a charm multiplier
        // of 3 as well, 18/4096.
        return RandomHelper.getRandomChance(rolls / rate);
    }

    /**
     * Up to four moves, in this order of precedence: Volt Tackle (Pichu with a Light Ball), egg
     * moves either parent knows, level-up moves both parents know, moves the father knows that the
     * egg can learn by machine or tutor, and the moves the species starts with.
     */
    @Override
    public Moveset getEggMoveset(Stats species, Pokemon pokemon, Pokemon pokemon2) {
        Pokemon mother = this.findMother(pokemon, pokemon2);
        Pokemon father = this.findFather(pokemon, pokemon2);
        // The order of additions is the precedence. Duplicates are removed later by
        // getFirstFourMoves, which keeps the first occurrence.
        List<ImmutableAttack> master = Lists.newArrayList();
        if (this.canLearnVoltTackle(species.getParentSpecies(), father, mother)) {
            AttackRegistry.VOLT_TACKLE.getValue().ifPresent(master::add);
        }
        Set<ImmutableAttack> eggMoves = species.getMoves().getEggMoves();
        // The mother's egg moves come before the father's.
        master.addAll(this.getEggMoves(species, mother, eggMoves));
        master.addAll(this.getEggMoves(species, father, eggMoves));
        master.addAll(this.getPokemonLevelupMoves(species, mother, father));
        master.addAll(this.getFathersTMHMTutorMoves(species, father));
        // Level-1 moves only fill the slots that remain.
        master.addAll(species.getMoves().getMovesUpToLevel(1));
        return this.getFirstFourMoves(master);
    }

    /**
     * Moves the egg can learn by level-up that both parents know.
     */
    @Override
    public List<ImmutableAttack> getPokemonLevelupMoves(Stats pokemon, Pokemon mother, Pokemon father) {
        List<ImmutableAttack> moves = Lists.newArrayList();
        for (ImmutableAttack attack : pokemon.getMoves().getAllLevelUpMoves()) {
            if (knows(mother, attack) && knows(father, attack)) {
                moves.add(attack);
            }
        }
        return moves;
    }

    /**
     * The first four different moves of the list.
     */
    @Override
    public Moveset getFirstFourMoves(List<ImmutableAttack> masterAttackList) {
        Moveset moveset = new Moveset();
        List<ImmutableAttack> added = Lists.newArrayList();
        for (ImmutableAttack attack : masterAttackList) {
            // Null and repeated moves are skipped before the size check, so a duplicate never uses
            // up a slot.
            if (attack == null || added.contains(attack)) {
                continue;
            }
            if (added.size() >= 4) {
                break;
            }
            added.add(attack);
            // Each slot gets a new Attack built from the move.
            moveset.add(new Attack(attack));
        }
        return moveset;
    }

    /**
     * The moves of the parent that are among the given egg moves.
     */
    @Override
    public List<ImmutableAttack> getEggMoves(Stats pokemon, Pokemon mother, Set<ImmutableAttack> allEggMoves) {
        List<ImmutableAttack> moves = Lists.newArrayList();
        // A null parent contributes no moves.
        if (mother == null) {
            return moves;
        }
        for (Attack attack : mother.getMoveset()) {
            if (attack != null && allEggMoves.contains(attack.getMove())) {
                moves.add(attack.getMove());
            }
        }
        return moves;
    }

    @Override
    public boolean canLearnVoltTackle(Species mon, Pokemon father, Pokemon mother) {
        return mon != null && mon.is(PixelmonSpecies.PICHU) && (holds(father, EnumHeldItems.lightBall) || holds(mother, EnumHeldItems.lightBall));
    }

    /**
     * The father's moves that the egg can learn from a machine or a tutor.
     */
    @Override
    public List<ImmutableAttack> getFathersTMHMTutorMoves(Stats pokemon, Pokemon father) {
        List<ImmutableAttack> moves = Lists.newArrayList();
        if (father == null) {
            return moves;
        }
        Set<ImmutableAttack> machineMoves = pokemon.getMoves().getAllTMTRHMMoves();
        Set<ImmutableAttack> tutorMoves = pokemon.getMoves().getTutorMoves();
        for (Attack attack : father.getMoveset()) {
            if (attack != null && (machineMoves.contains(attack.getMove()) || tutorMoves.contains(attack.getMove()))) {
                moves.add(attack.getMove());
            }
        }
        return moves;
    }

    /**
     * The other parent of {@link #findMother}.
     */
    @Override
    public Pokemon findFather(Pokemon mother, Pokemon father) {
        // Identity comparison: returns whichever argument findMother did not pick. With two Ditto,
        // the second argument is the father.
        return this.findMother(mother, father) == mother ? father : mother;
    }

    /**
     * The female parent; with Ditto, the parent that is not Ditto.
     */
    @Override
    public Pokemon findMother(Pokemon mother, Pokemon father) {
        // The Ditto checks come before gender, so a Ditto is the mother only when both parents are
        // Ditto.
        if (isDitto(mother) && !isDitto(father)) {
            return father;
        }
        if (isDitto(father) && !isDitto(mother)) {
            return mother;
        }
        // The first argument is kept unless it is not female and the second is. Two females, or
        // two non-females, give the first argument.
        if (mother.getGender() != Gender.FEMALE && father.getGender() == Gender.FEMALE) {
            return father;
        }
        return mother;
    }

    /**
     * True when either parent's item (iType, itemForme) is the incense, or the species is not one
     * of the babies it is for.
     */
    @SafeVarargs
    @Override
    public final boolean checkIncense(Item incenseType, Item iType, Pokemon pokemon, Item itemForme, RegistryValue<Species> ditto, RegistryValue<Species>... baby) {
        // Only with a non-null Pokémon can a species that is not one of the babies return true
        // early.
        if (pokemon != null && baby.length > 0 && !pokemon.getSpecies().is(baby)) {
            return true;
        }
        // Items are compared by reference. A null incense never matches.
        return incenseType != null && (incenseType == iType || incenseType == itemForme);
    }

    private static boolean isDitto(Pokemon pokemon) {
        return pokemon != null && pokemon.getSpecies().is(PixelmonSpecies.DITTO);
    }

    private static boolean holds(Pokemon pokemon, EnumHeldItems type) {
        // A null parent holds nothing.
        return pokemon != null && pokemon.getHeldItemAsItemHeld().getHeldItemType() == type;
    }

    private static boolean knows(Pokemon pokemon, ImmutableAttack attack) {
        if (pokemon == null) {
            return false;
        }
        for (Attack known : pokemon.getMoveset()) {
            // Moves are compared by reference.
            if (known != null && known.getMove() == attack) {
                return true;
            }
        }
        return false;
    }
}
