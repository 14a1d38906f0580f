package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.SliderWidget;
import com.pixelmonmod.pixelmon.client.gui.widgets.TabCompleteTranslateableTextField;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.function.Predicate;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.components.tabs.TabNavigationBar;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

/**
 * Job 74: one Pokémon's editor, its fields typed into tab by tab, is the party's Pokémon once both editor screens close;
 * a sent-out Pokémon edited or deleted there goes back to its ball.
 */
class PokemonEditorIndividualTest
{
    @Test
    void fieldsTypedInTheIndividualEditorAreTheParty()
    {
        TestGame.session();
        TickHandler.deregisterStarterList(TestGame.player());
        // The party held before the test is kept here and put back in the finally block.
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        try
        {
            TestGame.run("pokegive Player pikachu lvl:5");
            // The editor item used (held up to the sky), then Edit on the Pikachu's row.
            openEditor();
            Play.clickLabelled("gui.pokemoneditor.edit");
            assertInstanceOf(PokemonEditorIndividualScreen.class, Play.screen());

            clickBox(widget -> widget.m_6035_().getString().equals("Nickname"));
            type("Sparky");
            openTab("gui.pokemoneditor.stats");
            clickBox(widget -> widget.m_6035_().getString().equals("Effort Value"));
            type("252");
            openTab("gui.pokemoneditor.battle");
            // The first move's box (the top one of the moves column), the held item's, then the ability's, completed with Tab.
            clickBox(widget -> widget instanceof TabCompleteTranslateableTextField<?> && widget.m_6035_().getString().isEmpty());
            type("Thunderbolt");
            clickBox(widget -> widget.m_6035_().getString().equals("Item"));
            type("pixelmon:leftovers");
            clickBox(widget -> widget.m_6035_().getString().equals("Ability"));
            type("Lightning");
            // Tab completes "Lightning" to "LightningRod", the name checked below.
            Play.press(258);
            Play.frameText();
            // Escape back to the team screen, and Escape again out of the editor.
            Play.press(256);
            assertInstanceOf(PokemonEditorTeamScreen.class, Play.screen());
            Play.frameText();
            Play.press(256);
            assertNull(Play.screen());

            Pokemon pikachu = party.get(0);
            assertEquals("Sparky", pikachu.getNickname().getString());
            // Index 0 is the stat of the first "Effort Value" box on the tab, the one typed into.
            assertEquals(252, pikachu.getEVs().getArray()[0]);
            assertEquals("Thunderbolt", pikachu.getMoveset().get(0).getActualMove().getAttackName());
            assertEquals(PixelmonItems.leftovers, pikachu.getHeldItem().m_41720_());
            assertEquals("LightningRod", pikachu.getAbility().getName());
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            // This runs even when an assertion failed, so the next test starts from the party
            // saved above.
            party.clear();
            TestGame.restoreParty(before);
        }
    }

    /**
     * A sent-out Pokémon edited goes back to its ball as the editor closes, so the one sent out again with R, shown and
     * battling, is the edited one; one deleted in the editor goes back too instead of staying out.
     */
    @Test
    void aSentOutPokemonEditedOrDeletedGoesBackToItsBall()
    {
        TestGame.session();
        TickHandler.deregisterStarterList(TestGame.player());
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        try
        {
            TestGame.run("pokegive Player pikachu lvl:5");
            PixelmonEntity out = Play.sendOut(party.get(0));
            openEditor();
            Play.clickLabelled("gui.pokemoneditor.edit");
            // The level box refills with 5 when emptied, so "0" typed after it makes 50.
            clickBox(widget -> widget.m_6035_().getString().equals("Lvl"));
            type("0");
            Play.press(256);
            Play.frameText();
            Play.press(256);
            // One tick lets the return to the ball take effect before the entity is checked.
            TestGame.tick(1);

            // The entity's removed flag must be set, so the level-5 copy no longer stands in the
            // world.
            assertTrue(out.m_213877_(), "the level-5 Pikachu is still out");
            // R sends the edited Pikachu out; the party overlay and the battle have it at 50.
            Play.press(Play.SEND_OUT_KEY);
            assertTrue(Play.frameText().contains("Lv. 50"), Play.frameText()::toString);
            // party.get(0) is read again here so the battle gets the Pokémon now in the slot, not
            // an object kept from earlier.
            BattleController bc = Play.startWildBattle(party.get(0), Play.spawnWild("magikarp lvl:5"));
            assertEquals(50, bc.getPokemonFromUUID(party.get(0).getUUID()).pokemon.getPokemonLevel());
            bc.endBattle();

            // The same Pikachu, now level 50, is sent out again so the delete path also starts
            // from a Pokémon that is out.
            out = Play.sendOut(party.get(0));
            openEditor();
            Play.clickLabelled("gui.pokemoneditor.delete");
            Play.press(256);
            TestGame.tick(1);
            // A deleted Pokémon leaves its slot empty rather than holding a placeholder.
            assertNull(party.get(0));
            assertTrue(out.m_213877_(), "the deleted Pikachu is still out");
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            // The sent-out and wild Pokémon are removed so none stays in the world for the next
            // test.
            Play.removePokemonEntities();
            party.clear();
            TestGame.restoreParty(before);
        }
    }

    /**
     * A letter the EV box lets through ("b") is no number: the box puts back the stored EV instead of the game
     * crashing, and the EV typed after it still counts.
     */
    @Test
    void aLetterTypedInTheEffortValueBoxIsRejected()
    {
        TestGame.session();
        TickHandler.deregisterStarterList(TestGame.player());
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        try
        {
            TestGame.run("pokegive Player pikachu lvl:5");
            openEditor();
            Play.clickLabelled("gui.pokemoneditor.edit");
            openTab("gui.pokemoneditor.stats");
            clickBox(widget -> widget.m_6035_().getString().equals("Effort Value"));
            type("b");
            // Read straight after the letter: the box already shows the stored EV "0" instead of
            // "b".
            assertEquals("0", LocalNetwork.callOnClient(() -> ((EditBox) Minecraft.m_91087_().f_91080_.m_7222_()).m_94155_()));
            type("100");
            Play.press(256);
            Play.frameText();
            Play.press(256);

            assertEquals(100, party.get(0).getEVs().getArray()[0]);
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            party.clear();
            TestGame.restoreParty(before);
        }
    }

    /**
     * The friendship slider clicked halfway along its track (255 / 2 = 127.5) snaps to the step it shows, 128, and that
     * is the friendship the party's Pokémon gets.
     */
    @Test
    void aClickOnTheFriendshipSliderGivesTheStepItShows()
    {
        TestGame.session();
        TickHandler.deregisterStarterList(TestGame.player());
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        try
        {
            TestGame.run("pokegive Player pikachu lvl:5");
            openEditor();
            Play.clickLabelled("gui.pokemoneditor.edit");
            openTab("gui.pokemoneditor.stats");
            LocalNetwork.runOnClient(() -> {
                Screen screen = Minecraft.m_91087_().f_91080_;
                for (GuiEventListener child : screen.m_6702_())
                {
                    if (child instanceof SliderWidget slider)
                    {
                        // the track runs from x + 4 to x + width - 4
                        double x = slider.m_252754_() + 4 + (slider.m_5711_() - 8) / 2.0;
                        // Press and release happen at the same point, so the slider takes a single
                        // value without dragging.
                        screen.m_6375_(x, slider.m_252907_() + 2, 0);
                        screen.m_6348_(x, slider.m_252907_() + 2, 0);
                        return;
                    }
                }
                throw new AssertionError("no slider on " + screen);
            });
            TestGame.tick(1);
            // The slider's label ends with the value it shows, here 128 rather than 127.5.
            assertTrue(Play.frameText().stream().anyMatch(text -> text.endsWith(": 128")), Play.frameText()::toString);
            Play.press(256);
            Play.frameText();
            Play.press(256);
            assertNull(Play.screen());
            assertEquals(128, party.get(0).getFriendship());
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            party.clear();
            TestGame.restoreParty(before);
        }
    }

    /** The editor item used (held up to the sky): its team screen opens. */
    private static void openEditor()
    {
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.pokemon_editor));
        Play.standAt(Play.X, Play.Z);
        // Aiming straight up at height 100 targets no block or entity, so the item's own use opens
        // the editor.
        Play.aimAt(new Vec3(Play.X, 100, Play.Z));
        Play.use();
        // The hand is emptied so the editor item stays with no later step of the test.
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    /** A click on the first field of the screen that matches (the labels above the fields are left out), then a frame. */
    private static void clickBox(Predicate<AbstractWidget> field)
    {
        LocalNetwork.runOnClient(() -> {
            Screen screen = Minecraft.m_91087_().f_91080_;
            for (GuiEventListener child : screen.m_6702_())
            {
                // Labels are skipped because a label's text can match the same predicate as the
                // field it labels, and a click on a label focuses nothing.
                if (child instanceof AbstractWidget widget && !(widget instanceof StringWidget) && field.test(widget))
                {
                    // Pressed and released 2 pixels inside the widget's top-left corner, so the
                    // click falls within its bounds.
                    screen.m_6375_(widget.m_252754_() + 2, widget.m_252907_() + 2, 0);
                    screen.m_6348_(widget.m_252754_() + 2, widget.m_252907_() + 2, 0);
                    return;
                }
            }
            throw new AssertionError("no such field on " + screen);
        });
        TestGame.tick(1);
        Play.frameText();
    }

    /** The focused field emptied (End, then Backspace) and the text typed in key by key, then a frame. */
    private static void type(String text)
    {
        LocalNetwork.runOnClient(() -> {
            Screen screen = Minecraft.m_91087_().f_91080_;
            screen.m_7933_(269, 0, 0);
            // Twenty Backspaces after End clear the box only if it holds at most 20 characters; a
            // longer value would keep its start before the typed text.
            for (int i = 0; i < 20; i++)
            {
                screen.m_7933_(259, 0, 0);
            }
            for (char c : text.toCharArray())
            {
                // The current screen is read again for each character, so a key that opens a new
                // screen sends the remaining characters there.
                Minecraft.m_91087_().f_91080_.m_5534_(c, 0);
            }
        });
        TestGame.tick(1);
        Play.frameText();
    }

    /** A click on the tab of that title at the top of the screen, then a frame. */
    private static void openTab(String title)
    {
        LocalNetwork.runOnClient(() -> {
            // Fails with an exception if the current screen has no tab bar.
            TabNavigationBar bar = (TabNavigationBar) Minecraft.m_91087_().f_91080_.m_6702_().stream().filter(TabNavigationBar.class::isInstance).findFirst().orElseThrow();
            AbstractWidget tab = (AbstractWidget) bar.m_6702_().stream()
                    .filter(button -> ((AbstractWidget) button).m_6035_().getString().equals(Component.m_237115_(title).getString())).findFirst().orElseThrow();
            // One click 1 pixel inside the tab's corner is enough to switch to it; no release is
            // sent.
            tab.m_6375_(tab.m_252754_() + 1, tab.m_252907_() + 1, 0);
        });
        TestGame.tick(1);
        Play.frameText();
    }
}
