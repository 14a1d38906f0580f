/*
 * Battle tests for Dragon Cheer. Each one builds teams with createDefaultPokemon and starts a
 * triple, double or single battle through the helper. It then queues one move per battler inside
 * takeFullTurn and reads crit stages off each side's wrappers. Every test returns a
 * CompletableFuture that resolves to the first failing check, or to success once all checks pass.
 * Move slots are 1-based: index 1 picks the first listed move, and the Charizard cases use index 2
 * to pick Splash. The expected numbers follow one pattern: Dragon-type allies gain 2 crit stages,
 * other allies gain 1, and the user and the opposing side gain nothing.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

/**
 * Every method below is static, takes only the helper and returns a future of TestResult, the
 * shape each BattleTest method here shares.
 */
@BattleTestClass
public class DragonCheerTests {


    /**
     * Three Pokémon per side. Kingdra (Water/Dragon) is expected to end at crit stage 2, Charizard
     * (Fire/Flying) at 1, and the user Dragapult at 0. All three Appletun are expected to stay at
     * 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldRaiseCritStageOfDragonsBy2StagesInsteadOfOne(
            BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.DRAGON_CHEER).build();
        Pokemon dragon = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.BUBBLE).build();
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .moves(AttackRegistry.GROWL).build();
        // The leading count of 3 goes with the triple battle set up below. The double-battle tests
        // pass 2, and the single-battle test passes no count.
        TestParticipant attacker = helper.createParticipant(3, dragapult, dragon, charizard);

        // The three Appletun only know Splash, so nothing they do can move a crit stage and skew
        // the checks.
        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        Pokemon target3 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        TestParticipant opponent = helper.createParticipant(3, target1, target2, target3);

        return helper.setupTripleBattleBuilder(attacker, opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Only Dragapult's cheer matters for the checks. Bubble, Growl and the
                    // Splashes fill the other five choices so the turn can run, and none of them
                    // changes crit stages.
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(dragapult, 1);
                        attacker.attackOpponent(dragon, 1);
                        attacker.attackAutoTarget(charizard, 1);
                        opponent.attackSelf(target1, 1);
                        opponent.attackSelf(target2, 1);
                        opponent.attackSelf(target3, 1);
                    });
                    // The user is not one of Dragon Cheer's targets, so it must stay at 0 even
                    // though it is Dragon-type itself.
                    if (attacker.asWrapper(dragapult).getBattleStats().getCritStage() != 0) {
                        return TestResult.failure("DragonCheer should not raise own crit stat");
                    }
                    // Kingdra is the Dragon-type ally, so it gets the larger boost of 2 stages.
                    if (attacker.asWrapper(dragon).getBattleStats().getCritStage() != 2) {
                        return TestResult.failure("DragonCheer should boost dragon-type crit stat by 2");
                    }
                    // Charizard is not Dragon-type, so it gets only 1 stage.
                    if (attacker.asWrapper(charizard).getBattleStats().getCritStage() != 1) {
                        return TestResult.failure("DragonCheer should boost non-dragon crit stat by 1");
                    }
                    // One combined check: any opposing Appletun with a non-zero crit stage fails
                    // the test.
                    if (opponent.asWrapper(target1).getBattleStats().getCritStage() != 0 ||
                            opponent.asWrapper(target2).getBattleStats().getCritStage() != 0 ||
                            opponent.asWrapper(target3).getBattleStats().getCritStage() != 0) {
                        return TestResult.failure("DragonCheer should not boost opponents");
                    }
                    return TestResult.success();
                });
    }


    /**
     * Same teams as above, but Dragon Cheer is used on two turns in a row. The stages must still
     * read 2 and 1 afterwards, not 4 and 2, so a second cheer does not stack on allies that
     * already hold the boost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBoostTwice(
            BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.DRAGON_CHEER).build();
        Pokemon dragon = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.BUBBLE).build();
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .moves(AttackRegistry.GROWL).build();
        TestParticipant attacker = helper.createParticipant(3, dragapult, dragon, charizard);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        Pokemon target3 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        TestParticipant opponent = helper.createParticipant(3, target1, target2, target3);

        return helper.setupTripleBattleBuilder(attacker, opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // First turn, identical to the single-turn test; after it Kingdra is at 2 and
                    // Charizard at 1.
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(dragapult, 1);
                        attacker.attackOpponent(dragon, 1);
                        attacker.attackAutoTarget(charizard, 1);
                        opponent.attackSelf(target1, 1);
                        opponent.attackSelf(target2, 1);
                        opponent.attackSelf(target3, 1);
                    });
                    // Second, identical turn. The checks below use the same numbers as after one
                    // turn, which is the whole point of this test.
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(dragapult, 1);
                        attacker.attackOpponent(dragon, 1);
                        attacker.attackAutoTarget(charizard, 1);
                        opponent.attackSelf(target1, 1);
                        opponent.attackSelf(target2, 1);
                        opponent.attackSelf(target3, 1);
                    });
                    if (attacker.asWrapper(dragapult).getBattleStats().getCritStage() != 0) {
                        return TestResult.failure("DragonCheer should not raise own crit stat");
                    }
                    if (attacker.asWrapper(dragon).getBattleStats().getCritStage() != 2) {
                        return TestResult.failure("DragonCheer should boost dragon-type crit stat by 2");
                    }
                    if (attacker.asWrapper(charizard).getBattleStats().getCritStage() != 1) {
                        return TestResult.failure("DragonCheer should boost non-dragon crit stat by 1");
                    }
                    return TestResult.success();
                });
    }


    /**
     * Dragapult uses Focus Energy, which on its own leaves it at crit stage 2, while Kingdra uses
     * Dragon Cheer in the same turn. The stage must still be 2 afterwards, not 4. Because the only
     * ally could not be boosted, the battle messages must also include effectfailed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeBlockedByFocusEnergy(BattleTestHelper helper) {

        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.FOCUS_ENERGY).build();
        Pokemon dragon = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.DRAGON_CHEER).build();
        TestParticipant attacker = helper.createParticipant(2, dragapult, dragon);
        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        TestParticipant opponent = helper.createParticipant(2, target1, target2);
        // Two per side in a double battle, so Dragapult is Kingdra's only possible cheer target.
        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(dragon, 1);
                        attacker.attackSelf(dragapult, 1);
                        opponent.attackSelf(target1, 1);
                        opponent.attackSelf(target2, 1);
                    });
                    // A value of 2 means only Focus Energy's boost applied. Anything higher means
                    // the cheer added to it.
                    if (attacker.asWrapper(dragapult).getBattleStats().getCritStage() != 2) {
                        return TestResult.failure("DragonCheer should not boost dragon-types affected by focus energy");
                    }
                    // Looks for the effectfailed key among this participant's battle messages. Its
                    // presence is how the test tells that the cheer failed outright rather than
                    // doing nothing silently.
                    if (!attacker.hasMessageContaining("effectfailed")) {
                        return TestResult.failure("If no targets can be boosted, DragonCheer should fail");
                    }
                    return TestResult.success();
                });
    }


    /**
     * In a single battle Kingdra is the active Pokémon and Dragapult sits second in the party, so
     * Dragon Cheer has no ally on the field to boost. The opposing active Appletun must stay at
     * crit stage 0, and the move must report effectfailed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldFailWithoutTargets(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.FOCUS_ENERGY).build();
        Pokemon dragon = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.DRAGON_CHEER).build();
        // No count is given here, matching the single battle. The order puts Kingdra first, and
        // Kingdra is the one that attacks below.
        TestParticipant attacker = helper.createParticipant(dragon, dragapult);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        TestParticipant opponent = helper.createParticipant(target1, target2);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Only Kingdra and the opposing active Appletun act, since each side has
                        // one Pokémon out.
                        attacker.attackAutoTarget(dragon, 1);
                        opponent.attackSelf(target1, 1);
                    });
                    // asWrapper() with no argument reads the opposing side's active Pokémon, the
                    // first Appletun. This confirms the cheer did not fall through to the
                    // opponent.
                    if (opponent.asWrapper().getBattleStats().getCritStage() != 0) {
                        return TestResult.failure("DragonCheer should not boost opponent in singles");
                    }
                    if (!attacker.hasMessageContaining("effectfailed")) {
                        return TestResult.failure("If no targets can be boosted, DragonCheer should fail");
                    }
                    return TestResult.success();
                });
    }


    /**
     * On turn one, Dragapult cheers while Charizard is still Fire/Flying, so Charizard gets 1
     * stage. On turn two, Dragapult uses Splash and Charizard evolves holding charizardite_x,
     * which makes it Dragon-type. The stage must stay at 1, so gaining the Dragon type after the
     * cheer does not top it up to 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotDoubleBoostIfTempDragonTypeAfterCheer(
            BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.DRAGON_CHEER, AttackRegistry.SPLASH).build();
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .heldItem(PixelmonItems.charizardite_x).moves(AttackRegistry.GROWL).build();

        // Two per side, yet the battle below is built with the triple-battle setup. The Charizard
        // tests both use this pairing.
        TestParticipant attacker = helper.createParticipant(2, dragapult, charizard);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        TestParticipant opponent = helper.createParticipant(2, target1, target2);

        return helper.setupTripleBattleBuilder(attacker, opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Turn one: Dragapult uses slot 1, Dragon Cheer, while Charizard is not
                        // yet Dragon-type.
                        attacker.attackAutoTarget(dragapult, 1);
                        attacker.attackAutoTarget(charizard, 1);
                        opponent.attackSelf(target1, 1);
                        opponent.attackSelf(target2, 1);
                    });
                    controller.takeFullTurn(() -> {
                        // Slot 2 is Splash, so no second cheer happens on this turn.
                        attacker.attackAutoTarget(dragapult, 2);
                        attacker.attackAutoTarget(charizard, 1);
                        // The evolve call is queued next to Charizard's move. Together with the
                        // held charizardite_x, it gives Charizard its temporary Dragon type here.
                        attacker.evolve(charizard);
                        opponent.attackSelf(target1, 1);
                        opponent.attackSelf(target2, 1);
                    });
                    if (attacker.asWrapper(dragapult).getBattleStats().getCritStage() != 0) {
                        return TestResult.failure("DragonCheer should not raise own crit stat");
                    }
                    // Expecting 1, not 2: the boost is sized by Charizard's type at the moment of
                    // the cheer, and changing type later does not revise it.
                    if (attacker.asWrapper(charizard).getBattleStats().getCritStage() != 1) {
                        return TestResult.failure(
                                "DragonCheer should not double boost temp-dragons crit stat if type gained after cheer");
                    }
                    return TestResult.success();
                });
    }


    /**
     * Mirrors the previous test, but Charizard evolves in the same turn as the cheer. Charizard
     * must end at stage 2, so the test expects the Dragon type from evolving to be in place when
     * Dragon Cheer checks its type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldDoubleBoostIfTempTypeIsDragon(
            BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.DRAGON_CHEER).build();
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .heldItem(PixelmonItems.charizardite_x).moves(AttackRegistry.GROWL).build();

        TestParticipant attacker = helper.createParticipant(2, dragapult, charizard);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        TestParticipant opponent = helper.createParticipant(2, target1, target2);

        return helper.setupTripleBattleBuilder(attacker, opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The cheer is queued before Charizard's Growl and evolve, yet the check
                        // below expects the Dragon-type boost. So the choice order in this lambda
                        // is not what decides that outcome.
                        attacker.attackAutoTarget(dragapult, 1);
                        attacker.attackAutoTarget(charizard, 1);
                        attacker.evolve(charizard);
                        opponent.attackSelf(target1, 1);
                        opponent.attackSelf(target2, 1);
                    });

                    if (attacker.asWrapper(dragapult).getBattleStats().getCritStage() != 0) {
                        return TestResult.failure("DragonCheer should not raise own crit stat");
                    }
                    // 2 stages here, against 1 in the previous test, is the only difference the
                    // timing of the evolve makes.
                    if (attacker.asWrapper(charizard).getBattleStats().getCritStage() != 2) {
                        return TestResult.failure("DragonCheer should boost temp-dragons crit stat by 2");
                    }
                    return TestResult.success();
                });
    }


    /**
     * Kingdra holds Throat Spray and uses Dragon Cheer. Dragapult must still receive its 2 stages.
     * The test passes only if the spray is still held and Special Attack is at stage 0, meaning
     * Dragon Cheer was not treated as a sound move that would use up the spray.
     */
    @BattleTest
    public static CompletableFuture<TestResult> isNotASoundMove(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.SPLASH).build();
        Pokemon dragon = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.DRAGON_CHEER)
                .heldItem(PixelmonItems.throat_spray).build();

        TestParticipant attacker = helper.createParticipant(2, dragapult, dragon);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        TestParticipant opponent = helper.createParticipant(2, target1, target2);
        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(dragon, 1);
                        attacker.attackSelf(dragapult, 1);
                        opponent.attackSelf(target1, 1);
                        opponent.attackSelf(target2, 1);
                    });
                    // Checked first, so the test also confirms the cheer actually ran before
                    // judging the item.
                    if (attacker.asWrapper(dragapult).getBattleStats().getCritStage() != 2) {
                        return TestResult.failure("DragonCheer should boost dragon-type's crit by 2 stages");
                    }
                    // Both conditions are needed. A triggered spray would be gone and Special
                    // Attack would sit at +1, so either sign alone would catch it.
                    if (attacker.asWrapper(dragon).hasHeldItem() &&
                            attacker.asWrapper(dragon).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) == 0) {
                        return TestResult.success();
                    }
                    return TestResult.failure("ThroatSpray should not be used");
                });
    }


    /**
     * One Dragapult sets up Substitute and another uses Protect while Kingdra cheers. Both allies
     * are Dragon-type, so each is expected at stage 2. Reaching it shows the cheer got past the
     * substitute and past the protection.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBypassSubstituteAndProtect(
            BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.SUBSTITUTE).build();
        Pokemon protector = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.PROTECT).build();
        Pokemon dragon = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.DRAGON_CHEER)
                .build();
        // Three on this side so Kingdra has two allies, one behind each kind of barrier.
        TestParticipant attacker = helper.createParticipant(3, dragapult, protector, dragon);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        Pokemon target2 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.SPLASH).build();
        TestParticipant opponent = helper.createParticipant(3, target1, target2);
        return helper.setupTripleBattleBuilder(attacker, opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(dragon, 1);
                        attacker.attackSelf(dragapult, 1);
                        attacker.attackSelf(protector, 1);
                        opponent.attackSelf(target1, 1);
                        opponent.attackSelf(target2, 1);
                    });
                    // The Substitute user is checked separately from the Protect user, so a
                    // failure message names which barrier stopped the cheer.
                    if (attacker.asWrapper(dragapult).getBattleStats().getCritStage() != 2) {
                        return TestResult.failure("DragonCheer should bypass substitute");
                    }
                    if (attacker.asWrapper(protector).getBattleStats().getCritStage() != 2) {
                        return TestResult.failure("DragonCheer should bypass protect");
                    }
                    return TestResult.success();
                });
    }
}
