/*
 * Battle tests for Electric Terrain: how long it lasts, its power boost for Electric moves, how it
 * blocks Spore, Yawn and Rest for grounded Pokémon, that it leaves existing sleep in place, that
 * it does not stop sleep for semi-invulnerable Pokémon, and that it turns Nature Power into
 * Thunderbolt. Each static method builds two one-Pokémon participants through the helper and
 * starts a single battle with forceChance() and noCrits(). Inside the thenApply callback it drives
 * turns with takeFullTurn and then checks the global status controller or each Pokémon's wrapper.
 * Moves are picked by 1-based index into the list given to moves().
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ElectricTerrainTests {
    @BattleTest
    public static CompletableFuture<TestResult> testChangesTerrainToElectricTerrainForFiveTurns(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.FLOETTE)
                        .ability(AbilityRegistry.SYMBIOSIS)
                        .moves(AttackRegistry.ELECTRIC_TERRAIN)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.FLORGES)
                        .ability(AbilityRegistry.SYMBIOSIS)
                        .moves(AttackRegistry.MIST)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // Turn 1
            controller.takeFullTurn(() -> {
                teamA.attackAutoTarget(1);
                // Florges uses Mist on itself each turn, a move that does not touch terrain, so
                // only Floette's Electric Terrain affects the global status.
                teamB.attackSelf(1);
            });
            // Turn 1 has already run, and i counts down the four remaining turns (4, 3, 2, 1). The
            // terrain must still be present before each of them, so it is checked after turns 1 to
            // 4, and the check after the loop comes after turn 5.
            for (int i = 4; i > 0; i--) {
                if (!controller.globalStatusController.hasStatus(StatusType.ElectricTerrain)) {
                    return TestResult.failure("The ElectricTerrain should not have disappeared before 5 turns.");
                }
                controller.takeFullTurn(() -> {
                    teamA.attackAutoTarget(1);
                    teamB.attackSelf(1);
                });
            }
            // After five full turns the terrain must have expired.
            if (controller.globalStatusController.hasStatus(StatusType.ElectricTerrain)) {
                return TestResult.failure("The ElectricTerrain should have disappeared after 5 turns.");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testBoostsPowerOfElectricMovesForGroundedPokemon(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.ELECTRIC_SURGE)
                        .moves(AttackRegistry.THUNDERBOLT)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALTARIA)
                        .ability(AbilityRegistry.CLOUD_NINE)
                        .moves(AttackRegistry.THUNDERBOLT)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply((controller -> {

                    // No turn is taken before this, so the boost relies on the terrain already
                    // being present once start() completes, set by Shuckle's Electric Surge.
                    // Shuckle is the user and Altaria the target, and element 0 of the returned
                    // array is the power compared below.
                    int groundedPower = AttackRegistry.THUNDERBOLT.getValueUnsafe().ofMutable().modifyMoveStats(
                            teamA.asWrapper(), teamB.asWrapper(),
                            teamA.asWrapper().getBattleAbility(), teamB.asWrapper().getBattleAbility(),
                            AttackRegistry.THUNDERBOLT.getValueUnsafe().getBasePower()
                    )[0];
                    // Compared with the unboosted 90 expected below, a 30% boost gives 90 × 1.3 =
                    // 117.
                    if (groundedPower != 117) {
                        return TestResult.failure("Electric moves from grounded pokemon on electric terrain should be boosted by 30%.");
                    }

                    // User and target are swapped, so the power is worked out for Altaria, which
                    // is airborne as a Flying type, and it must stay at base power.
                    int flyingPower = AttackRegistry.THUNDERBOLT.getValueUnsafe().ofMutable().modifyMoveStats(
                            teamB.asWrapper(), teamA.asWrapper(),
                            teamB.asWrapper().getBattleAbility(), teamA.asWrapper().getBattleAbility(),
                            AttackRegistry.THUNDERBOLT.getValueUnsafe().getBasePower()
                    )[0];
                    if (flyingPower != 90) {
                        return TestResult.failure("Electric moves from airborne pokemon on electric terrain should not be boosted.");
                    }

                    return TestResult.success();
                }));
    }

    @BattleTest
    public static CompletableFuture<TestResult> testPreventsGroundedPokemonFallingAsleep(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.ELECTRIC_SURGE)
                        .moves(AttackRegistry.SPORE)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALTARIA)
                        .ability(AbilityRegistry.CLOUD_NINE)
                        .moves(AttackRegistry.SPORE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply((controller -> {
                    // Both sides use Spore on each other in the same turn, so one turn shows the
                    // grounded and the airborne case side by side.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(1);
                        teamB.attackOpponent(1);
                    });
                    // Shuckle stands on the Electric Surge terrain, so Altaria's Spore must fail.
                    if (teamA.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("Shuckle is on ElectricTerrain, so should stay awake.");
                    }
                    // Altaria is not grounded, so the terrain does not shield it and Shuckle's
                    // Spore must land.
                    if (!teamB.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("Altaria is airborne, so should be put to sleep.");
                    }

                    return TestResult.success();
                }));
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveSleepStatus(BattleTestHelper helper) {
        // Sleep Talk comes first and Electric Terrain is the only other move, so a successful
        // Sleep Talk can only call Electric Terrain.
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.CONTRARY)
                        .moves(
                                AttackRegistry.SLEEP_TALK,
                                AttackRegistry.ELECTRIC_TERRAIN)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.THUNDURUS)
                        .ability(AbilityRegistry.PRANKSTER)
                        .moves(AttackRegistry.SPORE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Thundurus's Spore should put Shuckle to sleep before it acts. Shuckle's
                    // Sleep Talk then sets Electric Terrain while Shuckle is asleep.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });
                    // If the terrain is missing, Sleep Talk did not call Electric Terrain, and the
                    // sleep check below would prove nothing.
                    if (!controller.globalStatusController.hasStatus(StatusType.ElectricTerrain)) {
                        return TestResult.failure("ElectricTerrain was not placed.");
                    }
                    // Placing the terrain must not wake a Pokémon that is already asleep.
                    if (!teamA.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("Shuckle is on ElectricTerrain, but should not be awakened.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventYawnAndStopYawnTriggeringSleep(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.JOLTEON)
                        .ability(AbilityRegistry.VOLT_ABSORB)
                        .moves(
                                AttackRegistry.YAWN,
                                AttackRegistry.ELECTRIC_TERRAIN)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                        .ability(AbilityRegistry.PRANKSTER)
                        .moves(AttackRegistry.YAWN)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Turn 1
                    controller.takeFullTurn(() -> {
                        // Index 2 is Electric Terrain in Jolteon's list of Yawn and Electric
                        // Terrain.
                        teamA.attackAutoTarget(2); // Electric Terrain
                        teamB.attackOpponent(1); // Yawn
                    });
                    if (!controller.globalStatusController.hasStatus(StatusType.ElectricTerrain)) {
                        return TestResult.failure("ElectricTerrain was not placed.");
                    }
                    // The Yawn that Sableye applied in turn 1 must stay on Jolteon even after the
                    // terrain appears.
                    if (!teamA.asWrapper().hasStatus(StatusType.Yawn)) {
                        return TestResult.failure("Jolteon is on ElectricTerrain, but should not have removed the Yawn status.");
                    }

                    // Turn 2
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(1); // Yawn
                        teamB.attackOpponent(1); // Yawn
                    });

                    // In turn 2 both Yawns are aimed at grounded Pokémon on the terrain, so
                    // neither may leave a Yawn status. For Jolteon this also means the turn 1 Yawn
                    // is gone after it ran out.
                    if (teamA.asWrapper().hasStatus(StatusType.Yawn)
                            || teamB.asWrapper().hasStatus(StatusType.Yawn)) {
                        return TestResult.failure("ElectricTerrain should have caused Yawn to fail.");
                    }
                    // The turn 1 Yawn would normally put Jolteon to sleep at this point, and the
                    // terrain must block that.
                    if (teamA.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("ElectricTerrain should have prevented the existing Yawn putting Jolteon to sleep.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventGroundedPokemonUsingRest(BattleTestHelper helper) {
        // Starting at 90% health makes a successful Rest visible, because it would bring the
        // Pokémon back to full health.
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.ELECTRIC_SURGE)
                        .healthPercent(90)
                        .moves(AttackRegistry.REST)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.THUNDURUS)
                        .ability(AbilityRegistry.PRANKSTER)
                        .healthPercent(90)
                        .moves(AttackRegistry.REST)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Turn 1
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1); // Rest
                        teamB.attackOpponent(1); // Rest
                    });
                    if (!controller.globalStatusController.hasStatus(StatusType.ElectricTerrain)) {
                        return TestResult.failure("ElectricTerrain was not placed.");
                    }
                    // Either sign that Rest worked, being asleep or back at full health, counts as
                    // a failure for the grounded Shuckle.
                    if (teamA.asWrapper().hasStatus(StatusType.Sleep)
                        || teamA.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Shuckle's Rest should have failed.");
                    }
                    // Thundurus is a Flying type and so not grounded. Its Rest must both put it to
                    // sleep and restore full health.
                    if (!teamB.asWrapper().hasStatus(StatusType.Sleep)
                            || !teamB.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Thundurus's Rest should not have failed.");
                    }


                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeIgnoredBySemiInvulnerableStatus(BattleTestHelper helper) {
        // Sky Drop lifts both Smeargle and its target, so both are semi-invulnerable when the turn
        // 1 Yawns come due.
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                        .ability(AbilityRegistry.OWN_TEMPO)
                        .moves(
                                AttackRegistry.YAWN,
                                AttackRegistry.SKY_DROP)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                        .ability(AbilityRegistry.PRANKSTER)
                        .moves(
                                AttackRegistry.YAWN,
                                AttackRegistry.ELECTRIC_TERRAIN)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Turn 1
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(1); // Yawn
                        teamB.attackOpponent(1); // Yawn
                    });
                    // Both Pokémon must carry Yawn from turn 1, or the sleep check in turn 2 would
                    // prove nothing.
                    if (!teamA.asWrapper().hasStatus(StatusType.Yawn)
                        || !teamB.asWrapper().hasStatus(StatusType.Yawn)) {
                        return TestResult.failure("Yawn failed.");
                    }

                    // Turn 2
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(2); // Sky Drop - both in semi-invulnerable state
                        teamB.attackAutoTarget(2); // Electric Terrain
                    });
                    // Yawn ends in sleep during turn 2 while both are lifted by Sky Drop. The
                    // terrain, placed in the same turn, must not stop this.
                    if (!teamA.asWrapper().hasStatus(StatusType.Sleep)
                        || !teamB.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("Yawn did not turn to sleep for pokemon in SkyDrop's semi-invulnerable state.");
                    }
                    // The terrain must exist, so the sleep above happened with Electric Terrain
                    // active.
                    if (!controller.globalStatusController.hasStatus(StatusType.ElectricTerrain)) {
                        return TestResult.failure("ElectricTerrain was not placed.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testChangesNaturePowerToThunderbolt(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.FLOETTE)
                        .ability(AbilityRegistry.SYMBIOSIS)
                        .moves(AttackRegistry.NATURE_POWER)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.FLORGES)
                        .ability(AbilityRegistry.SYMBIOSIS)
                        .moves(AttackRegistry.ELECTRIC_TERRAIN)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Florges sets Electric Terrain, and Floette then uses Nature Power, which should
                // pick its move from the current terrain.
                teamB.attackAutoTarget(1);
                teamA.attackOpponent(1);
            });
            // lastTempAttack holds the move that Nature Power called, which must be Thunderbolt.
            if (!teamA.asWrapper().lastTempAttack.isAttack(AttackRegistry.THUNDERBOLT)) {
                return TestResult.failure("Did not convert NaturePower to Thunderbolt");
            }
            // The damage is read as Florges's health deficit and checked against the bounds 46 and
            // 55.
            return TestResult.damageResult(teamB.asWrapper().getHealthDeficit(), 46, 55);
        });
    }
}
