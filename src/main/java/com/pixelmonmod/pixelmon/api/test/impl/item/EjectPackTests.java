/*
 * Battle scenarios for the Eject Pack item: each test builds small teams with BattleTestHelper,
 * starts a single or double battle, scripts one or two turns through takeFullTurn, and then checks
 * which Pokemon are on the field, who still holds an item and what stat stages ended up where.
 * Every test returns the future from start() chained with thenApply, and the lambda inside runs
 * the turns and produces a TestResult. The first failing check returns a failure and skips the
 * rest. Turn scripts queue move choices together with switchPokemon calls that supply the
 * replacement an ejection would need, so an ejection that is missing or unexpected shows up as a
 * wrong onBattlefield value. The tests share no state: each one makes its own Pokemon,
 * participants and battle.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import static com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry.*;
import static com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.*;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.*;
import static com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems.*;

/**
 * The class has no fields or instance members, only static test methods that take the helper and
 * return a future result, so nothing in this class carries over from one test to the next.
 */
@BattleTestClass
public class EjectPackTests {


    /**
     * Leer hits both holders, but Clear Body keeps Tentacool's Defense, so only Magikarp's pack is
     * armed. Tentacool is checked first and must neither leave nor use up its pack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldOnlySwitchOutTheHolderWhoseStatsWereLowered(BattleTestHelper helper){
        // Apart from species, Clear Body is the only difference between the two holders' setups.
        // That isolates the blocked stat drop as the reason one holder ejects and the other does
        // not.
        Pokemon tentacool = helper.createDefaultPokemon(TENTACOOL)
                .ability(CLEAR_BODY)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon mew = helper.createDefaultPokemon(MEW)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Leer is Machop's only move, so attackOpponent(machop, 1) selects it. The assertions
        // below expect it to reach both holders.
        Pokemon machop = helper.createDefaultPokemon(MACHOP)
                .moves(AttackRegistry.LEER)
                .build();
        // Mew's only ability is Synchronize, so no trapping ability can hold the holders in.
        Pokemon partner = helper.createDefaultPokemon(MEW)
                .moves(AttackRegistry.SPLASH)
                .build();
        // The leading 2 matches the two-slot double battle. The turn script drives tentacool and
        // magikarp, and mew is the reserve that either holder could be switched out for.
        TestParticipant player1 = helper.createParticipant(2, tentacool, magikarp, mew);
        TestParticipant player2 = helper.createParticipant(2, machop, partner);

        // forceChance() is applied before start(), as in each test here, and the thenApply lambda
        // runs only once the battle has started.
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Move slots are 1-based: each Pokemon here knows one move, and index 1
                    // selects it. Both holders get a queued switch to mew, so a replacement choice
                    // is ready whichever pack fires and the turn can finish; the checks below then
                    // show which switch was actually used.
                    controller.takeFullTurn(() -> {
                        player1.attackSelf(tentacool, 1);
                        player1.switchPokemon(tentacool, mew);
                        player1.attackSelf(magikarp, 1);
                        player1.switchPokemon(magikarp, mew);
                        player2.attackOpponent(machop, 1);
                        player2.attackSelf(partner, 1);
                    });

                    // Tentacool is checked before Magikarp, so a pack that fires on the Clear Body
                    // holder is reported even if Magikarp's case also fails.
                    if(!player1.asWrapper(tentacool).hasHeldItem())
                        return TestResult.failure("The Tentacool's Eject Pack was consumed although its stats were not lowered.");
                    if(!player1.asWrapper(tentacool).onBattlefield)
                        return TestResult.failure("The Tentacool should still be on the battlefield.");
                    // Losing the item and leaving the field are checked separately. The pack could
                    // be consumed without a switch, or the holder could leave some other way while
                    // keeping it.
                    if(player1.asWrapper(magikarp).hasHeldItem())
                        return TestResult.failure("The Magikarp's Eject Pack was not consumed.");
                    if(player1.asWrapper(magikarp).onBattlefield)
                        return TestResult.failure("The Magikarp should not be on the battlefield.");
                    return TestResult.success();
                });
    }

    /**
     * Single-battle baseline: Magikarp holds the pack and Machop's Leer lowers its Defense. The
     * expected outcome is that the pack is used up, Magikarp is out, and Mew is in with an
     * untouched Defense stage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSwitchOutTheHolderWhenTheHoldersStatsAreLowered(BattleTestHelper helper){
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon mew = helper.createDefaultPokemon(MEW)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon machop = helper.createDefaultPokemon(MACHOP)
                .moves(AttackRegistry.LEER)
                .build();
        // No slot count is passed here. The turn drives magikarp, and mew is the reserve that the
        // queued switch brings in.
        TestParticipant player1 = helper.createParticipant(magikarp, mew);
        TestParticipant player2 = helper.createParticipant(machop);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // attackAuto lets each side use its lone move without naming a target. The
                    // switch from magikarp to mew is queued up front so it is ready when the pack
                    // asks for a replacement.
                    controller.takeFullTurn(() ->{
                        player1.attackAuto();
                        player1.switchPokemon(magikarp, mew);
                        player2.attackAuto();
                    });

                    if(player1.asWrapper(magikarp).hasHeldItem())
                        return TestResult.failure("The Magikarp's Eject Pack was not consumed.");
                    if(player1.asWrapper(magikarp).onBattlefield)
                        return TestResult.failure("The Magikarp should not be on the battlefield.");
                    if(!player1.asWrapper(mew).onBattlefield)
                        return TestResult.failure("The Mew should be on the battlefield.");
                    // A Defense stage of -1 on Mew would mean Mew was already on the field when
                    // Leer landed. That would show the switch came before the drop rather than as
                    // a result of it.
                    if(player1.asWrapper(mew).getBattleStats().getStage(DEFENSE) == -1)
                        return TestResult.failure("The Mew should not have had its Defense lowered by Leer.");

                    return TestResult.success();
                });
    }

    /**
     * Moody changes stats at the end of the turn. Both sides only know Protect, so no move alters
     * stats or HP, and Moody's drop is left as the only thing that can fire Glalie's pack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSwitchOutTheHolderAfterMoodysStatDrop(BattleTestHelper helper){
        Pokemon glalie = helper.createDefaultPokemon(GLALIE)
                .ability(MOODY)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.PROTECT)
                .build();
        Pokemon mew1 = helper.createDefaultPokemon(MEW)
                .moves(AttackRegistry.PROTECT)
                .build();
        Pokemon mew2 = helper.createDefaultPokemon(MEW)
                .moves(AttackRegistry.PROTECT)
                .build();
        TestParticipant player1 = helper.createParticipant(glalie, mew1);
        TestParticipant player2 = helper.createParticipant(mew2);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player1.switchPokemon(glalie, mew1);
                        player2.attackAuto();
                    });

                    // The failure message appends Arrays.toString of Glalie's stat stages, so a
                    // failed run shows which stats Moody raised and lowered on that turn.
                    if(player1.asWrapper(glalie).onBattlefield)
                        return TestResult.failure("The Glalie should not be on the battlefield. Glalie's Stats: " + Arrays.toString(player1.asWrapper(glalie).getBattleStats().getStages()));
                    if(!player1.asWrapper(mew1).onBattlefield)
                        return TestResult.failure("The Mew should be on the battlefield.");

                    return TestResult.success();
                });
    }

    /**
     * As the test name states, the pack must not take the holder out while the Parting Shot user
     * can switch. Mew's Parting Shot lowers Metapod's stats, Mew leaves for Muk, and Metapod, the
     * holder, is expected to stay in.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotSwitchOutTheHolderDuringPartingShotIfTheOpponentCanSwitch(BattleTestHelper helper){
        Pokemon mew = helper.createDefaultPokemon(MEW)
                .moves(AttackRegistry.PARTING_SHOT)
                .build();
        Pokemon muk = helper.createDefaultPokemon(MUK)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon metapod = helper.createDefaultPokemon(METAPOD)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Each side has a reserve. Muk is for Mew's own switch, and Magikarp is expected to stay
        // benched.
        TestParticipant player1 = helper.createParticipant(mew, muk);
        TestParticipant player2 = helper.createParticipant(metapod, magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Only Mew's switch is queued. Metapod has no queued replacement, so Magikarp
                    // being on the field afterward would mean the pack fired anyway.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player1.switchPokemon(mew, muk);
                        player2.attackAuto();
                    });

                    if(!player2.asWrapper(metapod).onBattlefield)
                        return TestResult.failure("The Metapod should be on the battlefield.");
                    if(player2.asWrapper(magikarp).onBattlefield)
                        return TestResult.failure("The Magikarp should not be on the battlefield.");
                    if(player1.asWrapper(mew).onBattlefield)
                        return TestResult.failure("The Mew should not be on the battlefield.");
                    if(!player1.asWrapper(muk).onBattlefield)
                        return TestResult.failure("The Muk should be on the battlefield.");
                    // Both Attack and Special Attack must read exactly -1. This confirms Parting
                    // Shot's drops landed, so Metapod staying in cannot be explained by the move
                    // missing.
                    if(player2.asWrapper(metapod).getBattleStats().getStage(ATTACK) != -1)
                        return TestResult.failure("The Metapod's Attack was not lowered by one stage.");
                    if(player2.asWrapper(metapod).getBattleStats().getStage(SPECIAL_ATTACK) != -1)
                        return TestResult.failure("The Metapod's Attack was not lowered by one stage.");

                    return TestResult.success();
                });
    }

    /**
     * Charmeleon starts Phantom Force and is semi-invulnerable for the turn. Wynaut's No Guard is
     * set so that Growl still reaches it, and the test expects that drop to fire the pack anyway.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSwitchOutTheHolderIfTheHoldersStatsAreLoweredWhileSemiInvulnerable(BattleTestHelper helper){
        Pokemon charmeleon = helper.createDefaultPokemon(CHARMELEON)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.PHANTOM_FORCE)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon wynautGrowl = helper.createDefaultPokemon(WYNAUT)
                .ability(NO_GUARD)
                .moves(AttackRegistry.GROWL)
                .build();

        TestParticipant player1 = helper.createParticipant(charmeleon, magikarp);
        TestParticipant player2 = helper.createParticipant(wynautGrowl);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The switch to magikarp is queued even though Charmeleon is partway through a
                    // two-turn move, so the ejection has a replacement ready during that turn.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player1.switchPokemon(charmeleon, magikarp);
                        player2.attackAuto();
                    });

                    if(player1.asWrapper(charmeleon).onBattlefield)
                        return TestResult.failure("The Charmeleon should not be on the battlefield.");
                    if(!player1.asWrapper(magikarp).onBattlefield)
                        return TestResult.failure("The Magikarp should be on the battlefield.");

                    return TestResult.success();
                });
    }

    /**
     * The test spans two turns. Stockpile first raises Defense and Special Defense to +1, then
     * Swallow removes those boosts, and the test expects that self-inflicted drop to fire the
     * pack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSwitchOutTheHolderIfTheHoldersStatsAreLoweredDueToUsingSwallow(BattleTestHelper helper){
        Pokemon charmeleon = helper.createDefaultPokemon(CHARMELEON)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.STOCKPILE, AttackRegistry.SWALLOW)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon wynautTackle = helper.createDefaultPokemon(WYNAUT)
                .moves(AttackRegistry.TACKLE)
                .build();

        TestParticipant player1 = helper.createParticipant(charmeleon, magikarp);
        TestParticipant player2 = helper.createParticipant(wynautTackle);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Slot 1 is Stockpile. No switch is queued on this turn because no stat
                        // should drop yet.
                        player1.attackAutoTarget(charmeleon, 1);
                        player2.attackAuto();
                    });

                    // After one Stockpile, both stages must read exactly 1. If either had not
                    // risen, Swallow would have nothing to lower and the second turn would prove
                    // nothing.
                    if(player1.asWrapper(charmeleon).getBattleStats().getStage(DEFENSE) != 1)
                        return TestResult.failure("The Charmeleon's Defense was not raised by Stockpile.");
                    if(player1.asWrapper(charmeleon).getBattleStats().getStage(SPECIAL_DEFENSE) != 1)
                        return TestResult.failure("The Charmeleon's Special Defense was not raised by Stockpile.");

                    controller.takeFullTurn(() -> {
                        // Slot 2 is Swallow, which is expected to take Defense and Special Defense
                        // from 1 back to 0 and trigger the pack; magikarp is queued as the
                        // replacement.
                        player1.attackAutoTarget(charmeleon, 2);
                        player1.switchPokemon(charmeleon, magikarp);
                        player2.attackAuto();
                    });

                    if(player1.asWrapper(charmeleon).onBattlefield)
                        return TestResult.failure("The Charmeleon should not be on the battlefield.");
                    if(!player1.asWrapper(magikarp).onBattlefield)
                        return TestResult.failure("The Magikarp should be on the battlefield.");
                    // Magikarp taking damage from Tackle shows the swap happened inside the turn,
                    // before Wynaut's move resolved, and not after the turn was over.
                    if(player1.asWrapper(magikarp).hasFullHealth())
                        return TestResult.failure("The Magikarp did not take damage from the Wynaut's Tackle.");

                    return TestResult.success();
                });
    }

    /**
     * Machop's Low Sweep is expected to lower Grimmsnarl's Speed, and Pickpocket is expected to
     * take Machop's pack. The pack is acquired after the drop, so it must not switch Grimmsnarl
     * out.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotSwitchOutTheHolderIfTheEjectPackWasAcquiredAfterAStatDrop(BattleTestHelper helper){
        Pokemon machop = helper.createDefaultPokemon(MACHOP)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.LOW_SWEEP)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon grimmsnarl = helper.createDefaultPokemon(GRIMMSNARL)
                .ability(PICKPOCKET)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(machop, magikarp);
        TestParticipant player2 = helper.createParticipant(grimmsnarl, wynaut);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // player2's choice is queued before player1's, and no switch is queued for
                    // either side. Wynaut could only appear through the stolen pack.
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    // The item transfer is checked in both directions: Grimmsnarl must now hold
                    // something and Machop must hold nothing.
                    if(!player2.asWrapper(grimmsnarl).hasHeldItem())
                        return TestResult.failure("The Grimmsnarl did not Pickpocket the Eject Pack from the Machop.");
                    if(player1.asWrapper(machop).hasHeldItem())
                        return TestResult.failure("The Machop still has its Eject Pack.");
                    // A Speed stage of -1 shows Low Sweep's drop did land on Grimmsnarl. Staying
                    // in is therefore down to when the pack arrived, not to a missing drop.
                    if(player2.asWrapper(grimmsnarl).getBattleStats().getStage(BattleStatsType.SPEED) != -1)
                        return TestResult.failure("The Grimmsnarl's Speed stat was not lowered by Low Sweep.");
                    if(!player2.asWrapper(grimmsnarl).onBattlefield)
                        return TestResult.failure("The Grimmsnarl should be on the battlefield.");
                    if(player2.asWrapper(wynaut).onBattlefield)
                        return TestResult.failure("The Wynaut should not be on the battlefield.");

                    return TestResult.success();
                });
    }

    /**
     * Glalie's Ice Beam damages Zygarde, which starts in fifty_percent form with Power Construct
     * and a Focus Sash. At the end of the turn, Power Construct, Moody and the drops from Octolock
     * all act, and each must be logged before the Eject Pack message.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldWaitUntilAfterAllOtherEndOfTurnEffectsBeforeSwitchingOutHolder(BattleTestHelper helper){
        Pokemon glalie = helper.createDefaultPokemon(GLALIE)
                .ability(MOODY)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.ICE_BEAM)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon zygarde = helper.createDefaultPokemon(ZYGARDE)
                .ability(POWER_CONSTRUCT)
                .form("fifty_percent")
                .heldItem(PixelmonItems.focus_sash)
                .moves(AttackRegistry.OCTOLOCK)
                .build();
        TestParticipant player1 = helper.createParticipant(glalie, wynaut);
        TestParticipant player2 = helper.createParticipant(zygarde);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Octolock is Zygarde's only move, so attackAuto uses it. Glalie's switch to
                    // wynaut is queued for the ejection expected at the end of the turn.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player1.switchPokemon(glalie, wynaut);
                        player2.attackAuto();
                    });

                    // The log checks match text fragments. Each effect's presence is confirmed
                    // first, so a later ordering failure means the order was wrong rather than a
                    // message missing.
                    if(!controller.battleLog.isMessagePresent("presence of many"))
                        return TestResult.failure("Zygarde's Power Construct did not activate.");
                    if(!controller.battleLog.isMessagePresent("Moody"))
                        return TestResult.failure("Glalie's Moody did not activate.");
                    if(!controller.battleLog.isMessagePresent("Defense was decreased"))
                        return TestResult.failure("The lowering of stats due to Octolock did not activate.");
                    if(!controller.battleLog.isMessagePresent("Eject Pack"))
                        return TestResult.failure("Glalie's Eject Pact did not activate.");
                    // Each areMessagesInOrder pair puts the Eject Pack fragment second. For
                    // example, the Moody line must come before the pack's line, which is how the
                    // end-of-turn order is asserted.
                    if(!controller.battleLog.areMessagesInOrder("presence of many", "Eject Pack"))
                        return TestResult.failure("Zygarde's Power Construct did not activate before Glalie's Eject Pack.");
                    if(!controller.battleLog.areMessagesInOrder("Moody", "Eject Pack"))
                        return TestResult.failure("Glalie's Moody did not activate before its Eject Pack.");
                    if(!controller.battleLog.areMessagesInOrder("Defense was decreased", "Eject Pack"))
                        return TestResult.failure("Glalie's stats lowering from Octolock did not activate before its Eject Pack.");
                    // The form check confirms that Power Construct actually changed Zygarde, not
                    // just that its text was logged.
                    if(!player2.asWrapper(zygarde).getForm().is("complete"))
                        return TestResult.failure("The Zygarde did not change to its Complete Form.");
                    if(player1.asWrapper(glalie).onBattlefield)
                        return TestResult.failure("The Glalie should not be on the battlefield.");
                    if(!player1.asWrapper(wynaut).onBattlefield)
                        return TestResult.failure("The Wynaut should be on the battlefield.");

                    return TestResult.success();
                });
    }

    /**
     * Breaking Swipe hits Zeraora and Mew with one move. Mew's Eject Button takes it out, and the
     * test expects that ejection to stop Zeraora's Eject Pack from acting on its own Attack drop
     * from the same move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotActivateIfAnEjectButtonCanActivateFirst(BattleTestHelper helper){
        Pokemon zeraora = helper.createDefaultPokemon(ZERAORA)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon mew = helper.createDefaultPokemon(MEW)
                .heldItem(PixelmonItems.eject_button)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon hydreigon = helper.createDefaultPokemon(HYDREIGON)
                .moves(AttackRegistry.BREAKING_SWIPE)
                .build();
        Pokemon horsea = helper.createDefaultPokemon(HORSEA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Zeraora and Mew lead, and Wynaut is the reserve that Mew's ejection brings in.
        TestParticipant player1 = helper.createParticipant(2, zeraora, mew, wynaut);
        TestParticipant player2 = helper.createParticipant(2, hydreigon, horsea);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Mew's switch to wynaut is queued first. Zeraora's switch to mew is queued as
                    // well, so a pack that wrongly fired would have a choice ready and the checks
                    // below would report it.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(zeraora, 1);
                        player1.attackAutoTarget(mew, 1);
                        player1.switchPokemon(mew, wynaut);
                        player1.switchPokemon(zeraora, mew);
                        // attackTarget with a list aims Breaking Swipe at both Zeraora and Mew, so
                        // both holders take the drop from a single move.
                        player2.attackTarget(hydreigon, 1, List.of(zeraora, mew));
                        player2.attackAutoTarget(horsea, 1);
                    });

                    if(!player1.asWrapper(zeraora).hasHeldItem())
                        return TestResult.failure("The Zeraora's Eject Pack should not have been consumed.");
                    if(!player1.asWrapper(zeraora).onBattlefield)
                        return TestResult.failure("The Zeraora should not have switched out with its Eject Pack.");
                    if(player1.asWrapper(mew).onBattlefield)
                        return TestResult.failure("The Mew should have switched out with its Eject Button.");
                    // Zeraora's Attack at -1 proves it was hit and met the pack's trigger, so
                    // keeping the item does not come from the move missing.
                    if(player1.asWrapper(zeraora).getBattleStats().getStage(ATTACK) != -1)
                        return TestResult.failure("The Zeraora's Attack was not lowered by one stage.");
                    if(!player1.asWrapper(wynaut).onBattlefield)
                        return TestResult.failure("The Wynaut should have switched in for the Mew.");

                    return TestResult.success();
                });
    }

    /**
     * One Leer lowers both Morelull's and Mew's Defense, and both hold packs. The test expects
     * only Mew, the faster holder, to eject to Wynaut, while Morelull keeps its place.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldOnlyTriggerTheFastestEjectPackWhenMultipleEjectPacksCouldActivate(BattleTestHelper helper){
        Pokemon morelull = helper.createDefaultPokemon(MORELULL)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon mew = helper.createDefaultPokemon(MEW)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon hydreigon = helper.createDefaultPokemon(HYDREIGON)
                .moves(AttackRegistry.LEER)
                .build();
        Pokemon horsea = helper.createDefaultPokemon(HORSEA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(2, morelull, mew, wynaut);
        TestParticipant player2 = helper.createParticipant(2, hydreigon, horsea);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The queued switches are Mew to wynaut and Morelull to mew. Only Mew's is
                    // expected to be used, and Morelull's is there so that a second ejection would
                    // not stall the turn.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(mew, 1);
                        player2.attackTarget(hydreigon, 1, List.of(morelull, mew));
                        player1.switchPokemon(mew, wynaut);
                        player1.switchPokemon(morelull, mew);
                        player2.attackAutoTarget(horsea, 1);
                        player1.attackAutoTarget(morelull, 1);
                    });

                    if(!player1.asWrapper(morelull).onBattlefield)
                        return TestResult.failure("The Morelull should still be on the battlefield.");
                    if(player1.asWrapper(mew).onBattlefield)
                        return TestResult.failure("The Mew should have switched out with its Eject Button since it is faster than the Morelull.");
                    if(!player1.asWrapper(wynaut).onBattlefield)
                        return TestResult.failure("The Wynaut should have switched in for Mew.");
                    // Morelull's Defense at -1 shows it met the trigger too. It stays in because
                    // only one holder is expected to eject per move, not because Leer missed it.
                    if(player1.asWrapper(morelull).getBattleStats().getStage(DEFENSE) != -1)
                        return TestResult.failure("The Morelull's Defense was not lowered by one.");

                    return TestResult.success();
                });
    }

    /**
     * Intimidate, Drought and Electric Surge act as the battle starts. Intimidate lowers
     * Morelull's Attack, and the test expects the pack to wait until every entrance ability has
     * finished before Morelull is switched out for Wynaut.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotTriggerUntilAllEntranceAbilitiesHaveFinishedDuringSimultaneousSwitches(BattleTestHelper helper){
        Pokemon morelull = helper.createDefaultPokemon(MORELULL)
                .ability(DROUGHT)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon mew = helper.createDefaultPokemon(MEW)
                .ability(ELECTRIC_SURGE)
                .level(1)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon hydreigon = helper.createDefaultPokemon(HYDREIGON)
                .ability(INTIMIDATE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon horsea = helper.createDefaultPokemon(HORSEA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(2, morelull, mew, wynaut);
        TestParticipant player2 = helper.createParticipant(2, hydreigon, horsea);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Morelull's switch to wynaut is the only switch queued, for the pack. Mew has
                    // no queued switch and is expected to stay on the field.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(morelull, 1);
                        player1.attackAutoTarget(mew, 1);
                        player1.switchPokemon(morelull, wynaut);
                        player2.attackAutoTarget(hydreigon, 1);
                        player2.attackAutoTarget(horsea, 1);
                    });

                    // Weather and terrain are read from the battle's globalStatusController
                    // through player2's wrapper. Both must be set, showing Drought and Electric
                    // Surge still ran despite the pending ejection.
                    if(!(player2.asWrapper().bc.globalStatusController.getWeather() instanceof Sunny))
                        return TestResult.failure("Sunny weather is not active.");
                    if(!(player2.asWrapper().bc.globalStatusController.getTerrain() instanceof ElectricTerrain))
                        return TestResult.failure("Electric Terrain is not active.");
                    if(player1.asWrapper(morelull).onBattlefield)
                        return TestResult.failure("The Morelull should not be on the battlefield.");
                    if(!player1.asWrapper(wynaut).onBattlefield)
                        return TestResult.failure("The Wynaut should have switched in.");
                    // Intimidate must have reached Mew, whose Attack is -1, but not Wynaut, which
                    // only came in after Intimidate had finished.
                    if(player1.asWrapper(mew).getBattleStats().getStage(ATTACK) != -1)
                        return TestResult.failure("The Mew's Attack was not lowered by one stage.");
                    if(player1.asWrapper(wynaut).getBattleStats().getStage(ATTACK) == -1)
                        return TestResult.failure("The Wynaut's Attack was lowered by one stage, despite switching in after Intimidate activated.");

                    return TestResult.success();
                });
    }

    /**
     * The test is flagged experimental in its annotation. Turn one lays Sticky Web; in turn two,
     * Magikarp switches to Mew, the web's Speed drop fires Mew's pack, and Magikarp comes back in
     * to take the web's drop and Poison Jab.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testShouldSwitchOutHolderIfTheySwitchInToStickyWeb(BattleTestHelper helper){
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon mew = helper.createDefaultPokemon(MEW)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon spinarak = helper.createDefaultPokemon(SPINARAK)
                .moves(AttackRegistry.STICKY_WEB, AttackRegistry.POISON_JAB)
                .build();
        TestParticipant player1 = helper.createParticipant(magikarp, mew);
        TestParticipant player2 = helper.createParticipant(spinarak);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Turn one: Magikarp uses Splash, and Spinarak uses slot 1, Sticky Web.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(spinarak, 1);
                    });
                    // The two queued switches have different roles. The first is Magikarp's
                    // ordinary switch to Mew; the second is the replacement for Mew's ejection.
                    // Spinarak's slot 2 is Poison Jab.
                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(magikarp, mew);
                        player1.switchPokemon(mew, magikarp);
                        player2.attackAutoTarget(spinarak, 2);
                    });

                    if(player1.asWrapper(mew).hasHeldItem())
                        return TestResult.failure("The Mew's Eject Pack was not consumed.");
                    if(!player1.asWrapper(magikarp).onBattlefield)
                        return TestResult.failure("The Magikarp should be on the battlefield.");
                    if(player1.asWrapper(mew).onBattlefield)
                        return TestResult.failure("The Mew should not be on the battlefield.");
                    // Magikarp had no Speed change before, so a single web drop when it comes back
                    // in leaves it at exactly -1.
                    if(player1.asWrapper(magikarp).getBattleStats().getStage(SPEED) != -1)
                        return TestResult.failure("The Magikarp should have had its Speed lowered by the Sticky Web after it switched back in.");
                    // Magikarp taking damage shows it was back on the field before Poison Jab
                    // resolved on that same turn.
                    if(player1.asWrapper(magikarp).hasFullHealth())
                        return TestResult.failure("The Magikarp should have taken damage from Spinarak.");


                    return TestResult.success();
                });
    }

    /**
     * Intimidate on entry lowers Attack for Volcarona and Blissey. Blissey's White Herb should
     * undo its drop, and Volcarona's pack should switch it out for Metapod, which arrives only
     * after Intimidate and so keeps its Attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldActivateAfterWhiteHerb(BattleTestHelper helper){
        Pokemon volcarona = helper.createDefaultPokemon(VOLCARONA)
                .moves(AttackRegistry.AMNESIA)
                .heldItem(PixelmonItems.eject_pack)
                .build();
        Pokemon blissey = helper.createDefaultPokemon(BLISSEY)
                .moves(AttackRegistry.SLEEP_TALK)
                .heldItem(PixelmonItems.white_herb)
                .build();
        Pokemon metapod = helper.createDefaultPokemon(METAPOD)
                .moves(AttackRegistry.HARDEN)
                .build();
        Pokemon incineroar = helper.createDefaultPokemon(INCINEROAR)
                .ability(INTIMIDATE)
                .moves(AttackRegistry.BULK_UP)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant player1 = helper.createParticipant(2, volcarona, blissey, metapod);
        TestParticipant player2 = helper.createParticipant(2, incineroar, magikarp);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Each attackAuto names the Pokemon whose lone move is used. Only Volcarona
                    // gets a queued switch, to metapod, for its pack.
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(magikarp);
                        player1.attackAuto(volcarona);
                        player1.switchPokemon(volcarona, metapod);
                        player2.attackAuto(incineroar);
                        player1.attackAuto(blissey);
                    });

                    if(player1.asWrapper(blissey).hasHeldItem())
                        return TestResult.failure("The Blissey's White Herb was not consumed.");
                    if(player1.asWrapper(volcarona).hasHeldItem())
                        return TestResult.failure("The Volcarona's Eject Pack was not consumed.");
                    if(player1.asWrapper(volcarona).onBattlefield)
                        return TestResult.failure("The Volcarona should have switched out.");
                    if(!player1.asWrapper(metapod).onBattlefield)
                        return TestResult.failure("The Metapod should have switched in for Volcarona.");
                    // Blissey's Attack not being -1, together with its herb being gone, shows the
                    // herb reset the Intimidate drop.
                    if(player1.asWrapper(blissey).getBattleStats().getStage(ATTACK) == -1)
                        return TestResult.failure("The Blissey's should not have their Attack lowered by one stage anymore. White Herb should have returned its stats to normal.");
                    // Metapod's Attack not being -1 shows it came in after Intimidate rather than
                    // being on the field when it triggered.
                    if(player1.asWrapper(metapod).getBattleStats().getStage(ATTACK) == -1)
                        return TestResult.failure("The Metapod should not have been on the field to have its Attack lowered by the Incineroar.");

                    return TestResult.success();
                });
    }

    /**
     * Jirachi uses U-turn on its ally Goodra, whose Gooey lowers Jirachi's Speed on contact. The
     * test expects U-turn's own switch to take Jirachi out while the Eject Pack stays unused.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotActivateIfTheHolderUsesADamagingSwitchMove(BattleTestHelper helper){
        Pokemon goodra = helper.createDefaultPokemon(GOODRA)
                .ability(GOOEY)
                .moves(AttackRegistry.AMNESIA)
                .build();
        Pokemon jirachi = helper.createDefaultPokemon(JIRACHI)
                .moves(AttackRegistry.U_TURN)
                .heldItem(PixelmonItems.eject_pack)
                .build();
        Pokemon volcarona = helper.createDefaultPokemon(VOLCARONA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon tornadus = helper.createDefaultPokemon(TORNADUS)
                .moves(AttackRegistry.AGILITY)
                .build();
        Pokemon golisopod = helper.createDefaultPokemon(GOLISOPOD)
                .moves(AttackRegistry.DEFENSE_CURL)
                .build();
        TestParticipant player1 = helper.createParticipant(2, goodra, jirachi, volcarona);
        TestParticipant player2 = helper.createParticipant(2, tornadus, golisopod);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(tornadus);
                        // attackTarget with a single Pokemon aims Jirachi's U-turn at its partner
                        // Goodra, which is where Gooey comes from. The queued switch to volcarona
                        // is the one U-turn uses.
                        player1.attackTarget(jirachi, 1, goodra);
                        player1.switchPokemon(jirachi, volcarona);
                        player1.attackAuto(goodra);
                        player2.attackAuto(golisopod);
                    });

                    // The pack still being held is the central check. The switch must come from
                    // U-turn, not from the pack.
                    if(!player1.asWrapper(jirachi).hasHeldItem())
                        return TestResult.failure("The Jirachi's Eject Pack should not have been consumed.");
                    if(player1.asWrapper(jirachi).getOnBattleField())
                        return TestResult.failure("The Jirachi should have switched out.");
                    if(!player1.asWrapper(volcarona).getOnBattleField())
                        return TestResult.failure("The Volcarona should have switched in for the Jirachi.");
                    // Goodra losing HP confirms that U-turn connected, so the contact that Gooey
                    // needs did happen.
                    if(player1.asWrapper(goodra).hasFullHealth())
                        return TestResult.failure("The Goodra is somehow at full health when it shouldn't be.");

                    return TestResult.success();
                });
    }

    /**
     * The test is flagged experimental. Turn one leaves Dusclops above half HP with its Sitrus
     * Berry. In turn two, Oranguru comes in, the berry is eaten, Symbiosis passes Oranguru's Eject
     * Pack to Dusclops, and Icy Wind lowers both Speeds. The pack is expected to stay unused and
     * neither Pokemon to switch out.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testShouldNotActivateForTheOriginalHolderOnTheSameTurnItIsPassedToAnAllyViaSymbiosis(BattleTestHelper helper){
        Pokemon tapulele = helper.createDefaultPokemon(TAPU_LELE)
                .ability(PSYCHIC_SURGE)
                .moves(AttackRegistry.NATURES_MADNESS)
                .build();
        Pokemon dusclops = helper.createDefaultPokemon(DUSCLOPS)
                .ability(PRESSURE)
                .heldItem(PixelmonItems.sitrus_berry)
                .moves(AttackRegistry.SNORE)
                .build();
        Pokemon oranguru = helper.createDefaultPokemon(ORANGURU)
                .ability(SYMBIOSIS)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon tornadus = helper.createDefaultPokemon(TORNADUS)
                .moves(AttackRegistry.TAILWIND, AttackRegistry.ICY_WIND)
                .build();
        Pokemon raboot = helper.createDefaultPokemon(RABOOT)
                .moves(AttackRegistry.SUCKER_PUNCH)
                .build();
        TestParticipant player1 = helper.createParticipant(2, tapulele, dusclops, oranguru);
        TestParticipant player2 = helper.createParticipant(2, tornadus, raboot);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Turn one: Tornadus uses slot 1, Tailwind, and Raboot targets its own partner
                    // Tornadus. Tapu Lele aims Nature's Madness at its ally Dusclops, and Dusclops
                    // targets Raboot.
                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(tornadus, 1);
                        player2.attackTarget(raboot, 1, tornadus);
                        player1.attackTarget(tapulele, 1, dusclops);
                        player1.attackTarget(dusclops, 1, raboot);
                    });

                    // These three checks set the HP window: Dusclops must be damaged, at 50% or
                    // more, and still holding the berry, so the berry is still there to be eaten
                    // in turn two.
                    if(player1.asWrapper(dusclops).hasFullHealth())
                        return TestResult.failure("The Dusclops should not be at full health.");
                    if(player1.asWrapper(dusclops).getHealthPercent() < 50)
                        return TestResult.failure("The Dusclops HP should not have dropped below 50%.");
                    if(!player1.asWrapper(dusclops).hasHeldItem())
                        return TestResult.failure("The Dusclops ate its Sitrus Berry too soon.");

                    controller.takeFullTurn(() -> {
                        // Tapu Lele's switch to oranguru brings in the pack holder. Tornadus's
                        // slot 2 is Icy Wind, aimed at both Oranguru and Dusclops.
                        player1.switchPokemon(tapulele, oranguru);
                        player2.attackTarget(raboot, 1, dusclops);
                        player2.attackTarget(tornadus, 2, List.of(oranguru, dusclops));
                        player1.attackTarget(dusclops, 1, raboot);
                    });

                    if(!player1.asWrapper(oranguru).getOnBattleField())
                        return TestResult.failure("The Oranguru is not on the battlefield.");
                    if(!player1.asWrapper(dusclops).getOnBattleField())
                        return TestResult.failure("The Dusclops is not on the battlefield.");
                    // Both Speeds must be at -1, so each of them met a pack trigger on this turn,
                    // yet neither is expected to leave.
                    if(player1.asWrapper(oranguru).getBattleStats().getStage(SPEED) != -1)
                        return TestResult.failure("The Oranguru did not have its Speed lowered by one stage.");
                    if(player1.asWrapper(dusclops).getBattleStats().getStage(SPEED) != -1)
                        return TestResult.failure("The Dusclops did not have its Speed lowered by one stage.");
                    // Oranguru with no item and Dusclops holding one show the item moved.
                    // hasHeldItem is checked first, so the type checks below only run when
                    // Dusclops holds something.
                    if(player1.asWrapper(oranguru).hasHeldItem())
                        return TestResult.failure("The Oranguru has a held item when it should not.");
                    if(!player1.asWrapper(dusclops).hasHeldItem())
                        return TestResult.failure("The Dusclops is not holding an item when it should be.");
                    // The item type is compared against EnumHeldItems constants. berryRestoreHP
                    // still being held would mean the berry was kept, and anything other than
                    // ejectPack would mean Symbiosis passed no pack.
                    if(player1.asWrapper(dusclops).getUsableHeldItem().getHeldItemType() == berryRestoreHP)
                        return TestResult.failure("The Dusclops did not consume its Sitrus Berry.");
                    if(player1.asWrapper(dusclops).getUsableHeldItem().getHeldItemType() != ejectPack)
                        return TestResult.failure("The Dusclops is not holding an Eject Pack.");

                    return TestResult.success();
                });
    }

    /**
     * This is the same Leer scenario as the fastest-pack test, but each active Pokemon belongs to
     * its own participant, two on each team. The one-ejection-per-move rule is expected to hold
     * across allied participants.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldOnlyAllowOnePokemonToSwitchOutPerMoveEvenWithMultipleParticipants(BattleTestHelper helper){
        Pokemon morelull = helper.createDefaultPokemon(MORELULL)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon mew = helper.createDefaultPokemon(MEW)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon hydreigon = helper.createDefaultPokemon(HYDREIGON)
                .moves(AttackRegistry.LEER)
                .build();
        Pokemon horsea = helper.createDefaultPokemon(HORSEA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Each participant is created with a count of 1. team1player2 is the only one with a
        // reserve, Wynaut behind Mew.
        TestParticipant team1player1 = helper.createParticipant(1, morelull);
        TestParticipant team1player2 = helper.createParticipant(1, mew, wynaut);
        TestParticipant team2player3 = helper.createParticipant(1, hydreigon);
        TestParticipant team2player4 = helper.createParticipant(1, horsea);

        // The first two participants are allies and the last two are their opponents, which the
        // targets below rely on: Hydreigon's Leer aims at Morelull and Mew.
        return helper.setupDoubleBattleBuilder(team1player1, team1player2, team2player3, team2player4)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The same switches are queued as in the fastest-pack test, now split across
                    // two participants: Mew to wynaut on team1player2 and Morelull to mew on
                    // team1player1.
                    controller.takeFullTurn(() -> {
                        team1player2.attackAutoTarget(mew, 1);
                        team2player3.attackTarget(hydreigon, 1, List.of(morelull, mew));
                        team1player2.switchPokemon(mew, wynaut);
                        team1player1.switchPokemon(morelull, mew);
                        team2player4.attackAutoTarget(horsea, 1);
                        team1player1.attackAutoTarget(morelull, 1);
                    });

                    if(!team1player1.asWrapper(morelull).onBattlefield)
                        return TestResult.failure("The Morelull should still be on the battlefield.");
                    if(team1player2.asWrapper(mew).onBattlefield)
                        return TestResult.failure("The Mew should have switched out with its Eject Button since it is faster than the Morelull.");
                    if(!team1player2.asWrapper(wynaut).onBattlefield)
                        return TestResult.failure("The Wynaut should have switched in for Mew.");
                    // Morelull's Defense at -1 shows it met the trigger as well, so it stays in
                    // only because Mew's ejection came first.
                    if(team1player1.asWrapper(morelull).getBattleStats().getStage(DEFENSE) != -1)
                        return TestResult.failure("The Morelull's Defense was not lowered by one.");

                    return TestResult.success();
                });
    }

    /**
     * Mime Jr.'s Trick takes Machop's Eject Pack, and Machop's Leer then lowers Mime Jr.'s
     * Defense. The newly received pack is expected to fire and switch Mime Jr. out for Mew.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSwitchOutTheHolderIfAStatWasLoweredAfterTheEjectPackWasReceived(BattleTestHelper helper){
        Pokemon mimeJr = helper.createDefaultPokemon(MIMEJR)
                .moves(AttackRegistry.TRICK)
                .build();
        Pokemon mew = helper.createDefaultPokemon(MEW)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon machop = helper.createDefaultPokemon(MACHOP)
                .heldItem(PixelmonItems.eject_pack)
                .moves(AttackRegistry.LEER)
                .build();
        TestParticipant player1 = helper.createParticipant(mimeJr, mew);
        TestParticipant player2 = helper.createParticipant(machop);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Trick is Mime Jr.'s only move and Leer is Machop's, so attackAuto picks
                    // them. The switch to mew is queued for the ejection.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player1.switchPokemon(mimeJr, mew);
                        player2.attackAuto();
                    });

                    // Machop with no item shows Trick took the pack. Mime Jr. also holding nothing
                    // means the pack was then used, not just received.
                    if(player2.asWrapper(machop).hasHeldItem())
                        return TestResult.failure("The Machop's Eject Pack was not stolen.");
                    if(player1.asWrapper(mimeJr).hasHeldItem())
                        return TestResult.failure("The Mime Jr. stole the Eject Pack but the Eject Pack did not activate.");
                    if(player1.asWrapper(mimeJr).onBattlefield)
                        return TestResult.failure("The Mime Jr. should not be on the battlefield.");
                    if(!player1.asWrapper(mew).onBattlefield)
                        return TestResult.failure("The Mew should be on the battlefield.");
                    // Mew's Defense not being -1 shows it came in after Leer resolved, so the drop
                    // landed on Mime Jr. and the switch followed from it.
                    if(player1.asWrapper(mew).getBattleStats().getStage(DEFENSE) == -1)
                        return TestResult.failure("The Mew should not have had its Defense lowered by Leer.");

                    return TestResult.success();
                });
    }

}
