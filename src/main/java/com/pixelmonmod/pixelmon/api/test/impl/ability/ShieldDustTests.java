/*
 * Battle scenarios for the Shield Dust ability, checking which secondary effects it blocks and
 * which it lets through. Each static method builds Pokémon with fixed abilities, moves and held
 * items, wraps them in TestParticipants, and starts a single or double battle. It then scripts one
 * or two turns through takeFullTurn and inspects stat stages, held items or statuses to return a
 * TestResult inside a CompletableFuture. Move choices are indexes starting at 1 into each
 * Pokémon's move list, as the two-move setups show. Methods share no state; each builds its own
 * participants and battle.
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
public class ShieldDustTests {
    /**
     * Latios's Snarl hits every opposing Pokémon, so one move tests both sides of the ability:
     * Yveltal, without Shield Dust, must end at Special Attack stage -1, while Xerneas must stay
     * at 0. Every other Pokémon only uses Roost on itself, so no other move changes those stages.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockSecondaryEffectsAgainstTheAbilityUser(BattleTestHelper helper) {
        // P1 pokemon
        Pokemon latios = helper.createDefaultPokemon(PixelmonSpecies.LATIOS).ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SNARL).build();
        Pokemon latias = helper.createDefaultPokemon(PixelmonSpecies.LATIAS).ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.ROOST).build();
        TestParticipant teamOne = helper.createParticipant(2, latias, latios);

        // P2 Pokemon, Xerneas is the pokemon in this test with ShieldDust
        Pokemon xerneas = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS).ability(AbilityRegistry.SHIELD_DUST)
                .moves(AttackRegistry.ROOST).build();
        Pokemon yveltal = helper.createDefaultPokemon(PixelmonSpecies.YVELTAL).ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.ROOST).build();
        TestParticipant teamTwo = helper.createParticipant(2, xerneas, yveltal);

        // forceChance() is set on the builder before start(), because the exact stage checks below
        // assume the secondary effects land and do not roll. thenApply runs the scripted turn and
        // the checks once the battle has started.
        return helper.setupDoubleBattleBuilder(teamOne, teamTwo).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                teamOne.attackSelf(latias, 1);
                // Auto-targeting is enough here because Snarl strikes all opponents at once.
                teamOne.attackAutoTarget(latios, 1);

                teamTwo.attackSelf(xerneas, 1);
                teamTwo.attackSelf(yveltal, 1);
            });
            // At this point, yveltal should have lost one SPA due to Snarl and ShieldDust should have prevented the secondary effect on Xerneas
            if (teamTwo.asWrapper(yveltal).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1){
                return TestResult.failure("Snarl did not reduce Yveltal's Special Attack");
            }
            if (teamTwo.asWrapper(xerneas).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0){
                return TestResult.failure("ShieldDust did not prevent the Special Attack drop");
            }
            return TestResult.success();
        });
    }

    /**
     * Power-Up Punch raises its user's Attack by one stage after it hits. Shield Dust on the
     * target Dustox must not stop that, so Ledian must end at exactly +1. Dustox only Roosts, so
     * nothing else touches Ledian's stages.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockSecondaryEffectsOnTheMoveUser(BattleTestHelper helper) {
        // P1 ledian
        TestParticipant ledian = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LEDIAN)
                .ability(AbilityRegistry.IRON_FIST).moves(AttackRegistry.POWER_UP_PUNCH).build());
        TestParticipant dustox = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DUSTOX)
                .ability(AbilityRegistry.SHIELD_DUST).moves(AttackRegistry.ROOST).build());

        return helper.setupDoubleBattleBuilder(ledian, dustox).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                ledian.attackOpponent(1);
                dustox.attackSelf(1);
            });
            if (ledian.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1){
                return TestResult.failure("ShieldDust should not prevent PowerUpPunch's attack boost");
            }

            return TestResult.success();
        });
    }

    /**
     * King's Rock adds a flinch chance to Talonflame's Flame Charge. Clefable's Cotton Guard
     * raises Defense by three stages, so a Defense stage of 3 proves Clefable still acted that
     * turn, and Speed +1 proves Flame Charge's self boost was untouched. Flinch only stops a
     * Pokémon that has not moved yet, so the check depends on Talonflame acting before Clefable.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockSecondaryEffectsFromItems(BattleTestHelper helper) {
        // At the end, the battle should have Talonflame with a boosted Speed stat, and Clefable with a boosted Defense stat
        TestParticipant talonflame = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .ability(AbilityRegistry.FLAME_BODY).moves(AttackRegistry.FLAME_CHARGE).heldItem(PixelmonItems.kings_rock).build());
        TestParticipant clefable = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.SHIELD_DUST).moves(AttackRegistry.COTTON_GUARD).build());

        return helper.setupDoubleBattleBuilder(talonflame, clefable).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                talonflame.attackOpponent(1);
                clefable.attackSelf(1);
            });
            if (talonflame.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 1){
                return TestResult.failure("ShieldDust should not prevent FlameCharge's speed boost");
            }
            // Stage 0 here would mean Cotton Guard never ran, which is the sign that the King's
            // Rock flinch got past Shield Dust.
            if (clefable.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 3){
                return TestResult.failure("ShieldDust should prevent Clefable flinching");
            }
            return TestResult.success();
        });
    }

    /**
     * Fling throws Ledian's Petaya Berry, a berry that raises Special Attack by one stage when
     * eaten. hasHeldItem() returning false shows that the throw still happened. Both Special
     * Attack stages staying at 0 show that neither the thrower nor the Shield Dust target gained
     * the boost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockSecondaryEffectsFromFling(BattleTestHelper helper) {
        // The Petaya Berry should still be flung, but neither Ledian nor Clefable should get its boost
        TestParticipant ledian = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LEDIAN)
                .ability(AbilityRegistry.IRON_FIST).moves(AttackRegistry.FLING).heldItem(PixelmonItems.petaya_berry).build());
        TestParticipant clefable = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.SHIELD_DUST).moves(AttackRegistry.ROOST).build());

        return helper.setupDoubleBattleBuilder(ledian, clefable).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                ledian.attackOpponent(1);
                clefable.attackSelf(1);
            });
            if (ledian.asWrapper().hasHeldItem()){
                return TestResult.failure("ShieldDust should not prevent the item being flung.");
            }
            if (ledian.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0){
                return TestResult.failure("Ledian should not get the boost from the Flung berry.");
            }

            if (clefable.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0){
                return TestResult.failure("ShieldDust should prevent Fling activating the Petaya Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * Here Latios itself holds Shield Dust. Turn one uses move 1, Struggle Bug, whose Special
     * Attack drop must reach Clefable. Turn two uses move 2, Power-Up Punch, whose Attack raise
     * must reach Latios. The moves run in separate turns, so each stage result comes from a single
     * move.
     */
    @BattleTest
    // Make sure ShieldDust does not block secondary effects against other pokemon
    public static CompletableFuture<TestResult> shouldNotBlockSecondaryEffectsByTheAbilityUser(BattleTestHelper helper) {
        Pokemon latios = helper.createDefaultPokemon(PixelmonSpecies.LATIOS).ability(AbilityRegistry.SHIELD_DUST)
                .moves(AttackRegistry.STRUGGLE_BUG, AttackRegistry.POWER_UP_PUNCH).build();
        TestParticipant teamOne = helper.createParticipant(latios);

        Pokemon clefable = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.SOFT_BOILED).build();
        TestParticipant teamTwo = helper.createParticipant(clefable);

        return helper.setupSingleBattleBuilder(teamOne, teamTwo).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                teamOne.attackAutoTarget(latios, 1);
                teamTwo.attackSelf(clefable, 1);
            });
            controller.takeFullTurn(() -> {
                teamOne.attackAutoTarget(latios, 2);
                teamTwo.attackSelf(clefable, 1);
            });

            // Clefable only uses Soft-Boiled, so a -1 stage can only come from Struggle Bug on
            // turn one.
            if (teamTwo.asWrapper(clefable).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1){
                return TestResult.failure("ShieldDust should not prevent the user's secondary effects against other pokemon");
            }
            if (teamOne.asWrapper(latios).getBattleStats().getStage(BattleStatsType.ATTACK) != 1){
                return TestResult.failure("ShieldDust should not prevent the user's secondary effects on itself");
            }

            return TestResult.success();
        });
    }

    /**
     * Same setup as the King's Rock test, but Talonflame has Mold Breaker, which ignores the
     * target's ability. With Shield Dust ignored, the flinch lands, Cotton Guard never runs, and
     * Clefable's Defense stays at 0 while Talonflame still gets Speed +1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeSuppressedByMoldBreaker(BattleTestHelper helper) {
        // At the end, the battle should have Talonflame with a boosted Speed stat, and Clefable should have flinched,
        // leaving its Defense stat unchanged
        TestParticipant talonflame = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .ability(AbilityRegistry.MOLD_BREAKER).moves(AttackRegistry.FLAME_CHARGE).heldItem(PixelmonItems.kings_rock).build());
        TestParticipant clefable = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.SHIELD_DUST).moves(AttackRegistry.COTTON_GUARD).build());

        return helper.setupDoubleBattleBuilder(talonflame, clefable).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                talonflame.attackOpponent(1);
                clefable.attackSelf(1);
            });
            if (talonflame.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 1){
                return TestResult.failure("ShieldDust should not prevent FlameCharge's speed boost");
            }
            if (clefable.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0){
                return TestResult.failure("ShieldDust should be blocked by Moldbreaker, letting Clefable flinch");
            }
            return TestResult.success();
        });
    }

    /**
     * Will-O-Wisp is a status move, so Shield Dust must not stop the burn on turn one; No Guard on
     * Wynaut keeps it from missing. On turn two, Sparkling Aria, whose secondary effect cures burn
     * on what it hits, strikes only Dustox, the lone opponent. Shield Dust must keep that cure
     * from applying, so Dustox must still be burned.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSparklingAriaSingleTargetDoesNotCureBurn(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.WILL_O_WISP, AttackRegistry.SPARKLING_ARIA).build());
        TestParticipant dustox = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DUSTOX)
                .ability(AbilityRegistry.SHIELD_DUST).moves(AttackRegistry.ROOST).build());

        return helper.setupDoubleBattleBuilder(wynaut, dustox).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                wynaut.attackOpponent(1);
                dustox.attackSelf(1);
            });
            // The first turn's check must pass before the second turn is played, since the later
            // check is only meaningful if a burn exists to be cured.
            if (!dustox.asWrapper().hasStatus(StatusType.Burn)){
                return TestResult.failure("ShieldDust should not block status moves");
            }
            controller.takeFullTurn(() -> {
                wynaut.attackOpponent(2);
                dustox.attackSelf(1);
            });
            if (!dustox.asWrapper().hasStatus(StatusType.Burn)){
                return TestResult.failure("ShieldDust should block Sparkling Aria curing burn vs a single target");
            }
            return TestResult.success();
        });
    }

    /**
     * Wynaut picks Pound and evolve() is queued in the same turn, so the expected result rests on
     * the move Wynaut actually uses after that. Pound alone changes no stat stages, so a -1 Speed
     * stage on Dustox can only come from that move's effect getting past Shield Dust.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBlockMaxMoves(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.POUND).build());
        TestParticipant dustox = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DUSTOX)
                .ability(AbilityRegistry.SHIELD_DUST).moves(AttackRegistry.ROOST).build());

        return helper.setupDoubleBattleBuilder(wynaut, dustox).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                wynaut.attackOpponent(1);
                wynaut.evolve();
                dustox.attackSelf(1);
            });
            if (dustox.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1){
                return TestResult.failure("ShieldDust should not block max move effects");
            }
            return TestResult.success();
        });
    }

    /**
     * Doubles counterpart of the single-target aria test. Turn one aims Will-O-Wisp at Dustox, so
     * only it is burned. Turn two lets Sparkling Aria auto-target. Because the move then hits more
     * than one Pokémon, Shield Dust must not stop the cure, and Dustox must end unburned. Diglett
     * and Magikarp only use Sleep Talk on themselves, so they do not disturb the result.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSparklingAriaMultiTargetCuresBurn(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.WILL_O_WISP, AttackRegistry.SPARKLING_ARIA).build();
        Pokemon diglett = helper.createDefaultPokemon(PixelmonSpecies.DIGLETT)
                .ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant burners = helper.createParticipant(2, wynaut, diglett);

        Pokemon dustox = helper.createDefaultPokemon(PixelmonSpecies.DUSTOX)
                .ability(AbilityRegistry.SHIELD_DUST).moves(AttackRegistry.ROOST).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant targets = helper.createParticipant(2, dustox, magikarp);

        return helper.setupDoubleBattleBuilder(burners, targets).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // An explicit target is used, not auto-targeting, so the burn is certain to land
                // on Dustox rather than Magikarp.
                burners.attackTarget(wynaut, 1, dustox);
                burners.attackSelf(diglett, 1);
                targets.attackSelf(dustox, 1);
                targets.attackSelf(magikarp, 1);
            });
            if (!targets.asWrapper(dustox).hasStatus(StatusType.Burn)){
                return TestResult.failure("ShieldDust should not block status moves");
            }
            controller.takeFullTurn(() -> {
                // Move 2 is Sparkling Aria. Its hitting several Pokémon at once is what separates
                // this case from the single-target test, where the burn must survive.
                burners.attackAutoTarget(wynaut, 2);
                burners.attackSelf(diglett, 1);
                targets.attackSelf(dustox, 1);
                targets.attackSelf(magikarp, 1);
            });
            if (targets.asWrapper(dustox).hasStatus(StatusType.Burn)){
                return TestResult.failure("ShieldDust should not block Sparkling Aria curing burn vs multiple targets");
            }
            return TestResult.success();
        });
    }

    /**
     * Stone Axe's secondary effect sets up Stealth Rock on the target's side, which the check
     * reads as a StealthRock status on Shuckle. Shuckle is awake, so its Sleep Talk adds no effect
     * of its own.
     */
    @BattleTest
        // Tests that ShieldDust doesn't prevent StealthRocks, which are secondary to StoneAxe
    public static CompletableFuture<TestResult> shouldNotPreventStoneAxeStealthRocks(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.STONE_AXE)
                .ability(AbilityRegistry.NO_GUARD).build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHIELD_DUST)
                .moves(AttackRegistry.SLEEP_TALK).build());


        return helper.setupSingleBattleBuilder(wynaut, shuckle).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                wynaut.attackOpponent(1);
                shuckle.attackSelf(1);
            });
            // A missing status here means Shield Dust stopped the hazard, which this scenario
            // treats as a failure.
            if (!shuckle.asWrapper().hasStatus(StatusType.StealthRock)){
                return TestResult.failure("ShieldDust should not block StealthRock as a secondary effect.");
            }

            return TestResult.success();
        });
    }

    /**
     * Same setup as the Stone Axe test, but with Ancient Stone Axe, whose Splinters effect Shield
     * Dust must block, so Shuckle must not carry a Splinters status after the turn.
     */
    @BattleTest
        // Tests that ShieldDust prevents splinters, which are secondary to AncientStoneAxe
    public static CompletableFuture<TestResult> shouldPreventStoneAxeSplinters(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.ANCIENT_STONE_AXE)
                .ability(AbilityRegistry.NO_GUARD).build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHIELD_DUST)
                .moves(AttackRegistry.SLEEP_TALK).build());


        return helper.setupSingleBattleBuilder(wynaut, shuckle).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                wynaut.attackOpponent(1);
                shuckle.attackSelf(1);
            });
            // The check is the reverse of the Stealth Rock case: here having the status is the
            // failure.
            if (shuckle.asWrapper().hasStatus(StatusType.Splinters)){
                return TestResult.failure("ShieldDust should  block Splinters as a secondary effect.");
            }

            return TestResult.success();
        });
    }
}
