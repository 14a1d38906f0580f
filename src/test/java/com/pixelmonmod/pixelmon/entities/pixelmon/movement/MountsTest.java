package com.pixelmonmod.pixelmon.entities.pixelmon.movement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.TestGame;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import org.junit.jupiter.api.Test;

class MountsTest
{
    /** The owner rides a large land, water and flying Pokémon; the water one swims and the flying one can take off with its rider. */
    @Test
    void largeLandWaterAndFlyingPokemonCarryTheirOwner()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        party.clear();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        TestGame.run("pokegive Player rapidash");
        TestGame.run("pokegive Player lapras");
        TestGame.run("pokegive Player charizard");
        TestGame.run("pokegive Player pidgey");
        try
        {
            PixelmonEntity rapidash = mount(player, party, 0);
            PixelmonEntity lapras = mount(player, party, 1);
            assertEquals(7.5, lapras.m_21051_(ForgeMod.SWIM_SPEED.get()).m_22115_());
            PixelmonEntity charizard = mount(player, party, 2);
            assertTrue(charizard.canFly());
            assertFalse(rapidash.canFly());

            RidingTest.rightClick(party.get(3).getOrSpawnPixelmon(player));
            assertNull(player.m_20202_());
        }
        finally
        {
            player.m_8127_();
            party.retrieveAll(com.pixelmonmod.pixelmon.api.events.PokemonRetrievedEvent.Constants.FORCED);
            party.clear();
        }
    }

    private static PixelmonEntity mount(ServerPlayer player, PlayerPartyStorage party, int slot)
    {
        PixelmonEntity pixelmon = party.get(slot).getOrSpawnPixelmon(player);
        RidingTest.rightClick(pixelmon);
        assertSame(pixelmon, player.m_20202_(), pixelmon.getSpecies().getName());
        player.m_8127_();
        assertNull(player.m_20202_());
        // It goes back in its ball, so the next one sent out where it stood is the one the player looks at.
        pixelmon.m_146870_();
        return pixelmon;
    }
}
