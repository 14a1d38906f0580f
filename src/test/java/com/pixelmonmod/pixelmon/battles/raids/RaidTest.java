package com.pixelmonmod.pixelmon.battles.raids;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.raids.RegisterRaidEvent;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokedex.PlayerPokedex;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.RaidPixelmonParticipant;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidCatchScreen;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidStartScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidActionPacket;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumMegaItemsUnlocked;
import com.pixelmonmod.pixelmon.init.registry.RaidRegistry;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.items.PokeBallPart;
import host.Play;
import host.TestGame;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class RaidTest
{
    private static final Path RAIDS = Paths.get("config", "pixelmon", "raids.yml");

    /**
     * Job 41: a Wishing Piece on a plains den rolls a 3-star raid (the only star weight left in raids.yml); Start,
     * clicked on the raid screen, brings a level-35 Charizard, Gigantamaxed, shiny and with its hidden ability (chances
     * of one in one), both shown on the raid screen. Its three shields go up when it falls to half its HP and break one a hit; the won raid's six drops (drops.yml)
     * come from the 3-star drop data, are listed on the drops screen and land in the inventory; a Master Ball catches it
     * as it was met, and the chat says so.
     */
    @Test
    void threeStarRaidBringsItsBossShieldsAndDrops() throws IOException
    {
        Raid raid = new Raid();
        // a Pokédex with no Charizard, on the client too
        PlayerPokedex pokedex = StorageProxy.getPartyNow(TestGame.player()).playerPokedex;
        CompoundTag dex = pokedex.writeToNBT(new CompoundTag());
        pokedex.readFromNBT(new CompoundTag());
        pokedex.update();
        try
        {
            // The raider is a Fire type: G-Max Wildfire's lingering fire does not wear it down over the turns.
            runRaid(raid, 3, "charizard", 35, "coalossal", Set.of("m_exp_candy", "l_exp_candy", "dynamax_candy", "pp_up"));
            assertTrue(raid.gigantamax);
            int chat = raid.player.receivedMessages().size();
            raid.throwMasterBall();
            assertEquals("You caught Charizard!", raid.player.receivedMessages().get(chat).getString());
            // the catch is in the player's Pokédex, as the client shows it
            assertTrue(LocalNetwork.callOnClient(() -> ClientStorageManager.pokedex().hasCaught(PixelmonSpecies.CHARIZARD.getValueUnsafe())));
            Pokemon caught = raid.party.get(1);
            assertEquals("Charizard", caught.getSpecies().getName());
            assertEquals(35, caught.getPokemonLevel());
            assertTrue(caught.isShiny() && caught.hasHiddenAbility() && caught.hasGigantamaxFactor());
            assertEquals(4, LocalNetwork.callOnClient(() -> ((RaidCatchScreen) Minecraft.m_91087_().f_91080_).getShakes()));
            assertNull(raid.den.getInUseRaidData());
        }
        finally
        {
            raid.close();
            pokedex.readFromNBT(dex);
            pokedex.update();
        }
    }

    /**
     * A 5-star raid: a level-60 Dynamaxed Zapdos (no G-Max form) with five shields and ten drops, which fall at the
     * raider's feet as the inventory is full; raids.yml blocks
     * the Master Ball at five stars, so the catch screen offers none, and one sent anyway is neither used nor catches.
     * Done leaves the won raid, and the den is free again (for its next raid at the respawn time).
     */
    @Test
    void fiveStarRaidBlocksTheMasterBall() throws IOException
    {
        Raid raid = new Raid();
        List<Integer> filled = new ArrayList<>();
        try
        {
            // every free slot taken but the one the Wishing Piece leaves for the Master Ball
            for (int i = 0; i < TestGame.player().m_150109_().f_35974_.size(); i++)
            {
                if (TestGame.player().m_150109_().f_35974_.get(i).m_41619_())
                {
                    TestGame.player().m_150109_().f_35974_.set(i, new ItemStack(Items.f_42427_));
                    filled.add(i);
                }
            }
            runRaid(raid, 5, "zapdos", 60, "rhyperior", Set.of("xl_exp_candy", "dynamax_candy", "rare_candy", "silver_bottle_cap"));
            assertFalse(raid.gigantamax);
            assertNull(Play.find(PokeBallItem.of(PokeBallRegistry.MASTER_BALL.getValueUnsafe()).m_41786_().getString()), Play.labels()::toString);
            // nor is a Master Ball thrown by a client that sends the catch anyway
            ItemStack ball = PokeBallItem.of(PokeBallRegistry.MASTER_BALL.getValueUnsafe());
            LocalNetwork.runOnClient(() -> NetworkHelper.sendToServer(new RaidActionPacket(raid.den.m_19879_(), RaidActionPacket.Actions.CATCH, 0, ball)));
            TestGame.tick(2);
            assertNull(raid.party.get(1));
            int masterBalls = 0;
            for (int i = 0; i < raid.player.m_150109_().m_6643_(); i++)
            {
                ItemStack stack = raid.player.m_150109_().m_8020_(i);
                masterBalls += PokeBallPart.getPokeBall(stack).filter(PokeBallRegistry.MASTER_BALL.getValueUnsafe()::equals).isPresent() ? stack.m_41613_() : 0;
            }
            assertEquals(1, masterBalls);
            assertNotNull(raid.data.getPlayer(raid.player).possibleCatch);
            assertSame(raid.data, raid.den.getInUseRaidData());
            Play.clickLabelled("gui.done");
            TestGame.tick(2);
            assertNull(Play.screen());
            assertNull(raid.den.getInUseRaidData());
        }
        finally
        {
            filled.forEach(i -> TestGame.player().m_150109_().f_35974_.set(i, ItemStack.f_41583_));
            Play.level().getAllEntities().stream().filter(ItemEntity.class::isInstance).toList().forEach(Entity::m_146870_);
            raid.close();
        }
    }

    /**
     * A Den Spawner used on the ground places a den; /setraid fills the nearest one (and says so when there is none),
     * and the den's stars reach the client. The den's lobby shows the raid; Leave or Escape shuts it and takes the player out, and
     * the party Pokémon picked on it is the one that starts the raid with everyone. A raid with four raiders opens no lobby to a fifth;
     * a Wishing Piece thrown in while the raid is fought brings no new raid.
     */
    @Test
    void setRaidFillsTheDenAndTheLobbyPicksTheRaider()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        party.set(0, PokemonBuilder.builder().species("magikarp").level(5).build());
        party.set(1, PokemonBuilder.builder().species("coalossal").level(100).build());
        Play.standAt(Play.X, Play.Z);
        DenEntity den = null;
        try
        {
            assertEquals(List.of("There is no den nearby."), TestGame.run("setraid 2 pikachu"));
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "den_spawner"))));
            Play.aimAt(new Vec3(Play.X + 2, Play.Y - 0.5, Play.Z));
            Play.use();
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            den = (DenEntity) Play.level().getAllEntities().stream().filter(DenEntity.class::isInstance).findFirst().orElseThrow();
            assertEquals(List.of("The den now holds a 2-star Pikachu raid."), TestGame.run("setraid 2 pikachu"));
            int id = den.m_19879_();
            assertTrue(Play.tickUntil(5, () -> LocalNetwork.callOnClient(() -> ((DenEntity) Minecraft.m_91087_().f_91073_.m_6815_(id)).getStars()) == 2));

            Play.aimAt(den);
            Play.use();
            TestGame.tick(20);
            assertTrue(Play.frameText().contains("2-star raid: Pikachu"), Play.frameText()::toString);
            Play.clickLabelled("gui.raid.leave");
            assertNull(Play.screen());
            assertTrue(den.getServerData().getPlayers().isEmpty());
            // Escape leaves the lobby as Leave does.
            Play.aimAt(den);
            Play.use();
            assertFalse(den.getServerData().getPlayers().isEmpty());
            Play.press(256);
            TestGame.tick(1);
            assertNull(Play.screen());
            assertTrue(den.getServerData().getPlayers().isEmpty());

            // with four raiders in it already, the raid takes the player in no more, nor opens its lobby
            List<ServerPlayer> others = new ArrayList<>();
            for (int i = 0; i < RaidData.MAX_PLAYERS; i++)
            {
                others.add(new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Raider" + i)));
                player.m_20194_().m_6846_().placeNewPlayer(null, others.get(i));
                den.m_6096_(others.get(i), InteractionHand.MAIN_HAND);
            }
            Play.aimAt(den);
            Play.use();
            assertNull(Play.screen());
            for (ServerPlayer other : others)
            {
                den.getServerData().removePlayer(other);
                player.m_20194_().m_6846_().m_11286_(other);
            }

            Play.aimAt(den);
            Play.use();
            Play.clickLabelled("Coalossal");
            Play.clickLabelled("gui.raid.startmultiplayer");
            TestGame.tick(1);
            BattleController bc = BattleRegistry.getBattle(player);
            assertSame(party.get(1), bc.getPlayer(player).controlledPokemon.get(0).pokemon);
            // while its raid is fought, a Wishing Piece thrown in by another player brings the den no new raid
            ServerPlayer alex = others.get(0);
            player.m_20194_().m_6846_().placeNewPlayer(null, alex);
            alex.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.wishing_piece));
            den.m_6096_(alex, InteractionHand.MAIN_HAND);
            player.m_20194_().m_6846_().m_11286_(alex);
            assertNull(den.getServerData());
            assertEquals(1, alex.m_21205_().m_41613_());
        }
        finally
        {
            TestGame.run("endbattle");
            TestGame.tick(60);
            if (den != null)
            {
                den.m_146870_();
            }
            TestGame.restoreParty(before);
        }
    }

    /**
     * Two raiders started with Start with everyone take turns to Dynamax: the battle log says so from the first turn
     * (the player's), and on the second only Alex may.
     */
    @Test
    void twoRaidersAreToldWhoMayDynamaxFromTheFirstTurn()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species("coalossal").level(100).moves(AttackRegistry.SPLASH).build());
        ServerPlayer alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        player.m_20194_().m_6846_().placeNewPlayer(null, alex);
        StorageProxy.getPartyNow(alex).set(0, PokemonBuilder.builder().species("eevee").level(100).moves(AttackRegistry.SPLASH).build());
        Play.standAt(Play.X, Play.Z);
        DenEntity den = new DenEntity(TestGame.session().level());
        den.m_6034_(Play.X + 2, Play.Y, Play.Z);
        TestGame.session().level().m_7967_(den);
        try
        {
            TestGame.run("setraid 1 wooloo");
            Play.aimAt(den);
            Play.use();
            den.m_6096_(alex, InteractionHand.MAIN_HAND);
            Play.clickLabelled("gui.raid.startmultiplayer");
            assertTrue(Play.tickUntil(20, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
            Play.clickLabelled("gui.mainmenu.fight");
            assertNotNull(Play.find("gui.mainmenu.dynamax"), Play.labels()::toString);
            assertTrue(log().contains("Player can Dynamax this turn!"), log()::toString);
            Play.click(0);
            BattleController bc = BattleRegistry.getBattle(player);
            PixelmonWrapper eevee = bc.getPlayer(alex).controlledPokemon.get(0);
            eevee.setAttack(eevee.getMoveset().get(0), List.of(bc.getOpponentPokemon(bc.getPlayer(alex)).get(0)), false);
            bc.getPlayer(alex).setReady();
            assertTrue(Play.tickUntil(40, () -> log().contains("Alex can Dynamax this turn!")), log()::toString);
            assertTrue(Play.tickUntil(20, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
            Play.clickLabelled("gui.mainmenu.fight");
            assertNull(Play.find("gui.mainmenu.dynamax"), Play.labels()::toString);
        }
        finally
        {
            TestGame.run("endbattle");
            TestGame.tick(60);
            den.m_146870_();
            player.m_20194_().m_6846_().m_11286_(alex);
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    private static List<String> log()
    {
        return LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
    }

    /**
     * An empty den rolls a raid itself when the day reaches raids.yml's den-respawn-time (chance 1 here); a pickaxe
     * does it no harm while raid-dens-breakable is off, and with it on, hits of the pickaxe break the den.
     */
    @Test
    void emptyDenRespawnsItsRaidAndBreaksUnderAPickaxe() throws IOException
    {
        ServerPlayer player = TestGame.player();
        String defaults = Files.readString(RAIDS);
        String[] respawn = {"den-respawn-time: 100", "den-respawn-time: 1000", "den-respawn-chance: 0.75", "den-respawn-chance: 1.0"};
        edit(defaults, respawn[0], respawn[1], respawn[2], respawn[3], "raid-dens-breakable: true", "raid-dens-breakable: false");
        Play.standAt(Play.X, Play.Z);
        DenEntity den = new DenEntity(TestGame.session().level());
        den.m_6034_(Play.X + 2, Play.Y, Play.Z);
        TestGame.session().level().m_7967_(den);
        try
        {
            TestGame.run("time set 990");
            TestGame.tick(5);
            assertNull(den.getServerData());
            TestGame.tick(10);
            assertNotNull(den.getServerData());

            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42427_));
            Play.aimAt(den);
            Play.attack();
            assertEquals(den.m_21233_(), den.m_21223_());

            edit(defaults, respawn);
            for (int hit = 0; hit < 40 && !den.m_213877_(); hit++)
            {
                Play.attack();
            }
            assertTrue(den.m_213877_());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            den.m_146870_();
            Files.writeString(RAIDS, defaults);
            PixelmonConfigProxy.reload();
            TestGame.run("reload");
        }
    }

    /**
     * Primal Reversion: a Groudon holding the Red Orb sent into a wild battle takes its primal form (Desolate Land), on
     * the battle screen too, and is a Groudon again once the battle is over.
     */
    @Test
    void groudonHoldingTheRedOrbUndergoesPrimalReversion()
    {
        Pokemon[] before = TestGame.clearParty();
        try
        {
            TestGame.run("pokegive Player groudon lvl:70 helditem:pixelmon:red_orb");
            Pokemon groudon = StorageProxy.getPartyNow(TestGame.player()).get(0);
            BattleController bc = Play.startWildBattle(groudon, Play.spawnWild("magikarp lvl:5"));
            PixelmonWrapper pw = bc.getPlayer(TestGame.player()).controlledPokemon.get(0);
            assertTrue(pw.getForm().isForm("primal") && pw.getBattleAbility().getName().equals("DesolateLand"), pw.getForm().getName());
            assertEquals("primal", LocalNetwork.callOnClient(() -> ClientProxy.battleManager.getPokemon(groudon.getUUID()).form));
            assertTrue(LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().anyMatch(line -> line.getString().contains("Primal Reversion"))));
            TestGame.run("endbattle");
            assertTrue(groudon.getForm().isForm("") && groudon.getAbility().getName().equals("Drought"), groudon.getForm().getName());
        }
        finally
        {
            TestGame.tick(60);
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    /**
     * A Z-Crystal holder that dynamaxed is offered Max Strike and no Z-Move while it is dynamaxed (the server would use
     * its Max Move anyway).
     */
    @Test
    void aDynamaxedZCrystalHolderIsOfferedNoZMove()
    {
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        EnumMegaItemsUnlocked unlocked = party.getMegaItemsUnlocked();
        try
        {
            TestGame.run("megaring Player");
            TestGame.run("dynamaxband Player");
            TestGame.run("pokegive Player eevee lvl:50 helditem:pixelmon:normalium_z");
            Pokemon eevee = party.get(0);
            eevee.getMoveset().clear();
            eevee.getMoveset().add(new Attack(AttackRegistry.TACKLE));
            PixelmonEntity snorlax = Play.spawnWild("snorlax lvl:100");
            snorlax.getPokemon().getMoveset().clear();
            snorlax.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
            Play.startWildBattle(eevee, snorlax);
            Play.clickLabelled("gui.mainmenu.fight");
            assertNotNull(Play.find("gui.mainmenu.zmove"), Play.labels()::toString);
            Play.clickLabelled("gui.mainmenu.dynamax");
            Play.clickLabelled("Max Strike 35/35");
            assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null));
            Play.clickLabelled("gui.mainmenu.fight");
            assertEquals(List.of("Max Strike 34/35", "Back"), Play.labels());
        }
        finally
        {
            TestGame.run("endbattle");
            TestGame.tick(60);
            Play.removePokemonEntities();
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            party.setMegaItemsUnlocked(unlocked);
            TestGame.restoreParty(before);
        }
    }

    /**
     * Against another player, both with a Dynamax Band: the player's Pikachu dynamaxes on the first turn, Alex's Eevee on
     * the second, and on the third the player's Fight still offers the Dynamaxed Pikachu its Max Move (Max Guard, from
     * Splash), not Splash.
     */
    @Test
    void anOpponentsDynamaxLeavesThePlayersMaxMoves()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        EnumMegaItemsUnlocked unlocked = party.getMegaItemsUnlocked();
        ServerPlayer alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        player.m_20194_().m_6846_().placeNewPlayer(null, alex);
        try
        {
            party.set(0, PokemonBuilder.builder().species("pikachu").level(20).moves(AttackRegistry.SPLASH).build());
            StorageProxy.getPartyNow(alex).set(0, PokemonBuilder.builder().species("eevee").level(20).moves(AttackRegistry.SPLASH).build());
            TestGame.run("dynamaxband Player");
            TestGame.run("dynamaxband Alex");
            TestGame.run("pokebattle Player Alex");
            Play.clickLabelled("Pikachu");
            Play.clickLabelled("gui.done");
            TeamSelectionRegistry.confirmSelection(alex, new int[]{0, -1, -1, -1, -1, -1});
            BattleController bc = BattleRegistry.getBattle(player);
            for (int turn = 0; turn < 2; turn++)
            {
                assertTrue(Play.tickUntil(20, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
                PixelmonWrapper eevee = bc.getPlayer(alex).controlledPokemon.get(0);
                Play.clickLabelled("gui.mainmenu.fight");
                if (turn == 0)
                {
                    Play.clickLabelled("gui.mainmenu.dynamax");
                }
                Play.click(0);
                eevee.setAttack(eevee.getMoveset().get(0), List.of(bc.getPlayer(player).controlledPokemon.get(0)), false, turn == 1);
                bc.getPlayer(alex).setReady();
            }
            assertTrue(Play.tickUntil(20, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
            assertTrue(bc.getPlayer(alex).controlledPokemon.get(0).isDynamax() && bc.getPlayer(player).controlledPokemon.get(0).isDynamax());
            Play.clickLabelled("gui.mainmenu.fight");
            assertTrue(Play.labels().get(0).startsWith("Max Guard"), Play.labels()::toString);
        }
        finally
        {
            TestGame.run("endbattle");
            TestGame.tick(60);
            player.m_20194_().m_6846_().m_11286_(alex);
            Play.removePokemonEntities();
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            party.setMegaItemsUnlocked(unlocked);
            TestGame.restoreParty(before);
        }
    }

    /**
     * A mod's listener turns the default raids off and adds its own: after /reload the plains dens offer its raid.
     */
    @Test
    void aListenersOwnRaidsAreKeptWhenItTurnsTheDefaultsOff()
    {
        Consumer<RegisterRaidEvent.Register> listener = event -> {
            event.setUseDefaults(false);
            event.getGrouping().addRaid(1, 132, "");
        };
        int collections = RaidRegistry.getAllRaids().size();
        Pixelmon.EVENT_BUS.addListener(EventPriority.NORMAL, false, RegisterRaidEvent.Register.class, listener);
        try
        {
            TestGame.run("reload");
            assertTrue(RaidRegistry.getBiomeToRaids().get("minecraft:plains").getRaids().getGroup(1).stream().anyMatch(raid -> raid.getSpecies() == 132));
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
            RaidRegistry.getAllRaids().subList(collections, RaidRegistry.getAllRaids().size()).clear();
            RaidRegistry.remap();
        }
    }

    /**
     * Drives a raid from the Wishing Piece to the drops screen with a level-100 raider using Accelerock; it Dynamaxes on
     * the first turn (the raid's turn to Dynamax is the lone raider's), and its Max Rockfall hits with no "But it failed!"
     * when the sandstorm it raises is up already.
     */
    private static void runRaid(Raid raid, int stars, String species, int level, String raider, Set<String> dropItems) throws IOException
    {
        raid.player = TestGame.player();
        raid.party = StorageProxy.getPartyNow(raid.player);
        raid.before = raid.party.getAll().clone();
        raid.party.clear();
        raid.party.set(0, PokemonBuilder.builder().species(raider).level(100).moves(AttackRegistry.ACCELEROCK).build());
        raid.defaults = Files.readString(RAIDS);
        int[] weights = new int[5];
        weights[stars - 1] = 1;
        edit(raid.defaults, "den-star-weights: [19, 12, 9, 3, 1]", "den-star-weights: " + Arrays.toString(weights),
                "raid-shiny-chances: [4096.0, 4096.0, 2048.0, 1024.0, 1024.0]", "raid-shiny-chances: [1.0, 1.0, 1.0, 1.0, 1.0]",
                "raid-h-a-chances: [150.0, 125.0, 100.0, 75.0, 50.0]", "raid-h-a-chances: [1.0, 1.0, 1.0, 1.0, 1.0]",
                "raid-gigantamax-factor-chances: [512.0, 512.0, 512.0, 256.0, 128.0]", "raid-gigantamax-factor-chances: [1.0, 1.0, 1.0, 1.0, 1.0]",
                "raid-master-ball-block: [false, false, false, false, false]", "raid-master-ball-block: [false, false, false, false, true]");
        Play.standAt(raid.player.m_20185_(), raid.player.m_20189_());
        raid.den = new DenEntity(TestGame.session().level());
        raid.den.m_6034_(raid.player.m_20185_() + 2, raid.player.m_20186_(), raid.player.m_20189_());
        TestGame.session().level().m_7967_(raid.den);
        int dropsBefore = count(raid.player, dropItems);

        raid.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.wishing_piece));
        Play.aimAt(raid.den);
        Play.use();
        // the Wishing Piece is thrown in
        assertTrue(raid.player.m_21205_().m_41619_());
        // a Master Ball in the inventory: the catch screen offers the balls the player has when the raid is won
        raid.player.m_150109_().m_36054_(PokeBallItem.of(PokeBallRegistry.MASTER_BALL.getValueUnsafe()));
        raid.data = raid.den.getServerData();
        assertEquals(stars, raid.data.getStars());
        assertEquals(species, raid.data.getSpecies().getName().toLowerCase());
        assertInstanceOf(RaidStartScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
        assertTrue(Play.frameText().contains(stars + "-star raid: " + raid.data.getSpecies().getNameTranslation().getString()), Play.frameText()::toString);

        Play.clickLabelled("gui.raid.start");
        TestGame.tick(1);
        BattleController bc = BattleRegistry.getBattle(raid.player);
        assertNotNull(bc);
        assertSame(raid.data, raid.den.getInUseRaidData());
        RaidPixelmonParticipant boss = null;
        for (BattleParticipant participant : bc.participants)
        {
            if (participant instanceof RaidPixelmonParticipant rpp)
            {
                boss = rpp;
            }
        }
        assertNotNull(boss);
        raid.boss = boss.allPokemon[0];
        assertEquals(level, raid.boss.getPokemonLevelNum());
        assertTrue(raid.boss.isDynamax());
        raid.gigantamax = raid.boss.isGigantamax();
        assertTrue(raid.boss.pokemon.isShiny() && raid.boss.pokemon.hasHiddenAbility() && raid.boss.pokemon.hasGigantamaxFactor());
        int maxHealth = raid.boss.getMaxHealth();
        assertTrue(maxHealth > raid.boss.pokemon.getMaxHealth());

        // the shields the client shows before each turn's move is chosen on the battle screen, and the boss's HP when they went up
        List<Integer> shown = new ArrayList<>();
        int healthWhenRaised = -1;
        int turns = 0;
        while (turns < 40 && !bc.battleEnded)
        {
            turns++;
            int turn = bc.battleTurn;
            assertTrue(Play.tickUntil(20, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
            assertTrue(raid.boss.isDynamax());
            PixelmonClientData data = LocalNetwork.callOnClient(() -> ClientProxy.battleManager.getPokemon(raid.boss.getPokemonUUID()));
            if (shown.isEmpty() || shown.get(shown.size() - 1) != data.raidShields)
            {
                shown.add(data.raidShields);
            }
            Play.clickLabelled("gui.mainmenu.fight");
            if (turns == 1)
            {
                Play.clickLabelled("gui.mainmenu.dynamax");
                assertEquals("Max Rockfall 20/20", Play.labels().get(0));
            }
            else
            {
                assertNull(Play.find("gui.mainmenu.dynamax"), "a second Dynamax offered");
            }
            Play.click(0);
            for (int tick = 0; tick < 20 && bc.battleTurn == turn && !bc.battleEnded; tick++)
            {
                TestGame.tick(1);
            }
            if (healthWhenRaised < 0 && boss.shields > 0)
            {
                healthWhenRaised = raid.boss.getHealth();
            }
        }
        assertTrue(bc.battleEnded);
        assertTrue(raid.boss.isFainted());
        List<String> log = LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
        assertTrue(log.contains(raid.party.get(0).getTranslatedName().getString() + " Dynamaxed!"), log::toString);
        assertTrue(log.stream().filter(line -> line.endsWith("used Max Rockfall!")).count() > 1, log::toString);
        for (int i = 1; i < log.size(); i++)
        {
            assertFalse(log.get(i - 1).endsWith("used Max Rockfall!") && log.get(i).equals("But it failed!"), log::toString);
        }
        assertEquals(maxHealth / 2, healthWhenRaised);
        assertTrue(turns > 3);
        // shown on the client: none, then the stars' shields, one fewer a hit down to none
        assertEquals(0, shown.get(0));
        assertEquals(stars, shown.get(1));
        assertEquals(0, shown.get(shown.size() - 1));
        for (int i = 2; i < shown.size(); i++)
        {
            assertTrue(shown.get(i) < shown.get(i - 1), shown.toString());
        }

        assertInstanceOf(RaidCatchScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
        ItemStack[] drops = LocalNetwork.callOnClient(() -> ((RaidCatchScreen) Minecraft.m_91087_().f_91080_).getDrops());
        assertEquals(PixelmonConfigProxy.getDrops().getDenStarDrops().get(stars - 1), drops.length);
        for (ItemStack drop : drops)
        {
            assertTrue(dropItems.contains(ForgeRegistries.ITEMS.getKey(drop.m_41720_()).m_135815_()), drop.toString());
            assertTrue(Play.frameText().contains(drop.m_41613_() + "x " + drop.m_41786_().getString()), Play.frameText()::toString);
        }
        assertEquals(dropsBefore + drops.length, count(raid.player, dropItems));
    }

    private static void edit(String defaults, String... replacements) throws IOException
    {
        String edited = defaults;
        for (int i = 0; i < replacements.length; i += 2)
        {
            assertTrue(edited.contains(replacements[i]), replacements[i]);
            edited = edited.replace(replacements[i], replacements[i + 1]);
        }
        Files.writeString(RAIDS, edited);
        PixelmonConfigProxy.reload();
        // the dens' star weights are remapped with the datapacks
        TestGame.run("reload");
    }

    /** The player's items of these names, in the inventory or on the ground. */
    private static int count(ServerPlayer player, Set<String> items)
    {
        int count = 0;
        for (Entity entity : Play.level().getAllEntities())
        {
            if (entity instanceof ItemEntity item && items.contains(ForgeRegistries.ITEMS.getKey(item.m_32055_().m_41720_()).m_135815_()))
            {
                count += item.m_32055_().m_41613_();
            }
        }
        for (int i = 0; i < player.m_150109_().m_6643_(); i++)
        {
            ItemStack stack = player.m_150109_().m_8020_(i);
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (!stack.m_41619_() && key != null && items.contains(key.m_135815_()))
            {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    private static class Raid
    {
        ServerPlayer player;
        PlayerPartyStorage party;
        Pokemon[] before;
        String defaults;
        DenEntity den;
        RaidData data;
        PixelmonWrapper boss;
        boolean gigantamax;

        /** The Master Ball's button pressed on the raid's catch screen. */
        void throwMasterBall()
        {
            Play.clickLabelled(PokeBallItem.of(PokeBallRegistry.MASTER_BALL.getValueUnsafe()).m_41786_().getString());
            TestGame.tick(2);
        }

        void close() throws IOException
        {
            this.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            if (this.den != null)
            {
                this.den.m_146870_();
            }
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            for (int i = 0; i < this.before.length; i++)
            {
                this.party.set(i, this.before[i]);
            }
            if (this.defaults != null)
            {
                Files.writeString(RAIDS, this.defaults);
                PixelmonConfigProxy.reload();
                TestGame.run("reload");
            }
        }
    }
}
