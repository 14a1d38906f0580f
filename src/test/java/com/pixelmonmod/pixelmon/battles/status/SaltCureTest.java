package com.pixelmonmod.pixelmon.battles.status;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import host.TestGame;
import org.junit.jupiter.api.Test;

class SaltCureTest
{
    @Test
    void saltCureTakesAnEighthEachTurnAndAQuarterFromWaterTypes()
    {
        TestGame.session();
        BattleTestHelper helper = new BattleTestHelper() {};
        // Magikarp (Water) and Snorlax (Normal) use Splash; Salt Cure's own hit is measured in turn one.
        for (boolean water : new boolean[] {true, false})
        {
            TestParticipant user = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARGANACL)
                    .moves(AttackRegistry.SALT_CURE, AttackRegistry.SPLASH).build());
            TestParticipant target = helper.createParticipant(water ? helper.createMagikarp().build()
                    : helper.createDefaultPokemon(PixelmonSpecies.SNORLAX).moves(AttackRegistry.SPLASH).build());
            BattleController controller = helper.setupSingleBattleBuilder(user, target).forceChance().noCrits().start().join();
            helper.autoTurn(controller);
            PixelmonWrapper cured = target.asWrapper();
            assertEquals(true, cured.hasStatus(StatusType.SaltCure), "Salt Cure was not applied");
            int before = cured.getHealth();
            controller.takeFullTurn(() -> {
                user.attackSelf(2);
                target.attackSelf(1);
            });
            int expected = (int) (cured.getMaxHealth() * (water ? 0.25f : 0.125f));
            assertEquals(expected, before - cured.getHealth(), water ? "Water type" : "Normal type");
        }
    }
}
