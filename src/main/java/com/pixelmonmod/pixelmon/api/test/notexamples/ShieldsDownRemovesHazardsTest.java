/*
 * Checks that Minior, once on a field covered by Spikes and Stealth Rock, takes hazard damage and
 * still has both hazard statuses. A frozen double battle puts two Magikarp and a Minior on team
 * one against two Magikarp on team two, under the Mega generation rule. Each Magikarp is given
 * Spikes or Stealth Rock aimed at an opponent, and their turns are run by hand in a fixed order.
 * The turn is then forced to end. The verdict checks three stages in a row (Minior is on the
 * field, has been damaged, and has both statuses) and reports the first one that fails.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.concurrent.CompletableFuture;

public class ShieldsDownRemovesHazardsTest {

  private ShieldsDownRemovesHazardsTest() {
    throw new UnsupportedOperationException("Unit test");
  }

  @UnitTest(value = "shields_down_should_not_remove_hazards")
  public static CompletableFuture<TestResult> testShieldsDownRemovesHazards() {

    Attack spikes = AttackRegistry.SPIKES.get().ofMutable();
    Attack stealthRock = AttackRegistry.STEALTH_ROCK.get().ofMutable();

    //magikarpOne uses Spikes. magikarpTwo uses Stealth Rock.
    //magikarpThree uses Spikes. magikarpFour uses Stealth Rock.
    //Minior should switch in after all of them hit and it should take damage from both hazards.
    WildPixelmonParticipant magikarpOne = createMagikarp();
    WildPixelmonParticipant magikarpTwo = createMagikarp();
    WildPixelmonParticipant magikarpThree = createMagikarp();
    WildPixelmonParticipant magikarpFour = createMagikarp();
    WildPixelmonParticipant minior = createMinior();
    
    // Unlike the other battles here, this one uses EnumOldGenMode.Mega as its generation rule.
    return BattleBuilder.builder().frozen()
        .rules(new BattleRules(BattleType.DOUBLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Mega))
        .teamOne(magikarpOne, magikarpTwo, minior)
        .teamTwo(magikarpThree, magikarpFour)
        .start()
        .thenCompose((controller) -> {
          // Team one's Magikarp both target magikarpThree, and team two's both target magikarpOne,
          // so each side sets one Spikes and one Stealth Rock.
          magikarpOne.asWrapper().setAttack(spikes, Lists.newArrayList(magikarpThree.asWrapper()), false);
          magikarpTwo.asWrapper().setAttack(stealthRock, Lists.newArrayList(magikarpThree.asWrapper()), false);
          magikarpThree.asWrapper().setAttack(spikes, Lists.newArrayList(magikarpOne.asWrapper()), false);
          magikarpFour.asWrapper().setAttack(stealthRock, Lists.newArrayList(magikarpOne.asWrapper()), false);
          
          // The turns run in call order, because no priority check is done before these takeTurn
          // calls.
          magikarpOne.asWrapper().takeTurn();
          magikarpTwo.asWrapper().takeTurn();
          magikarpThree.asWrapper().takeTurn();
          magikarpFour.asWrapper().takeTurn();
          
          // Each pre-tick event ends the turn; the future from the next line then completes at the
          // turn-end event.
          controller.addTaskAtEvent(BattleTickEvent.Pre.class, (pre, bc) -> controller.endTurn());

          return controller.addFunctionAtEvent(TurnEndEvent.class, (turnEndEvent, bc) -> bc);
        })
        .thenApply(controller -> {
          // If Minior never reached the field, the damage and status checks below would mean
          // nothing, so this check runs first.
          if (!minior.asWrapper().onBattlefield) {
            return TestResult.failure("Minior isn't on the battlefield and must not have switched in for some reason.");
          }

          // An exact float comparison with 100.0f, so any loss of health at all passes this stage.
          if (minior.asWrapper().getHealthPercent() == 100.0f) {
            return TestResult.failure("Minior wasn't damaged by Spikes or Stealth Rock for some reason.");
          }

          // Both statuses must be present; if either one is missing, the test falls through to the
          // failure message.
          if (minior.asWrapper().hasStatus(StatusType.Spikes) && minior.asWrapper().hasStatus(StatusType.StealthRock)) {
            return TestResult.success();
          }
          
          else {
            return TestResult.failure("Minior doesn't have Spikes or Stealth Rock underneath it for some reason.");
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
  
  /**
   * Builds a default wild Minior, with no form chosen, and attaches a NoOpAI.
   */
  private static WildPixelmonParticipant createMinior() {
    WildPixelmonParticipant participant = new WildPixelmonParticipant(
        PokemonBuilder.builder().species(PixelmonSpecies.MINIOR.getValue()).build()
    );
    participant.setBattleAI(new NoOpAI(participant));
    return participant;    
  }
}
