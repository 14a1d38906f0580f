/*
 * Checks how the held item registered as red_card behaves in scripted battles. Each test builds
 * its own teams with the helper, starts a single or double battle from a builder with forceChance
 * applied, plays one scripted turn, and then inspects the participants inside thenApply. It
 * returns the first failed check as a TestResult failure, or success when every check passes. The
 * first two tests cover when the card should fire and what it must not cut short. The rest give
 * the holder damage from items, statuses, abilities, recoil, its own moves or Pain Split, and
 * require that nothing is switched and the card stays held.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

/**
 * The class has no fields. Every test is a static method that takes the helper and returns a
 * future of its result, and every Pokémon and participant is local to its method.
 */
@BattleTestClass
public class RedCardTests {

    /**
     * This is the only test marked experimental. Gardevoir's Struggle Bug hits both of player1's
     * Pokémon, so one move lands on the card holder and also knocks out the level-1 Wynaut, whose
     * Destiny Bond should take Gardevoir down. The test passes only if the card is left unused and
     * Gardevoir faints.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testRedCardAndDestinyBond(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).heldItem(PixelmonItems.red_card).moves(AttackRegistry.ROCK_SLIDE).build();
        // Prankster and level 1 work together here. Prankster lets the Wynaut use Destiny Bond
        // ahead of Gardevoir's move, and the low level lets a single Struggle Bug hit faint it.
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).ability(AbilityRegistry.PRANKSTER).level(1).moves(AttackRegistry.DESTINY_BOND).build();
        Pokemon conkeldurr = helper.createDefaultPokemon(PixelmonSpecies.CONKELDURR).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon gardevoir = helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR).moves(AttackRegistry.STRUGGLE_BUG).build();
        Pokemon corsola = helper.createDefaultPokemon(PixelmonSpecies.CORSOLA).moves(AttackRegistry.SLEEP_TALK).build();

        // The first argument is 2 in both double-battle tests and 1 in every single-battle test.
        // The tests treat the leading array entries as the Pokémon on the field and the rest as
        // the bench they switch to.
        TestParticipant player1 = helper.createParticipant(2, new Pokemon[]{aggron, wynaut});
        TestParticipant player2 = helper.createParticipant(2, new Pokemon[]{conkeldurr, gardevoir, corsola});

        // forceChance is applied in every test here, while noCrits is added only in the
        // single-battle tests.
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Only player2's switch choice is given here, and autoTurn supplies the other
                    // actions. Naming Corsola gives the card a replacement to bring in if it drags
                    // Gardevoir out.
                    helper.autoTurn(controller, () -> player2.switchPokemon(gardevoir, corsola));
                    // This check runs before the faint check because both failures can happen at
                    // once. A true result from m_41619_ on Aggron's held item is reported as the
                    // card having been used up.
                    if (aggron.getHeldItem().m_41619_()) {
                        return TestResult.failure("Red Card was consumed by an attacker which is about to faint to Destiny Bond.");
                    }
                    // Reaching this check means the card is still held. A Gardevoir that is still
                    // standing therefore means Destiny Bond did not take effect.
                    if (!gardevoir.isFainted()) {
                        return TestResult.failure("Red Card activated instead of the attacker fainting to Destiny Bond.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * A double battle in which the card should fire. Gardevoir's Struggle Bug hits the holder, and
     * the test checks that the card is used, that the move still reaches the level-1 Wynaut, and
     * that Corsola has been brought in for Gardevoir.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRedCard(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).heldItem(PixelmonItems.red_card).moves(AttackRegistry.ROCK_SLIDE).build();
        // Level 1, so one Struggle Bug hit is enough to faint it. That is how the spread check
        // below sees whether the move went on after hitting Aggron.
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).ability(AbilityRegistry.PRANKSTER).level(1).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon conkeldurr = helper.createDefaultPokemon(PixelmonSpecies.CONKELDURR).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon gardevoir = helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR).moves(AttackRegistry.STRUGGLE_BUG).build();
        Pokemon corsola = helper.createDefaultPokemon(PixelmonSpecies.CORSOLA).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, new Pokemon[]{aggron, wynaut});
        TestParticipant player2 = helper.createParticipant(2, new Pokemon[]{conkeldurr, gardevoir, corsola});

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Actions for all four active Pokémon are queued in the callback before the
                    // turn resolves, instead of leaving them to autoTurn as the first test does.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(aggron, 1);

                        // Wynaut dies
                        player1.attackSelf(wynaut, 1);

                        // Conkeldurr targets itself, which leaves Gardevoir as the only Pokémon on
                        // player2's side aiming at player1.
                        player2.attackSelf(conkeldurr, 1);
                        player2.attackAutoTarget(gardevoir, 1);

                        // Red card swap
                        player2.switchPokemon(gardevoir, corsola);
                    });

                    // Here the failure is a false result from m_41619_, the reverse of the first
                    // test, because the card should have been spent on Gardevoir's hit.
                    if (!aggron.getHeldItem().m_41619_()) {
                        return TestResult.failure("Red Card was not consumed on hit.");
                    }
                    // The Wynaut is read through its battle wrapper. A Wynaut that has not fainted
                    // means Struggle Bug stopped once the card fired on Aggron.
                    if (!player1.asWrapper(wynaut).isFainted()) {
                        return TestResult.failure("Red Card should not interrupt a spread move.");
                    }
                    // Success needs a Corsola among player2's active, unfainted Pokémon, and the
                    // loop returns on the first match. Falling out of the loop means no swap put
                    // an unfainted Corsola on the field.
                    for (PixelmonWrapper pw : player2.getActiveUnfaintedPokemon()) {
                        if (pw.getSpecies().is(PixelmonSpecies.CORSOLA)) {
                            return TestResult.success();
                        }
                    }
                    return TestResult.failure("Red Card did not activate on hit.");
                });

    }

    /**
     * A single battle in which Aggron's Tackle into Gardevoir's Rocky Helmet costs Aggron HP. That
     * damage must neither fire the card nor move any Pokémon.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRedCardIgnoresRockyHelmet(BattleTestHelper helper) {
        // Tackle makes contact, which Rocky Helmet needs before it damages the attacker.
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).heldItem(PixelmonItems.red_card).moves(AttackRegistry.TACKLE).build();
        Pokemon wynaut1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon gardevoir = helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR).heldItem(PixelmonItems.rocky_helmet).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynaut2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(1, new Pokemon[]{aggron, wynaut1});
        TestParticipant player2 = helper.createParticipant(1, new Pokemon[]{gardevoir, wynaut2});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Each side queues a switch after its attack, so a misfiring card has a bench
                    // Pokémon to bring in. The on-field checks below then catch a swap on either
                    // side. The same pattern repeats in every single-battle test that follows.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();

                        player1.switchPokemon(aggron, wynaut1);
                        player2.switchPokemon(gardevoir, wynaut2);
                    });

                    // The failure message states the rule that the card never moves its holder. An
                    // Aggron off the field therefore means player1's queued switch took effect.
                    if (!player1.asWrapper(aggron).getOnBattleField()) {
                        return TestResult.failure("The Aggron's Red Card should never switch the Aggron out.");
                    }
                    if (!player2.asWrapper(gardevoir).getOnBattleField()) {
                        return TestResult.failure("The Aggron's Red Card should not have activated upon the Aggron taking damage from the Gardevoir's Rocky Helmet. The Gardevoir should still be on the battlefield.");
                    }
                    // This confirms the helmet actually hurt Aggron. Without it, the on-field and
                    // item checks would also pass if no damage had been dealt, and the test would
                    // prove nothing.
                    if (player1.asWrapper(aggron).hasFullHealth()) {
                        return TestResult.failure("The Aggron did not take damage from the Rocky Helmet.");
                    }
                    // A missing item here means the card was spent even though no Pokémon was
                    // switched.
                    if (!player1.asWrapper(aggron).hasHeldItem()) {
                        return TestResult.failure("The Red Card should not have been consumed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Skiploom seeds Aggron, and the Leech Seed drain on the holder must not trigger the card or
     * be mistaken for a hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRedCardIgnoresLeechSeed(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).heldItem(PixelmonItems.red_card).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynaut1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon skiploom = helper.createDefaultPokemon(PixelmonSpecies.SKIPLOOM).moves(AttackRegistry.LEECH_SEED).build();
        Pokemon wynaut2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(1, new Pokemon[]{aggron, wynaut1});
        TestParticipant player2 = helper.createParticipant(1, new Pokemon[]{skiploom, wynaut2});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();

                        player1.switchPokemon(aggron, wynaut1);
                        player2.switchPokemon(skiploom, wynaut2);
                    });

                    // The checks below follow the Rocky Helmet test in the same order; only the
                    // damage source differs.
                    if (!player1.asWrapper(aggron).getOnBattleField()) {
                        return TestResult.failure("The Aggron's Red Card should never switch the Aggron out.");
                    }
                    if (!player2.asWrapper(skiploom).getOnBattleField()) {
                        return TestResult.failure("The Aggron's Red Card should not have activated upon taking damage from the Skiploom's Leech Seed. The Skiploom should still be on the battlefield.");
                    }
                    // A full-health Aggron here means no drain landed during the single scripted
                    // turn.
                    if (player1.asWrapper(aggron).hasFullHealth()) {
                        return TestResult.failure("The Aggron did not take damage from the Leech Seed.");
                    }
                    if (!player1.asWrapper(aggron).hasHeldItem()) {
                        return TestResult.failure("The Red Card should not have been consumed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Will-O-Wisp burns Aggron, and the burn damage taken during the turn must not trigger the
     * card.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRedCardIgnoresDamageFromNonVolatileStatuses(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).heldItem(PixelmonItems.red_card).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynaut1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon froslass = helper.createDefaultPokemon(PixelmonSpecies.FROSLASS).moves(AttackRegistry.WILL_O_WISP).build();
        Pokemon wynaut2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(1, new Pokemon[]{aggron, wynaut1});
        TestParticipant player2 = helper.createParticipant(1, new Pokemon[]{froslass, wynaut2});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();

                        player1.switchPokemon(aggron, wynaut1);
                        player2.switchPokemon(froslass, wynaut2);
                    });

                    if (!player1.asWrapper(aggron).getOnBattleField()) {
                        return TestResult.failure("The Aggron's Red Card should never switch the Aggron out.");
                    }
                    if (!player2.asWrapper(froslass).getOnBattleField()) {
                        return TestResult.failure("The Aggron's Red Card should not have activated upon taking damage from its Burn. The Froslass should still be on the battlefield.");
                    }
                    // This proves the burn dealt damage within the turn, so the item and on-field
                    // checks are testing a real case.
                    if (player1.asWrapper(aggron).hasFullHealth()) {
                        return TestResult.failure("The Aggron did not take damage from its Burn.");
                    }
                    if (!player1.asWrapper(aggron).hasHeldItem()) {
                        return TestResult.failure("The Red Card should not have been consumed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Confuse Ray leaves Aggron confused. The checks need Aggron to hit itself within the same
     * turn, as the health-check message says, and that self-hit must not trigger the card.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRedCardIgnoresDamageFromVolatileStatuses(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).heldItem(PixelmonItems.red_card).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynaut1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon froslass = helper.createDefaultPokemon(PixelmonSpecies.FROSLASS).moves(AttackRegistry.CONFUSE_RAY).build();
        Pokemon wynaut2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(1, new Pokemon[]{aggron, wynaut1});
        TestParticipant player2 = helper.createParticipant(1, new Pokemon[]{froslass, wynaut2});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();

                        player1.switchPokemon(aggron, wynaut1);
                        player2.switchPokemon(froslass, wynaut2);
                    });

                    if (!player1.asWrapper(aggron).getOnBattleField()) {
                        return TestResult.failure("The Aggron's Red Card should never switch the Aggron out.");
                    }
                    if (!player2.asWrapper(froslass).getOnBattleField()) {
                        return TestResult.failure("The Aggron's Red Card should not have activated upon taking damage from its Confusion. The Froslass should still be on the battlefield.");
                    }
                    // If Aggron never hit itself, the test fails here instead of passing on the
                    // later checks with nothing exercised.
                    if (player1.asWrapper(aggron).hasFullHealth()) {
                        return TestResult.failure("The Aggron did not take damage from hitting itself.");
                    }
                    if (!player1.asWrapper(aggron).hasHeldItem()) {
                        return TestResult.failure("The Red Card should not have been consumed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The roles swap here: Froslass holds the card and uses Curse, which costs a Ghost-type user
     * part of its own HP, for example half of a 140 maximum, which is 70. Aggron is now the
     * opponent that must stay on the field.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRedCardIgnoresDamageFromSelfInflictedCurseDamage(BattleTestHelper helper) {
        // Froslass is a Ghost type, so its Curse takes the HP-costing branch rather than raising
        // stats.
        Pokemon froslass = helper.createDefaultPokemon(PixelmonSpecies.FROSLASS).heldItem(PixelmonItems.red_card).moves(AttackRegistry.CURSE).build();
        Pokemon wynaut1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynaut2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(1, new Pokemon[]{froslass, wynaut1});
        TestParticipant player2 = helper.createParticipant(1, new Pokemon[]{aggron, wynaut2});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();

                        player1.switchPokemon(froslass, wynaut1);
                        player2.switchPokemon(aggron, wynaut2);
                    });

                    // Health is checked first in this and the later tests, so a run where the
                    // damage never happened fails with that message before the on-field checks.
                    if (player1.asWrapper(froslass).hasFullHealth()) {
                        return TestResult.failure("The Froslass did not take damage from using Curse.");
                    }
                    if (!player1.asWrapper(froslass).getOnBattleField()) {
                        return TestResult.failure("The Froslass's Red Card should never switch the Froslass out.");
                    }
                    if (!player2.asWrapper(aggron).getOnBattleField()) {
                        return TestResult.failure("The Froslass's Red Card should not have activated upon taking damage from using Curse. The Aggron should still be on the battlefield.");
                    }
                    if (!player1.asWrapper(froslass).hasHeldItem()) {
                        return TestResult.failure("The Red Card should not have been consumed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Cramorant starts in the form passed as "gulping", so Froslass's Headbutt should set off Gulp
     * Missile damage on the attacker. The card must ignore that damage even though Froslass made
     * the contact.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRedCardIgnoresDamageFromGulpMissileCounterAttack(BattleTestHelper helper) {
        Pokemon froslass = helper.createDefaultPokemon(PixelmonSpecies.FROSLASS).heldItem(PixelmonItems.red_card).moves(AttackRegistry.HEADBUTT).build();
        Pokemon wynaut1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        // The form is set on the builder before build, so Cramorant enters the battle already in
        // that form.
        Pokemon cramorant = helper.createDefaultPokemon(PixelmonSpecies.CRAMORANT).form("gulping").moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynaut2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(1, new Pokemon[]{froslass, wynaut1});
        TestParticipant player2 = helper.createParticipant(1, new Pokemon[]{cramorant, wynaut2});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();

                        player1.switchPokemon(froslass, wynaut1);
                        player2.switchPokemon(cramorant, wynaut2);
                    });

                    if (player1.asWrapper(froslass).hasFullHealth()) {
                        return TestResult.failure("The Froslass did not take damage from Cramorant's Gulp Missile.");
                    }
                    if (!player1.asWrapper(froslass).getOnBattleField()) {
                        return TestResult.failure("The Froslass's Red Card should never switch the Froslass out.");
                    }
                    // The card would send out Cramorant, the Pokémon that damaged the holder, so
                    // Cramorant must still be on the field.
                    if (!player2.asWrapper(cramorant).getOnBattleField()) {
                        return TestResult.failure("The Froslass's Red Card should not have activated upon taking damage from Cramorant's Gulp Missile. The Cramorant should still be on the battlefield.");
                    }
                    if (!player1.asWrapper(froslass).hasHeldItem()) {
                        return TestResult.failure("The Red Card should not have been consumed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Paras with Dry Skin holds the card. Neither side's move deals damage, so the HP the Paras
     * loses is attributed to Dry Skin at the end of the turn, with Groudon as the only opposing
     * Pokémon on the field.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRedCardIgnoresDamageFromAbilitiesThatDoDamageAtTheEndOfATurn(BattleTestHelper helper) {
        Pokemon paras = helper.createDefaultPokemon(PixelmonSpecies.PARAS).ability(AbilityRegistry.DRY_SKIN).heldItem(PixelmonItems.red_card).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynaut1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        // Groudon is built with default settings and no ability set. The test depends on that
        // default setup leading to Dry Skin damage, as the health-check message expects.
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynaut2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(1, new Pokemon[]{paras, wynaut1});
        TestParticipant player2 = helper.createParticipant(1, new Pokemon[]{groudon, wynaut2});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();

                        player1.switchPokemon(paras, wynaut1);
                        player2.switchPokemon(groudon, wynaut2);
                    });

                    // If Dry Skin dealt nothing this turn, the test fails here instead of passing
                    // the item check on an untouched Paras.
                    if (player1.asWrapper(paras).hasFullHealth()) {
                        return TestResult.failure("The Paras did not take damage from its Dry Skin ability.");
                    }
                    if (!player1.asWrapper(paras).getOnBattleField()) {
                        return TestResult.failure("The Paras's Red Card should never switch the Paras out.");
                    }
                    if (!player2.asWrapper(groudon).getOnBattleField()) {
                        return TestResult.failure("The Paras's Red Card should not have activated upon taking damage from its Dry Skin. The Groudon should still be on the battlefield.");
                    }
                    if (!player1.asWrapper(paras).hasHeldItem()) {
                        return TestResult.failure("The Red Card should not have been consumed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The level-1 Misdreavus uses Pain Split on the full-health Pikachu holder. Pain Split sets
     * both Pokémon to the average of their HP, for example 12 and 100 both become 56, so the
     * holder loses HP to an opposing move, and the card must still not fire.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRedCardIgnoresDamageFromTheOpponentsPainSplit(BattleTestHelper helper) {
        Pokemon misdreavus = helper.createDefaultPokemon(PixelmonSpecies.MISDREAVUS).level(1).moves(AttackRegistry.PAIN_SPLIT).build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU).heldItem(PixelmonItems.red_card).moves(AttackRegistry.SLEEP_TALK).build();
        // Magikarp on the bench gives player2's queued switch a target if the Pikachu were wrongly
        // moved out.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant player1 = helper.createParticipant(1, new Pokemon[]{misdreavus, wynaut});
        TestParticipant player2 = helper.createParticipant(1, new Pokemon[]{pikachu, magikarp});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();

                        player1.switchPokemon(misdreavus, wynaut);
                        player2.switchPokemon(pikachu, magikarp);
                    });

                    // A Pikachu still at full health would mean the split did not lower it. That
                    // happens, for example, when the Misdreavus did not start with less HP.
                    if (player2.asWrapper(pikachu).hasFullHealth()) {
                        return TestResult.failure("The Pikachu did not take damage from the Misdreavus' Pain Split.");
                    }
                    // Both sides are checked. The card would send the Misdreavus out, and the
                    // Pikachu, as the holder, must not have left either.
                    if (!player1.asWrapper(misdreavus).getOnBattleField()) {
                        return TestResult.failure("The Pikachu's Red Card should not have activated upon the Pikachu taking damage from the Misdreavus' Pain Split. The Misdreavus should still be on the battlefield.");
                    }
                    if (!player2.asWrapper(pikachu).getOnBattleField()) {
                        return TestResult.failure("The Pikachu's Red Card should not have activated upon the Pikachu taking damage from the Misdreavus' Pain Split. The Pikachu should still be on the battlefield.");
                    }
                    if (!player2.asWrapper(pikachu).hasHeldItem()) {
                        return TestResult.failure("The Red Card should not have been consumed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The reverse of the previous test: Misdreavus holds the card and Pikachu is level 1, so the
     * holder's own Pain Split lowers its HP. For example, 100 and 12 both become 56.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRedCardIgnoresDamageFromTheHoldersPainSplit(BattleTestHelper helper) {
        Pokemon misdreavus = helper.createDefaultPokemon(PixelmonSpecies.MISDREAVUS).heldItem(PixelmonItems.red_card).moves(AttackRegistry.PAIN_SPLIT).build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        // The low level keeps the Pikachu's HP below the Misdreavus's, which is what makes the
        // split lower the holder rather than heal it.
        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU).level(1).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant player1 = helper.createParticipant(1, new Pokemon[]{misdreavus, wynaut});
        TestParticipant player2 = helper.createParticipant(1, new Pokemon[]{pikachu, magikarp});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();

                        player1.switchPokemon(misdreavus, wynaut);
                        player2.switchPokemon(pikachu, magikarp);
                    });

                    if (player1.asWrapper(misdreavus).hasFullHealth()) {
                        return TestResult.failure("The Misdreavus did not take damage from its Pain Split.");
                    }
                    if (!player1.asWrapper(misdreavus).getOnBattleField()) {
                        return TestResult.failure("The Misdreavus's Red Card should never switch the Misdreavus out.");
                    }
                    if (!player2.asWrapper(pikachu).getOnBattleField()) {
                        return TestResult.failure("The Misdreavus's Red Card should not have activated upon taking damage from its Pain Split. The Pikachu should still be on the battlefield.");
                    }
                    if (!player1.asWrapper(misdreavus).hasHeldItem()) {
                        return TestResult.failure("The Red Card should not have been consumed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Take Down hits Gardevoir and then deals recoil to Growlithe. Growlithe holds the card and is
     * never hit by an opposing move, so the recoil alone must not fire it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRedCardIgnoresRecoilDamage(BattleTestHelper helper) {
        Pokemon growlithe = helper.createDefaultPokemon(PixelmonSpecies.GROWLITHE).heldItem(PixelmonItems.red_card).moves(AttackRegistry.TAKE_DOWN).build();
        Pokemon wynaut1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon gardevoir = helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynaut2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(1, new Pokemon[]{growlithe, wynaut1});
        TestParticipant player2 = helper.createParticipant(1, new Pokemon[]{gardevoir, wynaut2});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();

                        player1.switchPokemon(growlithe, wynaut1);
                        player2.switchPokemon(gardevoir, wynaut2);
                    });

                    // Take Down always deals recoil when it lands, so full health here means the
                    // move missed or did nothing.
                    if (player1.asWrapper(growlithe).hasFullHealth()) {
                        return TestResult.failure("The Growlithe did not take recoil damage.");
                    }
                    if (!player1.asWrapper(growlithe).getOnBattleField()) {
                        return TestResult.failure("The Growlithe's Red Card should never switch the Growlithe out.");
                    }
                    // Gardevoir would be the one dragged out if the recoil wrongly triggered the
                    // card, so it must still be on the field.
                    if (!player2.asWrapper(gardevoir).getOnBattleField()) {
                        return TestResult.failure("The Growlithe's Red Card should not have activated upon the Growlithe taking recoil damage. The Gardevoir should still be on the battlefield.");
                    }
                    if (!player1.asWrapper(growlithe).hasHeldItem()) {
                        return TestResult.failure("The Red Card should not have been consumed.");
                    }

                    return TestResult.success();
                });
    }
}
