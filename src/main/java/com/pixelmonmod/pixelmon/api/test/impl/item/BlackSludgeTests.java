/*
 * Battle tests for the Black Sludge held item, each pitting a holder against a Pokémon that does
 * nothing harmful and checking the holder's HP after one full turn. Every test follows the same
 * order: build both Pokémon through the helper's builders, wrap each in a TestParticipant, and
 * start a single battle with forceChance and noCrits set. Then, inside thenApply, run one full
 * turn where both sides act and compare the holder's health with a value derived from its max HP.
 * Each outcome goes back through the CompletableFuture as a TestResult success or failure carrying
 * a message with the numbers involved.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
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
public class BlackSludgeTests {

    /**
     * Salandit is part Poison type, so the item should heal it rather than hurt it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRestoresTheHitPointsOfPoisonTypes(BattleTestHelper helper) {
        // Starting at 50% HP leaves room for the heal to show; at full HP a heal would change
        // nothing and the first check would fail.
        Pokemon salandit =
                helper.createDefaultPokemon(PixelmonSpecies.SALANDIT).heldItem(PixelmonItems.black_sludge).healthPercent(50.0F).moves(AttackRegistry.SLEEP_TALK)
                        .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant player1 = helper.createParticipant(salandit);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(
                controller -> {
                    // HP is read after the battle starts but before the turn, so only effects from
                    // this one turn count toward the difference.
                    int hpBeforeHeal = player1.asWrapper().getHealth();
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(); // Sleep Talk
                        player2.attackAuto(); // Splash
                    });

                    // Salandit will heal for 1/16 of its max HP
                    int currentHP = player1.asWrapper().getHealth();
                    // Integer division truncates, so for example a max HP of 70 gives 70 / 16 = 4,
                    // and the test expects exactly 4 HP restored.
                    int expectedHPRestored = player1.asWrapper().getMaxHealth() / 16;
                    int actualHPRestored = currentHP - hpBeforeHeal;
                    // A zero or negative change is checked first so that "no heal at all" gets its
                    // own message before the exact amount is compared.
                    if (actualHPRestored <= 0) {
                        return TestResult.failure("The Salandit's Black Sludge did not heal it.");
                    } else if (expectedHPRestored != actualHPRestored) {
                        return TestResult.failure("Salandit should have been healed for 1/16 of its max HP or " + expectedHPRestored + " HP, but was actually " +
                                "healed for " + actualHPRestored + " HP.");
                    }
                    return TestResult.success();
                }
        );
    }

    /**
     * Sandygast has no Poison typing, so the same item should deal damage instead of healing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDamagesNonPoisonTypes(BattleTestHelper helper) {
        Pokemon sandygast =
                helper.createDefaultPokemon(PixelmonSpecies.SANDYGAST).heldItem(PixelmonItems.black_sludge).healthPercent(50.0F).moves(AttackRegistry.SLEEP_TALK)
                        .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant player1 = helper.createParticipant(sandygast);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(
                controller -> {
                    int hpBeforeDamage = player1.asWrapper().getHealth();
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(); // Sleep Talk
                        player2.attackAuto(); // Splash
                    });

                    // Sandygast will take 1/8 of its max HP as damage
                    int currentHP = player1.asWrapper().getHealth();
                    // Truncated like the heal, so a max HP of 90 gives 90 / 8 = 11 expected
                    // damage.
                    int expectedDamageTaken = player1.asWrapper().getMaxHealth() / 8;
                    // Subtracts in the opposite order from the heal test, so damage comes out
                    // positive.
                    int actualDamageTaken = hpBeforeDamage - currentHP;
                    if (actualDamageTaken <= 0) {
                        return TestResult.failure("The Sandygast's Black Sludge did not damage it.");
                    } else if (expectedDamageTaken != actualDamageTaken) {
                        return TestResult.failure("Sandygast should have been damaged for 1/8 of its max HP or " + expectedDamageTaken + ", but was actually " +
                                "damaged for " + actualDamageTaken + " HP.");
                    }
                    return TestResult.success();
                }
        );
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotDamagePokemonWithMagicGuard(BattleTestHelper helper) {
        // Duosion is not Poison type, so without Magic Guard the item would damage it; the ability
        // is what the test expects to block that damage.
        Pokemon duosion = helper.createDefaultPokemon(PixelmonSpecies.DUOSION).ability(AbilityRegistry.MAGIC_GUARD).heldItem(PixelmonItems.black_sludge)
                .healthPercent(50.0F).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant player1 = helper.createParticipant(duosion);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(); // Sleep Talk
                        player2.attackAuto(); // Splash
                    });

                    // Duosion should still be at 50% HP
                    int maxHP = player1.asWrapper().getMaxHealth();
                    int currentHP = player1.asWrapper().getHealth();
                    float currentHPPercent = player1.asWrapper().getHealthPercent();

                    // The expected HP is max HP minus getPercentMaxHealth(50.0F), and currentHP
                    // must equal it exactly, so this expression has to give the same value as the
                    // healthPercent(50.0F) builder step.
                    int hpAt50Percent = maxHP - player1.asWrapper().getPercentMaxHealth(50.0F);
                    // This percentage is used only in the failure message.
                    float hpPercentAtHalfHealth = player1.asWrapper().getHealthPercent(hpAt50Percent);
                    if (currentHP != hpAt50Percent) {
                        return TestResult.failure("The Duosion's Black Sludge should not have damaged it. The Duosion is at " + currentHP + " HP " +
                                                          "(" + currentHPPercent + "%) when it is expected to still be at " + hpAt50Percent + " HP " +
                                                          "(" + hpPercentAtHalfHealth + "%).");
                    }
                    return TestResult.success();
                }
        );
    }

    /**
     * Dustox is part Poison type, so Black Sludge would normally heal it; the heal should be
     * stopped by Claydol's Heal Block in the same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotHealPokemonAffectedByHealBlock(BattleTestHelper helper) {
        Pokemon dustox =
                helper.createDefaultPokemon(PixelmonSpecies.DUSTOX).heldItem(PixelmonItems.black_sludge).healthPercent(50.0F).moves(AttackRegistry.SLEEP_TALK)
                        .build();
        Pokemon claydol = helper.createDefaultPokemon(PixelmonSpecies.CLAYDOL).moves(AttackRegistry.HEAL_BLOCK).build();

        TestParticipant player1 = helper.createParticipant(dustox);
        TestParticipant player2 = helper.createParticipant(claydol);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(
                controller -> {
                    // The test passes only if Heal Block takes effect during this turn, before
                    // Black Sludge acts at the end of it.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(); // Sleep Talk
                        player2.attackAuto(); // Heal Block
                    });

                    // Dustox should still be at 50% HP
                    int maxHP = player1.asWrapper().getMaxHealth();
                    int currentHP = player1.asWrapper().getHealth();
                    float currentHPPercent = player1.asWrapper().getHealthPercent();

                    // The same exact-match rule as the Magic Guard test applies, since any heal
                    // would move currentHP off this value.
                    int hpAt50Percent = maxHP - player1.asWrapper().getPercentMaxHealth(50.0F);
                    float hpPercentAtHalfHealth = player1.asWrapper().getHealthPercent(hpAt50Percent);
                    if (currentHP != hpAt50Percent) {
                        return TestResult.failure("The Dustox's Black Sludge should not have damaged it. The Dustox is at " + currentHP + " HP " +
                                                          "(" + currentHPPercent + "%) when it is expected to still be at " + hpAt50Percent + " HP " +
                                                          "(" + hpPercentAtHalfHealth + "%).");
                    }
                    return TestResult.success();
                }
        );
    }

    /**
     * Checks the minimum heal of 1 HP when 1/16 of max HP truncates to zero.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHealsAtLeastOneHP(BattleTestHelper helper) {
        // At level 1 the max HP is small, so max HP / 16 rounds down to 0 and only a 1 HP minimum
        // would heal anything.
        Pokemon gastly =
                helper.createDefaultPokemon(PixelmonSpecies.GASTLY).heldItem(PixelmonItems.black_sludge).level(1).moves(AttackRegistry.SLEEP_TALK)
                        .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        // Set one below max HP before the participant is created, so a 1 HP heal brings it exactly
        // to full and the later equality check can detect it.
        gastly.setHealth(gastly.getMaxHealth() - 1);

        TestParticipant player1 = helper.createParticipant(gastly);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(); // Sleep Talk
                        player2.attackAuto(); // Splash
                    });

                    int maxHP = player1.asWrapper().getMaxHealth();
                    int currentHP = player1.asWrapper().getHealth();
                    // If no heal happened, HP stays at max - 1 and this fails; a larger heal would
                    // also end at max, so only "at least 1" is verified.
                    if (currentHP != maxHP) {
                        return TestResult.failure("The Gastly's Black Sludge should have healed it for at least 1 HP.");
                    }
                    return TestResult.success();
                }
        );
    }

    /**
     * Checks the minimum of 1 damage: Shedinja at level 1 has so little HP that max HP / 8
     * truncates to 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDealsAtLeastOneDamage(BattleTestHelper helper) {
        Pokemon shedinja =
                helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).heldItem(PixelmonItems.black_sludge).level(1).moves(AttackRegistry.SLEEP_TALK)
                        .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant player1 = helper.createParticipant(shedinja);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(); // Sleep Talk
                        player2.attackAuto(); // Splash
                    });

                    // Uses the original Pokemon object instead of the battle wrapper; fainting
                    // within one turn shows that at least 1 damage was applied.
                    if (!shedinja.isFainted()) {
                        return TestResult.failure("The Shedinja's Black Sludge should have damaged it for at least 1 HP and the Shedinja should have fainted.");
                    }
                    return TestResult.success();
                }
        );
    }
}
