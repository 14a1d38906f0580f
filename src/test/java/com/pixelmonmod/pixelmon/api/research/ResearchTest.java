package com.pixelmonmod.pixelmon.api.research;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.impl.PixelmonResearchStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClaimObjectivePacket;
import host.TestGame;
import java.math.BigDecimal;
import java.util.List;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class ResearchTest
{
    @Test
    void levellingAPokemonCompletesTheResearchAndClaimingPaysTheReward() throws InterruptedException
    {
        List<String> chat = TestGame.run("research give Player pixelmon:level_up");
        ResearchStorage storage = ResearchStorageProxy.getStorageNow(TestGame.player());
        PlayerResearch research = storage.activeResearch().stream().filter(r -> r.type().id().m_135815_().equals("level_up")).findFirst().orElseThrow(() -> new AssertionError(chat));

        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        for (int i = 0; i < 6; i++)
        {
            party.set(i, null);
        }
        TestGame.run("pokegive Player pikachu lvl:5");
        Pokemon pikachu = party.get(0);
        pikachu.getPokemonLevelContainer().awardEXP(null, pikachu.getPokemonLevelContainer().getExpToNextLevel(), ExperienceGainType.RARE_CANDY);
        for (int i = 0; i < 50 && !research.currentStage().currentObjectives().get(0).canClaimReward(); i++)
        {
            Thread.sleep(10);
            TestGame.tick(1);
        }
        BigDecimal before = BankAccountProxy.getBankAccountNow(TestGame.player()).getBalance();
        NetworkHelper.sendToServer(new ClaimObjectivePacket(research.uuid(), 0));
        TestGame.tick(2);
        assertEquals(0, before.add(BigDecimal.valueOf(100)).compareTo(BankAccountProxy.getBankAccountNow(TestGame.player()).getBalance()));
        assertTrue(storage.findResearch(research.type()).isEmpty());
        ResearchStorage reloaded = new PixelmonResearchStorage(storage.getUniqueId());
        reloaded.deserialize(storage.serialize());
        assertFalse(reloaded.startResearch(research.type()));

        party.set(0, null);
        TestGame.run("research clear Player");
        Minecraft.m_91087_().m_91152_(null);
    }
}
