package com.pixelmonmod.pixelmon.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureValues;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.ChooseBag;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import host.Play;
import host.TestGame;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;

public class CaptureTest
{
    /**
     * Spawns a wild Pokémon by command, passive (a timid one would flee the player), and returns its entity, placed two
     * blocks in front of the player, who looks at it;
     * whatever other tests left standing between them, which would stop the balls first, is taken away.
     */
    public static PixelmonEntity spawnInFront(String spec)
    {
        ServerPlayer player = TestGame.player();
        Play.standAt(player.m_20185_(), player.m_20189_());
        List<Entity> before = new ArrayList<>();
        // The entities before the command, so only a Pokémon the command spawned is found; if
        // several are new, the last one seen is kept.
        TestGame.session().level().m_142646_().m_142273_().forEach(before::add);
        TestGame.run("pokespawn " + spec + " ai:passive");
        PixelmonEntity found = null;
        for (Entity entity : TestGame.session().level().m_142646_().m_142273_())
        {
            if (entity instanceof PixelmonEntity pixelmon && !before.contains(entity))
            {
                found = pixelmon;
            }
        }
        assertNotNull(found);
        // The offset of 2 here bounds the clearing below: it covers from 2 behind the player up to
        // this Pokémon.
        found.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_() + 2);
        // It stays where it is put: a Pokémon that cannot move does not wander off (WanderGoal).
        found.canMove = false;
        for (Entity entity : TestGame.session().level().getAllEntities())
        {
            // Anything within 2 of the player across the line and between the player and the
            // target along it is removed; the player and the target themselves are kept.
            if (entity != player && entity != found && Math.abs(entity.m_20185_() - player.m_20185_()) < 2
                && entity.m_20189_() > player.m_20189_() - 2 && entity.m_20189_() < found.m_20189_())
            {
                entity.m_146870_();
            }
        }
        TestGame.tick(1);
        Play.aimAt(found);
        return found;
    }

    @Test
    void greatBallThrownAtWeakenedWildPokemonCatchesIt()
    {
        ServerPlayer player = TestGame.player();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The party is emptied so the catch goes to the party, where the assertions look for it.
        for (int i = 0; i < 6; i++)
        {
            party.set(i, null);
        }
        PixelmonEntity wild = spawnInFront("pikachu lvl:5");
        // Health 1 raises the odds, but the catch is still a roll.
        wild.getPokemon().setHealth(1);
        List<CaptureEvent.SuccessfulCapture> events = new ArrayList<>();
        // Only its own Pokémon counts: a ball can also land on a wild one that spawned on its path.
        Consumer<CaptureEvent.SuccessfulCapture> listener = event -> {
            if (event.getPokemon() == wild)
            {
                events.add(event);
            }
        };
        Pixelmon.EVENT_BUS.addListener(CaptureEvent.SuccessfulCapture.class, listener);
        // Each throw rolls on the species' own catch rate: a Pikachu's is 190.
        List<Integer> rates = new ArrayList<>();
        Consumer<CaptureEvent.StartCapture> rolled = event -> {
            if (event.getPokemon() == wild)
            {
                rates.add(event.getCaptureValues().getCatchRate());
            }
        };
        Pixelmon.EVENT_BUS.addListener(CaptureEvent.StartCapture.class, rolled);

        // The catch is a roll on the ball's catch rate (about one in four here), so balls are thrown until one holds.
        ItemStack balls = PokeBallItem.of(PokeBallRegistry.GREAT_BALL.getValueUnsafe(), 64);
        player.m_21008_(InteractionHand.MAIN_HAND, balls);
        int thrown = 0;
        // Stops once the Pokémon is gone or after 60 throws, so a run of bad rolls fails the
        // assertions instead of looping; 60 stays below the 64 balls held.
        while (!wild.m_213877_() && thrown < 60)
        {
            Play.use();
            thrown++;
            // 120 ticks per throw let each ball land and shake before the next is thrown.
            TestGame.tick(120);
        }

        // One ball per throw: caught on the fourth throw leaves 60.
        assertEquals(64 - thrown, balls.m_41613_());
        // Exactly one capture: a throw landing after the catch would make a second event.
        assertEquals(1, events.size());
        assertTrue(wild.m_213877_());
        Pokemon caught = wild.getPokemon();
        assertTrue(java.util.Arrays.asList(party.getAll()).contains(caught));
        assertEquals("pikachu", caught.getSpecies().getName().toLowerCase());
        assertEquals("great_ball", caught.getBall().getName());
        Pixelmon.EVENT_BUS.unregister(listener);
        Pixelmon.EVENT_BUS.unregister(rolled);
        // Checked because allMatch on an empty list is true, which would pass with no throw
        // rolled.
        assertFalse(rates.isEmpty());
        assertTrue(rates.stream().allMatch(rate -> rate == 190), rates::toString);
        for (int i = 0; i < 6; i++)
        {
            party.set(i, null);
        }
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    /**
     * A ball thrown at a weakened wild Pokémon of a higher level than every Pokémon in the player's party is no sure
     * catch (the gen 8 rule): the shake threshold the throw rolls against stays below the sure 65536.
     */
    @Test
    void aWildPokemonAboveThePartysLevelsIsNoSureCatch()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        // A level 1 Rattata alone in the party puts the level 5 wild Pikachu above every party
        // level.
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species("rattata").level(1).build());
        PixelmonEntity wild = spawnInFront("pikachu lvl:5");
        wild.getPokemon().setHealth(1);
        List<CaptureValues> rolled = new ArrayList<>();
        Consumer<CaptureEvent.StartCapture> listener = event -> {
            if (event.getPokemon() == wild)
            {
                rolled.add(event.getCaptureValues());
            }
        };
        Pixelmon.EVENT_BUS.addListener(CaptureEvent.StartCapture.class, listener);
        try
        {
            player.m_21008_(InteractionHand.MAIN_HAND, PokeBallItem.of(PokeBallRegistry.GREAT_BALL.getValueUnsafe(), 1));
            Play.use();
            TestGame.tick(120);
            // One ball, so exactly one roll.
            assertEquals(1, rolled.size());
            // The values the throw rolled on: a sure catch would have a threshold of 65536 or more.
            assertTrue(rolled.get(0).getVariable("B") > 0 && rolled.get(0).getVariable("B") < 65536, "B " + rolled.get(0).getVariable("B"));
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            wild.m_146870_();
            TestGame.restoreParty(before);
        }
    }

    /**
     * Quick Balls used from the battle bag at a wild Snorlax are each their turn's result: the battle waits while the
     * ball shakes (the next turn's menu opens after it), its "broke free" comes in that turn, and each ball is taken from
     * the bag and rolls its own capture, the first turn's with the Quick Ball's 5x, the next turn's with 1x. (Each catch
     * is cancelled, which lets the Snorlax break free.) Then a Master Ball from the bag catches it: "You caught Snorlax!",
     * and the battle is the player's win (BattleEndEvent, "You won the battle!"), not a draw.
     */
    @Test
    void quickBallsFromTheBattleBagAreEachTheirTurnsResultAndACatchWinsTheBattle()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(30).build();
        StorageProxy.getPartyNow(player).set(0, pikachu);
        // Two Quick Balls and one Master Ball, which the bag lists as "Quick Ball x2" and "Master
        // Ball x1".
        player.m_150109_().m_36054_(PokeBallItem.of(PokeBallRegistry.QUICK_BALL.getValueUnsafe(), 2));
        player.m_150109_().m_36054_(PokeBallItem.of(PokeBallRegistry.MASTER_BALL.getValueUnsafe(), 1));
        PixelmonEntity wild = Play.spawnWild("snorlax lvl:5");
        List<Double> bonuses = new ArrayList<>();
        // Every StartCapture is recorded, so each turn the whole list of bonuses is compared.
        Consumer<CaptureEvent.StartCapture> rolled = event -> bonuses.add(event.getCaptureValues().getBallBonus());
        // Cancelling every catch makes the Snorlax break free whatever the roll, so both Quick
        // Ball turns are played.
        Consumer<CaptureEvent.SuccessfulCapture> freed = event -> event.setCanceled(true);
        Pixelmon.EVENT_BUS.addListener(CaptureEvent.StartCapture.class, rolled);
        Pixelmon.EVENT_BUS.addListener(CaptureEvent.SuccessfulCapture.class, freed);
        AtomicReference<BattleEndEvent> end = new AtomicReference<>();
        Consumer<BattleEndEvent> ended = end::set;
        Pixelmon.EVENT_BUS.addListener(EventPriority.NORMAL, false, BattleEndEvent.class, ended);
        try
        {
            Play.startWildBattle(pikachu, wild);
            // left is the number of Quick Balls still held, 2 then 1, which is also the count in
            // the label.
            for (int left = 2; left > 0; left--)
            {
                int heard = player.receivedMessages().size();
                Play.clickLabelled("gui.mainmenu.bag");
                // The bag opens again at the section used last.
                if (left == 2)
                {
                    Play.clickLabelled("gui.battle.bag.pokeballs");
                }
                String ball = "Quick Ball x" + left;
                assertTrue(Play.tickUntil(5, () -> Play.find(ball) != null), () -> Play.labels().toString());
                Play.clickLabelled(ball);
                // The ball must land first, or the waits below would pass with no ball thrown.
                assertTrue(Play.tickUntil(40, () -> wild.hitByPokeball != null), "no ball landed");
                // Waits for whichever comes first, the ball done or the next menu; the next
                // assertion tells which.
                assertTrue(Play.tickUntil(200, () -> wild.hitByPokeball == null || Play.find("gui.mainmenu.fight") != null));
                assertNull(wild.hitByPokeball, "the next menu opened while the ball shook");
                List<String> chat = player.receivedMessages().subList(heard, player.receivedMessages().size()).stream().map(Component::getString).toList();
                assertTrue(chat.contains("Snorlax broke free!"), chat::toString);
                assertTrue(Play.tickUntil(100, () -> Play.find("gui.mainmenu.fight") != null), () -> Play.labels().toString());
                // After the first turn [5.0]; after the second [5.0, 1.0], the Quick Ball's 5x
                // holding on the first turn only.
                assertEquals(left == 2 ? List.of(5.0) : List.of(5.0, 1.0), bonuses);
                // Each throw takes one ball from the inventory: 2, then 1, then 0.
                assertEquals(left - 1, quickBalls(player));
            }
            // With the cancel gone, the Master Ball's catch stands.
            Pixelmon.EVENT_BUS.unregister(freed);
            int heard = player.receivedMessages().size();
            Play.clickLabelled("gui.mainmenu.bag");
            // The bag opens at the Poké Ball section used last, so the Master Ball is found
            // without clicking a section.
            assertTrue(Play.tickUntil(5, () -> Play.find("Master Ball x1") != null), () -> Play.labels().toString());
            Play.clickLabelled("Master Ball x1");
            assertTrue(Play.tickUntil(200, wild::m_213877_), "Snorlax not caught");
            assertTrue(player.receivedMessages().subList(heard, player.receivedMessages().size()).stream().map(Component::getString).toList()
                .contains("You caught Snorlax!"));
            assertEquals(BattleResults.VICTORY, end.get().getResult(player).orElse(null));
            // A few ticks let the end-of-battle text reach the frame before it is read.
            TestGame.tick(5);
            assertTrue(Play.frameText().contains("You won the battle!"), Play.frameText()::toString);
            assertFalse(Play.frameText().contains("The battle ended in a draw."), Play.frameText()::toString);
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(rolled);
            Pixelmon.EVENT_BUS.unregister(freed);
            Pixelmon.EVENT_BUS.unregister(ended);
            // openSection is static and the test left it on the Poké Ball section; it is set back
            // for later tests.
            ChooseBag.openSection = BagSection.HP_RESTORATION;
            // The catch may already have ended the battle; only a running one is ended.
            BattleController bc = BattleRegistry.getBattle(player);
            if (bc != null)
            {
                bc.endBattle();
            }
            Play.removePokemonEntities();
            // Leftover Quick and Master Balls are taken from the inventory, found by their shown
            // names.
            player.m_150109_().f_35974_.replaceAll(stack -> isQuickBall(stack) || stack.m_41786_().getString().equals("Master Ball") ? ItemStack.f_41583_ : stack);
            // Cleared before the restore, dropping what the test added, such as the caught
            // Snorlax.
            TestGame.clearParty();
            TestGame.restoreParty(before);
        }
    }

    private static int quickBalls(ServerPlayer player)
    {
        return player.m_150109_().f_35974_.stream().filter(CaptureTest::isQuickBall).mapToInt(ItemStack::m_41613_).sum();
    }

    private static boolean isQuickBall(ItemStack stack)
    {
        return stack.m_41720_() instanceof PokeBallItem && stack.m_41786_().getString().equals("Quick Ball");
    }

    /**
     * With transform-to-ditto-on-catch 1 (general.yml), a wild Pidgey (one of can-transform-to-ditto-on-catch) caught
     * with a Master Ball is a Ditto in the party; with meltan-transform-chance 1 (meltan.yml), so is a caught Meltan.
     */
    @Test
    void caughtPidgeyAndMeltanTurnIntoDittoByTheSpawningConfigs()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        // config returns the old value, which restoreConfig puts back in finally.
        String general = TestGame.config("spawning/general.yml", "transform-to-ditto-on-catch", "1.0");
        String meltan = TestGame.config("spawning/meltan.yml", "meltan-transform-chance", "1.0");
        // Two Master Balls, one for each species.
        ItemStack balls = PokeBallItem.of(PokeBallRegistry.MASTER_BALL.getValueUnsafe(), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, balls);
        try
        {
            for (String species : new String[]{"pidgey", "meltan"})
            {
                PixelmonEntity wild = spawnInFront(species + " lvl:5");
                Play.use();
                assertTrue(Play.tickUntil(200, wild::m_213877_), species + " not caught");
                Pokemon caught = wild.getPokemon();
                // The species is the failure message, so it shows which catch did not turn.
                assertEquals("Ditto", caught.getSpecies().getName(), species);
                assertTrue(java.util.Arrays.asList(StorageProxy.getPartyNow(player).getAll()).contains(caught));
            }
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            TestGame.restoreConfig("spawning/general.yml", general);
            TestGame.restoreConfig("spawning/meltan.yml", meltan);
            TestGame.clearParty();
            TestGame.restoreParty(before);
        }
    }

    /** A Master Ball thrown at an uncatchable wild Pokémon (pokespawn ... uncatchable) does not catch it: it breaks free. */
    @Test
    void aMasterBallDoesNotCatchAnUncatchablePokemon()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        player.m_21008_(InteractionHand.MAIN_HAND, PokeBallItem.of(PokeBallRegistry.MASTER_BALL.getValueUnsafe(), 1));
        try
        {
            PixelmonEntity wild = spawnInFront("pikachu lvl:5 uncatchable");
            int heard = player.receivedMessages().size();
            Play.use();
            // Waits for any new message; the first one after the throw must be the break-free.
            assertTrue(Play.tickUntil(200, () -> player.receivedMessages().size() > heard), "no word of the ball");
            assertEquals("Pikachu broke free!", player.receivedMessages().get(heard).getString());
            assertFalse(wild.m_213877_());
            // The party was cleared, so an empty slot 0 means nothing was caught.
            assertNull(StorageProxy.getPartyNow(player).get(0));
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            Play.removePokemonEntities();
            TestGame.clearParty();
            TestGame.restoreParty(before);
        }
    }

    /**
     * A ball of a data pack (read at /reload) with captureMethod gen6, thrown at a wild Pikachu, rolls its shakes on
     * Gen 6's per-shake threshold, b = 65536 / (255 / a)^0.1875, not on Gen 5's fourth root.
     */
    @Test
    void aBallRollsOnTheConfiguredGenerationsFormula() throws IOException
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        // The ball's pack is written into the test world's datapacks and read at /reload; finally
        // deletes it and reloads so other tests do not see the ball.
        Path file = Paths.get("target", "test-world", "datapacks", "custom", "data/pixelmon/pokeballs/sixth_ball.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"name\": \"sixth_ball\", \"model\": \"pixelmon:models/pokeballs/base.pqc\", "
            + "\"texture\": \"pixelmon:textures/pokeballs/poke_ball.png\", \"ballSprite\": \"pixelmon:textures/items/pokeballs/poke_ball.png\", "
            + "\"lidSprite\": \"pixelmon:textures/items/pokeballs/lids/poke_ball_lid.png\", \"guiSprite\": \"pixelmon:textures/gui/pokeballs/poke_ball.png\", "
            + "\"logic\": \"\", \"bases\": [], \"captureMethod\": \"gen6\", \"catchBonus\": 1, \"breakChance\": 0.0, \"velocityModifier\": 1.0, "
            + "\"gravityModifier\": 1.0, \"particles\": true, \"hasLid\": true}");
        TestGame.run("reload");
        List<CaptureValues> rolls = new ArrayList<>();
        Consumer<CaptureEvent.StartCapture> rolled = event -> rolls.add(event.getCaptureValues());
        Pixelmon.EVENT_BUS.addListener(CaptureEvent.StartCapture.class, rolled);
        player.m_21008_(InteractionHand.MAIN_HAND, PokeBallItem.of(PokeBallRegistry.getPokeBall("sixth_ball").getValueUnsafe(), 1));
        try
        {
            spawnInFront("pikachu lvl:5");
            Play.use();
            assertTrue(Play.tickUntil(200, () -> !rolls.isEmpty()), "no ball landed");
            double a = rolls.get(0).getVariable("A");
            // With A = 15: 255 / 15 = 17, 17^0.1875 ≈ 1.70, B ≈ 38,500; the fourth root would give
            // 17^0.25 ≈ 2.03, B ≈ 32,300.
            assertEquals(65536 / Math.pow(255 / a, 0.1875), rolls.get(0).getVariable("B"), 1e-6);
            // The shakes run out before finally removes the entities.
            TestGame.tick(120);
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(rolled);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            Files.delete(file);
            TestGame.run("reload");
            Play.removePokemonEntities();
            TestGame.clearParty();
            TestGame.restoreParty(before);
        }
    }
}
