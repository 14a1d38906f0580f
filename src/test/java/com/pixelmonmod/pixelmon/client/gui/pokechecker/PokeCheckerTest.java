/*
 * Drives the Pokémon checker pages through a running test game. Each test gives the player a
 * Pokémon by command or puts one in the first box, opens the PC, picks an entry from the menu on
 * that slot, acts on the page that opens, and checks both the server's Pokemon and the client's
 * synced copy. The shared state is before, the party saved when it was cleared, which restore puts
 * back after every test once any screen and sent-out entities are dealt with. GUI calls and client
 * reads go through LocalNetwork.runOnClient or callOnClient, and TestGame.tick lets server changes
 * reach the client before assertions.
 */
package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.PixelmonTabs;
import com.pixelmonmod.pixelmon.client.gui.override.inventory.InventoryTabsModifier;
import com.pixelmonmod.pixelmon.client.gui.pc.PCScreen;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.ribbon.RibbonButton;
import com.pixelmonmod.pixelmon.client.gui.widgets.ContextMenu;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import host.Play;
import host.TestGame;
import java.util.List;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The Summary and Moves pages, opened from the PC's menu on a party Pokémon, and what the player does there; the party
 * overlay drawn on the HUD.
 */
class PokeCheckerTest
{
    /**
     * The party saved by TestGame.clearParty; restore hands it to TestGame.restoreParty, so each
     * test must set it before changing the party, either through give or directly.
     */
    private Pokemon[] before;

    /**
     * The party is emptied first, so the Pokémon given by pokegive lands at index 0 and the
     * server's copy is returned; call it once per test, since a second call would save the first
     * gift's party in before.
     */
    private Pokemon give(String spec)
    {
        this.before = TestGame.clearParty();
        TestGame.run("pokegive Player " + spec);
        return StorageProxy.getPartyNow(TestGame.player()).get(0);
    }

    @AfterEach
    void restore()
    {
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        Play.removePokemonEntities();
        // Runs last, after the client-side step and the entity removal, with whatever party the
        // test saved.
        TestGame.restoreParty(this.before);
    }

    /** The PC opened with pc, the mouse on the party's first Pokémon (frames drawn), its menu opened and the entry clicked. */
    private static void openFromPC(int entry)
    {
        openFromPC(entry, false);
    }

    /** As above, on the party's first Pokémon or the first box's first one. */
    private static void openFromPC(int entry, boolean box)
    {
        TestGame.run("pc 1");
        PCScreen pc = assertInstanceOf(PCScreen.class, Play.screen());
        // Five pixels inside the top-left corner of the party footer or the box grid, which puts
        // the mouse on the first slot; for example, footerLeft 100 and footerTop 200 give (105,
        // 205).
        int x = (box ? pc.pcLeft : pc.footerLeft) + 5, y = (box ? pc.pcTop : pc.footerTop) + 5;
        Play.mouseAt(x, y);
        // Two ticks let frames be drawn with the mouse over the slot before the click.
        TestGame.tick(2);
        // Button 1 here, where clickAt uses 0; the doc above says this is what opens the slot's
        // menu.
        LocalNetwork.runOnClient(() -> pc.m_6375_(x, y, 1));
        ContextMenu menu = LocalNetwork.callOnClient(pc::getMenu);
        // Each entry sits one BUTTON_SLOT_HEIGHT below the one before, starting 16 below the
        // menu's top. Entry 2 is therefore 16 + 2 * BUTTON_SLOT_HEIGHT down. In these tests entry
        // 0 opens the Summary, 1 the Moves page and 2 the Stats page.
        int entryX = menu.m_252754_() + 12, entryY = menu.m_252907_() + 16 + entry * ContextMenu.BUTTON_SLOT_HEIGHT;
        Play.mouseAt(entryX, entryY);
        TestGame.tick(2);
        LocalNetwork.runOnClient(() -> pc.m_6375_(entryX, entryY, 0));
        // One more tick, so callers can read Play.screen() for the page that opened.
        TestGame.tick(1);
    }

    private static <T> T client(Function<Pokemon, T> read)
    {
        // Slot 0 of the client's own party copy, read on the client thread, for comparison with
        // the server's Pokemon.
        return LocalNetwork.callOnClient(() -> read.apply(ClientStorageManager.party().get(0)));
    }

    @Test
    void theMenusSummaryOfAPartyPokemonDrawsItsNameAndLevel()
    {
        give("pikachu lvl:7");
        openFromPC(0);
        assertInstanceOf(PokeCheckerScreen.class, Play.screen());
        List<String> text = Play.frameText();
        assertTrue(text.contains("Pikachu") && text.contains("Lv. 7"), text::toString);
        // The party overlay is drawn first, the Summary over it: its last line ends the frame.
        assertEquals(List.of("Pikachu", "Lv. 7"), text.subList(0, 2));
        // The last line drawn names Player, the account the Pokémon was given to.
        assertTrue(text.get(text.size() - 1).endsWith(": Player"), text::toString);
    }

    @Test
    void thePartyOverlaysFrameDrawsTheSentOutPokemonsName()
    {
        // No screen is open here, so the name can only come from the party overlay.
        Play.sendOut(give("pikachu lvl:7"));
        List<String> text = Play.frameText();
        assertTrue(text.contains("Pikachu"), text::toString);
    }

    @Test
    void renameOnTheSummaryNamesThePokemonOnServerAndClient()
    {
        Pokemon pokemon = give("pikachu lvl:7");
        openFromPC(0);
        PokeCheckerScreen summary = (PokeCheckerScreen) Play.screen();
        // clickAt already ticks once, so the field is ready for keys.
        clickAt(summary, Play.find("gui.screenpokechecker.rename"));
        // The old name rubbed out with Backspace, the new one typed letter by letter as the keyboard hands them on, then Enter.
        for (int i = 0; i < "Pikachu".length(); i++)
        {
            // Seven Backspaces, one per letter of the species name, empty the field before typing.
            Play.press(259);
        }
        // Characters are fed on the client thread with no modifiers, one call per letter.
        LocalNetwork.runOnClient(() -> "Sparky".chars().forEach(letter -> summary.m_5534_((char) letter, 0)));
        Play.press(257);
        // Two ticks carry the new name to the server and back before both copies are checked.
        TestGame.tick(2);
        assertEquals("Sparky", pokemon.getDisplayName().getString());
        assertEquals("Sparky", client(p -> p.getDisplayName().getString()));
    }

    /** Held Item clicked; the server's next tick syncs the cursor to the client. */
    private static void clickHeldItem()
    {
        // The button is found by its translation key.
        Play.clickLabelled("gui.pokemoneditor.held_item");
        TestGame.tick(1);
    }

    /** What the client's cursor carries, as the server synced it. */
    private static ItemStack cursor()
    {
        // Read on the client thread, so it shows the cursor only after the server's sync has
        // arrived.
        return LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91074_.f_36096_.m_142621_());
    }

    @Test
    void heldItemIsTakenOntoTheCursorGivenBackPutBackInTheInventoryAndGivenFromTheCursor()
    {
        Pokemon pokemon = give("pikachu lvl:7 helditem:oran_berry");
        Inventory inventory = TestGame.player().m_150109_();
        openFromPC(0);
        clickHeldItem();
        // The first click empties the Pokémon's hand onto the cursor; the second click reverses it
        // exactly.
        assertTrue(pokemon.getHeldItem().m_41619_());
        assertSame(PixelmonItems.oran_berry, cursor().m_41720_());
        clickHeldItem();
        assertSame(PixelmonItems.oran_berry, pokemon.getHeldItem().m_41720_());
        assertTrue(cursor().m_41619_());

        // Taken again, the Summary and the PC closed (Esc), the inventory opened (E) and closed: the berry is put back.
        clickHeldItem();
        Play.press(256);
        Play.press(256);
        Play.press(69);
        // Closing both screens keeps the berry on the cursor, where the inventory screen's menu
        // still carries it.
        assertSame(PixelmonItems.oran_berry, assertInstanceOf(InventoryScreen.class, Play.screen()).m_6262_().m_142621_().m_41720_());
        Play.press(256);
        TestGame.tick(1);
        // The slot the berry went back to; a negative result would mean it was lost.
        int slot = inventory.m_36030_(new ItemStack(PixelmonItems.oran_berry));
        assertTrue(slot >= 0);
        assertTrue(cursor().m_41619_());

        // Picked up in the inventory (its own tab shown), then given from the cursor on the Summary of the PC the server opens.
        Play.press(69);
        InventoryScreen screen = (InventoryScreen) Play.screen();
        // Clicks the tab whose tab is the first of PixelmonTabs.getAll(); orElseThrow fails the
        // test if that tab button is missing.
        LocalNetwork.runOnClient(() -> screen.m_6702_().stream().filter(widget -> widget instanceof InventoryTabsModifier.TabButton tab && tab.tab == PixelmonTabs.getAll().get(0))
                .map(widget -> (InventoryTabsModifier.TabButton) widget).findFirst().orElseThrow().m_5691_());
        // Picks the berry from its slot onto the cursor.
        TestGame.clickSlot(screen, TestGame.inventorySlot(screen, slot), false);
        // The PC is opened with the berry still on the cursor.
        openFromPC(0);
        clickHeldItem();
        assertSame(PixelmonItems.oran_berry, pokemon.getHeldItem().m_41720_());
        // Both the slot and the cursor are empty, so the berry moved only to the Pokémon.
        assertTrue(inventory.m_8020_(slot).m_41619_() && cursor().m_41619_());
    }

    @Test
    void aRibbonedPokemonsFramesDrawAndTheRibbonClickedOnTheSummaryIsDisplayed()
    {
        Pokemon pokemon = give("pikachu lvl:7");
        // Party slot 1 in the command is the Pokémon give just placed at index 0.
        TestGame.run("pokeedit Player 1 ribbon:alert");
        openFromPC(0);
        PokeCheckerScreen summary = (PokeCheckerScreen) Play.screen();
        // The first RibbonButton among the Summary's widgets; orElseThrow fails if no ribbon was
        // drawn.
        clickAt(summary, LocalNetwork.callOnClient(() -> (RibbonButton) summary.m_6702_().stream().filter(RibbonButton.class::isInstance).findFirst().orElseThrow()));
        TestGame.tick(2);
        assertEquals(pokemon.getRibbons().get(0), pokemon.getDisplayedRibbon());
    }

    /** A left click on the screen where the widget is. */
    private static void clickAt(Screen screen, AbstractWidget widget)
    {
        // One pixel inside the widget's top-left corner, so the click lands on the widget whatever
        // its size.
        LocalNetwork.runOnClient(() -> screen.m_6375_(widget.m_252754_() + 1, widget.m_252907_() + 1, 0));
        TestGame.tick(1);
    }

    @Test
    void stopLevellingKeepsARareCandyFromLevellingThePokemon()
    {
        Pokemon pokemon = give("pikachu lvl:7");
        openFromPC(0);
        Play.clickLabelled("gui.screenpokechecker.stoplevelling");
        // The button now carries the opposite label, which shows the toggle took effect.
        assertNotNull(Play.find("gui.screenpokechecker.startlevelling"));
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        // The player sends it out (R), steps back and uses a Rare Candy on it.
        var entity = Play.sendOut(pokemon);
        // Two blocks back along z from the entity, so the aim has a target in front.
        Play.standAt(entity.m_20185_(), entity.m_20189_() - 2);
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "rare_candy"))));
        Play.aimAt(entity);
        Play.use();
        // The hand is emptied straight after use, so the candy does not carry into later steps or
        // tests.
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        TestGame.tick(2);
        assertFalse(pokemon.doesLevel());
        // The level stays at the given 7.
        assertEquals(7, pokemon.getPokemonLevel());
    }

    @Test
    void movesAreSwappedByClickingTwoAndDeletedOnServerAndClient()
    {
        // The test reads moves 0 and 1, so it needs a Pokémon with at least two.
        Pokemon pokemon = give("pikachu lvl:20");
        String first = pokemon.getMoveset().get(0).getAttackName();
        String second = pokemon.getMoveset().get(1).getAttackName();
        int size = pokemon.getMoveset().size();
        openFromPC(1);
        assertInstanceOf(PokeCheckerMovesScreen.class, Play.screen());
        // Clicking one move and then another swaps them on the server, which the next asserts
        // check.
        Play.clickLabelled(pokemon.getMoveset().get(0).getTranslatedName().getString());
        Play.clickLabelled(pokemon.getMoveset().get(1).getTranslatedName().getString());
        assertEquals(List.of(second, first), List.of(pokemon.getMoveset().get(0).getAttackName(), pokemon.getMoveset().get(1).getAttackName()));
        assertEquals(second, client(p -> p.getMoveset().get(0).getAttackName()));

        // Delete takes the move now in slot 0. With moves A and B, the swap gives B, A and the
        // delete leaves A, which is first.
        Play.clickLabelled("gui.pokemoneditor.delete");
        assertEquals(size - 1, pokemon.getMoveset().size());
        assertEquals(first, pokemon.getMoveset().get(0).getAttackName());
        assertEquals(first, client(p -> p.getMoveset().get(0).getAttackName()));
    }

    /** A box Pokémon's Stats page shows its stats, IVs and EVs; it is renamed and its moves swapped from its pages. */
    @Test
    void aBoxPokemonsStatsAreShownAndItIsRenamedAndItsMovesSwapped()
    {
        // give is not used here, so before is saved directly for restore.
        this.before = TestGame.clearParty();
        PCStorage pc = StorageProxy.getPCForPlayerNow(TestGame.player());
        // The box slot's previous occupant is kept for the finally block.
        Pokemon old = pc.get(0, 0);
        Pokemon pokemon = PokemonBuilder.builder().species("pikachu").level(20).build();
        pokemon.getIVs().setStat(BattleStatsType.HP, 31);
        pokemon.getEVs().setStat(BattleStatsType.HP, 100);
        // IVs and EVs are set before the Pokémon goes into the box, so the client sees them.
        pc.set(0, 0, pokemon);
        try
        {
            openFromPC(2, true);
            List<String> text = Play.frameText();
            // The three lines after the HP label are the stat, IV and EV. With integer division,
            // the formula below gives 126 * 20 / 100 = 25, plus 30 is 55.
            int hp = text.indexOf("HP");
            // Pikachu's HP at level 20 with 31 IVs and 100 EVs: (2 * 35 + 31 + 25) * 20 / 100 + 20 + 10.
            assertEquals(List.of("55", "31", "100"), text.subList(hp + 1, hp + 4), text::toString);

            // The Summary tab switches pages without returning to the PC.
            Play.clickLabelled("gui.screenpokechecker.summary");
            PokeCheckerScreen summary = (PokeCheckerScreen) Play.screen();
            clickAt(summary, Play.find("gui.screenpokechecker.rename"));
            for (int i = 0; i < "Pikachu".length(); i++)
            {
                Play.press(259);
            }
            LocalNetwork.runOnClient(() -> "Zap".chars().forEach(letter -> summary.m_5534_((char) letter, 0)));
            Play.press(257);
            TestGame.tick(2);
            assertEquals("Zap", pokemon.getDisplayName().getString());
            // A box Pokémon's client copy is read from the opened PC, not the party.
            assertEquals("Zap", LocalNetwork.callOnClient(() -> ClientStorageManager.openPC().get(0, 0).getDisplayName().getString()));

            String first = pokemon.getMoveset().get(0).getAttackName(), second = pokemon.getMoveset().get(1).getAttackName();
            Play.clickLabelled("gui.screenpokechecker.moves");
            Play.clickLabelled(pokemon.getMoveset().get(0).getTranslatedName().getString());
            Play.clickLabelled(pokemon.getMoveset().get(1).getTranslatedName().getString());
            // The extra tick lets the swap reach the client's box copy.
            TestGame.tick(1);
            assertEquals(List.of(second, first), List.of(pokemon.getMoveset().get(0).getAttackName(), pokemon.getMoveset().get(1).getAttackName()));
            assertEquals(second, LocalNetwork.callOnClient(() -> ClientStorageManager.openPC().get(0, 0).getMoveset().get(0).getAttackName()));
        }
        finally
        {
            // Puts back the box Pokémon even if an assertion failed.
            pc.set(0, 0, old);
        }
    }
}
