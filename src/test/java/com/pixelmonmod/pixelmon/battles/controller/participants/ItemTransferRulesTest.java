package com.pixelmonmod.pixelmon.battles.controller.participants;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import host.TestGame;
import org.junit.jupiter.api.Test;

class ItemTransferRulesTest
{
    @Test
    void trickFailsAgainstArceusHoldingAPlate()
    {
        TestGame.session();
        BattleTestHelper helper = new BattleTestHelper() {};
        TestParticipant mew = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.TRICK).build());
        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .heldItem(PixelmonItems.flame_plate).moves(AttackRegistry.SWORDS_DANCE).build());
        BattleController controller = helper.setupSingleBattleBuilder(mew, arceus).forceChance().start().join();
        helper.autoTurn(controller);
        assertFalse(mew.asWrapper().hasHeldItem(), "Mew took Arceus's plate");
        assertTrue(arceus.asWrapper().getHeldItem() == PixelmonItems.flame_plate, "Arceus lost its plate");
    }

    @Test
    void megaStonesStayWithTheirSpeciesAndMailOnlyWithItsHolder()
    {
        TestGame.session();
        BattleTestHelper helper = new BattleTestHelper() {};
        TestParticipant scizor = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCIZOR)
                .heldItem(PixelmonItems.scizorite).moves(AttackRegistry.SWORDS_DANCE).build());
        TestParticipant psyduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .heldItem(PixelmonItems.pokemail_air).moves(AttackRegistry.TAIL_WHIP).build());
        helper.setupSingleBattleBuilder(scizor, psyduck).start().join();
        PixelmonWrapper scizorWrapper = scizor.asWrapper();
        PixelmonWrapper psyduckWrapper = psyduck.asWrapper();
        assertFalse(scizorWrapper.isItemRemovable(psyduckWrapper), "Scizorite was taken from Scizor");
        assertTrue(scizorWrapper.isItemGivable(PixelmonItems.audinite), "Scizor may not receive Audinite");
        assertFalse(scizorWrapper.isItemGivable(PixelmonItems.scizorite), "Scizor may receive Scizorite");
        assertTrue(psyduckWrapper.isItemGivable(PixelmonItems.scizorite), "Psyduck may not receive Scizorite");
        assertTrue(psyduckWrapper.isItemRemovable(scizorWrapper), "mail could not be knocked off");
        assertFalse(psyduckWrapper.isItemRemovable(psyduckWrapper), "mail could be flung by its holder");
        assertFalse(scizorWrapper.isItemGivable(PixelmonItems.pokemail_air), "Scizor may receive mail");
    }
}
