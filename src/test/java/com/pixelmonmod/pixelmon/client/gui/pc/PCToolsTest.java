package com.pixelmonmod.pixelmon.client.gui.pc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PCStorageSearch;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.PokeCheckerScreen;
import com.pixelmonmod.pixelmon.client.gui.widgets.ContextMenu;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import host.Play;
import host.TestGame;
import java.awt.Color;
import java.awt.Point;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 27: the PC's toolbar, keys and right-click menu, used as the player uses them. */
class PCToolsTest
{
    /**
     * The pc command counts boxes from 1, so openPC opens this index 6 with "pc 7". Both files
     * pick their slots in the first row only.
     */
    private static final int BOX = 6;
    private PCStorage pc;

    /**
     * Also run after each test, so a box left named, papered or full cannot carry into the next
     * test.
     */
    @BeforeEach
    void emptyBox()
    {
        this.pc = StorageProxy.getPCForPlayerNow(TestGame.player());
        this.pc.getBox(BOX).clear();
        this.pc.getBox(BOX).setName(null);
        this.pc.getBox(BOX).setWallpaper(null);
    }

    @AfterEach
    void closePC()
    {
        // The screen is closed on the client and one tick runs before the box is emptied, so the
        // next test starts with no screen open.
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        TestGame.tick(1);
        this.emptyBox();
    }

    @Test
    void sortMenuOrdersTheBoxByDexNumberAndTheOrderStays()
    {
        this.pc.set(BOX, 0, PokemonBuilder.builder().species("eevee").build());
        this.pc.set(BOX, 3, PokemonBuilder.builder().species("pikachu").build());
        this.pc.set(BOX, 7, PokemonBuilder.builder().species("bulbasaur").build());
        PCScreen screen = openPC();
        // Eevee is held while the box is sorted: Bulbasaur is sorted into its slot, and nothing is held.
        LocalNetwork.runOnClient(() -> screen.m_6375_(screen.pcLeft + 1, screen.pcTop + 1, 0));
        click(screen, this.toolbarButton(screen, PCToolbar.ToolbarButtons.Sort));
        // The Sort menu is taken to list the sorters in registry order, so the dex entry is found
        // by its key's index rather than a fixed number.
        List<ResourceLocation> sorters = PixelmonRegistry.getPcSortingLogicTypes().getEntries().stream().map(entry -> entry.getKey().m_135782_()).toList();
        clickMenu(screen, sorters.indexOf(new ResourceLocation("pixelmon", "dexno")));

        // Dex order over the three: Bulbasaur 1, Pikachu 25, Eevee 133, packed into slots 0 to 2.
        assertEquals(List.of("Bulbasaur", "Pikachu", "Eevee"), names(slot -> this.pc.get(BOX, slot)));
        assertFalse(LocalNetwork.callOnClient(screen::hasSelected));
        // Closed and opened again, the order is read from the reopened screen's PC, so it has to
        // have come back from the server.
        LocalNetwork.runOnClient(screen::m_7379_);
        TestGame.tick(1);
        PCScreen reopened = openPC();
        assertEquals(List.of("Bulbasaur", "Pikachu", "Eevee"), names(slot -> LocalNetwork.callOnClient(() -> reopened.getPC().get(BOX, slot))));
    }

    @Test
    void renameKeyAndWallpaperButtonChangeTheBoxAndAreSaved()
    {
        PCScreen screen = openPC();
        LocalNetwork.runOnClient(() -> {
            // The rename key opens the name field. Every EditBox gets the text, and the Enter
            // press after the loop confirms it.
            screen.m_7933_(ClientProxy.pcRenameKeyBind.getKey().m_84873_(), 0, 0);
            for (GuiEventListener widget : screen.m_6702_())
            {
                if (widget instanceof EditBox box)
                {
                    box.m_94144_("Legends");
                }
            }
            screen.m_7933_(257, 0, 0);
        });
        // One click of this button is expected to set the wallpaper asserted below.
        click(screen, this.toolbarButton(screen, PCToolbar.ToolbarButtons.WallpaperSelect));
        LocalNetwork.runOnClient(screen::m_7379_);
        TestGame.tick(1);

        assertEquals("Legends", this.pc.getBox(BOX).getName());
        assertEquals("reborn/black_2", this.pc.getBox(BOX).getWallpaper());
        // Saved and loaded through the save adapter. join waits for the load, so the name and
        // wallpaper are checked on what was read back.
        StorageProxy.getSaveAdapter().save(this.pc);
        PCStorage loaded = StorageProxy.getSaveAdapter().load(this.pc.getUniqueId(), PCStorage.class).join();
        assertEquals("Legends", loaded.getBox(BOX).getName());
        assertEquals("reborn/black_2", loaded.getBox(BOX).getWallpaper());
    }

    /** The menu's Summary and back; an egg's Moves page names no moves; the held Pokémon released, the frames go on with nothing held. */
    @Test
    void rightClickShowsTheSummaryAndReleaseRemovesThePokemon()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").build();
        this.pc.set(BOX, 4, pikachu);
        this.pc.set(BOX, 5, PokemonBuilder.builder().species("togepi").build().makeEgg());
        PCScreen screen = openPC();
        // The x is 5 pixels into slot 4, and x + SLOT_WIDTH is slot 5, the egg. Button 1 opens the
        // menu.
        int x = screen.pcLeft + 4 * PokemonScreen.SLOT_WIDTH + 5;
        int y = screen.pcTop + 5;
        LocalNetwork.runOnClient(() -> screen.m_6375_(x + PokemonScreen.SLOT_WIDTH, y, 1));
        clickMenu(screen, 1);
        // The egg's Moves page has only the page labels, with no move names among them.
        assertEquals(List.of("Summary", "Moves", "Stats", "Back"), Play.labels());
        Play.clickLabelled("gui.battle.back");
        // A left click holds Pikachu first, so the Summary and the release below act on a held
        // Pokémon.
        LocalNetwork.runOnClient(() -> screen.m_6375_(x, y, 0));
        LocalNetwork.runOnClient(() -> screen.m_6375_(x, y, 1));
        clickMenu(screen, 0);
        PokeCheckerScreen summary = assertInstanceOf(PokeCheckerScreen.class, Play.screen());
        assertEquals(pikachu.getUUID(), LocalNetwork.callOnClient(() -> summary.getPokemon().getUUID()));
        LocalNetwork.runOnClient(summary::m_7379_);
        assertEquals(screen, Play.screen());

        LocalNetwork.runOnClient(() -> screen.m_6375_(x, y, 1));
        clickMenu(screen, 3);
        assertInstanceOf(ReleaseWarningScreen.class, Play.screen());
        assertTrue(Play.frameText().containsAll(List.of("Release", "Pikachu")), Play.frameText()::toString);
        Play.clickLabelled("gui.yes");

        // Checked on both sides: the server's PC, then the screen's copy of it.
        assertNull(this.pc.get(BOX, 4));
        assertEquals(screen, Play.screen());
        assertNull(LocalNetwork.callOnClient(() -> screen.getPC().get(BOX, 4)));
        assertFalse(LocalNetwork.callOnClient(screen::hasSelected));
    }

    @Test
    void advancedSearchFindsThePokemonAndEscapeLeavesThePC()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").build();
        Pokemon charmander = PokemonBuilder.builder().species("charmander").build();
        this.pc.set(BOX, 2, pikachu);
        this.pc.set(BOX, 3, charmander);
        PCScreen screen = openPC();
        click(screen, this.toolbarButton(screen, PCToolbar.ToolbarButtons.AdvancedSearch));
        Screen advanced = assertInstanceOf(AdvancedPCSearchScreen.class, Play.screen());
        // The name goes into the first EditBox on the advanced screen.
        LocalNetwork.runOnClient(() -> advanced.m_6702_().stream().filter(widget -> widget instanceof EditBox).map(widget -> (EditBox) widget).findFirst().orElseThrow().m_94144_("Pikachu"));
        Play.clickLabelled("Search");

        assertEquals(screen, Play.screen());
        // PCScreen.search is static. Empty result slots are null and are skipped.
        List<UUID> found = LocalNetwork.callOnClient(() -> Arrays.stream(PCScreen.search.getAll()).filter(Objects::nonNull).map(Pokemon::getUUID).toList());
        assertTrue(found.contains(pikachu.getUUID()), found::toString);
        assertFalse(found.contains(charmander.getUUID()));
        LocalNetwork.runOnClient(() -> screen.m_7933_(256, 0, 0));
        TestGame.tick(1);
        assertNull(Play.screen());
        // No open storage on the party means the server saw the PC close, not only the client.
        assertNull(StorageProxy.getPartyNow(TestGame.player()).getOpenStorage());

        // Escape on the advanced search itself: the HUD's party overlay is drawn again.
        Pokemon[] before = TestGame.clearParty();
        StorageProxy.getPartyNow(TestGame.player()).set(0, PokemonBuilder.builder().species("pikachu").build());
        TestGame.tick(1);
        // The HUD text is taken with one Pikachu in the party and no screen open. It is compared
        // after Escape on the advanced screen.
        List<String> hud = Play.frameText();
        PCScreen again = openPC();
        click(again, this.toolbarButton(again, PCToolbar.ToolbarButtons.AdvancedSearch));
        Play.press(256);
        assertNull(Play.screen());
        assertEquals(hud, Play.frameText());
        assertTrue(hud.contains("Pikachu"), hud::toString);
        TestGame.restoreParty(before);
    }

    /** Filter with Grass and Generation I picked on the advanced search greys out all but the Gen I Grass Pokémon (it dropped the first field). */
    @Test
    void advancedSearchFilterGreysOutWhatFailsAnyPickedField()
    {
        List<Pokemon> mons = Stream.of("bulbasaur", "charmander", "chikorita").map(name -> PokemonBuilder.builder().species(name).build()).toList();
        for (int i = 0; i < 3; i++)
        {
            this.pc.set(BOX, i, mons.get(i));
        }
        PCScreen screen = openPC();
        click(screen, this.toolbarButton(screen, PCToolbar.ToolbarButtons.AdvancedSearch));
        Screen advanced = assertInstanceOf(AdvancedPCSearchScreen.class, Play.screen());
        // Computed as a panel centred on the screen, 200 left and 120 above centre, with content
        // 36 below its top. If that layout moves, the clicks miss the drop-downs.
        int left = advanced.f_96543_ / 2 - 200, contentTop = advanced.f_96544_ / 2 - 120 + 36;
        // The type drop-down is taken to list every type but Mystery, in that list's order.
        pickOption(advanced, left + 91, contentTop + 29, Element.ignoreType(Element.getAllTypes(), Element.MYSTERY).indexOf(Element.GRASS));
        pickOption(advanced, left + 291, contentTop + 76, 0);
        Play.clickLabelled("Filter");
        assertEquals(screen, Play.screen());
        assertEquals(List.of(Color.WHITE, Color.GRAY, Color.GRAY), mons.stream().map(screen.filter::getColor).toList());
    }

    /** A click opens the drop-down list at that place, a frame, and a click picks its option of that index. */
    private static void pickOption(Screen screen, int x, int y, int option)
    {
        LocalNetwork.runOnClient(() -> screen.m_6375_(x, y, 0));
        TestGame.tick(1);
        LocalNetwork.runOnClient(() -> screen.m_6375_(x, y + option * 10, 0));
        TestGame.tick(1);
    }

    /** A Pokémon moved by two clicks; Ctrl+Z puts it back and Ctrl+Y moves it again, on the server too. */
    @Test
    void ctrlZUndoesAMoveAndCtrlYRedoesIt()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").build();
        this.pc.set(BOX, 0, pikachu);
        PCScreen screen = openPC();
        LocalNetwork.runOnClient(() -> {
            // One click holds slot 0 and the next puts it down on slot 3, in one client task.
            screen.m_6375_(screen.pcLeft + 1, screen.pcTop + 1, 0);
            screen.m_6375_(screen.pcLeft + 3 * PokemonScreen.SLOT_WIDTH + 1, screen.pcTop + 1, 0);
        });
        TestGame.tick(1);
        assertEquals(pikachu, this.pc.get(BOX, 3));
        // Ctrl is held for the Z and Y presses. It is released in finally, so a failed assert
        // cannot leave it down for later tests.
        InputConstants.setPressed(341, true);
        try
        {
            Play.press(90);
            assertEquals(pikachu, this.pc.get(BOX, 0));
            assertNull(this.pc.get(BOX, 3));
            Play.press(89);
            assertEquals(pikachu, this.pc.get(BOX, 3));
            // Undone while held: it goes back to slot 0, nothing is held, and a click on slot 5 moves nothing there.
            LocalNetwork.runOnClient(() -> screen.m_6375_(screen.pcLeft + 3 * PokemonScreen.SLOT_WIDTH + 1, screen.pcTop + 1, 0));
            Play.press(90);
            LocalNetwork.runOnClient(() -> screen.m_6375_(screen.pcLeft + 5 * PokemonScreen.SLOT_WIDTH + 1, screen.pcTop + 1, 0));
            TestGame.tick(1);
            assertEquals(pikachu, this.pc.get(BOX, 0));
            assertNull(this.pc.get(BOX, 5));
        }
        finally
        {
            InputConstants.setPressed(341, false);
        }
    }

    /** Party order changed by two clicks on the footer; shift-click sends a party Pokémon to the box and back; both saved. */
    @Test
    void partyIsReorderedByClicksAndShiftClickMovesBetweenPartyAndBox()
    {
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        try
        {
            TestGame.run("pokegive Player pikachu");
            TestGame.run("pokegive Player eevee");
            Pokemon pikachu = party.get(0), eevee = party.get(1);
            PCScreen screen = openPC();
            LocalNetwork.runOnClient(() -> {
                // Pikachu goes from party slot 0 to slot 2, leaving 0 free and Eevee at 1.
                screen.m_6375_(screen.footerLeft + 1, screen.footerTop + 1, 0);
                screen.m_6375_(screen.footerLeft + 2 * PokemonScreen.SLOT_WIDTH + 1, screen.footerTop + 1, 0);
            });
            TestGame.tick(1);
            assertEquals(eevee, party.get(1));
            assertEquals(pikachu, party.get(2));
            shiftClick(screen, screen.footerLeft + 1, screen.footerTop + 1);
            shiftClick(screen, screen.footerLeft + 2 * PokemonScreen.SLOT_WIDTH + 1, screen.footerTop + 1);
            assertEquals(pikachu, this.pc.get(BOX, 0));
            assertNull(party.get(2));
            StorageProxy.getSaveAdapter().save(this.pc);
            assertEquals(pikachu.getUUID(), StorageProxy.getSaveAdapter().load(this.pc.getUniqueId(), PCStorage.class).join().get(BOX, 0).getUUID());
            // It comes back to the first free party slot, 0, not slot 2 where it was sent from.
            shiftClick(screen, screen.pcLeft + 1, screen.pcTop + 1);
            assertNull(this.pc.get(BOX, 0));
            assertEquals(pikachu, party.get(0));
        }
        finally
        {
            TestGame.restoreParty(before);
        }
    }

    /**
     * The search key, the name typed, a result taken into the party in Rattata's place: the server moves Rattata into
     * its box slot, and Rattata's Summary from the search is its own. A party Pokémon put on an empty slot of the search
     * goes to the PC's first empty slot (not onto what the PC has at that slot's number); held and released from its
     * menu there, it is the one released, and nothing is held. One held while a new query fills its slot with another
     * holds nothing. The PC closed and the search key pressed again: the text shown lists its results.
     */
    @Test
    void aSearchResultIsTakenIntoTheParty()
    {
        Pokemon[] before = TestGame.clearParty();
        // Box 0 slot 0 is borrowed to hold Ditto and is put back in finally. With search results
        // laid out from slot 0, a mix-up between a result slot and the PC slot of that number
        // shows as Ditto moving.
        Pokemon firstSlot = this.pc.get(0, 0);
        Pokemon ditto = PokemonBuilder.builder().species("ditto").build();
        this.pc.set(0, 0, ditto);
        try
        {
            TestGame.run("pokegive Player pikachu");
            TestGame.run("pokegive Player rattata");
            PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
            Pokemon pikachu = party.get(0), rattata = party.get(1);
            Pokemon eevee = PokemonBuilder.builder().species("eevee").build();
            this.pc.set(BOX, 4, eevee);
            PCScreen screen = openPC();
            Play.press(ClientProxy.pcSearchKeyBind.getKey().m_84873_());
            LocalNetwork.runOnClient(() -> "eevee".chars().forEach(letter -> screen.m_5534_((char) letter, 0)));
            TestGame.tick(1);
            // Result slot 0 is Eevee, whose real place is box 6 slot 4. Put on party slot 1, it
            // swaps with Rattata, which takes that box slot.
            clickSlot(screen, 0, 0, 0);
            clickSlot(screen, -1, 1, 0);
            assertEquals(eevee, party.get(1));
            assertEquals(rattata, this.pc.get(BOX, 4));
            clickSlot(screen, 0, 0, 1);
            clickMenu(screen, 0);
            PokeCheckerScreen summary = assertInstanceOf(PokeCheckerScreen.class, Play.screen());
            assertEquals(rattata.getUUID(), LocalNetwork.callOnClient(() -> summary.getPokemon().getUUID()));
            LocalNetwork.runOnClient(summary::m_7379_);
            TestGame.tick(1);

            // Pikachu from party slot 0 onto search slot 2, which is empty because there is one
            // result.
            clickSlot(screen, -1, 0, 0);
            clickSlot(screen, 0, 2, 0);
            assertEquals(ditto, this.pc.get(0, 0));
            assertNotNull(this.pc.getPosition(pikachu));
            assertNull(party.get(0));
            clickSlot(screen, 0, 2, 0);
            clickSlot(screen, 0, 2, 1);
            clickMenu(screen, 3);
            assertTrue(Play.frameText().contains("Pikachu"), Play.frameText()::toString);
            Play.clickLabelled("gui.yes");
            assertNull(this.pc.getPosition(pikachu));
            assertEquals(ditto, this.pc.get(0, 0));
            assertNull(LocalNetwork.callOnClient(() -> PCScreen.search.get(0, 2)));
            assertFalse(LocalNetwork.callOnClient(screen::hasSelected));

            // Rattata held, the search box clicked after its text and "eevee" changed to "ditto": Ditto fills the slot and is not held.
            clickSlot(screen, 0, 0, 0);
            LocalNetwork.runOnClient(() -> {
                // The click lands 2 pixels from the box's right edge, putting the cursor after the
                // text. One Backspace per letter of "eevee" then empties it.
                screen.m_6375_(screen.searchBox.m_252754_() + screen.searchBox.m_5711_() - 2, screen.searchBox.m_252907_() + 1, 0);
                "eevee".chars().forEach(letter -> screen.m_7933_(259, 0, 0));
                "ditto".chars().forEach(letter -> screen.m_5534_((char) letter, 0));
            });
            TestGame.tick(1);
            // Nothing is held, so this click on party slot 0 leaves it empty.
            clickSlot(screen, -1, 0, 0);
            assertNull(party.get(0));
            assertEquals(ditto, this.pc.get(0, 0));

            Play.press(256);
            PCScreen reopened = openPC();
            Play.press(ClientProxy.pcSearchKeyBind.getKey().m_84873_());
            assertEquals("ditto", LocalNetwork.callOnClient(() -> reopened.searchBox.m_94155_()));
            assertEquals(ditto.getUUID(), LocalNetwork.callOnClient(() -> PCScreen.search.get(0, 0).getUUID()));
        }
        finally
        {
            // The last query is kept in a static field that a reopened PC shows again, so it is
            // cleared for later tests.
            PCStorageSearch.lastTextBoxQuery = "";
            this.pc.set(0, 0, firstSlot);
            TestGame.restoreParty(before);
        }
    }

    /** The held-item mode: a click on one Pokémon and then another swaps their items; one picked and then sorted away from its slot (another sorted into it) is dropped, so the next click picks, and no item moves. */
    @Test
    void heldItemModeSwapsItemsAndDropsAPickSortedAway()
    {
        Pokemon eevee = PokemonBuilder.builder().species("eevee").build();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").build();
        Pokemon bulbasaur = PokemonBuilder.builder().species("bulbasaur").build();
        eevee.setHeldItem(new ItemStack(PixelmonItems.potion));
        bulbasaur.setHeldItem(new ItemStack(PixelmonItems.super_potion));
        this.pc.set(BOX, 3, eevee);
        this.pc.set(BOX, 0, pikachu);
        this.pc.set(BOX, 1, bulbasaur);
        PCScreen screen = openPC();
        Play.press(ClientProxy.pcModeKeyBind.getKey().m_84873_());
        Play.press(ClientProxy.pcModeKeyBind.getKey().m_84873_());
        LocalNetwork.runOnClient(() -> screen.m_6375_(screen.pcLeft + 3 * PokemonScreen.SLOT_WIDTH + 1, screen.pcTop + 1, 0));
        TestGame.tick(1);
        LocalNetwork.runOnClient(() -> screen.m_6375_(screen.pcLeft + 1, screen.pcTop + 1, 0));
        TestGame.tick(1);
        assertTrue(eevee.getHeldItem().m_41619_());
        assertEquals(PixelmonItems.potion, pikachu.getHeldItem().m_41720_());

        LocalNetwork.runOnClient(() -> screen.m_6375_(screen.pcLeft + 1, screen.pcTop + 1, 0));
        click(screen, this.toolbarButton(screen, PCToolbar.ToolbarButtons.Sort));
        List<ResourceLocation> sorters = PixelmonRegistry.getPcSortingLogicTypes().getEntries().stream().map(entry -> entry.getKey().m_135782_()).toList();
        clickMenu(screen, sorters.indexOf(new ResourceLocation("pixelmon", "dexno")));
        TestGame.tick(1);
        LocalNetwork.runOnClient(() -> screen.m_6375_(screen.pcLeft + 2 * PokemonScreen.SLOT_WIDTH + 1, screen.pcTop + 1, 0));
        TestGame.tick(1);
        assertEquals(List.of("Bulbasaur", "Pikachu", "Eevee"), names(slot -> this.pc.get(BOX, slot)));
        assertEquals(List.of("super_potion", "potion", "-"), List.of(0, 1, 2).stream().map(slot -> LocalNetwork.callOnClient(() -> screen.getPC().get(BOX, slot).getHeldItem()))
                .map(item -> item.m_41619_() ? "-" : item.m_41720_().toString()).toList());
    }

    /** In the multi-select mode two Pokémon dragged over and put down one slot on keep their order, on the server too. */
    /**
     * In creative, a middle click holds a copy of the Pokémon (the server's copy is the one held), and a click puts it down.
     * From the search, the copy is of the result shown (Ditto), not of the PC slot with the result's number (Eevee): put
     * into the party, it is a Ditto on the server and in its Summary. In the multi-select mode, a middle click beside the
     * slots holds nothing.
     */
    @Test
    void aMiddleClickInCreativeHoldsACopyThatAClickPutsDown()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").build();
        this.pc.set(BOX, 0, pikachu);
        // Box 0 slots 0 and 1 are borrowed and restored in finally. Eevee and Ditto there let a
        // copy of the PC slot be told apart from a copy of the result.
        Pokemon firstSlot = this.pc.get(0, 0), secondSlot = this.pc.get(0, 1);
        this.pc.set(0, 0, PokemonBuilder.builder().species("eevee").build());
        this.pc.set(0, 1, PokemonBuilder.builder().species("ditto").level(20).build());
        Pokemon[] before = TestGame.clearParty();
        TestGame.run("gamemode creative Player");
        try
        {
            PCScreen screen = openPC();
            // Button 2 is the middle click. Two ticks let the server's copy come back before the
            // hold is checked.
            clickSlot(screen, BOX, 0, 2);
            TestGame.tick(2);
            assertTrue(LocalNetwork.callOnClient(screen::hasSelected));
            clickSlot(screen, BOX, 2, 0);
            assertEquals(List.of("Pikachu", "-", "Pikachu"), names(slot -> this.pc.get(BOX, slot)));
            assertEquals(pikachu, this.pc.get(BOX, 0));
            // A different UUID shows slot 2 holds a copy, not Pikachu moved.
            assertFalse(pikachu.getUUID().equals(this.pc.get(BOX, 2).getUUID()));

            Play.press(ClientProxy.pcSearchKeyBind.getKey().m_84873_());
            LocalNetwork.runOnClient(() -> "ditto".chars().forEach(letter -> screen.m_5534_((char) letter, 0)));
            TestGame.tick(1);
            clickSlot(screen, 0, 0, 2);
            TestGame.tick(2);
            clickSlot(screen, -1, 0, 0);
            assertEquals("Ditto", StorageProxy.getPartyNow(TestGame.player()).get(0).getSpecies().getName());
            clickSlot(screen, -1, 0, 1);
            clickMenu(screen, 0);
            PokeCheckerScreen summary = assertInstanceOf(PokeCheckerScreen.class, Play.screen());
            assertTrue(Play.frameText().containsAll(List.of("Ditto", "Lv. 20")), Play.frameText()::toString);
            LocalNetwork.runOnClient(summary::m_7379_);
            TestGame.tick(1);

            Play.press(ClientProxy.pcSearchKeyBind.getKey().m_84873_());
            Play.press(ClientProxy.pcModeKeyBind.getKey().m_84873_());
            // Twenty pixels left of the grid, outside every slot.
            LocalNetwork.runOnClient(() -> screen.m_6375_(screen.pcLeft - 20, screen.pcTop + 1, 2));
            TestGame.tick(1);
            assertFalse(LocalNetwork.callOnClient(screen::hasSelected));
        }
        finally
        {
            PCStorageSearch.lastTextBoxQuery = "";
            this.pc.set(0, 0, firstSlot);
            this.pc.set(0, 1, secondSlot);
            TestGame.restoreParty(before);
            // Survival is set back even on failure. The next test would otherwise run in creative.
            TestGame.run("gamemode survival Player");
        }
    }

    @Test
    void aGroupMovedOntoItsOwnSlotsKeepsItsLayout()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").build();
        Pokemon eevee = PokemonBuilder.builder().species("eevee").build();
        this.pc.set(BOX, 0, pikachu);
        this.pc.set(BOX, 1, eevee);
        PCScreen screen = openPC();
        Play.press(ClientProxy.pcModeKeyBind.getKey().m_84873_());
        // The first two calls take slots 0 and 1 as one group. The click on slot 1 puts it down
        // one slot right: Pikachu to 1 and Eevee to 2, so Pikachu lands on the slot the group's
        // Eevee left.
        int y = screen.pcTop + 1;
        LocalNetwork.runOnClient(() -> {
            screen.m_6375_(screen.pcLeft + 1, y, 0);
            screen.m_6348_(screen.pcLeft + PokemonScreen.SLOT_WIDTH + 1, y, 0);
            screen.m_6375_(screen.pcLeft + PokemonScreen.SLOT_WIDTH + 1, y, 0);
        });
        TestGame.tick(1);
        assertEquals(List.of("-", "Pikachu", "Eevee"), names(slot -> this.pc.get(BOX, slot)));
    }

    /** Tab opens the box list; its page arrow shows the last boxes (named up to the PC's last) and the page draws, a held Pokémon is dropped on a box, and a box is clicked open. */
    @Test
    void boxListPagesDropAHeldPokemonIntoABoxAndOpenTheClickedBox()
    {
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").build();
        this.pc.set(BOX, 0, pikachu);
        // Box index 20 is emptied so the held Pikachu lands in its slot 0. It is emptied again at
        // the end.
        this.pc.getBox(20).clear();
        PCScreen screen = openPC();
        LocalNetwork.runOnClient(() -> screen.m_6375_(screen.pcLeft + 1, screen.pcTop + 1, 0));
        Play.press(ClientProxy.pcSwapScreenKeyBind.getKey().m_84873_());
        BoxListPCScreen list = assertInstanceOf(BoxListPCScreen.class, Play.screen());
        Play.click(1);
        Play.frameText();
        assertTrue(Play.labels().contains("Box 19 - Box " + this.pc.getBoxCount()), Play.labels()::toString);
        // The +20 on both axes puts the click inside the box's tile. The first click drops the
        // held Pokémon and the second opens the box.
        Point box = LocalNetwork.callOnClient(() -> list.getPosFromIndex(20));
        LocalNetwork.runOnClient(() -> list.m_6375_(box.x + 20, box.y + 20, 0));
        TestGame.tick(1);
        assertEquals(pikachu, this.pc.get(20, 0));
        LocalNetwork.runOnClient(() -> list.m_6375_(box.x + 20, box.y + 20, 0));
        assertEquals(screen, Play.screen());
        assertEquals(20, screen.boxNumber);
        this.pc.getBox(20).clear();
    }

    /** A click (button 0 or 1) on a slot of the shown box, or of the party for box -1, and a frame. */
    private static void clickSlot(PCScreen screen, int box, int slot, int button)
    {
        LocalNetwork.runOnClient(() -> screen.m_6375_(box == -1 ? screen.footerLeft + slot * PokemonScreen.SLOT_WIDTH + 1 : screen.pcLeft + slot * PokemonScreen.SLOT_WIDTH + 1,
                box == -1 ? screen.footerTop + 1 : screen.pcTop + 1, button));
        TestGame.tick(1);
    }

    /**
     * Shift is held only for the click and released in finally, before the tick sends the move on.
     */
    private static void shiftClick(PCScreen screen, int x, int y)
    {
        InputConstants.setPressed(340, true);
        try
        {
            LocalNetwork.runOnClient(() -> screen.m_6375_(x, y, 0));
        }
        finally
        {
            InputConstants.setPressed(340, false);
        }
        TestGame.tick(1);
    }

    private static PCScreen openPC()
    {
        TestGame.run("pc " + (BOX + 1));
        TestGame.tick(1);
        return assertInstanceOf(PCScreen.class, Play.screen());
    }

    private AbstractButton toolbarButton(PCScreen screen, PCToolbar.ToolbarButtons type)
    {
        return screen.toolbar.buttons.get(type);
    }

    private static void click(PCScreen screen, AbstractButton button)
    {
        // Just inside the button's top-left corner.
        LocalNetwork.runOnClient(() -> screen.m_6375_(button.m_252754_() + 1, button.m_252907_() + 1, 0));
        TestGame.tick(1);
    }

    /** Draws a frame with the mouse on the menu's entry of that index (from the top), then clicks it. */
    private static void clickMenu(PCScreen screen, int entry)
    {
        LocalNetwork.runOnClient(() -> {
            ContextMenu menu = screen.getMenu();
            assertNotNull(menu);
            int x = menu.m_252754_() + 12;
            int y = menu.m_252907_() + 11 + entry * ContextMenu.BUTTON_SLOT_HEIGHT + 5;
            screen.m_88315_(new GuiGraphics(Minecraft.m_91087_(), Minecraft.m_91087_().m_91269_().m_110104_()), x, y, 0);
            screen.m_6375_(x, y, 0);
        });
        TestGame.tick(1);
    }

    private static List<String> names(Function<Integer, Pokemon> slot)
    {
        // The first three slots of the box, with "-" for an empty one.
        return List.of(0, 1, 2).stream().map(slot).map(pokemon -> pokemon == null ? "-" : pokemon.getSpecies().getName()).toList();
    }
}
