/*
 * Checks which switches Magnet Pull blocks, using scripted single battles. A plain switch by a
 * trapped Heatran or Starmie is refused, a switch made through Baton Pass goes through, and
 * Aegislash, which is immune to trapping, can still switch out. Each test builds a Magnezone side
 * and a two-Pokémon opposing side, then starts the battle. It then drives whole turns through the
 * controller and checks which Pokémon is on the battlefield or what type it has. The first check
 * that fails returns a failure result, and reaching the end returns success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MagnetPullTests {

    /**
     * The script runs six turns. First Heatran is held in place. Then Soak makes it Water-type,
     * after which its switch works. Starmie then uses Reflect Type, and its own switch is refused.
     * The Pokémon on the field is inspected after the turns that matter.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsSteelSwitches(BattleTestHelper helper) {
        // Magnezone's moves are picked by 1-based slot: slot 1 is Soak and slot 2 is Charge. So
        // attackOpponent(1) soaks the foe, and attackSelf(2) is a self-targeted filler move that
        // lets the other side act.
        TestParticipant teamA = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MAGNEZONE) //magnet pull, soak
                .ability(AbilityRegistry.MAGNET_PULL)
                .moves(AttackRegistry.SOAK, AttackRegistry.CHARGE)
                .build()
        );
        Pokemon heatran = helper.createDefaultPokemon(PixelmonSpecies.HEATRAN) //flash fire
            .ability(AbilityRegistry.FLASH_FIRE)
            .moves(AttackRegistry.CURSE)
            .build();
        Pokemon starmie = helper.createDefaultPokemon(PixelmonSpecies.STARMIE) //illuminate
            .ability(AbilityRegistry.ILLUMINATE)
            .moves(AttackRegistry.REFLECT_TYPE)
            .build();
        // Heatran is listed first and is expected to lead. The first switch attempt and check
        // assume it is the active Pokémon.
        TestParticipant teamB = helper.createParticipant(heatran, starmie);
        return helper.setupSingleBattleBuilder(teamA, teamB)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                   teamA.attackSelf(2);
                   // This is a plain switch request from Heatran to Starmie. Magnet Pull is
                   // expected to refuse it.
                   teamB.switchPokemon(heatran, starmie);
                });

                // If Heatran is still on the battlefield, the switch to Starmie was refused.
                if(!teamB.asWrapper(heatran).onBattlefield) return TestResult.failure("Heatran was able to switch out even though it was trapped by Magnet Pull");

                controller.takeFullTurn(() -> {
                   teamA.attackOpponent(1);
                   // Heatran only knows Curse, so attackAuto can only choose that move.
                   teamB.attackAuto();
                });
                // asWrapper() with no argument reads the active Pokémon, which here is still
                // Heatran after the refused switch.
                if(!teamB.asWrapper().isSingleType(Element.WATER)) return TestResult.failure("Heatran was not transformed into a Water-type by Soak");

                controller.takeFullTurn(() -> {
                    teamA.attackAuto();
                    // This is the same switch as the first turn. Now that Heatran is pure Water,
                    // Magnet Pull should no longer hold it, so the switch is expected to succeed.
                    teamB.switchPokemon(heatran, starmie);
                });
                if(!teamB.asWrapper(starmie).onBattlefield) return TestResult.failure("Heatran did not switch out after being transformed into a Water-type by Soak");

                //check again that starmie is trapped
                controller.takeFullTurn(() -> {
                    teamA.attackSelf(2);
                    // Starmie only knows Reflect Type. The trap check on the next turn expects
                    // this move to have given Starmie a type that Magnet Pull traps.
                    teamB.attackAuto();
                });
                controller.takeFullTurn(() -> {
                    teamA.attackSelf(2);
                    // This is the reverse switch, back to Heatran, and it is expected to be
                    // refused.
                    teamB.switchPokemon(starmie, heatran);
                });
                if(!teamB.asWrapper(starmie).onBattlefield) return TestResult.failure("Starmie switched out even though it was trapped by Magnet Pull");

                controller.takeFullTurn(() -> {
                    // Soak lands on the now-trapped Starmie while Starmie repeats Reflect Type.
                    // The following check expects Starmie still to be on the field.
                    teamA.attackOpponent(1);
                    teamB.attackAuto();
                });

                //check that multiple activations have no effect on the status
                if(!teamB.asWrapper(starmie).onBattlefield) return TestResult.failure("Starmie switched out even though it was trapped by Magnet Pull");
                return TestResult.success();
            });
    }

    //Unlike other trapping abilities, Magnet Pull does NOT prevent a Pokémon from using Baton Pass, U-turn, Volt Switch, Teleport, or Parting Shot.
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotPreventMoveSwitches(BattleTestHelper helper) {
        // Magnezone only knows Toxic, so its side takes no part in the switching.
        TestParticipant teamA = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MAGNEZONE) //magnet pull
                .ability(AbilityRegistry.MAGNET_PULL)
                .moves(AttackRegistry.TOXIC)
                .build()
        );
        Pokemon heatran = helper.createDefaultPokemon(PixelmonSpecies.HEATRAN) //flash fire
            .ability(AbilityRegistry.FLASH_FIRE)
            .moves(AttackRegistry.BATON_PASS)
            .build();
        Pokemon tentacruel = helper.createDefaultPokemon(PixelmonSpecies.TENTACRUEL) //rapid spin user
            .ability(AbilityRegistry.CLEAR_BODY)
            .moves(AttackRegistry.RAPID_SPIN)
            .build();
        TestParticipant teamB = helper.createParticipant(heatran, tentacruel);
        return helper.setupSingleBattleBuilder(teamA, teamB)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    teamA.attackOpponent(1);
                    // Slot 1 is Baton Pass. The switch call that follows in the same turn names
                    // Tentacruel as the Pokémon that comes in.
                    teamB.attackSelf(1);
                    teamB.switchPokemon(heatran, tentacruel);
                });

                // Tentacruel being active shows that the move-driven switch went through despite
                // Magnet Pull.
                if(!teamB.asWrapper(tentacruel).onBattlefield) return TestResult.failure("Tentacruel switched out even though it was trapped by Magnet Pull");
                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotPreventTrapImmuneFromSwitching(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MAGNEZONE) //magnet pull
                .ability(AbilityRegistry.MAGNET_PULL)
                .moves(AttackRegistry.SUBSTITUTE)
                .build()
        );
        // Aegislash's Swords Dance is never used; the test only needs its switch.
        Pokemon aegislash = helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
            .ability(AbilityRegistry.STANCE_CHANGE)
            .moves(AttackRegistry.SWORDS_DANCE)
            .build();
        Pokemon arcanine = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
            .ability(AbilityRegistry.FLASH_FIRE)
            .moves(AttackRegistry.ROAR)
            .build();
        TestParticipant teamB = helper.createParticipant(aegislash, arcanine);
        return helper.setupSingleBattleBuilder(teamA, teamB)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    teamA.attackSelf(1);
                    // This is a plain switch, not one made through a move. Its success therefore
                    // depends on Aegislash's immunity to trapping, not on the move exception
                    // tested above.
                    teamB.switchPokemon(aegislash, arcanine);
                });

                // Arcanine being active shows the trap-immune switch was allowed.
                if(!teamB.asWrapper(arcanine).onBattlefield) return TestResult.failure("Aegislash's switch was prevented even though it was immune to trapping");
                return TestResult.success();
            });
    }
}
