package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BirdShrineTest
{
    /**
     * A full Uno Orb used on the Articuno shrine starts the battle with Articuno, the Pikachu sent out; ended with /endbattle, a second full
     * orb used on it is refused (already encountered, the shrine works once) and sends none of the party out.
     */
    @Test
    void aShrineAlreadyEncounteredRefusesTheOrbAndSendsNothingOut()
    {
        TestGame.session();
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        TestGame.run("pokegive Player pikachu lvl:50");
        Pokemon pikachu = StorageProxy.getPartyNow(player).get(0);
        BlockPos shrine = new BlockPos(-201, 64, 302);
        BlockState was = Play.level().m_8055_(shrine);
        Play.level().m_46597_(shrine, BlockRegistration.ARTICUNO_SHRINE.get().m_49966_());
        try
        {
            Play.removePokemonEntities();
            Play.standAt(-200.5, 300.5);
            Play.aimAt(Vec3.m_82512_(shrine));
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.uno_orb));
            Play.use();
            assertEquals("Articuno", BattleRegistry.getBattle(player).participants.get(1).allPokemon[0].getSpecies().getName());
            assertTrue(pikachu.getPixelmonEntity().isPresent());
            TestGame.run("endbattle");
            Play.removePokemonEntities();
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.uno_orb));
            Play.use();
            List<String> chat = player.receivedMessages().stream().map(Component::getString).toList();
            assertEquals("You have already encountered the legendary Pokémon of this shrine.", chat.get(chat.size() - 1));
            assertNull(BattleRegistry.getBattle(player));
            assertTrue(pikachu.getPixelmonEntity().isEmpty());
        }
        finally
        {
            Play.level().m_46597_(shrine, was);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }
}
