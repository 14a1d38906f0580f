package com.pixelmonmod.pixelmon.items;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import host.Play;
import host.TestGame;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ZygardeCubeTest
{
    /** The cube used in the air offers its moves to the Zygarde selected in the party; the one picked is learnt, on the server and the client. */
    @Test
    void zygardeCubeTeachesTheMovePickedOnItsScreen()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon[] before = TestGame.clearParty();
        TestGame.run("pokegive Player zygarde");
        Pokemon zygarde = party.get(0);
        zygarde.getMoveset().set(3, null);
        ItemStack cube = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "zygarde_cube")));
        player.m_21008_(InteractionHand.MAIN_HAND, cube);
        try
        {
            // The player holds the cube up to the sky and uses it.
            LocalNetwork.runOnClient(() -> ClientStorageManager.party().setSelectedSlot(0, true));
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            Play.clickLabelled("Thousand Arrows");
            assertTrue(zygarde.getMoveset().stream().anyMatch(attack -> attack != null && attack.getActualMove().getAttackName().equals("Thousand Arrows")));
            assertTrue(LocalNetwork.callOnClient(() -> ClientStorageManager.party().get(0).getMoveset().stream()
                    .anyMatch(attack -> attack != null && attack.getActualMove().getAttackName().equals("Thousand Arrows"))));
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            TestGame.restoreParty(before);
        }
    }
}
