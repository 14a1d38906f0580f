package com.pixelmonmod.pixelmon.battles;

import static host.Play.SEND_OUT_KEY;
import static host.Play.click;
import static host.Play.clickLabelled;
import static host.Play.find;
import static host.Play.frameText;
import static host.Play.labels;
import static host.Play.press;
import static host.Play.removePokemonEntities;
import static host.Play.screen;
import static host.Play.sendOut;
import static host.Play.spawnWild;
import static host.Play.startWildBattle;
import static host.Play.tickUntil;
import static host.Play.walk;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.ExperienceGainEvent;
import com.pixelmonmod.pixelmon.api.events.battles.HiddenPowerCalculateEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.config.BattleConfig;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.ChooseBag;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttackPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ParticipantReadyPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumMegaItemsUnlocked;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The choices of the battle screen, pressed as the player presses them, and what the server makes of them. */
class BattleChoicesTest
{
    private PlayerPartyStorage party;
    private Pokemon[] before;
    private EnumMegaItemsUnlocked unlocked;

    @BeforeEach
    void clearParty()
    {
        TestGame.session();
        this.party = StorageProxy.getPartyNow(TestGame.player());
        // The slots are copied so later changes to the returned array cannot alter what is
        // restored.
        this.before = this.party.getAll().clone();
        this.unlocked = this.party.getMegaItemsUnlocked();
        this.party.clear();
        // Each test starts without mega items; those that need a ring or band grant it by command.
        this.party.setMegaItemsUnlocked(EnumMegaItemsUnlocked.None);
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
    }

    @AfterEach
    void restoreParty()
    {
        // A battle left by a failed test is ended, so the next test can start its own.
        BattleController bc = BattleRegistry.getBattle(TestGame.player());
        if (bc != null)
        {
            bc.endBattle();
        }
        // A few ticks let the ended battle finish before its Pokémon entities are removed.
        TestGame.tick(5);
        removePokemonEntities();
        this.party.clear();
        // The saved slots go back by index, empty ones included.
        for (int i = 0; i < this.before.length; i++)
        {
            this.party.set(i, this.before[i]);
        }
        this.party.setMegaItemsUnlocked(this.unlocked);
    }

    /** Job 39: with a mega ring, the move screen offers Mega Evolution to an Alakazam holding Alakazite; chosen with a move, it mega evolves until the battle ends. */
    @Test
    void megaEvolutionIsOfferedAndTaken()
    {
        Pokemon alakazam = this.given("alakazam lvl:50 helditem:pixelmon:alakazite");
        startWildBattle(alakazam, spawnWild("magikarp lvl:5"));
        clickLabelled("gui.mainmenu.fight");
        // clearParty took the mega items away, so no Mega Evolution is offered.
        assertNull(find("gui.mainmenu.megaevolution"), "offered without a mega ring");
        TestGame.run("endbattle");
        TestGame.tick(5);
        // The ring is granted between battles, so the second battle starts with it.
        TestGame.run("megaring Player");
        // A level-100 Snorlax that only splashes keeps the battle going without hurting the
        // Alakazam.
        BattleController bc = startWildBattle(alakazam, splashing("snorlax lvl:100"));
        clickLabelled("gui.mainmenu.fight");
        assertNull(find("gui.mainmenu.dynamax"), "offered without a dynamax band");
        clickLabelled("gui.mainmenu.megaevolution");
        click(0);
        PixelmonWrapper pw = bc.getPlayer(TestGame.player()).controlledPokemon.get(0);
        // Waits up to 20 ticks for both the server and the client to see the Alakazam as mega.
        assertTrue(tickUntil(20, () -> pw.isMega && LocalNetwork.callOnClient(() -> ClientProxy.battleManager.getPokemon(alakazam.getUUID()).mega)), pw.getForm().getName());
        assertTrue(pw.getForm().isForm("mega"), pw.getForm().getName());
        // The battle over, it is an Alakazam again.
        TestGame.run("endbattle");
        assertTrue(alakazam.getForm().isForm(""), alakazam.getForm().getName());
    }

    /**
     * Dynamax is a choice of its own: a Mega Stone holder asked to dynamax dynamaxes (the screen shows its raised HP) and does not mega evolve; a trainer
     * dynamaxes once, and one that has dynamaxed is neither offered Mega Evolution nor granted it.
     */
    @Test
    void dynamaxRequestDynamaxesAMegaStoneHolder()
    {
        TestGame.run("megaring Player");
        TestGame.run("dynamaxband Player");
        Pokemon alakazam = this.given("alakazam lvl:50 helditem:pixelmon:alakazite");
        BattleController bc = startWildBattle(alakazam, splashing("snorlax lvl:100"));
        clickLabelled("gui.mainmenu.fight");
        assertNotNull(find("gui.mainmenu.megaevolution"));
        clickLabelled("gui.mainmenu.dynamax");
        // After Dynamax is chosen the move buttons turn into Max Moves.
        assertTrue(labels().get(0).startsWith("Max "), labels().toString());
        click(0);
        TestGame.tick(5);
        PixelmonWrapper pw = bc.getPlayer(TestGame.player()).controlledPokemon.get(0);
        assertTrue(pw.isDynamax());
        assertFalse(pw.isMega);
        // the battle screen shows the HP the Dynamax raised
        assertTrue(pw.getMaxHealth() > alakazam.getMaxHealth());
        assertTrue(frameText().contains("HP " + pw.getHealth() + "/" + pw.getMaxHealth()), frameText()::toString);
        clickLabelled("gui.mainmenu.fight");
        assertNull(find("gui.mainmenu.dynamax"), "a second Dynamax offered");
        assertNull(find("gui.mainmenu.megaevolution"), "Mega Evolution offered after Dynamax");
        // What the move view sends with Mega Evolution chosen, once more: the server holds the same rule.
        LocalNetwork.runOnClient(() -> {
            NetworkHelper.sendToServer(new ChooseAttackPacket(alakazam.getUUID(), new boolean[][]{{false}, {true}}, 0, bc.battleIndex, true, false));
            NetworkHelper.sendToServer(new ParticipantReadyPacket(bc.battleIndex, TestGame.player().m_20148_()));
        });
        TestGame.tick(5);
        // A turn has passed with the Mega Evolution flag set, and the Alakazam is still not mega,
        // because the trainer has dynamaxed.
        assertFalse(pw.isMega, pw.getForm().getName());
    }

    /**
     * A Z-Crystal holder is offered its Z-Moves once a battle (a status move's is named after it, Z-Growl); the server
     * grants no second one to the same choice.
     */
    @Test
    void zMoveOnceABattle()
    {
        // The ring is granted here too; the Z-Move button is expected with it.
        TestGame.run("megaring Player");
        Pokemon eevee = this.given("eevee lvl:50 helditem:pixelmon:normalium_z");
        // Tackle and Growl alone fix the Z-Move names: Breakneck Blitz for Tackle, Z-Growl for
        // Growl.
        eevee.getMoveset().clear();
        eevee.getMoveset().add(new Attack(AttackRegistry.TACKLE));
        eevee.getMoveset().add(new Attack(AttackRegistry.GROWL));
        BattleController bc = startWildBattle(eevee, splashing("magikarp lvl:100"));
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("gui.mainmenu.zmove");
        assertNotNull(find("Z-Growl 40/40"), labels().toString());
        clickLabelled("Breakneck Blitz 35/35");
        TestGame.tick(5);
        assertEquals(1, count("Z-Power"), log().toString());
        clickLabelled("gui.mainmenu.fight");
        assertNull(find("gui.mainmenu.zmove"), "a second Z-Move offered");
        // What the Z-Move view sends (the move slot + 4), once more: the server holds the same rule.
        LocalNetwork.runOnClient(() -> {
            // Move index 4 is slot 0 plus 4, Tackle's Z-Move. The server is expected to make it a
            // plain Tackle, because the Z-Move has already been used.
            NetworkHelper.sendToServer(new ChooseAttackPacket(eevee.getUUID(), new boolean[][]{{false}, {true}}, 4, bc.battleIndex, false, false));
            NetworkHelper.sendToServer(new ParticipantReadyPacket(bc.battleIndex, TestGame.player().m_20148_()));
        });
        TestGame.tick(5);
        // A plain "used Tackle" with the Z-Power count still at 1 shows the second request was
        // refused, not dropped.
        assertEquals(1, count("used Tackle"), log().toString());
        assertEquals(1, count("Z-Power"), log().toString());
    }

    /**
     * Job 37: the battle screen shows both sides' names, levels and HP, the Fight menu the moves; the Pokémon menu lists
     * the bench only, with name, level and HP; pressing a Pokémon's button switches it in.
     */
    @Test
    void switchMenuButtonSwitches()
    {
        Pokemon pikachu = this.given("pikachu lvl:20");
        Pokemon eevee = this.given("eevee lvl:20");
        PixelmonEntity magikarp = spawnWild("magikarp lvl:5");
        BattleController bc = startWildBattle(pikachu, magikarp);
        Pokemon wild = magikarp.getPokemon();
        assertTrue(frameText().containsAll(List.of("Pikachu", "Lv. 20", "HP " + pikachu.getHealth() + "/" + pikachu.getMaxHealth(), "Magikarp", "Lv. 5", "HP " + wild.getHealth() + "/" + wild.getMaxHealth())), frameText()::toString);
        clickLabelled("gui.mainmenu.fight");
        Attack move = pikachu.getMoveset().get(0);
        assertTrue(frameText().contains(move.getMove().getLocalizedName() + " " + move.getPP() + "/" + move.getMaxPP()), frameText()::toString);
        clickLabelled("gui.battle.back");
        clickLabelled("gui.mainmenu.pokemon");
        // The active Pikachu is not listed; only the bench is.
        assertEquals(List.of(eevee.getDisplayName().getString()), labels());
        assertTrue(frameText().containsAll(List.of("Eevee", "HP " + eevee.getHealth() + "/" + eevee.getMaxHealth(), "Back")), frameText()::toString);
        // Eevee is the only bench button, so button 0.
        click(0);
        TestGame.tick(5);
        assertEquals(eevee, bc.getPlayer(TestGame.player()).controlledPokemon.get(0).pokemon);
    }

    /**
     * A Pokémon knocked out leaves its replacement to the player: the Pokémon menu of the bench opens and stays, ticks
     * passing, a click where other menus have Back and Escape (the battle waits for the choice), until the Pokémon clicked comes in.
     */
    @Test
    void aFaintedPokemonIsReplacedByThePlayersChoice()
    {
        Pokemon pikachu = this.given("pikachu lvl:5");
        // At 1 HP the level-60 Rattata's Tackle knocks the Pikachu out on the first turn.
        pikachu.setHealth(1);
        this.given("eevee lvl:20");
        Pokemon bulbasaur = this.given("bulbasaur lvl:20");
        PixelmonEntity rattata = spawnWild("rattata lvl:60");
        rattata.getPokemon().getMoveset().clear();
        rattata.getPokemon().getMoveset().add(new Attack(AttackRegistry.TACKLE));
        BattleController bc = startWildBattle(pikachu, rattata);
        clickLabelled("gui.mainmenu.fight");
        click(0);
        assertTrue(tickUntil(20, () -> find("Bulbasaur") != null), labels()::toString);
        // At 20 ticks a second, 100 ticks is five seconds: the replacement menu must not close on
        // its own while the battle waits.
        TestGame.tick(100);
        // A click at a fixed point where other menus place Back. The replacement menu must ignore
        // it.
        LocalNetwork.runOnClient(() -> screen().m_6375_(screen().f_96543_ / 2 + 159, screen().f_96544_ - 41, 0));
        TestGame.tick(1);
        // Like the click above, this key press must leave the menu open.
        press(256);
        TestGame.tick(1);
        // Only the bench shows, without the fainted Pikachu.
        assertEquals(List.of("Eevee", "Bulbasaur"), labels());
        assertTrue(pikachu.isFainted());
        clickLabelled("Bulbasaur");
        assertTrue(tickUntil(20, () -> find("gui.mainmenu.fight") != null), labels()::toString);
        assertEquals(bulbasaur, bc.getPlayer(TestGame.player()).controlledPokemon.get(0).pokemon);
    }

    /** Job 42: a given Squirtle beating a level-9 wild Rattata gains what Experience gives a Pokémon of its own trainer. */
    @Test
    void givenPokemonGainsOwnTrainerExperience()
    {
        Pokemon squirtle = this.squirtleBeatsRattata(bc -> {});
        assertEquals(TestGame.player().m_20148_(), squirtle.getOriginalTrainerUUID());
        double baseExp = PixelmonSpecies.RATTATA.getValueUnsafe().getDefaultForm().getSpawn().getBaseExp();
        // The expected value is the base experience times the wild level 9 times the config
        // modifier, over 7, truncated. For example, a base of 50 and a modifier of 1.0 give 50*9/7
        // = 64.28, so 64. The original trainer is the player, so the formula has no factor for
        // another trainer's Pokémon.
        assertEquals((int) (baseExp * 9 * PixelmonConfigProxy.getBattle().getExpModifier() / 7), squirtle.getExperience());
        // The gain stays short of level 11, so getExperience holds the whole gain rather than what
        // is left after a level-up.
        assertEquals(10, squirtle.getPokemonLevel());
    }

    /** The experience a battle's own task cancels (as BattleBuilder.disableExp sets it) is not given. */
    @Test
    void battleWithExperienceDisabledGivesNone()
    {
        // The task cancels every ExperienceGainEvent of this battle only, so the Squirtle ends
        // with 0.
        assertEquals(0, this.squirtleBeatsRattata(bc -> bc.addPersistentTaskAtEvent(ExperienceGainEvent.class, (ExperienceGainEvent event, BattleController battle) -> event.setCanceled(true))).getExperience());
    }

    /** A given level-10 Squirtle knowing Tackle alone, with the task added to its battle, knocks out a level-9 wild Rattata left at 1 HP. */
    private Pokemon squirtleBeatsRattata(Consumer<BattleController> task)
    {
        Pokemon squirtle = this.given("squirtle lvl:10");
        squirtle.getMoveset().clear();
        squirtle.getMoveset().add(new Attack(AttackRegistry.TACKLE));
        PixelmonEntity rattata = spawnWild("rattata lvl:9");
        // At 1 HP one Tackle knocks the Rattata out within the five ticks.
        rattata.getPokemon().setHealth(1);
        task.accept(startWildBattle(squirtle, rattata));
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("Tackle 35/35");
        TestGame.tick(5);
        assertTrue(rattata.getPokemon().isFainted());
        return squirtle;
    }

    /** Sending a Pokémon out and back keeps its experience towards the next level. */
    @Test
    void sentOutPokemonKeepsItsExperience()
    {
        Pokemon squirtle = this.given("squirtle lvl:10");
        squirtle.setExperience(100);
        sendOut(squirtle);
        assertEquals(100, squirtle.getExperience());
        // A second press recalls the Pokémon; its experience must survive both ways.
        press(SEND_OUT_KEY);
        assertFalse(squirtle.getPixelmonEntity().isPresent());
        assertEquals(100, squirtle.getExperience());
        assertEquals(10, squirtle.getPokemonLevel());
    }

    /** Job 16: /pokebattle Alex Bea starts their battle; /spectate Alex shows it; Escape, or /spectate with no name, leaves it. */
    @Test
    void spectatorLeavesWithSpectate()
    {
        ServerPlayer player = TestGame.player();
        List<ServerPlayer> others = new ArrayList<>();
        try
        {
            for (String name : List.of("Alex", "Bea"))
            {
                ServerPlayer other = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), name));
                // Placed in the player list so the commands can find them by name.
                player.m_20194_().m_6846_().placeNewPlayer(null, other);
                others.add(other);
                // Each extra player holds one Eevee in slot 0 to battle with.
                StorageProxy.getPartyNow(other).set(0, PokemonBuilder.builder().species("eevee").level(5).build());
            }
            TestGame.run("pokebattle Alex Bea");
            // What Done on their team selection screens sends (they play without a client here).
            others.forEach(other -> TeamSelectionRegistry.confirmSelection(other, new int[]{0, -1, -1, -1, -1, -1}));
            BattleController bc = BattleRegistry.getBattle(others.get(0));
            assertNotNull(bc);
            TestGame.tick(5);
            TestGame.run("spectate Alex");
            TestGame.tick(2);
            assertTrue(bc.hasSpectator(player));
            assertInstanceOf(BattleScreen.class, screen());
            assertTrue(LocalNetwork.callOnClient(() -> ClientProxy.battleManager.isSpectating));
            press(256);
            TestGame.tick(2);
            assertFalse(bc.hasSpectator(player));
            assertNull(screen());
            TestGame.run("spectate Alex");
            TestGame.tick(2);
            // Spectate with no name leaves the battle being watched.
            List<String> chat = TestGame.run("spectate");
            TestGame.tick(2);
            assertFalse(bc.hasSpectator(player), chat.toString());
            assertNull(BattleRegistry.getBattle(player));
            assertNull(screen());
            // The spectator leaving does not end the battle of the two players.
            assertFalse(bc.battleEnded);
            // The test player only spectates, so the battle is not the one restoreParty finds
            // through the test player; it has to be ended here.
            bc.endBattle();
        }
        finally
        {
            // The extra players are removed from the server even when an assertion fails, so later
            // tests do not meet Alex or Bea.
            others.forEach(other -> player.m_20194_().m_6846_().m_11286_(other));
        }
    }

    /**
     * A Potion from the battle bag, given to the hurt Pikachu: its health bar on the client fills by the Potion's 20 HP,
     * and ends at the HP the server has after the wild Pokémon's Tackle of the same turn.
     */
    @Test
    void bagPotionFillsTheHealthBar() throws InterruptedException
    {
        Pokemon pikachu = this.given("pikachu lvl:30");
        pikachu.setHealth(10);
        Item potion = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "potion"));
        TestGame.player().m_150109_().m_36054_(new ItemStack(potion));
        // All Potion stacks are counted, since the player may already hold some, and the bag
        // button shows the total.
        String label = "Potion x" + TestGame.player().m_150109_().f_35974_.stream().filter(stack -> stack.m_41720_() == potion).mapToInt(ItemStack::m_41613_).sum();
        PixelmonEntity magikarp = splashing("magikarp lvl:5");
        // Tackle in slot 0 makes the Magikarp hurt the Pikachu in the same turn as the Potion.
        magikarp.getPokemon().getMoveset().set(0, new Attack(AttackRegistry.TACKLE));
        startWildBattle(pikachu, magikarp);
        // The player's steps to the battle may have healed it by the walking passive healer's HP.
        int healed = pikachu.getHealth() + 20;
        clickLabelled("gui.mainmenu.bag");
        assertTrue(tickUntil(5, () -> find(label) != null), labels()::toString);
        clickLabelled(label);
        clickLabelled(pikachu.getDisplayName().getString());
        assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null), labels()::toString);
        // Health below the Potion's total shows the Tackle landed after the Potion.
        assertTrue(pikachu.getHealth() < healed && count("Magikarp used Tackle!") == 1, log()::toString);
        // Real time passes so the client's bar, which fills over time, reaches its end value
        // before it is compared.
        Thread.sleep(1000);
        assertEquals(pikachu.getHealth(), clientHealth(pikachu));
    }

    /** A Master Ball from the battle bag's Poké Balls is thrown at the wild Caterpie: it is caught and the battle ends. */
    @Test
    void bagPokeBallCatchesTheWildPokemon()
    {
        Pokemon pikachu = this.given("pikachu lvl:30");
        TestGame.player().m_150109_().m_36054_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "master_ball"))));
        startWildBattle(pikachu, splashing("caterpie lvl:3"));
        clickLabelled("gui.mainmenu.bag");
        try
        {
            clickLabelled("gui.battle.bag.pokeballs");
            assertTrue(tickUntil(5, () -> find("Master Ball x1") != null), labels()::toString);
            clickLabelled("Master Ball x1");
        }
        finally
        {
            // The bag's open section is static and outlives the battle, so it is set back to HP
            // restoration even on failure; otherwise later bag tests would open on the Poké Balls.
            ChooseBag.openSection = BagSection.HP_RESTORATION;
        }
        assertTrue(tickUntil(200, () -> BattleRegistry.getBattle(TestGame.player()) == null));
        // The caught Caterpie takes slot 1, after the Pikachu.
        assertEquals("Caterpie", this.party.get(1).getSpecies().getName());
    }

    /**
     * A pocket of more than eight kinds of item shows them eight at a time, with a button on to the next eight: the ninth
     * kind, a Master Ball, is there and thrown at the wild Caterpie, which is caught.
     */
    @Test
    void bagPocketOfNineKindsPagesOnToTheNinth()
    {
        Pokemon pikachu = this.given("pikachu lvl:30");
        // The inventory is emptied so the pocket holds exactly these nine kinds. The ninth, the
        // Master Ball, is expected on the second page.
        TestGame.player().m_150109_().m_6211_();
        for (String ball : List.of("poke_ball", "great_ball", "ultra_ball", "net_ball", "dive_ball", "nest_ball", "repeat_ball", "timer_ball", "master_ball"))
        {
            TestGame.player().m_150109_().m_36054_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", ball))));
        }
        startWildBattle(pikachu, splashing("caterpie lvl:3"));
        clickLabelled("gui.mainmenu.bag");
        try
        {
            clickLabelled("gui.battle.bag.pokeballs");
            assertTrue(tickUntil(5, () -> find("Timer Ball x1") != null), labels()::toString);
            // Eight kinds fill the first page, so the Master Ball is not on it yet.
            assertNull(find("Master Ball x1"), labels()::toString);
            clickLabelled(">");
            clickLabelled("Master Ball x1");
        }
        finally
        {
            ChooseBag.openSection = BagSection.HP_RESTORATION;
            // The balls are cleared again so the nine kinds do not stay in the inventory for later
            // tests.
            TestGame.player().m_150109_().m_6211_();
        }
        assertTrue(tickUntil(200, () -> BattleRegistry.getBattle(TestGame.player()) == null));
        assertEquals("Caterpie", this.party.get(1).getSpecies().getName());
    }

    /**
     * With no move left to choose, an Alakazam that may mega evolve is offered Struggle beside the Mega Evolution button:
     * a click on the Struggle button struggles.
     */
    @Test
    void struggleBesideMegaEvolutionTakesItsClick()
    {
        TestGame.run("megaring Player");
        Pokemon alakazam = this.given("alakazam lvl:50 helditem:pixelmon:alakazite");
        alakazam.getMoveset().clear();
        alakazam.getMoveset().add(new Attack(AttackRegistry.CONFUSION));
        // Its only move at 0 PP leaves the Alakazam nothing but Struggle.
        alakazam.getMoveset().get(0).setPP(0);
        startWildBattle(alakazam, splashing("magikarp lvl:50"));
        clickLabelled("gui.mainmenu.fight");
        assertNotNull(find("gui.mainmenu.megaevolution"), labels()::toString);
        AbstractButton struggle = find("attack.struggle.name");
        assertNotNull(struggle, labels()::toString);
        // The click goes through the screen at a point just inside the Struggle button, not
        // through the button itself. So the widget that actually takes the click at that point is
        // what is tested, with the Mega Evolution button beside it.
        LocalNetwork.runOnClient(() -> screen().m_6375_(struggle.m_252754_() + 2, struggle.m_252907_() + 2, 0));
        TestGame.tick(5);
        assertEquals(1, count("used Struggle"), log()::toString);
    }

    /**
     * Thunder Shock used until its PP are gone: after each turn the client has the server's PP, which its button on the
     * move screen shows (left/max), and with none left the move screen offers Struggle instead. Struggle hits the foe and costs the Pikachu a quarter of its HP. With one
     * Pokémon there is none to switch to, so the Pokémon button is off.
     */
    @Test
    void movesUsedUpToNoPPLeaveStruggle()
    {
        Pokemon pikachu = this.given("pikachu lvl:30");
        pikachu.getMoveset().clear();
        pikachu.getMoveset().add(new Attack(AttackRegistry.THUNDER_SHOCK));
        pikachu.getMoveset().get(0).setPP(2);
        PixelmonEntity magikarp = splashing("magikarp lvl:100");
        startWildBattle(pikachu, magikarp);
        // With one Pokémon there is no one to switch to.
        assertNull(find("gui.mainmenu.pokemon"));
        // pp is what is left after the turn: the button reads 2/30 and leaves 1, then reads 1/30
        // and leaves 0. Both the server's and the client's counts are checked each turn.
        for (int pp = 1; pp >= 0; pp--)
        {
            clickLabelled("gui.mainmenu.fight");
            assertTrue(frameText().contains("Thunder Shock " + (pp + 1) + "/30"), frameText()::toString);
            clickLabelled("Thunder Shock " + (pp + 1) + "/30");
            assertTrue(tickUntil(20, () -> find("gui.mainmenu.fight") != null));
            assertEquals(pp, pikachu.getMoveset().get(0).getPP());
            assertEquals(pp, LocalNetwork.callOnClient(() -> ClientProxy.battleManager.getPokemon(pikachu.getUUID()).moveset.get(0).getPP()));
        }
        clickLabelled("gui.mainmenu.fight");
        assertNull(find("Thunder Shock 0/30"), labels().toString());
        clickLabelled("attack.struggle.name");
        TestGame.tick(5);
        assertEquals(1, count("used Struggle"), log().toString());
        assertTrue(magikarp.getPokemon().getHealth() < magikarp.getPokemon().getMaxHealth());
        // Struggle costs a quarter of max HP, in integer division. For example, 61 max HP gives 61
        // - 15 = 46. The Pikachu started full, and the Splash-only Magikarp never hurt it.
        assertEquals(pikachu.getMaxHealth() - pikachu.getMaxHealth() / 4, pikachu.getHealth());
    }

    /**
     * R on the battle screen frees the player to walk about. Past the battle config's warning distance the client is told
     * how far is left, and a frame warns of it; past its maximum the battle is forfeited.
     */
    @Test
    void freeRoamKeyLetsThePlayerWalkAwayAndForfeit()
    {
        BattleController bc = startWildBattle(this.given("pikachu lvl:20"), splashing("magikarp lvl:5"));
        PlayerParticipant participant = bc.getPlayer(TestGame.player());
        // On the battle screen this key closes the screen and frees the player to move.
        press(SEND_OUT_KEY);
        assertNull(screen());
        assertTrue(participant.freeToMove);
        BattleConfig config = PixelmonConfigProxy.getBattle();
        walk(Play.X + config.getMinDistanceBeforeWarningVignette(), Play.Z);
        double left = LocalNetwork.callOnClient(() -> ClientProxy.battleManager.distanceUntilForfeit);
        // Past the warning distance some distance is left, but less than the gap between the
        // warning and the maximum.
        assertTrue(left > 0 && left < config.getMaxDistancePlayersCanMoveAwayFromBattles() - config.getMinDistanceBeforeWarningVignette(), "left: " + left);
        // The warning shows the distance left rounded up, so 7.2 blocks reads 8.
        assertTrue(frameText().contains(Component.m_237110_("pixelmon.battle.freemove.warning", (int) Math.ceil(left)).getString()), frameText()::toString);
        assertFalse(bc.battleEnded);
        // Walking back takes the warning away.
        walk(Play.X + 2, Play.Z);
        assertFalse(frameText().toString().contains("more blocks"), frameText()::toString);
        // Reaching the maximum distance forfeits the battle.
        walk(Play.X + config.getMaxDistancePlayersCanMoveAwayFromBattles(), Play.Z);
        assertTrue(bc.battleEnded);
        assertNull(BattleRegistry.getBattle(TestGame.player()));
    }

    /** /hiddenpower tells the type that a listener of HiddenPowerCalculateEvent decides. */
    @Test
    void hiddenPowerTypeComesFromTheEvent()
    {
        this.given("pikachu lvl:5");
        Consumer<HiddenPowerCalculateEvent> listener = event -> event.setCalculatedValue(Element.FIRE);
        Pixelmon.EVENT_BUS.addListener(EventPriority.NORMAL, false, HiddenPowerCalculateEvent.class, listener);
        try
        {
            List<String> chat = TestGame.run("hiddenpower 1");
            assertTrue(chat.toString().contains("Fire"), chat.toString());
        }
        finally
        {
            // The listener is removed even on failure, so Hidden Power is not Fire in other tests.
            Pixelmon.EVENT_BUS.unregister(listener);
        }
    }

    /**
     * A Dynamax lasts three turns: the third turn's end brings the Pokémon back to its normal size and HP, and the move
     * screen offers its own moves again (Max Lightning's PP spent are Thunderbolt's).
     */
    @Test
    void dynamaxEndsAfterThreeTurns()
    {
        TestGame.run("dynamaxband Player");
        Pokemon pikachu = this.thunderbolt("pikachu lvl:50");
        BattleController bc = startWildBattle(pikachu, splashing("snorlax lvl:100"));
        PixelmonWrapper pw = bc.getPlayer(TestGame.player()).controlledPokemon.get(0);
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("gui.mainmenu.dynamax");
        // pp runs 15, 14, 13, so the turn is 16 - pp, from 1 to 3. The Pokémon is still dynamaxed
        // after turns 1 and 2 (pp > 13) and not after turn 3.
        for (int pp = 15; pp > 12; pp--)
        {
            clickLabelled("Max Lightning " + pp + "/15");
            assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null));
            assertEquals(pp > 13, pw.isDynamax(), "after turn " + (16 - pp));
            clickLabelled("gui.mainmenu.fight");
        }
        assertFalse(pw.isDynamax());
        assertEquals(pikachu.getMaxHealth(), pw.getMaxHealth());
        // Three Max Lightnings took 3 of Thunderbolt's 15 PP, leaving 12.
        assertNotNull(find("Thunderbolt 12/15"), labels()::toString);
        assertTrue(frameText().contains("HP " + pikachu.getHealth() + "/" + pikachu.getMaxHealth()), frameText()::toString);
    }

    /**
     * A dynamaxed Pokémon switched out is back to its normal size: the Pokémon menu shows its own HP, and sent in again
     * it is offered its own moves, and no second Dynamax.
     */
    @Test
    void dynamaxEndsWhenSwitchedOut()
    {
        TestGame.run("dynamaxband Player");
        Pokemon pikachu = this.thunderbolt("pikachu lvl:50");
        this.given("eevee lvl:50");
        BattleController bc = startWildBattle(pikachu, splashing("snorlax lvl:100"));
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("gui.mainmenu.dynamax");
        clickLabelled("Max Lightning 15/15");
        assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null));
        clickLabelled("gui.mainmenu.pokemon");
        clickLabelled("Eevee");
        assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null));
        clickLabelled("gui.mainmenu.pokemon");
        // Back on the bench, the Pikachu shows its normal max HP, full, since the Splash-only
        // Snorlax never hurt it.
        assertTrue(frameText().contains("HP " + pikachu.getMaxHealth() + "/" + pikachu.getMaxHealth()), frameText()::toString);
        clickLabelled("Pikachu");
        assertTrue(tickUntil(40, () -> find("gui.mainmenu.fight") != null));
        PixelmonWrapper pw = bc.getPlayer(TestGame.player()).controlledPokemon.get(0);
        assertFalse(pw.isDynamax());
        assertEquals(pikachu.getMaxHealth(), pw.getMaxHealth());
        clickLabelled("gui.mainmenu.fight");
        // One Max Lightning took 1 PP, so 14/15. No Dynamax button is among the labels, since the
        // trainer has already dynamaxed once.
        assertEquals(List.of("Thunderbolt 14/15", "Back"), labels());
    }

    /** A Pokémon from /pokegive that knows Thunderbolt alone. */
    private Pokemon thunderbolt(String spec)
    {
        Pokemon pokemon = this.given(spec);
        pokemon.getMoveset().clear();
        pokemon.getMoveset().add(new Attack(AttackRegistry.THUNDERBOLT));
        return pokemon;
    }

    /**
     * Solar Beam's second turn is the player's without a choice: clicked once, it absorbs light while the taunting wild
     * Snorlax moves, and the next turn it fires with no menu between (the main menu opened on the charging turn, and the
     * move clicked there took Solar Beam's place). Taunted, the Pikachu's Growl is refused with the taunt's message.
     */
    @Test
    void solarBeamFiresOnItsSecondTurnUnaskedAndATauntRefusesGrowl()
    {
        Pokemon pikachu = this.given("pikachu lvl:30");
        pikachu.getMoveset().clear();
        pikachu.getMoveset().add(new Attack(AttackRegistry.GROWL));
        pikachu.getMoveset().add(new Attack(AttackRegistry.SOLAR_BEAM));
        PixelmonEntity snorlax = spawnWild("snorlax lvl:100");
        snorlax.getPokemon().getMoveset().clear();
        snorlax.getPokemon().getMoveset().add(new Attack(AttackRegistry.TAUNT));
        startWildBattle(pikachu, snorlax);
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("Solar Beam 10/10");
        // Two "used Solar Beam" lines come from the charging turn and the firing turn, with one
        // click between them.
        assertTrue(tickUntil(40, () -> count("used Solar Beam") == 2), log()::toString);
        assertEquals(1, count("absorbed light"), log()::toString);
        assertTrue(snorlax.getPokemon().getHealth() < snorlax.getPokemon().getMaxHealth());
        assertTrue(tickUntil(20, () -> find("gui.mainmenu.fight") != null), labels()::toString);
        clickLabelled("gui.mainmenu.fight");
        // Both turns of Solar Beam cost a single PP.
        assertTrue(frameText().contains("Solar Beam 9/10"), frameText()::toString);
        clickLabelled("Growl 40/40");
        assertTrue(tickUntil(20, () -> count("Pikachu can't use Growl after the taunt!") == 1), log()::toString);
    }

    /** Roar chosen on the move screen drives the wild Magikarp away: the battle ends as a flight, not a draw. */
    @Test
    void roarDrivesTheWildPokemonAwayAndThePlayerFled()
    {
        Pokemon pikachu = this.given("pikachu lvl:30");
        pikachu.getMoveset().clear();
        pikachu.getMoveset().add(new Attack(AttackRegistry.ROAR));
        startWildBattle(pikachu, splashing("magikarp lvl:5"));
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("Roar 20/20");
        assertTrue(tickUntil(40, () -> BattleRegistry.getBattle(TestGame.player()) == null));
        assertTrue(tickUntil(20, () -> count("You fled from the battle.") == 1), log()::toString);
        assertEquals(1, count("ran away in fear!"), log()::toString);
        // A flight, not a draw, is the expected ending.
        assertEquals(0, count("draw"), log()::toString);
    }

    /** Growl chosen on the move screen against a wild Abra that knows Teleport alone: its Teleport takes it away, the battle ends. */
    @Test
    void aWildPokemonsTeleportEndsTheBattle()
    {
        Pokemon pikachu = this.given("pikachu lvl:30");
        pikachu.getMoveset().clear();
        pikachu.getMoveset().add(new Attack(AttackRegistry.GROWL));
        PixelmonEntity abra = spawnWild("abra lvl:5");
        abra.getPokemon().getMoveset().clear();
        abra.getPokemon().getMoveset().add(new Attack(AttackRegistry.TELEPORT));
        startWildBattle(pikachu, abra);
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("Growl 40/40");
        assertTrue(tickUntil(40, () -> BattleRegistry.getBattle(TestGame.player()) == null), log()::toString);
        assertEquals(0, count("But it failed!"), log()::toString);
    }

    /** A Ditto with Imposter sent at the wild Snorlax transforms into it as it comes in, and the battle says so once. */
    @Test
    void imposterTransformsOnSendOutWithOneMessage()
    {
        Pokemon ditto = this.given("ditto lvl:50");
        ditto.setAbility(AbilityRegistry.IMPOSTER.getValueUnsafe());
        BattleController bc = startWildBattle(ditto, splashing("snorlax lvl:50"));
        assertTrue(tickUntil(20, () -> find("gui.mainmenu.fight") != null), labels()::toString);
        assertTrue(bc.getPlayer(TestGame.player()).controlledPokemon.get(0).hasStatus(StatusType.Transformed));
        assertEquals(1, count("Ditto transformed into Snorlax!"), log()::toString);
    }

    /** Transform chosen on the move screen copies the wild Snorlax's moves with 5 PP each: the move screen shows Splash 5/5. */
    @Test
    void transformedMovesShowFivePP()
    {
        Pokemon mew = this.given("mew lvl:50");
        mew.getMoveset().clear();
        mew.getMoveset().add(new Attack(AttackRegistry.TRANSFORM));
        startWildBattle(mew, splashing("snorlax lvl:50"));
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("Transform 10/10");
        assertTrue(tickUntil(20, () -> find("gui.mainmenu.fight") != null), labels()::toString);
        assertEquals(1, count("Mew transformed into Snorlax!"), log()::toString);
        clickLabelled("gui.mainmenu.fight");
        // The Splash-only Snorlax gives the Mew Splash alone, at 5 PP.
        assertEquals(List.of("Splash 5/5", "Back"), labels());
    }

    /** Perish Song chosen on the move screen is announced once for all that heard it, and each count falls at the turn's end. */
    @Test
    void perishSongIsAnnouncedOnce()
    {
        Pokemon mew = this.given("mew lvl:50");
        mew.getMoveset().clear();
        mew.getMoveset().add(new Attack(AttackRegistry.PERISH_SONG));
        startWildBattle(mew, splashing("magikarp lvl:50"));
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("Perish Song 5/5");
        // Both the Mew and the Magikarp heard the song, so two counts fall.
        assertTrue(tickUntil(20, () -> count("perish count fell to 3") == 2), log()::toString);
        assertEquals(1, count("will faint in three turns"), log()::toString);
    }

    /** A Choice Band locks its holder into the move it used first: the move screen offers that move alone until the battle ends. */
    @Test
    void choiceBandLockGreysTheOtherMoves()
    {
        Pokemon mew = this.given("mew lvl:50 helditem:pixelmon:choice_band");
        mew.getMoveset().clear();
        mew.getMoveset().add(new Attack(AttackRegistry.TACKLE));
        mew.getMoveset().add(new Attack(AttackRegistry.GROWL));
        // A Ghost, which Tackle cannot touch, shows the lock comes from the move used.
        startWildBattle(mew, splashing("gengar lvl:50"));
        clickLabelled("gui.mainmenu.fight");
        assertNotNull(find("Growl 40/40"), labels()::toString);
        // Tackle does not touch the Ghost: the lock comes from the move used, hit or not.
        clickLabelled("Tackle 35/35");
        assertTrue(tickUntil(20, () -> find("gui.mainmenu.fight") != null), labels()::toString);
        clickLabelled("gui.mainmenu.fight");
        // Tackle spent one PP, and Growl is no longer offered.
        assertNotNull(find("Tackle 34/35"), labels()::toString);
        assertNull(find("Growl 40/40"), "Growl offered under the Choice Band's lock");
    }

    /**
     * With the AFK handler on (afk_handler.yml), the move a player chooses in time is made; a player who then does nothing
     * on the battle menu has a move made for the Pokémon after afkActivateSeconds (not before), and after
     * afkTimerTurnSeconds on the next turn.
     */
    @Test
    void afkHandlerMovesForAnIdlePlayer() throws InterruptedException
    {
        // The returned text is the config's previous content, put back in the finally block so the
        // AFK handler is off for other tests.
        String config = TestGame.config("afk_handler.yml", "enabled", "true", "afk-activate-seconds", "3", "afk-timer-turn-seconds", "1");
        try
        {
            Pokemon pikachu = this.given("pikachu lvl:50");
            pikachu.getMoveset().clear();
            pikachu.getMoveset().add(new Attack(AttackRegistry.TACKLE));
            pikachu.getMoveset().add(new Attack(AttackRegistry.GROWL));
            startWildBattle(pikachu, splashing("magikarp lvl:100"));
            clickLabelled("gui.mainmenu.fight");
            clickLabelled("Growl 40/40");
            // The menu counts as waiting only once the client has no battle messages left to show,
            // so the idle time is measured from a settled menu.
            BooleanSupplier menu = () -> find("gui.mainmenu.fight") != null && !LocalNetwork.callOnClient(ClientProxy.battleManager::hasMoreMessages);
            assertTrue(idleUntil(10, menu), labels()::toString);
            assertEquals(List.of("Pikachu used Growl!"), log().stream().filter(line -> line.startsWith("Pikachu used")).toList());
            // This is well under afk-activate-seconds (3), so no move may be made for the player
            // yet.
            assertFalse(idleUntil(1.5, () -> count("Pikachu used") > 1), log()::toString);
            assertTrue(idleUntil(10, () -> count("Pikachu used") == 2), log()::toString);
            assertTrue(idleUntil(10, menu), labels()::toString);
            // On the next turn the shorter turn timer (1 second) applies, so a third move comes
            // within 1.8 seconds.
            assertTrue(idleUntil(1.8, () -> count("Pikachu used") == 3), log()::toString);
        }
        finally
        {
            TestGame.restoreConfig("afk_handler.yml", config);
        }
    }

    /** The game runs while the player does nothing, for at most that many seconds or until done. */
    private static boolean idleUntil(double seconds, BooleanSupplier done) throws InterruptedException
    {
        // The deadline is real time, not a tick count, because the AFK timers run in seconds.
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!done.getAsBoolean() && System.nanoTime() < end)
        {
            TestGame.tick(1);
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition that came true on the last tick still
        // counts.
        return done.getAsBoolean();
    }

    private static double clientHealth(Pokemon pokemon)
    {
        return LocalNetwork.callOnClient(() -> ClientProxy.battleManager.getPokemon(pokemon.getUUID()).health.get());
    }

    private Pokemon given(String spec)
    {
        // The new Pokémon is found as the difference between the team lists. Exactly one must have
        // been added, or the command failed or gave more.
        List<Pokemon> had = new ArrayList<>(this.party.getTeam());
        TestGame.run("pokegive Player " + spec);
        List<Pokemon> now = new ArrayList<>(this.party.getTeam());
        now.removeAll(had);
        assertEquals(1, now.size(), spec);
        return now.get(0);
    }

    /** A wild Pokémon from /pokespawn that knows Splash alone. */
    private static PixelmonEntity splashing(String spec)
    {
        PixelmonEntity wild = spawnWild(spec);
        wild.getPokemon().getMoveset().clear();
        // Splash alone keeps the wild Pokémon from hurting the player's side.
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        return wild;
    }

    private static List<String> log()
    {
        // The client's battle log, read on the client side, as plain strings.
        return LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
    }

    private static long count(String text)
    {
        // Counts lines that contain the text, not how many times it appears within a line.
        return log().stream().filter(line -> line.contains(text)).count();
    }
}
