/*
 * Checks the Teatime move through scripted battles. Each test gives Pokemon held berries, places
 * them with helper participants in a single, double or triple battle, and plays one or two full
 * turns. It then reads each battler's wrapper to see whether the held item is gone and whether a
 * berry was recorded as consumed. The future from start() is mapped with thenApply, so every check
 * runs after the battle is set up. The first failing check returns its message and skips the rest.
 * Scenarios cover eating under Unnerve, Magic Room, Klutz, Substitute and Recycle, and cases where
 * a target keeps its berry: Dive, a Dynamaxed foe, and Electric-absorbing abilities once Ion
 * Deluge turns Teatime Electric.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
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
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;

import java.util.List;
import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class TeatimeTests {
    /**
     * Double battle in which all four battlers hold a different berry; it passes only if every
     * berry is gone and every wrapper records a berry as its consumed item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testForcesAllPokemonToEatTheirHeldBerry(BattleTestHelper helper) {

        Pokemon polteageist = helper.createDefaultPokemon(PixelmonSpecies.POLTEAGEIST).heldItem(PixelmonItems.lansat_berry).moves(AttackRegistry.TEATIME).build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).heldItem(PixelmonItems.lum_berry).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon bulbasaur = helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR).heldItem(PixelmonItems.oran_berry).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).heldItem(PixelmonItems.aguav_berry).moves(AttackRegistry.SPLASH).build();

        // The leading 2 matches the two active Pokemon per side in the double battle below;
        // single-battle tests use the overload without a count, and the triple test passes 3.
        TestParticipant player1 = helper.createParticipant(2, new Pokemon[]{polteageist, wynaut});
        TestParticipant player2 = helper.createParticipant(2, new Pokemon[]{bulbasaur, magikarp});

        // Like every battle in this class, this one is built with forceChance() and noCrits()
        // before start(), and the lambda turns the started controller into a TestResult.
        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {

                // Slot 1 is Teatime, Polteageist's only move; the explicit target list names every
                // battler, the user and its partner as well as both foes, so reaching allies is
                // covered too.
                player1.attackTarget(polteageist, 1, List.of(polteageist, wynaut, bulbasaur, magikarp));
                // Choices for all four active Pokemon are supplied inside the takeFullTurn lambda;
                // the listed order is the order of submission, not necessarily the order in which
                // the moves resolve.
                player2.attackAuto(bulbasaur);

                player1.attackAuto(wynaut);
                player2.attackAuto(magikarp);
            });

            // Held-item checks come first, so a berry still held fails here with the Pokemon
            // named, before any consumed-item check runs.
            if (player2.asWrapper(magikarp).hasHeldItem()) {
                return TestResult.failure("The Magikarp did not consume its Aguav Berry.");
            }
            if (player1.asWrapper(polteageist).hasHeldItem()) {
                return TestResult.failure("The Polteageist did not consume its Lansat Berry.");
            }
            if (player2.asWrapper(bulbasaur).hasHeldItem()) {
                return TestResult.failure("The Bulbasaur did not consume its Oran Berry.");
            }
            if (player1.asWrapper(wynaut).hasHeldItem()) {
                return TestResult.failure("The Wynaut did not consume its Lum Berry.");
            }

            // An empty hand alone could come from the item being lost some other way, so each
            // wrapper's consumed item must also be a berry to show it was eaten.
            if (!player2.asWrapper(magikarp).getConsumedItem().isBerry()) {
                return TestResult.failure("The Magikarp's consumed item was not a Berry.");
            }
            if (!player1.asWrapper(polteageist).getConsumedItem().isBerry()) {
                return TestResult.failure("The Polteageist's consumed item was not a Berry.");
            }
            if (!player2.asWrapper(bulbasaur).getConsumedItem().isBerry()) {
                return TestResult.failure("The Bulbasaur's consumed item was not a Berry.");
            }
            if (!player1.asWrapper(wynaut).getConsumedItem().isBerry()) {
                return TestResult.failure("The Wynaut's consumed item was not a Berry.");
            }

            return TestResult.success();
        });
    }

    /**
     * Corvisquire has Unnerve and only uses Sleep Talk; the test expects Teatime to make both
     * Polteageist and the Unnerve holder eat their berries anyway.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testForcesPokemonToEatBerriesWhileAffectedByUnnerve(BattleTestHelper helper) {

        Pokemon polteageist = helper.createDefaultPokemon(PixelmonSpecies.POLTEAGEIST).heldItem(PixelmonItems.lansat_berry).moves(AttackRegistry.TEATIME).build();
        Pokemon corvisquire = helper.createDefaultPokemon(PixelmonSpecies.CORVISQUIRE).ability(AbilityRegistry.UNNERVE).heldItem(PixelmonItems.oran_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{polteageist});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{corvisquire});

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {

                // With one move each, attackAuto() picks that move with its default target, and
                // asWrapper() with no argument reads the one active Pokemon on that side.
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Polteageist did not consume its Lansat Berry.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Corvisquire did not consume its Oran Berry.");
            }

            if (!player1.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Polteageist's consumed item was not a Berry.");
            }
            if (!player2.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Corvisquire's consumed item was not a Berry.");
            }

            return TestResult.success();
        });
    }

    /**
     * Azelf uses Magic Room in the same turn that Polteageist uses Teatime; both berries must
     * still be consumed by the end of that turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testForcesPokemonToEatBerriesWhileAffectedByMagicRoom(BattleTestHelper helper) {

        Pokemon polteageist = helper.createDefaultPokemon(PixelmonSpecies.POLTEAGEIST).heldItem(PixelmonItems.lansat_berry).moves(AttackRegistry.TEATIME).build();
        Pokemon azelf = helper.createDefaultPokemon(PixelmonSpecies.AZELF).heldItem(PixelmonItems.oran_berry).moves(AttackRegistry.MAGIC_ROOM).build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{polteageist});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{azelf});

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {

                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Polteageist did not consume its Lansat Berry.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Azelf did not consume its Oran Berry.");
            }

            if (!player1.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Polteageist's consumed item was not a Berry.");
            }
            if (!player2.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Azelf's consumed item was not a Berry.");
            }

            return TestResult.success();
        });
    }

    /**
     * Buneary's Klutz would normally keep it from using its held item; the test expects Teatime to
     * make it eat its Oran Berry regardless.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testForcesPokemonWithKlutzToEatTheirBerries(BattleTestHelper helper) {

        Pokemon polteageist = helper.createDefaultPokemon(PixelmonSpecies.POLTEAGEIST).heldItem(PixelmonItems.lansat_berry).moves(AttackRegistry.TEATIME).build();
        // Klutz is set explicitly, so the test does not depend on the ability createDefaultPokemon
        // gives Buneary.
        Pokemon buneary = helper.createDefaultPokemon(PixelmonSpecies.BUNEARY).ability(AbilityRegistry.KLUTZ).heldItem(PixelmonItems.oran_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{polteageist});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{buneary});

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {

                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Polteageist did not consume its Lansat Berry.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Buneary did not consume its Oran Berry.");
            }

            if (!player1.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Polteageist's consumed item was not a Berry.");
            }
            if (!player2.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Buneary's consumed item was not a Berry.");
            }

            return TestResult.success();
        });
    }

    /**
     * Bibarel uses Substitute during the same turn; the test expects Teatime to still reach it and
     * consume its berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testForcesPokemonBehindSubstitutesToEatTheirBerries(BattleTestHelper helper) {

        Pokemon polteageist = helper.createDefaultPokemon(PixelmonSpecies.POLTEAGEIST).heldItem(PixelmonItems.lansat_berry).moves(AttackRegistry.TEATIME).build();
        Pokemon bibarel = helper.createDefaultPokemon(PixelmonSpecies.BIBAREL).heldItem(PixelmonItems.oran_berry).moves(AttackRegistry.SUBSTITUTE).build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{polteageist});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{bibarel});

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {

                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Polteageist did not consume its Lansat Berry.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Bibarel did not consume its Oran Berry.");
            }

            if (!player1.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Polteageist's consumed item was not a Berry.");
            }
            if (!player2.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Bibarel's consumed item was not a Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * Barraskewda uses Dive and must come out of the turn still holding its Oran Berry, while
     * Polteageist still eats its own Lansat Berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAffectSemiInvulnerablePokemon(BattleTestHelper helper) {

        Pokemon polteageist = helper.createDefaultPokemon(PixelmonSpecies.POLTEAGEIST).heldItem(PixelmonItems.lansat_berry).moves(AttackRegistry.TEATIME).build();
        Pokemon barraskewda = helper.createDefaultPokemon(PixelmonSpecies.BARRASKEWDA).heldItem(PixelmonItems.oran_berry).moves(AttackRegistry.DIVE).build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{polteageist});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{barraskewda});

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {

                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Polteageist did not consume its Lansat Berry.");
            }
            if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Barraskewda consumed its Oran Berry.");
            }

            if (!player1.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Polteageist's consumed item was not a Berry.");
            }
            // NoItem as the consumed item confirms that nothing was recorded as eaten, not only
            // that the berry is still held.
            if (!(player2.asWrapper().getConsumedItem() instanceof NoItem)) {
                return TestResult.failure("The Barraskewda's consumed item should have been no_item.");
            }

            return TestResult.success();
        });
    }

    /**
     * Two turns in one battle: turn 1 is Teatime against Sleep Talk, turn 2 is Sleep Talk against
     * Recycle, so Recycle is tested on a berry that Teatime forced the Mime Jr. to eat.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotCauseRecycleToFailToRestoreTheBerry(BattleTestHelper helper) {

        Pokemon polteageist = helper.createDefaultPokemon(PixelmonSpecies.POLTEAGEIST).heldItem(PixelmonItems.lansat_berry).moves(AttackRegistry.TEATIME, AttackRegistry.SLEEP_TALK).build();
        Pokemon mimeJr = helper.createDefaultPokemon(PixelmonSpecies.MIMEJR).heldItem(PixelmonItems.oran_berry).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.RECYCLE).build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{polteageist});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{mimeJr});

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {

                // attackAutoTarget takes a 1-based move slot: 1 picks Teatime for Polteageist and
                // Sleep Talk for Mime Jr., and in turn 2 the value 2 picks Sleep Talk and Recycle.
                player1.attackAutoTarget(1);
                player2.attackAutoTarget(1);
            });

            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("After turn 1, The Polteageist did not consume its Lansat Berry.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("After turn 1, the Mime Jr. did not consume its Oran Berry.");
            }

            if (!player1.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("After turn 1, the Polteageist's consumed item was not a Berry.");
            }
            if (!player2.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("After turn 1, the Mime Jr.'s consumed item was not a Berry.");
            }

            // The second turn runs only when all turn-1 checks pass, since any failure above
            // returns from the lambda first.
            controller.takeFullTurn(() -> {

                player1.attackAutoTarget(2);
                player2.attackAutoTarget(2);
            });

            // Polteageist only used Sleep Talk in turn 2, so nothing gives back its Lansat Berry
            // and its consumed item must still be a berry, unlike the Mime Jr.'s.
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("After turn 2, the Polteageist should not have obtained a new held item.");
            }
            if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("After turn 2, the Mime Jr. failed to recover its Oran Berry.");
            }

            if (!player1.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("After turn 2, the Polteageist's consumed item was not a Berry.");
            }
            // Recycle must both return the Oran Berry and reset the consumed-item record to
            // NoItem; checking the type catches a berry restored while its old record stays.
            if (!(player2.asWrapper().getConsumedItem() instanceof NoItem)) {
                return TestResult.failure("After turn 2, the Mime Jr.'s consumed item should have been no_item due to Recycle recovering the berry and resetting the value of the consumed item to null/no_item.");
            }

            return TestResult.success();
        });
    }

    /**
     * Triple battle: Ampharos's Ion Deluge should turn Teatime Electric, so the foes' Volt Absorb,
     * Motor Drive and Lightning Rod absorb it instead of eating, while Polteageist, Ampharos and
     * Grimer on the user's side still eat their berries.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldAffectElectricTypeAbsorbingAbilitiesIfTeatimeIsChangedToElectricType(BattleTestHelper helper) {

        Pokemon polteageist = helper.createDefaultPokemon(PixelmonSpecies.POLTEAGEIST).heldItem(PixelmonItems.lansat_berry).moves(AttackRegistry.TEATIME).build();
        Pokemon ampharos = helper.createDefaultPokemon(PixelmonSpecies.AMPHAROS).heldItem(PixelmonItems.lum_berry).moves(AttackRegistry.ION_DELUGE).build();
        Pokemon grimer = helper.createDefaultPokemon(PixelmonSpecies.GRIMER).heldItem(PixelmonItems.liechi_berry).moves(AttackRegistry.ACID_ARMOR).build();

        // Jolteon starts at 76% health with no held item, so reaching full health at the end
        // cannot come from a berry and must come from absorbing the move.
        Pokemon jolteon = helper.createDefaultPokemon(PixelmonSpecies.JOLTEON).ability(AbilityRegistry.VOLT_ABSORB).healthPercent(76.0F).moves(AttackRegistry.AGILITY).build();
        Pokemon electivire = helper.createDefaultPokemon(PixelmonSpecies.ELECTIVIRE).ability(AbilityRegistry.MOTOR_DRIVE).heldItem(PixelmonItems.aguav_berry).moves(AttackRegistry.LIGHT_SCREEN).build();
        Pokemon goldeen = helper.createDefaultPokemon(PixelmonSpecies.GOLDEEN).ability(AbilityRegistry.LIGHTNING_ROD).heldItem(PixelmonItems.oran_berry).moves(AttackRegistry.AQUA_RING).build();

        TestParticipant player1 = helper.createParticipant(3, new Pokemon[]{polteageist, ampharos, grimer});
        TestParticipant player2 = helper.createParticipant(3, new Pokemon[]{jolteon, electivire, goldeen});

        return helper.setupTripleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {

                player2.attackAuto(jolteon);
                // Ampharos's only move, Ion Deluge, is aimed at Polteageist; the type check below
                // passes only if Ion Deluge has taken effect by the time Teatime runs.
                player1.attackTarget(ampharos, 1, polteageist);

                player2.attackAuto(electivire);
                player1.attackAuto(grimer);
                // Teatime lists all six active battlers on both sides as targets, so one use
                // exercises all three absorbing abilities and all three allied berries.
                player1.attackTarget(polteageist, 1, List.of(polteageist, ampharos, grimer, jolteon, electivire, goldeen));

                player2.attackAuto(goldeen);
            });

            // lastAttack holds Polteageist's most recent attack and its type is read after the
            // turn; this check comes first because the absorption checks below assume Teatime was
            // Electric.
            Element teatimeType = player1.asWrapper(polteageist).lastAttack.getType();
            if (teatimeType != Element.ELECTRIC) {
                return TestResult.failure("Teatime was " + teatimeType.getName() + "-type instead of Electric-type.");
            }

            // Jolteon was built without heldItem, so any held item here means something in the
            // turn gave it one.
            if (player2.asWrapper(jolteon).hasHeldItem()) {
                return TestResult.failure("The Jolteon never had a berry to begin with.");
            }
            if (player1.asWrapper(ampharos).hasHeldItem()) {
                return TestResult.failure("The Ampharos should have consumed its Lum Berry.");
            }
            // Electivire and Goldeen must keep their berries and later show NoItem as consumed:
            // absorbing the move means its berry effect never reached them.
            if (!player2.asWrapper(electivire).hasHeldItem()) {
                return TestResult.failure("The Electivire should not have consumed its Aguav Berry.");
            }
            if (player1.asWrapper(polteageist).hasHeldItem()) {
                return TestResult.failure("The Polteageist should have consumed its Lansat Berry.");
            }
            if (player1.asWrapper(grimer).hasHeldItem()) {
                return TestResult.failure("The Grimer should have consumed its Liechi Berry.");
            }
            if (!player2.asWrapper(goldeen).hasHeldItem()) {
                return TestResult.failure("The Goldeen should not have consumed its Oran Berry.");
            }

            if (!(player2.asWrapper(jolteon).getConsumedItem() instanceof NoItem)) {
                return TestResult.failure("The Jolteon's consumed item should have been no_item.");
            }
            if (!player1.asWrapper(ampharos).getConsumedItem().isBerry()) {
                return TestResult.failure("The Ampharos' consumed item was not a Berry.");
            }
            if (!(player2.asWrapper(electivire).getConsumedItem() instanceof NoItem)) {
                return TestResult.failure("The Electivire's consumed item should have been no_item.");
            }
            if (!player1.asWrapper(polteageist).getConsumedItem().isBerry()) {
                return TestResult.failure("The Polteageist's consumed item was not a Berry.");
            }
            if (!player1.asWrapper(grimer).getConsumedItem().isBerry()) {
                return TestResult.failure("The Grimer's consumed item was not a Berry.");
            }
            if (!(player2.asWrapper(goldeen).getConsumedItem() instanceof NoItem)) {
                return TestResult.failure("The Goldeen's consumed item should have been no_item.");
            }

            // Each ability is checked by its own effect: Jolteon back to full health, Electivire's
            // Speed at stage 1, Goldeen's Special Attack at stage 1. The exact comparison with 1
            // means a stage raised twice also fails.
            if (!player2.asWrapper(jolteon).hasFullHealth()) {
                return TestResult.failure("The Jolteon should have recovered to full health. Current HP: " + player2.asWrapper(jolteon).getHealthPercent() + "%");
            }
            if (player2.asWrapper(electivire).getBattleStats().getStage(BattleStatsType.SPEED) != 1) {
                return TestResult.failure("The Electivire's Speed should have increased by one stage.");
            }
            // The stage is kept in a variable so the failure message reports the actual change,
            // for example 2 stages instead of 1.
            int spAtkStage = player2.asWrapper(goldeen).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
            if (spAtkStage != 1) {
                return TestResult.failure("The Goldeen's Special Attack was increased by " + spAtkStage + " stages instead of 1 stage.");
            }

            return TestResult.success();
        });
    }

    /**
     * Corvisquire is made to Dynamax before the moves run; the test expects the Dynamaxed
     * Corvisquire to keep its Oran Berry while Polteageist still eats its Lansat Berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIsBlockedByMaxGuard(BattleTestHelper helper) {

        Pokemon polteageist = helper.createDefaultPokemon(PixelmonSpecies.POLTEAGEIST).heldItem(PixelmonItems.lansat_berry).moves(AttackRegistry.TEATIME).build();
        Pokemon corvisquire = helper.createDefaultPokemon(PixelmonSpecies.CORVISQUIRE).heldItem(PixelmonItems.oran_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{polteageist});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{corvisquire});

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                // evolve() is submitted before the attack choices; the first check after the turn
                // confirms it led to Dynamax, so a failure there points at the setup rather than
                // at Teatime.
                player2.evolve();
                player1.attackAuto();
                player2.attackAuto();
            });


            if (!player2.asWrapper().isDynamax()) {
                return TestResult.failure("The Corvisquire did not Dynamax.");
            }
            // After the Dynamax check only held items are compared; unlike the other tests, no
            // consumed-item checks follow.
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Polteageist did not consume its Lansat Berry.");
            }
            if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Corvisquire should not have consumed its Oran Berry.");
            }

            return TestResult.success();
        });
    }
}
