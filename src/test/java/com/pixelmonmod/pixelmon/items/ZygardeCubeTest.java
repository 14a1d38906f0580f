package com.pixelmonmod.pixelmon.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ZygardeCubeTest
{
    /** The block is set in the world; the player stands a block and a half from it, looks at its middle and right-clicks it. */
    private static void use(Block block, BlockPos pos)
    {
        Play.level().m_46597_(pos, block.m_49966_());
        // Half a block into x and a block and a half back in z from pos.
        Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
        Play.aimAt(Vec3.m_82512_(pos));
        Play.use();
    }

    /** The cube used in the air offers its moves to the Zygarde selected in the party; the one picked is learnt, on the server and the client. */
    @Test
    void zygardeCubeTeachesTheMovePickedOnItsScreen()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon[] before = TestGame.clearParty();
        TestGame.run("pokegive Player zygarde");
        Pokemon zygarde = party.get(0);
        // Room for the move, and no Thousand Arrows (a level-1 move) that its random moveset may already hold.
        zygarde.getMoveset().clear();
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
            // Checked on the server's Pokémon, then on the client's copy, which must have received
            // the new move. Null moveset entries are skipped.
            assertTrue(zygarde.getMoveset().stream().anyMatch(attack -> attack != null && attack.getActualMove().getAttackName().equals("Thousand Arrows")));
            assertTrue(LocalNetwork.callOnClient(() -> ClientStorageManager.party().get(0).getMoveset().stream()
                    .anyMatch(attack -> attack != null && attack.getActualMove().getAttackName().equals("Thousand Arrows"))));
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // Hand and party are restored even if an assertion fails.
            TestGame.restoreParty(before);
        }
    }

    /**
     * With a Zygarde Cube in the inventory, a Zygarde Cell and a Zygarde Core used go into it (and are gone from the
     * world); the reassembly unit used with the cube holding ten (one a core) makes a 10% Zygarde for the party, caught
     * in the player's Pokédex, and takes them from the cube.
     */
    @Test
    void cellsCollectedIntoTheCubeReassembleIntoAZygarde()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        ItemStack cube = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "zygarde_cube")));
        // The cube sits in the inventory, not in the hand, while cells and cores are collected
        // into it.
        player.m_150109_().m_6836_(5, cube);
        BlockPos pos = new BlockPos(27, 64, 3);
        try
        {
            use(BlockRegistration.ZYGARDE_CELL.get(), pos);
            // A collected cell leaves no block behind.
            assertTrue(Play.level().m_8055_(pos).m_60795_());
            use(BlockRegistration.ZYGARDE_CORE.get(), pos);
            assertEquals(List.of(1, 1), List.of(ZygardeCubeItem.getCells(cube), ZygardeCubeItem.getCores(cube)));

            // Nine cells plus the one core make the ten the reassembly unit needs.
            cube.m_41784_().m_128405_(ZygardeCubeItem.CELLS, 9);
            player.m_21008_(InteractionHand.MAIN_HAND, cube);
            // Zygarde's entry is removed from the seen map first, so the Pokédex state checked
            // below comes from the reassembly.
            StorageProxy.getPartyNow(player).playerPokedex.getSeenMap().remove(PixelmonSpecies.ZYGARDE.getValueUnsafe().getDex());
            use(BlockRegistration.REASSEMBLY_UNIT.get(), pos);
            Pokemon zygarde = StorageProxy.getPartyNow(player).get(0);
            assertEquals(PixelmonForms.TEN_PERCENT, zygarde.getForm().getName());
            assertTrue(StorageProxy.getPartyNow(player).playerPokedex.hasCaught(zygarde.getSpecies()));
            // Reassembly takes every cell and core out of the cube.
            assertEquals(List.of(0, 0), List.of(ZygardeCubeItem.getCells(cube), ZygardeCubeItem.getCores(cube)));
        }
        finally
        {
            TestGame.restoreParty(before);
            player.m_150109_().m_6211_();
            Play.level().m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }
}
