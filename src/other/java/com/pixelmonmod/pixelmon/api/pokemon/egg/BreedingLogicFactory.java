/*
 * Declares the breeding operations a pluggable implementation must supply: deciding whether two
 * Pokémon can breed, producing an egg, and each trait computed for it from the two parents, such
 * as species, form, palette, IVs, nature, ball, growth, ability, shininess and moves.
 * BreedingLogicProxy holds one installed implementation and forwards its static calls here.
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
import com.pixelmonmod.pixelmon.enums.EnumGrowth;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.world.item.Item;

public interface BreedingLogicFactory {
   /**
    * Returns an Optional so an implementation can yield no egg, whereas makeRandomEgg returns a
    * Pokemon directly.
    */
   Optional<Pokemon> makeEgg(Pokemon parentOne, Pokemon parentTwo);

   Stats calculateForm(Pokemon parentOne, Pokemon parentTwo, Species species);

   String calculatePalette(Pokemon parentOne, Pokemon parentTwo, Species species);

   boolean canBreed(Pokemon parentOne, Pokemon parentTwo);

   Pokemon makeRandomEgg(Pokemon parentOne, Pokemon parentTwo);

   Species calculateSpecies(Pokemon parentOne, Pokemon parentTwo);

   IVStore getIVsForEgg(Pokemon parentOne, Pokemon parentTwo);

   Nature getNatureForEgg(Pokemon parentOne, Pokemon parentTwo);

   PokeBall getPokeBall(Pokemon parentOne, Pokemon parentTwo);

   EnumGrowth getEggGrowth(Pokemon parentOne, Pokemon parentTwo);

   Ability getEggAbility(Stats form, Pokemon parentOne, Pokemon parentTwo);

   Pair<Integer, Boolean> getEggAbilitySlot(Stats form, Pokemon parentOne, Pokemon parentTwo);

   boolean shouldEggBeShiny(Pokemon parentOne, Pokemon parentTwo);

   Moveset getEggMoveset(Stats egg, Pokemon parentOne, Pokemon parentTwo);

   List<ImmutableAttack> getPokemonLevelupMoves(Stats egg, Pokemon parentOne, Pokemon parentTwo);

   /**
    * Works from a single attack list rather than from parents, reducing it to a Moveset.
    */
   Moveset getFirstFourMoves(List<ImmutableAttack> masterAttackList);

   /**
    * Takes one parent plus a set of egg moves, unlike most methods here, which take both parents.
    */
   List<ImmutableAttack> getEggMoves(Stats egg, Pokemon parent, Set<ImmutableAttack> allEggMoves);

   boolean canLearnVoltTackle(Species species, Pokemon parentOne, Pokemon parentTwo);

   List<ImmutableAttack> getFathersTMHMTutorMoves(Stats egg, Pokemon father);

   Pokemon findFather(Pokemon parentOne, Pokemon parentTwo);

   Pokemon findMother(Pokemon parentOne, Pokemon parentTwo);

   /**
    * Parent species arrive as generic varargs, so callers get an unchecked generic array creation
    * warning unless they suppress it.
    */
   boolean checkIncense(Item itemTypeParent, Item itemTypeOther, Pokemon parentForEggLine, Item neededItem, RegistryValue<Species> baby, RegistryValue<Species>... parents);
}
