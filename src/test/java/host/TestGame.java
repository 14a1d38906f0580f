package host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import com.mojang.blaze3d.platform.InputConstants;
import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/** One game for the whole test run, started as the README's start command starts it, with the client playing. */
public final class TestGame
{
    /**
     * Started by the first session call and kept for the whole run; nothing here stops or replaces
     * it.
     */
    private static Launcher.Session session;

    private TestGame()
    {
    }

    public static synchronized Launcher.Session session()
    {
        // Once the game runs, every call returns that same game; a new world is made only when
        // this is the first call.
        return session(true);
    }

    /** The game, started on a new world, or else on the world (and config) the last game in this folder stopped. */
    public static synchronized Launcher.Session session(boolean newWorld)
    {
        // Only the call that starts the game acts on newWorld; later calls ignore it.
        if (session == null)
        {
            Path world = Paths.get("target", "test-world");
            if (newWorld)
            {
                delete(world);
                delete(Paths.get("config"));
            }
            // The session is still null here, so this only writes the file before the start. After
            // the config folder was deleted, it makes an entity.yml holding just this line.
            wildAggression(false);
            session = Launcher.start(world, "Player", true);
            // The new player would be offered the starter screen every 100 ticks, over whatever screen a test has open;
            // the starter test asks for it with /starter.
            TickHandler.deregisterStarterList(session.player());
            // Wild Pokémon do not spawn around the player on their own, so that none wanders into what a test's player
            // looks at and clicks by chance; the spawning test turns the spawners on for itself.
            PixelmonSpawning.coordinator.deactivate();
            // The passive healer does not revive a fainted party Pokémon, nor cure a status, at random as the player
            // moves (healing.yml), so that a test's fainted or poisoned Pokémon stays so while its player moves.
            config("healing.yml", "chance-to-revive-passively", "0", "chance-to-heal-status-passively", "0");
        }
        return session;
    }

    /**
     * After each test of every class (src/test/resources registers it with JUnit): the screen of a battle that is over is
     * let close, as it does a few ticks after the end, so that it is not over the screens and keys of the test that comes
     * next, whatever the order of the classes.
     */
    public static final class EndedBattleScreen implements AfterEachCallback
    {
        @Override
        public void afterEach(ExtensionContext context)
        {
            // Skipped while the player is still in a battle; otherwise it waits at most 100 ticks
            // for the battle screen to go.
            if (session != null && BattleRegistry.getBattle(session.player()) == null)
            {
                Play.tickUntil(100, () -> !(Play.screen() instanceof BattleScreen));
            }
        }
    }

    public static ServerPlayer player()
    {
        return session().player();
    }

    /** Runs a console line as the player's command and returns the chat lines it brought. */
    public static List<String> run(String line)
    {
        ServerPlayer player = player();
        // Messages already received are counted first, so only those the command brings are
        // returned.
        int before = player.receivedMessages().size();
        Launcher.runCommand(session.server(), player, line);
        Launcher.afterWork(session.server(), true);
        List<String> chat = new ArrayList<>();
        for (Component message : player.receivedMessages().subList(before, player.receivedMessages().size()))
        {
            chat.add(message.getString());
        }
        return chat;
    }

    /** Empties the player's party; returns the Pokémon it held, slot by slot, for restoreParty. */
    public static Pokemon[] clearParty()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player());
        // The copy keeps each Pokémon in its slot even where getAll hands out the storage's own
        // array, which clear would empty.
        Pokemon[] before = party.getAll().clone();
        party.clear();
        return before;
    }

    /** Puts the Pokémon clearParty took back in the player's party, each in its slot. */
    public static void restoreParty(Pokemon[] before)
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player());
        // Every slot up to before.length - 1 is written, including those that were empty (null) in
        // the copy.
        for (int i = 0; i < before.length; i++)
        {
            party.set(i, before[i]);
        }
    }

    /** Lets the server run the given number of ticks. */
    public static void tick(int ticks)
    {
        for (int i = 0; i < ticks; i++)
        {
            // session() comes first so that the game is started before the field is read for its
            // level and player.
            Launcher.tick(session().server(), session.level(), session.player());
            Launcher.afterWork(session.server(), true);
        }
    }

    /** The slot of the client's open container screen that shows the given slot of the player's inventory. */
    public static Slot inventorySlot(AbstractContainerScreen<?> screen, int index)
    {
        // index is the slot's place in the player's inventory, not its number in the menu. If no
        // such slot is on the screen, orElseThrow throws NoSuchElementException.
        return screen.m_6262_().f_38839_.stream().filter(slot -> slot.f_40218_ instanceof Inventory && slot.getSlotIndex() == index).findFirst().orElseThrow();
    }

    /** The player clicks the slot on the client's open container screen (with Shift held when asked); the server gets the click. */
    public static void clickSlot(AbstractContainerScreen<?> screen, Slot slot, boolean shift)
    {
        LocalNetwork.runOnClient(() -> {
            InputConstants.setPressed(340, shift);
            // The finally releases the key even when the click throws, so that later clicks are
            // not shift-clicks.
            try
            {
                // Slot positions are relative to the screen's top left corner, and +8 aims at the
                // middle of the 16-pixel slot. Button 0 is the left mouse button.
                screen.m_6375_(screen.getGuiLeft() + slot.f_40220_ + 8, screen.getGuiTop() + slot.f_40221_ + 8, 0);
            }
            finally
            {
                InputConstants.setPressed(340, false);
            }
        });
        Launcher.afterWork(session().server(), true);
    }

    /**
     * The server owner's switch (entity.yml): wild Pokémon of the species' aggressive share go for the players
     * near them only in the tests that ask for it, so that no other test is drawn into a battle by chance.
     */
    public static void wildAggression(boolean enabled)
    {
        try
        {
            Path entity = Paths.get("config", "pixelmon", "entity.yml");
            Files.createDirectories(entity.getParent());
            // A missing file is treated as empty.
            String text = Files.exists(entity) ? Files.readString(entity) : "";
            String line = "enable-wild-aggression: " + enabled;
            // An existing value is replaced. If the key is not there, the whole file is written as
            // this one line.
            Files.writeString(entity, text.contains("enable-wild-aggression: ") ? text.replaceAll("enable-wild-aggression: \\w+", line) : line + "\n");
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        // Before the game starts there is nothing to reload; the file is left in place for the
        // start.
        if (session != null)
        {
            PixelmonConfigProxy.reload();
        }
    }

    /**
     * Writes the "key: value" pairs into config/pixelmon/file (e.g. "battle.yml", "spawning/general.yml") as a server
     * owner edits it and reloads the configs; returns the file as it was, for restoreConfig.
     */
    public static String config(String file, String... keysAndValues)
    {
        // Starts the game if none runs yet, before the file is read; a missing file throws,
        // wrapped as IllegalStateException.
        session();
        Path path = Paths.get("config", "pixelmon").resolve(file);
        try
        {
            String before = Files.readString(path);
            String text = before;
            // Keys and values alternate, and an odd count throws ArrayIndexOutOfBoundsException. A
            // key must start a line other than the first, or the assertion fails the test, naming
            // the key. Keys are used as a regex and values as a replacement, so a $ or \ in a
            // value takes a special meaning. Because .* stops at the line end,
            // "chance-to-revive-passively: 0.1" becomes "chance-to-revive-passively: 0".
            for (int i = 0; i < keysAndValues.length; i += 2)
            {
                assertTrue(text.contains("\n" + keysAndValues[i] + ": "), keysAndValues[i]);
                text = text.replaceAll("\n" + keysAndValues[i] + ": .*", "\n" + keysAndValues[i] + ": " + keysAndValues[i + 1]);
            }
            Files.writeString(path, text);
            PixelmonConfigProxy.reload();
            // This is the text from before any pair was applied.
            return before;
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Writes back the config file as config gave it and reloads the configs. */
    public static void restoreConfig(String file, String text)
    {
        try
        {
            Files.writeString(Paths.get("config", "pixelmon").resolve(file), text);
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        PixelmonConfigProxy.reload();
    }

    private static void delete(Path path)
    {
        if (!Files.exists(path))
        {
            return;
        }
        try (Stream<Path> files = Files.walk(path))
        {
            // Reverse order puts deeper paths first, so files and subfolders go before their
            // folder; a delete that fails is ignored.
            files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
