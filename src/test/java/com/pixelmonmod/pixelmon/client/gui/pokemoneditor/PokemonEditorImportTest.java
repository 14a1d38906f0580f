/*
 * Drives the Pokémon editor on the client of a running test game and checks the party afterwards.
 * Each test clears the party, gives Pokémon by command and opens the editor by using the editor
 * item aimed upward. It then acts on widgets inside LocalNetwork.runOnClient and ticks once before
 * reading party slots. Widgets are found by their message text, and the PokePaste tab is reached
 * through the screen's private tabManager field by reflection, so both depend on the screen
 * keeping those labels and that field name.
 */
package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import static host.Play.clickLabelled;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.widgets.MultiLineEditBoxColorable;
import host.Play;
import host.TestGame;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.tabs.TabManager;
import net.minecraft.client.gui.components.tabs.TabNavigationBar;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Job 31: the Pokémon editor's PokePaste tab shows the team as exported text; Save imports the text back into the team.
 * Job 74: the team tab's rows, moved, randomized or deleted, are the party once the editor closes.
 */
class PokemonEditorImportTest
{
    /**
     * Runs before every test, so no screen left open by an earlier test is still up when a test
     * starts acting on the client.
     */
    @BeforeEach
    void closeScreen()
    {
        TestGame.session();
        TickHandler.deregisterStarterList(TestGame.player());
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
    }

    @Test
    void exportedTeamImportsBackIntoTheParty()
    {
        // The party is emptied first, so the two pokegive commands land in slots 0 and 1.
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.clear();
        TestGame.run("pokegive Player bulbasaur lvl:15");
        TestGame.run("pokegive Player pikachu lvl:20");
        // These are kept from before the import; the private assertSame below compares them by
        // species, level, nature and moves, not by reference.
        Pokemon bulbasaur = party.get(0);
        Pokemon pikachu = party.get(1);
        openPokePasteTab();

        // The player swaps the two exported entries in the box, so the team comes back in the other order.
        LocalNetwork.runOnClient(() -> {
            MultiLineEditBoxColorable box = box();
            // Exported entries are split on blank lines; the assertion, with the box text as its
            // message, expects exactly one entry per Pokémon, two here.
            List<String> entries = new ArrayList<>(List.of(box.m_239249_().split("\n\n")));
            assertEquals(2, entries.size(), box.m_239249_());
            Collections.reverse(entries);
            box.m_240159_(String.join("\n\n", entries));
        });
        // After Save the screen is closed and one tick passes, so the party read below reflects
        // the imported text.
        clickLabelled("gui.pokemoneditor.save");
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_7379_());
        TestGame.tick(1);

        // With the entries reversed, Pikachu is expected in slot 0 and Bulbasaur in slot 1.
        assertSame(pikachu, party.get(0));
        assertSame(bulbasaur, party.get(1));
        // Back in the game, the party HUD draws again (and Minecraft's, which a frame skips while the GUI is hidden).
        assertTrue(Play.frameText().contains("Pikachu"), Play.frameText()::toString);
        party.clear();
    }

    @Test
    void rowDraggedOntoAnotherSwapsThemInTheParty()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.clear();
        TestGame.run("pokegive Player bulbasaur lvl:15");
        TestGame.run("pokegive Player pikachu lvl:20");
        openEditor();
        // The player presses the mouse on the first row's sprite, drags it down onto the second row and lets go.
        LocalNetwork.runOnClient(() -> {
            Screen screen = Minecraft.m_91087_().f_91080_;
            AbstractWidget from = widget(screen, "Pokémon Sprite 0");
            AbstractWidget to = widget(screen, "Pokémon Sprite 1");
            // Press 2 px inside the first sprite, drag with a vertical delta equal to the distance
            // between the two rows, release 2 px inside the second sprite, then close the screen.
            screen.m_6375_(from.m_252754_() + 2, from.m_252907_() + 2, 0);
            screen.m_7979_(to.m_252754_() + 2, to.m_252907_() + 2, 0, 0, to.m_252907_() - from.m_252907_());
            screen.m_6348_(to.m_252754_() + 2, to.m_252907_() + 2, 0);
            screen.m_7379_();
        });
        TestGame.tick(1);

        // Only species names are compared, so the check holds whatever else the drag leaves
        // unchanged.
        assertEquals(List.of("Pikachu", "Bulbasaur"), List.of(party.get(0).getSpecies().getName(), party.get(1).getSpecies().getName()));
        party.clear();
    }

    @Test
    void randomizedTeamWithARowDeletedIsTheParty()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.clear();
        TestGame.run("pokegive Player bulbasaur lvl:15");
        openEditor();
        clickLabelled("gui.pokemoneditor.randomize");
        // The randomized team's UUIDs are captured on the client before Delete, in row order, so
        // slot N can be matched against row N afterwards.
        List<String> team = LocalNetwork.callOnClient(() -> ((PokemonEditorTeamScreen) Minecraft.m_91087_().f_91080_).getEditablePokemonList().stream()
                .map(pokemon -> pokemon.getUUID().toString()).toList());
        // The first row's Delete, then the editor closed.
        clickLabelled("gui.pokemoneditor.delete");
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_7379_());
        TestGame.tick(1);

        assertNull(party.get(0));
        // Slots 1 to 5 are read as team.get(1) to team.get(5), so the randomized list must hold at
        // least six rows; Delete on the first row is expected to empty only slot 0.
        for (int slot = 1; slot < 6; slot++)
        {
            assertEquals(team.get(slot), party.get(slot).getUUID().toString());
        }
        party.clear();
    }

    @Test
    void misspeltSpeciesGivesTheConverterError()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.clear();
        TestGame.run("pokegive Player bulbasaur lvl:15");
        openPokePasteTab();
        // One letter pair swapped in the exported text yields a species name the converter cannot
        // resolve.
        LocalNetwork.runOnClient(() -> box().m_240159_(box().m_239249_().replace("Bulbasaur", "Bulbasuar")));
        clickLabelled("gui.pokemoneditor.save");

        // The tab is read after Save, so a failed import is expected to leave the PokePaste tab
        // open with its error and failing value set.
        PokemonEditorTeamScreen.PokePasteTab tab = LocalNetwork.callOnClient(PokemonEditorImportTest::pokePasteTab);
        assertEquals("Unknown species", tab.errorText.getString());
        assertEquals("Bulbasuar", tab.failedValue.getString());
        // The failed import leaves the party's first Pokémon as it was.
        assertEquals("Bulbasaur", party.get(0).getSpecies().getName());
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        party.clear();
    }

    /**
     * Value comparison: the imported Pokémon need not be the same objects, only alike in these
     * four properties.
     */
    private static void assertSame(Pokemon expected, Pokemon actual)
    {
        assertEquals(expected.getSpecies(), actual.getSpecies());
        assertEquals(expected.getPokemonLevel(), actual.getPokemonLevel());
        assertEquals(expected.getNature(), actual.getNature());
        assertEquals(moves(expected), moves(actual));
    }

    /**
     * Move names are collected in moveset order, so two movesets with the same moves in another
     * order compare unequal.
     */
    private static List<String> moves(Pokemon pokemon)
    {
        List<String> moves = new ArrayList<>();
        for (Attack attack : pokemon.getMoveset())
        {
            moves.add(attack.getActualMove().getAttackName());
        }
        return moves;
    }

    /**
     * Returns the first AbstractWidget whose message string equals the given text; orElseThrow
     * fails the test when none matches.
     */
    private static AbstractWidget widget(Screen screen, String message)
    {
        return screen.m_6702_().stream().filter(widget -> widget instanceof AbstractWidget w && w.m_6035_().getString().equals(message))
                .map(AbstractWidget.class::cast).findFirst().orElseThrow();
    }

    /** The editor item used (held up to the sky): its team screen opens. */
    private static void openEditor()
    {
        // The editor item is put in the main hand only for the use, then the hand is emptied again
        // so later clicks do not carry the item.
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.pokemon_editor));
        Play.standAt(Play.X, Play.Z);
        // Aiming straight up at height 100 above the standing spot, so the use hits nothing but
        // the sky.
        Play.aimAt(new Vec3(Play.X, 100, Play.Z));
        Play.use();
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertInstanceOf(PokemonEditorTeamScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
    }

    /** The editor opened, then a click on the PokePaste tab. */
    private static void openPokePasteTab()
    {
        openEditor();
        LocalNetwork.runOnClient(() -> {
            // The tab bar is found among the screen's children, then the button whose label equals
            // the translated PokePaste title is clicked 1 px inside its corner.
            TabNavigationBar bar = (TabNavigationBar) Minecraft.m_91087_().f_91080_.m_6702_().stream().filter(TabNavigationBar.class::isInstance).findFirst().orElseThrow();
            AbstractWidget button = (AbstractWidget) bar.m_6702_().stream()
                    .filter(tab -> ((AbstractWidget) tab).m_6035_().getString().equals(Component.m_237115_("gui.pokemoneditor.pokepaste").getString())).findFirst().orElseThrow();
            button.m_6375_(button.m_252754_() + 1, button.m_252907_() + 1, 0);
        });
        // A null here means the click did not switch the selected tab to PokePaste.
        assertNotNull(LocalNetwork.callOnClient(PokemonEditorImportTest::pokePasteTab));
    }

    private static PokemonEditorTeamScreen.PokePasteTab pokePasteTab()
    {
        try
        {
            // The tab manager is a private field of the team screen, read by reflection; the
            // result is null when the selected tab is another kind.
            Field field = PokemonEditorTeamScreen.class.getDeclaredField("tabManager");
            field.setAccessible(true);
            return ((TabManager) field.get(Minecraft.m_91087_().f_91080_)).m_267695_() instanceof PokemonEditorTeamScreen.PokePasteTab tab ? tab : null;
        }
        catch (ReflectiveOperationException e)
        {
            // Any reflection failure, such as the field being renamed, becomes an unchecked
            // exception that fails the test.
            throw new IllegalStateException(e);
        }
    }

    private static MultiLineEditBoxColorable box()
    {
        // Assumes the PokePaste tab is current; otherwise pokePasteTab returns null and this
        // throws NullPointerException.
        return pokePasteTab().multiLineEditBox;
    }
}
