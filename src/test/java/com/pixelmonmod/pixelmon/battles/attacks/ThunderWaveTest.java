package com.pixelmonmod.pixelmon.battles.attacks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import host.TestGame;
import org.junit.jupiter.api.Test;

class ThunderWaveTest
{
    @Test
    void thunderWaveParalysesTheTarget()
    {
        TestGame.session();
        BattleTestHelper helper = new BattleTestHelper() {};
        TestParticipant user = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .moves(AttackRegistry.THUNDER_WAVE).build());
        TestParticipant target = helper.createParticipant(helper.createMagikarp().build());
        BattleController controller = helper.setupSingleBattleBuilder(user, target).forceChance().start().join();
        helper.autoTurn(controller);
        assertTrue(target.asWrapper().hasStatus(StatusType.Paralysis), "Thunder Wave did not paralyse Magikarp");
    }
}
