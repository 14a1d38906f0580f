/*
 * Runs battle scenarios that check when Parting Shot makes its user switch out, and when its
 * Z-Move form heals the Pokémon that comes in. Each test builds two TestParticipant teams with
 * BattleTestHelper and starts a single or double battle. It then feeds turns to the controller
 * through takeFullTurn, giving every attack, switch and Z-Move choice for that turn at once. After
 * a turn it reads onBattlefield, stat stages, health and logged messages through each side's
 * wrappers, and returns the first failure it finds or success at the end. The turn script runs
 * inside thenApply, once the future from start() completes.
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
 * Every test method is static, takes only the helper and builds its own teams, so no battle state
 * carries from one test to another.
 */
@BattleTestClass
public class PartingShotTests {

    /**
     * Checks several ways a stat drop can be stopped or wasted, each of which should leave Parting
     * Shot's user in place: four blocking abilities in a loop, Hyper Cutter with Special Attack
     * already at the floor, and a turn where both sides use Parting Shot with stats pinned at the
     * stage limits.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotSwitchIfStatsDontChange(BattleTestHelper helper) {
        // attackOpponent(1) and attackSelf(2) pick the first and second listed moves, so the order
        // here makes slot 1 Parting Shot and slot 2 Splash.
        Pokemon silvally = helper.createDefaultPokemon(PixelmonSpecies.SILVALLY).ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.PARTING_SHOT, AttackRegistry.SPLASH).build();
        Pokemon typenull = helper.createDefaultPokemon(PixelmonSpecies.TYPENULL).ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.RETURN).build();
        // Type: Null is the only reserve, so a successful Parting Shot can only bring it in, and
        // its presence on the field is what marks a failure.
        TestParticipant partingshot = helper.createParticipant(silvally, typenull);

        Pokemon spinda = helper.createDefaultPokemon(PixelmonSpecies.SPINDA).ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.PARTING_SHOT).build();
        Pokemon registeel = helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.CLEAR_BODY)
                .moves(AttackRegistry.SPLASH).build();
        Pokemon solgaleo = helper.createDefaultPokemon(PixelmonSpecies.SOLGALEO).ability(AbilityRegistry.FULL_METAL_BODY)
                .moves(AttackRegistry.SPLASH).build();
        Pokemon torkoal = helper.createDefaultPokemon(PixelmonSpecies.TORKOAL).ability(AbilityRegistry.WHITE_SMOKE)
                .moves(AttackRegistry.SPLASH).build();
        Pokemon shaymin = helper.createDefaultPokemon(PixelmonSpecies.SHAYMIN).ability(AbilityRegistry.FLOWER_VEIL)
                .moves(AttackRegistry.SPLASH).build();
        Pokemon kingler = helper.createDefaultPokemon(PixelmonSpecies.KINGLER).ability(AbilityRegistry.HYPER_CUTTER)
                .moves(AttackRegistry.SPLASH).build();
        // The party order drives the loop below: Spinda leads, and the loop switches by position
        // into Registeel, Solgaleo, Torkoal and Shaymin in turn, leaving Kingler and a return to
        // Spinda for the later turns.
        TestParticipant switcher = helper.createParticipant(spinda, registeel, solgaleo, torkoal, shaymin, kingler);

        return helper.setupSingleBattleBuilder(partingshot, switcher).forceChance().start().thenApply(controller -> {
            // Each opponent in turn blocks or reverses the stat drops, so Silvally must stay in
            for (int i = 0; i < 4; i++) {
                // finalI turns the 0-based counter into the positions used by switchPokemon, so i
                // = 0 switches position 1 (Spinda) to 2 (Registeel), and i = 3 switches position 4
                // (Torkoal) to 5 (Shaymin).
                int finalI = i + 1;
                // The opponent's switch happens before Parting Shot within the turn, so each
                // Parting Shot lands on the Pokémon just sent in and meets its blocking ability;
                // the queued Silvally-to-Type: Null switch should be used only if the move changes
                // a stat.
                controller.takeFullTurn(() -> {
                    partingshot.attackOpponent(1);
                    partingshot.switchPokemon(silvally, typenull);
                    switcher.switchPokemon(finalI, finalI + 1);
                });
                // Silvally must still be active and Type: Null still benched after each of the
                // four turns; the first turn that breaks this ends the test, with its number in
                // the message.
                if (!partingshot.asWrapper(silvally).onBattlefield || partingshot.asWrapper(typenull).onBattlefield) {
                    return TestResult.failure("Parting shot#" + finalI + " should not have caused a stat change, so the switch should not have occurred.");
                }
            }

            // Silvally uses Splash here only to fill the turn while Shaymin is swapped for
            // Kingler, so no Parting Shot hits Kingler before its stats are set.
            controller.takeFullTurn(() -> {
                partingshot.attackSelf(2);
                switcher.switchPokemon(shaymin, kingler);
            });

            // asWrapper() with no argument reads the active Pokémon, here Kingler. Special Attack
            // at -6 is the lowest stage and cannot fall further, and Hyper Cutter keeps Attack
            // from falling, so Parting Shot has nothing it can change.
            switcher.asWrapper().getBattleStats().setStage(BattleStatsType.SPECIAL_ATTACK, -6);

            controller.takeFullTurn(() -> {
                partingshot.attackOpponent(1);
                partingshot.switchPokemon(silvally, typenull);
                // Kingler's only move is Splash, so the switching side does nothing this turn that
                // could alter stats.
                switcher.attackSelf(1);
            });

            if (!partingshot.asWrapper(silvally).onBattlefield || partingshot.asWrapper(typenull).onBattlefield) {
                return TestResult.failure("Parting shot vs Kingler should not have caused a stat change, so the switch should not have occurred.");
            }

            // Another filler turn brings Spinda back in, because the stage settings below are
            // applied to whichever Pokémon is active.
            controller.takeFullTurn(() -> {
                partingshot.attackSelf(2);
                switcher.switchPokemon(kingler, spinda);
            });

            // With both sides pinned at the stage limits, Silvally's Parting Shot tries to lower
            // Spinda, whose Contrary turns drops into raises that cannot pass +6. Spinda's Parting
            // Shot tries to lower Silvally, whose stages cannot go below -6.
            switcher.asWrapper().getBattleStats().setStage(BattleStatsType.ATTACK, 6);
            switcher.asWrapper().getBattleStats().setStage(BattleStatsType.SPECIAL_ATTACK, 6);
            partingshot.asWrapper().getBattleStats().setStage(BattleStatsType.ATTACK, -6);
            partingshot.asWrapper().getBattleStats().setStage(BattleStatsType.SPECIAL_ATTACK, -6);

            controller.takeFullTurn(() -> {
                partingshot.attackOpponent(1);
                partingshot.switchPokemon(silvally, typenull);
                // Spinda also uses Parting Shot, and its own queued switch to Registeel checks the
                // same rule from the other side.
                switcher.attackOpponent(1);
                switcher.switchPokemon(spinda, registeel);
            });

            if (!partingshot.asWrapper(silvally).onBattlefield || partingshot.asWrapper(typenull).onBattlefield) {
                return TestResult.failure("Parting shot vs Spinda should not have caused a stat change, so the switch should not have occurred.");
            }

            // Spinda staying in and Registeel staying benched shows that Spinda's Parting Shot
            // also changed nothing.
            if (!switcher.asWrapper(spinda).onBattlefield || switcher.asWrapper(registeel).onBattlefield) {
                return TestResult.failure("Parting shot vs Silvally should not have caused a stat change, so the switch should not have occurred.");
            }

            return TestResult.success();
        });
    }

    /**
     * Protect on the opposing Silvally must stop Parting Shot outright, so Spinda's queued switch
     * to Type: Null is never carried out.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotSwitchIfBlockedByProtect(BattleTestHelper helper) {
        Pokemon silvally = helper.createDefaultPokemon(PixelmonSpecies.SILVALLY).ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.PROTECT).build();
        TestParticipant mister = helper.createParticipant(silvally);

        Pokemon spinda = helper.createDefaultPokemon(PixelmonSpecies.SPINDA).ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.PARTING_SHOT).build();
        Pokemon typenull = helper.createDefaultPokemon(PixelmonSpecies.TYPENULL).ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.RETURN).build();
        TestParticipant partingshot = helper.createParticipant(spinda, typenull);

        return helper.setupSingleBattleBuilder(partingshot, mister).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // The test relies on Protect going before Spinda's Parting Shot in the turn; only
                // then does a blocked move leave Spinda active.
                mister.attackSelf(1);
                partingshot.attackOpponent(1);
                partingshot.switchPokemon(spinda, typenull);
            });

            if (!partingshot.asWrapper(spinda).onBattlefield || partingshot.asWrapper(typenull).onBattlefield) {
                return TestResult.failure("Parting shot should have been blocked by Protect, so the switch should not have occurred.");
            }

            return TestResult.success();
        });
    }

    /**
     * Same shape as the Protect test, but Mist guards the target's stats instead of blocking the
     * move; with no stat changed, Parting Shot must not switch Spinda out.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotSwitchIfMistBlocksStatChange(BattleTestHelper helper) {
        Pokemon silvally = helper.createDefaultPokemon(PixelmonSpecies.SILVALLY).ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.MIST).build();
        TestParticipant mister = helper.createParticipant(silvally);

        Pokemon spinda = helper.createDefaultPokemon(PixelmonSpecies.SPINDA).ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.PARTING_SHOT).build();
        Pokemon typenull = helper.createDefaultPokemon(PixelmonSpecies.TYPENULL).ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.RETURN).build();
        TestParticipant partingshot = helper.createParticipant(spinda, typenull);

        return helper.setupSingleBattleBuilder(partingshot, mister).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Silvally has Prankster, which gives status moves such as Mist priority, so Mist
                // is in place before Parting Shot lands.
                mister.attackSelf(1);
                partingshot.attackOpponent(1);
                partingshot.switchPokemon(spinda, typenull);
            });

            if (!partingshot.asWrapper(spinda).onBattlefield || partingshot.asWrapper(typenull).onBattlefield) {
                return TestResult.failure("Parting shot vs Silvally should not have caused a stat change due to Mist, so the switch should not have occurred.");
            }

            return TestResult.success();
        });
    }

    /**
     * Parting Shot is a sound-based move, so Abomasnow's Soundproof must make it fail and leave
     * Spinda in.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotSwitchIfSoundproofTarget(BattleTestHelper helper) {
        Pokemon abomasnow = helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW).ability(AbilityRegistry.SOUNDPROOF)
                .moves(AttackRegistry.SPLASH).build();
        TestParticipant soundproof = helper.createParticipant(abomasnow);

        Pokemon spinda = helper.createDefaultPokemon(PixelmonSpecies.SPINDA).ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.PARTING_SHOT).build();
        Pokemon typenull = helper.createDefaultPokemon(PixelmonSpecies.TYPENULL).ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.RETURN).build();
        TestParticipant partingshot = helper.createParticipant(spinda, typenull);

        return helper.setupSingleBattleBuilder(partingshot, soundproof).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Abomasnow only uses Splash, so Soundproof is the only thing this turn that can
                // stop Parting Shot.
                soundproof.attackSelf(1);
                partingshot.attackOpponent(1);
                partingshot.switchPokemon(spinda, typenull);
            });

            if (!partingshot.asWrapper(spinda).onBattlefield || partingshot.asWrapper(typenull).onBattlefield) {
                return TestResult.failure("Parting shot vs Abomasnow should not work due to Soundproof, so the switch should not have occurred.");
            }

            return TestResult.success();
        });
    }

    /**
     * Magic Bounce on Espeon must reflect Parting Shot back at Murkrow. The bounced move should
     * lower Murkrow's stats and switch Espeon out, while Murkrow itself stays in.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSwitchTargetIfMagicBounced(BattleTestHelper helper) {
        Pokemon espeon = helper.createDefaultPokemon(PixelmonSpecies.ESPEON).ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SPLASH).build();
        Pokemon umbreon = helper.createDefaultPokemon(PixelmonSpecies.UMBREON).ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.SPLASH).build();
        TestParticipant bounce = helper.createParticipant(espeon, umbreon);

        Pokemon murkrow = helper.createDefaultPokemon(PixelmonSpecies.MURKROW).ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.PARTING_SHOT).build();
        Pokemon typenull = helper.createDefaultPokemon(PixelmonSpecies.TYPENULL).ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.RETURN).build();
        TestParticipant partingshot = helper.createParticipant(murkrow, typenull);

        return helper.setupSingleBattleBuilder(partingshot, bounce).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Espeon's own action is Splash. The Espeon-to-Umbreon switch is the choice used
                // when the bounced Parting Shot succeeds for Espeon's side, and Murkrow's queued
                // switch should go unused.
                bounce.attackSelf(1);
                bounce.switchPokemon(espeon, umbreon);
                partingshot.attackOpponent(1);
                partingshot.switchPokemon(murkrow, typenull);
            });

            if (!partingshot.asWrapper(murkrow).onBattlefield || partingshot.asWrapper(typenull).onBattlefield) {
                return TestResult.failure("Parting shot vs Espeon should not work due to MagicBounce, so the switch should not have occurred.");
            }
            if (!bounce.asWrapper(umbreon).onBattlefield || bounce.asWrapper(espeon).onBattlefield) {
                return TestResult.failure("Bounced Parting shot vs Murkrow should have worked despite Prankster boost, so the switch should have occurred.");
            }

            // One bounced Parting Shot lowers Attack and Special Attack by one stage each, so from
            // a start of 0 both must read exactly -1.
            if (partingshot.asWrapper(murkrow).getBattleStats().getStage(BattleStatsType.ATTACK) != -1
                    || partingshot.asWrapper(murkrow).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                return TestResult.failure("Bounced Parting shot vs Murkrow should have lowered Murkrow's stats");
            }

            return TestResult.success();
        });
    }

    /**
     * Z-Parting Shot must heal whoever switches in after it, not its user. Spinda and Type: Null
     * both start at 50% health, so hasFullHealth() tells a healed Pokémon from an unhealed one.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testZPartingShotHealsThePokemonSwitchingIn(BattleTestHelper helper) {
        Pokemon abomasnow = helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW).ability(AbilityRegistry.SNOW_WARNING)
                .moves(AttackRegistry.SPLASH).build();
        // Despite the participant's name, this Abomasnow has Snow Warning rather than Soundproof,
        // so Parting Shot reaches it and the switch goes ahead.
        TestParticipant soundproof = helper.createParticipant(abomasnow);

        Pokemon spinda = helper.createDefaultPokemon(PixelmonSpecies.SPINDA).ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.PARTING_SHOT).heldItem(PixelmonItems.darkinium_z).healthPercent(50).build();
        Pokemon typenull = helper.createDefaultPokemon(PixelmonSpecies.TYPENULL).ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.RETURN).healthPercent(50).build();
        TestParticipant partingshot = helper.createParticipant(spinda, typenull);

        return helper.setupSingleBattleBuilder(partingshot, soundproof).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                soundproof.attackSelf(1);
                partingshot.attackOpponent(1);
                // useZMove makes Spinda's chosen Parting Shot its Z-Move form this turn, which the
                // held Darkinium Z allows.
                partingshot.useZMove(spinda);
                partingshot.switchPokemon(spinda, typenull);
            });

            if (partingshot.asWrapper(spinda).onBattlefield || !partingshot.asWrapper(typenull).onBattlefield) {
                return TestResult.failure("Z-Parting shot vs Abomasnow should work, so Spinda should switch.");
            }

            if (partingshot.asWrapper(spinda).hasFullHealth()) {
                return TestResult.failure("The Z-Power healing should not have healed Spinda");
            }
            // The heal must both log a message containing zpowerheal and bring Type: Null to full
            // health; either one missing fails the test.
            if (!partingshot.hasMessageContaining("zpowerheal") || !partingshot.asWrapper(typenull).hasFullHealth()){
                return TestResult.failure("The Z-Power healing should have healed TypeNull");
            }

            return TestResult.success();
        });
    }

    /**
     * When Z-Parting Shot fails, its pending heal must not carry over: no heal this turn, no
     * ZPowerHeal status left on Spinda after the turn, and no heal on a plain switch the next
     * turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testZPartingShotDissipatesAtEndOfTurn(BattleTestHelper helper) {
        Pokemon abomasnow = helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW).ability(AbilityRegistry.SOUNDPROOF)
                .moves(AttackRegistry.SPLASH).build();
        TestParticipant soundproof = helper.createParticipant(abomasnow);

        Pokemon spinda = helper.createDefaultPokemon(PixelmonSpecies.SPINDA).ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.PARTING_SHOT).heldItem(PixelmonItems.darkinium_z).healthPercent(50).build();
        Pokemon typenull = helper.createDefaultPokemon(PixelmonSpecies.TYPENULL).ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.RETURN).healthPercent(50).build();
        TestParticipant partingshot = helper.createParticipant(spinda, typenull);

        return helper.setupSingleBattleBuilder(partingshot, soundproof).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                soundproof.attackSelf(1);
                partingshot.attackOpponent(1);
                partingshot.useZMove(spinda);
                partingshot.switchPokemon(spinda, typenull);
            });

            if (!partingshot.asWrapper(spinda).onBattlefield || partingshot.asWrapper(typenull).onBattlefield) {
                return TestResult.failure("Parting shot vs Abomasnow should not work due to Soundproof, so the switch should not have occurred.");
            }

            // None of the three conditions may hold: no zpowerheal message may be logged, and both
            // Pokémon must still be below full health.
            if (partingshot.hasMessageContaining("zpowerheal") || partingshot.asWrapper(spinda).hasFullHealth() || partingshot.asWrapper(typenull).hasFullHealth()) {
                return TestResult.failure("Switch failed, so the Z-Power healing should not have occurred");
            }

            // ZPowerHeal is the status checked for the pending heal; it must be gone once the turn
            // ends, even though no switch used it.
            if (partingshot.asWrapper(spinda).hasStatus(StatusType.ZPowerHeal)) {
                return TestResult.failure("ZPartingShot's ZPower effect should be removed at the end of the turn.");
            }

            // A voluntary switch on the next turn is the first chance for a leftover heal to fire,
            // so it shows whether the heal outlived the turn.
            controller.takeFullTurn(() -> {
                soundproof.attackSelf(1);
                partingshot.switchPokemon(spinda, typenull);
            });

            if (partingshot.hasMessageContaining("zpowerheal") || partingshot.asWrapper(spinda).hasFullHealth() || partingshot.asWrapper(typenull).hasFullHealth()) {
                return TestResult.failure("Switch failed, so the Z-Power healing should not have occurred");
            }

            return TestResult.success();
        });
    }

    /**
     * Soundproof blocks the Z-Parting Shot, but Abomasnow's Roar then forces Spinda out; the heal
     * set up by the Z-Move must still apply to Type: Null as it comes in.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testZPartingShotShouldHealIfSwitchedByOpponentAfterFailedAttack(BattleTestHelper helper) {
        Pokemon abomasnow = helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW).ability(AbilityRegistry.SOUNDPROOF)
                .moves(AttackRegistry.ROAR).build();
        TestParticipant soundproof = helper.createParticipant(abomasnow);

        Pokemon spinda = helper.createDefaultPokemon(PixelmonSpecies.SPINDA).ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.PARTING_SHOT).heldItem(PixelmonItems.darkinium_z).healthPercent(50).build();
        Pokemon typenull = helper.createDefaultPokemon(PixelmonSpecies.TYPENULL).ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.RETURN).healthPercent(50).build();
        TestParticipant partingshot = helper.createParticipant(spinda, typenull);

        return helper.setupSingleBattleBuilder(partingshot, soundproof).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Roar is Abomasnow's only move and is aimed at Spinda; Type: Null is the only
                // reserve, so the forced switch can only bring it in.
                soundproof.attackOpponent(1);
                partingshot.attackOpponent(1);
                partingshot.useZMove(spinda);
                // Two switch choices are queued, one in each direction; the checks below require
                // the turn to end with Type: Null active and Spinda benched.
                partingshot.switchPokemon(spinda, typenull);
                partingshot.switchPokemon(typenull, spinda);
            });

            if (partingshot.asWrapper(spinda).onBattlefield || !partingshot.asWrapper(typenull).onBattlefield) {
                return TestResult.failure("Z-PartingShot should not occur, so only the Roar switch should take place.");
            }

            if (partingshot.asWrapper(spinda).hasFullHealth()) {
                return TestResult.failure("Z-Power healing should not occur on Spinda.");
            }
            if (!partingshot.hasMessageContaining("zpowerheal") || !partingshot.asWrapper(typenull).hasFullHealth()){
                return TestResult.failure("Roar should have triggered the switch, so the Z-Power healing can occur on TypeNull.");
            }

            return TestResult.success();
        });
    }

    /**
     * In a double battle, a Magic-Bounced Z-Parting Shot must switch out the bouncer's side
     * without giving that side the Z-Power heal. The heal stays with Murkrow's side and goes to
     * Type: Null once Sylveon's Roar forces Murkrow out.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testZPowerShouldNotSwitchTargetIfMagicBounced(BattleTestHelper helper) {
        Pokemon espeon = helper.createDefaultPokemon(PixelmonSpecies.ESPEON).ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.SPLASH).healthPercent(50).build();
        Pokemon sylveon = helper.createDefaultPokemon(PixelmonSpecies.SYLVEON).ability(AbilityRegistry.PIXILATE)
                .moves(AttackRegistry.ROAR).healthPercent(50).build();
        Pokemon umbreon = helper.createDefaultPokemon(PixelmonSpecies.UMBREON).ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.SPLASH).healthPercent(50).build();
        // Espeon and Sylveon act this turn and Umbreon waits in reserve, just as Murkrow and
        // Silvally act with Type: Null in reserve; every Pokémon starts at 50% health or less, so
        // any heal shows up in hasFullHealth().
        TestParticipant bounce = helper.createParticipant(2, espeon, sylveon, umbreon);

        Pokemon murkrow = helper.createDefaultPokemon(PixelmonSpecies.MURKROW).ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.PARTING_SHOT).heldItem(PixelmonItems.darkinium_z).healthPercent(50).build();
        Pokemon silvally = helper.createDefaultPokemon(PixelmonSpecies.SILVALLY)
                .moves(AttackRegistry.SPLASH).healthPercent(20).build();
        Pokemon typenull = helper.createDefaultPokemon(PixelmonSpecies.TYPENULL).ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.RETURN).healthPercent(50).build();
        TestParticipant partingshot = helper.createParticipant(2, murkrow, silvally, typenull);

        return helper.setupDoubleBattleBuilder(partingshot, bounce).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Espeon's and Silvally's Splash only fill their slots. Sylveon's Roar targets
                // Murkrow, and the Espeon-to-Umbreon switch is the choice used by the bounced
                // Parting Shot.
                bounce.attackSelf(espeon, 1);
                bounce.switchPokemon(espeon, umbreon);
                bounce.attackTarget(sylveon, 1, murkrow);
                partingshot.attackTarget(murkrow, 1, espeon);
                partingshot.useZMove(murkrow);
                partingshot.switchPokemon(murkrow, typenull);
                partingshot.attackSelf(silvally, 1);
            });

            if (!bounce.asWrapper(umbreon).onBattlefield || bounce.asWrapper(espeon).onBattlefield) {
                return TestResult.failure("Bounced Parting shot vs Murkrow should have worked despite Prankster boost, so the switch should have occurred.");
            }

            // Neither Pokémon on the bouncing side may reach full health, which shows the heal was
            // not reflected along with the move.
            if (bounce.asWrapper(umbreon).hasFullHealth() || bounce.asWrapper(espeon).hasFullHealth()) {
                return TestResult.failure("MagicBounce Z-PartingShot's Z-Power should not bounce as well.");
            }

            // Type: Null is the only reserve on Murkrow's side, so Roar can only send it in.
            if (!partingshot.asWrapper(typenull).onBattlefield) {
                return TestResult.failure("Roar should have switched Murkrow into TypeNull");
            }

            if (!partingshot.hasMessageContaining("zpowerheal") || !partingshot.asWrapper(typenull).hasFullHealth()){
                return TestResult.failure("MagicBounce Z-PartingShot's Z-Power should heal the Roar'd out TypeNull.");
            }

            // The ZPowerHeal status must be cleared once its heal is used, so that it cannot heal
            // a second time.
            if (partingshot.asWrapper(typenull).hasStatus(StatusType.ZPowerHeal)) {
                return TestResult.failure("The ZPartingShot heal effect should be removed after healing.");
            }

            return TestResult.success();
        });
    }

}
