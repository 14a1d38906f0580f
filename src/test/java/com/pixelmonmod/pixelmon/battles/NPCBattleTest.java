package com.pixelmonmod.pixelmon.battles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.PlayerStartNPCBattleInteractionResult;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.NPCPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.EntityParticipant;
import com.pixelmonmod.pixelmon.client.gui.battles.rules.TeamSelectScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ConfirmTeamSelectPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class NPCBattleTest
{
    /** Job 65: an NPC's battle interaction shows the team selection; once the player confirms, the battle against the NPC's party starts. */
    @Test
    void battleInteractionStartsABattleAgainstTheNPCParty()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        Pokemon[] before = party.getAll().clone();
        party.clear();
        party.set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        NPC npc = EntityRegistration.NPC_2.get().m_20615_(TestGame.player().m_9236_());
        npc.setParty(new NPCPartyStorage(npc));
        npc.getParty().set(0, PokemonBuilder.builder().species("magikarp").level(5).build());
        try
        {
            PlayerStartNPCBattleInteractionResult.of().handle(InteractionContext.of(ContextKeys.PLAYER, TestGame.player()).setContext(ContextKeys.NPC, npc));
            TestGame.tick(1);
            TeamSelectionRegistry.TeamSelection selection = TeamSelectionRegistry.getTeamSelection(TestGame.player());
            assertNotNull(selection);
            assertInstanceOf(TeamSelectScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
            LocalNetwork.runOnClient(() -> NetworkHelper.sendToServer(new ConfirmTeamSelectPacket(selection.id, new int[]{0, -1, -1, -1, -1, -1})));
            TestGame.tick(1);
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            assertNotNull(bc);
            assertInstanceOf(EntityParticipant.class, bc.participants.get(1));
            assertEquals("Magikarp", bc.participants.get(1).allPokemon[0].getSpecies().getName());
            List<String> chat = TestGame.run("endbattle");
            assertTrue(bc.battleEnded, chat.toString());
            assertNull(BattleRegistry.getBattle(TestGame.player()));
        }
        finally
        {
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }
}
