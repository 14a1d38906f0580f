/*
 * Battle tests for the covert cloak held item: each static @BattleTest method builds Pokémon with
 * set species, abilities, moves and held items, wraps them in TestParticipants and starts a single
 * or double battle. Inside thenApply, which runs once start() completes, the method queues one or
 * two full turns and then reads stat stages, statuses or held items through each participant's
 * wrapper. Each method returns a failure with a message at the first check that does not match and
 * success otherwise. Together the methods cover which secondary effects the cloak stops (on its
 * holder) and which it leaves alone (status moves, effects on the attacker, hazards,
 * Klutz-suppressed items).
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
public class CovertCloakTests {

    /**
     * Snarl is chosen because it hits both opponents, so one turn shows both outcomes: Yveltal,
     * without a cloak, drops from stage 0 to -1 Special Attack, while Xerneas, holding the cloak,
     * must stay at 0. The other three Pokémon only use Roost on themselves, so nothing else
     * changes those stages.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockSecondaryEffectsAgainstTheItemHolder(BattleTestHelper test) {
        Pokemon latios = test.createDefaultPokemon(PixelmonSpecies.LATIOS)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SNARL)
                .build();
        Pokemon latias = test.createDefaultPokemon(PixelmonSpecies.LATIAS)
                .ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.ROOST)
                .build();
        TestParticipant teamOne = test.createParticipant(2, latias, latios);

        Pokemon xerneas = test.createDefaultPokemon(PixelmonSpecies.XERNEAS)
                .heldItem(PixelmonItems.covert_cloak)
                .moves(AttackRegistry.ROOST)
                .build();
        Pokemon yveltal = test.createDefaultPokemon(PixelmonSpecies.YVELTAL)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.ROOST)
                .build();
        TestParticipant teamTwo = test.createParticipant(2, xerneas, yveltal);

        return test.setupDoubleBattleBuilder(teamOne, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Move indexes are 1-based positions in the builder's moves list: index 1 here
                    // is each Pokémon's first listed move (Roost for the three, Snarl for Latios),
                    // matching the later test where index 2 selects Power-Up Punch.
                    controller.takeFullTurn(() -> {
                        teamOne.attackSelf(latias, 1);
                        // attackAutoTarget lets the battle choose Snarl's targets rather than
                        // naming one, so its spread to both opponents is left to the move itself.
                        teamOne.attackAutoTarget(latios, 1);
                        teamTwo.attackSelf(xerneas, 1);
                        teamTwo.attackSelf(yveltal, 1);
                    });

                    // Ensure that Snarl was not prevented by the target being a cloak user
                    if (teamTwo.asWrapper(yveltal).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                        return TestResult.failure("Snarl did not reduce Yveltal's Special Attack");
                    }

                    // Ensure that the cloak user still blocked the effect
                    if (teamTwo.asWrapper(xerneas).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("CovertCloak did not prevent the Special Attack drop");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The cloak sits on the target, Dustox, and the effect under test lands on the attacker:
     * Ledian's Power-Up Punch must still take its own Attack from stage 0 to +1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockSecondaryEffectsOnTheMoveUser(BattleTestHelper test) {
        TestParticipant ledian = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.LEDIAN)
                .ability(AbilityRegistry.IRON_FIST)
                .moves(AttackRegistry.POWER_UP_PUNCH)
                .build());

        TestParticipant dustox = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.DUSTOX)
                .ability(AbilityRegistry.COMPOUND_EYES)
                .heldItem(PixelmonItems.covert_cloak)
                .moves(AttackRegistry.ROOST)
                .build());

        return test.setupDoubleBattleBuilder(ledian, dustox)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        ledian.attackOpponent(1);
                        dustox.attackSelf(1);
                    });

                    // A value of 0 here would mean the target's cloak wrongly cancelled the boost
                    // on the move user.
                    if (ledian.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("CovertCloak should not prevent PowerUpPunch's attack boost");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The King's Rock flinch is an effect added by an item, not by the move. Flame Charge's own
     * boost on Talonflame must still apply (Speed 0 to +1), while the flinch on the cloaked
     * Clefable must not.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockSecondaryEffectsFromItems(BattleTestHelper test) {
        TestParticipant talonflame = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .ability(AbilityRegistry.FLAME_BODY)
                .moves(AttackRegistry.FLAME_CHARGE)
                .heldItem(PixelmonItems.kings_rock)
                .build());

        TestParticipant clefable = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .heldItem(PixelmonItems.covert_cloak)
                .moves(AttackRegistry.COTTON_GUARD)
                .build());

        return test.setupDoubleBattleBuilder(talonflame, clefable)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The flinch check only has meaning if Flame Charge lands before Clefable acts
                    // in this turn, since a flinch can only stop a move not yet used.
                    controller.takeFullTurn(() -> {
                        talonflame.attackOpponent(1);
                        clefable.attackSelf(1);
                    });

                    // Ensure that FlameCharge was not prevented by the target having a cloak
                    if (talonflame.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 1) {
                        return TestResult.failure("CovertCloak should not prevent FlameCharge's speed boost");
                    }

                    // Ensure that the cloak prevented the flinch
                    if (clefable.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 3) {
                        return TestResult.failure("CovertCloak should prevent Clefable flinching");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ledian flings its Petaya Berry at the cloaked Clefable. The test requires that the throw
     * still happens, that the berry's Special Attack boost reaches neither the thrower nor the
     * target, and that the cloak is what keeps Clefable at stage 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockSecondaryEffectsFromFling(BattleTestHelper test) {
        TestParticipant ledian = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.LEDIAN)
                .ability(AbilityRegistry.IRON_FIST)
                .moves(AttackRegistry.FLING)
                .heldItem(PixelmonItems.petaya_berry)
                .build());

        TestParticipant clefable = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .heldItem(PixelmonItems.covert_cloak)
                .moves(AttackRegistry.ROOST)
                .build());

        return test.setupDoubleBattleBuilder(ledian, clefable)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        ledian.attackOpponent(1);
                        clefable.attackSelf(1);
                    });

                    // Ensure that Fling used up the berry
                    if (ledian.asWrapper().hasHeldItem()) {
                        return TestResult.failure("CovertCloak should not prevent the item being flung.");
                    }

                    // Ensure that the flung berry did not boost the user
                    if (ledian.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("Ledian should not get the boost from the Flung berry.");
                    }

                    // Ensure that the cloak prevented Fling's secondary effect
                    if (clefable.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("CovertCloak should prevent Fling activating the Petaya Berry.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same Snarl setup as the first test, but the cloak holder has Klutz, so its item is
     * suppressed and the drop must land: Clefable goes from 0 to -1, where a working cloak would
     * leave it at 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeDisabledByKlutz(BattleTestHelper test) {
        TestParticipant latios = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.LATIOS)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SNARL)
                .build());

        TestParticipant clefable = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.KLUTZ)
                .heldItem(PixelmonItems.covert_cloak)
                .moves(AttackRegistry.ROOST)
                .build());

        return test.setupDoubleBattleBuilder(latios, clefable)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        latios.attackOpponent(1);
                        clefable.attackSelf(1);
                    });

                    // Ensure that Snarl was not prevented by the target suppressing their held item
                    if (clefable.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                        return TestResult.failure("CovertCloak should be prevented from blocking the stat drop by Klutz.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Here the cloak is on the attacker, so it must affect neither its effects on the target nor
     * its effects on itself. Turn one uses move 1, Struggle Bug, and turn two uses move 2,
     * Power-Up Punch; Clefable only uses Soft-Boiled on itself both turns.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockSecondaryEffectsByTheItemUser(BattleTestHelper test) {
        Pokemon latios = test.createDefaultPokemon(PixelmonSpecies.LATIOS)
                .heldItem(PixelmonItems.covert_cloak)
                .moves(AttackRegistry.STRUGGLE_BUG, AttackRegistry.POWER_UP_PUNCH)
                .build();
        TestParticipant teamOne = test.createParticipant(latios);

        Pokemon clefable = test.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.SOFT_BOILED)
                .build();
        TestParticipant teamTwo = test.createParticipant(clefable);

        return test.setupSingleBattleBuilder(teamOne, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamOne.attackAutoTarget(latios, 1);
                        teamTwo.attackSelf(clefable, 1);
                    });

                    // The stat checks run only after both turns, so Clefable's -1 Special Attack
                    // from turn one must last through turn two for the first check to pass.
                    controller.takeFullTurn(() -> {
                        teamOne.attackAutoTarget(latios, 2);
                        teamTwo.attackSelf(clefable, 1);
                    });

                    // Ensure that Struggle Bug lowered the target's Special Attack despite the user having a cloak
                    if (teamTwo.asWrapper(clefable).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                        return TestResult.failure("CovertCloak should not prevent the user's secondary effects against other pokemon");
                    }

                    // Ensure that the user's PowerUpPunch gave them the attack boost despite having a cloak
                    if (teamOne.asWrapper(latios).getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("CovertCloak should not prevent the user's secondary effects on itself");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Wynaut first burns the cloaked Dustox with Will-O-Wisp (move 1), then hits it with Sparkling
     * Aria (move 2). Each side has one Pokémon, so Sparkling Aria has a single target. The burn
     * must be present after both turns: the cloak lets the status move through and then stops the
     * cure.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSparklingAriaSingleTargetDoesNotCureBurn(BattleTestHelper test) {
        TestParticipant wynaut = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.WILL_O_WISP, AttackRegistry.SPARKLING_ARIA)
                .build());

        TestParticipant dustox = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.DUSTOX)
                .ability(AbilityRegistry.COMPOUND_EYES)
                .heldItem(PixelmonItems.covert_cloak)
                .moves(AttackRegistry.ROOST)
                .build());

        return test.setupDoubleBattleBuilder(wynaut, dustox)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        dustox.attackSelf(1);
                    });

                    // Will-O-Wisp is a status move, not a secondary effect, so a missing burn here
                    // points at the status move rather than the cloak rule under test, and the
                    // second turn would prove nothing.
                    if (!dustox.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("CovertCloak should not block status moves");
                    }

                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(2);
                        dustox.attackSelf(1);
                    });

                    // Ensure that the cloak blocked Sparkling Aria's burn cure against a single target
                    if (!dustox.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("CovertCloak should block Sparkling Aria curing burn vs a single target");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Each side has two Pokémon, so Sparkling Aria hits more than one target. The burn on the
     * cloaked Dustox must be cured despite the cloak, the opposite of the single-target test.
     * Diglett and Magikarp only use Sleep Talk on themselves, leaving Wynaut's moves as the only
     * ones in play.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSparklingAriaMultiTargetCuresBurn(BattleTestHelper test) {
        Pokemon wynaut = test.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.WILL_O_WISP, AttackRegistry.SPARKLING_ARIA)
                .build();
        Pokemon diglett = test.createDefaultPokemon(PixelmonSpecies.DIGLETT)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant burners = test.createParticipant(2, wynaut, diglett);

        Pokemon dustox = test.createDefaultPokemon(PixelmonSpecies.DUSTOX)
                .ability(AbilityRegistry.COMPOUND_EYES)
                .heldItem(PixelmonItems.covert_cloak)
                .moves(AttackRegistry.ROOST)
                .build();
        Pokemon magikarp = test.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant targets = test.createParticipant(2, dustox, magikarp);

        return test.setupDoubleBattleBuilder(burners, targets)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // attackTarget names Dustox so the burn lands on the cloak holder;
                        // auto-targeting could put it on Magikarp and leave nothing for the second
                        // turn to check.
                        burners.attackTarget(wynaut, 1, dustox);
                        burners.attackSelf(diglett, 1);
                        targets.attackSelf(dustox, 1);
                        targets.attackSelf(magikarp, 1);
                    });

                    if (!targets.asWrapper(dustox).hasStatus(StatusType.Burn)) {
                        return TestResult.failure("CovertCloak should not block status moves");
                    }

                    controller.takeFullTurn(() -> {
                        // On turn two targeting is left to the battle so Sparkling Aria's spread
                        // reaches both opponents, which is the multi-target case this test needs.
                        burners.attackAutoTarget(wynaut, 2);
                        burners.attackSelf(diglett, 1);
                        targets.attackSelf(dustox, 1);
                        targets.attackSelf(magikarp, 1);
                    });

                    // Ensure that Sparkling Aria was not prevented by the target being a cloak user
                    if (targets.asWrapper(dustox).hasStatus(StatusType.Burn)) {
                        return TestResult.failure("CovertCloak should not block Sparkling Aria curing burn vs multiple targets");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Stone Axe is expected to set Stealth Rock even though its target holds the cloak. The check
     * reads the StealthRock status through Shuckle's wrapper after one turn; Shuckle only uses
     * Sleep Talk on itself.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPreventStoneAxeStealthRocks(BattleTestHelper test){
        TestParticipant wynaut = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.STONE_AXE)
                .ability(AbilityRegistry.NO_GUARD)
                .build());

        TestParticipant shuckle = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .heldItem(PixelmonItems.covert_cloak)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return test.setupSingleBattleBuilder(wynaut, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        shuckle.attackSelf(1);
                    });

                    if(!shuckle.asWrapper().hasStatus(StatusType.StealthRock))
                        return TestResult.failure("CovertCloak should not block StealthRock as a secondary effect.");

                    return TestResult.success();
                });
    }

    /**
     * Ancient Stone Axe against the same cloaked Shuckle must leave no Splinters status, so here
     * the cloak does block the effect on its holder. Together with the previous test this
     * separates the hazard, which goes through, from the splinters on the target, which are
     * stopped.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldPreventStoneAxeSplinters(BattleTestHelper test){
        TestParticipant wynaut = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.ANCIENT_STONE_AXE)
                .ability(AbilityRegistry.NO_GUARD)
                .build());

        TestParticipant shuckle = test.createParticipant(test.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .heldItem(PixelmonItems.covert_cloak)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return test.setupSingleBattleBuilder(wynaut, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        shuckle.attackSelf(1);
                    });

                    if(shuckle.asWrapper().hasStatus(StatusType.Splinters))
                        return TestResult.failure("CovertCloak should block Splinters as a secondary effect.");

                    return TestResult.success();
                });
    }
}
