package com.pixelmonmod.pixelmon.api.trading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.npc.NPCTraderScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class NPCTradeTest
{
    @Test
    void acceptingAnNPCTradeSwapsYourPokemonForTheOfferedOne()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // With the party empty, the Magikarp given next lands in slot 0, which the trade takes and
        // later holds the Bulbasaur.
        party.clear();
        // A Pokédex with nothing in it yet (the one the player had is given back at the end).
        CompoundTag dex = party.playerPokedex.writeToNBT(new CompoundTag());
        party.playerPokedex.wipe();
        TestGame.run("pokegive Player magikarp");
        // The Magikarp is out (R), and the player steps away from it to the trader.
        PixelmonEntity given = Play.sendOut(party.get(0));
        Play.standAt(Play.X, Play.Z + 4);
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:open_trade\", \"required\": \"magikarp\", \"given\": \"bulbasaur\"}]}}]}");

        NPCInteractionTest.rightClick(npc);
        // A trade pair is held for the player while the trade screen is open; accepting the trade
        // clears it, which is checked further down.
        assertNotNull(NPCTrades.getTradePair(player.m_20148_()));
        assertInstanceOf(NPCTraderScreen.class, Play.screen());
        // The screen names both sides of the offer as the interaction's results set them.
        assertTrue(Play.frameText().containsAll(List.of("Their Pokémon: Bulbasaur", "Your Pokémon: Magikarp")), Play.frameText()::toString);
        Play.clickLabelled("gui.trading.accept");

        Pokemon traded = party.get(0);
        assertEquals("bulbasaur", traded.getSpecies().getName().toLowerCase());
        // The Bulbasaur received is caught in the player's Pokédex, as the client's Pokédex has it.
        assertEquals(PokedexRegistrationStatus.CAUGHT, LocalNetwork.callOnClient(() -> ClientStorageManager.pokedex().get(1)));
        // The Magikarp the trader took is no longer out with the player.
        assertTrue(given.m_213877_());
        assertNull(NPCTrades.getTradePair(player.m_20148_()));
        // The Bulbasaur's entity is retrieved only if one exists, before the party is cleared.
        traded.ifEntityExists(pixelmon -> pixelmon.retrieve());
        party.clear();
        // The Pokédex saved before the wipe is read back and updated, so the player's own entries
        // survive this test.
        party.playerPokedex.readFromNBT(dex);
        party.playerPokedex.update();
        npc.m_146870_();
    }
}
