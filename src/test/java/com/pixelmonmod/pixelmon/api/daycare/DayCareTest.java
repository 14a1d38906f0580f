package com.pixelmonmod.pixelmon.api.daycare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;
import com.pixelmonmod.pixelmon.client.gui.egg.EggHatchingScreen;
import com.pixelmonmod.pixelmon.client.gui.pc.PCScreen;
import com.pixelmonmod.pixelmon.client.gui.pc.PokemonScreen;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.PokeCheckerScreen;
import com.pixelmonmod.pixelmon.client.gui.widgets.ContextMenu;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import host.Launcher;
import host.Play;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import host.TestGame;
import java.math.BigDecimal;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DayCareTest
{
    private static final BlockPos DAY_CARE = new BlockPos(33, 64, 3);

    private PlayerPartyStorage party()
    {
        return StorageProxy.getPartyNow(TestGame.player());
    }

    @AfterEach
    void clear()
    {
        for (int i = 0; i < 6; i++)
        {
            party().set(i, null);
        }
        party().getDayCare().getBox(0).ifPresent(DayCareBox::empty);
    }

    private static ItemStack item(String name)
    {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", name)));
    }

    /** The player clicks the day care screen at that place from its corner (the party column stands left of the corner). */
    private static void click(double x, double y)
    {
        LocalNetwork.runOnClient(() -> {
            DayCareScreen screen = (DayCareScreen) Minecraft.m_91087_().f_91080_;
            screen.m_6375_(screen.getGuiLeft() + x, screen.getGuiTop() + y, 0);
        });
        TestGame.tick(2);
    }

    /**
     * The player uses the day care block, picks each Pikachu in the party column (slots 30 high) and puts it in a
     * day care slot, leaves the two with the tick (41, 73) and pays with the tick again. A third Pokémon stays in the
     * party: the screen takes none from a party of two.
     */
    private DayCareBox leaveTwoPikachu(int money)
    {
        return this.leaveTwoPikachu(money, (male, female) -> {});
    }

    private DayCareBox leaveTwoPikachu(int money, BiConsumer<Pokemon, Pokemon> parents)
    {
        return this.leaveTwo("pikachu lvl:20 gender:male", "pikachu lvl:20 gender:female", money, parents);
    }

    private DayCareBox leaveTwo(String first, String second, int money, BiConsumer<Pokemon, Pokemon> parents)
    {
        clear();
        return leave(first, second, money, parents);
    }

    /** As leaveTwo, with the party and the day care as they are; the party's first two slots must be free. */
    private DayCareBox leave(String first, String second, int money, BiConsumer<Pokemon, Pokemon> parents)
    {
        TestGame.run("pokegive Player " + first);
        TestGame.run("pokegive Player " + second);
        TestGame.run("pokegive Player magikarp");
        parents.accept(party().get(0), party().get(1));
        BankAccountProxy.getBankAccountNow(TestGame.player()).setBalance(money);
        openDayCare();
        for (int i = 0; i < 2; i++)
        {
            click(-21, 8 + 30 * i);
            click(DayCareScreen.SLOTS[i].getStartX() + 8, DayCareScreen.SLOTS[i].getStartY() + 8);
        }
        click(41, 73);
        click(41, 73);
        return party().getDayCare().getBox(0).orElseThrow();
    }

    /** The player uses the day care block, and its screen opens. */
    private static void openDayCare()
    {
        TestGame.player().m_9236_().m_46597_(DAY_CARE, PixelmonBlocks.white_day_care.m_49966_());
        Play.standAt(DAY_CARE.m_123341_() + 0.5, DAY_CARE.m_123343_() - 1.5);
        Play.aimAt(Vec3.m_82512_(DAY_CARE));
        Play.use();
        assertInstanceOf(DayCareScreen.class, Play.screen());
    }

    @Test
    void twoPikachuMakeAPichuEggThatHatchesByWalking()
    {
        DayCareBox box = leaveTwoPikachu(150);
        assertTrue(box.hasBreedingBegun());
        assertEquals(0, BankAccountProxy.getBankAccountNow(TestGame.player()).getBalance().compareTo(BigDecimal.valueOf(50)));

        Pokemon egg = collectWithADiamondHourglass(box);
        assertTrue(egg.isEgg());
        assertEquals("Pichu", egg.getSpecies().getName());
        // The party on the HUD shows an egg, not what will hatch from it.
        assertTrue(Play.frameText().contains("Egg"), Play.frameText()::toString);
        assertFalse(Play.frameText().contains("Pichu"), Play.frameText()::toString);
        // So does its Summary, opened from the menu of the PC's party row (the egg is fourth), which hides its level.
        TestGame.run("pc");
        PCScreen pc = (PCScreen) Play.screen();
        int x = pc.footerLeft + 3 * PokemonScreen.SLOT_WIDTH + 5, y = pc.footerTop + 5;
        Play.mouseAt(x, y);
        TestGame.tick(2);
        LocalNetwork.runOnClient(() -> pc.m_6375_(x, y, 1));
        ContextMenu menu = LocalNetwork.callOnClient(pc::getMenu);
        Play.mouseAt(menu.m_252754_() + 12, menu.m_252907_() + 16);
        TestGame.tick(2);
        LocalNetwork.runOnClient(() -> pc.m_6375_(menu.m_252754_() + 12, menu.m_252907_() + 16, 0));
        TestGame.tick(1);
        assertInstanceOf(PokeCheckerScreen.class, Play.screen());
        assertTrue(Play.frameText().containsAll(List.of("Egg", "Lv. ???")) && !Play.frameText().contains("Pichu"), Play.frameText()::toString);
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));

        // The player walks to and fro until the egg's last cycle of steps is done.
        egg.setEggCycles(0);
        party().playerPokedex.getSeenMap().remove(egg.getSpecies().getDex());
        Play.standAt(Play.X, Play.Z);
        for (int i = 0; i < 12 && egg.isEgg(); i++)
        {
            Play.walk(Play.X + (i % 2 == 0 ? 40 : 0), Play.Z);
        }
        assertFalse(egg.isEgg());
        assertEquals(Pokemon.HATCHED_FRIENDSHIP, egg.getFriendship());
        // What hatched is caught in the player's Pokédex.
        assertTrue(party().playerPokedex.hasCaught(egg.getSpecies()));
        // The hatching screen opened; it ends naming what hatched, and the player closes it.
        assertInstanceOf(EggHatchingScreen.class, Play.screen());
        assertTrue(Play.tickUntil(320, () -> Play.frameText().contains("Pichu hatched from the egg!")), Play.frameText()::toString);
        Play.click(0);
    }

    /**
     * Breeding takes ten minutes of real time (data/pixelmon/daycare/default.json); the player skips them with a
     * diamond hourglass, picked up from the inventory and dropped on the box's row, and takes the box back with the
     * tick: the parents and the egg come to the party (the egg fourth), and the screen closes.
     */
    private Pokemon collectWithADiamondHourglass(DayCareBox box)
    {
        TestGame.player().m_150109_().m_6836_(9, item("diamond_hourglass"));
        TestGame.tick(1);
        DayCareScreen screen = (DayCareScreen) Play.screen();
        TestGame.clickSlot(screen, TestGame.inventorySlot(screen, 9), false);
        click(110, 23); // the first box's row
        assertEquals(100.0, box.getPercentComplete());
        click(41, 73);
        assertNull(Play.screen());
        // The day care's menu is closed with it, on the server too (the PC Summary's Held Item then takes onto the player's own cursor).
        assertSame(TestGame.player().f_36095_, TestGame.player().f_36096_);
        return party().get(3);
    }

    /**
     * Two Ditto (allowed in breeding.yml) make an egg of a random species, which the history of the inventory's
     * Day Care tab shows as an egg until it hatches; then it shows what hatched.
     */
    @Test
    void anEggOfTwoDittoShowsInTheHistoryAsAnEggUntilItHatches()
    {
        String before = TestGame.config("breeding.yml", "allow-ditto-ditto-breeding", "true");
        try
        {
            Pokemon egg = collectWithADiamondHourglass(leaveTwo("ditto", "ditto", 150, (first, second) -> {}));
            assertTrue(egg.isEgg());
            List<PokemonBase> history = ClientStorageManager.party().getDayCare().getHistory();
            assertTrue(history.get(history.size() - 1).isEgg());
            TestGame.run("hatch 4");
            // Taken from the party by a command while its hatching screen is open, it closes the screen.
            assertInstanceOf(EggHatchingScreen.class, Play.screen());
            TestGame.run("pokedel Player party 4");
            TestGame.tick(2);
            assertNull(Play.screen());
            history = ClientStorageManager.party().getDayCare().getHistory();
            assertFalse(history.get(history.size() - 1).isEgg());
            assertEquals(egg.getSpecies(), history.get(history.size() - 1).getSpecies());
        }
        finally
        {
            TestGame.restoreConfig("breeding.yml", before);
        }
    }

    /**
     * The egg the day care makes holds what the parents hand on: the father's Destiny Knot passes five of the
     * parents' IVs (all 31 here), the mother's Everstone her nature, and the father's Wish (a Pichu egg move) is known.
     */
    @Test
    void heldItemsAndEggMovesOfTheParentsPassToTheEgg()
    {
        DayCareBox box = leaveTwoPikachu(150, (male, female) -> {
            for (BattleStatsType stat : BattleStatsType.EV_IV_STATS)
            {
                male.getIVs().setStat(stat, 31);
                female.getIVs().setStat(stat, 31);
            }
            male.setHeldItem(item("destiny_knot"));
            male.getMoveset().set(0, new Attack("Wish"));
            female.setHeldItem(item("ever_stone"));
            female.setNature(Nature.MODEST);
        });
        Pokemon egg = box.getEgg();
        assertEquals("Pichu", egg.getSpecies().getName());
        assertEquals(Nature.MODEST, egg.getNature());
        assertTrue(Arrays.stream(BattleStatsType.EV_IV_STATS).filter(stat -> egg.getIVs().getStat(stat) == 31).count() >= 5);
        assertTrue(egg.getMoveset().hasAttack(AttackRegistry.WISH), egg.getMoveset()::toString);
        // The cross takes the two back, and the screen closes.
        click(21, 74);
        assertNull(Play.screen());
    }

    @Test
    void breedingWaitsWhileTheFeeIsUnpaid()
    {
        DayCareBox box = leaveTwoPikachu(10);
        assertFalse(box.isEmpty());
        assertFalse(box.hasBreedingBegun());
        assertEquals(0, BankAccountProxy.getBankAccountNow(TestGame.player()).getBalance().compareTo(BigDecimal.TEN));
        // The cross gives the two back, with no egg.
        click(21, 74);
        assertTrue(box.isEmpty());
        assertEquals(3, party().countPokemon());
    }

    /**
     * With a day care that asks one Heart Scale once per mother (a female_one_time_itemstack requirement), the player
     * pays it for a pair of Pikachu, takes the two back with the cross and leaves them again: the second time it
     * asks nothing, and the player keeps the other Heart Scale.
     */
    @Test
    void aOneTimeFeeForTheMotherIsTakenOnlyOnce()
    {
        List<DayCareCondition> before = List.copyOf(DayCareConditionRegistry.getAllConditions());
        DayCareConditionRegistry.reset();
        DayCareConditionRegistry.readFromJson(DayCareConditionRegistry.GSON, JsonParser.parseString("{\"spec\": \"\", \"requirements\": [{\"type\": \"female_one_time_itemstack\", "
                + "\"error_message\": \"One Heart Scale, please.\", \"items\": [{\"item\": \"pixelmon:heart_scale\", \"amount\": 1}]}], \"durations\": []}"));
        try
        {
            ItemStack scales = item("heart_scale");
            scales.m_41764_(2);
            TestGame.player().m_150109_().m_6836_(9, scales);
            assertTrue(leaveTwoPikachu(0, (male, female) -> party().getDayCare().setPaidFor(female, false)).hasBreedingBegun());
            assertEquals(1, TestGame.player().m_150109_().m_8020_(9).m_41613_());
            click(21, 74);

            assertTrue(leaveTwoPikachu(0).hasBreedingBegun());
            assertEquals(1, TestGame.player().m_150109_().m_8020_(9).m_41613_());
        }
        finally
        {
            if (Play.screen() instanceof DayCareScreen)
            {
                click(21, 74);
            }
            TestGame.player().m_150109_().m_6836_(9, ItemStack.f_41583_);
            DayCareConditionRegistry.reset();
            DayCareConditionRegistry.getAllConditions().addAll(before);
        }
    }

    /**
     * The game is played twice on one world, each time in a process of its own (the server and the player's client
     * start afresh, as after a restart): the player leaves two Pikachu and pays, and the game stops; started again,
     * the day care screen has them (a third Pokémon stays in the party), and its cross gives them back.
     */
    @Test
    void thePairLeftBeforeARestartCanBeTakenBackAfterIt() throws Exception
    {
        Path dir = Files.createTempDirectory(Path.of("target"), "daycare");
        playInAProcess(dir, "leave");
        playInAProcess(dir, "take-back");
    }

    private static void playInAProcess(Path dir, String part) throws Exception
    {
        File output = dir.resolve(part + ".txt").toFile();
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), DayCareTest.class.getName(), part)
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(output).start();
        // The wait only bounds a hang: on a loaded machine the game's start alone may take minutes.
        boolean ended = game.waitFor(600, TimeUnit.SECONDS);
        game.destroyForcibly();
        String text = Files.readString(output.toPath());
        assertTrue(ended, text);
        assertEquals(0, game.exitValue(), text);
    }

    /**
     * One part of that test, in the process it runs in: the test game is started on a new world ("leave") or on the
     * one the last part stopped ("take-back"), and stopped as the game stops.
     */
    public static void main(String[] args) throws Exception
    {
        try
        {
            if (args[0].equals("leave"))
            {
                assertTrue(new DayCareTest().leaveTwoPikachu(150).hasBreedingBegun());
            }
            else
            {
                TestGame.session(false);
                assertEquals(1, StorageProxy.getPartyNow(TestGame.player()).countPokemon());
                // The pair's row shows the breeding time (ten minutes, data/pixelmon/daycare/default.json).
                openDayCare();
                assertTrue(Play.frameText().contains("10m"), Play.frameText()::toString);
                // Two Eevee left through the screen find no room; the cross gives the Pikachu back.
                new DayCareTest().leave("eevee lvl:20 gender:male", "eevee lvl:20 gender:female", 150, (male, female) -> {});
                click(21, 74);
                assertNull(Play.screen());
                List<String> party = Arrays.stream(StorageProxy.getPartyNow(TestGame.player()).getAll()).filter(Objects::nonNull).map(pokemon -> pokemon.getSpecies().getName()).sorted().toList();
                assertEquals(List.of("Eevee", "Eevee", "Magikarp", "Magikarp", "Pikachu", "Pikachu"), party);
            }
            Launcher.stop(TestGame.session());
            System.exit(0);
        }
        catch (Throwable failure)
        {
            failure.printStackTrace();
            System.exit(1);
        }
    }
}
