/*
 * Battle scenarios that check how the Neutralizing Gas ability suppresses other abilities while
 * its holder is on the field, and how those abilities behave when it leaves. Every test method
 * builds Pokémon with the helper's builder, wraps them in TestParticipant teams, and starts a
 * single battle with forceChance. Inside thenApply, most tests script turns by queuing each side's
 * choice and then calling takeFullTurn. They then read battle state through asWrapper (stat
 * stages, modified stats, health, statuses, the global weather) and return TestResult.success or a
 * failure message. No state is shared between tests, since each one builds its own participants
 * and controller.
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
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class NeutralizingGasTests {
    /**
     * Gyarados carries Intimidate, which on entry lowers the opposing Attack stage, while Weezing
     * carries Neutralizing Gas. No turn is taken, so the check sees only the state right after
     * both sides are sent out.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNeutralizingGasStopsSwitchInAbilities(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant gyarados = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SPLASH)
                .build());
        TestParticipant weezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.TOXIC_SPIKES)
                .build());

        // Run the single battle
        return helper.setupSingleBattleBuilder(gyarados, weezing)
                .forceChance()
                .start().thenApply(controller -> {
                    // Any nonzero Attack stage on Weezing means Intimidate fired despite the gas.
                    if (weezing.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Neutralizing Gas should prevent switch-in abilities from activating");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Filter cuts super-effective damage. Here Weezing's Poison-type Sludge Bomb is
     * super-effective against Mr. Mime's Fairy typing, and Expert Belt further boosts
     * super-effective hits.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIgnoreDamageReducingAbilities(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant mrmime = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MRMIME)
                .ability(AbilityRegistry.FILTER)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.LUCKY_CHANT)
                .build());
        TestParticipant weezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .heldItem(PixelmonItems.expert_belt)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLUDGE_BOMB)
                .build());

        // Run the single battle
        return helper.setupSingleBattleBuilder(mrmime, weezing)
                .forceChance()
                .start().thenApply(controller -> {
                    // Lucky Chant on Mr. Mime's own side rules out a critical hit, so the damage
                    // spread comes only from the normal damage roll.
                    mrmime.attackSelf(1);
                    weezing.attackOpponent(1);
                    controller.takeFullTurn();

                    // The accepted window is the HP Mr. Mime must lose when Filter's reduction is
                    // not applied. A deficit below it would mean Filter still reduced the hit.
                    if (!helper.inRange(mrmime.asWrapper().getHealthDeficit(), 175, 208)) {
                        return TestResult.failure("Neutralizing Gas should ignore damage-reducing abilities");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Poison Heal turns poison damage into healing. Weezing's Toxic badly poisons Breloom, while
     * Swords Dance leaves Breloom's HP untouched.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegateSelfHealingAbilities(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant breloom = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .ability(AbilityRegistry.POISON_HEAL)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build());
        TestParticipant weezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.TOXIC)
                .build());

        // Run the single battle
        return helper.setupSingleBattleBuilder(breloom, weezing)
                .forceChance()
                .start().thenApply(controller -> {
                    breloom.attackSelf(1);
                    weezing.attackOpponent(1);
                    controller.takeFullTurn();
                    // With the gas suppressing Poison Heal, the end-of-turn poison tick has to
                    // cost Breloom HP. A Breloom still at full health means the ability healed it
                    // or blocked the damage.
                    if (breloom.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Neutralizing Gas should negate self-healing abilities");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Magic Guard blocks indirect damage, which includes the Life Orb recoil that Reuniclus takes
     * after landing Shadow Ball.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesAbilitiesSupressingItemEffects(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant reuniclus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REUNICLUS)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .heldItem(PixelmonItems.life_orb)
                .moves(AttackRegistry.SHADOW_BALL)
                .build());
        TestParticipant weezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.REFLECT)
                .build());

        // Run the single battle
        return helper.setupSingleBattleBuilder(reuniclus, weezing)
                .forceChance()
                .start().thenApply(controller -> {
                    // Weezing only sets up Reflect and deals no damage. Any HP Reuniclus loses can
                    // therefore only come from the Life Orb recoil that Magic Guard would
                    // otherwise have blocked.
                    reuniclus.attackOpponent(1);
                    weezing.attackSelf(1);
                    controller.takeFullTurn();
                    if (reuniclus.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Neutralizing Gas should negate abilities that suppress item effects");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Contrary inverts stat changes. Shuckle's first move, Sleep Talk, can only call its other
     * move, Superpower, which lowers the user's Attack by one stage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesAbilitesThatModifyBoosts(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SUPERPOWER)
                .build());
        TestParticipant weezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SPORE)
                .build());

        // Run the single battle
        return helper.setupSingleBattleBuilder(shuckle, weezing)
                .forceChance()
                .start().thenApply(controller -> {
                    // Weezing's Spore puts Shuckle to sleep. The test relies on Spore landing
                    // before Shuckle acts, so that Sleep Talk succeeds and calls Superpower in the
                    // same turn.
                    controller.takeFullTurn(() -> {
                        shuckle.attackSelf(1);
                        weezing.attackOpponent(1);
                    });
                    // An Attack stage of exactly -1 shows that Superpower's drop applied as
                    // written. A value of +1 would mean Contrary still inverted it, and 0 would
                    // mean Superpower never ran.
                    if (shuckle.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Neutralizing Gas should negate abilities that modify boosts");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Natural Cure removes a status when its holder switches out. Team one is Corsola backed by
     * Magikarp, and team two is Weezing backed by Type: Null.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegateAbilitiesActivationOnSwitchOut(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        Pokemon corsola = helper.createDefaultPokemon(PixelmonSpecies.CORSOLA)
                .ability(AbilityRegistry.NATURAL_CURE)
                .moves(AttackRegistry.U_TURN)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(AbilityRegistry.RATTLED)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.TOXIC)
                .build();
        Pokemon typeNull = helper.createDefaultPokemon(PixelmonSpecies.TYPENULL)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.FACADE)
                .build();
        TestParticipant teamOne = helper.createParticipant(corsola, magikarp);
        TestParticipant teamTwo = helper.createParticipant(weezing, typeNull);

        // Run the single battle
        return helper.setupSingleBattleBuilder(teamOne, teamTwo)
                .forceChance()
                .start().thenApply(controller -> {
                    // In the first turn Corsola uses U-turn, and the switch to Magikarp is queued
                    // as its follow-up, while Weezing picks its move automatically. Its only move
                    // is Toxic, which badly poisons Corsola before or as Corsola leaves.
                    controller.takeFullTurn(() -> {
                        teamOne.attackOpponent(1);
                        teamOne.switchPokemon(corsola, magikarp);
                        teamTwo.attackAuto();
                    });
                    // In the second turn Corsola comes back and Weezing leaves, so the status
                    // check reads Corsola while the gas is no longer on the field.
                    controller.takeFullTurn(() -> {
                        teamOne.switchPokemon(magikarp, corsola);
                        teamTwo.switchPokemon(weezing, typeNull);
                    });

                    // Corsola must still be badly poisoned. Had Natural Cure fired when it
                    // switched out under the gas, the status would already be gone.
                    if (!teamOne.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Neutralizing Gas should negate abilites that activate on switch-out");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Pixilate turns Normal-type moves into Fairy-type. Hyper Voice is Normal-type, and Gengar's
     * Ghost typing makes it immune to Normal moves.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesAbilitiesModifyingMoveType(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant sylveon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SYLVEON)
                .ability(AbilityRegistry.PIXILATE)
                .moves(AttackRegistry.HYPER_VOICE)
                .build());
        TestParticipant gengar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.LASER_FOCUS)
                .build());

        // Run the single battle
        return helper.setupSingleBattleBuilder(sylveon, gengar)
                .forceChance()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        sylveon.attackOpponent(1);
                        gengar.attackSelf(1);
                    });
                    // Gengar only uses Laser Focus, so it loses no HP by itself. Full health
                    // therefore proves that Hyper Voice stayed Normal-type and failed against the
                    // Ghost type. Any damage means Pixilate converted the move.
                    if (!gengar.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Neutralizing Gas should negate abilities that modify move type");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Iron Barbs damages an attacker that makes contact. Galarian Weezing's Payback is a contact
     * move aimed at Ferrothorn, which itself only uses Rock Polish.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesAbilitiesThatDamageAttacker(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant ferrothorn = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FERROTHORN)
                .ability(AbilityRegistry.IRON_BARBS)
                .moves(AttackRegistry.ROCK_POLISH)
                .build());
        TestParticipant galarWeezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .form("galarian")
                .moves(AttackRegistry.PAYBACK)
                .build());

        // Run the single battle
        return helper.setupSingleBattleBuilder(ferrothorn, galarWeezing)
                .forceChance()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        ferrothorn.attackSelf(1);
                        galarWeezing.attackOpponent(1);
                    });
                    // Ferrothorn deals no direct damage, so any HP lost by Galarian Weezing can
                    // only be Iron Barbs' contact damage.
                    if (!galarWeezing.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Neutralizing Gas should negate abilities that damage the attacker");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Groudon gets no explicit ability. The Red Orb is what gives it Desolate Land, whose extreme
     * sun is what the checks look for. Team two leads with Wynaut and keeps the gas holder in
     * reserve.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesPrimalWeatherAbilities(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant groudon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant teamTwo = helper.createParticipant(wynaut, weezing);

        // Run the single battle
        return helper.setupSingleBattleBuilder(groudon, teamTwo)
                .forceChance()
                .start().thenApply(controller -> {
                    // The first turn brings Weezing in, so after this turn the weather must not be
                    // extreme sun.
                    controller.takeFullTurn(() -> {
                        groudon.attackSelf(1);
                        teamTwo.switchPokemon(wynaut, weezing);
                    });

                    Weather weather = controller.globalStatusController.getWeather();
                    // The pattern match passes only for a Sunny weather whose extreme flag is set.
                    // Ordinary sun or no weather at all counts as negated.
                    if (weather instanceof Sunny sunny && sunny.extreme)
                        return TestResult.failure("Desolate Land should be negated, turning off the weather");

                    // The second turn swaps Weezing back out. With the gas gone, Desolate Land is
                    // expected to restore extreme sun without Groudon re-entering.
                    controller.takeFullTurn(() -> {
                        groudon.attackSelf(1);
                        teamTwo.switchPokemon(weezing, wynaut);
                    });

                    Weather weatherAfter = controller.globalStatusController.getWeather();
                    if (weatherAfter instanceof Sunny sunnyAfter && sunnyAfter.extreme)
                        return TestResult.success();

                    return TestResult.failure("Desolate Land should be active again now that Neutralizing Gas is gone");
                });
    }

    /**
     * Imposter transforms its holder into the opponent on entry. Weezing leads team two, so the
     * gas is already present when Ditto enters.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testImposterDoesNotActiveIfNeutralizingGasLeaves(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());
        Pokemon greninja = helper.createDefaultPokemon(PixelmonSpecies.GRENINJA)
                .ability(AbilityRegistry.TORRENT)
                .moves(AttackRegistry.TELEKINESIS)
                .build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SNORE)
                .build();
        TestParticipant teamTwo = helper.createParticipant(weezing, greninja);

        // Run the single battle
        return helper.setupSingleBattleBuilder(ditto, teamTwo)
                .forceChance()
                .start().thenApply(controller -> {
                    // This check runs right after start, before any turn, and confirms that the
                    // entry trigger was suppressed.
                    if (ditto.asWrapper().hasStatus(StatusType.Transformed))
                        return TestResult.failure("Imposter should not activate if Neutralizing Gas is present");

                    // Weezing leaves for Greninja. Imposter is an entry effect, so the gas lifting
                    // must not give Ditto a late transformation.
                    controller.takeFullTurn(() -> {
                        ditto.attackSelf(1);
                        teamTwo.switchPokemon(weezing, greninja);
                    });

                    if (ditto.asWrapper().hasStatus(StatusType.Transformed))
                        return TestResult.failure("Imposter should not activate when Neutralizing Gas leaves the field");

                    return TestResult.success();
                });
    }

    /**
     * Wynaut's Belly Drum cuts its HP by half, which makes it eat the Sitrus Berry. Consuming the
     * held item is what Unburden reacts to with a Speed boost. Pancham carries the gas and leads
     * team two.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenPreventedWhenActiveOnField(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.UNBURDEN)
                .heldItem(PixelmonItems.sitrus_berry)
                .ev(BattleStatsType.HP, 4)
                .moves(AttackRegistry.BELLY_DRUM)
                .build());

        Pokemon whismur = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon pancham = helper.createDefaultPokemon(PixelmonSpecies.PANCHAM)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant teamTwo = helper.createParticipant(pancham, whismur);

        // Run the single battle
        return helper.setupSingleBattleBuilder(wynaut, teamTwo)
                .forceChance()
                .start().thenApply(controller -> {
                    // The baseline modified Speed is read before any turn, so every later check
                    // compares against Wynaut's unboosted Speed.
                    int wynautSpeed = wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.attackSelf(1);
                    });

                    // The berry is eaten during this turn while the gas is active, so Speed must
                    // still equal the baseline.
                    if (wynautSpeed != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED))
                        return TestResult.failure("Neutralizing Gas should prevent Unburden's activation when it is active on the field");

                    // Removing the gas in the second turn must not grant the missed boost
                    // afterwards. Speed stays at the baseline even though Unburden is now active
                    // and the item is gone.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.switchPokemon(pancham, whismur);
                    });

                    if (wynautSpeed != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED))
                        return TestResult.failure("The chance for the unburden speed boost was missed so it should not be activating after!");

                    return TestResult.success();
                });
    }

    /**
     * This is the same Unburden setup as the previous test, except that Whismur leads team two and
     * Pancham waits in reserve. As a result, Unburden works freely during the first turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGasNegatesUnburdenEffectWhenEnteringField(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.UNBURDEN)
                .heldItem(PixelmonItems.sitrus_berry)
                .ev(BattleStatsType.HP, 4)
                .moves(AttackRegistry.BELLY_DRUM)
                .build());

        Pokemon whismur = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon pancham = helper.createDefaultPokemon(PixelmonSpecies.PANCHAM)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant teamTwo = helper.createParticipant(whismur, pancham);

        // Run the single battle
        return helper.setupSingleBattleBuilder(wynaut, teamTwo)
                .forceChance()
                .start().thenApply(controller -> {
                    int wynautSpeed = wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.attackSelf(1);
                    });
                    // The modified stats are recomputed before the Speed is read, so the doubling
                    // from Unburden shows up in getStatWithMod.
                    controller.modifyStats();

                    // Unburden must exactly double the baseline Speed. For example, a baseline of
                    // 40 must read 80 here.
                    if (wynautSpeed * 2 != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED))
                        return TestResult.failure("Unburden failed to double the speed stat of Wynaut");

                    // Pancham comes in, and the gas must suppress the boost that was already
                    // applied, bringing Speed back to the baseline.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.switchPokemon(whismur, pancham);
                    });

                    if (wynautSpeed != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED))
                        return TestResult.failure("Neutralizing gas should negate Unburden when entering the field");

                    // Pancham leaves, and the boost must come back to double the baseline.
                    // Unburden's effect lasts as long as the item is gone, not just at the moment
                    // the item was eaten.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.switchPokemon(pancham, whismur);
                    });

                    if (wynautSpeed * 2 != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED))
                        return TestResult.failure("Unburden failed to return to double the speed stat of Wynaut");

                    return TestResult.success();
                });
    }

    /**
     * Slow Start halves its holder's Speed for a while after entry. Regigigas leads with Eternatus
     * as a reserve that is never switched in, and team two keeps the gas holder on the bench.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSlowStartWearsOffWhenNeutralizingGasAooears(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant regigigas = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGIGIGAS)
                        .ability(AbilityRegistry.SLOW_START)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.ETERNATUS)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant teamTwo = helper.createParticipant(wynaut, weezing);

        // Run the single battle
        return helper.setupSingleBattleBuilder(regigigas, teamTwo)
                .forceChance()
                .start().thenApply(controller -> {

                    // The controller is advanced ten ticks before the baseline is read, so the
                    // reading happens after that idle period.
                    helper.skipTicks(controller, 10);

                    // This Speed already includes the Slow Start halving and is the reference for
                    // both later checks.
                    int slowStartSpeed = regigigas.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);

                    controller.takeFullTurn(() -> {
                        regigigas.attackSelf(1);
                        teamTwo.switchPokemon(wynaut, weezing);
                    });

                    int updatedSpeed = regigigas.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                    // Once Weezing enters, Slow Start is suppressed and Speed must be exactly
                    // twice the halved reading. For example, 45 must become 90.
                    if (slowStartSpeed * 2 != updatedSpeed)
                        return TestResult.failure("Neutralizing Gas should cause Slow Start to instantly wear off/restart when Neutralizing Gas leaves/enters the field");

                    controller.takeFullTurn(() -> {
                        regigigas.attackSelf(1);
                        teamTwo.switchPokemon(weezing, wynaut);
                    });

                    // Once Weezing leaves, Slow Start restarts and Speed must drop back to the
                    // halved baseline.
                    updatedSpeed = regigigas.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                    if (slowStartSpeed != updatedSpeed)
                        return TestResult.failure("Neutralizing Gas should cause Slow Start to instantly wear off/restart when Neutralizing Gas leaves/enters the field");

                    return TestResult.success();
                });
    }

    /**
     * Gluttony makes its holder eat pinch berries such as the Aguav Berry at half HP rather than a
     * lower threshold. Pancham leads with the gas, and a level 1 Whismur waits with Seismic Toss,
     * which deals damage equal to the user's level.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGlutonyNotInstantlyEatingWhenLeaving(BattleTestHelper helper) {
        // Create participants with the required mons and moves
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.GLUTTONY)
                .heldItem(PixelmonItems.aguav_berry)
                .ev(BattleStatsType.HP, 4)
                .moves(AttackRegistry.BELLY_DRUM)
                .build());

        Pokemon pancham = helper.createDefaultPokemon(PixelmonSpecies.PANCHAM)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon whismur = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR)
                .level(1)
                .moves(AttackRegistry.SEISMIC_TOSS)
                .build();
        TestParticipant teamTwo = helper.createParticipant(pancham, whismur);

        // Run the single battle
        return helper.setupSingleBattleBuilder(wynaut, teamTwo)
                .forceChance()
                .start().thenApply(controller -> {
                    // The ten-tick skip happens before any turn is scripted, so the first health
                    // check follows that idle period.
                    helper.skipTicks(controller, 10);

                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.attackSelf(1);
                    });
                    // Belly Drum leaves Wynaut at exactly half of its maximum HP, rounded down.
                    // With Gluttony suppressed, the berry is not eaten at that point. Dividing by
                    // 2D and flooring gives the integer half, for example 101 max HP becomes 50.
                    if (wynaut.asWrapper().getHealth() != Math.floor(wynaut.asWrapper().getMaxHealth() / 2D))
                        return TestResult.failure("Neutralizing Gas should not cause Gluttony to instantly eat Berries when Neutralizing Gas leaves the field");

                    // The gas leaves, but Wynaut's HP does not cross any threshold, so the berry
                    // still has to stay uneaten. The check also expects the repeated Belly Drum to
                    // cost no further HP.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.switchPokemon(pancham, whismur);
                    });
                    int health = wynaut.asWrapper().getHealth();
                    double half = Math.floor(wynaut.asWrapper().getMaxHealth() / 2D);
                    if (health != half)
                        return TestResult.failure("Neutralizing Gas should not cause Gluttony to instantly eat Berries when Neutralizing Gas leaves the field");

                    // Whismur's Seismic Toss removes one more HP, which puts Wynaut just below
                    // half while Gluttony is active. That makes it eat the Aguav Berry, which
                    // restores a third of its maximum HP.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        teamTwo.attackOpponent(1);
                    });

                    int maxHealth = wynaut.asWrapper().getMaxHealth();
                    // The expected HP is half minus the one point from Seismic Toss, plus a third
                    // of the maximum, all floored. For example, 101 max HP gives 50 - 1 + 33 = 82.
                    if (wynaut.asWrapper().getHealth() != (Math.floor(maxHealth / 2D) - 1) + Math.floor(maxHealth / 3D))
                        return TestResult.failure("Neutralizing Gas should not cause Gluttony to instantly eat Berries when Neutralizing Gas leaves the field");

                    return TestResult.success();
                });
    }

    /**
     * Intrepid Sword raises Attack by one stage on entry, but the gas blocks that at the start.
     * Wynaut's first move is Gastro Acid and its second is Simple Beam, and both are aimed at
     * Weezing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testItDoesNotTriggerTwice(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.INTREPID_SWORD)
                .moves(AttackRegistry.GASTRO_ACID, AttackRegistry.SIMPLE_BEAM)
                .build()
        );

        TestParticipant weezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build()
        );

        // Run the single battle
        return helper.setupSingleBattleBuilder(wynaut, weezing)
                .forceChance()
                .start().thenApply(controller -> {
                    helper.skipTicks(controller, 10);

                    // Gastro Acid suppresses Weezing's ability. The expected Attack stage of 1
                    // afterwards implies that ending the gas this way let Intrepid Sword fire
                    // once.
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        weezing.attackSelf(1);
                    });

                    if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1)
                        return TestResult.failure("Neutralizing Gas should not trigger twice");

                    // Simple Beam then replaces Weezing's ability. The stage must still be 1, so
                    // this second removal of the gas must not trigger Intrepid Sword again.
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(2);
                        weezing.attackSelf(1);
                    });

                    if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1)
                        return TestResult.failure("Neutralizing Gas should not trigger twice");

                    return TestResult.success();
                });
    }
}
