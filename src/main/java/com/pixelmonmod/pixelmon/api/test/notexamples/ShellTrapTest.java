/*
 * Checks that Shell Trap damages the opposing pair once it is triggered by their hits. Three
 * Magikarp with no-op AIs are placed in a frozen double battle: one on team one and two on team
 * two. The lone Magikarp aims Shell Trap at both foes, and each foe aims Rage at it. Move
 * priorities are computed, the turns are run by hand with the foes first, and the turn is forced
 * to end. The test then requires both foes to be below full health.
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
import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.NoOpAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.concurrent.CompletableFuture;

public class ShellTrapTest {

  private ShellTrapTest() {
    throw new UnsupportedOperationException("Unit test");
  }

  @UnitTest(value = "shell_trap_damages_opponents_not_user")
  public static CompletableFuture<TestResult> testShellTrap() {

    Attack rage = AttackRegistry.RAGE.get().ofMutable();
    Attack shellTrap = AttackRegistry.SHELL_TRAP.get().ofMutable();

    //magikarpOne uses Shell Trap. magikarpTwo and magikarpThree use Rage on magikarpOne.
    //magikarpOne must activate Shell Trap, so magikarpTwo and magikarpThree are taking damage.

    WildPixelmonParticipant magikarpOne = createMagikarp();
    WildPixelmonParticipant magikarpTwo = createMagikarp();
    WildPixelmonParticipant magikarpThree = createMagikarp();

    return BattleBuilder.builder().frozen()
        .rules(new BattleRules(BattleType.DOUBLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
        .teamOne(magikarpOne)
        .teamTwo(magikarpTwo, magikarpThree)
        .start()
        .thenCompose((controller) -> {
          // The target list holds both opponents, so a triggered Shell Trap can reach each of
          // them.
          magikarpOne.asWrapper().setAttack(shellTrap, Lists.newArrayList(magikarpTwo.asWrapper(), magikarpThree.asWrapper()), false);
          magikarpTwo.asWrapper().setAttack(rage, Lists.newArrayList(magikarpOne.asWrapper()), false);
          magikarpThree.asWrapper().setAttack(rage, Lists.newArrayList(magikarpOne.asWrapper()), false);

          // Runs only after all three moves are set, so the speed check sees every choice, on the
          // battle controller the wrapper belongs to.
          BattlePriorityHelper.checkMoveSpeed(magikarpOne.asWrapper().bc);

          // The foes act before magikarpOne so that it has already been hit by both Rage attacks
          // when its Shell Trap turn runs.
          magikarpTwo.asWrapper().takeTurn();
          magikarpThree.asWrapper().takeTurn();
          magikarpOne.asWrapper().takeTurn();

          // Each pre-tick event ends the turn, so the battle does not wait for move input from the
          // no-op AIs.
          controller.addTaskAtEvent(BattleTickEvent.Pre.class, (pre, bc) -> controller.endTurn());

          return controller.addFunctionAtEvent(TurnEndEvent.class, (turnEndEvent, bc) -> bc);
        })
        .thenApply(controller -> {
          // Both foes must be below exactly 100.0 percent, so if only one took damage the test
          // fails.
          if (magikarpTwo.asWrapper().pokemon.getHealthPercentage() != 100.0 && magikarpThree.asWrapper().pokemon.getHealthPercentage() != 100.0) {
            return TestResult.success();
          }
          else {
            return TestResult.failure("The Shell Trap did not activate.");
          }
        });
  }

  /**
   * Builds a default wild Magikarp and attaches a NoOpAI to it.
   */
  private static WildPixelmonParticipant createMagikarp() {
    WildPixelmonParticipant participant = new WildPixelmonParticipant(
        PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP.getValue()).build()
    );
    participant.setBattleAI(new NoOpAI(participant));
    return participant;
  }

}
