/*
 * Static entry point for breeding that holds one BreedingLogicFactory and forwards each call to it
 * unchanged, returning its result. No implementation is installed by default, so setInstance must
 * be called before any forwarding method, or that call throws NullPointerException;
 * hasImplementation lets callers check first. Replacing the instance affects every later call,
 * since each forwarder reads the field at call time.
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
import com.pixelmonmod.pixelmon.enums.EnumGrowth;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.world.item.Item;

public class BreedingLogicProxy {
   /**
    * Starts null and stays so until setInstance; getInstance hands it out as is, so it can return
    * null.
    */
   private static BreedingLogicFactory instance = null;

   public static boolean hasImplementation() {
      return instance != null;
   }

   /**
    * Passing null uninstalls the implementation, making hasImplementation false again.
    */
   public static void setInstance(BreedingLogicFactory instance) {
      BreedingLogicProxy.instance = instance;
   }

   public static BreedingLogicFactory getInstance() {
      return instance;
   }

   /**
    * Each forwarder keeps argument order, so the first Pokemon passed always becomes the factory's
    * first parent.
    */
   public static Optional<Pokemon> makeEgg(Pokemon one, Pokemon two) {
      return instance.makeEgg(one, two);
   }

   public static boolean canBreed(Pokemon firstPokemon, Pokemon secondPokemon) {
      return instance.canBreed(firstPokemon, secondPokemon);
   }

   public static Pokemon makeRandomEgg(Pokemon parentOne, Pokemon parentTwo) {
      return instance.makeRandomEgg(parentOne, parentTwo);
   }

   public static Species calculateSpecies(Pokemon parentOne, Pokemon parentTwo) {
      return instance.calculateSpecies(parentOne, parentTwo);
   }

   public static IVStore getIVsForEgg(Pokemon parentOne, Pokemon parentTwo) {
      return instance.getIVsForEgg(parentOne, parentTwo);
   }

   public static Nature getNatureForEgg(Pokemon parentOne, Pokemon parentTwo) {
      return instance.getNatureForEgg(parentOne, parentTwo);
   }

   /**
    * The parent meant to supply the ball goes first and maps to the factory's parentOne, and the
    * egg-line parent maps to parentTwo.
    */
   public static PokeBall getPokeBall(Pokemon parentForBall, Pokemon parentForEggLine) {
      return instance.getPokeBall(parentForBall, parentForEggLine);
   }

   public static EnumGrowth getEggGrowth(Pokemon parentOne, Pokemon parentTwo) {
      return instance.getEggGrowth(parentOne, parentTwo);
   }

   /**
    * The Stats argument named baby here is passed as the factory's form parameter.
    */
   public static Ability getEggAbility(Stats baby, Pokemon parentOne, Pokemon parentTwo) {
      return instance.getEggAbility(baby, parentOne, parentTwo);
   }

   public static boolean shouldEggBeShiny(Pokemon parentOne, Pokemon parentTwo) {
      return instance.shouldEggBeShiny(parentOne, parentTwo);
   }

   public static Moveset getEggMoveset(Stats egg, Pokemon parentOne, Pokemon parentTwo) {
      return instance.getEggMoveset(egg, parentOne, parentTwo);
   }

   public static List<ImmutableAttack> getPokemonLevelupMoves(Stats egg, Pokemon parentOne, Pokemon parentTwo) {
      return instance.getPokemonLevelupMoves(egg, parentOne, parentTwo);
   }

   public static Moveset getFirstFourMoves(List<ImmutableAttack> masterAttackList) {
      return instance.getFirstFourMoves(masterAttackList);
   }

   /**
    * Forwards one parent and the set unchanged; the factory names them parent and allEggMoves.
    */
   public static List<ImmutableAttack> getEggMoves(Stats egg, Pokemon parentOne, Set<ImmutableAttack> attackSet) {
      return instance.getEggMoves(egg, parentOne, attackSet);
   }

   public static boolean canLearnVoltTackle(Species species, Pokemon parentOne, Pokemon parentTwo) {
      return instance.canLearnVoltTackle(species, parentOne, parentTwo);
   }

   public static List<ImmutableAttack> getFathersTMHMTutorMoves(Stats egg, Pokemon father) {
      return instance.getFathersTMHMTutorMoves(egg, father);
   }

   /**
    * Receives both parents and leaves choosing between them to the factory; findMother does
    * likewise.
    */
   public static Pokemon findFather(Pokemon parentOne, Pokemon parentTwo) {
      return instance.findFather(parentOne, parentTwo);
   }

   public static Pokemon findMother(Pokemon parentOne, Pokemon parentTwo) {
      return instance.findMother(parentOne, parentTwo);
   }

   @SafeVarargs
   private static boolean checkIncense(Item itemTypeParent, Item itemTypeOther, Pokemon parentForEggLine, Item neededItem, RegistryValue<Species> baby, RegistryValue<Species>... parents) {
      return instance.checkIncense(itemTypeParent, itemTypeOther, parentForEggLine, neededItem, baby, parents);
   }
}
