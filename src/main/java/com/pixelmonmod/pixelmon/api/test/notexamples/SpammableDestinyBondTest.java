/*
 * Checks that Destiny Bond fails when the same Pokémon uses it on two turns in a row. Two Magikarp
 * with no-op AIs meet in a frozen single battle under the Mega generation rule. Twice over,
 * magikarpOne is given Destiny Bond, magikarpTwo is given Bulk Up aimed at itself, and both take
 * their turns in that order. After the turn is forced to end, the test reads the move result
 * stored on magikarpOne's current attack and passes only if it is failed.
 */
package com.pixelmonmod.pixelmon.api.test.notexamples;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.battles.BattleTickEvent;
import com.pixelmonmod.pixelmon.api.events.battles.TurnEndEvent;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.api.test.UnitTest;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.NoOpAI;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.concurrent.CompletableFuture;

public class SpammableDestinyBondTest {

  private SpammableDestinyBondTest() {
    throw new UnsupportedOperationException("Unit test");
  }

  @UnitTest(value = "spammable_destiny_bond")
  public static CompletableFuture<TestResult> testSpammableDestinyBond() {

    // One Attack object is created per move and reused for both rounds, so moveResult on
    // destinyBond holds whatever the most recent use wrote.
    Attack destinyBond = AttackRegistry.DESTINY_BOND.get().ofMutable();
    Attack bulkUp = AttackRegistry.BULK_UP.get().ofMutable();

    //magikarpOne uses Destiny Bond on two turns in a row while magikarpTwo uses Bulk Up.
    //The second Destiny Bond must fail.
    WildPixelmonParticipant magikarpOne = createMagikarp();
    WildPixelmonParticipant magikarpTwo = createMagikarp();

    return BattleBuilder.builder().frozen()
        .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Mega))
        .teamOne(magikarpOne)
        .teamTwo(magikarpTwo)
        .start()
        .thenCompose((controller) -> {
          magikarpOne.asWrapper().setAttack(destinyBond, Lists.newArrayList(magikarpTwo.asWrapper()), false);
          // Bulk Up targets its own user, so magikarpTwo never attacks magikarpOne, and nothing
          // but Destiny Bond's own rule can decide the second result.
          magikarpTwo.asWrapper().setAttack(bulkUp, Lists.newArrayList(magikarpTwo.asWrapper()), false);

          magikarpOne.asWrapper().takeTurn();
          magikarpTwo.asWrapper().takeTurn();

          // Each round's takeTurn calls come after their own setAttack calls, so the second round
          // runs with the moves chosen here.
          magikarpOne.asWrapper().setAttack(destinyBond, Lists.newArrayList(magikarpTwo.asWrapper()), false);
          magikarpTwo.asWrapper().setAttack(bulkUp, Lists.newArrayList(magikarpTwo.asWrapper()), false);

          magikarpOne.asWrapper().takeTurn();
          magikarpTwo.asWrapper().takeTurn();

          // Each pre-tick event ends the turn, and the next line waits for the turn-end event
          // before the result is read.
          controller.addTaskAtEvent(BattleTickEvent.Pre.class, (pre, bc) -> controller.endTurn());

          return controller.addFunctionAtEvent(TurnEndEvent.class, (turnEndEvent, bc) -> bc);
        })
        .thenApply(controller -> {
          // Only the most recent result is checked; a failed first use would also pass, because
          // nothing records the first round's outcome.
          if (magikarpOne.asWrapper().attack.moveResult.result == AttackResult.failed) {
            return TestResult.success();
          }
          else {
            return TestResult.failure("Destiny Bond was used twice in a row successfully.");
          }
        });
  }

  /**
   * Builds a default wild Magikarp with a NoOpAI attached.
   */
  private static WildPixelmonParticipant createMagikarp() {
    WildPixelmonParticipant participant = new WildPixelmonParticipant(
        PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP.getValue()).build()
    );
    participant.setBattleAI(new NoOpAI(participant));
    return participant;
  }
}
