/*
 * Exercises the Iron Ball held item through scripted battles, one scenario per static method. Each
 * method builds its Pokémon with the helper's builder and wraps them in TestParticipants. It then
 * starts a single or double battle and, once the start future completes, runs the checks inside
 * thenApply. Inside that callback it plays one or two full turns from queued moves and then
 * inspects speed, remaining health, status or the order of battle-log messages. The first failed
 * check returns a failure with an explanation, and reaching the end returns success. No state is
 * shared between methods, because every test creates its own Pokémon and participants.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class IronBallTests {

    /**
     * Smeargle starts as the only Iron Ball holder and uses Bestow to hand it to Aerodactyl, which
     * holds nothing, during the turn. The speed read after the turn must be exactly half of the
     * speed read before it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHalvesTheHoldersSpeed(BattleTestHelper helper) {
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.OWN_TEMPO)
                .heldItem(PixelmonItems.iron_ball)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon aerodactyl = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.STEALTH_ROCK)
                .build();
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(aerodactyl);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The baseline must be read before takeFullTurn, because the same wrapper's
                    // speedStat is read again afterwards to see the item's effect.
                    double aerodactylSpeed = player2.asWrapper(aerodactyl).getBattleStats().speedStat;
                    // Both moves are queued inside the callback, so the turn resolves with each
                    // side's choice in place.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    double newAerodactylSpeed = player2.asWrapper(aerodactyl).getBattleStats().speedStat;
                    // The comparison is exact on doubles, so any rounding in the halving fails the
                    // test. For example, a before value of 300.0 needs an after value of exactly
                    // 150.0.
                    if (aerodactylSpeed / 2.0 != newAerodactylSpeed) {
                        return TestResult.failure("The Aerodactyl's Speed (before:" + aerodactylSpeed + ", after: " + newAerodactylSpeed + ") was not halved upon receiving the Iron Ball from Smeargle's Bestow.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * In a double battle, Aerodactyl (Rock/Flying) and Tropius (Grass/Flying) both hold Iron
     * Balls. Smeargle's Earthquake must damage both of them, and no effectiveness message may
     * follow it in the log. That means the Rock weakness and the Grass resistance are both
     * ignored.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesGroundImmunitiesAndMakesGroundAttacksDoNeutralDamage(BattleTestHelper helper) {
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.OWN_TEMPO)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.EARTHQUAKE)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon aerodactyl = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                .ability(AbilityRegistry.PRESSURE)
                .heldItem(PixelmonItems.iron_ball)
                .moves(AttackRegistry.STEALTH_ROCK)
                .build();
        Pokemon tropius = helper.createDefaultPokemon(PixelmonSpecies.TROPIUS)
                .ability(AbilityRegistry.HARVEST)
                .heldItem(PixelmonItems.iron_ball)
                .moves(AttackRegistry.GROWTH)
                .build();
        // Each side fields both of its Pokémon at once for the double battle, so Earthquake
        // reaches both opponents.
        TestParticipant player1 = helper.createParticipant(2, smeargle, magikarp);
        TestParticipant player2 = helper.createParticipant(2, aerodactyl, tropius);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(aerodactyl);
                        player2.attackAuto(tropius);
                        player1.attackAuto(magikarp);
                        // The second argument is a 1-based move slot, and slot 1 is Earthquake.
                        // Earthquake hits every adjacent Pokémon, so no target is passed.
                        player1.attackAutoTarget(smeargle, 1);
                    });

                    // A holder still at full health means the Flying type's Ground immunity
                    // survived the Iron Ball.
                    if (player2.asWrapper(aerodactyl).hasFullHealth()) {
                        return TestResult.failure("The flying-type Aerodactyl was not hit by an Earthquake despite that its Iron Ball should have made it vulnerable to Earthquake.");
                    }
                    if (player2.asWrapper(tropius).hasFullHealth()) {
                        return TestResult.failure("The flying-type Tropius was not hit by an Earthquake despite that its Iron Ball should have made it vulnerable to Earthquake.");
                    }
                    // Finding "super effective" anywhere after an "Earthquake" message means the
                    // Rock weakness still applied to Aerodactyl.
                    if (controller.battleLog.areMessagesInOrder("Earthquake", "super effective")) {
                        return TestResult.failure("The Iron Ball did not force the ground-type Earthquake to do neutral damage, despite Aerodactyl's rock-type being weak to ground.");
                    }
                    // Likewise, "wasn't very effective" after Earthquake would mean Tropius' Grass
                    // resistance still applied.
                    if (controller.battleLog.areMessagesInOrder("Earthquake", "wasn't very effective")) {
                        return TestResult.failure("The Iron Ball did not force the ground-type Earthquake to do neutral damage, despite Tropius' grass-type resisting ground.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * This uses the same Iron Ball holders as the previous test, but Smeargle sets up Gravity
     * first. The checks are inverted: with Gravity in play, Earthquake must keep its normal
     * effectiveness, super effective on Rock and not very effective on Grass.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotDealNeutralDamageToFlyingTypesInGravity(BattleTestHelper helper) {
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.OWN_TEMPO)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.EARTHQUAKE, AttackRegistry.GRAVITY)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon aerodactyl = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .heldItem(PixelmonItems.iron_ball)
                .moves(AttackRegistry.STEALTH_ROCK)
                .build();
        Pokemon tropius = helper.createDefaultPokemon(PixelmonSpecies.TROPIUS)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .heldItem(PixelmonItems.iron_ball)
                .moves(AttackRegistry.GROWTH)
                .build();
        TestParticipant player1 = helper.createParticipant(2, smeargle, magikarp);
        TestParticipant player2 = helper.createParticipant(2, aerodactyl, tropius);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(aerodactyl);
                        player2.attackAuto(tropius);
                        player1.attackAuto(magikarp);
                        // In the first turn, slot 2 uses Gravity, so it is active before any
                        // Earthquake is thrown.
                        player1.attackAutoTarget(smeargle, 2);
                    });

                    // In the second turn, slot 1 uses Earthquake while Gravity from the previous
                    // turn is still in effect.
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(aerodactyl);
                        player2.attackAuto(tropius);
                        player1.attackAuto(magikarp);
                        player1.attackAutoTarget(smeargle, 1);
                    });

                    if (player2.asWrapper(aerodactyl).hasFullHealth()) {
                        return TestResult.failure("The flying-type Aerodactyl was not hit by an Earthquake despite that its Iron Ball should have made it vulnerable to Earthquake.");
                    }
                    if (player2.asWrapper(tropius).hasFullHealth()) {
                        return TestResult.failure("The flying-type Tropius was not hit by an Earthquake despite that its Iron Ball should have made it vulnerable to Earthquake.");
                    }
                    // Both effectiveness messages must appear after an Earthquake message. A
                    // missing one means the Iron Ball's neutral-damage rule overrode Gravity.
                    if (!controller.battleLog.areMessagesInOrder("Earthquake", "super effective")) {
                        return TestResult.failure("The Iron Ball forced the Earthquake to do neutral damage, despite that Gravity's effects should take priority and make it deal super-effective damage.");
                    }
                    if (!controller.battleLog.areMessagesInOrder("Earthquake", "wasn't very effective")) {
                        return TestResult.failure("The Iron Ball forced the Earthquake to do neutral damage, despite that Gravity's effects should take priority and make it deal not-very-effective damage.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Here Rotom and Parasect are not Flying types, but each has Levitate and holds an Iron Ball.
     * The ball must ground them so Earthquake hits. Their normal matchups must remain: super
     * effective on Rotom, and not very effective on Parasect because of its Grass type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesArtificialGroundImmunitiesAndThenDoesntModifyTypeEffectiveness(BattleTestHelper helper) {
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.OWN_TEMPO)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.EARTHQUAKE)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon rotom = helper.createDefaultPokemon(PixelmonSpecies.ROTOM)
                .ability(AbilityRegistry.LEVITATE)
                .heldItem(PixelmonItems.iron_ball)
                .moves(AttackRegistry.ENDURE)
                .build();
        Pokemon parasect = helper.createDefaultPokemon(PixelmonSpecies.PARASECT)
                .ability(AbilityRegistry.LEVITATE)
                .heldItem(PixelmonItems.iron_ball)
                .moves(AttackRegistry.ENDURE)
                .build();
        TestParticipant player1 = helper.createParticipant(2, smeargle, magikarp);
        TestParticipant player2 = helper.createParticipant(2, rotom, parasect);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(rotom);
                        player2.attackAuto(parasect);
                        player1.attackAuto(magikarp);
                        // Slot 1 is Earthquake, the only move Smeargle knows in this test.
                        player1.attackAutoTarget(smeargle, 1);
                    });

                    if (player2.asWrapper(rotom).hasFullHealth()) {
                        return TestResult.failure("The Rotom with Levitate was not hit by an Earthquake despite that its Iron Ball should have made it vulnerable to Earthquake.");
                    }
                    if (player2.asWrapper(parasect).hasFullHealth()) {
                        return TestResult.failure("The Parasect with Levitate was not hit by an Earthquake despite that its Iron Ball should have made it vulnerable to Earthquake.");
                    }
                    // Unlike the Flying-type cases, a super-effective message is required here,
                    // because grounding a Levitate holder leaves its type chart untouched.
                    if (!controller.battleLog.areMessagesInOrder("Earthquake", "super effective")) {
                        return TestResult.failure("The Earthquake did not do super-effective damage to the Rotom, despite that non-Flying Pokémon that are grounded should not have their type effectiveness changed.");
                    }
                    // This not-very-effective message is the one expected from Parasect's Grass
                    // resistance.
                    if (!controller.battleLog.areMessagesInOrder("Earthquake", "wasn't very effective")) {
                        return TestResult.failure("The Earthquake did not do not-very-effective damage to the Parasect, despite that non-Flying Pokémon that are grounded should not have their type effectiveness changed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Thundurus holds an Iron Ball and sets Electric Terrain, which only protects grounded
     * Pokémon. Smeargle then uses Spore on it, and the test fails if Thundurus ends up asleep,
     * because that would show the ball did not ground it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGroundsAirbornePokemon(BattleTestHelper helper) {
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.OWN_TEMPO)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.SPORE)
                .build();
        Pokemon thundurus = helper.createDefaultPokemon(PixelmonSpecies.THUNDURUS)
                .ability(AbilityRegistry.PRANKSTER)
                .heldItem(PixelmonItems.iron_ball)
                .moves(AttackRegistry.ELECTRIC_TERRAIN)
                .build();
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(thundurus);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    // Called with no argument, asWrapper reads the participant's single active
                    // Pokémon, which here is Thundurus.
                    if (player2.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("The Thundurus should not have been put to sleep by Smeargle's Spore, because being grounded on Electric Terrain prevents sleep.");
                    }
                    return TestResult.success();
                });
    }

}
