/*
 * Runs Pixelmon's chat commands through TestGame.run, which hands back the chat lines each command
 * printed, and checks both those lines and the state the command changed in the player's party,
 * PC, Pokédex, inventory or world. Each test starts with an emptied party, and its earlier Pokémon
 * are put back afterwards. This lets tests give, edit and delete Pokémon without caring what the
 * player held before. Tests that touch other shared state save it first and restore it in a
 * finally block, so a failed assertion cannot leak into later tests. That state is the world time,
 * the Pokédex, a PC slot, the inventory, the player's permission or an extra joined player.
 */
package com.pixelmonmod.pixelmon.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.api.events.PokemonRetrievedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.pc.PCScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.storage.schedulers.PixelmonStorageAsyncScheduler;
import com.pixelmonmod.pixelmon.enums.EnumFeatureState;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The registered commands of jobs 10-25, each run as the player types it. */
class CommandJobsTest
{
    /**
     * The live party of the test player, fetched fresh before each test; assertions read it
     * directly to see what a command changed.
     */
    private PlayerPartyStorage party;
    /**
     * The Pokémon held before the test, as returned by TestGame.clearParty, handed back to
     * TestGame.restoreParty afterwards.
     */
    private Pokemon[] before;

    /**
     * Each test starts with no Pokémon, which the slot numbers below rely on: the first pokegive
     * always lands in command slot 1, which is index 0 for party.get.
     */
    @BeforeEach
    void clearParty()
    {
        this.party = StorageProxy.getPartyNow(TestGame.player());
        this.before = TestGame.clearParty();
    }

    /**
     * Runs even when a test fails, so later tests never see a party left over from this one.
     */
    @AfterEach
    void restoreParty()
    {
        // Evolving sends the Pokémon out: call it back so no entity of ours stays in the world.
        this.party.retrieveAll(PokemonRetrievedEvent.Constants.FORCED);
        TestGame.restoreParty(this.before);
    }

    /**
     * Command slots count from 1 while party.get counts from 0: cloning slot 1 puts the copy at
     * index 1, which is command slot 2, the slot pokedel then empties.
     */
    @Test
    void pokecloneCopiesAndPokedelEmptiesASlot()
    {
        TestGame.run("pokegive Player pikachu");
        assertEquals("Cloned the Pikachu of Player.", TestGame.run("pokeclone Player 1").get(0));
        assertNotNull(this.party.get(1));
        assertEquals("Deleted the Pikachu of Player.", TestGame.run("pokedel Player party 2").get(0));
        assertNull(this.party.get(1));
    }

    /**
     * Level 5 becoming 50 at index 0 shows pokeedit changed the existing Pokémon in place rather
     * than giving a new one.
     */
    @Test
    void pokeeditAppliesTheSpecAndPoketestChecksIt()
    {
        TestGame.run("pokegive Player bulbasaur lvl:5");
        TestGame.run("pokeedit Player 1 shiny lvl:50");
        assertTrue(this.party.get(0).isShiny());
        assertEquals(50, this.party.get(0).getPokemonLevel());
        assertEquals(List.of("Bulbasaur matches the spec."), TestGame.run("poketest Player 1 shiny"));
    }

    /**
     * The output is a heading, one line per stat, then a total: heading at index 0 and HP at 1
     * puts the total at index 7. Only HP is compared exactly, read back from the Pokémon, since
     * the values differ between runs.
     */
    @Test
    void ivsListsEveryStatOfTheSlot()
    {
        TestGame.run("pokegive Player pikachu");
        List<String> chat = TestGame.run("ivs 1");
        assertEquals("IVs of Pikachu:", chat.get(0));
        assertEquals("HP: " + this.party.get(0).getIVs().getStat(BattleStatsType.HP), chat.get(1));
        assertTrue(chat.get(7).startsWith("Total: "), chat.toString());
    }

    @Test
    void shinycharmGrantsAndRemovesTheCharm()
    {
        assertTrue(TestGame.run("shinycharm Player").contains("You received a Shiny Charm!"));
        assertEquals(EnumFeatureState.Active, this.party.getShinyCharm());
        TestGame.run("shinycharm Player remove");
        assertEquals(EnumFeatureState.Disabled, this.party.getShinyCharm());
    }

    @Test
    void filldexMarksEverySpeciesCaught()
    {
        // The Pokédex is saved to NBT first and read back in finally, because wipe and filldex
        // change the player's real Pokédex for every later test.
        CompoundTag dex = this.party.playerPokedex.writeToNBT(new CompoundTag());
        try
        {
            this.party.playerPokedex.wipe();
            // A percentage past 100 fills the whole Pokédex too (the Pokédex's own stops at 100).
            TestGame.run("filldex Player 101");
            assertTrue(this.party.playerPokedex.hasCaught(25));
            assertTrue(this.party.playerPokedex.getCaughtCompletionPercentage() >= 100);
        }
        finally
        {
            this.party.playerPokedex.readFromNBT(dex);
        }
    }

    /**
     * disablebattle flips the flag each time it runs, so running it twice leaves battles enabled
     * again for the rest of the test and for later tests.
     */
    @Test
    void disablebattleTogglesAndPokefaintFaintsTheParty()
    {
        assertEquals(List.of("Battles for Player are now disabled."), TestGame.run("disablebattle"));
        assertFalse(this.party.battleEnabled);
        TestGame.run("disablebattle");
        assertTrue(this.party.battleEnabled);
        TestGame.run("pokegive Player pikachu");
        assertEquals(List.of("The party of Player fainted."), TestGame.run("pokefaint"));
        assertEquals(0, this.party.get(0).getHealth());
        assertEquals(List.of("You cannot spectate yourself."), TestGame.run("spectate Player"));
    }

    /** The legendary spawn sets, and the tall grass's and the cave rock's block spawns; the tall grass's Pidgey by day, its Hoothoot at night. */
    @Test
    void checkspawnsListsTheLegendarySpawns()
    {
        // The world's time is kept here and written back in finally, because the test sets noon
        // and midnight to see the grass spawns change.
        long time = TestGame.player().m_284548_().m_46468_();
        try
        {
            assertTrue(TestGame.run("checkspawns legendary").stream().anyMatch(line -> line.startsWith("Zapdos: ")));
            TestGame.run("time set noon");
            // skip(1) drops the heading line, and sorting makes the check independent of the order
            // the spawns are printed in.
            assertEquals(List.of("Pidgey: 50.00%", "Rattata: 50.00%"), TestGame.run("checkspawns grass").stream().skip(1).sorted().toList());
            TestGame.run("time set midnight");
            assertEquals(List.of("Hoothoot: 50.00%", "Rattata: 50.00%"), TestGame.run("checkspawns grass").stream().skip(1).sorted().toList());
            // containsAll lets the cave rock list other spawns too; only these two must be
            // present.
            assertTrue(TestGame.run("checkspawns caverock").containsAll(List.of("Geodude: 50.00%", "Zubat: 50.00%")));
        }
        finally
        {
            TestGame.player().m_284548_().m_8615_(time);
        }
    }

    @Test
    void givemoneyAddsToTheBalanceOfANewPlayer()
    {
        // Misty is placed on the server's player list so givemoney can find her by name, and
        // removed in finally so the list is as before. Her random UUID keeps her apart from any
        // other saved player, and the message checks a balance of just the 500 given.
        ServerPlayer misty = new ServerPlayer(TestGame.player().m_20194_(), TestGame.player().m_284548_(), new GameProfile(UUID.randomUUID(), "Misty"));
        misty.m_20194_().m_6846_().placeNewPlayer(null, misty);
        try
        {
            assertEquals("Gave 500 PokéDollars to Misty (balance: 500).", TestGame.run("givemoney Misty 500").get(0));
        }
        finally
        {
            misty.m_20194_().m_6846_().m_11286_(misty);
        }
    }

    /** Misty played here and left: a command on her says she is offline (not acting on the player who typed it), and /pc Misty opens her PC. */
    @Test
    void aPlayerWhoLeftIsNamedOfflineAndHerPCOpens()
    {
        // Misty joins and leaves at once, so the server has seen her but she is not online.
        // compsee then reports her offline, while pc Misty prints nothing and opens a PC screen on
        // the client.
        ServerPlayer misty = new ServerPlayer(TestGame.player().m_20194_(), TestGame.player().m_284548_(), new GameProfile(UUID.randomUUID(), "Misty"));
        misty.m_20194_().m_6846_().placeNewPlayer(null, misty);
        misty.m_20194_().m_6846_().m_11286_(misty);
        try
        {
            assertEquals(List.of("Misty is offline."), TestGame.run("compsee Misty 1"));
            assertEquals(List.of(), TestGame.run("pc Misty"));
            assertInstanceOf(PCScreen.class, Play.screen());
        }
        finally
        {
            // The PC screen is closed on the client thread, and the ticks let the close go through
            // before the next test starts.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.tick(2);
        }
    }

    /** Misty leaves with a Psyduck: /pokesee Misty shows her party, read from her saved file (commands.yml lets pokesee check offline players). */
    @Test
    void pokeseeShowsThePartyOfAPlayerWhoLeft()
    {
        ServerPlayer misty = new ServerPlayer(TestGame.player().m_20194_(), TestGame.player().m_284548_(), new GameProfile(UUID.randomUUID(), "Misty"));
        misty.m_20194_().m_6846_().placeNewPlayer(null, misty);
        TestGame.run("pokegive Misty psyduck");
        misty.m_20194_().m_6846_().m_11286_(misty);
        // With the async save scheduler, flush makes the Psyduck Misty left with reach her saved
        // file before pokesee reads it.
        if (StorageProxy.getSaveScheduler() instanceof PixelmonStorageAsyncScheduler scheduler)
        {
            scheduler.flush();
        }
        // The party is read after she has left, so the Psyduck line can only come from her saved
        // data.
        List<String> chat = TestGame.run("pokesee Misty");
        assertEquals("Party of Misty:", chat.get(0));
        assertTrue(chat.get(1).startsWith("Psyduck "), chat.toString());
    }

    /** The console, which has neither party nor PC, is refused poketake and comptake: the player keeps both Pokémon. */
    @Test
    void poketakeAndComptakeFromTheConsoleLeaveThePokemonWithThePlayer()
    {
        // These commands go to the server's dispatcher with the server's own command source rather
        // than through TestGame.run, so they come from the console, not the player.
        MinecraftServer server = TestGame.session().server();
        PCStorage pc = StorageProxy.getPCForPlayerNow(TestGame.player());
        // The first PC slot's occupant is kept and put back in finally, since the test places an
        // Eevee there.
        StoragePosition first = new StoragePosition(0, 0);
        Pokemon inFirst = pc.get(first);
        try
        {
            TestGame.run("pokegive Player pikachu");
            pc.set(first, PokemonBuilder.builder().species("eevee").build());
            server.m_129892_().m_230957_(server.m_129893_(), "poketake Player 1");
            server.m_129892_().m_230957_(server.m_129893_(), "comptake Player 1 1");
            // Both Pokémon still being in place shows neither command moved anything to the
            // console.
            assertEquals("Pikachu", this.party.get(0).getSpecies().getName());
            assertEquals("Eevee", pc.get(first).getSpecies().getName());
        }
        finally
        {
            pc.set(first, inFirst);
        }
    }

    @Test
    void devtemppartyTurnsTemporaryModeOnAndOff()
    {
        // A misspelt species is refused before temporary mode starts. A valid spec turns the mode
        // on, and the bare command turns it off again.
        assertEquals(List.of("Invalid spec: Invalid spec argument: pikachoo"), TestGame.run("devtempparty pikachoo"));
        assertFalse(this.party.inTemporaryMode());
        TestGame.run("devtempparty pikachu");
        assertTrue(this.party.inTemporaryMode());
        TestGame.run("devtempparty");
        assertFalse(this.party.inTemporaryMode());
    }

    @Test
    void researchGiveStartsAResearchAndDiscardEndsIt()
    {
        // Clearing first makes give start the research fresh, so get reports stage 1 of 1; the
        // discard at the end removes it again for later runs.
        TestGame.run("research clear Player");
        List<String> chat = TestGame.run("research give Player pixelmon:level_up");
        assertTrue(chat.get(0).startsWith("Gave the research "), chat.toString());
        assertTrue(TestGame.run("research get Player pixelmon:level_up").get(1).contains("stage 1 of 1"));
        assertEquals(List.of("Unknown research: pixelmon:levelup"), TestGame.run("research give Player pixelmon:levelup"));
        TestGame.run("research discard Player pixelmon:level_up");
    }

    @Test
    void wrongArgumentsGiveTheCodesMessages()
    {
        // The Pikachu holds a Life Orb so the refused edit below can be checked to leave that item
        // in place.
        TestGame.run("pokegive Player pikachu helditem:pixelmon:life_orb");
        // Party slots run 1 to 6, so 9 is rejected by the argument's own range check with the
        // parser's message.
        assertEquals(List.of("Integer must not be more than 6, found 9"), TestGame.run("ivs 9"));
        // A held item id that names no item is refused, and the Pokémon keeps its Life Orb.
        assertEquals(List.of("Invalid spec: Invalid held item: pixelmon:shell_bel"), TestGame.run("pokeedit Player 1 helditem:pixelmon:shell_bel"));
        assertEquals("life_orb", ForgeRegistries.ITEMS.getKey(this.party.get(0).getHeldItem().m_41720_()).m_135815_());
        assertEquals(List.of("Invalid spec: Invalid held item: pixelmon:choice_bandd"), TestGame.run("pokegive Player pikachu helditem:pixelmon:choice_bandd"));
        assertEquals(List.of("Invalid party slot: x."), TestGame.run("pokeedit Player x shiny"));
        assertEquals(List.of("Invalid spec: Invalid spec argument: rattatta"), TestGame.run("pokespawn rattatta"));
        // A name looked up once (by movelist) has a registry holder with no species in it: a trade with it is still refused.
        assertEquals(List.of("rattatta is not a Pokémon."), TestGame.run("movelist rattatta"));
        assertEquals(List.of("Unknown Pokémon."), TestGame.run("tradesim Player 1 rattatta"));
        assertEquals("Invalid spec: Invalid spec argument: rattatta", TestGame.run("statuespawn rattatta").get(0));
        TestGame.run("pokegive Player eevee");
        assertEquals(List.of("Invalid spec: Invalid spec argument: rattatta"), TestGame.run("pokedel Player party rattatta"));
        assertEquals(List.of("Invalid slot: 9."), TestGame.run("pokedel Player party 9"));
        assertTrue(TestGame.run("pokedel Player pc 1").get(0).startsWith("Invalid usage!"));
        assertEquals(List.of("Invalid spec: Invalid spec argument: rattatta"), TestGame.run("compsearch Player rattatta"));
        // Each of these commands takes a spec after its other arguments. Appending the same
        // misspelt name to each checks they all report the spec error alike, and the command names
        // the failed case.
        for (String command : List.of("pokeedit Player 1", "poketest Player 1", "setparty Player 1", "pokekill", "pokebomb", "spectest", "givepixelsprite Player"))
        {
            assertEquals(List.of("Invalid spec: Invalid spec argument: rattatta"), TestGame.run(command + " rattatta"), command);
        }
        assertEquals("Invalid spec: Invalid spec argument: pikachuu", TestGame.run("statuespawn pikachuu").get(0));
        // A bare misspelt name and a misspelt species: key give different spec errors, and both
        // are checked.
        assertEquals("Invalid spec: Invalid species", TestGame.run("statuespawn species:pikachuu").get(0));
        assertEquals("Invalid spec: Invalid growth: giant", TestGame.run("statuespawn pikachu growth:giant").get(0));
        // With no argument the command prints the invalid-command line and then its usage on the
        // next line.
        List<String> chat = TestGame.run("statuespawn");
        assertTrue(chat.get(0).startsWith("Invalid command."), chat.toString());
        assertEquals("/statuespawn <spec>", chat.get(1));
    }

    @Test
    void anAliasRunsItsCommandWithTheArguments()
    {
        // pkill is an alias; how many Pokémon it removes depends on the world, so only the
        // message's form is matched.
        assertTrue(TestGame.run("pkill rattata").get(0).matches("Removed \\d+ wild Pokémon\\."));
        // evolve runs on slot 1 of the emptied party, so it reports that the slot is empty.
        assertEquals(List.of("Nothing is in that party slot of Player."), TestGame.run("evolve Player 1"));
    }

    @Test
    void aPlayerWithoutTheNodeIsRefusedByTheCommand()
    {
        // The player's permission is taken away for this test and given back in finally, so other
        // tests keep running the commands as before.
        TestGame.session().server().m_6846_().m_11280_(TestGame.player().m_36316_());
        try
        {
            assertEquals(List.of("You cannot check legendary spawns."), TestGame.run("checkspawns legendary"));
        }
        finally
        {
            TestGame.session().server().m_6846_().m_11253_(TestGame.player().m_36316_());
        }
    }

    @Test
    void generatestoragetestSendsItsPCWithAllItsBoxesToTheClient()
    {
        // The PC is fetched before generatestoragetest runs, so it is the player's own storage
        // that is saved back and resent in finally.
        ServerPlayer player = TestGame.player();
        PCStorage pc = StorageProxy.getPCForPlayerNow(player);
        try
        {
            TestGame.run("generatestoragetest");
            // The test PC has the owner's UUID: the client's copy of it takes the server's 512 boxes.
            PCStorage client = (PCStorage) LocalNetwork.callOnClient(() -> ClientStorageManager.cachedStorage(player.m_20148_(), null));
            // A box count of 512 and a filled later box show the client received the whole
            // generated PC, not only its first boxes.
            assertEquals(512, client.getBoxCount());
            assertNotNull(client.get(30, 0));
        }
        finally
        {
            // The test PC and party are written over the player's files: the player's own are written back.
            if (StorageProxy.getSaveScheduler() instanceof PixelmonStorageAsyncScheduler scheduler)
            {
                // Pending async saves are flushed first so they cannot land after, and over, the
                // two saves just below.
                scheduler.flush();
            }
            StorageProxy.getSaveAdapter().save(pc);
            StorageProxy.getSaveAdapter().save(this.party);
            // Resending the player's own PC replaces the 512-box copy on the client, and one tick
            // delivers it.
            pc.sendContents(player);
            TestGame.tick(1);
        }
    }

    /** The host's give puts the items typed into the inventory (one, or the count given) and refuses a misspelt item. */
    @Test
    void giveFillsTheInventoryAndRefusesAMisspeltItem()
    {
        // The main inventory list is changed in place. Each stack is copied first so the restore
        // in finally puts back the exact earlier stacks, not ones the gives altered.
        List<ItemStack> inventory = TestGame.player().m_150109_().f_35974_;
        List<ItemStack> before = inventory.stream().map(ItemStack::m_41777_).toList();
        try
        {
            assertEquals(List.of("Gave 1 [Old Rod] to Player"), TestGame.run("give Player pixelmon:old_rod"));
            assertEquals(List.of("Gave 1 [Mach Bike] to Player"), TestGame.run("give Player pixelmon:mach_bike 1"));
            assertEquals("Unknown item 'pixelmon:old_rd'", TestGame.run("give Player pixelmon:old_rd").get(0));
            List<String> added = new ArrayList<>();
            // Comparing each slot with its copy finds the slots the gives filled. The misspelt
            // give must add nothing, so exactly two entries are expected, in slot order.
            for (int i = 0; i < inventory.size(); i++)
            {
                if (!ItemStack.m_150942_(inventory.get(i), before.get(i)))
                {
                    added.add(inventory.get(i).m_41613_() + " " + ForgeRegistries.ITEMS.getKey(inventory.get(i).m_41720_()));
                }
            }
            assertEquals(List.of("1 pixelmon:old_rod", "1 pixelmon:mach_bike"), added);
            // After the count: a PP Up may join a stack the player holds already.
            assertEquals(List.of("Gave 1 [PP Up] to Player"), TestGame.run("give Player pixelmon:pp_up"));
        }
        finally
        {
            for (int i = 0; i < inventory.size(); i++)
            {
                inventory.set(i, before.get(i));
            }
        }
    }

    /** The host's gamerule refuses a value of the wrong kind, as Minecraft's argument parser does, and changes nothing. */
    @Test
    void gameruleRefusesAValueOfTheWrongKind()
    {
        // The rules are read after the refused commands to show that neither value was changed by
        // them.
        GameRules rules = TestGame.session().level().m_46469_();
        assertEquals("Invalid bool, expected true or false but found 'ture'", TestGame.run("gamerule doDaylightCycle ture").get(0));
        assertEquals("Expected integer", TestGame.run("gamerule randomTickSpeed lots").get(0));
        assertTrue(rules.m_46207_(GameRules.f_46140_));
        assertEquals(3, rules.m_46215_(GameRules.f_46143_));
    }
}
