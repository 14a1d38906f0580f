/*
 * Checks where the essence from beating a wild Pokémon goes: to an essence jar in the player's
 * inventory, otherwise to a placed jar nearby, and past a full jar to another at the same
 * distance. beat swaps the party for a lone level 50 Pikachu, spawns a wild Pokémon with 1 HP and
 * wins with one move. Afterwards it restores the old party and removes all Pokémon entities. The
 * tests place jars or put one in slot 30, call beat, and read the essence that arrived.
 */
package com.pixelmonmod.tcg.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.tcg.api.accessors.TCGBlocks;
import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import host.Play;
import host.TestGame;
import com.pixelmonmod.tcg.tileentity.EssenceJarTileEntity;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class TCGServerEventListenersTest
{
    /**
     * An inventory slot past the hotbar, away from the held slot.
     */
    private static final int SLOT = 30;

    /** The player's Pikachu beats a wild Pokémon of that species, left with 1 HP, in a battle started with the action key. */
    private static void beat(String species)
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // The party is cloned before clear so that the finally block can put each Pokémon back at
        // its old position.
        Pokemon[] before = party.getAll().clone();
        party.clear();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDER_SHOCK).build();
        party.set(0, pikachu);
        try
        {
            PixelmonEntity wild = Play.spawnWild(species + " lvl:5");
            // With 1 HP, a single hit faints the wild Pokémon, so the battle can end within the 20
            // ticks allowed below.
            wild.getPokemon().setHealth(1);
            BattleController bc = Play.startWildBattle(pikachu, wild);
            Play.clickLabelled("gui.mainmenu.fight");
            // After Fight, the widget at index 0 is clicked as the attack; Thunder Shock is the
            // Pikachu's only move.
            Play.click(0);
            // Both the ended flag and the faint are required, so a battle that ends another way
            // does not pass.
            assertTrue(Play.tickUntil(20, () -> bc.battleEnded && wild.getPokemon().isFainted()));
        }
        finally
        {
            // The battle's end message stays on the battle screen; it is closed for later tests.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            Play.removePokemonEntities();
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }

    /** Default config gives 1.5 per mon, x3.75 for legendaries. */
    private static int essenceAfterBeating(String species)
    {
        ServerPlayer player = TestGame.player();
        ItemStack jar = new ItemStack(TCGBlocks.essence_jar);
        player.m_150109_().m_6836_(SLOT, jar);
        try
        {
            beat(species);
            // The count is read from the same ItemStack object that was put in slot 30, so the win
            // must have written it into that stack's BlockEntityTag.
            int essence = jar.m_41698_("BlockEntityTag").m_128451_("EssenceJarCount");
            // The player hovers over the jar in the inventory: its name, and how full it is (100 fill it).
            List<String> tooltip = LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91074_.m_150109_().m_8020_(SLOT)
                    .m_41651_(null, new TooltipFlag.Default(false, false)).stream().map(Component::getString).toList());
            assertEquals("Essence Jar", tooltip.get(0));
            // The tooltip is read on the client side, so this also checks that the stored count
            // reached the client's copy of the jar.
            assertTrue(tooltip.contains(essence + "% full"), tooltip.toString());
            return essence;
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
        // Following the method doc above, 1.5 essence for a common win lands as 1 or 2 whole
        // units, and 1.5 × 3.75 = 5.625 for mewtwo lands as 5 or 6; each check allows both.
        assertTrue(common == 1 || common == 2, "common: " + common);
        int legendary = essenceAfterBeating("mewtwo");
        assertTrue(legendary == 5 || legendary == 6, "legendary: " + legendary);
    }

    @Test
    void withoutAJarInTheInventoryAPlacedJarNearbyGetsTheEssence()
    {
        ServerLevel level = TestGame.session().level();
        // The jar stands 3 blocks east of Play's standing point, and the inventory holds no jar,
        // because essenceAfterBeating clears SLOT in its finally block.
        BlockPos pos = BlockPos.m_274561_(Play.X + 3, Play.Y, Play.Z);
        level.m_46597_(pos, TCGBlocks.essence_jar.m_49966_());
        try
        {
            beat("rattata");
            EssenceJarTileEntity jar = (EssenceJarTileEntity) level.m_7702_(pos);
            // At least one unit is required, since the exact amount depends on the rounding noted
            // above.
            assertTrue(jar.getEssence() >= 1, "essence: " + jar.getEssence());
        }
        finally
        {
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }

    /**
     * Two placed jars as far from the player (3 blocks, where the player stands in the battle), one of them full: the
     * other gets the essence, whichever of the two is the full one.
     */
    @Test
    void ofTwoPlacedJarsAtTheSameDistanceTheOneNotFullGetsTheEssence()
    {
        ServerLevel level = TestGame.session().level();
        // Z + 3 is where sendAt moves the player for the battle; the jars sit 3 blocks east and 3
        // blocks south of that spot, so both are 3 blocks away.
        BlockPos stand = BlockPos.m_274561_(Play.X, Play.Y, Play.Z + 3);
        BlockPos[] pos = {stand.m_7918_(3, 0, 0), stand.m_7918_(0, 0, 3)};
        // The config's fill amount makes the chosen jar full, whatever value the config sets.
        int full = TCGConfigProxy.getConfig().getEssenceToFillJar();
        try
        {
            // Two rounds swap which jar is full, so a choice that always favours one position
            // fails in one of them.
            for (int fullJar = 0; fullJar < 2; fullJar++)
            {
                for (BlockPos at : pos)
                {
                    level.m_46597_(at, TCGBlocks.essence_jar.m_49966_());
                }
                ((EssenceJarTileEntity) level.m_7702_(pos[fullJar])).setEssence(full);
                beat("rattata");
                EssenceJarTileEntity other = (EssenceJarTileEntity) level.m_7702_(pos[1 - fullJar]);
                assertTrue(other.getEssence() >= 1, "essence: " + other.getEssence());
                // Both jars are removed at the end of each round, so the next round places new
                // ones.
                for (BlockPos at : pos)
                {
                    level.m_46597_(at, Blocks.f_50016_.m_49966_());
                }
            }
        }
        finally
        {
            // This repeats the per-round removal in case an assertion failed before it ran.
            for (BlockPos at : pos)
            {
                level.m_46597_(at, Blocks.f_50016_.m_49966_());
            }
        }
    }
}
