/*
 * Battle tests for the Misty Terrain field effect. Each method builds two participants with one
 * Pokemon each, with fixed abilities, moves and items, starts a battle through the helper and
 * scripts full turns on the returned controller. The returned future completes with the first
 * failure found, or with success once every check passes, so later checks run only when earlier
 * ones held. Terrain presence is read from the controller's global status controller, while
 * per-Pokemon results come from each participant's wrapper. Several tests pair a grounded side
 * with an airborne one, so the protected and unprotected outcomes are checked together.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods and no fields, so the tests share no state with one another.
 */
@BattleTestClass
public class MistyTerrainTests {

    // TESTED: Changes terrain to MistyTerrain for 5 turns.
    @BattleTest
    public static CompletableFuture<TestResult> testChangesTerrainToMistyTerrainForFiveTurns(BattleTestHelper helper) {
        // Team B only ever uses Mist on itself, which leaves the terrain alone, so each turn
        // advances the terrain's timer without any other field change.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FLOETTE)
                .ability(AbilityRegistry.SYMBIOSIS)
                .moves(AttackRegistry.MISTY_TERRAIN)
                .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FLORGES)
                .ability(AbilityRegistry.SYMBIOSIS)
                .moves(AttackRegistry.MIST)
                .build());
        // Chance rolls are forced and critical hits are turned off, so status outcomes and the
        // damage figure in the last test don't vary between runs.
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1 lays the terrain, and the loop below covers turns 2 to 5.
                    controller.takeFullTurn(() -> {
                        teamA.attackAutoTarget(1);
                        teamB.attackSelf(1);
                    });
                    // Each pass checks the terrain before running the next turn. With the counter
                    // going from 4 down to 1, presence is confirmed after turns 1, 2, 3 and 4, and
                    // the last pass runs turn 5.
                    for(int turns = 4; turns > 0; turns--) {
                        if(!controller.globalStatusController.hasStatus(StatusType.MistyTerrain)) {
                            return TestResult.failure("The MistyTerrain should not have disappeared before 5 turns.");
                        }
                        controller.takeFullTurn(() -> {
                            teamA.attackAutoTarget(1);
                            teamB.attackSelf(1);
                        });
                    }
                    // After turn 5 the terrain must be gone. If it lasts a turn longer the test
                    // fails here; if it ends a turn early the test fails inside the loop.
                    if(controller.globalStatusController.hasStatus(StatusType.MistyTerrain)) {
                        return TestResult.failure("The MistyTerrain should have disappeared after 5 turns.");
                    }
                    return TestResult.success();
                });
    }

    // TESTED: Halves the power of dragon type attacks against grounded Pokemon.
    @BattleTest
    public static CompletableFuture<TestResult> testHalvesPowerOfDragonMovesAgainstGroundedPokemon(BattleTestHelper helper) {
        // No turn is taken in this test, so the terrain must already be active from Shuckle's
        // Misty Surge on entry when the powers are computed.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.MISTY_SURGE)
                .moves(AttackRegistry.DRAGON_RUSH)
                .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ALTARIA)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.DRACO_METEOR)
                .build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // DragonRush should not be weakened against airborne pokemon, even on Misty Terrain.
                    PixelmonWrapper airborneEntity = teamB.asWrapper();
                    PixelmonWrapper groundedEntity = teamA.asWrapper();
                    // Slot 0 is Dragon Rush, the only move given to Shuckle.
                    Attack dragonRushAttack = groundedEntity.getMoveset().get(0);
                    int basePower = dragonRushAttack.getActualMove().getBasePower();
                    // modifyMoveStats takes the attacker, the target, both abilities and the
                    // starting power, and element 0 of its result is read as the modified power.
                    // Altaria is the target here, so no reduction is expected.
                    int airbornePower = dragonRushAttack.modifyMoveStats(groundedEntity, airborneEntity, groundedEntity.getBattleAbility(), airborneEntity.getBattleAbility(), basePower)[0];
                    if(airbornePower != basePower){
                        return TestResult.failure("DragonRush targeting airborne pokemon above misty terrain should not be weakened.");
                    }
                    // DracoMeteor should be weakened against grounded pokemon on misty terrain.
                    Attack dracoMeteorAttack = airborneEntity.getMoveset().get(0);
                    basePower = dracoMeteorAttack.getActualMove().getBasePower();
                    // The roles are swapped: Altaria attacks Shuckle, which stands on the terrain.
                    int groundedPower = dracoMeteorAttack.modifyMoveStats(airborneEntity, groundedEntity, airborneEntity.getBattleAbility(), groundedEntity.getBattleAbility(), basePower)[0];
                    // This uses integer division. A base power of 130 must come out as exactly 65,
                    // and an odd base must round down to pass.
                    if(groundedPower != basePower / 2){
                        return TestResult.failure("DracoMeteor targeting grounded pokemon on misty terrain should be weakened by 50%.");
                    }
                    return TestResult.success();
                });
    }

    // TESTED: Prevents grounded Pokemon's non-volatile status conditions.
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsGroundedPokemonGettingNonVolatileStatus(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TAPU_FINI)
                .ability(AbilityRegistry.MISTY_SURGE)
                .moves(AttackRegistry.POISON_GAS)
                .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PIDGEOT)
                .heldItem(PixelmonItems.pidgeotite)
                .moves(AttackRegistry.POISON_GAS)
                .build());
        // A double-battle builder is used, but each participant is still given a single Pokemon.
        return helper.setupDoubleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Pidgeot mega evolves in the same turn it attacks, so the Poison Gas aimed at
                    // it lands on the evolved form that the failure message calls airborne.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(1);
                        teamB.attackOpponent(1);
                        teamB.evolve();
                    });
                    PixelmonWrapper groundedEntity = teamA.asWrapper();
                    // Pidgeot's Poison Gas must fail on Tapu Fini, which sits on the terrain its
                    // own Misty Surge set.
                    if(groundedEntity.hasStatus(StatusType.Poison)){
                        return TestResult.failure("TapuFini is on MistyTerrain, so should not get poisoned.");
                    }
                    PixelmonWrapper airborneEntity = teamB.asWrapper();
                    // Tapu Fini's Poison Gas must still poison the mega-evolved Pidgeot.
                    if(!airborneEntity.hasStatus(StatusType.Poison)){
                        return TestResult.failure("MegaPidgeot is airborne, so should not be protected from the poison status.");
                    }
                    return TestResult.success();
                });
    }

    // TESTED: Should not wake up a Pokemon that is already asleep
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveSleepStatus(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.MISTY_TERRAIN)
                .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.THUNDURUS)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.SPORE)
                .build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Sleep Talk works only while its user is asleep, so Spore must land first.
                    // Sleep Talk then calls Misty Terrain, Shuckle's only other move, which means
                    // the terrain check below also shows the sleep came first.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });
                    if(!controller.globalStatusController.hasStatus(StatusType.MistyTerrain)) {
                        return TestResult.failure("MistyTerrain was not placed.");
                    }
                    // Laying the terrain while Shuckle is already asleep must leave the sleep in
                    // place.
                    if(!teamA.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("Shuckle is on MistyTerrain, but should not be awakened.");
                    }
                    return TestResult.success();
                });
    }

    // TESTED: Should not prevent Yawn but should stop Yawn triggering sleep
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotPreventYawnButStopsYawnTriggeringSleep(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TAPU_FINI)
                .ability(AbilityRegistry.MISTY_SURGE)
                .moves(AttackRegistry.YAWN)
                .build());
        // The Air Balloon keeps Sableye off the ground, so it is the unprotected side.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.YAWN)
                .heldItem(PixelmonItems.air_balloon)
                .build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Misty Surge has set the terrain before this turn, yet both Yawns must still
                    // apply because Yawn is volatile.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(1);
                        teamB.attackOpponent(1);
                    });
                    if(!controller.globalStatusController.hasStatus(StatusType.MistyTerrain)) {
                        return TestResult.failure("MistyTerrain was not placed.");
                    }
                    if(!teamA.asWrapper().hasStatus(StatusType.Yawn) || !teamB.asWrapper().hasStatus(StatusType.Yawn)) {
                        return TestResult.failure("MistyTerrain should not block Yawn, a volatile status.");
                    }
                    // The second turn is when a pending Yawn would put its holder to sleep.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(1);
                        teamB.attackOpponent(1);
                    });
                    // Both statuses are passed in one call. Going by the failure message, a hit
                    // here means the grounded Tapu Fini was put to sleep.
                    if(teamA.asWrapper().hasStatus(StatusType.Yawn, StatusType.Sleep)) {
                        return TestResult.failure("MistyTerrain should have prevented Yawn turning to sleep.");
                    }
                    // Sableye is airborne, so its Yawn must still become sleep.
                    if(!teamB.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("MistyTerrain should not protect airborne pokemon from sleep.");
                    }
                    return TestResult.success();
                });
    }

    // TESTED: Should prevent grounded pokemon using Rest
    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventGroundedPokemonUsingRest(BattleTestHelper helper) {
        // Both start at 90% health so Rest has something to heal. At full health Rest would fail
        // anyway, and the checks could not tell whether the terrain caused the failure.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.MISTY_SURGE)
                .healthPercent(90.0f)
                .moves(AttackRegistry.REST)
                .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.THUNDURUS)
                .ability(AbilityRegistry.PRANKSTER)
                .healthPercent(90.0f)
                .moves(AttackRegistry.REST)
                .build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Shuckle's Rest is aimed at itself. Thundurus's call names the opponent, but
                    // the checks below read the result on Thundurus itself.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });
                    if(!controller.globalStatusController.hasStatus(StatusType.MistyTerrain)) {
                        return TestResult.failure("MistyTerrain was not placed.");
                    }
                    // Failure is judged two ways: Shuckle must be neither asleep nor restored from
                    // 90% to full health.
                    if (teamA.asWrapper().hasStatus(StatusType.Sleep) || teamA.asWrapper().hasFullHealth()){
                        return TestResult.failure("Shuckle's Rest should have failed.");
                    }
                    // Thundurus is not protected by the terrain, so its Rest must both put it to
                    // sleep and fill its health.
                    if (!teamB.asWrapper().hasStatus(StatusType.Sleep) || !teamB.asWrapper().hasFullHealth()){
                        return TestResult.failure("Thundurus's Rest should not have failed.");
                    }
                    return TestResult.success();
                });
    }

    // TESTED: Should not protect Pokemon in a semi-invulnerable state
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeIgnoredBySemiInvulnerableStatus(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.OWN_TEMPO)
                .moves(AttackRegistry.YAWN, AttackRegistry.SKY_DROP)
                .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.YAWN, AttackRegistry.MISTY_TERRAIN)
                .build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1 only puts Yawn on both sides, before any terrain exists.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(1);
                        teamB.attackOpponent(1);
                    });
                    if(!teamA.asWrapper().hasStatus(StatusType.Yawn) || !teamB.asWrapper().hasStatus(StatusType.Yawn)) {
                        return TestResult.failure("Yawn failed.");
                    }
                    // On turn 2 Smeargle uses Sky Drop and Sableye lays Misty Terrain, both from
                    // slot 2. The Yawns come due this turn while Sky Drop holds the Pokemon in its
                    // semi-invulnerable state.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(2);
                        teamB.attackAutoTarget(2);
                    });
                    // Both Pokemon must fall asleep even though the terrain is up, which the check
                    // after this one confirms.
                    if(!teamA.asWrapper().hasStatus(StatusType.Sleep) || !teamB.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("Yawn did not turn to sleep for pokemon in SkyDrop's semi-invulnerable state.");
                    }
                    if(!controller.globalStatusController.hasStatus(StatusType.MistyTerrain)) {
                        return TestResult.failure("MistyTerrain was not placed.");
                    }
                    return TestResult.success();
                });
    }

    // TEST changes NaturePower into MoonBlast
    @BattleTest
    public static CompletableFuture<TestResult> testChangesNaturePowerToMoonblast(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FLOETTE)
                .ability(AbilityRegistry.SYMBIOSIS)
                .moves(AttackRegistry.NATURE_POWER)
                .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FLORGES)
                .ability(AbilityRegistry.SYMBIOSIS)
                .moves(AttackRegistry.MISTY_TERRAIN)
                .build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Nature Power only becomes Moonblast if Florges' terrain is already active
                    // when Floette's move resolves.
                    controller.takeFullTurn(() -> {
                        teamB.attackAutoTarget(1);
                        teamA.attackOpponent(1);
                    });
                    // lastTempAttack is read as the move Nature Power actually turned into this
                    // turn.
                    if (!teamA.asWrapper().lastTempAttack.isAttack(AttackRegistry.MOONBLAST)) {
                        return TestResult.failure("Did not convert NaturePower to Moonblast");
                    }
                    // With crits off and chance forced, the health Florges lost this turn is
                    // passed to damageResult together with the bounds 57 and 67.
                    return TestResult.damageResult(teamB.asWrapper().getHealthDeficit(), 57, 67);
                });
    }
}
