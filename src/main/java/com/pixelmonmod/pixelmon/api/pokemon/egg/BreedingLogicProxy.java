/*
 * Static front for breeding logic. One BreedingLogicFactory is kept in a static field, and each
 * static method below passes its arguments to it unchanged and returns its result. The field
 * starts as null, so setInstance must run before any forwarding method is used, and
 * hasImplementation lets callers test for this first. getInstance hands out the factory itself,
 * for calls made directly on the interface.
 */
package com.pixelmonmod.pixelmon.api.pokemon.egg;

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

public class BreedingLogicProxy {
    /**
     * Null until setInstance runs. The forwarding methods use it without a null check, so any of
     * them throws NullPointerException while it is unset.
     */
    private static BreedingLogicFactory instance = null;

    /**
     * All state and behaviour are static, so an instance created here carries nothing of its own.
     */
    public BreedingLogicProxy() {
    }

    /**
     * True once a non-null factory has been set. Check this before calling a forwarder to avoid
     * the NullPointerException.
     */
    public static boolean hasImplementation() {
        return instance != null;
    }

    /**
     * Replaces any earlier factory with no checks. Passing null puts the proxy back in its unset
     * state.
     */
    public static void setInstance(BreedingLogicFactory instance) {
        BreedingLogicProxy.instance = instance;
    }

    public static BreedingLogicFactory getInstance() {
        return instance;
    }

    public static Optional<Pokemon> makeEgg(Pokemon mother, Pokemon father) {
        return instance.makeEgg(mother, father);
    }

    public static boolean canBreed(Pokemon pokemon, Pokemon pokemon2) {
        return instance.canBreed(pokemon, pokemon2);
    }

    public static Pokemon makeRandomEgg(Pokemon mother, Pokemon father) {
        return instance.makeRandomEgg(mother, father);
    }

    public static Species calculateSpecies(Pokemon mother, Pokemon father) {
        return instance.calculateSpecies(mother, father);
    }

    public static IVStore getIVsForEgg(Pokemon pokemon, Pokemon pokemon2) {
        return instance.getIVsForEgg(pokemon, pokemon2);
    }

    public static Nature getNatureForEgg(Pokemon pokemon, Pokemon pokemon2) {
        return instance.getNatureForEgg(pokemon, pokemon2);
    }

    public static PokeBall getPokeBall(Pokemon pokemon, Pokemon pokemon2) {
        return instance.getPokeBall(pokemon, pokemon2);
    }

    public static double getEggSize(Pokemon pokemon, Pokemon pokemon2) {
        return instance.getEggSize(pokemon, pokemon2);
    }

    public static Ability getEggAbility(Stats form, Pokemon pokemon, Pokemon pokemon2) {
        return instance.getEggAbility(form, pokemon, pokemon2);
    }

    /**
     * The parameter names differ from the interface, but the arguments keep their order, so the
     * first Pokémon here is the first one there.
     */
    public static boolean shouldEggBeShiny(Pokemon pokemon, Pokemon pokemon1) {
        return instance.shouldEggBeShiny(pokemon, pokemon1);
    }

    public static Moveset getEggMoveset(Stats species, Pokemon mother, Pokemon father) {
        return instance.getEggMoveset(species, mother, father);
    }

    public static List<ImmutableAttack> getPokemonLevelupMoves(Stats mon, Pokemon mother, Pokemon father) {
        return instance.getPokemonLevelupMoves(mon, mother, father);
    }

    public static Moveset getFirstFourMoves(List<ImmutableAttack> masterAttackList) {
        return instance.getFirstFourMoves(masterAttackList);
    }

    /**
     * Passes mon, father and fathersEggmoves into the interface's pokemon, mother and allEggMoves
     * parameters. Only the position carries over, so the second argument lands in the interface's
     * mother slot.
     */
    public static List<ImmutableAttack> getEggMoves(Stats mon, Pokemon father, Set<ImmutableAttack> fathersEggmoves) {
        return instance.getEggMoves(mon, father, fathersEggmoves);
    }

    /**
     * Keeps father before mother, the same order in which the interface declares
     * canLearnVoltTackle.
     */
    public static boolean canLearnVoltTackle(Species mon, Pokemon father, Pokemon mother) {
        return instance.canLearnVoltTackle(mon, father, mother);
    }

    public static List<ImmutableAttack> getFathersTMHMTutorMoves(Stats pokemon, Pokemon father) {
        return instance.getFathersTMHMTutorMoves(pokemon, father);
    }

    public static Pokemon findFather(Pokemon mother, Pokemon father) {
        return instance.findFather(mother, father);
    }

    public static Pokemon findMother(Pokemon mother, Pokemon father) {
        return instance.findMother(mother, father);
    }

    @SafeVarargs
    private static boolean checkIncense(Item incenseType, Item iType, Pokemon pokemon, Item itemForme, RegistryValue<Species> ditto, RegistryValue<Species>... baby) {
        return instance.checkIncense(incenseType, iType, pokemon, itemForme, ditto, baby);
    }
}
