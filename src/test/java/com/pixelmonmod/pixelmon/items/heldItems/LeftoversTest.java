package com.pixelmonmod.pixelmon.items.heldItems;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import host.TestGame;
import org.junit.jupiter.api.Test;

class LeftoversTest
{
    @Test
    void leftoversHealsASixteenthEachTurn()
    {
        TestGame.session();
        BattleTestHelper helper = new BattleTestHelper() {};
        TestParticipant holder = helper.createParticipant(helper.createMagikarp().heldItem(PixelmonItems.leftovers).build());
        TestParticipant foe = helper.createParticipant(helper.createMagikarp().build());
        BattleController controller = helper.setupSingleBattleBuilder(holder, foe).start().join();
        PixelmonWrapper wrapper = holder.asWrapper();
        wrapper.setHealth(1);
        helper.autoTurn(controller);
        assertEquals(1 + wrapper.getMaxHealth() / 16, wrapper.getHealth());
    }
}
