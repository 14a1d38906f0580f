/*
 * Drives the PokéDisplay editor from a right-click to its close, then checks the server-side tile
 * entity. The party is saved, cleared and given Pikachu in slot 0 and Eevee in slot 1, so the
 * editor's default choice is known. Client-side steps (reading the screen, typing the label, the
 * closing key) run on the client thread through LocalNetwork. The finally block removes the block
 * and writes every saved slot back.
 */
package com.pixelmonmod.pixelmon.statue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.client.gui.statueEditor.PokeDisplayEditor;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import host.Play;
import host.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class PokeDisplayTest
{
    /** Job 75: right-click a PokéDisplay, the editor opens with the first party mon, a label is typed, the animation paused, closing it (Esc) puts Pikachu on the block with the label. */
    @Test
    void closingTheEditorPutsThePartyPokemonOnDisplay()
    {
        ServerPlayer player = TestGame.player();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Cloned before clear() and set() change the party, so the original slots survive for the
        // finally block.
        Pokemon[] before = party.getAll().clone();
        party.clear();
        party.set(0, PokemonBuilder.builder().species("pikachu").level(5).build());
        party.set(1, PokemonBuilder.builder().species("eevee").level(5).build());
        BlockPos pos = new BlockPos(15, 64, 5);
        player.m_9236_().m_46597_(pos, BlockRegistration.POKE_DISPLAY.get().m_49966_());
        try
        {
            Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
            Play.aimAt(Vec3.m_82512_(pos));
            Play.use();
            // Checks the client's open screen and casts it, so the steps that follow act on this
            // same editor object.
            PokeDisplayEditor editor = assertInstanceOf(PokeDisplayEditor.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
            // The label typed in the editor's first box.
            LocalNetwork.runOnClient(() -> ((EditBox) editor.m_6702_().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow()).m_94144_("Sparky"));
            // The display animates: its button reads Pause, and a click on it stills the display and reads Animate.
            PokeDisplayTileEntity display = (PokeDisplayTileEntity) player.m_9236_().m_7702_(pos);
            Play.clickLabelled("gui.pause.text");
            // This reads the server's tile entity, so the pause must have reached the server when
            // the click returns.
            assertFalse(display.isAnimate());
            assertNotNull(Play.find("gui.animate.text"));
            LocalNetwork.runOnClient(() -> editor.m_7933_(256, 0, 0));
            // One tick lets the server handle what the close sends before the display is read.
            TestGame.tick(1);

            assertEquals("Pikachu", display.getStoredPoke().get().getSpecies().getName());
            assertEquals("Sparky", display.getLabel());
            // An empty slot 0 shows the Pikachu was moved from the party to the display, not
            // copied.
            assertNull(party.get(0));
        }
        finally
        {
            player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
            // Loops over the saved array's full length, so empty (null) slots are also written
            // back.
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }
}
