/*
 * Battle tests for Grassy Terrain. Each test builds two one-Pokémon participants with
 * BattleTestHelper, starts a single battle and then, inside thenApply, either plays turns with
 * takeFullTurn or calls an Attack's modifyMoveStats to read its adjusted power. The terrain comes
 * from the Grassy Terrain move in some tests and from a Grassy Surge Shuckle in others. The
 * controller's global status controller is the shared state checked for the terrain, and health
 * deficits or returned powers are compared with fixed values. The first failed check returns, so
 * later checks run only after earlier ones pass.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;
import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class GrassyTerrainTests {

    @BattleTest
    public static CompletableFuture<TestResult> testChangesTerrainToGrassyTerrainForFiveTurns(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.FLOETTE).ability(AbilityRegistry.SYMBIOSIS).moves(AttackRegistry.GRASSY_TERRAIN).build()});
        TestParticipant teamB = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.FLORGES).ability(AbilityRegistry.SYMBIOSIS).moves(AttackRegistry.MIST).build()});
        // The returned future finishes with the TestResult produced by this lambda, which runs
        // after the battle has started.
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // Turn one: Floette sets the terrain and Florges uses Mist on itself, so the battle
            // moves on without touching the terrain.
            controller.takeFullTurn(() -> {
                teamA.attackAutoTarget(1);
                teamB.attackSelf(1);
            });
            // Four passes, for i = 4, 3, 2, 1. Each pass first requires the terrain to still be up
            // and then plays another turn. That makes five turns in all, with the terrain checked
            // after turns one to four.
            for (int i = 4; i > 0; i--) {
                if (!controller.globalStatusController.hasStatus(StatusType.GrassyTerrain))
                    return TestResult.failure("The GrassyTerrain should not have disappeared before 5 turns.");
                controller.takeFullTurn(() -> {
                    teamA.attackAutoTarget(1);
                    teamB.attackSelf(1);
                });
            }
            // After the fifth turn the terrain must be gone; if it were still up, its duration
            // would be longer than five turns.
            if (controller.globalStatusController.hasStatus(StatusType.GrassyTerrain))
                return TestResult.failure("The GrassyTerrain should have disappeared after 5 turns.");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testHalvesPowerOfEarthquakeAgainstGroundedPokemon(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).ability(AbilityRegistry.GRASSY_SURGE).moves(AttackRegistry.SPLASH).build()});
        TestParticipant teamB = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ALTARIA).ability(AbilityRegistry.CLOUD_NINE).moves(AttackRegistry.SPLASH).build()});
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // All three moves go through the same two checks, and the first one to fail ends the
            // test with that move's name in the message.
            List<RegistryValue<ImmutableAttack>> moves = List.of(AttackRegistry.EARTHQUAKE, AttackRegistry.MAGNITUDE, AttackRegistry.BULLDOZE);
            // Shuckle is the grounded side. Altaria is treated as airborne, and its Cloud Nine
            // does not stop the terrain that Grassy Surge sets.
            PixelmonWrapper grounded = teamA.asWrapper();
            PixelmonWrapper airborne = teamB.asWrapper();
            for (RegistryValue<ImmutableAttack> registryValue : moves) {
                // getValueUnsafe unwraps the registry entry, and ofMutable() is called again for
                // each power calculation below.
                ImmutableAttack move = registryValue.getValueUnsafe();
                int basePower = move.getBasePower();
                // The arguments are attacker, target, attacker ability, target ability and base
                // power, and index 0 of the returned array is the resulting power. Here Shuckle
                // hits the airborne Altaria, so the power must stay unchanged.
                int targetAirborne = move.ofMutable().modifyMoveStats(grounded, airborne, grounded.getBattleAbility(), airborne.getBattleAbility(), basePower)[0];
                if (targetAirborne != basePower)
                    return TestResult.failure(move.getAttackName() + " targeting airborne pokemon above grassy terrain should not be weakened.");
                // Roles are swapped so the grounded Shuckle is the target.
                int targetGrounded = move.ofMutable().modifyMoveStats(airborne, grounded, airborne.getBattleAbility(), grounded.getBattleAbility(), basePower)[0];
                // Integer division sets the expectation: a base power of 100 must come back as 50,
                // and an odd 101 would also have to give 50.
                if (targetGrounded != basePower / 2)
                    return TestResult.failure(move.getAttackName() + " targeting grounded pokemon on grassy terrain should be weakened by 50%.");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testBoostsPowerOfGrassMovesForGroundedPokemon(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).ability(AbilityRegistry.GRASSY_SURGE).moves(AttackRegistry.ENERGY_BALL).build()});
        TestParticipant teamB = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ALTARIA).ability(AbilityRegistry.CLOUD_NINE).moves(AttackRegistry.ENERGY_BALL).build()});
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // Grounded Shuckle attacks with Energy Ball, using the move's base power as the
            // starting value.
            int groundedPower = AttackRegistry.ENERGY_BALL.getValueUnsafe().ofMutable().modifyMoveStats(teamA.asWrapper(), teamB.asWrapper(), teamA.asWrapper().getBattleAbility(), teamB.asWrapper().getBattleAbility(), AttackRegistry.ENERGY_BALL.getValueUnsafe().getBasePower())[0];
            // 117 is 90 × 1.3, which is the 30% boost on the 90 base power that the airborne check
            // below takes as unboosted.
            if (groundedPower != 117)
                return TestResult.failure("Grass moves from grounded pokemon on grassy terrain should be boosted by 30%.");
            // With the roles swapped, the airborne Altaria is the attacker, so no terrain boost
            // should apply.
            int flyingPower = AttackRegistry.ENERGY_BALL.getValueUnsafe().ofMutable().modifyMoveStats(teamB.asWrapper(), teamA.asWrapper(), teamB.asWrapper().getBattleAbility(), teamA.asWrapper().getBattleAbility(), AttackRegistry.ENERGY_BALL.getValueUnsafe().getBasePower())[0];
            if (flyingPower != 90)
                return TestResult.failure("Grass moves from airborne pokemon on Grassy terrain should not be boosted.");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testHealsGroundedPokemonOneSixteenth(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).ability(AbilityRegistry.GRASSY_SURGE).moves(AttackRegistry.SEISMIC_TOSS).build()});
        TestParticipant teamB = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ALTARIA).ability(AbilityRegistry.CLOUD_NINE).moves(AttackRegistry.SEISMIC_TOSS).build()});
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // Both sides use Seismic Toss on each other, so each takes the same hit before the
            // end-of-turn healing.
            controller.takeFullTurn(() -> {
                teamA.attackOpponent(1);
                teamB.attackOpponent(1);
            });
            // The airborne check below expects a deficit of 100, so 89 means Shuckle got back 11
            // HP from the terrain.
            if (teamA.asWrapper().getHealthDeficit() != 89)
                return TestResult.failure("Shuckle is on GrassyTerrain, so should be healed 11HP.");
            // Altaria keeps the full 100 deficit because it is not grounded.
            if (teamB.asWrapper().getHealthDeficit() != 100) return TestResult.failure("Altaria is airborne, so should not be healed.");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeIgnoredBySemiInvulnerableStatus(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.OWN_TEMPO).moves(AttackRegistry.DRAGON_RAGE, AttackRegistry.SKY_DROP).build()});
        TestParticipant teamB = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.DRAGON_RAGE, AttackRegistry.GRASSY_TERRAIN).build()});
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // Turn one: both sides use Dragon Rage, leaving each with the 40 HP deficit checked
            // below.
            controller.takeFullTurn(() -> {
                teamA.attackOpponent(1);
                teamB.attackOpponent(1);
            });
            // Turn two: Smeargle uses Sky Drop on Sableye while Sableye sets Grassy Terrain, so
            // both are in Sky Drop's state when the terrain would heal at turn end.
            controller.takeFullTurn(() -> {
                teamA.attackOpponent(2);
                teamB.attackAutoTarget(2);
            });
            // An unchanged 40 deficit on both sides shows that neither was healed while under Sky
            // Drop.
            if (teamA.asWrapper().getHealthDeficit() != 40 || teamB.asWrapper().getHealthDeficit() != 40) return TestResult.failure("SkyDrop's semi-invulnerable state should block healing.");
            // This confirms the terrain was actually placed, so the lack of healing above cannot
            // simply come from there being no terrain.
            if (!controller.globalStatusController.hasStatus(StatusType.GrassyTerrain)) return TestResult.failure("GrassyTerrain was not placed.");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testChangesNaturePowerToEnergyBall(BattleTestHelper helper){
        TestParticipant teamA = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.FLOETTE).ability(AbilityRegistry.SYMBIOSIS).moves(AttackRegistry.NATURE_POWER).build()});
        TestParticipant teamB = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.FLORGES).ability(AbilityRegistry.SYMBIOSIS).moves(AttackRegistry.GRASSY_TERRAIN).build()});

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply((battleController) -> {
            // Florges is listed first to set the terrain before Floette uses Nature Power.
            battleController.takeFullTurn(() -> {
                teamB.attackAutoTarget(1);
                teamA.attackOpponent(1);
            });
            // lastTempAttack holds the move that Nature Power actually ran as, not Nature Power
            // itself.
            Attack lastAttack = teamA.asWrapper().lastTempAttack;
            if (!lastAttack.isAttack(AttackRegistry.ENERGY_BALL)) {
                return TestResult.failure("Did not convert NaturePower to EnergyBall");
            }
            // The damage must fall in the range 46 to 55 inclusive for the converted move.
            return TestResult.damageResult((int) lastAttack.damageResult, 46, 55);
        });
    }
}
