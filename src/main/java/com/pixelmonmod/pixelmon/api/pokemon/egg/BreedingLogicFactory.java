/*
 * Declares the steps that a pluggable breeding implementation supplies: whether two Pokémon may
 * breed, building the egg, and the separate choices that fill it in (species, form, palette, IVs,
 * nature, ball, size, ability, shininess and moves). BreedingLogicProxy holds one instance of this
 * interface and forwards its static calls to it. Several steps take the Stats form of the egg as
 * input, so a caller needs the form before asking for the ability, ability slot, moveset or move
 * lists.
 */
package com.pixelmonmod.pixelmon.api.pokemon.egg;

import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.world.item.Item;

public interface BreedingLogicFactory {
    /**
     * Generates an egg from two parents that can breed
     *
     * @param mother The mother
     * @param father The father
     * @return The egg. Or empty optional if it can not breed
     */
    Optional<Pokemon> makeEgg(Pokemon mother, Pokemon father);

    /**
     * Takes the species already chosen for the egg, together with both parents, and returns the
     * Stats form to build it from.
     */
    Stats calculateForm(Pokemon mother, Pokemon father, Species species);

    String calculatePalette(Pokemon mother, Pokemon father, Species species);

    boolean canBreed(Pokemon pokemon, Pokemon pokemon2);

    Pokemon makeRandomEgg(Pokemon mother, Pokemon father);

    Species calculateSpecies(Pokemon mother, Pokemon father);

    IVStore getIVsForEgg(Pokemon pokemon, Pokemon pokemon2);

    Nature getNatureForEgg(Pokemon pokemon, Pokemon pokemon2);

    PokeBall getPokeBall(Pokemon pokemon, Pokemon pokemon2);

    double getEggSize(Pokemon pokemon, Pokemon pokemon2);

    Ability getEggAbility(Stats form, Pokemon pokemon, Pokemon pokemon2);

    /**
     * The result pairs an Integer with a Boolean through the com.mojang Pair type, so callers read
     * both values from one return.
     */
    Pair<Integer, Boolean> getEggAbilitySlot(Stats pokemon, Pokemon mother, Pokemon father);

    boolean shouldEggBeShiny(Pokemon pokemon, Pokemon pokemon2);

    Moveset getEggMoveset(Stats species, Pokemon pokemon, Pokemon pokemon2);

    List<ImmutableAttack> getPokemonLevelupMoves(Stats pokemon, Pokemon mother, Pokemon father);

    /**
     * Reduces a list of attacks to a Moveset. The list comes from the level-up and egg move
     * lookups declared around it.
     */
    Moveset getFirstFourMoves(List<ImmutableAttack> masterAttackList);

    List<ImmutableAttack> getEggMoves(Stats pokemon, Pokemon mother, Set<ImmutableAttack> allEggMoves);

    boolean canLearnVoltTackle(Species mon, Pokemon father, Pokemon mother);

    List<ImmutableAttack> getFathersTMHMTutorMoves(Stats pokemon, Pokemon father);

    Pokemon findFather(Pokemon mother, Pokemon father);

    Pokemon findMother(Pokemon mother, Pokemon father);

    /**
     * The baby species come after the ditto value as varargs, so one call can check any number of
     * them, including none.
     */
    boolean checkIncense(Item incenseType, Item iType, Pokemon pokemon, Item itemForme, RegistryValue<Species> ditto, RegistryValue<Species>... baby);
}
