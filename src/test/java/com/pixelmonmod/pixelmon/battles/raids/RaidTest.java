package com.pixelmonmod.pixelmon.battles.raids;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidCatchScreen;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidStartScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttackPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ParticipantReadyPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidActionPacket;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import host.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class RaidTest
{
    /**
     * Job 41: a Wishing Piece on a den opens the lobby; Start (START_SOLO) runs the raid battle; the won raid opens the
     * drops/catch screen, and a Master Ball thrown from it (CATCH) catches the boss.
     */
    @Test
    void denRaidRunsFromLobbyToCatch()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon[] before = party.getAll().clone();
        party.clear();
        Pokemon mewtwo = PokemonBuilder.builder().species("mewtwo").level(100).moves(AttackRegistry.PSYCHIC).build();
        party.set(0, mewtwo);
        DenEntity den = new DenEntity(TestGame.session().level());
        den.m_6034_(player.m_20185_() + 2, player.m_20186_(), player.m_20189_());
        TestGame.session().level().m_7967_(den);
        try
        {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.wishing_piece));
            den.m_6096_(player, InteractionHand.MAIN_HAND);
            TestGame.tick(2);
            RaidData raid = den.getServerData();
            assertNotNull(raid);
            assertInstanceOf(RaidStartScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));

            LocalNetwork.runOnClient(() -> NetworkHelper.sendToServer(new RaidActionPacket(den.m_19879_(), RaidActionPacket.Actions.START_SOLO)));
            TestGame.tick(2);
            BattleController bc = BattleRegistry.getBattle(player);
            assertNotNull(bc);
            assertTrue(bc.isRaid());
            assertSame(raid, den.getInUseRaidData());
            for (int turn = 0; turn < 5 && !bc.battleEnded; turn++)
            {
                LocalNetwork.runOnClient(() -> {
                    NetworkHelper.sendToServer(new ChooseAttackPacket(mewtwo.getUUID(), new boolean[][]{{false}, {true}}, 0, bc.battleIndex, false, false));
                    NetworkHelper.sendToServer(new ParticipantReadyPacket(bc.battleIndex, player.m_20148_()));
                });
                TestGame.tick(4);
            }
            assertTrue(bc.battleEnded);
            assertNotNull(raid.getPlayer(player).possibleCatch);
            assertInstanceOf(RaidCatchScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));

            ItemStack ball = PokeBallItem.of(PokeBallRegistry.MASTER_BALL.getValueUnsafe());
            player.m_21008_(InteractionHand.MAIN_HAND, ball.m_41777_());
            LocalNetwork.runOnClient(() -> NetworkHelper.sendToServer(new RaidActionPacket(den.m_19879_(), RaidActionPacket.Actions.CATCH, 0, ball)));
            TestGame.tick(2);
            assertEquals(raid.getSpecies(), party.get(1).getSpecies());
            assertEquals(4, LocalNetwork.callOnClient(() -> ((RaidCatchScreen) Minecraft.m_91087_().f_91080_).getShakes()));
            assertNull(den.getInUseRaidData());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            den.m_146870_();
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }
}
