/*
 * Runs Prankster ability scenarios as battle tests, each building one or two teams, starting a
 * single or double battle and checking stat stages or statuses afterwards. Every method follows
 * the same path: create Pokémon and participants, configure the battle builder with forceChance()
 * and noCrits() before start(), and then, inside thenApply, queue each participant's actions in
 * takeFullTurn calls. The resulting state is read through asWrapper and turned into a TestResult,
 * where the first failed check returns early and success is returned only when every check passes.
 * Move numbers passed to the attack calls pick a move by its position in the moves(...) list,
 * counting from 1.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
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
public class PranksterTests {
    @BattleTest
    public static CompletableFuture<TestResult> testIncreaseStatusMovePriority(BattleTestHelper helper) {
        // Prankster Taunt should move first and stop Deoxys' Calm Mind from boosting
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MURKROW).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.TAUNT).build());
        // Speed-form Deoxys is the opponent, so any ordering this test relies on has to come from
        // Taunt's priority rather than from Murkrow being faster.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS).form("speed").ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.CALM_MIND).build());

        return helper
            .setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
            .thenApply(controller -> {
                // Both actions are queued inside one takeFullTurn, and the turn then resolves in
                // whatever order the battle decides; the stage checks after it only see the
                // finished turn.
                controller.takeFullTurn(() -> {
                    teamA.attackOpponent(1);
                    teamB.attackSelf(1);
                });

                // The stage must be exactly 0, so a single successful Calm Mind (+1) is enough to
                // fail the test.
                if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                    return TestResult.failure("Deoxy's special attack was boosted when it should not have been");
                }
                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testIncreaseExtremeEvoboostPriority(BattleTestHelper helper) {
        // Prankster should let Extreme Evoboost move before Haze, which then resets the boosts
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.EEVEE).ability(AbilityRegistry.PRANKSTER).heldItem(PixelmonItems.eevium_z).moves(AttackRegistry.LAST_RESORT).build());
        // Deoxys' only move is Haze, chosen as a self-targeted action, so it clears stat stages
        // for everyone at whatever point in the turn it runs.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS).form("speed").ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.HAZE).build());

        return helper
            .setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // attackSelf(1) picks Last Resort, and useZMove for the same participant turns
                    // that choice into the Z-move that Eevium Z provides.
                    teamA.attackSelf(1);
                    teamA.useZMove();
                    teamB.attackSelf(1);
                });

                // getStages gives the stage of each battle stat; the loop fails on the first
                // non-zero entry, so Haze must have run after the boosts and wiped every one of
                // them.
                int[] eeveeStats = teamA.asWrapper().getBattleStats().getStages();

                for (int i = 0; i < eeveeStats.length; i++) {
                    if (eeveeStats[i] != 0) {
                        return TestResult.failure("Eevee's ExtremeEvoboost was not boosted by Prankster");
                    }
                }
                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausesStatusMovesToFailAgainstDarkType(BattleTestHelper helper) {
        // Prankster status moves shouldn't affect dark types
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.WILL_O_WISP).build());
        // Both sides are Sableye with Will-O-Wisp, but only team A has Prankster, so only team B's
        // status is checked afterwards.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.KEEN_EYE).moves(AttackRegistry.WILL_O_WISP).build());

        return helper
            .setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    teamA.attackOpponent(1);
                    teamB.attackOpponent(1);
                });

                // getStatus returns null when no Burn is present, so any non-null result means
                // team A's Will-O-Wisp landed on the Dark-type target.
                if (teamB.asWrapper().getStatus(StatusType.Burn) != null) {
                    return TestResult.failure("Burn was applied even when it should not be due to Prankster combined with dark type");
                }
                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausesBouncedStatusMovesToFailAgainstDarkType(BattleTestHelper helper) {
        // Prankster status moves that are bounced back shouldn't be applied to dark types
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KLEFKI).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.MAGIC_COAT).build());
        // Spiritomb's Will-O-Wisp is aimed at Klefki; Spiritomb, not Klefki, carries the Dark
        // typing that the check depends on.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SPIRITOMB).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.WILL_O_WISP).build());

        return helper
            .setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // Klefki raises Magic Coat on itself so that Spiritomb's Will-O-Wisp is
                    // reflected, and the reflected move counts as Klefki's Prankster move.
                    teamA.attackSelf(1);
                    teamB.attackOpponent(1);
                });

                // A Burn on Spiritomb means the bounced move was applied to a Dark type despite
                // Prankster.
                if (teamB.asWrapper().getStatus(StatusType.Burn) != null) {
                    return TestResult.failure("Burn was applied even when it should not be due to Prankster combined with dark type");
                }
                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotCauseFailureAfterRemoval(BattleTestHelper helper) {
        // Status moves that are bounced back should not fail against a dark pokemon once Prankster has been swapped away
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM).ability(AbilityRegistry.SYNCHRONIZE).moves(AttackRegistry.SKILL_SWAP).build();
        Pokemon sableye = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.MAGIC_COAT).build();
        Pokemon pyukumuku = helper.createDefaultPokemon(PixelmonSpecies.PYUKUMUKU).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.CURSE).build();
        Pokemon houndoom = helper.createDefaultPokemon(PixelmonSpecies.HOUNDOOM).ability(AbilityRegistry.FLASH_FIRE).moves(AttackRegistry.CONFIDE).build();

        // Doubles layout: team A is Alakazam and Sableye, and team B is Pyukumuku and Houndoom,
        // each with a single move.
        TestParticipant teamA = helper.createParticipant(2, alakazam, sableye);
        TestParticipant teamB = helper.createParticipant(2, pyukumuku, houndoom);

        return helper
            .setupDoubleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // Skill Swap on its own ally takes Prankster away from Sableye before the
                    // bounce happens, which is the removal the test name refers to.
                    teamA.attackTarget(alakazam, 1, sableye);
                    teamA.attackSelf(sableye, 1);
                    // Pyukumuku's Curse is queued only so that every active Pokémon has an action;
                    // no check reads its effect.
                    teamB.attackOpponent(pyukumuku, 1);
                    // Houndoom aims Confide at Sableye, whose Magic Coat sends it back onto
                    // Houndoom, a Dark type.
                    teamB.attackTarget(houndoom, 1, sableye);
                });

                // Confide lowers Special Attack by one stage, so exactly -1 means the bounced move
                // hit Houndoom once; 0 would mean it failed as if Prankster were still present.
                if (teamB.asWrapper(houndoom).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                    return TestResult.failure("should not cause bounced Status moves to fail against Dark Pokémon if it is removed");
                }
                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausesSpreadStatusMovesToFailAgainstDarkTypes(BattleTestHelper helper) {
        // Prankster spread status moves should still hit non dark types but fail against dark types
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM).ability(AbilityRegistry.SYNCHRONIZE).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon sableye = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.GROWL).build();
        // The other three Pokémon only use Sleep Talk on themselves, so Growl is the only move in
        // the turn that can change an Attack stage.
        Pokemon pyukumuku = helper.createDefaultPokemon(PixelmonSpecies.PYUKUMUKU).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon houndoom = helper.createDefaultPokemon(PixelmonSpecies.HOUNDOOM).ability(AbilityRegistry.FLASH_FIRE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant teamA = helper.createParticipant(2, alakazam, sableye);
        TestParticipant teamB = helper.createParticipant(2, pyukumuku, houndoom);

        return helper
            .setupDoubleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    teamA.attackSelf(alakazam, 1);
                    // attackAutoTarget leaves the targets to the move itself, so Growl reaches
                    // both opponents as a spread move.
                    teamA.attackAutoTarget(sableye, 1);
                    teamB.attackSelf(pyukumuku, 1);
                    teamB.attackSelf(houndoom, 1);
                });

                // Pyukumuku is not Dark, so it must show the one-stage drop (-1) even though
                // Houndoom is also targeted by the same move.
                if (teamB.asWrapper(pyukumuku).getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                    return TestResult.failure("should not cause Status moves to fail if also targeting Dark type pokemon.");
                }
                // Houndoom is Dark, so its Attack must stay at 0; a -1 here means the spread move
                // was not blocked for the Dark target.
                if (teamB.asWrapper(houndoom).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                    return TestResult.failure("Should cause Status moves to fail against Dark Pokémon if spread targeted move.");
                }
                return TestResult.success();
            });
    }

    /**
     * The Dark target here is the user's own ally, so the Dark-type exception must not apply to
     * it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotCauseAllyTargetedStatusMovesToFailAgainstDarkTypes(BattleTestHelper helper) {
        // Prankster status moves shouldn't fail against a dark pokemon on the same team
        Pokemon darkrai = helper.createDefaultPokemon(PixelmonSpecies.DARKRAI).moves(AttackRegistry.SPLASH).build();
        Pokemon sableye = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.WILL_O_WISP).build();
        Pokemon pyukumuku = helper.createDefaultPokemon(PixelmonSpecies.PYUKUMUKU).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.SPLASH).build();
        Pokemon houndoom = helper.createDefaultPokemon(PixelmonSpecies.HOUNDOOM).ability(AbilityRegistry.FLASH_FIRE).moves(AttackRegistry.SPLASH).build();

        TestParticipant teamA = helper.createParticipant(2, darkrai, sableye);
        TestParticipant teamB = helper.createParticipant(2, pyukumuku, houndoom);

        return helper
            .setupDoubleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    teamA.attackSelf(darkrai, 1);
                    // Sableye aims Will-O-Wisp at its partner Darkrai, while everyone else uses
                    // Splash so nothing else can block or change the burn.
                    teamA.attackTarget(sableye, 1, darkrai);
                    teamB.attackSelf(pyukumuku, 1);
                    teamB.attackSelf(houndoom, 1);
                });

                // hasStatus is negated here, so the test fails when the burn is missing, which is
                // the opposite direction from the earlier Burn checks.
                if (!teamA.asWrapper(darkrai).hasStatus(StatusType.Burn)) {
                    return TestResult.failure("Prankster status moves should not fail against allied Dark type pokemon.");
                }
                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotCauseEncoreForcedDarkMovesToFail(BattleTestHelper helper) {
        // Prankster should not affect forced moves from another pokemon like encore
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LIEPARD).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.ENCORE).build());
        // Riolu knows Confide in slot 1 and Return in slot 2, so in the second turn it can pick
        // the damaging move while Encore holds it to Confide.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RIOLU).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.CONFIDE, AttackRegistry.RETURN).build());

        return helper
            .setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
            .thenApply(controller -> {
                // In the first turn Liepard uses Encore on Riolu and Riolu uses Confide against
                // Liepard, a Dark type.
                controller.takeFullTurn(() -> {
                    teamA.attackOpponent(1);
                    teamB.attackOpponent(1);
                });

                // In the second turn Riolu picks Return (slot 2); the Encore from the first turn
                // is what should turn this into another Confide.
                controller.takeFullTurn(() -> {
                    teamA.attackOpponent(1);
                    teamB.attackOpponent(2);
                });


                // Only Confide can lower Liepard's Special Attack in this test, so the check for
                // exactly -1 means one Confide across the two turns took effect.
                if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                    return TestResult.failure("Prankster blocked encore forced moves");
                }
                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testEncoreFailureIfIntendedStatus(BattleTestHelper helper) {
        // The encored move should fail if the intended action would fail as well (i.e. Prankster against a Dark type). The target
        // should not be damaged
        Pokemon liepard = helper.createDefaultPokemon(PixelmonSpecies.LIEPARD).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.ENCORE, AttackRegistry.NASTY_PLOT).build();
        // Tapu Fini and Lopunny only use self-targeted boosting moves, so the only damage that can
        // reach Liepard is Meowstic's Frustration.
        Pokemon tapuFinny = helper.createDefaultPokemon(PixelmonSpecies.TAPU_FINI).ability(AbilityRegistry.MISTY_SURGE).moves(AttackRegistry.CALM_MIND).build();
        Pokemon meowstic = helper.createDefaultPokemon(PixelmonSpecies.MEOWSTIC).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.FRUSTRATION, AttackRegistry.LEER).build();
        Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY).ability(AbilityRegistry.LIMBER).moves(AttackRegistry.AGILITY).build();

        TestParticipant teamA = helper.createParticipant(2, liepard, tapuFinny);
        TestParticipant teamB = helper.createParticipant(2, meowstic, lopunny);

        return helper
            .setupDoubleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // In the first turn Meowstic uses Frustration on Tapu Fini, giving Liepard's
                    // Encore a move to lock Meowstic into.
                    teamA.attackTarget(liepard, 1, meowstic);
                    teamA.attackSelf(tapuFinny, 1);
                    teamB.attackTarget(meowstic, 1, tapuFinny);
                    teamB.attackSelf(lopunny, 1);
                });

                // In the second turn Liepard repeats Encore on Meowstic, and Meowstic picks Leer
                // (slot 2) against Liepard, so its intended action is a Prankster status move
                // aimed at a Dark type.
                controller.takeFullTurn(() -> {
                    teamA.attackTarget(liepard, 1, meowstic);
                    teamA.attackSelf(tapuFinny, 1);
                    teamB.attackTarget(meowstic, 2, liepard);
                    teamB.attackSelf(lopunny, 1);
                });

                // The Encore status must still be on Meowstic, so that the check below tests an
                // encored move rather than a free choice.
                if (teamB.asWrapper(meowstic).getStatus(StatusType.Encore) == null) {
                    return TestResult.failure("Meowstic should be encored");
                }
                // Any damage to Liepard means the forced Frustration hit, even though the Leer
                // Meowstic chose would have failed against the Dark target.
                if (!teamA.asWrapper(liepard).hasFullHealth()) {
                    return TestResult.failure("Liepard was damaged");
                }
                return TestResult.success();
            });
    }
}
