package com.pixelmonmod.pixelmon.battles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttackPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ParticipantReadyPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumMegaItemsUnlocked;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.LocalNetwork;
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
        this.before = this.party.getAll().clone();
        this.unlocked = this.party.getMegaItemsUnlocked();
        this.party.clear();
        this.party.setMegaItemsUnlocked(EnumMegaItemsUnlocked.None);
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
    }

    @AfterEach
    void restoreParty()
    {
        BattleController bc = BattleRegistry.getBattle(TestGame.player());
        if (bc != null)
        {
            bc.endBattle();
        }
        TestGame.tick(5);
        this.party.clear();
        for (int i = 0; i < this.before.length; i++)
        {
            this.party.set(i, this.before[i]);
        }
        this.party.setMegaItemsUnlocked(this.unlocked);
    }

    /** Job 39: with a mega ring, the move screen offers Mega Evolution to an Alakazam holding Alakazite; chosen with a move, it mega evolves. */
    @Test
    void megaEvolutionIsOfferedAndTaken()
    {
        Pokemon alakazam = this.given("alakazam lvl:50 helditem:pixelmon:alakazite");
        startWildBattle(alakazam, this.spawn("magikarp lvl:5"));
        clickLabelled("gui.mainmenu.fight");
        assertNull(find("gui.mainmenu.megaevolution"), "offered without a mega ring");
        TestGame.run("endbattle");
        TestGame.tick(5);
        TestGame.run("megaring Player");
        BattleController bc = startWildBattle(alakazam, PokemonBuilder.builder().species("magikarp").level(100).moves(AttackRegistry.SPLASH).build());
        clickLabelled("gui.mainmenu.fight");
        assertNull(find("gui.mainmenu.dynamax"), "offered without a dynamax band");
        clickLabelled("gui.mainmenu.megaevolution");
        click(0);
        TestGame.tick(2);
        PixelmonWrapper pw = bc.getPlayer(TestGame.player()).controlledPokemon.get(0);
        assertTrue(pw.isMega && pw.getForm().isForm("mega"), pw.getForm().getName());
        assertTrue(LocalNetwork.callOnClient(() -> ClientProxy.battleManager.getPokemon(alakazam.getUUID()).mega));
    }

    /** Dynamax is a choice of its own: a Mega Stone holder asked to dynamax dynamaxes and does not mega evolve; a trainer dynamaxes once. */
    @Test
    void dynamaxRequestDynamaxesAMegaStoneHolder()
    {
        TestGame.run("megaring Player");
        TestGame.run("dynamaxband Player");
        Pokemon alakazam = this.given("alakazam lvl:50 helditem:pixelmon:alakazite");
        BattleController bc = startWildBattle(alakazam, PokemonBuilder.builder().species("snorlax").level(100).moves(AttackRegistry.SPLASH).build());
        clickLabelled("gui.mainmenu.fight");
        assertNotNull(find("gui.mainmenu.megaevolution"));
        clickLabelled("gui.mainmenu.dynamax");
        assertTrue(labels().get(0).startsWith("Max "), labels().toString());
        click(0);
        TestGame.tick(5);
        PixelmonWrapper pw = bc.getPlayer(TestGame.player()).controlledPokemon.get(0);
        assertTrue(pw.isDynamax());
        assertFalse(pw.isMega);
        clickLabelled("gui.mainmenu.fight");
        assertNull(find("gui.mainmenu.dynamax"), "a second Dynamax offered");
    }

    /** A Z-Crystal holder is offered its Z-Move once a battle; the server grants no second one to the same choice. */
    @Test
    void zMoveOnceABattle()
    {
        TestGame.run("megaring Player");
        Pokemon snorlax = this.given("snorlax lvl:50 helditem:pixelmon:normalium_z");
        snorlax.getMoveset().clear();
        snorlax.getMoveset().add(new Attack(AttackRegistry.TACKLE));
        BattleController bc = startWildBattle(snorlax, PokemonBuilder.builder().species("magikarp").level(100).moves(AttackRegistry.SPLASH).build());
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("gui.mainmenu.zmove");
        clickLabelled("Breakneck Blitz");
        TestGame.tick(5);
        assertEquals(1, count("Z-Power"), log().toString());
        clickLabelled("gui.mainmenu.fight");
        assertNull(find("gui.mainmenu.zmove"), "a second Z-Move offered");
        // What the Z-Move view sends (the move slot + 4), once more: the server holds the same rule.
        LocalNetwork.runOnClient(() -> {
            NetworkHelper.sendToServer(new ChooseAttackPacket(snorlax.getUUID(), new boolean[][]{{false}, {true}}, 4, bc.battleIndex, false, false));
            NetworkHelper.sendToServer(new ParticipantReadyPacket(bc.battleIndex, TestGame.player().m_20148_()));
        });
        TestGame.tick(5);
        assertEquals(1, count("used Tackle"), log().toString());
        assertEquals(1, count("Z-Power"), log().toString());
    }

    /** Job 37: the Pokémon menu lists the bench only; pressing a Pokémon's button switches it in. */
    @Test
    void switchMenuButtonSwitches()
    {
        Pokemon pikachu = this.given("pikachu lvl:20");
        Pokemon eevee = this.given("eevee lvl:20");
        BattleController bc = startWildBattle(pikachu, this.spawn("magikarp lvl:5"));
        clickLabelled("gui.mainmenu.pokemon");
        assertEquals(List.of(eevee.getDisplayName().getString()), labels());
        click(0);
        TestGame.tick(5);
        assertEquals(eevee, bc.getPlayer(TestGame.player()).controlledPokemon.get(0).pokemon);
    }

    /** Job 42: a given Squirtle beating a level-9 wild Rattata gains what Experience gives a Pokémon of its own trainer. */
    @Test
    void givenPokemonGainsOwnTrainerExperience()
    {
        Pokemon squirtle = this.given("squirtle lvl:10");
        assertEquals(TestGame.player().m_20148_(), squirtle.getOriginalTrainerUUID());
        squirtle.getMoveset().clear();
        squirtle.getMoveset().add(new Attack(AttackRegistry.TACKLE));
        PixelmonEntity rattata = this.spawn("rattata lvl:9");
        rattata.getPokemon().setHealth(1);
        startWildBattle(squirtle, rattata);
        clickLabelled("gui.mainmenu.fight");
        clickLabelled("Tackle");
        TestGame.tick(5);
        assertTrue(rattata.getPokemon().isFainted());
        double baseExp = PixelmonSpecies.RATTATA.getValueUnsafe().getDefaultForm().getSpawn().getBaseExp();
        assertEquals((int) (baseExp * 9 * PixelmonConfigProxy.getBattle().getExpModifier() / 7), squirtle.getExperience());
        assertEquals(10, squirtle.getPokemonLevel());
    }

    /** Sending a Pokémon out and back keeps its experience towards the next level. */
    @Test
    void sentOutPokemonKeepsItsExperience()
    {
        Pokemon squirtle = this.given("squirtle lvl:10");
        squirtle.setExperience(100);
        TestGame.tick(1);
        LocalNetwork.runOnClient(() -> com.pixelmonmod.pixelmon.client.storage.ClientStorageManager.party().setSelectedSlot(0, true));
        pressSendOut();
        assertTrue(squirtle.getPixelmonEntity().isPresent());
        assertEquals(100, squirtle.getExperience());
        pressSendOut();
        assertFalse(squirtle.getPixelmonEntity().isPresent());
        assertEquals(100, squirtle.getExperience());
        assertEquals(10, squirtle.getPokemonLevel());
    }

    /** Job 16: /spectate Alex shows Alex's battle; /spectate with no name leaves it. */
    @Test
    void spectatorLeavesWithSpectate()
    {
        ServerPlayer player = TestGame.player();
        ServerPlayer alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        player.m_20194_().m_6846_().placeNewPlayer(null, alex);
        try
        {
            StorageProxy.getPartyNow(alex).set(0, PokemonBuilder.builder().species("eevee").level(5).build());
            Pokemon magikarp = PokemonBuilder.builder().species("magikarp").level(5).build();
            BattleController bc = BattleBuilder.builder().teamOne(new PlayerParticipant(alex, StorageProxy.getPartyNow(alex).get(0)))
                    .teamTwo(new WildPixelmonParticipant(magikarp.getOrSpawnPixelmon(TestGame.session().level(), 0, 64, 0))).startSync().start().join();
            TestGame.tick(5);
            TestGame.run("spectate Alex");
            TestGame.tick(2);
            assertTrue(bc.hasSpectator(player));
            assertInstanceOf(BattleScreen.class, screen());
            assertTrue(LocalNetwork.callOnClient(() -> ClientProxy.battleManager.isSpectating));
            List<String> chat = TestGame.run("spectate");
            TestGame.tick(2);
            assertFalse(bc.hasSpectator(player), chat.toString());
            assertNull(BattleRegistry.getBattle(player));
            assertNull(screen());
            assertFalse(bc.battleEnded);
        }
        finally
        {
            player.m_20194_().m_6846_().m_11286_(alex);
        }
    }

    private Pokemon given(String spec)
    {
        List<Pokemon> had = new ArrayList<>(this.party.getTeam());
        TestGame.run("pokegive Player " + spec);
        List<Pokemon> now = new ArrayList<>(this.party.getTeam());
        now.removeAll(had);
        assertEquals(1, now.size(), spec);
        return now.get(0);
    }

    private PixelmonEntity spawn(String spec)
    {
        List<Entity> had = new ArrayList<>(TestGame.session().level().getAllEntities());
        TestGame.run("pokespawn " + spec);
        return (PixelmonEntity) TestGame.session().level().getAllEntities().stream()
                .filter(entity -> entity instanceof PixelmonEntity && !had.contains(entity)).findFirst().orElseThrow();
    }

    private static BattleController startWildBattle(Pokemon mine, Pokemon wild)
    {
        return startWildBattle(mine, wild.getOrSpawnPixelmon(TestGame.session().level(), 0, 64, 0));
    }

    private static BattleController startWildBattle(Pokemon mine, PixelmonEntity wild)
    {
        BattleBuilder.builder().teamOne(new PlayerParticipant(TestGame.player(), mine)).teamTwo(new WildPixelmonParticipant(wild)).startSync().start();
        TestGame.tick(5);
        assertInstanceOf(BattleScreen.class, screen());
        return BattleRegistry.getBattle(TestGame.player());
    }

    private static List<String> log()
    {
        return LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
    }

    private static long count(String text)
    {
        return log().stream().filter(line -> line.contains(text)).count();
    }

    private static Screen screen()
    {
        return LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_);
    }

    private static List<String> labels()
    {
        return LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_.m_6702_().stream()
                .map(w -> w instanceof AbstractButton b ? b.m_6035_().getString() : "").toList());
    }

    /** The button showing that text (a lang key is shown translated when the lang has it). */
    private static AbstractButton find(String label)
    {
        return LocalNetwork.callOnClient(() -> {
            String text = Component.m_237115_(label).getString();
            for (GuiEventListener widget : Minecraft.m_91087_().f_91080_.m_6702_())
            {
                if (widget instanceof AbstractButton button && button.f_93623_ && button.m_6035_() != null && button.m_6035_().getString().equals(text))
                {
                    return button;
                }
            }
            return null;
        });
    }

    private static void clickLabelled(String label)
    {
        AbstractButton button = find(label);
        assertNotNull(button, () -> label + " not in " + labels());
        LocalNetwork.runOnClient(button::m_5691_);
        TestGame.tick(1);
    }

    private static void click(int index)
    {
        LocalNetwork.runOnClient(() -> ((AbstractButton) Minecraft.m_91087_().f_91080_.m_6702_().get(index)).m_5691_());
        TestGame.tick(1);
    }

    /** The send-out key (R) pressed and released as the game's keyboard handler does it. */
    private static void pressSendOut()
    {
        LocalNetwork.runOnClient(() -> {
            com.mojang.blaze3d.platform.InputConstants.Key key = com.mojang.blaze3d.platform.InputConstants.Type.KEYSYM.m_84895_(82);
            net.minecraft.client.KeyMapping.m_90837_(key, true);
            net.minecraft.client.KeyMapping.m_90835_(key);
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.InputEvent.Key(82, 0, 1, 0));
            net.minecraft.client.KeyMapping.m_90837_(key, false);
        });
        TestGame.tick(1);
    }
}
