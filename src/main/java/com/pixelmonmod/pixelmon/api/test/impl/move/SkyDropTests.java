/*
 * Exercises the Sky Drop move in simulated single and double battles. Each static test builds
 * fresh Pokémon and participants through the BattleTestHelper, starts a battle, and returns a
 * future that completes with a TestResult. Inside each thenApply callback the test queues choices,
 * runs turns, then inspects the participants' wrappers for health, statuses, stat stages,
 * battlefield presence or logged messages, and returns a failure at the first broken expectation.
 * Move choices pass a 1-based slot into the Pokémon's moves list, so attackOpponent(2) on a
 * Pokémon built with Sleep Talk and Sky Drop picks Sky Drop. Since Sky Drop lifts on one turn and
 * lands on the next, every check depends on how many turns the test has run before it.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Every test builds its own participants and battle, so no test depends on state left by another;
 * each method takes the helper and returns a future whose TestResult is decided inside a single
 * thenApply callback.
 */
@BattleTestClass
public class SkyDropTests
{
    /**
     * Uses Aerodactyl's health as the sign of whether Lairon's Tackle landed: full health after
     * the lifting turn shows Lairon was kept from acting, and lost health after the landing turn
     * shows Lairon could act again once dropped.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventTargetAttackingWhenCaught(BattleTestHelper helper) {

        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .moves(AttackRegistry.SKY_DROP)
                        .build()
        });

        TestParticipant lairon = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.LAIRON)
                        .moves(AttackRegistry.TACKLE)
                        .ability(AbilityRegistry.STURDY)
                        .build()
        });

        return helper.setupSingleBattleBuilder(
                aerodactyl,
                lairon
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Aerodactyl will use Sky Drop, Lairon will use Tackle to test if it is prevented
                    controller.takeFullTurn(() -> {
                        // Slot 1 is the only move each of them has, Sky Drop for Aerodactyl and
                        // Tackle for Lairon; both choices are queued inside the lambda before the
                        // turn is resolved.
                        aerodactyl.attackOpponent(1);
                        lairon.attackOpponent(1);
                    });

                    // Lairon's attack should be prevented while it is caught
                    if(!aerodactyl.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Lairon attacked despite being in SkyDrop");
                    }

                    // The landing turn runs without any new choices queued; if Aerodactyl still
                    // has full health afterwards, Lairon is taken to have stayed unable to act.
                    controller.takeFullTurn();

                    // Then the target can attack again
                    if(aerodactyl.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Lairon wasn't able to attack after being dropped.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Kakuna gives the switching team a second member, so a refused switch cannot be put down to
     * there being nobody to switch to.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsSwitchWhenBeingDropped(BattleTestHelper helper)
    {
        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .moves(AttackRegistry.SKY_DROP)
                        .build()
        });

        Pokemon beedrill = helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                .ability(AbilityRegistry.SWARM)
                .moves(AttackRegistry.U_TURN)
                .build();

        Pokemon kakuna = helper.createDefaultPokemon(PixelmonSpecies.KAKUNA)
                .ability(AbilityRegistry.SHED_SKIN)
                .moves(AttackRegistry.HARDEN)
                .build();

        TestParticipant switcher = helper.createParticipant(new Pokemon[]{
                beedrill,
                kakuna
        });

        return helper.setupSingleBattleBuilder(
                aerodactyl,
                switcher
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackOpponent(1);
                        // Beedrill's only move, in slot 1, is U-turn.
                        switcher.attackOpponent(1);
                    });

                    // Check if the beedrill can switch out or attempt to flee while being sky dropped
                    boolean[] canSwitch = BattleParticipant.canSwitch(switcher.asWrapper());
                    if(canSwitch[0] || canSwitch[1]) {
                        return TestResult.failure("Beedrill is able to switch or flee while being sky dropped");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * A double battle in which both members of the Sky Drop pair face a force-out move in the same
     * turn. The test passes only if the user and the held target both stay on the field and
     * neither benched replacement comes in.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUserAndTargetPreventedBeingForcedOut(BattleTestHelper helper)
    {
        Pokemon aero = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                .moves(AttackRegistry.SKY_DROP)
                .build();

        Pokemon machamp = helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.CIRCLE_THROW)
                .build();

        Pokemon kabutops = helper.createDefaultPokemon(PixelmonSpecies.KABUTOPS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Kabutops, third in the list, is the benched member that the check below expects to stay
        // off the field; the same layout is used for Omastar on the other team.
        TestParticipant teamOne = helper.createParticipant(2, new Pokemon[]{
            aero,
            machamp,
            kabutops
        });

        Pokemon armaldo = helper.createDefaultPokemon(PixelmonSpecies.ARMALDO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.DRAGON_TAIL)
                .build();

        Pokemon omastar = helper.createDefaultPokemon(PixelmonSpecies.OMASTAR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant teamTwo = helper.createParticipant(2, new Pokemon[]{
                armaldo,
                aggron,
                omastar
        });

        return helper.setupDoubleBattleBuilder(teamOne, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Aerodactyl picks up Armaldo, then Machamp and Aggron try to force both of them out
                    controller.takeFullTurn(() -> {
                        // Aerodactyl lifts Armaldo, Machamp's Circle Throw targets the held
                        // Armaldo, and Aggron's Dragon Tail targets Aerodactyl. Each of the two
                        // moves aimed at the pair is therefore a separate attempt to force one of
                        // them out.
                        teamOne.attackTarget(aero, 1, armaldo);
                        teamOne.attackTarget(machamp, 1, armaldo);
                        // These switchPokemon calls name Kabutops and Omastar as the incoming
                        // Pokémon. The checks below look for exactly these two, so either one
                        // being on the field means a force-out went through.
                        teamOne.switchPokemon(aero, kabutops);
                        teamTwo.attackOpponent(armaldo, 1);
                        teamTwo.attackTarget(aggron, 1, aero);
                        teamTwo.switchPokemon(armaldo, omastar);
                    });

                    // The outer condition covers the user and the inner one covers the target.
                    // Success needs all four conditions to hold, and which failure message is
                    // returned tells which side was removed.
                    if(teamOne.asWrapper(aero).onBattlefield && !teamOne.asWrapper(kabutops).onBattlefield) {
                        if(teamTwo.asWrapper(armaldo).onBattlefield && !teamTwo.asWrapper(omastar).onBattlefield) {
                            return TestResult.success();
                        } else {
                            return TestResult.failure("The SkyDropped should not be able to be forced out.");
                        }
                    } else {
                        return TestResult.failure("The SkyDropper should not be able to be forced out.");
                    }
                });
    }

    /**
     * Same lift-then-land check as the Lairon test, with Absol holding Absolite. A mega evolution
     * request is made on the landing turn, and Absol must still not be mega evolved once that turn
     * ends.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventTargetFromMegaEvolvingWhileCaught(BattleTestHelper helper) {

        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .moves(AttackRegistry.SKY_DROP)
                        .build()
        });

        TestParticipant absol = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.ABSOL)
                        .heldItem(PixelmonItems.absolite)
                        .moves(AttackRegistry.TACKLE)
                        .build()
        });

        return helper.setupSingleBattleBuilder(
                aerodactyl,
                absol
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Aerodactyl will use Sky Drop, Absol will use Tackle to test if it is prevented
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackOpponent(1);
                        absol.attackOpponent(1);
                    });

                    // Absol's attack should be prevented while it is caught
                    if(!aerodactyl.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Absol attacked despite being in SkyDrop");
                    }

                    // absol::evolve is passed as the turn's choice action, so the mega evolution
                    // request is made during the turn that starts with Absol still held.
                    controller.takeFullTurn(absol::evolve);

                    // Then the target can attack again
                    if(aerodactyl.asWrapper().hasFullHealth()) {
                        // Both results come from the same turn: Absol must have hit Aerodactyl,
                        // and it must still not be mega evolved. If it has hit but evolved, the
                        // second failure is reported.
                        return TestResult.failure("Absol wasn't able to attack after being dropped.");
                    } else if(absol.asWrapper().isMega) {
                        return TestResult.failure("Absol shouldn't have been able to mega evolve while being SkyDropped.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks Stance Change in two cycles. After the first drop, Tackle must leave Aegislash in
     * blade form. In the second cycle King's Shield is chosen while Aegislash is held, and it must
     * not end in shield form.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventTargetFromStanceChangeWhileCaught(BattleTestHelper helper) {

        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .moves(AttackRegistry.SKY_DROP)
                        .build()
        });

        TestParticipant aegislash = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                        .ability(AbilityRegistry.STANCE_CHANGE)
                        .moves(AttackRegistry.TACKLE, AttackRegistry.KINGS_SHIELD)
                        .build()
        });

        return helper.setupSingleBattleBuilder(
                aerodactyl,
                aegislash
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Aegislash is caught by SkyDrop, then tackles once dropped and should change to its blade form
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackOpponent(1);
                        // Slot 1 is Tackle, and slot 2 is King's Shield.
                        aegislash.attackOpponent(1);
                    });

                    // This landing turn frees Aegislash, and its Tackle afterwards is expected to
                    // have left it in the blade form that the next check reads.
                    controller.takeFullTurn();

                    if(!aegislash.asWrapper().getForm().isForm("blade")) {
                        return TestResult.failure("Aegislash did not change when attacking after SkyDrop");
                    }

                    // Aegislash is caught again and tries King's Shield, which shouldn't change its form
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackOpponent(1);
                        aegislash.attackOpponent(1);
                    });

                    // Aerodactyl's Sky Drop choice is repeated, and King's Shield, in slot 2, is
                    // chosen while Aegislash is still held. Ending this turn outside shield form
                    // shows the shield move did not run.
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackOpponent(1);
                        aegislash.attackSelf(2);
                    });

                    if(aegislash.asWrapper().getForm().isForm("shield")) {
                        return TestResult.failure("Aegislash did changed when attacking during SkyDrop");
                    }

                    return TestResult.success();
                });
    }

    /**
     * A double battle in which Aerodactyl faints while it holds Lairon. Lairon must lose the
     * SkyDropped status, become hittable again and get to use its own move in that same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPokemonFreedIfSkyDropperFaintsMidMove(BattleTestHelper helper)
    {
        Pokemon aero = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                .moves(AttackRegistry.SKY_DROP)
                .build();

        Pokemon kyogre = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SHEER_COLD)
                .build();

        TestParticipant teamOne = helper.createParticipant(2, new Pokemon[]{
                aero,
                kyogre
        });

        Pokemon lairon = helper.createDefaultPokemon(PixelmonSpecies.LAIRON)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .moves(AttackRegistry.TACKLE)
                .build();

        TestParticipant teamTwo = helper.createParticipant(2, new Pokemon[]{
                lairon,
                aggron
        });

        return helper.setupDoubleBattleBuilder(teamOne, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Aerodactyl will use SkyDrop on Lairon, then faints to Kyogre's Sheer Cold
                    controller.takeFullTurn(() -> {
                        // Aerodactyl lifts Lairon, Kyogre aims Sheer Cold at its own partner
                        // Aerodactyl, Lairon picks Swords Dance, and Aggron tackles its own
                        // partner Lairon. Attacking allies is how the test faints the user and
                        // then hits the freed target within one turn.
                        teamOne.attackTarget(aero, 1, lairon);
                        teamOne.attackTarget(kyogre, 1, aero);
                        teamTwo.attackSelf(lairon, 1);
                        teamTwo.attackTarget(aggron, 1, lairon);
                    });

                    // The four checks run in order: the user has fainted, the target's SkyDropped
                    // status is cleared, the target lost health to Aggron's Tackle, and Lairon's
                    // Attack stage is exactly 2, which is taken as proof that Swords Dance ran
                    // after the release.
                    if(!teamOne.asWrapper(aero).isFainted()) {
                        return TestResult.failure("The SkyDropper did not get fainted.");
                    }
                    if(teamTwo.asWrapper(lairon).hasStatus(StatusType.SkyDropped)) {
                        return TestResult.failure("The SkyDropped Pokemon did not get released.");
                    }
                    if(teamTwo.asWrapper(lairon).hasFullHealth()) {
                        return TestResult.failure("The freed Pokemon could not be hit by an attack.");
                    }
                    if(teamTwo.asWrapper(lairon).getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                        return TestResult.failure("The freed Pokemon did not get to use its move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Salamence is held through one full Sky Drop cycle. Afterwards Aerodactyl must have lost
     * health, showing Salamence acted, while Salamence itself must have taken no damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotDamageFlyingTypes(BattleTestHelper helper)
    {
        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .moves(AttackRegistry.SKY_DROP)
                        .build()
        });

        TestParticipant salamence = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.SALAMENCE)
                        .moves(AttackRegistry.TACKLE)
                        .build()
        });

        return helper.setupSingleBattleBuilder(
                aerodactyl,
                salamence
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Aerodactyl will use SkyDrop, Salamance will use Tackle
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackOpponent(1);
                        salamence.attackOpponent(1);
                    });

                    // The landing turn runs with no new choices queued.
                    controller.takeFullTurn();

                    // Aerodactyl losing health shows the second turn ran with Salamence acting.
                    // Salamence keeping full health then shows that the landing did it no damage.
                    if(aerodactyl.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Lairon wasn't able to attack after being dropped.");
                    } else if(!salamence.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Salamence shouldn't be hurt by SkyDrop.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that the lift does not make contact but the landing does. King's Shield and then Iron
     * Barbs serve as the contact detectors: an Attack stage change and Aerodactyl's health loss
     * are the two signals.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOnlyMakesContactOnWayDown(BattleTestHelper helper)
    {
        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .moves(AttackRegistry.SKY_DROP)
                        .build()
        });

        Pokemon aegislash = helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .ability(AbilityRegistry.STANCE_CHANGE)
                .moves(AttackRegistry.KINGS_SHIELD)
                .build();

        Pokemon ferrothorn = helper.createDefaultPokemon(PixelmonSpecies.FERROTHORN)
                .ability(AbilityRegistry.IRON_BARBS)
                .moves(AttackRegistry.IRON_DEFENSE)
                .build();

        TestParticipant switcher = helper.createParticipant(new Pokemon[]{
                aegislash,
                ferrothorn
        });

        return helper.setupSingleBattleBuilder(
                aerodactyl,
                switcher
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Aerodactyl uses SkyDrop while Aegislash uses King's Shield; picking it up should not make contact
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackOpponent(1);
                        // Slot 1 of the active Aegislash is King's Shield.
                        switcher.attackSelf(1);
                    });

                    // Any change from stage 0 in Aerodactyl's Attack is treated as contact with
                    // King's Shield on this first turn.
                    if(aerodactyl.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Aerodactyl made contact with King's Shield before coming down");
                    }

                    // Ferrothorn switches in and is picked up by SkyDrop
                    controller.takeFullTurn(() -> {
                        // The switch to Ferrothorn and Aerodactyl's Sky Drop are queued for the
                        // same turn; the checks below confirm that Ferrothorn is the one on the
                        // field and the one lifted.
                        switcher.switchPokemon(aegislash, ferrothorn);
                        aerodactyl.attackOpponent(1);
                    });

                    // Check if the target is picked up and didn't make contact with Iron Barbs yet
                    if(!switcher.asWrapper(ferrothorn).onBattlefield) {
                        return TestResult.failure("Ferrothorn has not switched in");
                    }
                    if(!switcher.asWrapper(ferrothorn).hasStatus(StatusType.SkyDropped)) {
                        return TestResult.failure("Ferrothorn has not been picked up by SkyDrop");
                    }
                    if(!aerodactyl.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Aerodactyl made contact with IronBarbs before coming down");
                    }

                    // Now Aerodactyl comes down and makes contact with Iron Barbs
                    controller.takeFullTurn(() -> switcher.attackSelf(1));

                    // The turn above queued only Ferrothorn's Iron Defense and gave Aerodactyl no
                    // new choice. Aerodactyl losing health on it is read as Iron Barbs contact on
                    // the landing.
                    if(aerodactyl.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Aerodactyl did not make contact with IronBarbs after coming down");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Salamence sets up a Substitute, then Sky Drop is used against it. Neither Sky Drop status
     * may appear, and Salamence's Tackle must still reach Aerodactyl.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotWorkAgainstSubstitute(BattleTestHelper helper)
    {
        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SKY_DROP)
                        .build()
        });

        TestParticipant salamence = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.SALAMENCE)
                        .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.TACKLE)
                        .build()
        });

        return helper.setupSingleBattleBuilder(
                aerodactyl,
                salamence
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Salamence sets up a Substitute
                    controller.takeFullTurn(() -> {
                        // Slot 1 on both sides: Aerodactyl's Sleep Talk fills its turn while
                        // Salamence uses Substitute.
                        aerodactyl.attackSelf(1);
                        salamence.attackSelf(1);
                    });

                    if(!salamence.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Salamence should have a substitute.");
                    }

                    // Now Aerodactyl will try SkyDrop against a Substitute
                    controller.takeFullTurn(() -> {
                        // Slot 2 now: Sky Drop for Aerodactyl and Tackle for Salamence.
                        aerodactyl.attackOpponent(2);
                        salamence.attackOpponent(2);
                    });

                    // Neither side may carry a Sky Drop status. Aerodactyl must also have lost
                    // health, which shows Salamence stayed free and able to Tackle.
                    if(aerodactyl.asWrapper().hasStatus(StatusType.SkyDropping) || salamence.asWrapper().hasStatus(StatusType.SkyDropped)) {
                        return TestResult.failure("SkyDrop should have failed against Substitute.");
                    } else if(aerodactyl.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Aerodactyl avoided Salamence's Tackle somehow.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Passes only if, after one turn, neither Sky Drop status is set and Aggron's Tackle has
     * reached Aerodactyl.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotWorkAgainstHeavyPokemon(BattleTestHelper helper)
    {
        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .moves(AttackRegistry.SKY_DROP)
                        .build()
        });

        TestParticipant aggron = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                        .moves(AttackRegistry.TACKLE)
                        .build()
        });

        return helper.setupSingleBattleBuilder(
                aerodactyl,
                aggron
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Aerodactyl will use SkyDrop, Aggron will use Tackle
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackOpponent(1);
                        aggron.attackOpponent(1);
                    });

                    // Aggron is a heavy pokemon, SkyDrop should fail and Aerodactyl takes a hit
                    if(aerodactyl.asWrapper().hasStatus(StatusType.SkyDropping) || aggron.asWrapper().hasStatus(StatusType.SkyDropped)) {
                        return TestResult.failure("SkyDrop should have failed against heavy pokemon.");
                    } else if(aerodactyl.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Aerodactyl avoided Aggron's Tackle somehow.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Aerodactyl aims Sky Drop at its own partner. Neither Sky Drop status may be set, and the
     * partner's Tackle must still land.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFailsAgainstAlly(BattleTestHelper helper)
    {
        Pokemon aero = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                .moves(AttackRegistry.SKY_DROP)
                .build();

        Pokemon kyogre = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .moves(AttackRegistry.TACKLE)
                .build();

        TestParticipant teamOne = helper.createParticipant(2, new Pokemon[]{
                aero,
                kyogre
        });

        Pokemon lairon = helper.createDefaultPokemon(PixelmonSpecies.LAIRON)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant teamTwo = helper.createParticipant(2, new Pokemon[]{
                lairon,
                aggron
        });

        return helper.setupDoubleBattleBuilder(
                teamOne,
                teamTwo
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Aerodactyl will use SkyDrop on Kyogre who uses Tackle
                    controller.takeFullTurn(() -> {
                        // Aerodactyl and Kyogre target each other. The opposing side only uses
                        // moves on themselves, so any damage Aerodactyl takes can come only from
                        // Kyogre's Tackle.
                        teamOne.attackTarget(aero, 1, kyogre);
                        teamOne.attackTarget(kyogre, 1, aero);
                        teamTwo.attackSelf(lairon, 1);
                        teamTwo.attackSelf(aggron, 1);
                    });

                    // SkyDrop should fail against the ally and Kyogre's Tackle should still land
                    if(teamOne.asWrapper(aero).hasStatus(StatusType.SkyDropping) || teamOne.asWrapper(kyogre).hasStatus(StatusType.SkyDropped)) {
                        return TestResult.failure("SkyDrop should have failed against ally pokemon.");
                    } else if(teamOne.asWrapper(aero).hasFullHealth()) {
                        return TestResult.failure("Aerodactyl avoided Kyogre's Tackle somehow.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Once Aerodactyl holds Charizard, Aqua Jets aimed at either of them on the next turn must
     * leave both at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMakesMostAttacksMiss(BattleTestHelper helper)
    {
        Pokemon aero = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                .moves(AttackRegistry.SKY_DROP)
                .build();

        Pokemon kyogre = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.AQUA_JET)
                .build();

        TestParticipant teamOne = helper.createParticipant(2, new Pokemon[]{
                aero,
                kyogre
        });

        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .moves(AttackRegistry.LUCKY_CHANT, AttackRegistry.AQUA_JET)
                .build();

        TestParticipant teamTwo = helper.createParticipant(2, new Pokemon[]{
                charizard,
                aggron
        });

        return helper.setupDoubleBattleBuilder(
                teamOne,
                teamTwo
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Aerodactyl picks up Charizard while the others use non-damaging moves
                    controller.takeFullTurn(() -> {
                        // First turn: only Sky Drop is aimed at an opponent. Kyogre's Sleep Talk,
                        // Charizard's Swords Dance and Aggron's Lucky Chant are all used on
                        // themselves.
                        teamOne.attackTarget(aero, 1, charizard);
                        teamOne.attackSelf(kyogre, 1);
                        teamTwo.attackSelf(charizard, 1);
                        teamTwo.attackSelf(aggron, 1);
                    });

                    // While both are in the air, Kyogre and Aggron use Aqua Jet on Charizard and Aerodactyl
                    controller.takeFullTurn(() -> {
                        // Second turn: Aerodactyl's and Charizard's choices are repeated while
                        // both are airborne. Kyogre's slot-2 Aqua Jet aims at Charizard and
                        // Aggron's slot-2 Aqua Jet aims at Aerodactyl.
                        teamOne.attackTarget(aero, 1, charizard);
                        teamOne.attackTarget(kyogre, 2, charizard);
                        teamTwo.attackSelf(charizard, 1);
                        teamTwo.attackTarget(aggron, 2, aero);
                    });

                    // Full health on both means both Aqua Jets missed. Aerodactyl is checked
                    // first, so if both were hit, only its failure is reported.
                    if(!teamOne.asWrapper(aero).hasFullHealth()) {
                        return TestResult.failure("Aerodactyl should have avoided Aggron's AquaJet.");
                    } else if(!teamTwo.asWrapper(charizard).hasFullHealth()) {
                        return TestResult.failure("Charizard should have avoided Kyogre's AquaJet.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Jirachi's Gravity is used in the same turn as Sky Drop. Aerodactyl must be hittable by
     * Aggron's Tackle, and Lairon must still be able to move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeCancelledByGravity(BattleTestHelper helper)
    {
        Pokemon aero = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                .moves(AttackRegistry.SKY_DROP)
                .build();

        Pokemon jirachi = helper.createDefaultPokemon(PixelmonSpecies.JIRACHI)
                .moves(AttackRegistry.GRAVITY)
                .build();

        TestParticipant teamOne = helper.createParticipant(2, new Pokemon[]{
                aero,
                jirachi
        });

        Pokemon lairon = helper.createDefaultPokemon(PixelmonSpecies.LAIRON)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .moves(AttackRegistry.TACKLE)
                .build();

        TestParticipant teamTwo = helper.createParticipant(2, new Pokemon[]{
                lairon,
                aggron
        });

        return helper.setupDoubleBattleBuilder(
                teamOne,
                teamTwo
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Now Aerodactyl uses SKY drop, Jirachi uses Gravity which negates the effects
                    controller.takeFullTurn(() -> {
                        teamOne.attackTarget(aero, 1, lairon);
                        // Gravity is chosen without naming a target.
                        teamOne.attackAutoTarget(jirachi, 1);
                        teamTwo.attackSelf(lairon, 1);
                        teamTwo.attackTarget(aggron, 1, aero);
                    });

                    // Aerodactyl losing health shows it was reachable by Aggron's Tackle. A Lairon
                    // Attack stage of 2 is taken as proof that its Swords Dance ran.
                    if(teamOne.asWrapper(aero).hasFullHealth()) {
                        return TestResult.failure("Aerodactyl should have been hit by Aggron's Tackle.");
                    } else if(teamTwo.asWrapper(lairon).getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                        return TestResult.failure("Lairon should have been able to move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Speed Boost must keep raising Mew's Speed whether Mew is held or free: stage 1 after the
     * lifting turn, then stage 2 after the landing turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotPreventSpeedBoost(BattleTestHelper helper)
    {
        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .moves(AttackRegistry.SKY_DROP)
                        .build()
        });

        TestParticipant mew = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.MEW)
                        .moves(AttackRegistry.SPLASH)
                        .ability(AbilityRegistry.SPEED_BOOST)
                        .build()
        });

        return helper.setupSingleBattleBuilder(
                aerodactyl,
                mew
        ).
		forceChance()
                .start()
                .thenApply(controller -> {
                    // Mew should still gain +1 Speed from Speed Boost while caught
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackOpponent(1);
                        mew.attackOpponent(1);
                    });

                    // Exactly 1 is required here; if the boost was skipped while Mew was held, the
                    // stage stays 0 and the test fails.
                    if(mew.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 1) {
                        return TestResult.failure("SpeedBoost should continue while being SkyDropped");
                    }


                    // Now Mew is freed and should continue the speed progression
                    controller.takeFullTurn();

                    // Exactly 2 after the second turn end; any gap in the progression leaves it at
                    // 1 or lower.
                    if(mew.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                        return TestResult.failure("SpeedBoost should continue after being SkyDropped.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Shedinja is lifted and then faints before the move lands. Aerodactyl must drop its
     * multi-turn state, and a fresh Sky Drop on the replacement must only lift it, with no release
     * message logged.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotAnnounceReleaseIfTargetFaintsMidMove(BattleTestHelper helper)
    {
        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .moves(AttackRegistry.SKY_DROP)
                        .build()
        });

        // Shedinja carries Sticky Barb, so it takes damage at the end of the turn while it is
        // held.
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.WONDER_GUARD)
                .moves(AttackRegistry.SPLASH)
                .heldItem(PixelmonItems.sticky_barb)
                .build();

        Pokemon kakuna = helper.createDefaultPokemon(PixelmonSpecies.KAKUNA)
                .ability(AbilityRegistry.SHED_SKIN)
                .moves(AttackRegistry.HARDEN)
                .build();

        TestParticipant switcher = helper.createParticipant(new Pokemon[]{
                shedinja,
                kakuna
        });

        return helper.setupSingleBattleBuilder(
                aerodactyl,
                switcher
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Shedinja is picked up by SkyDrop and faints at the end of the turn, Kakuna is sent in
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackOpponent(1);
                        switcher.attackOpponent(1);
                        // Kakuna is named as the Pokémon to bring in, which the species check
                        // below expects after Shedinja faints.
                        switcher.switchPokemon(shedinja, kakuna);
                    });

                    // asWrapper() with no argument is read here for the active Pokémon, so its
                    // species shows whether Kakuna replaced Shedinja. The second check requires
                    // Aerodactyl not to still hold the MultiTurn and SkyDropping statuses passed
                    // together.
                    if(!switcher.asWrapper().getSpecies().is(PixelmonSpecies.KAKUNA)) {
                        return TestResult.failure("Shedinja did not manage to switch out on fainting");
                    } else if(aerodactyl.asWrapper().hasStatus(StatusType.MultiTurn, StatusType.SkyDropping)) {
                        return TestResult.failure("Aerodactyl is still attacking despite Shedinja fainting");
                    }

                    controller.takeFullTurn(() -> {
                        // A fresh Sky Drop is aimed at Kakuna while Kakuna uses Harden.
                        aerodactyl.attackOpponent(1);
                        switcher.attackSelf(1);
                    });

                    // Kakuna at full health shows this turn only lifted it and did not finish the
                    // old move. The message check then requires that no release text was logged
                    // for the fainted Shedinja.
                    if(!switcher.asWrapper(kakuna).hasFullHealth()) {
                        return TestResult.failure("Aerodactyl's SkyDrop immediately attacked Kakuna");
                    } else if(switcher.hasMessageContaining("pixelmon.effect.skydropfreed")) {
                        return TestResult.failure("SkyDrop should not report 'freed' if target faints mid-move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Togekiss uses Follow Me while Aerodactyl aims Sky Drop at Lairon. Lairon must still be the
     * one lifted, and Togekiss must keep its FollowMe status without being lifted.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldIgnoreFollowMe(BattleTestHelper helper)
    {
        Pokemon aero = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                .moves(AttackRegistry.SKY_DROP)
                .build();

        Pokemon jirachi = helper.createDefaultPokemon(PixelmonSpecies.JIRACHI)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant teamOne = helper.createParticipant(2, new Pokemon[]{
                aero,
                jirachi
        });

        Pokemon lairon = helper.createDefaultPokemon(PixelmonSpecies.LAIRON)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        Pokemon togekiss = helper.createDefaultPokemon(PixelmonSpecies.TOGEKISS)
                .moves(AttackRegistry.FOLLOW_ME)
                .build();

        TestParticipant teamTwo = helper.createParticipant(2, new Pokemon[]{
                lairon,
                togekiss
        });

        return helper.setupDoubleBattleBuilder(
                teamOne,
                teamTwo
        ).
		forceChance()
                .start()
                .thenApply(controller -> {
                    // Now Aerodactyl SkyDrops Lairon and followme is used
                    teamOne.attackTarget(aero, 1, lairon);
                    // Jirachi's Splash goes through attackOpponent. All four choices are queued
                    // directly rather than inside takeFullTurn, so the test can drive the turn
                    // step by step.
                    teamOne.attackOpponent(jirachi, 1);
                    teamTwo.attackSelf(lairon, 1);
                    teamTwo.attackSelf(togekiss, 1);

                    // The turn is driven by advanceToMoves and then two doTurnLogic calls with a
                    // check after each, so the FollowMe status is confirmed at both points.
                    controller.advanceToMoves();
                    controller.doTurnLogic();

                    if(!teamTwo.asWrapper(togekiss).hasStatus(StatusType.FollowMe)) {
                        return TestResult.failure("Togekiss should be the center of attention.");
                    }

                    controller.doTurnLogic();

                    // Togekiss must still have FollowMe and must not be lifted, while Lairon, the
                    // target Aerodactyl chose, must carry SkyDropped.
                    if(!teamTwo.asWrapper(togekiss).hasStatus(StatusType.FollowMe)) {
                        return TestResult.failure("Togekiss should still be the center of attention.");
                    } else if(teamTwo.asWrapper(togekiss).hasStatus(StatusType.SkyDropped)) {
                        return TestResult.failure("Togekiss should not have been picked up by SkyDrop.");
                    } else if(!teamTwo.asWrapper(lairon).hasStatus(StatusType.SkyDropped)) {
                        return TestResult.failure("Togekiss should not have been picked up by SkyDrop.");
                    }

                    return TestResult.success();
                });
    }


    /**
     * Checks that Wonder Guard leaves the lifting turn alone and only blocks the landing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBeBlockedByWonderGuardUntilSecondTurn(BattleTestHelper helper) {
        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .moves(AttackRegistry.SKY_DROP)
                        .build()
        });

        TestParticipant shuckle = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.WONDER_GUARD)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        });

        return helper.setupSingleBattleBuilder(
                aerodactyl,
                shuckle
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // WonderGuard shouldn't block the first turn of SkyDrop, which picks the target up without damage
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackOpponent(1);
                        shuckle.attackOpponent(1);
                    });

                    // After the lifting turn Aerodactyl must carry both statuses, Shuckle must
                    // carry SkyDropped, and no message containing "wonderguard" may have been
                    // logged to Shuckle's participant yet.
                    if(!aerodactyl.asWrapper().hasStatus(StatusType.MultiTurn, StatusType.SkyDropping)) {
                        return TestResult.failure("Aerodactyl is not SkyDropping despite WonderGuard not blocking yet");
                    } else if(!shuckle.asWrapper().hasStatus(StatusType.SkyDropped)) {
                        return TestResult.failure("Shuckle is not being SkyDropped despite WonderGuard not blocking yet");
                    } else if(shuckle.hasMessageContaining("wonderguard")) {
                        return TestResult.failure("SkyDrop should not be blocked by WonderGuard until the second turn.");
                    }

                    // Second turn: Shuckle uses Splash on itself while Sky Drop lands.
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackOpponent(1);
                        shuckle.attackSelf(1);
                    });

                    // On the landing turn Shuckle must keep full health, and a Wonder Guard
                    // message must now appear.
                    if(!shuckle.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Aerodactyl's SkyDrop damaged Shuckle despite WonderGuard");
                    } else if(!shuckle.hasMessageContaining("wonderguard")) {
                        return TestResult.failure("SkyDrop should have been blocked by WonderGuard on the second turn.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * After Lairon is lifted, Togekiss uses Ally Switch. Sky Drop and Jirachi's Dragon Claw, both
     * aimed at Lairon, must then still resolve against Lairon rather than Togekiss.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldHitDroppedTargetDespiteAllySwitch(BattleTestHelper helper) {
        Pokemon aero = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                .moves(AttackRegistry.SKY_DROP)
                .build();

        Pokemon jirachi = helper.createDefaultPokemon(PixelmonSpecies.JIRACHI)
                .moves(AttackRegistry.SPLASH, AttackRegistry.DRAGON_CLAW)
                .build();

        TestParticipant teamOne = helper.createParticipant(2, new Pokemon[]{
                aero,
                jirachi
        });

        Pokemon lairon = helper.createDefaultPokemon(PixelmonSpecies.LAIRON)
                .moves(AttackRegistry.SWORDS_DANCE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .build();

        Pokemon togekiss = helper.createDefaultPokemon(PixelmonSpecies.TOGEKISS)
                .moves(AttackRegistry.LUCKY_CHANT, AttackRegistry.ALLY_SWITCH)
                .build();

        TestParticipant teamTwo = helper.createParticipant(2, new Pokemon[]{
                lairon,
                togekiss
        });

        return helper.setupDoubleBattleBuilder(
                teamOne,
                teamTwo
        )
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Aerodactyl picks up Lairon while Togekiss uses Lucky Chant
                    controller.takeFullTurn(() -> {
                        // First turn: Aerodactyl lifts Lairon while Togekiss uses Lucky Chant,
                        // chosen without an explicit target.
                        teamOne.attackTarget(aero, 1, lairon);
                        teamOne.attackSelf(jirachi, 1);
                        teamTwo.attackSelf(lairon, 1);
                        teamTwo.attackAutoTarget(togekiss, 1);
                    });

                    // Togekiss uses Ally Switch and Jirachi uses Dragon Claw on Lairon while it is still in the air
                    controller.takeFullTurn(() -> {
                        // Second turn: Aerodactyl's Sky Drop choice is repeated, Jirachi's slot-2
                        // Dragon Claw aims at the airborne Lairon, and Togekiss uses Ally Switch,
                        // its slot 2.
                        teamOne.attackTarget(aero, 1, lairon);
                        teamOne.attackTarget(jirachi, 2, lairon);
                        teamTwo.attackSelf(lairon, 1);
                        teamTwo.attackSelf(togekiss, 2);
                    });

                    // Check if the ally switch was successful but sky dropped the right target
                    if(!teamTwo.hasMessageContaining("allyswitch")) {
                        return TestResult.failure("Togekiss should have successfully used Ally Switch.");
                    } else if(!teamTwo.asWrapper(togekiss).hasFullHealth()) {
                        return TestResult.failure("Togekiss should not have been hit by SkyDrop and been immune to DragonBreath.");
                    } else if(teamTwo.asWrapper(lairon).getHealthDeficit() != 15) {
                        return TestResult.failure("Lairon should only have been hit by SkyDrop and not DragonBreath.");
                    }

                    return TestResult.success();
                });
    }
}
