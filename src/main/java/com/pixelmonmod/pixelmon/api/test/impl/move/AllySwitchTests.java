/*
 * Battle tests for the Ally Switch move in double and triple battles. Each static @BattleTest
 * method builds default Pokémon with fixed movesets, groups them into two TestParticipant sides,
 * and starts a battle through BattleTestHelper with forceChance and noCrits chained before start.
 * Once the battle has started, the thenApply callback queues each side's choices inside
 * controller.takeFullTurn, one lambda per turn. It then reads health deficits, stat stages or
 * logged messages. Each check returns a TestResult.failure early with its reason, and only when
 * every check passes does the test return success.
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

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods and no fields, so no test shares state with another; each one
 * creates its own Pokémon, participants and battle.
 */
@BattleTestClass
public class AllySwitchTests {

    /**
     * Checks that after Alakazam's Ally Switch, moves aimed at its old slot land on the Pokémon
     * now standing there. Flamethrower chosen against Shedinja must hit Alakazam for an exact
     * deficit, and Acupressure chosen against Alakazam must end up on Shedinja itself and fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldRedirectOpposingAttacksAndFailSelfTargeted(BattleTestHelper helper) {
        // Using Ally Switch causes Flamethrower to become single target and Acupressure to become self-target

        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM).ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.ALLY_SWITCH).build();
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).moves(AttackRegistry.ACUPRESSURE).build();

        // The leading count matches the number of active slots: 2 for every double battle in this
        // class and 3 for the triple battles further down.
        TestParticipant team = helper.createParticipant(2, alakazam, shedinja);

        Pokemon volcarona = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA).moves(AttackRegistry.BUG_BUZZ).build();
        // Charizard's Flamethrower is the attack whose damage on Alakazam the deficit check below
        // measures.
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).moves(AttackRegistry.FLAMETHROWER).build();


        TestParticipant opponent = helper.createParticipant(2, volcarona, charizard);

        // The builder is configured before start; the exact-deficit checks below only hold if
        // these settings keep chance rolls and critical hits from changing the damage.
        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance().noCrits()
                .start().thenApply(controller -> {
                    // Choices queued inside this lambda make up one turn; the checks after it read
                    // the state that turn left behind.
                    controller.takeFullTurn(() -> {

                        // The second argument is a one-based move slot; Alakazam's slot 1 is Ally
                        // Switch, chosen with itself as target.
                        team.attackSelf(alakazam, 1);

                        // Bug Buzz is aimed at Alakazam's starting slot, chosen before any switch
                        // has happened.
                        opponent.attackTarget(volcarona, 1, alakazam);
                        opponent.evolve(volcarona);
                        // Flamethrower is aimed at Shedinja's starting slot; once the two have
                        // swapped, Alakazam stands there and the deficit check below expects it to
                        // take this hit.
                        opponent.attackTarget(charizard, 1, shedinja);

                        // Acupressure is aimed at Alakazam's slot; after the swap that slot holds
                        // Shedinja, so the move points back at its own user and is expected to
                        // fail.
                        team.attackTarget(shedinja, 1, alakazam);
                    });

                    // A defeated team means the attacks still reached the Pokémon they were chosen
                    // against instead of following the swapped positions.
                    if (team.isDefeated) {
                        return TestResult.failure("Alakazam and Shedinja should have switched positions, avoiding the KOs.");
                    }
                    // The deficit must match exactly; damage from another move added on top, or no
                    // hit at all, fails the test.
                    if (team.asWrapper(alakazam).getHealthDeficit() != 130) {
                        return TestResult.failure("Alakazam should have been hit by Flamethrower.");
                    }
                    // This is a substring match over the team's messages, so any failed effect on
                    // this side satisfies it, not only Acupressure's.
                    if (!team.hasMessageContaining("effectfailed")) {
                        return TestResult.failure("Shedinja's Acupressure should fail after ally-switching to target itself.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that Shedinja's Earthquake still hits the Pokémon around it after Alakazam's Ally
     * Switch, rather than being narrowed to one target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotRedirectAlliedSpreadAttack(BattleTestHelper helper) {
        // Using Ally Switch doesn't cause a spread move to become a single target move

        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM).ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.ALLY_SWITCH).build();
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).moves(AttackRegistry.EARTHQUAKE).build();

        TestParticipant team = helper.createParticipant(2, alakazam, shedinja);

        // Splash on both opponents keeps them from dealing damage, so every deficit checked below
        // comes from Shedinja's move alone.
        Pokemon volcarona = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA).moves(AttackRegistry.SPLASH).build();
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).moves(AttackRegistry.SPLASH).build();
        TestParticipant opponent = helper.createParticipant(2, volcarona, charizard);

        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance().noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackSelf(alakazam, 1);
                        opponent.attackSelf(volcarona, 1);
                        opponent.attackSelf(charizard, 1);

                        // No target is named here; the move's own range decides who it hits, which
                        // is exactly what this test is about.
                        team.attackAutoTarget(shedinja, 1);
                    });

                    // Both Alakazam and Volcarona must show a fixed deficit; a missing hit on
                    // either side shows the spread was lost.
                    if (team.asWrapper(alakazam).getHealthDeficit() != 109) {
                        return TestResult.failure("Alakazam should have been hit by Shedinja's Earthquake.");
                    }
                    if (opponent.asWrapper(volcarona).getHealthDeficit() != 83) {
                        return TestResult.failure("Volcarona should have been hit by Shedinja's Earthquake.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that an attack aimed at an ally stays on that slot: Shedinja's Crunch, chosen against
     * Alakazam, meets Shedinja itself after the swap, and both allies must end at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotRedirectAllyTargettedAttack(BattleTestHelper helper) {
        // Using Ally Switch doesn't cause an allied targeted attack to become single target on the opposing side

        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM).ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.ALLY_SWITCH).build();
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).moves(AttackRegistry.CRUNCH).build();

        TestParticipant team = helper.createParticipant(2, alakazam, shedinja);

        Pokemon volcarona = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA).moves(AttackRegistry.SPLASH).build();
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).moves(AttackRegistry.SPLASH).build();

        TestParticipant opponent = helper.createParticipant(2, volcarona, charizard);

        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance().noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackSelf(alakazam, 1);
                        opponent.attackSelf(volcarona, 1);
                        opponent.attackSelf(charizard, 1);

                        // Crunch targets Alakazam's starting slot, which Shedinja occupies once
                        // Ally Switch has resolved.
                        team.attackTarget(shedinja, 1, alakazam);
                    });

                    // Either ally losing health means Crunch hit someone instead of being stopped.
                    if (!team.asWrapper(alakazam).hasFullHealth() || !team.asWrapper(shedinja).hasFullHealth()) {
                        return TestResult.failure("Shedinja's Crunch should have been redirected and failed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs two turns. In turn one Alakazam sets Wish and Ninjask uses Swords Dance, while
     * Volcarona hits Ninjask and Golem starts Dig on Alakazam. In turn two Ninjask protects and
     * Alakazam uses Ally Switch while Pounce is aimed at Alakazam, so both the pending attacks and
     * Wish must act on the swapped positions.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldSwitchPositionalStatuses(BattleTestHelper helper) {
        // Using Ally Switch causes Wish/Healing Wish to trigger on the pre-switched position
        // Positional effects are referenced by a pokemon's original position & can't be redirected

        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM).ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.WISH, AttackRegistry.ALLY_SWITCH).build();
        // Ninjask's slot 1 is Swords Dance and slot 2 is Protect; the turns below pick them by
        // those numbers.
        Pokemon ninjask = helper.createDefaultPokemon(PixelmonSpecies.NINJASK).moves(AttackRegistry.SWORDS_DANCE, AttackRegistry.PROTECT)
                .heldItem(PixelmonItems.occa_berry).build();

        TestParticipant team = helper.createParticipant(2, alakazam, ninjask);

        // Volcarona uses slot 1, Flame Charge, in turn one and slot 2, Pounce, in turn two.
        Pokemon volcarona = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA).moves(AttackRegistry.FLAME_CHARGE, AttackRegistry.POUNCE).build();
        // Golem gets a choice only in the first turn; its Dig is expected to land in the second,
        // as the first check's failure message names it.
        Pokemon golem = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).moves(AttackRegistry.DIG).build();

        TestParticipant opponent = helper.createParticipant(2, volcarona, golem);

        // Use Wish/Protect, then use a damage move followed by Ally Switch
        // After Ally Switch, the positions of damage moves and Wish/Protect are shifted

        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance().noCrits()
                .start().thenApply(controller -> {

                    controller.takeFullTurn(() -> {
                        // Turn one: Swords Dance and Wish from the team, with the opponents'
                        // attacks aimed at the slots the team holds now.
                        team.attackSelf(ninjask, 1);
                        team.attackSelf(alakazam, 1);

                        opponent.attackTarget(volcarona, 1, ninjask);
                        opponent.attackTarget(golem, 1, alakazam);
                    });

                    // Turn two uses move slot 2 for all three choices: Protect, Ally Switch and
                    // Pounce.
                    controller.takeFullTurn(() -> {
                        team.attackSelf(ninjask, 2);
                        team.attackSelf(alakazam, 2);

                        // Pounce targets Alakazam's slot; after Ally Switch that slot holds
                        // Ninjask, which is protecting.
                        opponent.attackTarget(volcarona, 2, alakazam);
                    });

                    // Alakazam must be untouched, so neither Dig nor Pounce may reach it once it
                    // has moved.
                    if (!team.asWrapper(alakazam).hasFullHealth()) {
                        return TestResult.failure("Dig and Pounce should have redirected to Ninjask.");
                    }
                    // Ninjask must end at full health, so Wish has to heal it in Alakazam's former
                    // slot; Protect alone would leave turn one's Flame Charge damage in place.
                    if (!team.asWrapper(ninjask).hasFullHealth()) {
                        return TestResult.failure("Wish should have healed the damage from FlameCharge, while Protect blocked the others.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks Healing Wish with a switch in the same turn and Ally Switch in the next. Lopunny uses
     * Healing Wish and is replaced by Clefairy, while Dragapult uses Belly Drum and is expected to
     * lose health. The next turn Clefairy's Ally Switch moves Dragapult into the slot Healing Wish
     * was left on, where it must be restored to full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldTriggerHealingWishMidTurn(BattleTestHelper helper) {
        // When using Ally Switch when Healing Wish has been used during the same turn,
        // healing will be triggered on the Pokemon currently in that position

        Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY).moves(AttackRegistry.HEALING_WISH).build();
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.BELLY_DRUM, AttackRegistry.DRAGON_DARTS).build();
        Pokemon clefairy = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY).moves(AttackRegistry.ALLY_SWITCH).build();

        // Three Pokémon with two active slots: Clefairy starts in reserve and only enters through
        // the queued switch.
        TestParticipant team = helper.createParticipant(2, lopunny, dragapult, clefairy);

        Pokemon volcarona = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA).moves(AttackRegistry.SPLASH).build();
        Pokemon golem = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build();

        TestParticipant opponent = helper.createParticipant(2, volcarona, golem);

        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance().noCrits()
                .start().thenApply(controller -> {

                    controller.takeFullTurn(() -> {
                        // Healing Wish will be targeted at the current occupant of the active position of the specified pokemon
                        team.attackSelf(lopunny, 1);
                        // The switch is queued in the same turn as Healing Wish, bringing Clefairy
                        // into Lopunny's slot.
                        team.switchPokemon(lopunny, clefairy);
                        // Belly Drum is expected to cost Dragapult health, which the first check
                        // measures and the later healing must undo.
                        team.attackSelf(dragapult, 1);

                        opponent.attackSelf(volcarona, 1);
                        opponent.attackSelf(golem, 1);
                    });

                    // Full health here would mean Healing Wish healed Dragapult in its own slot
                    // during the first turn.
                    if (team.asWrapper(dragapult).hasFullHealth()) {
                        return TestResult.failure("HealingWish should have not triggered on Dragapult.");
                    }

                    // Clefairy now stands in Lopunny's old slot; its Ally Switch trades that slot
                    // with Dragapult's.
                    controller.takeFullTurn(() -> {
                        team.attackSelf(clefairy, 1);
                        team.attackTarget(dragapult, 2, volcarona);

                        opponent.attackSelf(volcarona, 1);
                        opponent.attackSelf(golem, 1);
                    });

                    // Dragapult must be back at full health, so the healing has to reach it in its
                    // new slot after the swap.
                    if (!team.asWrapper(dragapult).hasFullHealth()) {
                        return TestResult.failure("HealingWish should have triggered on Dragapult after AllySwitch.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that Swords Dance, a move that targets its own user, stays on Shedinja when Alakazam
     * uses Ally Switch in the same turn, confirmed through Shedinja's Attack stage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotRedirectSelfTargetingMoves(BattleTestHelper helper) {
        // Using Ally Switch doesn't cause a move that targets the user to become single target

        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM).ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.ALLY_SWITCH).build();
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).moves(AttackRegistry.SWORDS_DANCE).build();

        TestParticipant team = helper.createParticipant(2, alakazam, shedinja);

        Pokemon volcarona = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA).moves(AttackRegistry.SPLASH).build();
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).moves(AttackRegistry.SPLASH).build();

        TestParticipant opponent = helper.createParticipant(2, volcarona, charizard);

        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance().noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackSelf(alakazam, 1);
                        opponent.attackSelf(volcarona, 1);
                        opponent.attackSelf(charizard, 1);

                        // With no explicit target, Swords Dance picks its user; the switch must
                        // not send it to the Pokémon now in Shedinja's old slot.
                        team.attackAutoTarget(shedinja, 1);
                    });

                    // The stage must be exactly 2; a stage of 0 means the boost landed elsewhere
                    // or not at all.
                    if (team.asWrapper(shedinja).getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                        return TestResult.failure("Shedinja should get the boost from SwordsDance");
                    }

                    return TestResult.success();
                });
    }

    /** Customized switch move tests */

    @BattleTest
    public static CompletableFuture<TestResult> shouldFailIfUsedByMiddlePokemonInTripleBattle(BattleTestHelper helper) {
        // In Triple Battles, Ally Switch fails when used by the center pokemon

        Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY).moves(AttackRegistry.SPLASH).build();
        // Clefairy is listed second of three, which places it in the center slot where Ally Switch
        // is expected to fail.
        Pokemon clefairy = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY).moves(AttackRegistry.ALLY_SWITCH).build();
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.SPLASH).build();

        // Count 3 together with setupTripleBattleBuilder below gives the team three active slots.
        TestParticipant team = helper.createParticipant(3, lopunny, clefairy, dragapult);

        Pokemon volcarona = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA).moves(AttackRegistry.SPLASH).build();
        Pokemon golem = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).moves(AttackRegistry.SPLASH).build();

        TestParticipant opponent = helper.createParticipant(3, volcarona, golem);

        return helper.setupTripleBattleBuilder(team, opponent)
                .forceChance().noCrits()
                .start().thenApply(controller -> {

                    // Every Pokémon except Clefairy uses Splash, so the only move in this turn
                    // that can report a failed effect is Ally Switch.
                    controller.takeFullTurn(() -> {
                        team.attackSelf(lopunny, 1);
                        team.attackSelf(clefairy, 1);
                        team.attackSelf(dragapult, 1);

                        opponent.attackSelf(volcarona, 1);
                        opponent.attackSelf(golem, 1);
                    });

                    // The same substring search as in the first test; any failed effect on the
                    // team's side satisfies it.
                    if (!team.hasMessageContaining("effectfailed")) {
                        return TestResult.failure("AllySwitch should have failed when used by the center pokemon in Triples.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> shouldSwitchOuterPokemonIfUsedInTripleBattle(BattleTestHelper helper) {
        // In Triple Battles, Ally Switch swaps the two outer pokemon

        Pokemon clefairy = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY).moves(AttackRegistry.ALLY_SWITCH).build();
        Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY).moves(AttackRegistry.SPLASH).build();
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();

        TestParticipant team = helper.createParticipant(3, clefairy, lopunny, dragapult);

        // Force Palm and Dragon Rush are chosen against the two outer Pokémon; after the swap each
        // is expected to reach a Pokémon immune to it, as the failure messages below state.
        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).moves(AttackRegistry.FORCE_PALM).build();
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).moves(AttackRegistry.DRAGON_RUSH).build();

        TestParticipant opponent = helper.createParticipant(3, lucario, haxorus);

        return helper.setupTripleBattleBuilder(team, opponent)
                .forceChance().noCrits()
                .start().thenApply(controller -> {

                    // swap positions, then attack their new effective position
                    controller.takeFullTurn(() -> {
                        team.attackSelf(lopunny, 1);
                        team.attackSelf(clefairy, 1);
                        // Dragon Darts is aimed at Haxorus; from Dragapult's new outer slot it is
                        // expected to hit both opponents.
                        team.attackTarget(dragapult, 1, haxorus);

                        opponent.attackTarget(lucario, 1, clefairy);
                        opponent.attackTarget(haxorus, 1, dragapult);
                    });

                    // Full health on both swapped Pokémon shows that each attack followed the slot
                    // rather than the Pokémon it was chosen against.
                    if (!team.asWrapper(clefairy).hasFullHealth()) {
                        return TestResult.failure("Lucario's ForcePalm should have been redirected away from Clefairy, " +
                                "and been immune to Haxorus's DragonRush.");
                    }
                    if (!team.asWrapper(dragapult).hasFullHealth()) {
                        return TestResult.failure("Haxorus's DragonRush should have been redirected away from Dragapult, " +
                                "and been immune to Lucario's ForcePalm.");
                    }

                    // Both opponents must be damaged; either one at full health means Dragon Darts
                    // missed it after the switch.
                    if (opponent.asWrapper(lucario).hasFullHealth()) {
                        return TestResult.failure("Dragapult's DragonDarts should have been in range to hit Lucario after the switch.");
                    }
                    if (opponent.asWrapper(haxorus).hasFullHealth()) {
                        return TestResult.failure("Dragapult's DragonDarts should have hit both opponents after the switch.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that only one Ally Switch succeeds per turn: Clefairy and Dragapult, in the two outer
     * slots, both choose it. Exactly one swap must happen, shown by an effectfailed message and by
     * both attacks meeting immune Pokémon.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldFailIfAllySwitchWasAlreadyUsedThisTurn(BattleTestHelper helper) {
        // A second Ally Switch in the same turn fails

        Pokemon clefairy = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY).moves(AttackRegistry.ALLY_SWITCH).build();
        Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY).moves(AttackRegistry.SPLASH).build();
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.ALLY_SWITCH).build();

        TestParticipant team = helper.createParticipant(3, clefairy, lopunny, dragapult);

        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).moves(AttackRegistry.FORCE_PALM).build();
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).moves(AttackRegistry.DRAGON_RUSH).build();

        TestParticipant opponent = helper.createParticipant(3, lucario, haxorus);

        return helper.setupTripleBattleBuilder(team, opponent)
                .forceChance().noCrits()
                .start().thenApply(controller -> {

                    // Clefairy should use ally switch after Dragapult swaps places with it
                    // This results in a double-switch, which fails due to ally switch being used already
                    controller.takeFullTurn(() -> {
                        team.attackSelf(lopunny, 1);
                        team.attackSelf(clefairy, 1);
                        team.attackSelf(dragapult, 1);

                        // Same targeting as the previous test; with a single swap, Force Palm and
                        // Dragon Rush each land on an immune Pokémon.
                        opponent.attackTarget(lucario, 1, clefairy);
                        opponent.attackTarget(haxorus, 1, dragapult);
                    });

                    if (!team.hasMessageContaining("effectfailed")) {
                        return TestResult.failure("Clefairy's AllySwitch should have failed, " +
                                "leaving only Dragapult's active.");
                    }

                    // Full health for both means their slots were traded once; a second swap would
                    // put each back in the path of the attack aimed at it.
                    if (!team.asWrapper(clefairy).hasFullHealth()) {
                        return TestResult.failure("Lucario's ForcePalm should be redirected away from Clefairy, " +
                                "and Clefairy is immune vs Haxorus's DragonRush.");
                    }
                    if (!team.asWrapper(dragapult).hasFullHealth()) {
                        return TestResult.failure("Haxorus's DragonRush should be redirected away from Dragapult, " +
                                "and Dragapult is immune vs Lucario's ForcePalm.");
                    }

                    return TestResult.success();
                });
    }

}
