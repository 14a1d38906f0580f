/*
 * Checks the Mirror Armor ability through scripted single battles. Each @BattleTest method builds
 * its Pokémon through the helper and wraps them in participants. It starts a battle and, in the
 * future returned by start(), queues moves or switches and runs one or two full turns. It then
 * reads stat stages, HP, field presence or battle messages and returns the first failing check or
 * success. Nothing is shared between tests, since every method builds its own participants from
 * the helper it is given.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;

import java.util.concurrent.CompletableFuture;

import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.*;
import static com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry.*;
import static com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.*;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.*;

/**
 * Every test in this class is static, takes only a BattleTestHelper and returns its result
 * asynchronously through thenApply on the started battle.
 */
@BattleTestClass
public class MirrorArmorTests {
    
    /**
     * Covers both kinds of source: a damaging move with a side effect (Rock Tomb, Speed) in turn
     * one, and a pure status move (Leer, Defense) in turn two, each expected to land on Machop
     * instead of Corviknight.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBouncesBackToSource(BattleTestHelper helper) {
        // Corviknight only knows Endure, so it never deals damage; any HP Machop loses would have
        // to come from a reflected hit.
        var corvi = helper.createParticipant(
            helper.createDefaultPokemon(CORVIKNIGHT).ability(MIRROR_ARMOR).moves(ENDURE).build()
            
        );
        
        // No Guard keeps Machop's moves from missing, so a missed Rock Tomb or Leer cannot leave
        // both stages at 0 and confuse the checks.
        var machop = helper.createParticipant(
            helper.createDefaultPokemon(MACHOP).ability(NO_GUARD).moves(ROCK_TOMB, LEER).build() 
            );
        
        return helper.setupSingleBattleBuilder(corvi, machop).forceChance().noCrits().start().thenApply(controller -> {
            corvi.attackSelf(1);
            // Move indices are 1-based in the order given to moves(), so 1 is Rock Tomb here and 2
            // is Leer in the second turn.
            machop.attackOpponent(1);
            controller.takeFullTurn();
            
            // A stage of 0 means unchanged and -1 means one stage down, so Corviknight must keep 0
            // while Machop carries the single-stage Speed drop.
            if (corvi.asWrapper().getBattleStats().getStage(SPEED) != 0 || machop.asWrapper().getBattleStats().getStage(SPEED) != -1) {
                return TestResult.failure("Corviknight did not reflect the attack's stat drop back to the originator.");
            }
            
            // Corviknight must have lost HP, proving the hit landed, and Machop must be untouched,
            // proving only the stat change was sent back.
            if (corvi.asWrapper().hasFullHealth() || !machop.asWrapper().hasFullHealth()) {
                return TestResult.failure("MirrorArmor should only reflect the stat drops, not the damage.");
            }
            
            // Stages from turn one persist, but the Defense check is unaffected because Rock Tomb
            // only touched Speed.
            corvi.attackSelf(1);
            machop.attackOpponent(2);
            controller.takeFullTurn();
            
            if (corvi.asWrapper().getBattleStats().getStage(DEFENSE) != 0 || machop.asWrapper().getBattleStats().getStage(DEFENSE) != -1) {
                return TestResult.failure("Corviknight did not reflect the status move's stat drop back to the originator.");
            }
            
            return TestResult.success();
            
        });
        
    }
    
    /**
     * Close Combat lowers its user's own defences, so the expected result is Corviknight at
     * Defense -1 and Machop at 0. Only Defense is checked, not Special Defense.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBounceSelfInflictedStatDrops(BattleTestHelper helper) {
        var corvi = helper.createParticipant(
            helper.createDefaultPokemon(CORVIKNIGHT).ability(MIRROR_ARMOR).moves(CLOSE_COMBAT).build()
            
        );
        
        // Endure lets Machop survive Close Combat, keeping a valid target on the field for a
        // reflection that must not happen.
        var machop = helper.createParticipant(
            helper.createDefaultPokemon(MACHOP).ability(NO_GUARD).moves(ENDURE).build() 
            );
        
        return helper.setupSingleBattleBuilder(corvi, machop).forceChance().noCrits().start().thenApply(controller -> {
            corvi.attackOpponent(1);
            machop.attackSelf(1);
            controller.takeFullTurn();
            
            // If Mirror Armor wrongly treated the self-inflicted drop as incoming, Corviknight
            // would read 0 and Machop -1.
            if (corvi.asWrapper().getBattleStats().getStage(DEFENSE) != -1 || machop.asWrapper().getBattleStats().getStage(DEFENSE) != 0) {
                return TestResult.failure("Corviknight should not reflect the attack's stat drop to the opponent.");
            }
            
            return TestResult.success();
            
        });
        
    }
    
    /**
     * Octolock lowers the trapped target's stats at the end of the turn rather than as a direct
     * move effect. One turn must leave Corviknight at Defense -1 with nothing passed to Machop.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBounceEndOfTurnStatDropsOctolock(BattleTestHelper helper) {
        var corvi = helper.createParticipant(
            helper.createDefaultPokemon(CORVIKNIGHT).ability(MIRROR_ARMOR).moves(ENDURE).build()
            
        );
        
        var machop = helper.createParticipant(
            helper.createDefaultPokemon(MACHOP).ability(NO_GUARD).moves(OCTOLOCK).build() 
            );
        
        return helper.setupSingleBattleBuilder(corvi, machop).forceChance().noCrits().start().thenApply(controller -> {
            // Machop's action is queued before Corviknight's here, the reverse of the other tests.
            // The checks only look at the end of the turn.
            machop.attackOpponent(1);
            corvi.attackSelf(1);
            controller.takeFullTurn();
            
            if (corvi.asWrapper().getBattleStats().getStage(DEFENSE) != -1 || machop.asWrapper().getBattleStats().getStage(DEFENSE) != 0) {
                return TestResult.failure("Corviknight should not reflect the status's stat drop to the opponent.");
            }
            
            return TestResult.success();
            
        });
        
    }
    
    /**
     * Same shape as the Octolock test but with Syrup Bomb, whose Speed drop is applied by a
     * lingering status at the end of the turn. Exactly one -1 is expected after a single turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBounceEndOfTurnStatusStatDropsSyrupBomb(BattleTestHelper helper) {
        var corvi = helper.createParticipant(
            helper.createDefaultPokemon(CORVIKNIGHT).ability(MIRROR_ARMOR).moves(ENDURE).build()
            
        );
        
        var machop = helper.createParticipant(
            helper.createDefaultPokemon(MACHOP).ability(NO_GUARD).moves(SYRUP_BOMB).build() 
            );
        
        return helper.setupSingleBattleBuilder(corvi, machop).forceChance().noCrits().start().thenApply(controller -> {
            machop.attackOpponent(1);
            corvi.attackSelf(1);
            controller.takeFullTurn();
            
            // Speed is the stat the end-of-turn effect lowers, so it is the only stage inspected.
            if (corvi.asWrapper().getBattleStats().getStage(SPEED) != -1 || machop.asWrapper().getBattleStats().getStage(SPEED) != 0) {
                return TestResult.failure("Corviknight should not reflect the status's stat drop to the opponent.");
            }
            
            return TestResult.success();
            
        });
        
    }
    
    /**
     * Both sides have Mirror Armor. Corviknight's Leer is bounced by Machop and must then stick on
     * Corviknight rather than bouncing again, which would otherwise loop between the two.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBouncesOnlyOnce(BattleTestHelper helper) {
        var corvi = helper.createParticipant(
            helper.createDefaultPokemon(CORVIKNIGHT).ability(MIRROR_ARMOR).moves(LEER).build()
            
        );
        
        var machop = helper.createParticipant(
            helper.createDefaultPokemon(MACHOP).ability(MIRROR_ARMOR).moves(ENDURE).build() 
            );
        
        return helper.setupSingleBattleBuilder(corvi, machop).forceChance().noCrits().start().thenApply(controller -> {
            corvi.attackOpponent(1);
            machop.attackSelf(1);
            controller.takeFullTurn();
            
            // Expected trace: Leer targets Machop, Machop's Mirror Armor sends it back, so
            // Corviknight ends at Defense -1 and Machop at 0.
            if (corvi.asWrapper().getBattleStats().getStage(DEFENSE) != -1 || machop.asWrapper().getBattleStats().getStage(DEFENSE) != 0) {
                return TestResult.failure("Corviknight should not reflect the reflected stat drop.");
            }
            
            return TestResult.success();
            
        });
        
    }
    
    /**
     * Magic Bounce reflects the whole Leer back onto Corviknight. Unlike the previous case, Mirror
     * Armor must still reflect that drop, so Machop ends at -1 and Corviknight at 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBouncesMagicBouncedDrops(BattleTestHelper helper) {
        var corvi = helper.createParticipant(
            helper.createDefaultPokemon(CORVIKNIGHT).ability(MIRROR_ARMOR).moves(LEER).build()
            
        );
        
        var machop = helper.createParticipant(
            helper.createDefaultPokemon(MACHOP).ability(MAGIC_BOUNCE).moves(ENDURE).build() 
            );
        
        return helper.setupSingleBattleBuilder(corvi, machop).forceChance().noCrits().start().thenApply(controller -> {
            corvi.attackOpponent(1);
            machop.attackSelf(1);
            controller.takeFullTurn();
            
            if (corvi.asWrapper().getBattleStats().getStage(DEFENSE) != 0 || machop.asWrapper().getBattleStats().getStage(DEFENSE) != -1) {
                return TestResult.failure("Corviknight should reflect the MagicBounce'd attack's stat drop.");
            }
            
            return TestResult.success();
            
        });
        
    }
    
    /**
     * Parting Shot both lowers stats and switches its user out. The test requires the switch to
     * happen even though Mirror Armor turns the Attack and Special Attack drops back onto Murkrow.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPartingShotStillSwitchesIfMirrorArmored(BattleTestHelper helper) {
        var corvi = helper.createDefaultPokemon(CORVIKNIGHT).ability(MIRROR_ARMOR).moves(ROOST).build();
        var umbreon = helper.createDefaultPokemon(UMBREON).ability(SYNCHRONIZE).moves(SPLASH).build();
        var mirror = helper.createParticipant(
            corvi, umbreon
            
        );
        
        // Prankster gives Parting Shot priority, so it resolves before Corviknight's Roost.
        var murkrow = helper.createDefaultPokemon(MURKROW).ability(PRANKSTER).moves(PARTING_SHOT).build();
        var typenull = helper.createDefaultPokemon(TYPENULL).ability(BATTLE_ARMOUR).moves(RETURN).build();
        var partingshot = helper.createParticipant(
            murkrow, typenull
        );
        
        // The Parting Shot side is listed first, and no noCrits() is applied here because none of
        // the checks depend on damage.
        return helper.setupSingleBattleBuilder(partingshot, mirror).forceChance().start().thenApply(controller -> {
            
            // This overload of takeFullTurn takes the choices as a lambda, including the switch
            // each side would make.
            controller.takeFullTurn(() -> {
                mirror.attackSelf(1);
                mirror.switchPokemon(corvi, umbreon);
                
                partingshot.attackOpponent(1);
                partingshot.switchPokemon(murkrow, typenull);
            });
            // Murkrow must have left the field and Type: Null must be on it.
            if (partingshot.asWrapper(murkrow).onBattlefield || !partingshot.asWrapper(typenull).onBattlefield) {
                return TestResult.failure("Parting shot vs Corviknight should work despite MirrorArmor reflecting the stat drops");
            }
            // Corviknight is read through its own wrapper, so both of its stages are checked
            // wherever it ends the turn.
            if (mirror.asWrapper(corvi).getBattleStats().getStage(ATTACK) != 0 || mirror.asWrapper(corvi).getBattleStats().getStage(SPECIAL_ATTACK) != 0) {
                return TestResult.failure("MirrorArmor should have prevented Corviknight losing stats.");
            }
            
            return TestResult.success();
        });
    }
    
    /**
     * Brave Bird is meant to knock Gossifleur out. Cotton Down then lowers Corviknight's Speed
     * with no source left on the field to receive the reflection.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSilentlyPreventStatDropsFromFaintedPokemon(BattleTestHelper helper) {
        var corvi = helper.createDefaultPokemon(CORVIKNIGHT).ability(MIRROR_ARMOR).moves(BRAVE_BIRD).build();
        var mirror = helper.createParticipant(
            corvi
        );
        
        var gossifleur = helper.createDefaultPokemon(GOSSIFLEUR).ability(COTTON_DOWN).moves(SLEEP_TALK).build();
        var typenull = helper.createDefaultPokemon(TYPENULL).ability(BATTLE_ARMOUR).moves(RETURN).build();
        var partingshot = helper.createParticipant(
            gossifleur, typenull
        );
        
        // Gossifleur's only move is Sleep Talk, so its own action leaves the turn to be decided by
        // Brave Bird and Cotton Down.
        return helper.setupSingleBattleBuilder(partingshot, mirror).forceChance().start().thenApply(controller -> {
            
            controller.takeFullTurn(() -> {
                mirror.attackOpponent(1);
                partingshot.attackSelf(1);
                partingshot.switchPokemon(gossifleur, typenull);
            });
            
            // The Speed drop must be blocked even though it cannot be reflected anywhere.
            if (mirror.asWrapper(corvi).getBattleStats().getStage(SPEED) != 0) {
                return TestResult.failure("MirrorArmor should have prevented Corviknight losing stats.");
            }
            
            // Blocking with nobody to hit must be silent, so no battle message containing the
            // mirrorarmor translation key may appear.
            if (mirror.hasMessageContaining("pixelmon.abilities.mirrorarmor")) {
                return TestResult.failure("MirrorArmor should not announce when reflecting stat drops to fainted or missing pokemon.");
            }
            return TestResult.success();
        });
    }
    
    /**
     * Like the fainting test, but the replacement is Arcanine with Intimidate. Its Attack drop on
     * entry has a live source, so Mirror Armor must send it to Arcanine. The earlier Cotton Down
     * Speed drop came from Gossifleur and must not be redirected to Arcanine.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRefectAbilityBasedStatDrops(BattleTestHelper helper) {
        var corvi = helper.createDefaultPokemon(CORVIKNIGHT).ability(MIRROR_ARMOR).moves(BRAVE_BIRD).build();
        var mirror = helper.createParticipant(
            corvi
        );
        
        var gossifleur = helper.createDefaultPokemon(GOSSIFLEUR).ability(COTTON_DOWN).moves(SLEEP_TALK).build();
        var arcanine = helper.createDefaultPokemon(ARCANINE).ability(INTIMIDATE).moves(RETURN).build();
        var partingshot = helper.createParticipant(
            gossifleur, arcanine
        );
        
        return helper.setupSingleBattleBuilder(partingshot, mirror).forceChance().start().thenApply(controller -> {
            
            controller.takeFullTurn(() -> {
                mirror.attackOpponent(1);
                partingshot.attackSelf(1);
                partingshot.switchPokemon(gossifleur, arcanine);
            });
            if (mirror.asWrapper(corvi).getBattleStats().getStage(SPEED) != 0) {
                return TestResult.failure("MirrorArmor should have prevented Corviknight losing speed.");
            }
            if (mirror.asWrapper(corvi).getBattleStats().getStage(ATTACK) != 0) {
                return TestResult.failure("MirrorArmor should have prevented Corviknight losing stats from abilities.");
            }
            // Arcanine at Attack -1 proves the Intimidate drop was reflected. Speed 0 on Arcanine
            // proves the fainted Gossifleur's drop was not rerouted to the new Pokémon.
            if (partingshot.asWrapper(arcanine).getBattleStats().getStage(ATTACK) != -1) {
                return TestResult.failure("MirrorArmor should have reflected the Intimidate attack drop back to Arcanine.");
            }
            if (partingshot.asWrapper(arcanine).getBattleStats().getStage(SPEED) != 0) {
                return TestResult.failure("MirrorArmor should not have reflected the CottonGuard speed drop to Arcanine.");
            }
            return TestResult.success();
        });
    }
    
    /**
     * Type: Null lays Sticky Web while Gossifleur U-turns into Corviknight. The Iron Ball grounds
     * the Flying-type Corviknight so the web can affect it on entry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldReflectStickyWebDropOntoPlacerIfPresent(BattleTestHelper helper) {
        var typenull = helper.createDefaultPokemon(TYPENULL).ability(BATTLE_ARMOUR).moves(STICKY_WEB).build();
        var web = helper.createParticipant(
            typenull
        );
        
        var gossifleur = helper.createDefaultPokemon(GOSSIFLEUR).ability(COTTON_DOWN).moves(U_TURN).build();
        var corvi = helper.createDefaultPokemon(CORVIKNIGHT).ability(MIRROR_ARMOR).moves(ROOST).heldItem(PixelmonItems.iron_ball).build();
        var mirror = helper.createParticipant(
            gossifleur, corvi
        );
        
        return helper.setupSingleBattleBuilder(web, mirror).forceChance().start().thenApply(controller -> {
            
            controller.takeFullTurn(() -> {
                // attackAutoTarget is used because Sticky Web targets the opposing side rather
                // than a single chosen Pokémon.
                web.attackAutoTarget(1);
                mirror.attackOpponent(1);
                mirror.switchPokemon(gossifleur, corvi);
            });
            if (mirror.asWrapper(corvi).getBattleStats().getStage(SPEED) != 0) {
                return TestResult.failure("MirrorArmor should have prevented Corviknight losing stats.");
            }
            // The web's placer is still on the field, so it should take the reflected Speed drop
            // (-1), and the announcement must appear.
            if (web.asWrapper(typenull).getBattleStats().getStage(SPEED) != -1) {
                return TestResult.failure("MirrorArmor should have reflected the speed drop onto TypeNull.");
            }
            if (!mirror.hasMessageContaining("pixelmon.abilities.mirrorarmor")) {
                return TestResult.failure("MirrorArmor should announce when reflecting stat drops to StickyWeb's placer.");
            }
            return TestResult.success();
        });
    }
    
    /**
     * The web is laid in turn one, then Type: Null switches to Magikarp before Corviknight enters
     * in turn two. With the placer gone, the drop must be blocked without being reflected or
     * announced.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSilentlyBlockStickyWebDropIfPlacerNotPresent(BattleTestHelper helper) {
        var typenull = helper.createDefaultPokemon(TYPENULL).ability(BATTLE_ARMOUR).moves(STICKY_WEB).build();
        var backup = helper.createMagikarp().build();
        var web = helper.createParticipant(
            typenull, backup
        );
        
        // Gossifleur has Sleep Talk as move 1 so turn one passes harmlessly, and U-turn as move 2
        // to bring Corviknight in during turn two.
        var gossifleur = helper.createDefaultPokemon(GOSSIFLEUR).ability(COTTON_DOWN).moves(SLEEP_TALK, U_TURN).build();
        var corvi = helper.createDefaultPokemon(CORVIKNIGHT).ability(MIRROR_ARMOR).moves(ROOST).heldItem(PixelmonItems.iron_ball).build();
        var mirror = helper.createParticipant(
            gossifleur, corvi
        );
        
        return helper.setupSingleBattleBuilder(web, mirror).forceChance().start().thenApply(controller -> {
            
            controller.takeFullTurn(() -> {
                web.attackOpponent(1);
                mirror.attackSelf(1);
            });
            // Type: Null's switch and Gossifleur's U-turn share this turn, so Corviknight lands on
            // a side whose web placer has already left.
            controller.takeFullTurn(() -> {
                web.switchPokemon(typenull, backup);
                mirror.attackOpponent(2);
                mirror.switchPokemon(gossifleur, corvi);
            });
            if (mirror.asWrapper(corvi).getBattleStats().getStage(SPEED) != 0) {
                return TestResult.failure("MirrorArmor should have prevented Corviknight losing stats.");
            }
            if (web.asWrapper(typenull).getBattleStats().getStage(SPEED) != 0) {
                return TestResult.failure("MirrorArmor should not have reflected the speed drop onto TypeNull.");
            }
            // Magikarp is on the field but did not lay the web, so it must also stay at Speed 0.
            if (web.asWrapper(backup).getBattleStats().getStage(SPEED) != 0) {
                return TestResult.failure("MirrorArmor should not have reflected the speed drop onto Magikarp.");
            }
            
            if (mirror.hasMessageContaining("pixelmon.abilities.mirrorarmor")) {
                return TestResult.failure("MirrorArmor should not announce when reflecting stat drops to missing pokemon.");
            }
            return TestResult.success();
        });
    }
}
