package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class WalkingOnBlocksTest
{
    /**
     * Walking into the mod's tall grass runs its encounter check, which starts a wild battle with a Pokémon of the grass's spawns;
     * with scale-grass-battles (battle.yml) at the level of the party's Pikachu, knowing the moves of that level.
     */
    @Test
    void walkingThroughTallGrassStartsAWildBattle()
    {
        ServerPlayer player = TestGame.player();
        Level level = player.m_9236_();
        Pokemon[] before = TestGame.clearParty();
        // The level-20 Pikachu at slot 0 sets the level the wild Pokémon is scaled to.
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        // The returned value is passed back to restoreConfig in the finally block.
        String config = TestGame.config("battle.yml", "scale-grass-battles", "true");
        try
        {
            // Grass from x 104 to 129 along z 40, covering the walk from 100.5 to 129.5.
            for (int x = 104; x < 130; x++)
            {
                level.m_46597_(new BlockPos(x, 64, 40), PixelmonBlocks.pixelmon_grass.m_49966_());
            }
            Play.standAt(100.5D, 40.5D);
            // Long enough for the encounter countdown's longest wait (100 ticks in the grass), which an earlier walk may have set.
            Play.walk(129.5D, 40.5D);
            BattleController battle = BattleRegistry.getBattle(player);
            assertNotNull(battle, "no battle");
            Pokemon wild = battle.participants.stream().filter(WildPixelmonParticipant.class::isInstance).findFirst().orElseThrow()
                .allPokemon[0].pokemon;
            assertTrue(List.of("Pidgey", "Rattata", "Hoothoot").contains(wild.getSpecies().getName()), wild.getSpecies().getName());
            assertEquals(20, wild.getPokemonLevel());
            // A Pokémon knows at most four moves. If fewer are learnable by level 20, it knows all
            // of them.
            assertEquals(Math.min(4, wild.getForm().getMoves().getMovesUpToLevel(20).size()), wild.getMoveset().size());
            battle.endBattle();
            // The battle screen must close within 100 ticks after the battle ends.
            assertTrue(Play.tickUntil(100, () -> Play.screen() == null));
        }
        finally
        {
            TestGame.restoreConfig("battle.yml", config);
            Play.removePokemonEntities();
            for (int x = 104; x < 130; x++)
            {
                level.m_46597_(new BlockPos(x, 64, 40), Blocks.f_50016_.m_49966_());
            }
            TestGame.restoreParty(before);
            // Returns the player to the spot the other tests start from.
            Play.standAt(Play.X, Play.Z);
        }
    }
}
