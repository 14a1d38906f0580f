/*
 * Runs battle scenarios for the Corrosive Gas move. Each static method builds a Garbodor attacker
 * and one defender with the helper's builders, wraps them in TestParticipant objects and starts a
 * single battle. In the thenApply callback it drives whole turns with takeFullTurn and inspects
 * the defender through asWrapper. Each method returns a CompletableFuture of TestResult that fails
 * with a message at the first broken expectation. Item removal is checked directly with
 * hasHeldItem and also through HP, because a Leftovers or Sitrus Berry that still worked would
 * push HP past a threshold.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static scenarios and no fields, so each test builds its own Pokemon and participants
 * and no state carries over between tests.
 */
@BattleTestClass
public class CorrosiveGasTests {

    /**
     * Basic case with Leftovers on a half-health Stunky. If the item is removed, the end-of-turn
     * heal of one sixteenth of max HP never happens and HP stays at 50%. A working Leftovers would
     * give 50 + 6.25 = 56.25%, so the bound of 51 separates the two cases with room for rounding.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsTheTargetFromUsingItsHeldItem(BattleTestHelper helper) {
        Pokemon garbodor = helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
            .moves(AttackRegistry.CORROSIVE_GAS)
            .build();
        // Sleep Talk fails while the user is awake, so Stunky's own turn changes neither its HP
        // nor its item. healthPercent(50) sets the starting point that the HP check measures from.
        Pokemon stunky = helper.createDefaultPokemon(PixelmonSpecies.STUNKY)
            .heldItem(PixelmonItems.leftovers)
            .healthPercent(50)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(garbodor);
        TestParticipant player2 = helper.createParticipant(stunky);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Both actions are queued inside the lambda so that takeFullTurn resolves them as
                // one turn. The checks below read battle state as soon as it returns.
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                // The item check comes first. On its own, the HP check could not tell a removed
                // item from one that is still held but has no effect.
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("The Stunky should have had its held item removed.");
                }
                float hpPercent = player2.asWrapper().getHealthPercent();
                if (hpPercent >= 51) {
                    return TestResult.failure("The Stunky's HP is at " + hpPercent + " instead of 50%.");
                }
                return TestResult.success();
            });
    }

    /**
     * Checks that the removal persists across a switch. Over three turns Stunky is hit by the gas,
     * leaves, and comes back, and its Leftovers must stay gone the whole time. Stunky is on the
     * field at the end of turns 1 and 3, and one working Leftovers heal would lift it from 50% to
     * at least 56.25%.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsTheTargetFromUsingItsHeldItemEvenAfterSwitchingOut(BattleTestHelper helper) {
        // Sleep Talk is listed second so that Garbodor has a no-effect action after the gas. The
        // attackAutoTarget arguments, 1 on the first turn and 2 afterwards, line up with this move
        // order.
        Pokemon garbodor = helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
            .moves(AttackRegistry.CORROSIVE_GAS, AttackRegistry.SLEEP_TALK)
            .build();
        Pokemon stunky = helper.createDefaultPokemon(PixelmonSpecies.STUNKY)
            .heldItem(PixelmonItems.leftovers)
            .healthPercent(50)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
            .moves(AttackRegistry.SPLASH)
            .build();

        TestParticipant player1 = helper.createParticipant(garbodor);
        // Stunky is listed first and is the one switched out on turn 2, so it leads, and Magikarp
        // waits on the bench as the switch partner.
        TestParticipant player2 = helper.createParticipant(stunky, magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(1);
                    player2.attackAuto();
                });
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("The Stunky should have had its held item removed.");
                }
                // Turn 2 swaps Stunky out for Magikarp and turn 3 swaps it back, so Stunky is the
                // active Pokemon again when the checks below run.
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(2);
                    player2.switchPokemon(stunky, magikarp);
                });
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(2);
                    player2.switchPokemon(magikarp, stunky);
                });
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("After switching out and back in, the Stunky should still not have its held item.");
                }
                // HP is read only after the final turn. Because Leftovers heals at every end of
                // turn its holder is on the field, a heal on either turn 1 or turn 3 would push HP
                // past 51.
                float hpPercent = player2.asWrapper().getHealthPercent();
                if (hpPercent >= 51) {
                    return TestResult.failure("The Stunky should not have ever healed from its Leftovers. The Stunky's HP is at " + hpPercent + "% instead of 50%.");
                }
                return TestResult.success();
            });
    }

    /**
     * Recycle restores only a consumed item. The test therefore asserts that the removed Sitrus
     * Berry is never recorded as consumed: getConsumedItem must stay no_item after each turn. Turn
     * 1 pits Corrosive Gas against Pansage's Recycle, and turn 2 deals Clear Smog damage while
     * Pansage tries Recycle again.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRemovedItemsCannotBeRecycled(BattleTestHelper helper) {
        Pokemon garbodor = helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
            .moves(AttackRegistry.CORROSIVE_GAS, AttackRegistry.CLEAR_SMOG)
            .build();
        // Pansage gets no healthPercent, so only Clear Smog on turn 2 lowers its HP. The final
        // check expects HP below half, the point at which a Sitrus Berry would otherwise restore a
        // quarter of max HP.
        Pokemon pansage = helper.createDefaultPokemon(PixelmonSpecies.PANSAGE)
            .heldItem(PixelmonItems.sitrus_berry)
            .moves(AttackRegistry.RECYCLE)
            .build();

        TestParticipant player1 = helper.createParticipant(garbodor);
        TestParticipant player2 = helper.createParticipant(pansage);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(1);
                    player2.attackAuto();
                });
                // hasHeldItem alone cannot tell removal apart from the berry being eaten; the
                // consumed-item check that follows makes that distinction.
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("After turn 1, the Pansage should no longer have a held item.");
                }
                // Compared by reference against the no_item constant. Any other value means the
                // removal was treated as eating the berry, and that would give Recycle something
                // to bring back.
                if (player2.asWrapper().getConsumedItem() != PixelmonItems.no_item) {
                    return TestResult.failure("After turn 1, the Pansage should not have consumed an item.");
                }
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(2);
                    player2.attackAuto();
                });
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("After turn 2, the Pansage should still no longer have a held item.");
                }
                if (player2.asWrapper().getConsumedItem() != PixelmonItems.no_item) {
                    return TestResult.failure("After turn 2, the Pansage should still not have consumed an item.");
                }
                float hpPercent = player2.asWrapper().getHealthPercent();
                if (hpPercent >= 50) {
                    return TestResult.failure("The Pansage HP was at " + hpPercent + "% when it should be below 50%. The Pansage should not have healed from its Sitrus Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Same shape as the Recycle test, with Harvest in place of Recycle. Harvest can regrow a
     * consumed berry, so after each turn the berry must be neither held nor recorded as consumed.
     * Sludge Bomb on turn 2 must leave Dolliv under half HP with no Sitrus Berry heal.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRemovedItemsCannotBeHarvested(BattleTestHelper helper) {
        Pokemon garbodor = helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
            .moves(AttackRegistry.CORROSIVE_GAS, AttackRegistry.SLUDGE_BOMB)
            .build();
        // Harvest is set explicitly so the ability is present whatever Dolliv's default is, and
        // Sleep Talk keeps Dolliv from doing anything else.
        Pokemon dolliv = helper.createDefaultPokemon(PixelmonSpecies.DOLLIV)
            .ability(AbilityRegistry.HARVEST)
            .heldItem(PixelmonItems.sitrus_berry)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(garbodor);
        TestParticipant player2 = helper.createParticipant(dolliv);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(1);
                    player2.attackAuto();
                });
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("After turn 1, the Dolliv should have had its held item removed.");
                }
                if (player2.asWrapper().getConsumedItem() != PixelmonItems.no_item) {
                    return TestResult.failure("After turn 1, the Dolliv should not have consumed an item.");
                }
                // Turn 2 uses Sludge Bomb to drop Dolliv's HP. Had the berry only been consumed,
                // Harvest would have had a berry to restore at the end of either turn.
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(2);
                    player2.attackAuto();
                });
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("After turn 2, the Dolliv should still not have a held item.");
                }
                if (player2.asWrapper().getConsumedItem() != PixelmonItems.no_item) {
                    return TestResult.failure("After turn 2, the Dolliv should still not have consumed an item.");
                }
                float hpPercent = player2.asWrapper().getHealthPercent();
                if (hpPercent >= 50) {
                    return TestResult.failure("The Dolliv HP was at " + hpPercent + "% when it should be below 50%. The Dolliv should not have healed from its Sitrus Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Sticky Hold blocks item removal, so here the item must stay and Leftovers must heal. From
     * 50%, one sixteenth of max HP gives about 56.25%, hence a lower bound of 56 rather than a
     * check for 50.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAffectTargetsWithStickyHold(BattleTestHelper helper) {
        Pokemon garbodor = helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
            .moves(AttackRegistry.CORROSIVE_GAS)
            .build();
        Pokemon trubbish = helper.createDefaultPokemon(PixelmonSpecies.TRUBBISH)
            .ability(AbilityRegistry.STICKY_HOLD)
            .heldItem(PixelmonItems.leftovers)
            .healthPercent(50)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(garbodor);
        TestParticipant player2 = helper.createParticipant(trubbish);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });

                // The condition is negated compared with the earlier tests: success here means the
                // item stayed.
                if (!player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("The Trubbish should have a held item.");
                }

                float hpPercent = player2.asWrapper().getHealthPercent();
                if (hpPercent < 56) {
                    return TestResult.failure("The Trubbish's HP is at " + hpPercent + " instead of ~56%.");
                }

                return TestResult.success();
            });
    }

    /**
     * Substitute shields Skuntank from Corrosive Gas. Substitute costs a quarter of max HP, and
     * the HP check assumes Skuntank starts at full health. That gives 100 - 25 = 75%, then
     * Leftovers adds 6.25% for 81.25%, so anything above 76 shows the item survived and healed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAffectTargetsBehindASubstitute(BattleTestHelper helper) {
        Pokemon garbodor = helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
            .moves(AttackRegistry.CORROSIVE_GAS)
            .build();
        Pokemon skuntank = helper.createDefaultPokemon(PixelmonSpecies.SKUNTANK)
            .heldItem(PixelmonItems.leftovers)
            .moves(AttackRegistry.SUBSTITUTE)
            .build();

        TestParticipant player1 = helper.createParticipant(garbodor);
        TestParticipant player2 = helper.createParticipant(skuntank);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });

                if (!player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("The Skuntank should have a held item.");
                }

                float hpPercent = player2.asWrapper().getHealthPercent();
                if (hpPercent <= 76) {
                    return TestResult.failure("The Skuntank's HP is not above 76%. It is at " + hpPercent + "%.");
                }

                return TestResult.success();
            });
    }

    /**
     * Infiltrator lets the move reach past the Substitute, so the outcome flips. The item is gone
     * and cannot heal, and HP stays near 75% after paying for the Substitute, which is under the
     * 76 bound.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAffectsTargetsBehindASubstituteWithInfiltrator(BattleTestHelper helper) {
        Pokemon garbodor = helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
            .ability(AbilityRegistry.INFILTRATOR)
            .moves(AttackRegistry.CORROSIVE_GAS)
            .build();
        Pokemon skuntank = helper.createDefaultPokemon(PixelmonSpecies.SKUNTANK)
            .heldItem(PixelmonItems.leftovers)
            .moves(AttackRegistry.SUBSTITUTE)
            .build();

        TestParticipant player1 = helper.createParticipant(garbodor);
        TestParticipant player2 = helper.createParticipant(skuntank);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });

                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("The Skuntank should not have a held item.");
                }

                float hpPercent = player2.asWrapper().getHealthPercent();
                if (hpPercent >= 76) {
                    return TestResult.failure("The Skuntank's HP should not be above 76%. It is at " + hpPercent + "%.");
                }

                return TestResult.success();
            });
    }

    /**
     * This and the following tests share one pattern: an item bound to its holder's species cannot
     * be removed, so Corrosive Gas must leave it in place. Only hasHeldItem is checked, since none
     * of these items heal.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAffectAGriseousOrbHeldByAGiratina(BattleTestHelper helper) {
        Pokemon garbodor = helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
            .moves(AttackRegistry.CORROSIVE_GAS)
            .build();
        Pokemon giratina = helper.createDefaultPokemon(PixelmonSpecies.GIRATINA)
            .heldItem(PixelmonItems.griseous_orb)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(garbodor);
        TestParticipant player2 = helper.createParticipant(giratina);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });

                if (!player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("The Giratina should have a held item.");
                }

                return TestResult.success();
            });
    }

    /**
     * A Drive on Genesect, here the Burn Drive, follows the same species-bound pattern as the
     * Griseous Orb test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAffectADriveHeldByAGenesect(BattleTestHelper helper) {
        Pokemon garbodor = helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
            .moves(AttackRegistry.CORROSIVE_GAS)
            .build();
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
            .heldItem(PixelmonItems.burn_drive)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(garbodor);
        TestParticipant player2 = helper.createParticipant(genesect);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                });

                if (!player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("The Genesect should have a held item.");
                }

                return TestResult.success();
            });
    }

    /**
     * A Memory on Silvally, here the Steel Memory, is checked the same way; only the continued
     * presence of the item is asserted.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAffectAMemoryHeldByASilvally(BattleTestHelper helper) {
        Pokemon garbodor = helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
            .moves(AttackRegistry.CORROSIVE_GAS)
            .build();
        Pokemon silvally = helper.createDefaultPokemon(PixelmonSpecies.SILVALLY)
            .heldItem(PixelmonItems.steel_memory)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(garbodor);
        TestParticipant player2 = helper.createParticipant(silvally);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });

                if (!player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("The Silvally should have a held item.");
                }

                return TestResult.success();
            });
    }

    /**
     * Zacian's Rusted Sword is checked the same way. The Zacian is built without an ability or
     * form override, so the test relies on the defaults from createDefaultPokemon.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAffectARustedSwordHeldByAZacian(BattleTestHelper helper) {
        Pokemon garbodor = helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
            .moves(AttackRegistry.CORROSIVE_GAS)
            .build();
        Pokemon zacian = helper.createDefaultPokemon(PixelmonSpecies.ZACIAN)
            .heldItem(PixelmonItems.rusted_sword)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(garbodor);
        TestParticipant player2 = helper.createParticipant(zacian);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });

                if (!player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("The Zacian should have a held item.");
                }

                return TestResult.success();
            });
    }

    /**
     * Zamazenta's Rusted Shield is the last of the species-bound items. The setup and single-turn
     * check are the same as in the Zacian test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAffectARustedShieldHeldByAZamazenta(BattleTestHelper helper) {
        Pokemon garbodor = helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
            .moves(AttackRegistry.CORROSIVE_GAS)
            .build();
        Pokemon zamazenta = helper.createDefaultPokemon(PixelmonSpecies.ZAMAZENTA)
            .heldItem(PixelmonItems.rusted_shield)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(garbodor);
        TestParticipant player2 = helper.createParticipant(zamazenta);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });

                if (!player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("The Zamazenta should have a held item.");
                }

                return TestResult.success();
            });
    }
}
