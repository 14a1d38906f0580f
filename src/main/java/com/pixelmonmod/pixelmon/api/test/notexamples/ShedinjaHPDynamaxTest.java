/*
 * Checks that a Shedinja still has a maximum HP of 1 once it is Dynamaxed. Two Shedinja with no-op
 * AIs meet in a frozen single battle. When the battle starts, the first one is put into Dynamax by
 * hand. The turn is then forced to end, and the verdict waits for the turn-end event before it
 * reads the wrapper's state.
 */
package com.pixelmonmod.pixelmon.api.test.notexamples;

import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.events.battles.BattleTickEvent;
import com.pixelmonmod.pixelmon.api.events.battles.TurnEndEvent;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.api.test.UnitTest;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.controller.ai.NoOpAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.concurrent.CompletableFuture;

public class ShedinjaHPDynamaxTest {


  /**
   * Always throws, so the class is never instantiated and the test is reached only through its
   * static annotated method.
   */
  private ShedinjaHPDynamaxTest () {
    throw new UnsupportedOperationException("Unit test");
  }

  @UnitTest(value = "shedinja_hp_dynamax")
  public static CompletableFuture<TestResult> testShedinjaHPDynamax() {
    WildPixelmonParticipant shedinjaOne = createShedinja();
    WildPixelmonParticipant shedinjaTwo = createShedinja();

    return BattleBuilder.builder().frozen()
        .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
        .teamOne(shedinjaOne)
        .teamTwo(shedinjaTwo)
        .start()
        .thenCompose((controller) -> {
          // The Dynamax field is set directly before dynamax is called, and the wrapper's current
          // health percent is passed along.
          shedinjaOne.asWrapper().isDynamax = 1;
          shedinjaOne.asWrapper().dynamax(false, shedinjaOne.asWrapper().getHealthPercent());

          // Each pre-tick event ends the turn, so the battle moves on without any move being
          // chosen.
          controller.addTaskAtEvent(BattleTickEvent.Pre.class, (pre, bc) -> controller.endTurn());

          // This future completes with the controller at the turn-end event, so the check below
          // runs only after that turn has closed.
          return controller.addFunctionAtEvent(TurnEndEvent.class, (turnEndEvent, bc) -> bc);
        })
        .thenApply(controller -> {
          // Both conditions are needed, because a max health of 1 alone would also hold if Dynamax
          // never took effect.
          if (shedinjaOne.asWrapper().isDynamax() && shedinjaOne.asWrapper().getMaxHealth() == 1) {
            return TestResult.success();
          } else {
            return TestResult.failure("Shedinja does not have 1 HP while Dynamaxed!");
          }
        });


  }

  /**
   * Builds a wild Shedinja with default settings and gives it a NoOpAI as its battle AI.
   */
  private static WildPixelmonParticipant createShedinja() {
    WildPixelmonParticipant participant = new WildPixelmonParticipant(
        PokemonBuilder.builder().species(PixelmonSpecies.SHEDINJA.getValue()).build()
    );
    participant.setBattleAI(new NoOpAI(participant));
    return participant;
  }

}
