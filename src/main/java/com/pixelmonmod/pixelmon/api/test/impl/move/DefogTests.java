/*
 * Battle-scenario tests for the Defog move. Each static method builds both teams through the
 * BattleTestHelper and starts a single, double or triple battle with forceChance and noCrits
 * chained before start. Inside thenApply it scripts whole turns with takeFullTurn, then reads side
 * statuses, global statuses such as terrain and weather, and evasion stages. Checks run in a fixed
 * order, and the first one that does not hold returns TestResult.failure with its message, so
 * later checks run only once earlier setup is confirmed. Reaching the end returns success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Every test is static, takes only the helper and builds its own participants and battle, so the
 * methods share no fields or state.
 */
@BattleTestClass
public class DefogTests {

    /**
     * Triple-battle scenario over three turns. It lays Aurora Veil, Light Screen and Reflect on
     * the user's side, then uses Defog on a foe and expects the screens and Snow to stay while the
     * foe side loses one evasion stage. It then uses Defog on an ally and expects every screen
     * gone from the user's side and the ally's evasion lowered. The nested ifs gate each turn on
     * the one before, so a failed setup stops before any Defog is used.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldOnlyRemoveTargetsScreens(BattleTestHelper helper) {
        // Snow Warning is the shown source of the Snow that must still be active after the first
        // Defog, and of the weather Aurora Veil relies on in the first turn. Index 1 is Aurora
        // Veil and index 2 is Defog, matching the indices passed to the attack calls below.
        Pokemon veil = helper.createDefaultPokemon(PixelmonSpecies.NINETALES).ability(AbilityRegistry.SNOW_WARNING).moves(AttackRegistry.AURORA_VEIL, AttackRegistry.DEFOG).build();
        // Splash fills index 2 here and for the Glimmora below, so both have a move to pick in the
        // Defog turns.
        Pokemon screen = helper.createDefaultPokemon(PixelmonSpecies.COPPERAJAH).moves(AttackRegistry.LIGHT_SCREEN, AttackRegistry.SPLASH).build();
        Pokemon reflect = helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA).ability(AbilityRegistry.TOXIC_DEBRIS).moves(AttackRegistry.REFLECT, AttackRegistry.SPLASH).build();
        // The count 3 matches the three Pokémon passed and the triple battle started below; the
        // opposing participant is built the same way.
        TestParticipant attacker = helper.createParticipant(3, veil,screen,reflect);

        // The three Magikarp serve only as targets: each uses its index 1 move every turn, and the
        // only opposing value read is the evasion stage.
        Pokemon target1 = helper.createMagikarp().build();
        Pokemon target2 = helper.createMagikarp().build();
        Pokemon target3 = helper.createMagikarp().build();
        TestParticipant opponent = helper.createParticipant(3,target1,target2,target3);

        return helper.setupTripleBattleBuilder(attacker,opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
            // First turn: index 1 lays one screen per attacker, giving the user's side Aurora
            // Veil, Light Screen and Reflect.
            controller.takeFullTurn(()-> {
                attacker.attackAutoTarget(veil,1);
                attacker.attackAutoTarget(screen,1);
                attacker.attackAutoTarget(reflect,1);
                opponent.attackAutoTarget(target1,1);
                opponent.attackAutoTarget(target2,1);
                opponent.attackAutoTarget(target3,1);
            });

            // Screens are checked through all three wrappers, so each side status is expected to
            // be visible from every member of the side, not only from the Pokémon that used it.
            if (attacker.asWrapper(veil).hasAllStatuses(StatusType.Reflect,StatusType.LightScreen,StatusType.AuroraVeil)
            && attacker.asWrapper(screen).hasAllStatuses(StatusType.Reflect,StatusType.LightScreen,StatusType.AuroraVeil)
            && attacker.asWrapper(reflect).hasAllStatuses(StatusType.Reflect,StatusType.LightScreen,StatusType.AuroraVeil)) {
                // Second turn: attackTarget names target1 so Ninetales's Defog goes to a foe; the
                // other two use Splash.
                controller.takeFullTurn(()->{
                    attacker.attackTarget(veil,2, target1);
                    attacker.attackAutoTarget(screen,2);
                    attacker.attackAutoTarget(reflect,2);
                    opponent.attackAutoTarget(target1,1);
                    opponent.attackAutoTarget(target2,1);
                    opponent.attackAutoTarget(target3,1);
                });
                // Defog aimed at the opposing side must leave all three of the user's screens in
                // place.
                if (attacker.asWrapper(veil).hasAllStatuses(StatusType.Reflect,StatusType.LightScreen,StatusType.AuroraVeil)
                && attacker.asWrapper(screen).hasAllStatuses(StatusType.Reflect,StatusType.LightScreen,StatusType.AuroraVeil)
                && attacker.asWrapper(reflect).hasAllStatuses(StatusType.Reflect,StatusType.LightScreen,StatusType.AuroraVeil)) {
                    // Evasion stages start at 0, so -1 means exactly one drop landed on the
                    // opposing side's wrapper; the no-argument asWrapper is the only opposing
                    // Pokémon read here.
                    if (opponent.asWrapper().getBattleStats().getStage(BattleStatsType.EVASION) == -1) {
                        // Snow lives in the global status controller rather than on either side,
                        // and Defog here must leave it active.
                        if (controller.globalStatusController.hasStatus(StatusType.Snow)) {
                            // Third turn: Defog is aimed at the ally Copperajah, so it lands on
                            // the user's own side.
                            controller.takeFullTurn(() -> {
                                attacker.attackTarget(veil, 2, screen);
                                attacker.attackAutoTarget(screen, 2);
                                attacker.attackAutoTarget(reflect, 2);
                                opponent.attackAutoTarget(target1, 1);
                                opponent.attackAutoTarget(target2, 1);
                                opponent.attackAutoTarget(target3, 1);
                            });
                            // hasStatus must return false for every member's wrapper with these
                            // three screen types after Defog hits an ally.
                            if (!attacker.asWrapper(veil).hasStatus(StatusType.Reflect, StatusType.LightScreen, StatusType.AuroraVeil)
                                    && !attacker.asWrapper(screen).hasStatus(StatusType.Reflect, StatusType.LightScreen, StatusType.AuroraVeil)
                                    && !attacker.asWrapper(reflect).hasStatus(StatusType.Reflect, StatusType.LightScreen, StatusType.AuroraVeil)) {
                                // The ally hit by Defog must take the same one-stage drop, 0 to
                                // -1, that the foe took in the second turn.
                                if (attacker.asWrapper(screen).getBattleStats().getStage(BattleStatsType.EVASION) == -1) {
                                    return TestResult.success();
                                } else {
                                    return TestResult.failure("Defog's evasion drop should work on allies.");
                                }
                            } else {
                                return TestResult.failure("Screens should be removed on target's entire team by Defog.");
                            }
                        } else {
                            return TestResult.failure("Defog should not remove weather.");
                        }
                    } else {
                        return TestResult.failure("Defog's evasion drop failed against enemy Magikarp.");
                    }
                } else {
                    return TestResult.failure("Screens should not be removed by Defog aimed at enemies.");
                }
            } else {
                return TestResult.failure("Screens were not all applied.");
            }
        });
    }

    /**
     * Double-battle scenario. The first turn lays Stealth Rock and Spikes on the user's side and
     * Steelsurge, Toxic Spikes and Sticky Web on the opposing side. Glimmora's Defog at Samurott
     * must then clear hazards on both sides. Steelsurge and the Stealth Rock are only expected if
     * both gigantamaxFactor Pokémon actually Gigantamax, so that is checked first.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldRemoveAllHazards(BattleTestHelper helper) {
        // gigantamaxFactor together with the evolve call lets Copperajah Gigantamax; its Iron Tail
        // is then the shown source of the Steelsurge expected on the opposing side.
        Pokemon steel = helper.createDefaultPokemon(PixelmonSpecies.COPPERAJAH).moves(AttackRegistry.IRON_TAIL,AttackRegistry.SLEEP_TALK).gigantamaxFactor().build();
        // Sticky Web at index 1 lays the web on the opposing side. Toxic Debris is the shown
        // source of the Toxic Spikes expected there once Samurott hits Glimmora. Defog is index 2.
        Pokemon webs = helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA).ability(AbilityRegistry.TOXIC_DEBRIS).moves(AttackRegistry.STICKY_WEB,AttackRegistry.DEFOG).build();
        TestParticipant attacker = helper.createParticipant(2,steel,webs);
        // Drednaw Gigantamaxes the same way, and its Aqua Jet is the shown source of the Stealth
        // Rock expected on the user's side.
        Pokemon rocks = helper.createDefaultPokemon(PixelmonSpecies.DREDNAW).moves(AttackRegistry.AQUA_JET,AttackRegistry.SLEEP_TALK).gigantamaxFactor().build();
        // Ceaseless Edge at Glimmora is the shown source of the Spikes expected on the user's
        // side. Sleep Talk fills index 2 here and for Copperajah and Drednaw, giving them a move
        // to pick in the Defog turn.
        Pokemon spikes = helper.createDefaultPokemon(PixelmonSpecies.SAMUROTT).moves(AttackRegistry.CEASELESS_EDGE,AttackRegistry.SLEEP_TALK).build();
        TestParticipant opponent = helper.createParticipant(2,rocks,spikes);

        return helper.setupDoubleBattleBuilder(attacker,opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // evolve is called for steel and rocks in the same turn as their attack, and
                    // the check that follows treats isDynamax == 2 as a completed Gigantamax.
                    controller.takeFullTurn(()-> {
                        attacker.attackTarget(steel, 1, rocks);
                        attacker.evolve(steel);
                        attacker.attackAutoTarget(webs,1);
                        opponent.attackTarget(rocks, 1, steel);
                        opponent.evolve(rocks);
                        opponent.attackTarget(spikes, 1, webs);
                    });
                    // Without Gigantamax neither Steelsurge nor the Stealth Rock would be
                    // expected, so this gate comes before any hazard check.
                    if (attacker.asWrapper(steel).isDynamax == 2 && opponent.asWrapper(rocks).isDynamax == 2) {
                // Hazards are read through both wrappers of a side, expecting each member to
                // report every hazard laid on that side.
                if (attacker.asWrapper(steel).hasAllStatuses(StatusType.StealthRock, StatusType.Spikes)
                        && attacker.asWrapper(webs).hasAllStatuses(StatusType.StealthRock, StatusType.Spikes)) {
                    if (opponent.asWrapper(rocks).hasAllStatuses(StatusType.Steelsurge, StatusType.ToxicSpikes, StatusType.StickyWeb)
                            && opponent.asWrapper(spikes).hasAllStatuses(StatusType.Steelsurge, StatusType.ToxicSpikes, StatusType.StickyWeb)) {
                        // Second turn: Glimmora uses Defog, index 2, on Samurott, while the other
                        // three use their index 2 move on themselves.
                        controller.takeFullTurn(() -> {
                            attacker.attackSelf(steel, 2);
                            attacker.attackTarget(webs, 2, spikes);
                            opponent.attackSelf(rocks, 2);
                            opponent.attackSelf(spikes, 2);
                        });
                        // getStatusSize <= 0 requires each wrapper to hold no statuses at all, not
                        // just no hazards, so any other status left on the user's side also fails
                        // here. The user's side is checked before the target's.
                        if (attacker.asWrapper(steel).getStatusSize() <= 0 && attacker.asWrapper(webs).getStatusSize() <= 0) {
                            if (opponent.asWrapper(rocks).getStatusSize() <= 0 && opponent.asWrapper(spikes).getStatusSize() <= 0) {
                                return TestResult.success();
                            } else {
                                return TestResult.failure("Defog did not remove hazards on the target");
                            }
                        } else {
                            return TestResult.failure("Defog did not remove hazards on the user");
                        }
                    } else {
                        return TestResult.failure("Hazards were not placed on team 2");
                    }
                } else {
                    return TestResult.failure("Hazards were not placed on team 1");
                }
                    } else {
                        return TestResult.failure("Gigantamax failed.");
                    }
        });
    }

    /**
     * Single battle in which terrain must disappear after Defog. Shuckle's Psychic Surge is
     * expected to set Psychic Terrain before any turn, and Altaria's Defog at Shuckle must then
     * remove it from the global status controller.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRemovesTerrain(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.PSYCHIC_SURGE)
                        .moves(AttackRegistry.IRON_DEFENSE)
                        .build());
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALTARIA)
                        .ability(AbilityRegistry.CLOUD_NINE)
                        .moves(AttackRegistry.DEFOG)
                        .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply(controller -> {
            // This is read before the first takeFullTurn, so the terrain can only come from the
            // battle's start, not from a move.
            if (!controller.globalStatusController.hasStatus(StatusType.PsychicTerrain)) {
                return TestResult.failure("PsychicTerrain was not placed.");
            }
            // Shuckle's only move is Iron Defense, used on itself, so Defog is the one move in the
            // turn aimed at the other side.
            controller.takeFullTurn(() -> {
                teamA.attackSelf(1);
                teamB.attackOpponent(1);
            });
            if (controller.globalStatusController.hasStatus(StatusType.PsychicTerrain)) {
                return TestResult.failure("PsychicTerrain was not removed.");
            }
            return TestResult.success();
        });
    }

    /**
     * Defog against a Substitute: the evasion drop must not land, yet terrain removal must still
     * happen. The Substitute is checked first, so an unchanged evasion of 0 points to the
     * Substitute and not to Altaria failing to set one up.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTriggersRemovalIfHitsSubstitute(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.PSYCHIC_SURGE)
                        .moves(AttackRegistry.DEFOG)
                        .build());
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALTARIA)
                        .ability(AbilityRegistry.CLOUD_NINE)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply(controller -> {
            if (!controller.globalStatusController.hasStatus(StatusType.PsychicTerrain)) {
                return TestResult.failure("PsychicTerrain was not placed.");
            }
            // Both moves are chosen for the same turn, and the later checks only hold if the
            // Substitute is up before Defog resolves.
            controller.takeFullTurn(() -> {
                teamA.attackOpponent(1);
                teamB.attackSelf(1);
            });
            if (!teamB.asWrapper().hasStatus(StatusType.Substitute)) {
                return TestResult.failure("Altaria did not place a Substitute.");
            }
            // 0 is the starting stage, so any other value means the drop got past the Substitute.
            if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.EVASION) != 0) {
                return TestResult.failure("Altaria's Substitute did not block Defog's evasion drop.");
            }
            // The terrain must still be cleared even though the Substitute took the hit.
            if (controller.globalStatusController.hasStatus(StatusType.PsychicTerrain)) {
                return TestResult.failure("PsychicTerrain was not removed.");
            }
            return TestResult.success();
        });
    }

    /**
     * Altaria sets up a Substitute, then uses Fly in the same turn that Shuckle uses Defog on it.
     * A semi-invulnerable target is expected to avoid both effects: its evasion stays at 0 and the
     * Stealth Rock on its side remains, with or without the Substitute. No terrain is involved
     * here; Stealth Rock is what Defog would clear.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTriggersRemovalIfSemiInvulnerableButHasSubstitute(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.GLUTTONY)
                        .moves(AttackRegistry.STEALTH_ROCK, AttackRegistry.DEFOG)
                        .build());
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALTARIA)
                        .ability(AbilityRegistry.CLOUD_NINE)
                        .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.FLY)
                        .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply(controller -> {
            // First turn: Shuckle's index 1 is Stealth Rock, laid on Altaria's side, while Altaria
            // puts up its Substitute.
            controller.takeFullTurn(() -> {
                teamA.attackAutoTarget(1);
                teamB.attackSelf(1);
            });
            // This reads teamB's wrapper because the rocks sit on Altaria's side.
            if (!teamB.asWrapper().hasStatus(StatusType.StealthRock)) {
                return TestResult.failure("StealthRocks should be placed.");
            }
            if (!teamB.asWrapper().hasStatus(StatusType.Substitute)) {
                return TestResult.failure("Altaria did not place a Substitute.");
            }
            // Second turn: index 2 is Defog for Shuckle and Fly for Altaria. The checks only hold
            // if Fly takes Altaria out of reach before Defog resolves.
            controller.takeFullTurn(() -> {
                teamA.attackOpponent(2);
                teamB.attackOpponent(2);
            });
            // Evasion still at 0 and Stealth Rock still present, taken together, show that Defog
            // did not land.
            if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.EVASION) != 0) {
                return TestResult.failure("Altaria's Fly did not avoid Defog's evasion drop.");
            }
            if (!teamB.asWrapper().hasStatus(StatusType.StealthRock)) {
                return TestResult.failure("StealthRocks should not be removed.");
            }
            return TestResult.success();
        });
    }

    /**
     * Clear Body blocks the evasion drop, but Defog is still expected to clear the terrain because
     * the move itself hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTriggersRemovalIfEvasionDropIsBlocked(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.PSYCHIC_SURGE)
                        .moves(AttackRegistry.DEFOG)
                        .build());
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.METAGROSS)
                        .ability(AbilityRegistry.CLEAR_BODY)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply(controller -> {
            if (!controller.globalStatusController.hasStatus(StatusType.PsychicTerrain)) {
                return TestResult.failure("PsychicTerrain was not placed.");
            }
            // Metagross just uses Sleep Talk on itself, so Defog is the move under test in this
            // turn.
            controller.takeFullTurn(() -> {
                teamA.attackOpponent(1);
                teamB.attackSelf(1);
            });
            // A stage of 0 means Clear Body stopped the drop.
            if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.EVASION) != 0) {
                return TestResult.failure("Metagross's ClearBody did not block Defog's evasion drop.");
            }
            // Terrain removal must go ahead even though the stat drop was blocked.
            if (controller.globalStatusController.hasStatus(StatusType.PsychicTerrain)) {
                return TestResult.failure("PsychicTerrain was not removed.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same teams as the Clear Body test, except that Metagross uses Protect. Clear Body alone
     * already keeps evasion at 0, so the evasion check cannot tell the two cases apart. The
     * terrain check does: here Psychic Terrain must survive, while in the Clear Body test it must
     * be gone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotTriggerRemovalIfBlockedByProtect(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.PSYCHIC_SURGE)
                        .moves(AttackRegistry.DEFOG)
                        .build());
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.METAGROSS)
                        .ability(AbilityRegistry.CLEAR_BODY)
                        .moves(AttackRegistry.PROTECT)
                        .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply(controller -> {
            if (!controller.globalStatusController.hasStatus(StatusType.PsychicTerrain)) {
                return TestResult.failure("PsychicTerrain was not placed.");
            }
            // Protect is chosen in the same turn and is expected to be active before Defog
            // resolves.
            controller.takeFullTurn(() -> {
                teamA.attackOpponent(1);
                teamB.attackSelf(1);
            });
            if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.EVASION) != 0) {
                return TestResult.failure("Metagross's Protect did not block Defog.");
            }
            if (!controller.globalStatusController.hasStatus(StatusType.PsychicTerrain)) {
                return TestResult.failure("PsychicTerrain should not be removed by a Protect-blocked Defog.");
            }
            return TestResult.success();
        });
    }

    /**
     * Pidgeot's Fly should leave it semi-invulnerable when Defog comes, so Defog is expected to
     * miss: no evasion drop, and Psychic Terrain still present.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotTriggerRemovalIfTargetIsSemiInvulnerable(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.PSYCHIC_SURGE)
                        .moves(AttackRegistry.DEFOG)
                        .build());
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.PIDGEOT)
                        .moves(AttackRegistry.FLY)
                        .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply(controller -> {
            if (!controller.globalStatusController.hasStatus(StatusType.PsychicTerrain)) {
                return TestResult.failure("PsychicTerrain was not placed.");
            }
            // Both act in one turn, and the checks hold only if Fly's first turn resolves before
            // Defog.
            controller.takeFullTurn(() -> {
                teamA.attackOpponent(1);
                teamB.attackOpponent(1);
            });
            if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.EVASION) != 0) {
                return TestResult.failure("Shuckle's Defog cannot hit while the opponent is semi-invulnerable.");
            }
            // A missed Defog must not clear the field, unlike the Substitute and Clear Body cases,
            // where the move still hit.
            if (!controller.globalStatusController.hasStatus(StatusType.PsychicTerrain)) {
                return TestResult.failure("PsychicTerrain should not be removed by a missed Defog.");
            }
            return TestResult.success();
        });
    }
    
    /**
     * Espeon's Magic Bounce sends Glimmora's Defog back at Glimmora. Glimmora's evasion must drop
     * to -1 while Espeon's stays at 0. Hazards must be gone from both sides, but screens are
     * cleared only on Glimmora's side, so Glimmora loses Reflect while Espeon keeps Light Screen.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testReflectedByMagicBounce(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
                        .moves(AttackRegistry.REFLECT, AttackRegistry.DEFOG)
                        .ability(AbilityRegistry.TOXIC_DEBRIS)
                        .build());
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ESPEON)
                        .moves(AttackRegistry.LIGHT_SCREEN, AttackRegistry.STONE_AXE)
                        .ability(AbilityRegistry.MAGIC_BOUNCE)
                        .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance().noCrits().start().thenApply(controller -> {
            // First turn: each Pokémon lays its screen with index 1, Reflect for Glimmora and
            // Light Screen for Espeon.
            controller.takeFullTurn(() -> {
                teamA.attackSelf(1);
                teamB.attackSelf(1);
            });
            if (!teamA.asWrapper().hasStatus(StatusType.Reflect) || !teamB.asWrapper().hasStatus(StatusType.LightScreen)) {
                return TestResult.failure("Screens did not get placed correctly.");
            }
            // Second turn: Glimmora uses Defog at Espeon while Espeon hits Glimmora with Stone
            // Axe, the shown source of Stealth Rock on Glimmora's side. That hit also lets
            // Glimmora's Toxic Debris lay Toxic Spikes on Espeon's side. The hazard checks only
            // exercise removal if Stone Axe resolves before Defog.
            controller.takeFullTurn(() -> {
                teamA.attackOpponent(2);
                teamB.attackOpponent(2);
            });
            // A stage of -1 on Glimmora itself shows that the Defog came back to its user.
            if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.EVASION) != -1) {
                return TestResult.failure("Glimmora's Defog did not reduce its evasion after being bounced back.");
            }
            // Espeon's stage must stay at 0, since the bounced Defog no longer targets it.
            if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.EVASION) != 0) {
                return TestResult.failure("Glimmora's Defog should not reduce Espeon's evasion after being bounced back.");
            }
            // hasStatus is given both Stealth Rock and Reflect for Glimmora's side, which the
            // bounced Defog is expected to have cleared.
            if (teamA.asWrapper().hasStatus(StatusType.StealthRock, StatusType.Reflect)) {
                return TestResult.failure("The reflected Defog should remove all hazards and its own screens.");
            }
            // Espeon's side must have lost its Toxic Spikes but kept its Light Screen.
            if (teamB.asWrapper().hasStatus(StatusType.ToxicSpikes) || !teamB.asWrapper().hasStatus(StatusType.LightScreen)) {
                return TestResult.failure("The reflected Defog should remove all hazards, but the original target's screens.");
            }
            return TestResult.success();
        });
    }
}
