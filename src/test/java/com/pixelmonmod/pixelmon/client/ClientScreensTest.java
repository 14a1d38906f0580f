/*
 * Drives the running client of one shared test game through each screen job end to end: a command,
 * packet, key press or item use opens a screen, simulated clicks and typing act on it, and the
 * test asserts both the server's state and the client's view. Work on client objects goes through
 * LocalNetwork.runOnClient or callOnClient, and TestGame.tick gives packets time to cross between
 * the sides before the assertions read the result. The same player and world serve every test, so
 * the tests put back the party slots, items, entities and files they change, and the BeforeEach
 * closes any screen left open.
 */
package com.pixelmonmod.pixelmon.client;

import static host.Play.SEND_OUT_KEY;
import static host.Play.click;
import static host.Play.clickLabelled;
import static host.Play.find;
import static host.Play.press;
import static host.Play.screen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.HashBasedTable;
import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.gui.badgecase.BadgeCaseScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.pc.PCScreen;
import com.pixelmonmod.pixelmon.client.gui.pokedex.PokedexScreen;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.PokemonEditorTeamScreen;
import com.pixelmonmod.pixelmon.client.gui.starter.ChooseStarterScreen;
import com.pixelmonmod.pixelmon.client.listener.SendoutListener;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.badgecase.OpenBadgeCasePacket;
import com.pixelmonmod.pixelmon.config.starter.StarterList;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.BadgeItem;
import host.Play;
import host.TestGame;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The client jobs as the player meets them: a command, packet or key opens a screen, a click reaches the server. */
class ClientScreensTest
{
    /**
     * Runs before every test: the session comes first because the later steps need its player,
     * then the player's starter list is deregistered and the client's screen closed, so a test
     * starts in game with no screen open.
     */
    @BeforeEach
    void closeScreen()
    {
        TestGame.session();
        TickHandler.deregisterStarterList(TestGame.player());
        setScreen(() -> null);
    }

    @Test
    void starterScreenChoiceGivesTheStarter()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // A copy of the team before the command, so afterwards the starter can be found as the one
        // member not in it.
        List<Pokemon> before = new ArrayList<>(party.getTeam());
        TestGame.run("starter");
        TestGame.tick(2);
        assertInstanceOf(ChooseStarterScreen.class, screen());
        assertTrue(Play.frameText().containsAll(List.of(StarterList.getText())), Play.frameText()::toString);
        // Two clicks on widget 0; after the second, the screen must be closed and the party must
        // have its starterPicked flag set.
        click(0);
        click(0);
        assertNull(screen());
        assertTrue(party.starterPicked);
        List<Pokemon> given = new ArrayList<>(party.getTeam());
        // removeAll leaves only members that were not in the earlier team; exactly one must
        // remain, and its slot is emptied at the end so later tests see the party as before.
        given.removeAll(before);
        assertEquals(1, given.size());
        party.set(party.getPosition(given.get(0)), null);
    }

    @Test
    void pcDragFromPartyIntoBoxStays()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // Filling slots 4 and 5 puts the Eevee in party slot 5, which the footer click below picks
        // up.
        party.set(4, PokemonFactory.create(PixelmonSpecies.PIKACHU.getValueUnsafe()));
        party.set(5, PokemonFactory.create(PixelmonSpecies.EEVEE.getValueUnsafe()));
        Pokemon eevee = party.get(5);
        PCStorage pc = StorageProxy.getPCForPlayerNow(TestGame.player());
        StoragePosition target = pc.getBox(0).getFirstEmptyPosition();
        TestGame.run("pc 1");
        LocalNetwork.runOnClient(() -> {
            PCScreen screen = (PCScreen) Minecraft.m_91087_().f_91080_;
            // Footer party slots are 30 pixels apart, so slot 5 is clicked at footerLeft + 150 +
            // 1, just inside its corner.
            screen.m_6375_(screen.footerLeft + 5 * 30 + 1, screen.footerTop + 1, 0);
            // Box slots run six to a row, 30 wide and 28 high: for target.order 8 the click lands
            // at column 2, row 1, that is pcLeft + 61 and pcTop + 29.
            screen.m_6375_(screen.pcLeft + target.order % 6 * 30 + 1, screen.pcTop + target.order / 6 * 28 + 1, 0);
            // The screen is closed in the same client task, and one tick lets the move reach the
            // server before the box and party are checked.
            screen.m_7379_();
        });
        TestGame.tick(1);
        assertEquals(eevee, pc.get(target));
        assertNull(party.get(5));
        // Reopening the PC shows that the client's copy of the box also holds the Eevee, compared
        // by UUID.
        TestGame.run("pc 1");
        assertEquals(eevee.getUUID(), LocalNetwork.callOnClient(() -> ((PCScreen) Minecraft.m_91087_().f_91080_).getPC().get(target).getUUID()));
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_7379_());
        TestGame.tick(1);
        // Empties the box slot and party slot 4; party slot 5 was already emptied by the move.
        pc.set(target, null);
        party.set(4, null);
    }

    @Test
    void keysSelectTheNextPokemonAndSendItOut()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.set(4, PokemonFactory.create(PixelmonSpecies.PIKACHU.getValueUnsafe()));
        party.set(5, PokemonFactory.create(PixelmonSpecies.EEVEE.getValueUnsafe()));
        TestGame.tick(1);
        // Selection is set to slot 4 on the client first; key 264 is GLFW's down arrow, which must
        // move it to slot 5 on the server and on the client.
        LocalNetwork.runOnClient(() -> ClientStorageManager.party().setSelectedSlot(4, true));
        press(264);
        assertEquals(5, party.getSelectedSlot());
        assertEquals(5, (int) LocalNetwork.callOnClient(() -> ClientStorageManager.party().getSelectedSlot()));
        // Sent out, it is in the client's world too, until it is called back.
        UUID uuid = party.get(5).getUUID();
        press(SEND_OUT_KEY);
        assertTrue(party.get(5).getPixelmonEntity().isPresent());
        assertTrue(LocalNetwork.callOnClient(() -> SendoutListener.isInWorld(uuid, Minecraft.m_91087_().f_91073_)));
        // A second press of the send-out key calls the Pokémon back, so its entity is gone on both
        // sides.
        press(SEND_OUT_KEY);
        assertTrue(party.get(5).getPixelmonEntity().isEmpty());
        assertFalse(LocalNetwork.callOnClient(() -> SendoutListener.isInWorld(uuid, Minecraft.m_91087_().f_91073_)));
        // The HUD's party overlay names them; the overlay key (O) minimises it, hides it and shows it again.
        List<String> shown = Play.frameText();
        assertTrue(shown.containsAll(List.of("Pikachu", "Eevee")), shown::toString);
        press(79);
        assertFalse(Play.frameText().contains("Eevee"), Play.frameText()::toString);
        // Three presses bring the overlay back to its first state, so the frame's text equals the
        // list captured before the first press.
        press(79);
        press(79);
        assertEquals(shown, Play.frameText());
        party.set(4, null);
        party.set(5, null);
    }

    /**
     * The Pokédex key (I) aimed at the sky opens the Pokédex on #1, whose arrow turns to #2 and Done closes it; on a wild
     * Pikachu it opens on its page, which shows where it spawns.
     */
    @Test
    void pokedexKeyOnAPokemonShowsWhereItsSpeciesSpawns()
    {
        // Aimed straight up at y 100 there is no entity under the crosshair, so the key opens the
        // Pokédex on entry 1.
        Play.aimAt(new Vec3(Play.X, 100, Play.Z));
        press(73);
        TestGame.tick(1);
        PokedexScreen first = assertInstanceOf(PokedexScreen.class, screen());
        assertEquals(1, first.getDex());
        clickLabelled(">");
        assertEquals(2, first.getDex());
        assertTrue(Play.frameText().stream().anyMatch(line -> line.startsWith("#2 ")), Play.frameText()::toString);
        clickLabelled("gui.done");
        assertNull(screen());
        PixelmonEntity pikachu = Play.spawnWild("pikachu lvl:5");
        // The player stands two blocks from the Pikachu along the z axis so that aimAt can put it
        // under the crosshair.
        Play.standAt(pikachu.m_20185_(), pikachu.m_20189_() - 2);
        Play.aimAt(pikachu);
        press(73);
        TestGame.tick(1);
        PokedexScreen screen = assertInstanceOf(PokedexScreen.class, screen());
        assertEquals(25, screen.getDex());
        // Spawn lines reach the screen later, so the check is polled for up to 20 ticks, and the
        // message shows the client's lines if it fails.
        assertTrue(Play.tickUntil(20, () -> LocalNetwork.callOnClient(screen::getSpawnLines).contains("minecraft:plains [DAY]")),
                () -> LocalNetwork.callOnClient(screen::getSpawnLines).toString());
        // Removes the wild Pikachu so later tests do not aim at it.
        pikachu.m_146870_();
    }

    /**
     * A player joins (the join's PlayerLoggedInEvent, as the launcher posts it at the start) with a Pikachu caught, to a
     * client that knows no Pokédex yet: the Pokédex key on a wild Pikachu shows it as caught.
     */
    @Test
    void theJoiningPlayersClientIsSentThePokedex()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        TestGame.run("pokegive Player pikachu");
        // The team's last member is taken as the Pikachu just given, and it is removed again at
        // the end.
        Pokemon given = party.get(party.getTeam().size() - 1);
        // Empties the client's Pokédex (no entries, an empty table), so only data sent by the
        // login handling can mark Pikachu as caught.
        LocalNetwork.runOnClient(() -> ClientStorageManager.pokedex().update(Map.of(), HashBasedTable.create()));
        // Posting the login event on the Forge bus runs the server's join handlers as if the
        // player had just joined.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(TestGame.player()));
        PixelmonEntity pikachu = Play.spawnWild("pikachu lvl:5");
        Play.standAt(pikachu.m_20185_(), pikachu.m_20189_() - 2);
        Play.aimAt(pikachu);
        press(73);
        TestGame.tick(1);
        assertTrue(Play.frameText().containsAll(List.of("#25 Pikachu", "CAUGHT")), Play.frameText()::toString);
        pikachu.m_146870_();
        party.set(party.getPosition(given), null);
    }

    /** The spectate key (Y) near two players' battle: the overlay offers it, a second press joins it on the battle screen. */
    @Test
    void spectateKeyOffersANearbyBattleAndJoinsIt() throws InterruptedException
    {
        ServerPlayer player = TestGame.player();
        List<ServerPlayer> others = new ArrayList<>();
        try
        {
            Play.standAt(Play.X, Play.Z);
            for (String name : List.of("Alex", "Bea"))
            {
                // Two extra server players are built on the same server and level, placed three
                // blocks east of the test player, and added to the player list so that commands
                // can name them.
                ServerPlayer other = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), name));
                other.m_6034_(Play.X + 3, Play.Y, Play.Z);
                player.m_20194_().m_6846_().placeNewPlayer(null, other);
                others.add(other);
                // An Eevee in slot 0 gives each of them a team for the battle.
                StorageProxy.getPartyNow(other).set(0, PokemonFactory.create(PixelmonSpecies.EEVEE.getValueUnsafe()));
            }
            TestGame.run("pokebattle Alex Bea");
            // Each confirms team selection with only slot 0 picked; the -1 entries fill the other
            // five picks.
            others.forEach(other -> TeamSelectionRegistry.confirmSelection(other, new int[]{0, -1, -1, -1, -1, -1}));
            BattleController bc = BattleRegistry.getBattle(others.get(0));
            // Key 89 is Y: the first press shows the offer on the overlay, and the second, two
            // ticks later, joins the battle as a spectator.
            press(89);
            TestGame.tick(1);
            assertTrue(Play.frameText().contains(Component.m_237115_("gui.overlay.spectate").getString()), Play.frameText()::toString);
            press(89);
            TestGame.tick(2);
            assertTrue(bc.hasSpectator(player));
            assertInstanceOf(BattleScreen.class, screen());
            // Ends the battle and ticks so the battle screen can close before cleanup.
            bc.endBattle();
            TestGame.tick(2);
        }
        finally
        {
            // Runs even after a failed assertion, so the two extra players never stay on the
            // server.
            others.forEach(other -> player.m_20194_().m_6846_().m_11286_(other));
            setScreen(() -> null);
            // The offer stays on the overlay for ten seconds of real time: it is gone before a later test reads its frame.
            for (int i = 0; i < 150 && Play.frameText().contains(Component.m_237115_("gui.overlay.spectate").getString()); i++)
            {
                // Each pass sleeps 100 ms, so the wait gives up after 150 passes, that is 15
                // seconds, which is longer than the offer's ten.
                Thread.sleep(100);
            }
        }
    }

    @Test
    void pokemonEditorSetsTheLevelInTheParty()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // All six slots are emptied, so the Pikachu placed in slot 0 is the party's only member.
        for (int slot = 0; slot < 6; slot++)
        {
            party.set(slot, null);
        }
        party.set(0, PokemonFactory.create(PixelmonSpecies.PIKACHU.getValueUnsafe()));
        // The player holds the editor up to the sky and uses it.
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.pokemon_editor));
        Play.standAt(Play.X, Play.Z);
        Play.aimAt(new Vec3(Play.X, 100, Play.Z));
        Play.use();
        // The hand is emptied straight after use; the screen is already open, so the editor item
        // is no longer needed.
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertInstanceOf(PokemonEditorTeamScreen.class, screen());
        clickLabelled("gui.pokemoneditor.edit");
        LocalNetwork.runOnClient(() -> {
            for (GuiEventListener widget : Minecraft.m_91087_().f_91080_.m_6702_())
            {
                // The level field is found by its message "Lvl" and set to 50.
                if (widget instanceof EditBox box && box.m_6035_().getString().equals("Lvl"))
                {
                    box.m_94144_("50");
                }
            }
            // Closed twice: once for the edit screen that the Edit click opened, and once for the
            // team screen beneath it.
            Minecraft.m_91087_().f_91080_.m_7379_();
            Minecraft.m_91087_().f_91080_.m_7379_();
        });
        TestGame.tick(1);
        assertEquals(50, party.get(0).getPokemonLevel());
        party.set(0, null);
    }

    /** The badge case used: a badge from the inventory clicked goes into the case, the case's badge clicked comes out again. */
    @Test
    void badgeCasePutsABadgeInAndTakesItOut()
    {
        ServerPlayer player = TestGame.player();
        // The badge case is taken from the item registry by its id and held, so that using it
        // opens the case.
        ItemStack badgeCase = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "redbadgecase")));
        player.m_21008_(InteractionHand.MAIN_HAND, badgeCase);
        TestGame.run("give Player pixelmon:boulder_badge");
        try
        {
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            assertInstanceOf(BadgeCaseScreen.class, screen());
            // The label with "+ " is the badge in the inventory, offered for adding; the plain
            // label is the badge now in the case.
            clickLabelled("+ Boulder Badge");
            assertEquals(1, OpenBadgeCasePacket.getBadges(badgeCase).size());
            // With the badge in the case, no BadgeItem may remain anywhere in the inventory; after
            // it is taken out, one is there again.
            assertFalse(player.m_150109_().m_216874_(stack -> stack.m_41720_() instanceof BadgeItem));
            clickLabelled("Boulder Badge");
            assertTrue(OpenBadgeCasePacket.getBadges(badgeCase).isEmpty());
            assertTrue(player.m_150109_().m_216874_(stack -> stack.m_41720_() instanceof BadgeItem));
        }
        finally
        {
            // Clearing the whole inventory removes both the badge and the case, even when an
            // assertion failed.
            player.m_150109_().m_6211_();
        }
    }

    @Test
    void titleScreenGetsThePixelmonButtons()
    {
        // A fresh title screen is set, and both buttons must be found on it by their translation
        // keys.
        setScreen(TitleScreen::new);
        assertNotNull(find("menu.pixelmon"));
        assertNotNull(find("menu.discord"));
    }

    /** Multiplayer from the title screen: a server added shows in the list, then edited to a new name and address, is edited (it kept its old ones). */
    @Test
    void aServerEditedOnTheMultiplayerScreenKeepsTheNewNameAndAddress() throws IOException
    {
        // servers.dat holds the client's saved server list; deleting it first makes the added
        // server the list's only row, the one editTheServer clicks.
        Files.deleteIfExists(Path.of("servers.dat"));
        try
        {
            setScreen(TitleScreen::new);
            clickLabelled("menu.multiplayer");
            clickLabelled("selectServer.add");
            // The first box takes the name and the second the address, in the screen's order.
            typeInBoxes("My Server", "example.org");
            clickLabelled("addServer.add");
            // The list's row shows the server's name and address.
            assertTrue(Play.frameText().containsAll(List.of("My Server", "example.org")), () -> Play.frameText().toString());
            editTheServer();
            typeInBoxes("Renamed", "example.net");
            clickLabelled("addServer.add");
            editTheServer();
            // Reopened for editing, the boxes, in order, must hold the new name and address, which
            // shows that the edit was stored.
            assertEquals(List.of("Renamed", "example.net"), LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_.m_6702_().stream()
                    .filter(EditBox.class::isInstance).map(box -> ((EditBox) box).m_94155_()).toList()));
        }
        finally
        {
            setScreen(() -> null);
            // Both the list file and the backup written beside it are deleted, so later runs start
            // from no saved servers.
            Files.deleteIfExists(Path.of("servers.dat"));
            Files.deleteIfExists(Path.of("servers.dat_old"));
        }
    }

    /** The player clicks the (one) server's row on the multiplayer screen, then Edit. */
    private static void editTheServer()
    {
        // Clicks at the screen's horizontal middle, at y 42 (32 plus 10), inside the list's first
        // row; the tick lets the selection apply before Edit is clicked.
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().f_91080_.m_6375_(Minecraft.m_91087_().f_91080_.f_96543_ / 2, 32 + 10, 0));
        TestGame.tick(1);
        clickLabelled("selectServer.edit");
    }

    /** The texts typed into the screen's text boxes, from the top one, then a frame. */
    private static void typeInBoxes(String... texts)
    {
        LocalNetwork.runOnClient(() -> {
            // Boxes are taken in the screen's child order and the first texts.length of them are
            // filled; more texts than boxes throws on get.
            List<EditBox> boxes = Minecraft.m_91087_().f_91080_.m_6702_().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
            for (int i = 0; i < texts.length; i++)
            {
                boxes.get(i).m_94144_(texts[i]);
            }
        });
        // One tick so the typed values are in the next frame and are sent before any following
        // click.
        TestGame.tick(1);
    }

    private static void setScreen(Supplier<Screen> screen)
    {
        // The supplier is called inside the client task, so the screen is built on the client
        // thread; a null result closes the current screen.
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(screen.get()));
    }
}
