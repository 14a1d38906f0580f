/*
 * Battle tests for the move Crafty Shield. Each test builds Pokémon, wraps them in two
 * participants, starts a single or double battle with forceChance and noCrits set, and queues one
 * full turn of choices. It then reads statuses, stat stages, HP or field-wide statuses to map the
 * started battle to a success or failure result. In every test the Kingdra holding Crafty Shield
 * is on the attacker side and its choice is queued first. The checks run right after takeFullTurn
 * returns, so they assume the turn has fully resolved by then.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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

/**
 * Holds no state. Each static test builds its own Pokémon and battle from the helper it is given,
 * so the tests do not depend on one another or on the order they run in.
 */
@BattleTestClass
public class CraftyShieldTests {
    // Move blocking, it should block status moves
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockStatusMoves(BattleTestHelper helper) {
        // Kingdra is built with Crafty Shield as the only move listed.
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.CRAFTY_SHIELD).build();
        // The first argument is 1 to match the single battle set up below; the doubles tests pass
        // 2 along with two Pokémon.
        TestParticipant attacker = helper.createParticipant(1, new Pokemon[]{kingdra});
        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.LEECH_SEED).build();
        TestParticipant opponent = helper.createParticipant(1, new Pokemon[]{target1});
        // The returned future completes with the TestResult that thenApply maps from the
        // controller once the battle has started.
        return helper
                .setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Every choice is queued inside this block and resolved as one turn. The
                    // checks after it see the state as it stands when this call returns.
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(1);
                        // In the single battle Kingdra is Appletun's only opponent, so Leech Seed
                        // is aimed at the shield user itself.
                        opponent.attackOpponent(1);
                    });
                    // The test fails if Kingdra lost any HP or carries the Leech status, since
                    // either one means the seed got through.
                    if (!attacker.asWrapper().hasFullHealth() || attacker.asWrapper().hasStatus(StatusType.Leech))
                        return TestResult.failure("CraftyShield should block status moves");
                    return TestResult.success();
                });
    }

    // Field move blocking, it should not block entry hazards
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockEntryHazards(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.CRAFTY_SHIELD).build();
        // Golem's Defense Curl targets only itself, giving a status move that Crafty Shield must
        // let through.
        Pokemon secondary = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).moves(AttackRegistry.DEFENSE_CURL).build();
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{kingdra, secondary});
        Pokemon seed = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.LEECH_SEED).build();
        Pokemon rocks = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).moves(AttackRegistry.STEALTH_ROCK).build();
        // The party order is Shuckle first, then Appletun, and the choices below name each Pokémon
        // directly.
        TestParticipant opponent = helper.createParticipant(2, new Pokemon[]{rocks, seed});
        return helper
                .setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(kingdra, 1);
                        attacker.attackSelf(secondary,1);
                        // Leech Seed is aimed directly at Golem, which tests the shield protecting
                        // the user's ally rather than the user.
                        opponent.attackTarget(seed, 1, secondary);
                        // Stealth Rock targets the opposing side rather than a Pokémon, so it is
                        // expected to land despite the shield.
                        opponent.attackAutoTarget(rocks, 1);
                    });
                    if (attacker.asWrapper(secondary).hasStatus(StatusType.Leech)) return TestResult.failure("CraftyShield should block status moves aimed at allies");
                    // Defense Curl must raise Golem's Defense by exactly one stage and also apply
                    // the DefenseCurl status. A stage of 0 or 2, or a missing status, fails the
                    // test.
                    if (attacker.asWrapper(secondary).getBattleStats().getStage(BattleStatsType.DEFENSE) != 1 || !attacker.asWrapper(secondary).hasStatus(StatusType.DefenseCurl)) return TestResult.failure("CraftyShield should not block status moves used on themselves.");
                    // The hazard is read as a status on each of Kingdra and Golem, and both must
                    // have it.
                    if (!attacker.asWrapper(kingdra).hasStatus(StatusType.StealthRock) || !attacker.asWrapper(secondary).hasStatus(StatusType.StealthRock)) return TestResult.failure("CraftyShield should not block entry hazards.");
                    return TestResult.success();
                });
    }

    // Z-Power, block z-status moves, but not the effects (stat changes)
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockZStatusMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.CRAFTY_SHIELD).build();
        Pokemon secondary = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).moves(AttackRegistry.DEFENSE_CURL).build();
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{kingdra, secondary});
        // Holding Normalium Z lets Appletun's Growl be used as Z-Growl.
        Pokemon growl = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.GROWL).heldItem(PixelmonItems.normalium_z).build();
        Pokemon rocks = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).moves(AttackRegistry.STEALTH_ROCK).build();
        TestParticipant opponent = helper.createParticipant(2, new Pokemon[]{rocks, growl});
        return helper
                .setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(kingdra, 1);
                        attacker.attackSelf(secondary,1);
                        opponent.attackTarget(growl, 1, secondary);
                        opponent.useZMove(growl);
                        opponent.attackAutoTarget(rocks, 1);
                    });
                    // Growl lowers Attack by one stage, so a stage of 0 on both Kingdra and Golem
                    // shows the Z-move reached neither of them.
                    if (attacker.asWrapper(kingdra).getBattleStats().getStage(BattleStatsType.ATTACK) != 0 ||
                            attacker.asWrapper(secondary).getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                        return TestResult.failure("CraftyShield should block Z-status moves");
                    // The Z-Power effect raises the user's Defense by one stage before the move
                    // runs. Appletun must therefore end at +1 even though the move itself was
                    // blocked.
                    if (opponent.asWrapper(growl).getBattleStats().getStage(BattleStatsType.DEFENSE) != 1)
                        return TestResult.failure("CraftyShield should not prevent Z-Power effects");
                    return TestResult.success();
                });
    }

    // Dynamaxing, block status moves
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockDynamaxedStatusMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.CRAFTY_SHIELD).build();
        Pokemon secondary = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).moves(AttackRegistry.DEFENSE_CURL).build();
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{kingdra, secondary});
        Pokemon growl = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.GROWL).build();
        Pokemon rocks = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).moves(AttackRegistry.STEALTH_ROCK).build();
        TestParticipant opponent = helper.createParticipant(2, new Pokemon[]{rocks, growl});
        return helper
                .setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Set before the turn so the opponent's evolve call does not also run the
                    // max-move step; the check below looks at attack stages, so Growl
                    // here is expected to be blocked whatever form it takes.
                    opponent.skipMax = true;
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(kingdra, 1);
                        // Golem's Defense Curl and Shuckle's Stealth Rock give every active
                        // Pokémon a choice; this test does not check what they do.
                        attacker.attackSelf(secondary,1);
                        opponent.attackTarget(growl, 1, secondary);
                        opponent.evolve(growl);
                        opponent.attackAutoTarget(rocks, 1);
                    });
                    // Growl lowers Attack, so neither defender may lose Attack stages; the test
                    // passes as long as those stay at 0.
                    if (attacker.asWrapper(kingdra).getBattleStats().getStage(BattleStatsType.ATTACK) != 0 ||
                            attacker.asWrapper(secondary).getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                        return TestResult.failure("CraftyShield should block dynamaxed status moves");
                    // Only Attack stages are checked here, unlike the Z-move test, which also
                    // checks the user's Defense.
                    return TestResult.success();
                });
    }

    // Targeted ally moves that use a different target participant from the one being targeted
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockTargetedStatusMovesFromAllies(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.CRAFTY_SHIELD).build();
        // Golem uses Heal Pulse, a status move it aims at its own ally, Kingdra.
        Pokemon healer = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).moves(AttackRegistry.HEAL_PULSE).build();
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{kingdra, healer});
        // Quick Attack is a damaging move, so Crafty Shield does not stop it. It leaves Kingdra
        // below full HP, which makes the Heal Pulse check possible.
        Pokemon quickattack = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.QUICK_ATTACK).build();
        Pokemon block = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).moves(AttackRegistry.BLOCK).build();
        TestParticipant opponent = helper.createParticipant(2, new Pokemon[]{block, quickattack});
        return helper
                .setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(kingdra, 1);
                        opponent.attackTarget(quickattack, 1, kingdra);
                        // Heal Pulse is aimed at the shield user. If it got through, it would
                        // restore the HP that Quick Attack took.
                        attacker.attackTarget(healer, 1, kingdra);
                        opponent.attackAutoTarget(block, 1);
                    });
                    // Kingdra must still be missing HP at the end of the turn. Full health is
                    // reported as Heal Pulse getting through.
                    if (attacker.asWrapper(kingdra).hasFullHealth()) return TestResult.failure("CraftyShield should have blocked HealPulse after being damaged by QuickAttack");
                    // Block's trapping is read as the MeanLook status on each of Kingdra and
                    // Golem, and either one having it fails the test.
                    if (attacker.asWrapper(kingdra).hasStatus(StatusType.MeanLook) || attacker.asWrapper(healer).hasStatus(StatusType.MeanLook)) return TestResult.failure("CraftyShield should block Block.");
                    return TestResult.success();
                });
    }

    // Targeted ally moves, but they are sided effects
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockSidedStatusMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.CRAFTY_SHIELD).build();
        // Prankster gives status moves such as Tailwind +1 priority.
        Pokemon tailwind = helper.createDefaultPokemon(PixelmonSpecies.MURKROW).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.TAILWIND).build();
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{kingdra, tailwind});
        // Heal Block and Imprison are the opponent's status moves that the shield is expected to
        // stop.
        Pokemon healblock = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.HEAL_BLOCK).build();
        Pokemon imprison = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).moves(AttackRegistry.IMPRISON).build();
        TestParticipant opponent = helper.createParticipant(2, new Pokemon[]{healblock, imprison});
        return helper
                .setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(kingdra, 1);
                        attacker.attackAutoTarget(tailwind, 1);
                        opponent.attackAutoTarget(healblock, 1);
                        opponent.attackAutoTarget(imprison, 1);
                    });
                    // Tailwind must be on both Kingdra and Murkrow before the other checks run;
                    // otherwise the test falls through to the Tailwind failure at the end.
                    if (attacker.asWrapper(kingdra).hasStatus(StatusType.Tailwind) && attacker.asWrapper(tailwind).hasStatus(StatusType.Tailwind)) {
                        if (attacker.asWrapper(kingdra).hasStatus(StatusType.Imprison) || attacker.asWrapper(tailwind).hasStatus(StatusType.Imprison)) {
                            return TestResult.failure("CraftyShield should block Imprison.");
                        }
                        // The checks run in order, so if the side carries both Imprison and
                        // HealBlock, only the Imprison failure is reported.
                        if (attacker.asWrapper(kingdra).hasStatus(StatusType.HealBlock) || attacker.asWrapper(tailwind).hasStatus(StatusType.HealBlock)) {
                            return TestResult.failure("CraftyShield should block HealBlock.");
                        }
                        return TestResult.success();
                    }
                    return TestResult.failure("CraftyShield should not block Tailwind");
                });
    }

    //Feint removes Crafty Shield
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeRemovedByFeint(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.CRAFTY_SHIELD).build();
        // Murkrow's Feint is aimed at its own ally, Kingdra, to lift the shield from that side.
        Pokemon feint = helper.createDefaultPokemon(PixelmonSpecies.MURKROW).moves(AttackRegistry.FEINT).build();
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{kingdra, feint});
        Pokemon healblock = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.HEAL_BLOCK).build();
        Pokemon imprison = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).moves(AttackRegistry.IMPRISON).build();
        TestParticipant opponent = helper.createParticipant(2, new Pokemon[]{healblock, imprison});
        return helper
                .setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(kingdra, 1);
                        // Crafty Shield has +3 priority and Feint +2, so the shield goes up first
                        // and Feint then removes it before the opponent's moves land.
                        attacker.attackTarget(feint, 1, kingdra);
                        opponent.attackAutoTarget(healblock, 1);
                        opponent.attackAutoTarget(imprison, 1);
                    });
                    // The expected outcome is the reverse of the sided test: both Kingdra and
                    // Murkrow must now carry HealBlock and Imprison.
                    if (attacker.asWrapper(kingdra).hasStatus(StatusType.HealBlock) && attacker.asWrapper(feint).hasStatus(StatusType.HealBlock)) {
                        if (!attacker.asWrapper(kingdra).hasStatus(StatusType.Imprison) || !attacker.asWrapper(feint).hasStatus(StatusType.Imprison)) {
                            return TestResult.failure("CraftyShield should be removed by Feint, letting Imprison through.");
                        }
                        return TestResult.success();
                    }
                    return TestResult.failure("CraftyShield should be removed by Feint, letting HealBlock through.");
                });
    }

    /**
     * Checks that moves changing the whole field are not stopped. Results are read from the
     * battle's global status controller, not from any one Pokémon.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockFieldStatusMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.CRAFTY_SHIELD).build();
        // Trick Room comes from the shield user's own side, while Sunny Day and Electric Terrain
        // come from the opponent.
        Pokemon room = helper.createDefaultPokemon(PixelmonSpecies.MURKROW).moves(AttackRegistry.TRICK_ROOM).build();
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{kingdra, room});
        Pokemon weather = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SUNNY_DAY).build();
        Pokemon terrain = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).moves(AttackRegistry.ELECTRIC_TERRAIN).build();
        TestParticipant opponent = helper.createParticipant(2, new Pokemon[]{weather, terrain});
        return helper
                .setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(kingdra, 1);
                        attacker.attackAutoTarget(room, 1);
                        opponent.attackAutoTarget(weather, 1);
                        opponent.attackAutoTarget(terrain, 1);
                    });
                    // Weather, terrain and room are checked in turn, and the first one missing
                    // decides the failure message.
                    if (!controller.globalStatusController.hasStatus(StatusType.Sunny)) {
                        return TestResult.failure("CraftyShield should not block Weather setting moves");
                    }
                    if (!controller.globalStatusController.hasStatus(StatusType.ElectricTerrain)) {
                        return TestResult.failure("CraftyShield should not block Terrain setting moves");
                    }
                    if (!controller.globalStatusController.hasStatus(StatusType.TrickRoom)) {
                        return TestResult.failure("CraftyShield should not block Room setting moves");
                    }
                    return TestResult.success();
                });
    }
}
