/*
 * Battle tests for the ability_shield held item, each checking whether the holder's ability
 * survives a particular way of changing or suppressing it. Every test builds Pokémon with
 * helper.createDefaultPokemon, wraps them in TestParticipant objects, and starts a single battle
 * with forceChance(). The checks run in a thenApply stage once the battle's start future
 * completes. Turns are driven through controller.takeFullTurn, which receives each side's queued
 * action. The outcome is judged from the ability, status, health or stat stages read through
 * asWrapper(), and from how often the "pixelmon.helditems.abilityshield" message was recorded.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class AbilityShieldTests {

    /**
     * Worry Seed against a Shadow Tag holder: the ability must still be Shadow Tag after one turn,
     * and the shield message must appear exactly once. A count of 1 rather than "at least 1" also
     * catches a second announcement in the same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectHoldersAbilityFromAbilityChangingMoves(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.SHADOW_TAG)
                .moves(AttackRegistry.SPLASH)
                .heldItem(PixelmonItems.ability_shield)
                .build());

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .moves(AttackRegistry.WORRY_SEED)
                .build());

        // The checks are chained with thenApply, so they run only after start() completes. Each
        // check returns as soon as it fails, so the first broken expectation is the one reported.
        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    // Both actions are queued inside the lambda so that the turn resolves with
                    // each side's move chosen. Splash gives the holder an action that has no
                    // effect on the opponent.
                    controller.takeFullTurn(() -> {
                        change.attackAuto();
                        shield.attackAuto();
                    });
                    if (!shield.asWrapper().getBattleAbility().isAbility(AbilityRegistry.SHADOW_TAG)) {
                        return TestResult.failure("Wynaut's ShadowTag should be protected by AbilityShield.");
                    }
                    if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                        return TestResult.failure("Wynaut's AbilityShield should announce protecting Wynaut's ability.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The ability change comes from an ability rather than a move: Tackle makes contact with a
     * Mummy user, and the holder must keep Shadow Tag with one shield message.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectHoldersAbilityFromAbilityChangingAbilities(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.SHADOW_TAG)
                .moves(AttackRegistry.TACKLE)
                .heldItem(PixelmonItems.ability_shield)
                .build());

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SPLASH)
                .build());

        // The setup matches the Worry Seed test except for the source of the change, so a failure
        // here and not there points at the contact-ability path.
        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        change.attackAuto();
                        shield.attackAuto();
                    });
                    if (!shield.asWrapper().getBattleAbility().isAbility(AbilityRegistry.SHADOW_TAG)) {
                        return TestResult.failure("Wynaut's ShadowTag should be protected by AbilityShield.");
                    }
                    if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                        return TestResult.failure("Wynaut's AbilityShield should announce protecting Wynaut's ability.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The holder itself has Mummy and the Protean attacker tackles it. The opponent's ability must
     * become Mummy, showing that the shield does nothing for anyone but its holder.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldOnlyProtectHoldersAbility(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SPLASH)
                .heldItem(PixelmonItems.ability_shield)
                .build());

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.PROTEAN)
                .moves(AttackRegistry.TACKLE)
                .build());

        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        change.attackAuto();
                        shield.attackAuto();
                    });
                    // The check is on the attacker, not the holder: after contact its ability must
                    // now read Mummy, so the shield did not block a change aimed at the other
                    // side.
                    if (!change.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MUMMY)) {
                        return TestResult.failure("Meowscarada's Protean should not be protected by Wynaut's AbilityShield.");
                    }
                    // Zero messages are expected, because nothing tried to change the holder's
                    // ability.
                    if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 0) {
                        return TestResult.failure("Wynaut's AbilityShield should not announce protecting Wynaut's ability.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Neutralizing Gas on the opponent must not suppress the holder's Sturdy. Level 1 keeps the
     * holder weak enough that surviving Flower Trick shows Sturdy is still working.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectAgainstNeutralizingGas(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .heldItem(PixelmonItems.ability_shield)
                .level(1)
                .build());

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.FLOWER_TRICK)
                .build());

        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        change.attackAuto();
                        shield.attackAuto();
                    });
                    // If the level-1 holder has been defeated, Sturdy was suppressed despite the
                    // shield.
                    if (shield.isDefeated) {
                        return TestResult.failure("Wynaut's Sturdy should be protected by AbilityShield.");
                    }
                    // The battle log must show the gas announcement, then the shield's, then the
                    // attack. The shield therefore reacts when the gas starts, not when the hit
                    // lands.
                    if (!controller.battleLog.areMessagesInOrder("neutralizing gas", "ability shield", "flower trick")) {
                        return TestResult.failure("AbilityShield should announce protection on NeutralizingGas starting.");
                    }
                    // Exactly one announcement is allowed, even though both the gas starting and
                    // the hit could otherwise trigger it.
                    if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                        return TestResult.failure("Wynaut's AbilityShield should only announce protecting Wynaut's ability once.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Mold Breaker is tested on two shielded abilities in one party: Sturdy on the lead Wynaut,
     * then Levitate on Gastly after a switch. Both are level 1, and both hold the shield.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectAgainstMoldBreaker(BattleTestHelper helper) {
        Pokemon sturdy = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .heldItem(PixelmonItems.ability_shield)
                .level(1)
                .build();

        Pokemon levitate = helper.createDefaultPokemon(PixelmonSpecies.GASTLY)
                .ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.SPLASH)
                .heldItem(PixelmonItems.ability_shield)
                .level(1)
                .build();

        // Passing both Pokémon builds a single participant with a party of two. sturdy is listed
        // first and leads, so the first turn's attack hits it.
        TestParticipant shield = helper.createParticipant(sturdy, levitate);

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.FLOWER_TRICK, AttackRegistry.EARTH_POWER)
                .build());

        // Read against the attacker's move list, attackAutoTarget(1) pairs with Flower Trick and
        // attackAutoTarget(2) with Earth Power.
        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        change.attackAutoTarget(1);
                        shield.attackAuto();
                    });
                    // asWrapper(sturdy) picks that specific party member, because after the switch
                    // the default wrapper would refer to someone else.
                    if (shield.asWrapper(sturdy).isFainted()) {
                        return TestResult.failure("Wynaut's Sturdy should be protected by AbilityShield.");
                    }
                    // Against Mold Breaker the shield is expected to protect silently, so any
                    // shield message at all counts as a failure.
                    if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                        return TestResult.failure("Wynaut's AbilityShield should not announce protecting Wynaut's ability against MoldBreaker.");
                    }
                    // The holder switches to Gastly while Earth Power is used. Full health
                    // afterwards means the Ground move missed because Levitate was not ignored.
                    controller.takeFullTurn(() -> {
                        change.attackAutoTarget(2);
                        shield.switchPokemon(sturdy, levitate);
                    });
                    if (!shield.asWrapper(levitate).hasFullHealth()) {
                        return TestResult.failure("Gastly's Levitate should be protected by AbilityShield.");
                    }
                    // The message check comes after the second turn and looks for any occurrence,
                    // so it also covers the switch-in and Earth Power turn.
                    if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                        return TestResult.failure("Gastly's AbilityShield should not announce protecting Gastly's ability against MoldBreaker.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Gastro Acid used against a holder that already has the shield must be blocked, and Sturdy
     * must still work on the next turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectAgainstNewGastroAcid(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .heldItem(PixelmonItems.ability_shield)
                .level(1)
                .build());

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.PROTEAN)
                .moves(AttackRegistry.GASTRO_ACID, AttackRegistry.FLOWER_TRICK)
                .build());

        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    // Turn one: the opponent uses Gastro Acid, its first listed move, and the
                    // holder splashes.
                    controller.takeFullTurn(() -> {
                        change.attackAutoTarget(1);
                        shield.attackAuto();
                    });
                    // The shield blocks the status outright, so the GastroAcid status must never
                    // be applied, and one shield message is expected.
                    if (shield.asWrapper().hasStatus(StatusType.GastroAcid)) {
                        return TestResult.failure("Wynaut's AbilityShield should block GastroAcid.");
                    }
                    if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                        return TestResult.failure("Wynaut's AbilityShield should announce protecting Wynaut's ability.");
                    }
                    // Turn two: Flower Trick on the level-1 holder. Survival shows Sturdy is
                    // active, and the count must still be 1, so blocking an attack does not repeat
                    // the announcement.
                    controller.takeFullTurn(() -> {
                        change.attackAutoTarget(2);
                        shield.attackAuto();
                    });
                    if (shield.asWrapper().isFainted()) {
                        return TestResult.failure("Wynaut's Sturdy should have been protected by AbilityShield.");
                    }
                    if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                        return TestResult.failure("Wynaut's AbilityShield should not re-announce protecting Wynaut's ability.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The shield arrives after Gastro Acid is already on the holder. Meowscarada holds it, and
     * Wynaut takes it with Trick in the same turn that Gastro Acid lands, so the existing
     * suppression must stay.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotProtectAgainstExistingGastroAcid(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.TRICK, AttackRegistry.SPLASH)
                .level(1)
                .build());

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .heldItem(PixelmonItems.ability_shield)
                .moves(AttackRegistry.GASTRO_ACID, AttackRegistry.FLOWER_TRICK)
                .build());

        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    // Both sides use their first listed move: Gastro Acid from the opponent and
                    // Trick from Wynaut.
                    controller.takeFullTurn(() -> {
                        change.attackAutoTarget(1);
                        shield.attackAutoTarget(1);
                    });
                    // The status must still be present after the shield changes hands, and the
                    // shield must stay silent.
                    if (!shield.asWrapper().hasStatus(StatusType.GastroAcid)) {
                        return TestResult.failure("Wynaut's AbilityShield should not remove GastroAcid.");
                    }
                    if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                        return TestResult.failure("Wynaut's AbilityShield should not activate.");
                    }
                    // Turn two: Flower Trick against Splash. The level-1 holder is expected to be
                    // defeated, because Sturdy stays suppressed by the Gastro Acid already in
                    // place.
                    controller.takeFullTurn(() -> {
                        change.attackAutoTarget(2);
                        shield.attackAutoTarget(2);
                    });
                    if (!shield.isDefeated) {
                        return TestResult.failure("Wynaut's Sturdy should not have been protected by AbilityShield.");
                    }

                    // Even while the holder faints, the shield must not announce anything.
                    if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                        return TestResult.failure("Wynaut's AbilityShield should not protect Wynaut's ability from existing GastroAcid.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Here the shield is gained by the target of an ongoing Neutralizing Gas: the gas user holds
     * it and gives it away with Trick on turn one, then attacks with Flower Trick on turn two.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectAgainstExistingNeutralizingGas(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .level(1)
                .build());

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.TRICK, AttackRegistry.FLOWER_TRICK)
                .heldItem(PixelmonItems.ability_shield)
                .build());

        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        change.attackAutoTarget(1);
                        shield.attackAuto();
                    });
                    // Moving the shield to Wynaut must not announce protection, even though the
                    // gas is already active.
                    if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                        return TestResult.failure("AbilityShield should not announce protecting Meowscarada's own NeutralizingGas.");
                    }
                    controller.takeFullTurn(() -> {
                        change.attackAutoTarget(2);
                        shield.attackAuto();
                    });
                    // After Flower Trick on turn two the level-1 holder must still stand, so the
                    // newly gained shield shields Sturdy from the ongoing gas, and still without
                    // any message.
                    if (shield.isDefeated) {
                        return TestResult.failure("Wynaut's Sturdy should be protected by AbilityShield.");
                    }
                    if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                        return TestResult.failure("AbilityShield should not announce protecting Wynaut's ability.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Gaining a shield while Neutralizing Gas is active must not fire Intimidate as if the holder
     * had just switched in. Intimidate must fire later, once the gas itself is suppressed by
     * Gastro Acid.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotTriggerSwitchInAbilitiesAgainstExistingNeutralizingGas(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SPLASH, AttackRegistry.GASTRO_ACID)
                .level(1)
                .build());

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.TRICK, AttackRegistry.SPLASH)
                .heldItem(PixelmonItems.ability_shield)
                .build());

        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    // Turn one: the gas user passes the shield over with Trick, and Wynaut uses
                    // Splash, its first listed move.
                    controller.takeFullTurn(() -> {
                        change.attackAutoTarget(1);
                        shield.attackAutoTarget(1);
                    });
                    if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                        return TestResult.failure("AbilityShield should not announce protecting Meowscarada's own NeutralizingGas.");
                    }
                    // Before stat stages are judged, this confirms that Trick really moved the
                    // shield to Wynaut. Otherwise a 0 stage below would prove nothing.
                    if (!shield.asWrapper().hasActiveAbilityShield(false)) {
                        return TestResult.failure("Wynaut should have the AbilityShield.");
                    }
                    // An Attack stage of 0 on the opponent means Intimidate did not fire when the
                    // shield arrived.
                    if (change.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Gaining AbilityShield should not activate Wynaut's Intimidate.");
                    }
                    // Turn two: Wynaut uses Gastro Acid on the gas user, which uses Splash. The
                    // opponent's Attack stage must drop to exactly -1, so Intimidate fires once
                    // the gas is disabled.
                    controller.takeFullTurn(() -> {
                        change.attackAutoTarget(2);
                        shield.attackAutoTarget(2);
                    });
                    if (change.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("NeutralizingGas being disabled should activate Intimidate.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Klutz normally keeps a Pokémon from using its held item, but the shield must still work.
     * Wynaut tackles a Mummy user, and its ability must remain Klutz with one shield message.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBeSuppressedByKlutz(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.KLUTZ)
                .moves(AttackRegistry.TACKLE)
                .heldItem(PixelmonItems.ability_shield)
                .build());

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        change.attackAuto();
                        shield.attackAuto();
                    });
                    // Keeping Klutz shows that the shield still acted on the Mummy contact, even
                    // though the holder's own ability would otherwise stop held items.
                    if (!shield.asWrapper().getBattleAbility().isAbility(AbilityRegistry.KLUTZ)) {
                        return TestResult.failure("Wynaut's Klutz should be protected by AbilityShield.");
                    }
                    if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                        return TestResult.failure("Wynaut's AbilityShield should announce protecting Wynaut's ability.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Skill Swap used by the opponent on the holder must fail for both sides. Neither ability may
     * change, and the shield announces once.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectAbilitiesFromSkillSwap(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.SHADOW_TAG)
                .moves(AttackRegistry.SPLASH)
                .heldItem(PixelmonItems.ability_shield)
                .build());

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.SKILL_SWAP)
                .build());

        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        change.attackAuto();
                        shield.attackAuto();
                    });

                    if (!shield.asWrapper().getBattleAbility().isAbility(AbilityRegistry.SHADOW_TAG)) {
                        return TestResult.failure("Wynaut's ShadowTag should be protected by AbilityShield.");
                    }
                    // Checking the user's ability as well shows that the whole swap was cancelled,
                    // rather than only the holder's half of it.
                    if (!change.asWrapper().getBattleAbility().isAbility(AbilityRegistry.OVERGROW)) {
                        return TestResult.failure("Meowscarada's ability should remain Overgrow when SkillSwap is blocked.");
                    }
                    if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                        return TestResult.failure("Wynaut's AbilityShield should announce protecting Wynaut's ability.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The shield is on the Skill Swap user this time. Its own move must fail, so that neither
     * Overgrow nor Shadow Tag changes hands.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectAbilitiesFromSkillSwapEvenWhenUsedByHolder(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.SHADOW_TAG)
                .moves(AttackRegistry.SPLASH)
                .build());

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.SKILL_SWAP)
                .heldItem(PixelmonItems.ability_shield)
                .build());

        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        change.attackAuto();
                        shield.attackAuto();
                    });

                    if (!change.asWrapper().getBattleAbility().isAbility(AbilityRegistry.OVERGROW)) {
                        return TestResult.failure("Meowscarada's Overgrow should be protected by AbilityShield, even when using SkillSwap.");
                    }
                    if (!shield.asWrapper().getBattleAbility().isAbility(AbilityRegistry.SHADOW_TAG)) {
                        return TestResult.failure("Wynaut's ability should remain ShadowTag when SkillSwap is blocked.");
                    }
                    // The message count is read through the Wynaut participant, and must equal 1
                    // even though the holder is Meowscarada.
                    if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                        return TestResult.failure("Meoscarada's AbilityShield should announce protecting Wynaut's ability.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Trace must stay Trace even after the shield is knocked off. Two Levitate Wynauts face a
     * shielded Trace user whose only move is Earth Power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventTraceChangingAbilityEvenAfterLosingIt(BattleTestHelper helper) {
        Pokemon levitate1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon levitate2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // Both Levitate Pokémon go in one participant's party. Only the lead one takes part in the
        // turns below.
        TestParticipant levitate = helper.createParticipant(levitate1, levitate2);

        TestParticipant trace = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.TRACE)
                .moves(AttackRegistry.EARTH_POWER)
                .heldItem(PixelmonItems.ability_shield)
                .build());

        return helper.setupSingleBattleBuilder(levitate, trace).forceChance().start()
                .thenApply(controller -> {
                    // Turn one: Trace tries to copy Levitate on entry and the shield blocks it.
                    // Wynaut then uses Knock Off, and Earth Power cannot touch the Levitate
                    // Wynaut.
                    controller.takeFullTurn(() -> {
                        levitate.attackAuto();
                        trace.attackAuto();
                    });
                    if (!trace.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                        return TestResult.failure("AbilityShield should announce protecting Meowscarada's Trace.");
                    }
                    if (!levitate.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Levitate should prevent damage from Ground moves.");
                    }
                    // After Knock Off the Trace user must no longer hold any item.
                    if (trace.asWrapper().hasHeldItem()) {
                        return TestResult.failure("AbilityShield should have been knocked off.");
                    }
                    // Turn two with no shield: the ability must still be Trace, so Trace does not
                    // get a second chance to copy once the protection is gone.
                    controller.takeFullTurn(() -> {
                        levitate.attackAuto();
                        trace.attackAuto();
                    });
                    if (trace.asWrapper().hasActiveAbilityShield(false)) {
                        return TestResult.failure("AbilityShield should not be active.");
                    }
                    if (!trace.asWrapper().getBattleAbility().isAbility(AbilityRegistry.TRACE)) {
                        return TestResult.failure("AbilityShield should have broken Trace.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The shield must stop Trace from copying Levitate. Both sides use Earth Power, so the Trace
     * user taking damage shows it has not gained Levitate.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventTraceChangingAbility(BattleTestHelper helper) {
        TestParticipant levitate = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.EARTH_POWER)
                .build());

        TestParticipant trace = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.TRACE)
                .moves(AttackRegistry.EARTH_POWER)
                .heldItem(PixelmonItems.ability_shield)
                .build());

        return helper.setupSingleBattleBuilder(levitate, trace).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        levitate.attackAuto();
                        trace.attackAuto();
                    });
                    if (!trace.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                        return TestResult.failure("AbilityShield should announce protecting Meowscarada's Trace.");
                    }
                    if (!levitate.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Levitate should prevent damage from Ground moves.");
                    }
                    // Full health on the Trace user would mean Earth Power missed it, which would
                    // happen only if it had copied Levitate.
                    if (trace.asWrapper().hasFullHealth()) {
                        return TestResult.failure("AbilityShield should prevent Trace copying the opponent's Levitate.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Imposter's transformation on entry must still change the holder's ability. The checks run
     * right after start() without taking a turn, because the transformation happens on entry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotPreventHoldersAbilityChangingFromImposter(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.IMPOSTER)
                .moves(AttackRegistry.SPLASH)
                .heldItem(PixelmonItems.ability_shield)
                .build());

        TestParticipant change = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(shield, change).forceChance().start()
                .thenApply(controller -> {
                    if (!shield.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Wynaut's Imposter did not transform it into Meowscarada.");
                    }
                    // A transformed Wynaut takes the opponent's Overgrow, and the shield must stay
                    // silent about it.
                    if (!shield.asWrapper().getBattleAbility().isAbility(AbilityRegistry.OVERGROW)) {
                        return TestResult.failure("Wynaut's Imposter should be changed to Overgrow.");
                    }
                    if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                        return TestResult.failure("Wynaut's AbilityShield should not activate.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * A form change must still change the holder's ability: Rayquaza mega evolves while holding
     * the shield and must end up with Delta Stream.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotPreventHoldersAbilityChangingFromFormChanges(BattleTestHelper helper) {
        TestParticipant mega = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                .moves(AttackRegistry.DRAGON_ASCENT, AttackRegistry.SPLASH)
                .heldItem(PixelmonItems.ability_shield)
                .build());

        TestParticipant meow = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(mega, meow).forceChance().start()
                .thenApply(controller -> {
                    // evolve() is queued together with the attack, so the mega evolution happens
                    // within this turn. attackAutoTarget(2) and attackAutoTarget(1) both pair with
                    // Splash in their move lists.
                    controller.takeFullTurn(() -> {
                        mega.evolve();
                        mega.attackAutoTarget(2);
                        meow.attackAutoTarget(1);
                    });
                    // The mega check comes first, so that a missing ability change is not mistaken
                    // for the shield blocking it.
                    if (!mega.asWrapper().isMega) {
                        return TestResult.failure("Rayquaza did not mega evolve.");
                    }
                    if (!mega.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DELTA_STREAM)) {
                        return TestResult.failure("MegaRayquaza did not change its ability to Delta Stream.");
                    }
                    if (mega.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                        return TestResult.failure("Rayquaza's AbilityShield should not activate.");
                    }
                    return TestResult.success();
                });
    }
}
