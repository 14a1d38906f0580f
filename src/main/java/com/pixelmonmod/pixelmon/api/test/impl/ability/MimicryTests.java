/*
 * Checks that Mimicry sets its holder's type from the active terrain. A Galarian Stunfisk with
 * Mimicry faces Azumarill, Trevenant or Mew. Across the tests these set terrain, add types with
 * Forest's Curse or Trick-or-Treat, overwrite types with Soak, or copy Stunfisk with Transform.
 * Each test starts the battle and may play full turns through the controller. It then reads the
 * terrain from the controller's global status controller and the types from the participant's
 * active wrapper. Any mismatch returns a failure naming the expected typing; otherwise the test
 * succeeds.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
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
import com.pixelmonmod.pixelmon.battles.status.Transformed;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MimicryTests {

    /**
     * The terrain is read straight after start, before any turn, because Electric Surge acts as
     * Azumarill enters. Each of the three later turns replaces the terrain, and Stunfisk's single
     * type is expected to follow it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMimicryChangesTypeOfPokemonBasedOnTerrain(BattleTestHelper helper) {
        // Stunfisk only knows Sleep Talk and uses it on itself as filler. Only the terrain and
        // Stunfisk's type are inspected.
        TestParticipant mimicry = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.STUNFISK).form("galarian")
            .ability(AbilityRegistry.MIMICRY)
            .moves(AttackRegistry.SLEEP_TALK)
            .build());
        TestParticipant azumarill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
            .ability(AbilityRegistry.ELECTRIC_SURGE)
            .moves(AttackRegistry.MISTY_TERRAIN, AttackRegistry.GRASSY_TERRAIN, AttackRegistry.PSYCHIC_TERRAIN)
            .build());

        return helper.setupSingleBattleBuilder(mimicry, azumarill)
            .forceChance()
            .start()
            .thenApply(controller -> {
                if(!controller.globalStatusController.hasStatus(StatusType.ElectricTerrain)) return TestResult.failure("ElectricSurge did not place ElectricTerrain.");
                if(!mimicry.asWrapper().isSingleType(Element.ELECTRIC)) return TestResult.failure("Mimicry did not change Stunfisk into Electric type on ElectricTerrain.");

                controller.takeFullTurn(() -> {
                   mimicry.attackSelf(1);
                   // attackAutoTarget takes a 1-based slot: 1 is Misty Terrain, 2 is Grassy
                   // Terrain and 3 is Psychic Terrain. This matches the order of the checks below.
                   azumarill.attackAutoTarget(1);
                });
                if(!controller.globalStatusController.hasStatus(StatusType.MistyTerrain)) return TestResult.failure("MistyTerrain did not get placed.");
                // Misty Terrain maps to Fairy. The next two terrains map to Grass and Psychic.
                if(!mimicry.asWrapper().isSingleType(Element.FAIRY)) return TestResult.failure("Mimicry did not change Stunfisk into Fairy type on MistyTerrain.");

                controller.takeFullTurn(() -> {
                    mimicry.attackSelf(1);
                    azumarill.attackAutoTarget(2);
                });
                if(!controller.globalStatusController.hasStatus(StatusType.GrassyTerrain)) return TestResult.failure("GrassyTerrain did not get placed.");
                if(!mimicry.asWrapper().isSingleType(Element.GRASS)) return TestResult.failure("Mimicry did not change Stunfisk into Grass type on GrassyTerrain.");

                controller.takeFullTurn(() -> {
                    mimicry.attackSelf(1);
                    azumarill.attackAutoTarget(3);
                });
                if(!controller.globalStatusController.hasStatus(StatusType.PsychicTerrain)) return TestResult.failure("PsychicTerrain did not get placed.");
                if(!mimicry.asWrapper().isSingleType(Element.PSYCHIC)) return TestResult.failure("Mimicry did not change Stunfisk into Psychic type on PsychicTerrain.");

                return TestResult.success();
            });
    }

    /**
     * This has the same opening as the first test, but Stunfisk holds an Air Balloon. The expected
     * Electric typing shows that Mimicry does not depend on Stunfisk being on the ground.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMimicryChangesTypeOfPokemonBasedOnTerrainEvenIfAirborne(BattleTestHelper helper) {
        TestParticipant mimicry = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.STUNFISK).form("galarian")
            .ability(AbilityRegistry.MIMICRY)
            .moves(AttackRegistry.SLEEP_TALK)
            .heldItem(PixelmonItems.air_balloon)
            .build());
        TestParticipant azumarill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
            .ability(AbilityRegistry.ELECTRIC_SURGE)
            .moves(AttackRegistry.MISTY_TERRAIN, AttackRegistry.GRASSY_TERRAIN, AttackRegistry.PSYCHIC_TERRAIN)
            .build());

        return helper.setupSingleBattleBuilder(mimicry, azumarill)
            .forceChance()
            .start()
            .thenApply(controller -> {
                if(!controller.globalStatusController.hasStatus(StatusType.ElectricTerrain)) return TestResult.failure("ElectricSurge did not place ElectricTerrain.");
                if(!mimicry.asWrapper().isSingleType(Element.ELECTRIC)) return TestResult.failure("Mimicry did not change airborne Stunfisk into Electric type on ElectricTerrain.");

                return TestResult.success();
            });
    }

    /**
     * This test plays one turn. Trevenant's Forest's Curse adds Grass to Stunfisk, and Stunfisk's
     * Roar forces Trevenant out. That team has only two Pokémon, so the replacement can only be
     * Azumarill, whose Electric Surge then sets the terrain.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMimicryMaintainsAddedTypes(BattleTestHelper helper) {
        TestParticipant mimicry = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.STUNFISK).form("galarian")
            .ability(AbilityRegistry.MIMICRY)
            .moves(AttackRegistry.ROAR)
            .build());
        Pokemon trevenant = helper.createDefaultPokemon(PixelmonSpecies.TREVENANT)
            .moves(AttackRegistry.FORESTS_CURSE)
            .build();
        Pokemon azumarill = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
            .ability(AbilityRegistry.ELECTRIC_SURGE)
            .moves(AttackRegistry.SPLASH)
            .build();
        TestParticipant team = helper.createParticipant(trevenant, azumarill);

        return helper.setupSingleBattleBuilder(mimicry, team)
            .forceChance()
            .start()
            .thenApply(controller -> {

                controller.takeFullTurn(() -> {
                    mimicry.attackOpponent(1);
                    team.attackOpponent(1);
                });
                if(!controller.globalStatusController.hasStatus(StatusType.ElectricTerrain)) return TestResult.failure("ElectricSurge did not place ElectricTerrain.");
                // hasAllTypes needs both the terrain's Electric type and the added Grass type. The
                // check therefore also fails if Forest's Curse did not land before the swap.
                if(!mimicry.asWrapper().hasAllTypes(Element.ELECTRIC, Element.GRASS)) return TestResult.failure("Mimicry did not change ForestCurse!Stunfisk into Electric/Grass type on ElectricTerrain.");

                return TestResult.success();
            });
    }

    /**
     * This plays the same turn as the previous test but uses Grassy Surge. The terrain type is
     * then the same Grass that Forest's Curse already added.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMimicryMaintainsAddedTypesUnlessTypeMatches(BattleTestHelper helper) {
        TestParticipant mimicry = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.STUNFISK).form("galarian")
            .ability(AbilityRegistry.MIMICRY)
            .moves(AttackRegistry.ROAR)
            .build());
        Pokemon trevenant = helper.createDefaultPokemon(PixelmonSpecies.TREVENANT)
            .moves(AttackRegistry.FORESTS_CURSE)
            .build();
        Pokemon azumarill = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
            .ability(AbilityRegistry.GRASSY_SURGE)
            .moves(AttackRegistry.SPLASH)
            .build();
        TestParticipant team = helper.createParticipant(trevenant, azumarill);

        return helper.setupSingleBattleBuilder(mimicry, team)
            .forceChance()
            .start()
            .thenApply(controller -> {

                controller.takeFullTurn(() -> {
                    mimicry.attackOpponent(1);
                    team.attackOpponent(1);
                });
                if(!controller.globalStatusController.hasStatus(StatusType.GrassyTerrain)) return TestResult.failure("GrassySurge did not place GrassyTerrain.");
                // Both a single Grass type and a null added type are required. A result that looks
                // pure Grass but still holds Grass as an added type counts as a failure.
                if(!mimicry.asWrapper().isSingleType(Element.GRASS) || mimicry.asWrapper().getAddedType() != null) return TestResult.failure("Mimicry did not change ForestCurse!Stunfisk into pure Grass type on GrassyTerrain.");

                return TestResult.success();
            });
    }

    /**
     * Electric Terrain is up from the start. Soak, used in the first turn, must leave Stunfisk
     * pure Water while that terrain stays active, rather than Mimicry reapplying Electric.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMimicryOverriddenByOtherEffects(BattleTestHelper helper) {
        TestParticipant mimicry = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.STUNFISK).form("galarian")
            .ability(AbilityRegistry.MIMICRY)
            .moves(AttackRegistry.SLEEP_TALK)
            .build());
        TestParticipant azumarill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
            .ability(AbilityRegistry.ELECTRIC_SURGE)
            .moves(AttackRegistry.SOAK)
            .build());

        return helper.setupSingleBattleBuilder(mimicry, azumarill)
            .forceChance()
            .start()
            .thenApply(controller -> {
                if(!controller.globalStatusController.hasStatus(StatusType.ElectricTerrain)) return TestResult.failure("ElectricSurge did not place ElectricTerrain.");
                if(!mimicry.asWrapper().isSingleType(Element.ELECTRIC)) return TestResult.failure("Mimicry did not change Stunfisk into Electric type on ElectricTerrain.");

                controller.takeFullTurn(() -> {
                    mimicry.attackSelf(1);
                    azumarill.attackOpponent(1);
                });
                // Checking that the terrain is still present shows the Water typing comes from
                // Soak alone and not from the terrain ending.
                if(!controller.globalStatusController.hasStatus(StatusType.ElectricTerrain)) return TestResult.failure("ElectricTerrain should not have disappeared.");
                if(!mimicry.asWrapper().isSingleType(Element.WATER)) return TestResult.failure("Mimicry should not maintain typing.");

                return TestResult.success();
            });
    }

    /**
     * The script runs three turns. First, Trick-or-Treat adds Ghost while Stunfisk sets Electric
     * Terrain. Next, Mew transforms into Stunfisk and copies its current Electric/Ghost typing.
     * Finally both sides use slot 2, Defog, which is expected to end the terrain.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMimicryRevertsToInitialTypeWhenTerrainEnds(BattleTestHelper helper) {
        TestParticipant mimicry = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.STUNFISK).form("galarian")
            .ability(AbilityRegistry.MIMICRY)
            .moves(AttackRegistry.ELECTRIC_TERRAIN, AttackRegistry.DEFOG)
            .build());
        TestParticipant mew = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW)
            .moves(AttackRegistry.TRICK_OR_TREAT, AttackRegistry.TRANSFORM)
            .build());

        return helper.setupSingleBattleBuilder(mimicry, mew)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    mew.attackOpponent(1);
                    // Stunfisk's slot 1 is Electric Terrain, and attackAutoTarget chooses the
                    // target itself.
                    mimicry.attackAutoTarget(1);
                });
                if(!(mimicry.asWrapper().hasAllTypes(Element.GHOST, Element.ELECTRIC))) return TestResult.failure("Mimicry did not change to Electric, or maintain added Ghost.");

                controller.takeFullTurn(() -> {
                    mew.attackOpponent(2);
                    // Electric Terrain is set again while it is already active. This turn matters
                    // only for Mew's Transform.
                    mimicry.attackAutoTarget(1);
                });
                if(!(mimicry.asWrapper().hasAllTypes(Element.GHOST, Element.ELECTRIC))) return TestResult.failure("Mimicry did maintain change to Electric or added Ghost.");
                // The pattern binds transformed only when getStatus returns a Transformed
                // instance. A null status also fails the instanceof test and returns this failure.
                if(!(mew.asWrapper().getStatus(StatusType.Transformed) instanceof Transformed transformed)) return TestResult.failure("Mew did not transform.");
                if(!(transformed.transformedPokemon.is(PixelmonSpecies.STUNFISK) && transformed.transformedForm.equals("galarian"))) return TestResult.failure("Mew did not transform into Galarian Stunfisk.");
                // Mew is expected to copy Stunfisk's typing at that moment, including the
                // terrain's Electric and the added Ghost.
                if(!(mew.asWrapper().hasAllTypes(Element.GHOST, Element.ELECTRIC))) return TestResult.failure("Mew did not become Electric/Ghost.");

                //Mew loses the Electric typing
                //Stunfisk returns to its base type of Ground/Steel
                controller.takeFullTurn(() -> {
                    // After Transform, Mew's move slots come from Stunfisk, so slot 2 is Defog for
                    // both sides.
                    mew.attackOpponent(2);
                    mimicry.attackOpponent(2);
                });

                // As well as having both Ground and Steel, Stunfisk must give false for hasType
                // with Electric and Grass.
                if(!(mimicry.asWrapper().hasAllTypes(Element.GROUND, Element.STEEL)) || mimicry.asWrapper().hasType(Element.ELECTRIC, Element.GRASS)) return TestResult.failure("Mimicry did not revert to Ground/Steel.");
                if(!(mew.asWrapper().getStatus(StatusType.Transformed) instanceof Transformed transformed2)) return TestResult.failure("Mew lost its transformation.");
                if(!(transformed2.transformedPokemon.is(PixelmonSpecies.STUNFISK) && transformed2.transformedForm.equals("galarian"))) return TestResult.failure("Mew did maintain transformation into Galarian Stunfisk.");
                // Mew keeps its transformation but is expected to be pure Psychic, so ending the
                // terrain does not leave it with the copied types.
                if(!(mew.asWrapper().isSingleType(Element.PSYCHIC))) return TestResult.failure("Mew did not revert to Psychic.");

                return TestResult.success();
            });
    }

}
