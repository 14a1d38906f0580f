package com.pixelmonmod.pixelmon.api.daycare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.egg.EggHatchingScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.AddToDayCarePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.CompleteDayCareRequirementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.RequestDayCareChildPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.WithdrawDayCareBoxPacket;
import host.Play;
import host.TestGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DayCareTest
{
    private PlayerPartyStorage party()
    {
        return StorageProxy.getPartyNow(TestGame.player());
    }

    @AfterEach
    void clear()
    {
        for (int i = 0; i < 6; i++)
        {
            party().set(i, null);
        }
        party().getDayCare().getBox(0).ifPresent(DayCareBox::empty);
    }

    private DayCareBox leaveTwoPikachu(int money)
    {
        clear();
        TestGame.run("pokegive Player pikachu lvl:20 gender:male");
        TestGame.run("pokegive Player pikachu lvl:20 gender:female");
        BankAccountProxy.getBankAccountNow(TestGame.player()).setBalance(money);
        NetworkHelper.sendToServer(new RequestDayCareChildPacket(0, 1));
        NetworkHelper.sendToServer(new AddToDayCarePacket(0, 0, 1));
        NetworkHelper.sendToServer(new CompleteDayCareRequirementPacket(0));
        TestGame.tick(2);
        return party().getDayCare().getBox(0).orElseThrow();
    }

    @Test
    void twoPikachuMakeAPichuEggThatHatchesByWalking()
    {
        DayCareBox box = leaveTwoPikachu(150);
        assertTrue(box.hasBreedingBegun());
        assertEquals(0, BankAccountProxy.getBankAccountNow(TestGame.player()).getBalance().compareTo(java.math.BigDecimal.valueOf(50)));
        box.complete();
        NetworkHelper.sendToServer(new WithdrawDayCareBoxPacket(0));
        TestGame.tick(2);
        Pokemon egg = party().get(2);
        assertTrue(egg.isEgg());
        assertEquals("Pichu", egg.getSpecies().getName());

        // The player walks to and fro until the egg's last cycle of steps is done.
        egg.setEggCycles(0);
        Play.standAt(Play.X, Play.Z);
        for (int i = 0; i < 12 && egg.isEgg(); i++)
        {
            Play.walk(Play.X + (i % 2 == 0 ? 40 : 0), Play.Z);
        }
        assertFalse(egg.isEgg());
        assertEquals(Pokemon.HATCHED_FRIENDSHIP, egg.getFriendship());
        // The hatching screen opened; the player skips it.
        assertInstanceOf(EggHatchingScreen.class, Play.screen());
        Play.click(0);
    }

    @Test
    void breedingWaitsWhileTheFeeIsUnpaid()
    {
        DayCareBox box = leaveTwoPikachu(10);
        assertFalse(box.isEmpty());
        assertFalse(box.hasBreedingBegun());
        assertEquals(0, BankAccountProxy.getBankAccountNow(TestGame.player()).getBalance().compareTo(java.math.BigDecimal.TEN));
    }
}
