package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.HealerEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import host.TestGame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class MachineBlocksTest
{
    private static void clearAt(BlockPos pos)
    {
        TestGame.player().m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
        TestGame.player().m_9236_().m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
    }

    @Test
    void pcOpensThePCScreenAndTakesBackSentOutPokemon()
    {
        ServerPlayer player = TestGame.player();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        for (int slot = 0; slot < 6; slot++)
        {
            party.set(slot, null);
        }
        TestGame.run("pokegive Player eevee");
        party.get(0).getOrSpawnPixelmon(player);
        BlockPos pos = new BlockPos(15, 64, 3);
        try
        {
            // The client's PC block entity loads the update the server sends: nothing is logged as failing.
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            PrintStream out = System.out;
            System.setOut(new PrintStream(log, true));
            try
            {
                assertEquals(InteractionResult.SUCCESS, BlockInteractionsTest.rightClick(PixelmonBlocks.red_pc, pos));
                TestGame.tick(1);
            }
            finally
            {
                System.setOut(out);
                out.print(log);
            }
            assertFalse(log.toString().contains("ERROR"), log.toString());

            assertEquals("PCScreen", Minecraft.m_91087_().f_91080_.getClass().getSimpleName());
            assertEquals(null, party.get(0).getPixelmonEntity().orElse(null));
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.tick(1);
            party.set(0, null);
            clearAt(pos);
        }
    }

    @Test
    void closingTheHealerScreenPostsHealerPost()
    {
        ServerPlayer player = TestGame.player();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        BlockPos pos = new BlockPos(17, 64, 3);
        List<HealerEvent.Post> events = new ArrayList<>();
        Consumer<HealerEvent.Post> listener = events::add;
        Pixelmon.EVENT_BUS.addListener(HealerEvent.Post.class, listener);
        try
        {
            BlockInteractionsTest.rightClick(PixelmonBlocks.red_healer, pos);
            TestGame.tick(HealerTileEntity.PLACE_TICKS * 6 + HealerTileEntity.HEAL_TICKS + 1);
            assertEquals(0, events.size());

            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.tick(1);

            assertEquals(1, events.size());
            assertEquals(player, events.get(0).getPlayer());
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
            clearAt(pos);
        }
    }
}
