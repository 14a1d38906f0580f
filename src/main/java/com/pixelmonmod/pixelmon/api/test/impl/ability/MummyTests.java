/*
 * Tests for the Mummy ability, where Cofagrigus holds Mummy and uses only Sleep Talk while the
 * opposing Pokemon attacks it. After one scripted turn, each test either reads the attacker's
 * battle ability or searches the battle log for the ability-activation and entrainment message
 * keys. The single-battle tests vary whether the move makes contact and which ability the attacker
 * starts with: Synchronize, Disguise, Mummy or Lingering Aroma. The two double-battle tests check
 * that a Pokemon whose ability is replaced during its own move still deals the damage its old
 * ability gave.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MummyTests {

    // When hit by a contact move, replaces the ability of the attacker
    @BattleTest
    public static CompletableFuture<TestResult> shouldChangeAttackersAbilityWhenHitWithContactMove(BattleTestHelper helper) {
        // Cofagrigus only uses Sleep Talk, so the only interaction in the turn is the opponent's
        // move hitting it.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        // Synchronize gives Mew a known starting ability, so any change after the turn is visible
        // through getBattleAbility.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.AERIAL_ACE)
                .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // Success requires Mew's in-battle ability to now be Mummy; the failure
                    // message includes whatever ability name it holds instead.
                    return teamB.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MUMMY)
                            ? TestResult.success()
                            : TestResult.failure("Mew's ability was not changed to Mummy after hitting Cofagrigus with Aerial Ace " +
                                    "(expected Mummy, got " + teamB.asWrapper().getBattleAbility().getName() + ")");
                });
    }

    // Does not have any effect if the incoming move does not make physical contact
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotChangeAttackersAbilityWhenHitWithNonContactMove(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        // Ancient Power makes no contact, so Mew should keep Synchronize; this is the counterpart
        // of the contact test above.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.ANCIENT_POWER)
                .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // The check asks for Synchronize specifically rather than "not Mummy", so any
                    // change to Mew's ability fails the test.
                    return teamB.asWrapper().getBattleAbility().isAbility(AbilityRegistry.SYNCHRONIZE)
                            ? TestResult.success()
                            : TestResult.failure("Mew's ability was changed after hitting Cofagrigus with AncientPower. " +
                                    "(expected Synchronize, got " + teamB.asWrapper().getBattleAbility().getName() + ")");
                });
    }

    // Does not activate if the attacker has a permanent ability such as Disguise
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotChangePermanentAbilities(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        // Mimikyu keeps Disguise while using the same contact move as the first test, so only the
        // ability differs.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
                .ability(AbilityRegistry.DISGUISE)
                .moves(AttackRegistry.AERIAL_ACE)
                .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // This compares the battle ability with the registered Mummy instance by
                    // reference, so the test passes whenever that exact object is not what Mimikyu
                    // holds.
                    return teamB.asWrapper().getBattleAbility() != AbilityRegistry.MUMMY.get()
                            ? TestResult.success()
                            : TestResult.failure("Mimikyu's ability was changed to Mummy after hitting Cofagrigus with Aerial Ace");
                });
    }

    //Do not trigger Mummy against another Mummy user
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotChangeMummy(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        // Both sides hold Mummy, so a swap would not show in the ability itself; the test looks in
        // the battle log instead.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.AERIAL_ACE)
                .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // Either log key counts as Mummy having fired, and finding one fails the test.
                    return controller.battleLog.isMessagePresent("pixelmon.abilities.activated") ||
                            controller.battleLog.isMessagePresent("pixelmon.effect.entrainment")
                            ? TestResult.failure("Mummy should not trigger against another Mummy pokemon.")
                            : TestResult.success();
                });
    }

    //Do not trigger Mummy against LingeringAroma pokemon
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotChangeLingeringAroma(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        // Lingering Aroma is the attacker's ability here, and the test expects it to be unaffected
        // by Mummy.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
                .ability(AbilityRegistry.LINGERING_AROMA)
                .moves(AttackRegistry.AERIAL_ACE)
                .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // Two checks run in order: Mimikyu must still have Lingering Aroma, and then
                    // neither log key may be present.
                    return (!teamB.asWrapper().getBattleAbility().isAbility(AbilityRegistry.LINGERING_AROMA))
                            ? TestResult.failure("Mimikyu's ability was changed after hitting Cofagrigus with Aerial Ace")
                            : (controller.battleLog.isMessagePresent("pixelmon.abilities.activated") ||
                            controller.battleLog.isMessagePresent("pixelmon.effect.entrainment"))
                            ? TestResult.failure("Mummy should not trigger against a LingeringAroma pokemon.")
                            : TestResult.success();
                });
    }

    //Mummy does not take effect before damage is calculated
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotActivateBeforeDamageCalc(BattleTestHelper helper) {
        // Tough Claws boosts contact moves, and Brutal Swing makes contact while hitting the
        // Pokemon around Sableye, including Cofagrigus.
        Pokemon sableye = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                .ability(AbilityRegistry.TOUGH_CLAWS)
                .moves(AttackRegistry.BRUTAL_SWING)
                .build();
        Pokemon golisopod = helper.createDefaultPokemon(PixelmonSpecies.GOLISOPOD)
                .ability(AbilityRegistry.EMERGENCY_EXIT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Golisopod fills Sableye's side in the double battle and only uses Sleep Talk.
        TestParticipant teamA = helper.createParticipant(2, sableye, golisopod);

        Pokemon cofagrigus = helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Hoopa's Shell Armour is the ability it is given on teamB; Hoopa's fainting is the
        // outcome the test checks.
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Cofagrigus and Hoopa are both on the field, so the same Brutal Swing reaches the Mummy
        // holder and Hoopa.
        TestParticipant teamB = helper.createParticipant(2, cofagrigus, hoopa);

        return helper.setupDoubleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Sableye's Brutal Swing is the only damaging move in this turn; the other
                        // three Pokemon use Sleep Talk on their own side.
                        teamA.attackOpponent(sableye, 1);
                        teamA.attackSelf(golisopod, 1);
                        teamB.attackSelf(cofagrigus, 1);
                        teamB.attackSelf(hoopa, 1);
                    });

                    // The test passes only if Hoopa faints; under its premise, that KO needs Tough
                    // Claws to still count even though the same swing makes contact with
                    // Cofagrigus.
                    return !teamB.asWrapper(hoopa).isFainted()
                            ? TestResult.failure("Hoopa should have fainted after getting hit by Sableye's Brutal Swing")
                            : TestResult.success();
                });
    }

    //An ability replaced by Mummy during a spread move still applies to that move's damage
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotActivateBeforeDamageCalcFasterMummy(BattleTestHelper helper) {
        // Huge Power doubles Sableye's Attack, and Breaking Swipe makes contact while hitting both
        // opposing Pokemon.
        Pokemon sableye = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                .ability(AbilityRegistry.HUGE_POWER)
                .moves(AttackRegistry.BREAKING_SWIPE)
                .build();
        // Here Cofagrigus is on Sableye's own side, so Mummy has to reach Sableye through an
        // opponent.
        Pokemon mummy = helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant teamA = helper.createParticipant(2, sableye, mummy);

        // Regieleki has no ability set and uses Acrobatics, a contact move, so it is the opponent
        // that can pick up Mummy first.
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .moves(AttackRegistry.ACROBATICS)
                .build();
        // Dratini, using Sleep Talk with Shed Skin, is the Pokemon whose fainting shows whether
        // Sableye's damage kept Huge Power.
        Pokemon dratini = helper.createDefaultPokemon(PixelmonSpecies.DRATINI)
                .ability(AbilityRegistry.SHED_SKIN)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant teamB = helper.createParticipant(2, regieleki, dratini);

        return helper.setupDoubleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Regieleki is scripted to hit Cofagrigus, so its contact with a Mummy
                        // holder can give Regieleki Mummy before Sableye's move.
                        teamB.attackTarget(regieleki, 1, mummy);
                        // Breaking Swipe is auto-targeted and reaches both Regieleki and Dratini;
                        // its contact with Regieleki is what can pass Mummy on to Sableye.
                        teamA.attackAutoTarget(sableye, 1);
                        teamA.attackSelf(mummy, 1);
                        teamB.attackSelf(dratini, 1);
                    });

                    // Sableye must now hold Mummy; otherwise the turn never produced the mid-move
                    // ability swap this test is about.
                    if(!teamA.asWrapper(sableye).getBattleAbility().isAbility(AbilityRegistry.MUMMY)){
                        return TestResult.failure("HugePower did not get replaced by Mummy.");
                    }

                    // With Sableye's ability already swapped, Dratini fainting shows that Huge
                    // Power still applied to the damage of that same Breaking Swipe.
                    return !teamB.asWrapper(dratini).isFainted()
                            ? TestResult.failure("Dratini should have fainted after getting hit by Sableye's BreakingSwipe")
                            : TestResult.success();
                });
    }
}
