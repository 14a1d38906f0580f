/*
 * Battle tests for Room Service, checked through stat stages after Trick Room is used. One test
 * has both sides holding the item in a single turn. Another brings in an Imposter Ditto holding it
 * by switching, then checks Ditto's Speed. The last checks that the item's own Speed drop leaves a
 * Defiant holder's Attack untouched. Results from TestResult.statStage are combined with
 * TestResult.join wherever two stages must hold together.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class RoomServiceTests {
    @BattleTest
    public static CompletableFuture<TestResult> testRoomServiceAndTrickRoom(BattleTestHelper helper) {
        // Slowpoke only has Sleep Talk, so the Trick Room from the other side is the one event
        // that should lower its Speed.
        Pokemon slowpoke = helper.createDefaultPokemon(PixelmonSpecies.SLOWPOKE)
                .heldItem(PixelmonItems.room_service)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon whimsicott = helper.createDefaultPokemon(PixelmonSpecies.WHIMSICOTT)
                .heldItem(PixelmonItems.room_service)
                .moves(AttackRegistry.TRICK_ROOM).build();

        TestParticipant player1 = helper.createParticipant(slowpoke);
        TestParticipant player2 = helper.createParticipant(whimsicott);

        // Both holders should be at -1 speed stage since Trick Room was used in the same turn
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller);
                    // join passes only when both sides sit at exactly -1 Speed, one stage down on
                    // each holder.
                    return TestResult.join("Room Service didn't activate when Trick Room was set.",
                            TestResult.statStage(player1, BattleStatsType.SPEED, -1),
                            TestResult.statStage(player2, BattleStatsType.SPEED, -1));
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult>testRoomServiceAndEntranceAbilities(BattleTestHelper helper) {
        // Slowpoke is only the lead, and the first turn swaps it out for Ditto.
        Pokemon slowpoke = helper.createDefaultPokemon(PixelmonSpecies.SLOWPOKE).moves(AttackRegistry.TELEPORT).build();
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .heldItem(PixelmonItems.room_service)
                .moves(AttackRegistry.TRANSFORM)
                .build();
        Pokemon whimsicott = helper.createDefaultPokemon(PixelmonSpecies.WHIMSICOTT)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.TRICK_ROOM)
                .build();

        TestParticipant player1 = helper.createParticipant(slowpoke, ditto);
        TestParticipant player2 = helper.createParticipant(whimsicott);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The first turn hands player1's switch to autoTurn so that Ditto enters and
                    // Imposter transforms it. The second turn lets both sides act before player1's
                    // Speed stage is read.
                    helper.autoTurn(controller, () -> player1.switchPokemon(slowpoke, ditto));
                    helper.autoTurn(controller);
                    // A stage of -1 shows that Room Service's drop survived Imposter. Transform
                    // copies the target's stat stages, so a drop applied before it would be
                    // replaced.
                    return TestResult.statStage(player1, BattleStatsType.SPEED, -1, "Room Service should activate after Imposter.");
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRoomServiceAndDefiant(BattleTestHelper helper) {
        // Defiant reacts to stat drops caused by a foe. Room Service lowers the holder's own
        // Speed, so Attack must stay at 0.
        Pokemon slowpoke = helper.createDefaultPokemon(PixelmonSpecies.SLOWPOKE)
                .ability(AbilityRegistry.DEFIANT)
                .heldItem(PixelmonItems.room_service)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon whimsicott = helper.createDefaultPokemon(PixelmonSpecies.WHIMSICOTT)
                .moves(AttackRegistry.TRICK_ROOM).build();

        TestParticipant player1 = helper.createParticipant(slowpoke);
        TestParticipant player2 = helper.createParticipant(whimsicott);

        // Room Service's own Speed drop should not activate Defiant
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller);
                    // Both stages are read after the single turn. Attack at 0 with Speed at -1
                    // means the item fired without setting off Defiant, while Speed at 0 means the
                    // item never activated, which the second message reports.
                    return TestResult.join(
                            TestResult.statStage(player1, BattleStatsType.ATTACK, 0, "Room Service activated Defiant."),
                            TestResult.statStage(player1, BattleStatsType.SPEED, -1, "Room Service didn't activate when Trick Room was set.")
                    );
                });
    }
}
