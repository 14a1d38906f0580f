/*
 * Checks Knock Off in scripted battles: which held items it strips, which it leaves in place, and
 * when its power rises by half. Each test builds its own Pokémon with fixed moves and items, wraps
 * them in TestParticipant sides, starts a single or double battle, and plays one full turn. It
 * then reads held items, fainting, last move power or lost health. Checks run inside thenApply on
 * the future from start, so they only see the battle after that turn. The future's value is the
 * TestResult. The class has no fields, so nothing carries over from one test to another.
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
import com.pixelmonmod.pixelmon.battles.status.Sunny;

import java.util.concurrent.CompletableFuture;

/**
 * Every test method here is static and builds everything it needs from the helper it receives. A
 * new test can copy any method and change only the species, item, moves and final checks.
 */
@BattleTestClass
public class KnockOffTests {

    /**
     * Baseline case: an ordinary item on a Pokémon with no special protection is gone after one
     * Knock Off hit. Shed Shell serves as the plain removable item in several later tests, and
     * their results depend on it behaving like this.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveMostItems(BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // The target knows only a self-targeting move, so its automatic choice is fixed and it
        // cannot damage Mew or move items. Later tests keep this pattern with Sleep Talk, Nasty
        // Plot, Swords Dance and similar moves.
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SOFT_BOILED)
                .build();

        // Each side gets a single Pokémon, so the no-argument asWrapper calls below can only refer
        // to that one member.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(blissey);

        // Every test in the file uses the same chain. forceChance and noCrits are set on the
        // builder before start. start yields a future of the battle controller, and thenApply
        // turns that controller into a TestResult. The method returns the future itself, not a
        // finished result.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // takeFullTurn runs the lambda to queue both sides' choices and then carries
                    // the turn out. Everything after this call sees the battle as it stands at the
                    // end of that one turn. Each Pokémon knows exactly one move, so attackAuto has
                    // nothing else to choose.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Success requires hasHeldItem to be false. Any item still on Blissey,
                    // including one gained during the turn, counts as a failure.
                    if ( player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Blissey did not lose its Shed Shell upon being hit by Mew's Knock Off.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Ninjask's only move is Substitute. The test can only pass if the substitute is standing when
     * Mew's Knock Off connects in the same turn, so it depends on the turn order the battle
     * produces for these two species.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveItemsUponHittingASubstitute(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // Shed Shell is the same item that was removed in the baseline test. Any difference in
        // outcome therefore comes from the substitute, not from the item.
        Pokemon ninjask = helper.createDefaultPokemon(PixelmonSpecies.NINJASK)
                .heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SUBSTITUTE)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(ninjask);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The condition is inverted compared with the first test: here, losing the
                    // item is the failure.
                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure(
                                "Ninjask's held item should not have been removed by Knock Off while it was behind a Substitute.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Starts a run of paired tests. A species-bound item stays on the species it belongs to, while
     * the companion test puts the same item on Pikachu and expects it gone. This half checks Flame
     * Plate on Arceus.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemovePlatesFromArceus(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // Arceus is given Swords Dance, which raises its own stats and does not touch Mew. The
        // only thing that can act on the plate is Knock Off.
        Pokemon arceus = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .heldItem(PixelmonItems.flame_plate)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(arceus);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // A missing plate here means the species rule was not applied and the item was
                    // treated like Shed Shell.
                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Arceus's Plate should not have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Companion to the Arceus test. The same Flame Plate on Pikachu must be removed, which shows
     * that the protection depends on who holds the item, not on the item alone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemovePlatesFromNonArceus(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // Pikachu with Nasty Plot is the stock non-owner holder in every "from non-X" test below.
        // This keeps the holder identical across items, so only the item varies.
        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem(PixelmonItems.flame_plate)
                .moves(AttackRegistry.NASTY_PLOT)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pikachu);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Keeping the plate fails the test. Together with the Arceus test, both
                    // directions of the species check are covered.
                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Pikachu's Flame Plate should have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Giratina holding the Griseous Orb is the protected case. Its only move, Sleep Talk, targets
     * itself, so nothing else in the turn touches the orb.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveGriseousOrbFromGiratina(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon giratina = helper.createDefaultPokemon(PixelmonSpecies.GIRATINA)
                .heldItem(PixelmonItems.griseous_orb)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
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

                    // The failure here reports the protected orb being lost. The companion test
                    // below reports the opposite case.
                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure(
                                "Giratina's Griseous Orb should not have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Same orb, held by Pikachu, which the orb does not belong to. Removal is expected, mirroring
     * the plate pair above.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveGriseousOrbFromNonGiratina(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem(PixelmonItems.griseous_orb)
                .moves(AttackRegistry.NASTY_PLOT)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pikachu);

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
                        return TestResult.failure(
                                "Pikachu's Griseous Orb should have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Genesect holding a Drive keeps it after being hit. Shift Gear is a self-targeting move, so
     * Genesect's turn cannot move the item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveDrivesFromGenesect(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.SHIFT_GEAR)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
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

                    // Losing the Drive here means the Genesect rule is not being applied.
                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Genesect's Drive should not have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Companion case with the Douse Drive on Pikachu. Removal is expected because the holder is
     * not Genesect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveDrivesFromNonGenesect(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.NASTY_PLOT)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pikachu);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Pikachu keeping the Drive would mean the protection ignores the holder's
                    // species.
                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Pikachu's Douse Drive should have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * A Mega Stone is kept when its holder is the species it belongs to. Scizor holding Scizorite
     * is the matching case.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveMegaStonesFromPokemonThatCouldUseThem(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // Scizor uses Swords Dance only, so Mew's Knock Off is the only thing that acts on the
        // stone this turn.
        Pokemon scizor = helper.createDefaultPokemon(PixelmonSpecies.SCIZOR)
                .heldItem(PixelmonItems.scizorite)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(scizor);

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
                        return TestResult.failure(
                                "Scizor's Scizorite Mega Stone should not have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * The holder stays Scizor and only the stone changes to Audinite. This isolates the
     * stone-to-species match rather than "is this a Mega-capable Pokémon".
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveMegaStonesFromPokemonThatCouldNotUseThem(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // Same species and move as the previous test, so any difference in outcome comes only from
        // which Mega Stone is held.
        Pokemon scizor = helper.createDefaultPokemon(PixelmonSpecies.SCIZOR)
                .heldItem(PixelmonItems.audinite)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(scizor);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Keeping Audinite here would mean every Mega Stone is protected regardless of
                    // whether the holder can use it.
                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure(
                                "Scizor's Audinite Mega Stone should have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Knock Off must not strip the target's item when the attacker faints during the hit because
     * of the target. Shedinja is the attacker, and Ferrothorn's Iron Barbs and Rocky Helmet are
     * both contact punishments aimed at it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveItemsIfTheUserFaintsMidMoveDueToTarget(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // Magikarp is the bench Pokémon that replaces Shedinja after it faints. Without a second
        // member, the side could not complete the switch queued in the turn.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        // The ability and item are set explicitly, so the contact damage does not depend on
        // species defaults. Curse is Ferrothorn's only move.
        Pokemon ferrothorn = helper.createDefaultPokemon(PixelmonSpecies.FERROTHORN)
                .ability(AbilityRegistry.IRON_BARBS)
                .heldItem(PixelmonItems.rocky_helmet)
                .moves(AttackRegistry.CURSE)
                .build();

        // Player one gets two Pokémon, so the checks below name each Pokémon through
        // asWrapper(pokemon) instead of relying on whoever ends up on the field.
        TestParticipant player1 = helper.createParticipant(shedinja, magikarp);
        TestParticipant player2 = helper.createParticipant(ferrothorn);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Shedinja should attack Ferrothorn
                        // Ferrothorn's Iron Barbs should then cause Shedinja to faint
                        // Then Shedinja's Knock Off should not remove Ferrothorn's Rocky Helmet
                        player1.attackAuto();
                        player2.attackAuto();

                        // Switch Magikarp into Shedinja's spot then let this turn finish
                        player1.switchPokemon(shedinja, magikarp);
                    });

                    // This check guards the premise. If Shedinja survived the contact damage, the
                    // item result below would not test the faint case at all.
                    if (player1.asWrapper(shedinja).isAlive()) {
                        return TestResult.failure("Shedinja should have fainted.");
                    }

                    // Rocky Helmet must still be on Ferrothorn. Removal here would mean the item
                    // was taken even though the user fainted mid-move.
                    if (!player2.asWrapper(ferrothorn).hasHeldItem()) {
                        return TestResult.failure("Shedinja's Knock Off should not have removed the Rocky Helmet because the Shedinja fainted during the attack.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Mirror of the previous test, but the faint comes from the attacker's own Life Orb, not from
     * the target. In this case the target's item must still be knocked off.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveItemsIfTheUserFaintsMidMoveDueToUser(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .heldItem(PixelmonItems.life_orb)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        // Blissey again holds Shed Shell, the plain removable item, so only the cause of
        // Shedinja's faint differs from the baseline. Blissey's only move is Sleep Talk.
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(shedinja, magikarp);
        TestParticipant player2 = helper.createParticipant(blissey);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Shedinja should attack Blissey because no better options
                        // Shedinja's Life Orb should then cause Shedinja to faint
                        // Then Shedinja's Knock Off should still remove Blissey's Shed Shell
                        player1.attackAuto();
                        player2.attackAuto();

                        // Switch Magikarp into Shedinja's spot then let this turn finish
                        player1.switchPokemon(shedinja, magikarp);
                    });

                    // As in the Iron Barbs test, the fainting check comes first. This way a setup
                    // that failed to knock out Shedinja is reported on its own.
                    if (player1.asWrapper(shedinja).isAlive()) {
                        return TestResult.failure("Shedinja should have fainted due to its Life Orb.");
                    }

                    // Here, a remaining Shed Shell is the failure. This is the reverse of the
                    // Ferrothorn test's item check.
                    if (player2.asWrapper(blissey).hasHeldItem()) {
                        return TestResult.failure("Shedinja's Knock Off should have removed the Blissey's Shed Shell, despite also fainting to its own Life Orb this turn.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * The name speaks of any Pokémon, but only Magikarp with Normalium Z is tried. The power tests
     * below rely on this same Z-Crystal case as their unremovable control item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveZCrystalsFromAnyPokemon(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .heldItem(PixelmonItems.normalium_z)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Losing the Z-Crystal here would also undermine the later tests that pair a
                    // Normalium Z holder with a Shed Shell holder.
                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Magikarp's Z-Crystal should not have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * A Primal orb is kept by a species that can use it: Groudon with the Red Orb. Bulk Up is a
     * self-targeting move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveAnOrbFromAPokemonThatCouldUseIt(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.BULK_UP)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(groudon);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // A missing orb means the Groudon rule was not applied.
                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Groudon's Red Orb should not have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Companion case: the Red Orb on Pikachu is expected to be removed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveAnOrbFromAPokemonThatCouldNotUseIt(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.NASTY_PLOT)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pikachu);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Keeping the orb here would mean the Red Orb is protected on any holder.
                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Pikachu's Red Orb should have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Silvally holding a Memory keeps it. Metal Sound is its only move, so its turn does not touch
     * items.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveMemoriesFromSilvally(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon silvally = helper.createDefaultPokemon(PixelmonSpecies.SILVALLY)
                .heldItem(PixelmonItems.bug_memory)
                .moves(AttackRegistry.METAL_SOUND)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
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

                    // A lost Bug Memory means the Silvally protection was not applied.
                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Silvally's Bug Memory should not have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Same Memory held by Pikachu, which should lose it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveMemoriesFromNonSilvally(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem(PixelmonItems.bug_memory)
                .moves(AttackRegistry.NASTY_PLOT)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pikachu);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Keeping the Memory would mean the item is protected regardless of holder.
                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Pikachu's Bug Memory should have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Zacian holding the Rusted Sword keeps it. Swords Dance keeps its turn self-targeted.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveRustedSwordFromZacian(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon zacian = helper.createDefaultPokemon(PixelmonSpecies.ZACIAN)
                .heldItem(PixelmonItems.rusted_sword)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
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

                    // Losing the Rusted Sword here means the Zacian check failed.
                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Zacian's Rusted Sword should not have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Companion case: the Rusted Sword on Pikachu is removed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveRustedSwordFromNonZacians(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem(PixelmonItems.rusted_sword)
                .moves(AttackRegistry.NASTY_PLOT)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pikachu);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Pikachu keeping the sword would mean the item is protected on any holder.
                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Pikachu's Rusted Sword should have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Zamazenta holding the Rusted Shield keeps it. This follows the same structure as the Zacian
     * pair.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveRustedShieldFromZamazenta(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon zamazenta = helper.createDefaultPokemon(PixelmonSpecies.ZAMAZENTA)
                .heldItem(PixelmonItems.rusted_shield)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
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

                    // A missing Rusted Shield means the Zamazenta rule was not applied.
                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Zamazenta's Rusted Shield should not have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Companion case: the Rusted Shield on Pikachu is removed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveRustedShieldFromNonZamazenta(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem(PixelmonItems.rusted_shield)
                .moves(AttackRegistry.NASTY_PLOT)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pikachu);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Keeping the shield here would mean holder species is ignored.
                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Pikachu's Rusted Shield should have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Booster Energy on a Paradox Pokémon is kept. The test also requires harsh sunlight, supplied
     * by a Groudon with Drought on Great Tusk's side, to be active at the end of the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveBoosterEnergyFromParadoxPokemon(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // Magikarp is Mew's partner and only uses Splash, so it adds nothing to the exchange.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        // Great Tusk holds the Booster Energy and only uses Defense Curl. Mew's Knock Off is the
        // one thing aimed at its item.
        Pokemon greatTusk = helper.createDefaultPokemon(PixelmonSpecies.GREATTUSK)
                .heldItem(PixelmonItems.booster_energy)
                .moves(AttackRegistry.DEFENSE_CURL)
                .build();

        // The ability is set explicitly to Drought, so the sun does not depend on Groudon's
        // default ability.
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.BULK_UP)
                .build();

        // Both sides get two Pokémon and each action below names its user. Mew's attack is pointed
        // at Great Tusk specifically, not chosen automatically.
        TestParticipant player1 = helper.createParticipant(2, mew, magikarp);
        TestParticipant player2 = helper.createParticipant(2, greatTusk, groudon);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Mew's Knock Off should attempt to remove Great Tusk's Booster Energy, but it shouldn't work
                        player1.attackTarget(mew, 1, greatTusk);

                        player2.attackSelf(groudon, 1);

                        player2.attackSelf(greatTusk, 1);

                        player1.attackSelf(magikarp, 1);
                    });

                    // This check guards the premise. Without sun, the item result below would not
                    // reflect the intended setup, so the test fails early.
                    if (! (player2.bc.globalStatusController.getWeather() instanceof Sunny)) {
                        return TestResult.failure("Harsh sunlight/sunny weather should be active.");
                    }

                    // A missing Booster Energy here means the Paradox protection was not applied.
                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Great Tusk's Booster Energy should not have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Companion case: Booster Energy on Pikachu, which is not a Paradox Pokémon, must be removed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveBoosterEnergyFromNonParadoxPokemon(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem(PixelmonItems.booster_energy)
                .moves(AttackRegistry.NASTY_PLOT)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pikachu);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Keeping the Booster Energy here would mean it is protected on any holder.
                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Pikachu's Booster Energy should have been removed.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Compares two Knock Offs in one double battle. One hits a removable item, the other an item
     * Knock Off cannot take. The move power and the damage of the first must both be 1.5 times the
     * second.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testShouldIncreaseBasePowerByFiftyPercentIfAnItemCanBeKnockedOff(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew1 = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // The two Mews are identical, so the only thing that differs between their attacks is the
        // target's item.
        Pokemon mew2 = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon blissey1 = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // The Normalium Z is kept through Knock Off by the Z-Crystal test above, so Mew2's hit is
        // the unboosted reference.
        Pokemon blissey2 = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .heldItem(PixelmonItems.normalium_z)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, mew1, mew2);
        TestParticipant player2 = helper.createParticipant(2, blissey1, blissey2);

        // A double battle lets both attacks happen in the same turn under the same conditions,
        // instead of needing two battles.
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Each Mew is aimed at a specific Blissey. This pins which attack meets
                        // the removable item and which meets the Z-Crystal.
                        player1.attackTarget(mew1, 1, blissey1);
                        player1.attackTarget(mew2, 1, blissey2);

                        // The Blisseys' actions are queued with attackSelf, which keeps them off
                        // the Mews so neither attacker's result is disturbed.
                        player2.attackSelf(blissey1, 1);
                        player2.attackSelf(blissey2, 1);
                    });

                    // These two item checks confirm the premise first: only Blissey1 lost its
                    // item. If that fails, the power comparison below has no meaning.
                    if (player2.asWrapper(blissey1).hasHeldItem()) {
                        return TestResult.failure("Blissey1 should have lost its Shed Shell.");
                    }

                    if (! player2.asWrapper(blissey2).hasHeldItem()) {
                        return TestResult.failure("Blissey2 should not have lost its Normalium Z.");
                    }

                    // The attackers' last recorded move power is read afterwards. Mew2's value
                    // serves as the base because nothing boosted its hit.
                    int overriddenPower = player1.asWrapper(mew1).lastAttack.movePower;
                    int basePower = player1.asWrapper(mew2).lastAttack.movePower;

                    // The cast truncates toward zero. For example, a base of 65 gives 97.5 and
                    // then 97, so the engine's boosted value must round the same way to match.
                    int expectedOverriddenPower = (int) (basePower * 1.5);

                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure(
                                "The (overridden) power of the boosted Knock Off was not 50% more than the Base Power of Knock Off."
                                        + " Overridden Power: " + overriddenPower
                                        + "  Base Power: " + basePower
                                        + " Base Power * 1.5: " + expectedOverriddenPower
                        );
                    }

                    // Lost health is comparable because both targets are default Blisseys built
                    // the same way. Damage differs only through the boosted power.
                    int boostedDamageTaken = player2.asWrapper(blissey1).getHealthDeficit();
                    int normalDamageTaken = player2.asWrapper(blissey2).getHealthDeficit();
                    // This also truncates. For example, 41 damage taken times 1.5 gives 61.5 and
                    // then 61, which is what Blissey1's deficit must equal exactly.
                    int expectedDamage = (int) (normalDamageTaken * 1.5);


                    if (boostedDamageTaken != expectedDamage) {
                        return TestResult.failure(
                                "Knock Off boosted from removing an item did not do 50% more damage than a Knock Off that didn't remove an item."
                                        + " Unboosted Damage: " + normalDamageTaken
                                        + "  Boosted Damage: " + boostedDamageTaken
                                        + "  Expected Damage: " + expectedDamage
                        );
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Sticky Hold keeps both items in place, yet the first Knock Off must still get the 1.5 power
     * boost. The boost is decided by the target holding a removable item, not by removal
     * succeeding.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldIncreaseBasePowerByFiftyPercentDespiteStickyHold(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew1 = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon mew2 = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // Shellos1 holds Shed Shell, which is removable without the ability. Sticky Hold is set
        // explicitly so both Shellos share it.
        Pokemon shellos1 = helper.createDefaultPokemon(PixelmonSpecies.SHELLOS)
                .ability(AbilityRegistry.STICKY_HOLD)
                .heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Shellos2 holds a Z-Crystal, which Knock Off cannot take anyway, so its attacker's power
        // is the unboosted base.
        Pokemon shellos2 = helper.createDefaultPokemon(PixelmonSpecies.SHELLOS)
                .ability(AbilityRegistry.STICKY_HOLD)
                .heldItem(PixelmonItems.normalium_z)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, mew1, mew2);
        TestParticipant player2 = helper.createParticipant(2, shellos1, shellos2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(mew1, 1, shellos1);
                        player1.attackTarget(mew2, 1, shellos2);

                        player2.attackSelf(shellos1, 1);
                        player2.attackSelf(shellos2, 1);
                    });

                    // Both items must remain, so Sticky Hold is confirmed before the power
                    // comparison is read.
                    if (!player2.asWrapper(shellos1).hasHeldItem()) {
                        return TestResult.failure("Shellos1 should not have lost its Shed Shell.");
                    }

                    if (! player2.asWrapper(shellos2).hasHeldItem()) {
                        return TestResult.failure("Shellos2 should not have lost its Normalium Z.");
                    }

                    int overriddenPower = player1.asWrapper(mew1).lastAttack.movePower;
                    int basePower = player1.asWrapper(mew2).lastAttack.movePower;

                    // The same truncating 1.5 rule as the damage-comparison test. Only power is
                    // compared here, not damage.
                    int expectedOverriddenPower = (int) (basePower * 1.5);

                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure(
                                "The (overridden) power of the boosted Knock Off was not 50% more than the Base Power of Knock Off."
                                        + " Overridden Power: " + overriddenPower
                                        + "  Base Power: " + basePower
                                        + " Base Power * 1.5: " + expectedOverriddenPower
                        );
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Floatzel1 raises a Substitute and keeps its Shed Shell, yet the Knock Off that hits it must
     * still show 1.5 times the power of the one that hits the Z-Crystal holder.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldIncreaseBasePowerByFiftyPercentDespiteSubstitute(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew1 = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon mew2 = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // Only Floatzel1 has Substitute. Floatzel2 uses Sleep Talk, so the reference attack meets
        // no substitute.
        Pokemon floatzel1 = helper.createDefaultPokemon(PixelmonSpecies.FLOATZEL)
                .heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SUBSTITUTE)
                .build();

        Pokemon floatzel2 = helper.createDefaultPokemon(PixelmonSpecies.FLOATZEL)
                .heldItem(PixelmonItems.normalium_z)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, mew1, mew2);
        TestParticipant player2 = helper.createParticipant(2, floatzel1, floatzel2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(mew1, 1, floatzel1);
                        player1.attackTarget(mew2, 1, floatzel2);

                        player2.attackSelf(floatzel1, 1);
                        player2.attackSelf(floatzel2, 1);
                    });

                    // Both items must remain: Floatzel1's because of the substitute, and
                    // Floatzel2's because Z-Crystals are not removed.
                    if (!player2.asWrapper(floatzel1).hasHeldItem()) {
                        return TestResult.failure("Floatzel1 should not have lost its Shed Shell.");
                    }

                    if (! player2.asWrapper(floatzel2).hasHeldItem()) {
                        return TestResult.failure("Floatzel2 should not have lost its Normalium Z.");
                    }

                    int overriddenPower = player1.asWrapper(mew1).lastAttack.movePower;
                    int basePower = player1.asWrapper(mew2).lastAttack.movePower;

                    // Same truncating multiplication as the other power checks. The boosted value
                    // is compared against the reference Mew's power.
                    int expectedOverriddenPower = (int) (basePower * 1.5);

                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure(
                                "The (overridden) power of the boosted Knock Off was not 50% more than the Base Power of Knock Off."
                                        + " Overridden Power: " + overriddenPower
                                        + "  Base Power: " + basePower
                                        + " Base Power * 1.5: " + expectedOverriddenPower
                        );
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * An attacker with Infiltrator does take the item even though the target is behind a
     * Substitute. The power boost is checked as in the other paired tests.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveItemFromATargetWithSubstituteIfUserHasInfiltrator(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon seviper1 = helper.createDefaultPokemon(PixelmonSpecies.SEVIPER)
                .ability(AbilityRegistry.INFILTRATOR)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon seviper2 = helper.createDefaultPokemon(PixelmonSpecies.SEVIPER)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon floatzel1 = helper.createDefaultPokemon(PixelmonSpecies.FLOATZEL)
                .heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SUBSTITUTE)
                .build();

        Pokemon floatzel2 = helper.createDefaultPokemon(PixelmonSpecies.FLOATZEL)
                .heldItem(PixelmonItems.normalium_z)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, seviper1, seviper2);
        TestParticipant player2 = helper.createParticipant(2, floatzel1, floatzel2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(seviper1, 1, floatzel1);
                        player1.attackTarget(seviper2, 1, floatzel2);

                        player2.attackSelf(floatzel1, 1);
                        player2.attackSelf(floatzel2, 1);
                    });

                    // Unlike the Substitute test, Floatzel1 must lose its Shed Shell here. The
                    // only change is the Infiltrator attacker.
                    if (player2.asWrapper(floatzel1).hasHeldItem()) {
                        return TestResult.failure("Floatzel1 should have lost its Shed Shell.");
                    }

                    if (! player2.asWrapper(floatzel2).hasHeldItem()) {
                        return TestResult.failure("Floatzel2 should not have lost its Normalium Z.");
                    }

                    int overriddenPower = player1.asWrapper(seviper1).lastAttack.movePower;
                    int basePower = player1.asWrapper(seviper2).lastAttack.movePower;

                    // Seviper1's power must be 1.5 times Seviper2's, truncated as in the other
                    // tests.
                    int expectedOverriddenPower = (int) (basePower * 1.5);

                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure(
                                "The (overridden) power of the boosted Knock Off was not 50% more than the Base Power of Knock Off."
                                        + " Overridden Power: " + overriddenPower
                                        + "  Base Power: " + basePower
                                        + " Base Power * 1.5: " + expectedOverriddenPower
                        );
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * The boost must still apply when the target's berry is eaten during the hit. The check only
     * requires Beedrill1 to end the turn without its Colbur Berry; it does not separate eating
     * from removal.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldIncreaseBasePowerByFiftyPercentEvenIfTheBerryIsEatenDuringTheAttack(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew1 = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon mew2 = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        // The berry is held by Beedrill1, and the Normalium Z on Beedrill2 again serves as the
        // non-removable reference.
        Pokemon beedrill1 = helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                .heldItem(PixelmonItems.colbur_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon beedrill2 = helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                .heldItem(PixelmonItems.normalium_z)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, mew1, mew2);
        TestParticipant player2 = helper.createParticipant(2, beedrill1, beedrill2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(mew1, 1, beedrill1);
                        player1.attackTarget(mew2, 1, beedrill2);

                        player2.attackSelf(beedrill1, 1);
                        player2.attackSelf(beedrill2, 1);
                    });

                    // Beedrill1 must end with no item, while Beedrill2 keeps its Z-Crystal. The
                    // power comparison below reads mew1 against mew2 as before.
                    if (player2.asWrapper(beedrill1).hasHeldItem()) {
                        return TestResult.failure("Beedrill1 should have eaten its Colbur Berry.");
                    }

                    if (! player2.asWrapper(beedrill2).hasHeldItem()) {
                        return TestResult.failure("Beedrill2 should not have lost its Normalium Z.");
                    }

                    int overriddenPower = player1.asWrapper(mew1).lastAttack.movePower;
                    int basePower = player1.asWrapper(mew2).lastAttack.movePower;

                    // The boosted power is compared with truncation, as in the other power tests.
                    int expectedOverriddenPower = (int) (basePower * 1.5);

                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure(
                                "The (overridden) power of the boosted Knock Off was not 50% more than the Base Power of Knock Off."
                                        + " Overridden Power: " + overriddenPower
                                        + "  Base Power: " + basePower
                                        + " Base Power * 1.5: " + expectedOverriddenPower
                        );
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Uses the same team, items and actions as the damage-comparison test. After the two item
     * checks, it requires mew1's last move power to equal mew2's, with no 1.5 factor.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testShouldNotIncreaseBasePowerByFiftyPercentIfTheTargetHoldsAnItemThatCouldNotBeRemovedFromTheKnockOffUser(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew1 = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon mew2 = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon blissey1 = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon blissey2 = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .heldItem(PixelmonItems.normalium_z)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, mew1, mew2);
        TestParticipant player2 = helper.createParticipant(2, blissey1, blissey2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Each Mew is aimed at one specific Blissey, and the Blisseys act on
                    // themselves, exactly as in the earlier double-battle test.
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(mew1, 1, blissey1);
                        player1.attackTarget(mew2, 1, blissey2);

                        player2.attackSelf(blissey1, 1);
                        player2.attackSelf(blissey2, 1);
                    });

                    if (player2.asWrapper(blissey1).hasHeldItem()) {
                        return TestResult.failure("Pikachu1 should still have its Douse Drive.");
                    }

                    if (! player2.asWrapper(blissey2).hasHeldItem()) {
                        return TestResult.failure("Pikachu2 should not have lost its Normalium Z.");
                    }

                    // Both values are read from lastAttack.movePower and compared for equality,
                    // not through the 1.5 rule.
                    int overriddenPower = player1.asWrapper(mew1).lastAttack.movePower;
                    int basePower = player1.asWrapper(mew2).lastAttack.movePower;


                    if (overriddenPower != basePower) {
                        return TestResult.failure(
                                "The power of the first Knock Off should be the same as the Base Power of Knock Off."
                                        + " Overridden Power: " + overriddenPower
                                        + "  Base Power: " + basePower
                        );
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * After Knock Off removes the target's item, the target can still obtain another one in the
     * same turn. Thievul's Thief is meant to take Mew's Lum Berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldAllowTargetToObtainAnotherItem(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon thievul = helper.createDefaultPokemon(PixelmonSpecies.THIEVUL)
                .heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.THIEF)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(thievul);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Thievul must end the turn holding an item after starting with Shed Shell and
                    // facing Knock Off.
                    if (! player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Thievul should have used Thief to steal a new item after losing their Shed Shell due to Mew's Knock Off.");
                    }

                    // Mew must have no item left. Together with the previous check, this means the
                    // item Thievul holds came from Mew.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Mew's Lum Berry should have been stolen.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * After Knock Off removes Porygon2's Lum Berry, Recycle in the same turn must not restore it.
     * Recycle is Porygon2's only move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRecycleShouldNotBeAbleToRecoverTheHeldItem(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon porygon2 = helper.createDefaultPokemon(PixelmonSpecies.PORYGON2)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.RECYCLE)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(porygon2);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Any item on Porygon2 at the end of the turn counts as a failure. Since the
                    // Lum Berry was its only item, this is the recovered berry.
                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Porygon2 should not have been able to recover its Lum Berry with Recycle.");
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * Hoopa's Focus Sash is used up before Knock Off can remove it, yet the Knock Off still counts
     * as boosted.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFocusSashActivatesAndIsConsumedBeforeKnockOffCanRemoveIt(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .heldItem(PixelmonItems.focus_sash)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // There is a single Pokémon per side, so the no-argument asWrapper calls below read Mew
        // and Hoopa.
        TestParticipant player1 = helper.createParticipant(1, mew);
        TestParticipant player2 = helper.createParticipant(1, hoopa);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Mew should use Knock Off at Hoopa, Hoopa should use Sleep Talk
                        // Hoopa's Focus Sash should be consumed before Knock Off can remove it
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Hoopa must hold nothing at the end. The check does not tell consumption
                    // apart from removal; it only confirms the Sash is gone.
                    if  (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Hoopa's Focus Sash should have been consumed.");
                    }

                    // With only one attacker, the base is read from the same lastAttack's
                    // savedPower instead of from a second Knock Off user.
                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    int basePower = player1.asWrapper().lastAttack.savedPower;

                    // The same truncating 1.5 rule is applied to savedPower. For example, 65 gives
                    // 97.
                    int expectedOverriddenPower = (int) (basePower * 1.5);

                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure(
                                "The (overridden) power of the boosted Knock Off was not 50% more than the Base Power of Knock Off."
                                        + " Overridden Power: " + overriddenPower
                                        + "  Base Power: " + basePower
                                        + " Base Power * 1.5: " + expectedOverriddenPower
                        );
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }

    /**
     * The Focus Band triggers and keeps Hoopa in the battle, then Knock Off removes the band. The
     * power must show the 1.5 boost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFocusBandActivatesBeforeKnockOffCanRemoveItAndIsThenRemoved(
            BattleTestHelper helper) {
        // @formatter:off
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .heldItem(PixelmonItems.focus_band)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(1, mew);
        TestParticipant player2 = helper.createParticipant(1, hoopa);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Mew should use Knock Off at Hoopa, Hoopa should use Sleep Talk
                        // Hoopa's Focus Band should activate and save Hoopa, then Knock Off should remove the Focus Band
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The faint check comes first, so a run where the band did not hold is
                    // reported as a setup problem, not as a Knock Off result.
                    if  (player2.asWrapper().isFainted()) {
                        return TestResult.failure("Hoopa should have its Focus Band activate for this test to work and so should not faint.");
                    }

                    // Unlike the Sash test, the band is not expected to be used up. Its absence
                    // here is attributed to Knock Off removing it.
                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Hoopa's Focus Band should have been removed by Knock Off.");
                    }

                    int overriddenPower = player1.asWrapper().lastAttack.movePower;
                    // As in the Sash test, movePower and savedPower come from the same single
                    // Knock Off. Their ratio is the boost being checked.
                    int basePower = player1.asWrapper().lastAttack.savedPower;

                    int expectedOverriddenPower = (int) (basePower * 1.5);

                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure(
                                "The (overridden) power of the boosted Knock Off was not 50% more than the Base Power of Knock Off."
                                        + " Overridden Power: " + overriddenPower
                                        + "  Base Power: " + basePower
                                        + " Base Power * 1.5: " + expectedOverriddenPower
                        );
                    }

                    return TestResult.success();
                });
        // @formatter:on
    }
}
