/*
 * Battle tests for the Sturdy ability. Each test builds a Sturdy Pokémon and an opponent with
 * fixed moves and abilities, then starts a single battle and scripts one or more turns. On every
 * turn both participants' choices are queued by move slot before takeFullTurn() runs. The lambda
 * then judges the outcome from the first party member's fainted state, its held item or the logged
 * messages. The returned future completes with that TestResult, so the checks only see the state
 * after the last takeFullTurn().
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SturdyTests {

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyBlocksOHKOMoves(BattleTestHelper helper) {
      // Forretress only knows Splash, so it deals no damage and the outcome depends entirely on
      // what the opponent does to it.
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.FORRETRESS).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build()
      );

      // Move slot 1 is Tackle and slot 2 is Fissure. No Guard removes the chance that Fissure
      // simply misses, so a surviving Forretress must be down to Sturdy.
      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).moves(AttackRegistry.TACKLE, AttackRegistry.FISSURE).ability(AbilityRegistry.NO_GUARD).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            // Turn one lands Tackle first so Forretress is below full HP. That rules out Sturdy's
            // full-HP survival as the reason it lives through Fissure on the next turn.
            sturdy.attackSelf(1);
            opponent.attackOpponent(1);
            controller.takeFullTurn();

            sturdy.attackSelf(1);
            // Slot 2 selects Fissure, the one-hit KO move that Sturdy must block outright
            // regardless of remaining HP.
            opponent.attackOpponent(2);
            controller.takeFullTurn();
            // allPokemon[0] is the Pokémon passed to createParticipant, the only member of this
            // party.
            if (sturdy.allPokemon[0].isFainted()) {
               return TestResult.failure("Sturdy Forretress was KO'd by Fissure");
            }

            return TestResult.success();
         });
   }

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyAllowsSurvivalOfAnAttackFromFullHP(BattleTestHelper helper) {
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.PARAS).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build()
      );

      // Paras takes four-times damage from Fire, and Drought sets sun to boost Fusion Flare. The
      // hit should therefore exceed Paras's full HP, so only Sturdy can leave it standing.
      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).moves(AttackRegistry.FUSION_FLARE).ability(AbilityRegistry.DROUGHT).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            sturdy.attackSelf(1);
            opponent.attackOpponent(1);
            controller.takeFullTurn();

            if (sturdy.allPokemon[0].isFainted()) {
               return TestResult.failure("Sturdy Paras was KO'd an attack at full HP");
            }

            return TestResult.success();
         });
   }

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyCanBlockConfusionDamageFromFullHP(BattleTestHelper helper) {
      // Shedinja has a maximum of 1 HP, so it is always at full HP and any damage would otherwise
      // faint it; the tests below that use Shedinja rely on this.
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build()
      );

      // Prankster raises Confuse Ray's priority, so Shedinja is confused before it takes its own
      // action in the same turn.
      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.KLEFKI).moves(AttackRegistry.CONFUSE_RAY).ability(AbilityRegistry.PRANKSTER).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            // Shedinja still chooses a move, so it tries to act while confused and can hurt
            // itself.
            sturdy.attackOpponent(1);
            opponent.attackOpponent(1);
            controller.takeFullTurn();

            if (sturdy.allPokemon[0].isFainted()) {
               return TestResult.failure("Sturdy Shedinja did not survive confusion damage.");
            }

            return TestResult.success();
         });
   }

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyCanBlockMultiHitIfAllHitsFromFullHP(BattleTestHelper helper) {
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build()
      );

      // Water Shuriken hits several times. Because Shedinja's single HP is also its maximum, it is
      // at full HP before each hit, so Sturdy can hold it at 1 HP through all of them.
      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.GRENINJA).moves(AttackRegistry.WATER_SHURIKEN).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            sturdy.attackSelf(1);
            opponent.attackOpponent(1);
            controller.takeFullTurn();

            if (sturdy.allPokemon[0].isFainted()) {
               return TestResult.failure("Sturdy Shedinja did not survive a multi-hit attack damage.");
            }

            return TestResult.success();
         });
   }

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyCannotBlockMultiHitIfNotAllHitsFromFullHP(BattleTestHelper helper) {
      // Level 5 keeps Geodude's HP low and Water Shuriken is four times effective on it. The first
      // hit should trigger Sturdy, and a later hit, no longer from full HP, should faint it.
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.GEODUDE).level(5).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build()
      );

      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.GRENINJA).moves(AttackRegistry.WATER_SHURIKEN).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            sturdy.attackOpponent(1);
            opponent.attackOpponent(1);
            controller.takeFullTurn();

            if (!sturdy.allPokemon[0].isFainted()) {
               return TestResult.failure("Sturdy lvl5 Geodude survived a multi-hit attack.");
            }

            // Fainting alone doesn't show that Sturdy worked; this message key proves it blocked
            // at least one hit before a later one finished Geodude.
            if (!sturdy.hasMessageContaining("pixelmon.abilities.sturdy")) {
               return TestResult.failure("Sturdy did not prevent any hits");
            }

            return TestResult.success();
         });
   }

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyCannotBlockDestinyBond(BattleTestHelper helper) {
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.GEODUDE).ability(AbilityRegistry.STURDY).moves(AttackRegistry.ROCK_THROW).build()
      );

      // Level 5 Cottonee should fall to one Rock Throw, and Prankster lets Destiny Bond go first,
      // so the bond is active when Cottonee faints.
      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.COTTONEE).level(5).moves(AttackRegistry.DESTINY_BOND).ability(AbilityRegistry.PRANKSTER).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            sturdy.attackOpponent(1);
            opponent.attackSelf(1);
            controller.takeFullTurn();

            // Checked first because if Cottonee survives, Destiny Bond never fired and Geodude's
            // state would say nothing about Sturdy.
            if (!opponent.allPokemon[0].isFainted()) {
               return TestResult.failure("Opponent didn't faint.");
            }

            if (!sturdy.allPokemon[0].isFainted()) {
               return TestResult.failure("Sturdy Geodude survived destiny bond.");
            }

            return TestResult.success();
         });
   }

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyCannotBlockPerishSong(BattleTestHelper helper) {
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.GEODUDE).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build()
      );

      // Soundproof makes Cottonee immune to its own Perish Song, so only Geodude's count runs out.
      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.COTTONEE).moves(AttackRegistry.PERISH_SONG).ability(AbilityRegistry.SOUNDPROOF).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            // Four full turns are needed because the count set on turn one reaches zero only at
            // the end of turn four.
            for (int i = 0; i < 4; i++) {
               sturdy.attackSelf(1);
               // attackAutoTarget leaves target choice to the move, since Perish Song affects the
               // whole field rather than a single opponent.
               opponent.attackAutoTarget(1);
               controller.takeFullTurn();
            }

            if (!sturdy.allPokemon[0].isFainted()) {
               return TestResult.failure("Sturdy Geodude survived perish song.");
            }

            return TestResult.success();
         });
   }

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyDoesNotProtectAgainstRecoil(BattleTestHelper helper) {
      // Double-Edge's recoil is damage to the user, which Sturdy doesn't cover, so Shedinja should
      // lose its single HP after the hit.
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.STURDY).moves(AttackRegistry.DOUBLE_EDGE).build()
      );

      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.KLEFKI).moves(AttackRegistry.SPLASH).ability(AbilityRegistry.PRANKSTER).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            sturdy.attackOpponent(1);
            opponent.attackSelf(1);
            controller.takeFullTurn();

            if (!sturdy.allPokemon[0].isFainted()) {
               return TestResult.failure("Sturdy Shedinja survived recoil damage.");
            }

            return TestResult.success();
         });
   }

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyDoesNotBlockResidualDamage(BattleTestHelper helper) {
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build()
      );

      // Toxic badly poisons Shedinja. The poison damage at the end of the turn isn't an attack, so
      // Sturdy shouldn't stop it taking the last HP.
      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.GENGAR).moves(AttackRegistry.TOXIC).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            sturdy.attackSelf(1);
            opponent.attackOpponent(1);
            controller.takeFullTurn();

            if (!sturdy.allPokemon[0].isFainted()) {
               return TestResult.failure("Sturdy Shedinja survived toxic damage.");
            }

            return TestResult.success();
         });
   }

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyCanSuppressedByMoldBreaker(BattleTestHelper helper) {
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build()
      );

      // Mold Breaker makes Ice Beam ignore Sturdy, so Shedinja's 1 HP is lost as if it had no
      // ability.
      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.KLEFKI).moves(AttackRegistry.ICE_BEAM).ability(AbilityRegistry.MOLD_BREAKER).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            sturdy.attackOpponent(1);
            opponent.attackOpponent(1);
            controller.takeFullTurn();

            if (!sturdy.allPokemon[0].isFainted()) {
               return TestResult.failure("Sturdy Shedinja survived despite Sturdy being suppressed.");
            }

            return TestResult.success();
         });
   }

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyTriggersBeforeFocusSash(BattleTestHelper helper) {
      // Both Sturdy and Focus Sash could save Shedinja from Ice Beam. The sash is used up when it
      // triggers, so a still-held item shows that Sturdy acted first.
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .ability(AbilityRegistry.STURDY)
            .moves(AttackRegistry.SPLASH)
            .heldItem(PixelmonItems.focus_sash)
            .build()
      );

      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.CRYOGONAL).moves(AttackRegistry.ICE_BEAM).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            sturdy.attackSelf(1);
            opponent.attackOpponent(1);
            controller.takeFullTurn();

            if (sturdy.allPokemon[0].isFainted()) {
               return TestResult.failure("Sturdy Shedinja did not survive damage.");
            }

            // The held item is read from the active battle Pokémon, where a consumed Focus Sash
            // would no longer appear.
            if (!sturdy.asWrapper().hasHeldItem()) {
               return TestResult.failure("Sturdy Shedinja used Focus Sash first.");
            }

            return TestResult.success();
         });
   }

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyShouldNotTriggerWhenUsingEndure(BattleTestHelper helper) {
      // Endure has raised priority, so Shedinja uses it before Klefki's Ice Beam, and Endure's own
      // 1 HP survival should be what saves it.
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.STURDY).moves(AttackRegistry.ENDURE).build()
      );

      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.KLEFKI).moves(AttackRegistry.ICE_BEAM).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            sturdy.attackSelf(1);
            opponent.attackOpponent(1);
            controller.takeFullTurn();

            // Matches any message containing "sturdy". Only that message's absence is required;
            // whether Shedinja fainted isn't checked.
            if (sturdy.hasMessageContaining("sturdy")) {
               return TestResult.failure("Shedinja used Sturdy to survive when using Endure.");
            }

            return TestResult.success();
         });
   }

   @BattleTest
   public static CompletableFuture<TestResult> testSturdyShouldNotTriggerWhenUsingFalseSwipe(BattleTestHelper helper) {
      final TestParticipant sturdy = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build()
      );

      // Scrappy lets the Normal-type False Swipe hit the Ghost-type Shedinja. False Swipe leaves
      // its target with at least 1 HP, so Sturdy has nothing to prevent.
      final TestParticipant opponent = helper.createParticipant(
         helper.createDefaultPokemon(PixelmonSpecies.KLEFKI).moves(AttackRegistry.FALSE_SWIPE).ability(AbilityRegistry.SCRAPPY).build()
      );

      return helper.setupSingleBattleBuilder(sturdy, opponent)
         .forceChance()
         .start()
         .thenApply(controller -> {
            sturdy.attackSelf(1);
            opponent.attackOpponent(1);
            controller.takeFullTurn();

            if (sturdy.hasMessageContaining("sturdy")) {
               return TestResult.failure("Shedinja used Sturdy to survive when hit by false swipe.");
            }

            return TestResult.success();
         });
   }
}
