/*
 * Battle tests for the move Judgment. Each static method builds Pokémon through the helper, wraps
 * them in TestParticipant objects and starts a single battle. Once the returned future yields the
 * controller, it plays one or two full turns and checks the user's current typing and the type of
 * its last attack. The first group checks that Judgment follows a held plate only for Arceus, and
 * not for a Z-crystal or a transformed Ditto. The rest check which type the Legend Plate picks
 * against various opponents. Every method returns a future that completes with success() or with a
 * failure message naming the expectation that was not met.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

import static com.pixelmonmod.pixelmon.api.test.TestResult.failure;
import static com.pixelmonmod.pixelmon.api.test.TestResult.success;

/**
 * Holds no fields; every test is a static method marked BattleTest that takes the helper and
 * returns its result asynchronously, so nothing is shared between tests.
 */
@BattleTestClass
public class JudgmentTests {
    /**
     * Passes only when Arceus's own typing and the type of the Judgment it used are both Water
     * while it holds a Splash Plate.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldAdaptItsTypeToHeldPlate(BattleTestHelper helper) {
        // The water form is set in addition to the plate, so the typing half of the check can hold
        // even without the plate; only the move type proves the plate took effect.
        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.JUDGMENT)
                .form("water")
                .heldItem(PixelmonItems.splash_plate)
                .build());

        // The opponent only uses Splash on itself, so Judgment is the only move whose outcome the
        // checks depend on.
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .build());

        // Every test sets forceChance and noCrits on the builder before start, and does its work
        // inside thenApply, so the turns run only after start's future has produced the
        // controller.
        return helper.setupSingleBattleBuilder(arceus, shuckle)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // takeFullTurn receives both participants' choices in one lambda and plays the
                    // turn before returning, so lastAttack below is read after Judgment has been
                    // used.
                    controller.takeFullTurn(() -> {
                        arceus.attackOpponent(1);
                        shuckle.attackSelf(1);
                    });
                    if (arceus.asWrapper().isSingleType(Element.WATER) && arceus.asWrapper().lastAttack.getType() == Element.WATER) {
                        return success();
                    }
                    return failure("Arceus holding a Splash Plate should be Water-type and use Water-type Judgment");
                });
    }

    /**
     * The same setup as the plate test, but the Splash Plate is held by Silvally, and Judgment
     * must stay Normal-type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotAdaptItsTypeForNonArceusPokemon(BattleTestHelper helper) {
        TestParticipant notarceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SILVALLY)
                .moves(AttackRegistry.JUDGMENT)
                .heldItem(PixelmonItems.splash_plate)
                .build());

        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(notarceus, shuckle)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        notarceus.attackOpponent(1);
                        shuckle.attackSelf(1);
                    });
                    // Only the move type is checked here; Silvally's own typing after the turn is
                    // not part of the pass condition.
                    Element lastType = notarceus.asWrapper().lastAttack.getType();
                    if (lastType != Element.NORMAL) {
                        return failure("Silvally holding a Splash Plate should use Normal-type Judgment");
                    }
                    return success();
                });
    }

    /**
     * Checks two things. A transformed Ditto's Judgment stays Normal even though Ditto holds a
     * plate. And a Legend Plate Arceus re-picks its type from the copied typing Ditto shows on the
     * second turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldCopyRealTypeOfOpponent(BattleTestHelper helper) {
        // Igglybuff starts on the field and uses only Splash on itself; its role is to be on the
        // field for the first turn before Ditto is switched in.
        Pokemon igglybuff = helper.createDefaultPokemon(PixelmonSpecies.IGGLYBUFF)
                .moves(AttackRegistry.SPLASH)
                .level(1)
                .build();

        // Ditto holds a Zap Plate, so the later check that its Judgment is Normal shows that the
        // plate does not change the move's type once Ditto is transformed.
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .moves(AttackRegistry.TRANSFORM)
                .heldItem(PixelmonItems.zap_plate)
                .build();

        // With two Pokémon the participant gets a two-member team. Igglybuff is first and is the
        // one replaced by the switch in the first turn.
        TestParticipant target = helper.createParticipant(igglybuff, ditto);

        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.JUDGMENT)
                .heldItem(PixelmonItems.legend_plate)
                .build());

        // The target team is passed first and Arceus second; the same order is used by all the
        // Legend Plate tests below.
        return helper.setupSingleBattleBuilder(target, arceus)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        arceus.attackOpponent(1);
                        target.attackSelf(1);
                        // Ditto comes in during the first turn, after Arceus has already picked a
                        // type against Igglybuff. The following two checks confirm that it
                        // transformed and copied that Steel typing.
                        target.switchPokemon(igglybuff, ditto); // transform
                    });
                    if (!target.asWrapper(ditto).hasStatus(StatusType.Transformed)) {
                        return failure("Ditto did not transform.");
                    }
                    // Steel is the type the failure message attributes to the opposing Arceus
                    // after the first turn, so Ditto must have copied the typing Arceus had at
                    // that point.
                    if (!target.asWrapper(ditto).isSingleType(Element.STEEL)) {
                        return failure("Ditto's type did not match the opposing Arceus-Steel");
                    }
                    // The stage changes are written directly through getBattleStats between the
                    // two turns, so they affect only the second turn and need no move to apply
                    // them.
                    arceus.asWrapper().getBattleStats().setStage(BattleStatsType.SPEED, -1);
                    arceus.asWrapper().getBattleStats().setStage(BattleStatsType.SPECIAL_ATTACK, -3);
                    // On the second turn both sides attack: Arceus chooses a type again, now
                    // against the Steel-type Ditto, and Ditto uses its copied Judgment.
                    controller.takeFullTurn(() -> {
                        arceus.attackOpponent(1);
                        target.attackOpponent(1);
                    });
                    // Ditto's copied typing must survive the second turn unchanged, even though
                    // Arceus's own type changes during that turn.
                    if (!target.asWrapper(ditto).isSingleType(Element.STEEL)) {
                        return failure("Ditto's type should not change with Judgment typing.");
                    }
                    // Ditto's lastAttack must be Normal despite the Zap Plate it holds. This shows
                    // the plate rule does not carry over to a transformed user.
                    if (target.asWrapper(ditto).lastAttack.getType() != Element.NORMAL) {
                        return failure("Judgment should not change type for transformed Ditto.");
                    }
                    // Fire, rather than the Steel from the first turn, shows the Legend Plate
                    // reads the opponent's current copied typing, not the typing it picked
                    // earlier.
                    if (arceus.asWrapper().isSingleType(Element.FIRE) && arceus.asWrapper().lastAttack.getType() == Element.FIRE) {
                        return success();
                    }
                    return failure("Arceus holding a Legend Plate should use Fire type against Ditto transformed " +
                            "into Arceus-Steel.");
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotAdaptItsTypeToHeldZCrystal(BattleTestHelper helper) {
        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.JUDGMENT)
                .form("water")
                .heldItem(PixelmonItems.waterium_z)
                .build());

        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(arceus, shuckle)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        arceus.attackOpponent(1);
                        shuckle.attackSelf(1);
                    });
                    Element lastType = arceus.asWrapper().lastAttack.getType();
                    if (arceus.asWrapper().isSingleType(Element.WATER) && lastType == Element.NORMAL) {
                        return success();
                    }
                    return failure("Arceus holding a Waterium-Z should be Water-type but use Normal-type Judgment.");
                });
    }

    /**
     * The Legend Plate tests share one pattern. The target's only move is Endure, used on itself,
     * and Arceus's typing and its Judgment type must both equal one expected element. This one
     * expects Fighting against Sneasel.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLegendPlateShouldTargetLargestWeakness(BattleTestHelper helper) {
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                .moves(AttackRegistry.ENDURE)
                .build());

        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.JUDGMENT)
                .heldItem(PixelmonItems.legend_plate)
                .build());

        return helper.setupSingleBattleBuilder(target, arceus)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The target acts on itself with Endure, so Arceus's Judgment is the only
                        // attack in the turn.
                        target.attackSelf(1);
                        arceus.attackOpponent(1);
                    });
                    if (arceus.asWrapper().isSingleType(Element.FIGHTING) && arceus.asWrapper().lastAttack.getType() == Element.FIGHTING) {
                        return success();
                    }
                    return failure("Arceus holding a Legend Plate should use Fighting type against Sneasel.");
                });
    }

    /**
     * Zoroark with Illusion leads and Sneasel sits second in the same team. Dark is expected here,
     * unlike the Fighting expected against a real Sneasel above, so a pass means the pick follows
     * Zoroark and not the Sneasel in its team.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLegendPlateShouldTargetWeakness(BattleTestHelper helper) {
        Pokemon illusion = helper.createDefaultPokemon(PixelmonSpecies.ZOROARK)
                .form("hisuian")
                .ability(AbilityRegistry.ILLUSION)
                .moves(AttackRegistry.ENDURE)
                .build();

        Pokemon disguised = helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                .moves(AttackRegistry.ENDURE)
                .build();

        TestParticipant target = helper.createParticipant(illusion, disguised);

        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.JUDGMENT)
                .heldItem(PixelmonItems.legend_plate)
                .build());

        return helper.setupSingleBattleBuilder(target, arceus)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller ->  {
                    controller.takeFullTurn(() -> {
                        target.attackSelf(1);
                        arceus.attackOpponent(1);
                    });
                    if (arceus.asWrapper().isSingleType(Element.DARK) && arceus.asWrapper().lastAttack.getType() == Element.DARK) {
                        return success();
                    }
                    return failure("Arceus holding a Legend Plate should use Dark type against H-Zoroark.");
                });
    }

    /**
     * Against Marshadow, Ghost is expected. The method name ties this to picking a resisted type
     * and preferring one that gives an immunity.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLegendPlateShouldPickResistPreferringImmunity(BattleTestHelper helper) {
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MARSHADOW)
                .moves(AttackRegistry.ENDURE)
                .build());

        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.JUDGMENT)
                .heldItem(PixelmonItems.legend_plate)
                .build());

        return helper.setupSingleBattleBuilder(target, arceus)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackSelf(1);
                        arceus.attackOpponent(1);
                    });
                    if (arceus.asWrapper().isSingleType(Element.GHOST) && arceus.asWrapper().lastAttack.getType() == Element.GHOST) {
                        return success();
                    }
                    return failure("Arceus holding a Legend Plate should use Ghost type against Marshadow.");
                });
    }

    /**
     * Against Giratina, Dark is expected. The failure message appends the type actually used, so a
     * wrong pick shows up in the test output.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLegendPlateShouldPickFirstTypeResist(BattleTestHelper helper) {
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GIRATINA)
                .moves(AttackRegistry.ENDURE)
                .build());

        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.JUDGMENT)
                .heldItem(PixelmonItems.legend_plate)
                .build());

        return helper.setupSingleBattleBuilder(target, arceus)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackSelf(1);
                        arceus.attackOpponent(1);
                    });
                    // lastType is read once and reused in both the pass check and the failure
                    // message.
                    Element lastType = arceus.asWrapper().lastAttack.getType();
                    if (arceus.asWrapper().isSingleType(Element.DARK) && lastType == Element.DARK) {
                        return success();
                    }
                    return failure("Arceus holding a Legend Plate should use Dark type against Giratina, " +
                            "but used " + lastType.getName());
                });
    }

    /**
     * Against Diggersby, Grass is expected. The method name describes a tie left after the
     * primary-type resist step being broken by the secondary type's resistances.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLegendPlateShouldPickSecondaryTypeResistIfTiedAfterPrimaryTypeResist(BattleTestHelper helper) {
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DIGGERSBY)
                .moves(AttackRegistry.ENDURE)
                .build());

        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.JUDGMENT)
                .heldItem(PixelmonItems.legend_plate)
                .build());

        return helper.setupSingleBattleBuilder(target, arceus)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackSelf(1);
                        arceus.attackOpponent(1);
                    });
                    Element lastType = arceus.asWrapper().lastAttack.getType();
                    if (arceus.asWrapper().isSingleType(Element.GRASS) && lastType == Element.GRASS) {
                        return success();
                    }
                    return failure("Arceus holding a Legend Plate should use Grass type against Diggersby, " +
                            "but used " + lastType.getName());
                });
    }

    /**
     * Against Gallade, Ghost is expected. The method name describes the tie being broken by an
     * immunity of the secondary type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLegendPlateShouldPickSecondaryTypeImmunityIfTiedAfterPrimaryTypeResist(BattleTestHelper helper) {
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GALLADE)
                .moves(AttackRegistry.ENDURE)
                .build());

        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.JUDGMENT)
                .heldItem(PixelmonItems.legend_plate)
                .build());

        return helper.setupSingleBattleBuilder(target, arceus)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackSelf(1);
                        arceus.attackOpponent(1);
                    });
                    Element lastType = arceus.asWrapper().lastAttack.getType();
                    if (arceus.asWrapper().isSingleType(Element.GHOST) && lastType == Element.GHOST) {
                        return success();
                    }
                    return failure("Arceus holding a Legend Plate should use Ghost type against Gallade, " +
                            "but used " + lastType.getName());
                });
    }

    /**
     * Against Duraludon, the pick is allowed to vary between runs, so the test accepts either of
     * two types instead of one fixed element.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLegendPlateShouldPickRandomFromTieAfterAllWeaknessAndResistCalcs(BattleTestHelper helper) {
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DURALUDON)
                .moves(AttackRegistry.ENDURE)
                .build());

        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.JUDGMENT)
                .heldItem(PixelmonItems.legend_plate)
                .build());

        return helper.setupSingleBattleBuilder(target, arceus)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackSelf(1);
                        arceus.attackOpponent(1);
                    });
                    Element attackType = arceus.asWrapper().lastAttack.getType();
                    // Any type other than Fighting or Ground fails, and the name of the type
                    // actually used is added to the message.
                    if (attackType != Element.FIGHTING && attackType != Element.GROUND) {
                        return failure("Arceus should use either Fighting or Ground type against Duraludon, " +
                                "but used " + attackType.getName());
                    }
                    // Whichever of the two was used, Arceus's own typing must match it. The type
                    // check is therefore made against attackType rather than a fixed element.
                    if (!arceus.asWrapper().isSingleType(attackType)) {
                        return failure("Arceus holding a Legend Plate should become the same type it used for Judgment.");
                    }
                    return success();
                });
    }

    /**
     * Against Rotom in the heat form, Ground must be chosen, and the target must still be at full
     * health afterwards. So the Legend Plate pick ignores the target's ability, while the ability
     * still affects the hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLegendPlateShouldNotAccountForAbility(BattleTestHelper helper) {
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ROTOM)
                .form("heat")
                .moves(AttackRegistry.ENDURE)
                .build());

        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.JUDGMENT)
                .heldItem(PixelmonItems.legend_plate)
                .build());

        return helper.setupSingleBattleBuilder(target, arceus)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackSelf(1);
                        arceus.attackOpponent(1);
                    });
                    // The health check is nested inside the type check. A wrong type reports the
                    // type failure, and the health failure is reported only when Ground was used.
                    if (arceus.asWrapper().isSingleType(Element.GROUND) && arceus.asWrapper().lastAttack.getType() == Element.GROUND) {
                        // Full health after a Ground Judgment is the sign the target avoided the
                        // hit, as the failure message states.
                        if (!target.asWrapper().hasFullHealth()) {
                            return failure("Rotom-Heat should avoid Judgment thanks to its Levitate ability.");
                        }
                        return success();
                    }
                    return failure("Arceus should use Ground type against Rotom-Heat.");
                });
    }
}
