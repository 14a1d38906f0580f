/*
 * Battle tests for the Dragon Cheer move. Each test builds its own attacker and opponent
 * participants through BattleTestHelper, starts a single, double or triple battle with forceChance
 * and noCrits, and scripts one or two full turns of move choices. It then reads crit stages, the
 * Pumped status, held items, stat stages or battle messages from the participants. Each test
 * returns a CompletableFuture that completes with the message of the first check that fails, or
 * success if all pass. The tests share no state.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.*;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.*;

/**
 * Holds only static test methods and no fields, so one test's Pokemon and participants never reach
 * another test.
 */
@BattleTestClass
public class DragonCheerTests {

    /**
     * Checks the basic spread of the boost in a triple battle: the dragon-type ally should gain
     * two crit stages, the other ally one, and neither the user nor any opponent should gain any.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldRaiseCritStageOfDragonsBy2StagesInsteadOfOne(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(DRAGAPULT).moves(DRAGON_CHEER).build();
        Pokemon dragon = helper.createDefaultPokemon(KINGDRA).moves(BUBBLE).build();
        Pokemon charizard = helper.createDefaultPokemon(CHARIZARD).moves(GROWL).build();
        // The count passed first matches the three Pokemon listed and the triple battle started
        // below, so all three are on the field at once.
        TestParticipant attacker = helper.createParticipant(3, dragapult, dragon, charizard);
        Pokemon target1 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        Pokemon target3 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        TestParticipant opponent = helper.createParticipant(3, target1, target2, target3);
        // Everything after start() runs in thenApply, so the turns are played only once the battle
        // exists, and the lambda's return value becomes the future's TestResult.
        return helper.setupTripleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // The choices are queued inside takeFullTurn, so all six actions resolve within
                // the same turn. Kingdra uses Bubble and Charizard uses Growl, and the opponents
                // only Splash, so no other move alters a crit stage.
                attacker.attackAutoTarget(dragapult, 1);
                attacker.attackOpponent(dragon, 1);
                attacker.attackAutoTarget(charizard, 1);
                opponent.attackSelf(target1, 1);
                opponent.attackSelf(target2, 1);
                opponent.attackSelf(target3, 1);
            });
            // The user is never one of Dragon Cheer's targets, so its stage must stay 0 and it
            // must not carry Pumped.
            if (attacker.asWrapper(dragapult).getCritStage() != 0 || attacker.asWrapper(dragapult).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should not raise own crit stat");
            // The two ally checks use exact values (2 for the dragon type, 1 for Charizard), so a
            // boost that is too large fails just like one that is missing.
            if (attacker.asWrapper(dragon).getCritStage() != 2 || !attacker.asWrapper(dragon).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should boost dragon-type crit stat by 2");
            if (attacker.asWrapper(charizard).getCritStage() != 1 || !attacker.asWrapper(charizard).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should boost non-dragon crit stat by 1");
            // All three opponent slots are checked, so a spread onto the other side fails even if
            // it reaches only one target.
            if (opponent.asWrapper(target1).getCritStage() != 0 || opponent.asWrapper(target2).getCritStage() != 0 || opponent.asWrapper(target3).getCritStage() != 0)
                return TestResult.failure("DragonCheer should not boost opponents");
            return TestResult.success();
        });
    }

    /**
     * Same setup as the first test, but Dragon Cheer is used on two turns in a row. The expected
     * values do not change, so a second cheer must not stack: stages that reach 4 and 2 instead of
     * 2 and 1 fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBoostTwice(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(DRAGAPULT).moves(DRAGON_CHEER).build();
        Pokemon dragon = helper.createDefaultPokemon(KINGDRA).moves(BUBBLE).build();
        Pokemon charizard = helper.createDefaultPokemon(CHARIZARD).moves(GROWL).build();
        TestParticipant attacker = helper.createParticipant(3, dragapult, dragon, charizard);
        Pokemon target1 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        Pokemon target3 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        TestParticipant opponent = helper.createParticipant(3, target1, target2, target3);
        return helper.setupTripleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                attacker.attackAutoTarget(dragapult, 1);
                attacker.attackOpponent(dragon, 1);
                attacker.attackAutoTarget(charizard, 1);
                opponent.attackSelf(target1, 1);
                opponent.attackSelf(target2, 1);
                opponent.attackSelf(target3, 1);
            });
            // Repeats the first turn's choices exactly, so the only difference between turns is
            // that the allies already hold Pumped.
            controller.takeFullTurn(() -> {
                attacker.attackAutoTarget(dragapult, 1);
                attacker.attackOpponent(dragon, 1);
                attacker.attackAutoTarget(charizard, 1);
                opponent.attackSelf(target1, 1);
                opponent.attackSelf(target2, 1);
                opponent.attackSelf(target3, 1);
            });
            // Only the attacker side is checked here, since the first test already covers the
            // opponents.
            if (attacker.asWrapper(dragapult).getCritStage() != 0 || attacker.asWrapper(dragapult).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should not raise own crit stat");
            if (attacker.asWrapper(dragon).getCritStage() != 2 || !attacker.asWrapper(dragon).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should boost dragon-type crit stat by 2");
            if (attacker.asWrapper(charizard).getCritStage() != 1 || !attacker.asWrapper(charizard).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should boost non-dragon crit stat by 1");
            return TestResult.success();
        });
    }

    /**
     * In a double battle Dragapult uses Focus Energy on itself while Kingdra uses Dragon Cheer, so
     * the only ally Dragon Cheer could reach is one that Focus Energy also targets.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeBlockedByFocusEnergy(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(DRAGAPULT).moves(FOCUS_ENERGY).build();
        Pokemon dragon = helper.createDefaultPokemon(KINGDRA).moves(DRAGON_CHEER).build();
        TestParticipant attacker = helper.createParticipant(2, dragapult, dragon);
        Pokemon target1 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        TestParticipant opponent = helper.createParticipant(2, target1, target2);
        return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                attacker.attackAutoTarget(dragon, 1);
                // Focus Energy alone gives two crit stages and Pumped. An added cheer boost would
                // push Dragapult above 2, so the check below reads exactly 2.
                attacker.attackSelf(dragapult, 1);
                opponent.attackSelf(target1, 1);
                opponent.attackSelf(target2, 1);
            });
            // Both parts must hold: Dragapult ends at exactly stage 2 with Pumped, and the
            // attacker's message log has some entry containing "effectfailed". The check does not
            // say which move produced that message.
            if (attacker.asWrapper(dragapult).getCritStage() != 2 || !attacker.asWrapper(dragapult).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should not boost dragon-types affected by focus energy");
            else if (!attacker.hasMessageContaining("effectfailed"))
                return TestResult.failure("If no targets can be boosted, DragonCheer should fail");
            return TestResult.success();
        });
    }

    /**
     * Participants are built without a count and the battle is a single battle, so only the first
     * Pokemon listed, Kingdra, is active and Dragon Cheer has no ally to reach.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldFailWithoutTargets(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(DRAGAPULT).moves(FOCUS_ENERGY).build();
        Pokemon dragon = helper.createDefaultPokemon(KINGDRA).moves(DRAGON_CHEER).build();
        TestParticipant attacker = helper.createParticipant(dragon, dragapult);
        Pokemon target1 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        TestParticipant opponent = helper.createParticipant(target1, target2);
        return helper.setupSingleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Only the two active Pokemon get a move. Dragapult is on the bench and its Focus
                // Energy is never used.
                attacker.attackAutoTarget(dragon, 1);
                opponent.attackSelf(target1, 1);
            });
            // The opponent's active Pokemon must keep stage 0, and the attacker must log an
            // "effectfailed" message, because a cheer with no valid ally should fail rather than
            // hit the foe.
            if (opponent.asWrapper().getCritStage() != 0)
                return TestResult.failure("DragonCheer should not boost opponent in singles");
            else if (!attacker.hasMessageContaining("effectfailed"))
                return TestResult.failure("If no targets can be boosted, DragonCheer should fail");
            return TestResult.success();
        });
    }

    /**
     * Checks that the boost size is fixed when Dragon Cheer resolves. Charizard is cheered on turn
     * one while not a dragon, then evolves with charizardite_x on turn two, and its stage must
     * remain 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotDoubleBoostIfTempDragonTypeAfterCheer(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(DRAGAPULT).moves(DRAGON_CHEER, SPLASH).build();
        Pokemon charizard = helper.createDefaultPokemon(CHARIZARD).heldItem(PixelmonItems.charizardite_x).moves(GROWL).build();
        TestParticipant attacker = helper.createParticipant(2, dragapult, charizard);
        Pokemon target1 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        TestParticipant opponent = helper.createParticipant(2, target1, target2);
        return helper.setupTripleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                attacker.attackAutoTarget(dragapult, 1);
                attacker.attackAutoTarget(charizard, 1);
                opponent.attackSelf(target1, 1);
                opponent.attackSelf(target2, 1);
            });
            controller.takeFullTurn(() -> {
                // Move slot 2 is Splash, so Dragapult does not cheer again on the turn Charizard
                // evolves. Only the first turn's boost can count.
                attacker.attackAutoTarget(dragapult, 2);
                attacker.attackAutoTarget(charizard, 1);
                // The evolve call is queued after the attack choices for this turn, but the check
                // only needs it to happen after the turn-one cheer.
                attacker.evolve(charizard);
                opponent.attackSelf(target1, 1);
                opponent.attackSelf(target2, 1);
            });
            if (attacker.asWrapper(dragapult).getCritStage() != 0 || attacker.asWrapper(dragapult).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should not raise own crit stat");
            // A stage of 2 here would mean the gained dragon typing upgraded an existing boost,
            // which this test forbids.
            if (attacker.asWrapper(charizard).getCritStage() != 1 || !attacker.asWrapper(charizard).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should not double boost temp-dragons crit stat if type gained after cheer");
            return TestResult.success();
        });
    }

    /**
     * The counterpart of the previous test: Charizard evolves in the same turn Dragon Cheer is
     * used. The check expects 2, so the typing gained from the held item must already count when
     * the cheer resolves.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldDoubleBoostIfTempTypeIsDragon(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(DRAGAPULT).moves(DRAGON_CHEER).build();
        Pokemon charizard = helper.createDefaultPokemon(CHARIZARD).heldItem(PixelmonItems.charizardite_x).moves(GROWL).build();
        TestParticipant attacker = helper.createParticipant(2, dragapult, charizard);
        Pokemon target1 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        TestParticipant opponent = helper.createParticipant(2, target1, target2);
        return helper.setupTripleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                attacker.attackAutoTarget(dragapult, 1);
                attacker.attackAutoTarget(charizard, 1);
                // Queued in the same turn as the cheer, unlike the previous test, where evolving
                // waits a turn.
                attacker.evolve(charizard);
                opponent.attackSelf(target1, 1);
                opponent.attackSelf(target2, 1);
            });
            if (attacker.asWrapper(dragapult).getCritStage() != 0 || attacker.asWrapper(dragapult).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should not raise own crit stat");
            // Exactly 2 is required, so a boost of 1 shows the temporary dragon typing was
            // ignored.
            if (attacker.asWrapper(charizard).getCritStage() != 2 || !attacker.asWrapper(charizard).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should boost temp-dragons crit stat by 2");
            return TestResult.success();
        });
    }

    /**
     * Kingdra holds throat_spray while it uses Dragon Cheer. The item must stay held and its
     * special attack stage must stay 0, so Dragon Cheer must not count as the kind of move that
     * triggers it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> isNotASoundMove(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(DRAGAPULT).moves(SPLASH).build();
        Pokemon dragon = helper.createDefaultPokemon(KINGDRA).moves(DRAGON_CHEER).heldItem(PixelmonItems.throat_spray).build();
        TestParticipant attacker = helper.createParticipant(2, dragapult, dragon);
        Pokemon target1 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        TestParticipant opponent = helper.createParticipant(2, target1, target2);
        return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                attacker.attackAutoTarget(dragon, 1);
                attacker.attackSelf(dragapult, 1);
                opponent.attackSelf(target1, 1);
                opponent.attackSelf(target2, 1);
            });
            // The dragon-type ally's stage of 2 confirms Dragon Cheer actually resolved, so the
            // item check below is not passing only because the move never ran.
            if (attacker.asWrapper(dragapult).getCritStage() != 2 || !attacker.asWrapper(dragapult).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should boost dragon-type's crit by 2 stages");
            // Both signs of the item firing are checked: losing the held item, and any special
            // attack stage change.
            if (!attacker.asWrapper(dragon).hasHeldItem() || attacker.asWrapper(dragon).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0)
                return TestResult.failure("ThroatSpray should not be used");
            return TestResult.success();
        });
    }

    /**
     * Haze should clear Dragon Dance's stat stages but leave Dragon Cheer's crit stage and Pumped
     * in place. Dragapult gets both boosts in one turn, and the second opponent uses Haze.
     */
    @BattleTest
    public static CompletableFuture<TestResult> isNotRemovedByHaze(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(DRAGAPULT).moves(DRAGON_DANCE).build();
        Pokemon dragon = helper.createDefaultPokemon(KINGDRA).moves(DRAGON_CHEER).heldItem(PixelmonItems.throat_spray).build();
        TestParticipant attacker = helper.createParticipant(2, dragapult, dragon);
        Pokemon target1 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(APPLETUN).moves(HAZE).build();
        TestParticipant opponent = helper.createParticipant(2, target1, target2);
        return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                attacker.attackAutoTarget(dragon, 1);
                attacker.attackSelf(dragapult, 1);
                opponent.attackSelf(target1, 1);
                // Haze is chosen with auto target, while the other opponent only Splashes, so Haze
                // is the one move that can clear stages.
                opponent.attackAutoTarget(target2, 1);
            });
            // The crit check guards the part Haze must not touch. The two checks below show that
            // Haze actually ran, so this one is not passing only because Haze missed.
            if (attacker.asWrapper(dragapult).getCritStage() != 2 || !attacker.asWrapper(dragapult).hasStatus(StatusType.Pumped))
                return TestResult.failure("Haze should not reset DragonCheer's crit boost, or remove the Pumed status.");
            // Attack and speed are the stages Dragon Dance raises. Each must read 0 after Haze.
            if (attacker.asWrapper(dragapult).getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("Haze did not reset the attack boost from DragonDance.");
            if (attacker.asWrapper(dragapult).getBattleStats().getStage(BattleStatsType.SPEED) != 0)
                return TestResult.failure("Haze did not reset the speed boost from DragonDance.");
            return TestResult.success();
        });
    }

    /**
     * In a triple battle, one Dragapult uses Substitute and another uses Protect while Kingdra
     * cheers. Each must still end with two crit stages and Pumped, so Dragon Cheer must not be
     * blocked by either.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBypassSubstituteAndProtect(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(DRAGAPULT).moves(SUBSTITUTE).build();
        Pokemon protector = helper.createDefaultPokemon(DRAGAPULT).moves(PROTECT).build();
        Pokemon dragon = helper.createDefaultPokemon(KINGDRA).moves(DRAGON_CHEER).build();
        TestParticipant attacker = helper.createParticipant(3, dragapult, protector, dragon);
        Pokemon target1 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(APPLETUN).moves(SPLASH).build();
        TestParticipant opponent = helper.createParticipant(3, target1, target2);
        return helper.setupTripleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Kingdra's cheer is listed before the Substitute and Protect choices, but the two
                // checks only pass if the cheer reaches both allies within this turn.
                attacker.attackAutoTarget(dragon, 1);
                attacker.attackSelf(dragapult, 1);
                attacker.attackSelf(protector, 1);
                opponent.attackSelf(target1, 1);
                opponent.attackSelf(target2, 1);
            });
            // The two checks are in an else-if chain, so a Substitute failure is reported before
            // the Protect result is looked at.
            if (attacker.asWrapper(dragapult).getCritStage() != 2 || !attacker.asWrapper(dragapult).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should bypass substitute");
            else if (attacker.asWrapper(protector).getCritStage() != 2 || !attacker.asWrapper(protector).hasStatus(StatusType.Pumped))
                return TestResult.failure("DragonCheer should bypass protect");
            return TestResult.success();
        });
    }

}
