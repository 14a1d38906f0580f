package com.pixelmonmod.tcg.listener;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.BeatWildPixelmonEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.tcg.api.accessors.TCGBlocks;
import host.TestGame;
import com.pixelmonmod.tcg.tileentity.EssenceJarTileEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class TCGServerEventListenersTest
{
    private static final int SLOT = 30;

    private static void beat(String species)
    {
        WildPixelmonParticipant wild = new WildPixelmonParticipant(PokemonSpecificationProxy.create(species).get().create());
        Pixelmon.EVENT_BUS.post(new BeatWildPixelmonEvent(TestGame.player(), wild));
    }

    /** Posts the event as the battle engine does when a wild battle is won; default config gives 1.5 per mon, x3.75 for legendaries. */
    private static int essenceAfterBeating(String species)
    {
        ServerPlayer player = TestGame.player();
        ItemStack jar = new ItemStack(TCGBlocks.essence_jar);
        player.m_150109_().m_6836_(SLOT, jar);
        try
        {
            beat(species);
            return jar.m_41698_("BlockEntityTag").m_128451_("EssenceJarCount");
        }
        finally
        {
            player.m_150109_().m_6836_(SLOT, ItemStack.f_41583_);
        }
    }

    @Test
    void beatingAWildPokemonFillsTheJarInTheInventory()
    {
        int common = essenceAfterBeating("rattata");
        assertTrue(common == 1 || common == 2, "common: " + common);
        int legendary = essenceAfterBeating("mewtwo");
        assertTrue(legendary == 5 || legendary == 6, "legendary: " + legendary);
    }

    @Test
    void withoutAJarInTheInventoryAPlacedJarNearbyGetsTheEssence()
    {
        ServerLevel level = TestGame.session().level();
        BlockPos pos = TestGame.player().m_20183_().m_7918_(3, 0, 0);
        level.m_46597_(pos, TCGBlocks.essence_jar.m_49966_());
        try
        {
            beat("rattata");
            EssenceJarTileEntity jar = (EssenceJarTileEntity) level.m_7702_(pos);
            assertTrue(jar.getEssence() >= 1, "essence: " + jar.getEssence());
        }
        finally
        {
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }
}
