package com.pixelmonmod.pixelmon.api.moveskills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.moveskills.UseMoveSkillPacket;
import host.TestGame;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class MoveSkillTest
{
    @Test
    void teleportSkillTakesTheOwnerToSpawnAndCoolsDown()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        for (int slot = 0; slot < 6; slot++)
        {
            party.set(slot, null);
        }
        TestGame.run("pokegive Player abra");
        Pokemon abra = party.get(0);
        MoveSkill teleport = MoveSkill.getMoveSkillByID("teleport");
        assertTrue(teleport.hasMoveSkill(abra), abra.getMoveset().toString());
        player.m_6021_(40.5, 70, 40.5);
        abra.getOrSpawnPixelmon(player.m_9236_(), 41, 70, 41);

        LocalNetwork.runOnClient(() -> NetworkHelper.sendToServer(new UseMoveSkillPacket(0, teleport)));
        TestGame.tick(1);

        BlockPos spawn = player.m_9236_().m_220360_();
        assertEquals(spawn, player.m_20183_());
        assertTrue(abra.isMoveSkillCoolingDown(teleport));
        party.set(0, null);
    }
}
