/*
 * Battle tests for Roost. Each one builds two sides with fixed species, abilities, moves and
 * health, and starts a battle with forced chance rolls and no critical hits. It then plays
 * scripted turns and checks health, types, hit counts, battle messages or move results. Every test
 * returns the future from start().thenApply, so the checks run only once the controller exists,
 * and takeFullTurn resolves all queued choices before any check reads state. The first failing
 * check returns a failure, and the checks after it are skipped.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class RoostTests {
    /**
     * {@link com.pixelmonmod.pixelmon.api.battles.attack.Roost Roost} will fail if the user is already at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfUserAtMaxHP(BattleTestHelper helper) {
        // No healthPercent is given, so Dragonite is expected to begin at full health, which is
        // the condition under which Roost should fail.
        TestParticipant dragonite = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE).moves(AttackRegistry.ROOST).ability(AbilityRegistry.MULTISCALE).build()
        );
        // Clefable knows only Earthquake. While Dragonite keeps its Flying type, that hit should
        // do no damage.
        TestParticipant clefable = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.EARTHQUAKE).build()
        );

        return helper.setupSingleBattleBuilder(dragonite, clefable)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Roost targets its user, so Dragonite uses attackSelf, while Clefable aims
                    // its slot 1 move at the opponent. Both choices resolve in the same turn.
                    controller.takeFullTurn(() -> {
                        dragonite.attackSelf(1);
                        clefable.attackOpponent(1);
                    });
                    // The first check reads Roost's own result. The second shows that a failed
                    // Roost did not suppress Flying, since any Earthquake damage would leave
                    // Dragonite below full health.
                    if(dragonite.asWrapper().lastAttack.moveResult.result.isSuccess())
                        return TestResult.failure("Roost succeeded when the user had full health.");
                    else if(!dragonite.asWrapper().hasFullHealth())
                        return TestResult.failure("Dragonite should not have been hit by EQ when roost fails.");
                    return TestResult.success();
                });
    }

    /**
     * {@link com.pixelmonmod.pixelmon.api.battles.attack.Roost Roost} will heal the user.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldHealTheUser(BattleTestHelper helper) {
        // Dragonite starts at 75%, so a single Roost must restore at least the missing quarter for
        // the full-health check below to pass.
        TestParticipant dragonite = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE).moves(AttackRegistry.ROOST).ability(AbilityRegistry.MULTISCALE).healthPercent(75f).build()
        );
        // Calm Mind only targets Clefable itself, so nothing damages Dragonite this turn. Full
        // health afterwards can come only from Roost.
        TestParticipant clefable = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.CALM_MIND).build()
        );

        return helper.setupSingleBattleBuilder(dragonite, clefable)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        dragonite.attackSelf(1);
                        clefable.attackSelf(1);
                    });
                    if(!dragonite.asWrapper().hasFullHealth())
                        return TestResult.failure("Dragonite should have healed itself.");
                    return TestResult.success();
                });
    }

    /**
     * Dragonite again starts at 75% with Roost, but now faces Earthquake. The test relies on Roost
     * resolving first and removing the Ground immunity for the rest of the turn. Being at full
     * health after the turn means the Earthquake damage never landed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveGroundImmunityFromFlyingTypeIfSuccessful(BattleTestHelper helper) {
        TestParticipant dragonite = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE).moves(AttackRegistry.ROOST).ability(AbilityRegistry.MULTISCALE).healthPercent(75f).build()
        );
        TestParticipant clefable = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.EARTHQUAKE).build()
        );

        return helper.setupSingleBattleBuilder(dragonite, clefable)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        dragonite.attackSelf(1);
                        clefable.attackOpponent(1);
                    });
                    if(dragonite.asWrapper().hasFullHealth())
                        return TestResult.failure("Dragonite should have healed itself, then been hit by EQ.");
                    return TestResult.success();
                });
    }

    /**
     * Aerodactyl is Rock/Flying. With Flying suppressed by Roost, the Grass-type Energy Ball meets
     * only Rock, so it should be super effective instead of neutral.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveGroundResistanceFromFlyingTypeIfSuccessful(BattleTestHelper helper) {
        TestParticipant aerodactyl = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL).moves(AttackRegistry.ROOST).healthPercent(75f).build()
        );
        TestParticipant clefable = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.ENERGY_BALL).build()
        );

        return helper.setupSingleBattleBuilder(aerodactyl, clefable)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackSelf(1);
                        clefable.attackOpponent(1);
                    });
                    // hasMessageContaining searches Aerodactyl's battle messages for the text, so
                    // the effectiveness is read from the battle log rather than from the damage
                    // number.
                    if(!aerodactyl.hasMessageContaining("supereffective"))
                        return TestResult.failure("EnergyBall should be supereffective against the currently Rock-type Aerodactyl.");

                    // damageResult passes only when Aerodactyl's lost health falls within the
                    // expected bounds 158 and 188. That lost health is measured after Roost's heal
                    // and the Energy Ball hit.
                    return TestResult.damageResult(aerodactyl.asWrapper().getHealthDeficit(), 158, 188);
                });
    }

    /**
     * Once Roost has suppressed the Flying-type for the turn, hits that land afterwards in the same turn
     * still register on the Pokemon even after its type has changed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldSuppressFlyingTypeNotYetGainedThisTurn(BattleTestHelper helper) {
        // Pidgeot and Gligar both hold Lagging Tail, so they act after the Kecleon side. Kecleon
        // becomes Ground, roosts, and is then hit by Air Cutter, which can give it Flying through
        // Color Change. Gligar's later Earthquake still has to land.
        var pidge = helper.createDefaultPokemon(PixelmonSpecies.PIDGEOT)
                .ability(AbilityRegistry.VICTORY_STAR)
                .moves(AttackRegistry.AIR_CUTTER)
                .heldItem(PixelmonItems.lagging_tail)
                .build();

        var gligar = helper.createDefaultPokemon(PixelmonSpecies.GLIGAR)
                .ability(AbilityRegistry.IMMUNITY)
                .moves(AttackRegistry.EARTHQUAKE)
                .heldItem(PixelmonItems.lagging_tail)
                .build();

        // Each side is a single participant holding both Pokemon, so later calls name which
        // Pokemon acts, as in attackAutoTarget(pidge, 1).
        var team = helper.createParticipant(2, pidge, gligar);

        var kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).ability(AbilityRegistry.COLOR_CHANGE).moves(AttackRegistry.ROOST).build();
        var venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR).ability(AbilityRegistry.CHLOROPHYLL).moves(AttackRegistry.EARTHQUAKE).build();
        var target = helper.createParticipant(2, kecleon, venusaur);

        return helper.setupDoubleBattleBuilder(team, target)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // venusaur's earthquake turns kecleon ground type through color change
                        // then kecleon roosts
                        target.attackTarget(venusaur, 1, kecleon);
                        target.attackSelf(kecleon, 1);

                        // Pidgeot moves before Gligar, so Air Cutter lands between Roost and the
                        // second Earthquake. That is the Flying type gained after Roost this turn.
                        team.attackAutoTarget(pidge, 1);
                        team.attackAutoTarget(gligar, 1);
                    });

                    // Ending as pure Ground shows that Color Change applied again from Gligar's
                    // Earthquake, after any Flying type Air Cutter gave.
                    if(!target.asWrapper(kecleon).isSingleType(Element.GROUND))
                        return TestResult.failure("Kecleon should have been hit by the Ground move.");
                    // Exactly three hits are expected: Venusaur's Earthquake, Air Cutter and
                    // Gligar's Earthquake. A count of 2 would mean the last Earthquake met a
                    // Flying immunity.
                    if(target.asWrapper(kecleon).amountOfTimesHit != 3)
                        return TestResult.failure("Kecleon should have been hit by KnockOff, AirCutter, and Earthquake.");
                    else
                        return TestResult.success();
                });
    }

    /**
     * A roosting Pokemon whose only type is Flying is treated as Normal-typed for the rest of the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldTreatPureFlyingAsNormal(BattleTestHelper helper) {
        // Tornadus is pure Flying. Belly Drum costs it HP, so Roost in the second turn does not
        // run into the full-health failure shown in the first test.
        var tornadus = helper.createDefaultPokemon(PixelmonSpecies.TORNADUS).moves(AttackRegistry.BELLY_DRUM, AttackRegistry.ROOST).build();
        // Gourgeist's slot 1 Trick-or-Treat adds Ghost to its target, and its slot 2 Shadow Ball
        // is the Ghost move that should miss a roosting Tornadus.
        var gourgeist = helper.createDefaultPokemon(PixelmonSpecies.GOURGEIST).moves(AttackRegistry.TRICK_OR_TREAT, AttackRegistry.SHADOW_BALL).build();

        var team = helper.createParticipant(tornadus);
        var target = helper.createParticipant(gourgeist);
        return helper.setupSingleBattleBuilder(team, target)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one sets up the state: Belly Drum lowers Tornadus's health while
                    // Trick-or-Treat adds the Ghost type checked just below.
                    controller.takeFullTurn(() -> {
                        team.attackSelf(1);
                        target.attackOpponent(1);
                    });

                    if (!team.asWrapper().hasAllTypes(Element.FLYING, Element.GHOST))
                        return TestResult.failure("Tornadus did not gain the Ghost additional type.");

                    // In turn two, Tornadus roosts and Gourgeist fires Shadow Ball. Roost must
                    // resolve first for the Normal treatment to be active when the attack arrives.
                    controller.takeFullTurn(() -> {
                        team.attackSelf(2);
                        target.attackOpponent(2);
                    });
                    if (!team.asWrapper().hasAllTypes(Element.FLYING, Element.GHOST))
                        return TestResult.failure("Tornadus did not lose the Ghost additional type by Roosting.");

                    // Shadow Ball's own result must not be a success, which this test attributes
                    // to Tornadus counting as Normal-typed during the attack.
                    if(target.asWrapper().lastAttack.moveResult.result.isSuccess())
                        return TestResult.failure("Tornadus should have been immune to ShadowBall due to being Normal-typed during the attack.");

                    return TestResult.success();
                });
    }

    /**
     * After losing its Fire-type to BurnUp, a Pokemon using Roost should not regain the Fire-type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRestoreLostTypes(BattleTestHelper helper) {
        // Charizard starts at 75%, so Roost can succeed in turn two. Burn Up in slot 1 strips the
        // Fire type first.
        var charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).moves(AttackRegistry.BURN_UP, AttackRegistry.ROOST).healthPercent(75f).build();
        var quagsire = helper.createDefaultPokemon(PixelmonSpecies.QUAGSIRE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.RECOVER, AttackRegistry.EARTHQUAKE).build();
        // The team and target participants each hold one Pokemon, so attackSelf and attackOpponent
        // need no Pokemon argument.
        var team = helper.createParticipant(charizard);
        var target = helper.createParticipant(quagsire);
        return helper.setupSingleBattleBuilder(team, target)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // In turn one, Burn Up removes Fire from Charizard while Quagsire uses
                    // Recover, so Charizard takes no damage before turn two.
                    controller.takeFullTurn(() -> {
                        team.attackOpponent(1);
                        target.attackSelf(1);
                    });

                    // After Burn Up, the lost type shows as Mystery alongside the remaining
                    // Flying.
                    if(!team.asWrapper().hasAllTypes(Element.MYSTERY, Element.FLYING))
                        return TestResult.failure("Charizard did not lose its Fire typing after using BurnUp.");

                    // In turn two, Charizard roosts and Quagsire uses Earthquake. The type check
                    // that follows shows that Roost's suppression of Flying did not bring back
                    // Fire.
                    controller.takeFullTurn(() -> {
                        team.attackSelf(2);
                        target.attackOpponent(2);
                    });

                    if(!team.asWrapper().hasAllTypes(Element.MYSTERY, Element.FLYING))
                        return TestResult.failure("Charizard should not regain its Fire typing after using Roost.");

                    // Flying is suppressed by Roost, so Earthquake lands on Charizard
                    return TestResult.damageResult(team.asWrapper().getHealthDeficit(), 117, 138);
                });
    }
}
