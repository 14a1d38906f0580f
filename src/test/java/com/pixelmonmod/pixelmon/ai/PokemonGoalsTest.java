package com.pixelmonmod.pixelmon.ai;

import static host.Play.ACTION_KEY;
import static host.Play.X;
import static host.Play.Y;
import static host.Play.Z;
import static host.Play.aimAt;
import static host.Play.clickLabelled;
import static host.Play.find;
import static host.Play.level;
import static host.Play.press;
import static host.Play.removePokemonEntities;
import static host.Play.spawnWild;
import static host.Play.tickUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleQuery;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.rules.BattleRulesScreen;
import com.pixelmonmod.pixelmon.client.gui.moveskills.MoveSkillSelectScreen;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The sent-out Pokémon's goals from the player's keys: the action key (V) on an entity sends the Pokémon to it, and
 * once close it battles a wild Pokémon or challenges another player's; the move skill key (G) sends it to use the
 * skill chosen on the move skill screen (B) when in range.
 */
class PokemonGoalsTest
{
    /**
     * GLFW key codes of B and G, the keys named in the class comment.
     */
    private static final int CHOOSE_SKILL_KEY = 66;
    private static final int USE_SKILL_KEY = 71;

    private ServerPlayer player;
    private PlayerPartyStorage party;
    private Pokemon[] before;
    private ServerPlayer alex;

    @BeforeEach
    void setUp()
    {
        this.player = TestGame.player();
        this.party = StorageProxy.getPartyNow(this.player);
        // clearParty returns the old party, which tearDown restores.
        this.before = TestGame.clearParty();
        // Leftover Pokémon entities from earlier tests could become targets or start battles.
        removePokemonEntities();
    }

    @AfterEach
    void tearDown()
    {
        // Ends any battle still open, so the next test's getBattle checks don't pass at once.
        BattleController bc = BattleRegistry.getBattle(this.player);
        if (bc != null)
        {
            bc.endBattle();
        }
        removePokemonEntities();
        // Alex is taken off the player list only if a test left him on. A test that removes him
        // itself sets the field to null first.
        if (this.alex != null)
        {
            this.player.m_20194_().m_6846_().m_11286_(this.alex);
        }
        TestGame.restoreParty(this.before);
        // Closes the battle, rules or skill screen on the client. One tick follows so the next
        // test starts from a screen-free client.
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        TestGame.tick(1);
    }

    /** A wild Pokémon 6 blocks away, the action key on it: the sent-out Pokémon closes in and the wild battle opens. */
    @Test
    void actionKeyOnAWildPokemonStartsAWildBattle()
    {
        PixelmonEntity own = this.sendOut(PokemonBuilder.builder().species("pikachu").level(20).build());
        PixelmonEntity wild = spawnWild("magikarp lvl:5", X - 6, Z);

        aimAt(wild);
        press(ACTION_KEY);
        // The action key sets the target at once, before any tick runs.
        assertEquals(wild, own.m_5448_());
        assertTrue(tickUntil(200, () -> BattleRegistry.getBattle(this.player) != null));

        BattleController bc = BattleRegistry.getBattle(this.player);
        // The Pokémon went at least half the way from the player's side before the battle opened.
        assertTrue(own.m_20275_(X, Y, Z) > 9.0D, "battled from " + own.m_20182_());
        // Participant 0 is the player's side and participant 1 the wild side.
        assertInstanceOf(WildPixelmonParticipant.class, bc.participants.get(1));
        assertEquals(wild, ((WildPixelmonParticipant) bc.participants.get(1)).controlledPokemon.get(0).entity);
        // Two ticks let the battle screen reach the client.
        TestGame.tick(2);
        assertInstanceOf(BattleScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
    }

    /** /pokespawn of an aggressive wild Pokémon 6 blocks away: it comes for the player and the wild battle opens. */
    @Test
    void aggressiveWildPokemonGoesForThePlayer()
    {
        this.party.set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        this.player.m_6021_(X, Y, Z);
        // Wild aggression is on only inside try. The finally block turns it off so later tests
        // aren't attacked.
        TestGame.wildAggression(true);
        PixelmonEntity wild = spawnWild("magikarp lvl:5 ai:aggressive", X - 6, Z);
        try
        {
            assertTrue(tickUntil(200, () -> BattleRegistry.getBattle(this.player) != null));
        }
        finally
        {
            TestGame.wildAggression(false);
        }
        // More than 3 blocks from its spawn point at X - 6, so it came toward the player.
        assertTrue(wild.m_20275_(X - 6, Y, Z) > 9.0D, "battled from " + wild.m_20182_());
        BattleController bc = BattleRegistry.getBattle(this.player);
        assertEquals(wild, ((WildPixelmonParticipant) bc.participants.get(1)).controlledPokemon.get(0).entity);
    }

    /** The player runs from an aggressive wild Pokémon's battle: it starts no new one at once, only once its timer is out. */
    @Test
    void wildPokemonRunFromWaitsBeforeComingAgain()
    {
        this.party.set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        this.player.m_6021_(X, Y, Z);
        TestGame.wildAggression(true);
        removePokemonEntities();
        try
        {
            spawnWild("magikarp lvl:5 ai:aggressive", X - 6, Z);
            assertTrue(tickUntil(200, () -> BattleRegistry.getBattle(this.player) != null));
            // The run button must be on the client's battle screen before it can be clicked.
            assertTrue(tickUntil(20, () -> find("gui.mainmenu.run") != null));
            clickLabelled("gui.mainmenu.run");
            clickLabelled("gui.yes");
            assertTrue(tickUntil(20, () -> BattleRegistry.getBattle(this.player) == null));
            // 100 ticks with no new battle shows the wait. Up to 400 more ticks are then allowed
            // for the timer to run out.
            TestGame.tick(100);
            assertNull(BattleRegistry.getBattle(this.player));
            assertTrue(tickUntil(400, () -> BattleRegistry.getBattle(this.player) != null));
        }
        finally
        {
            TestGame.wildAggression(false);
        }
    }

    /** The player walks 11 blocks from the sent-out Pokémon and it walks after them; taken 40 blocks away, it comes to them at once. */
    @Test
    void sentOutPokemonFollowsItsTrainer()
    {
        PixelmonEntity own = this.sendOut(PokemonBuilder.builder().species("pikachu").level(20).build());

        // After walking 11 blocks, the Pokémon must get within 2 blocks and past X + 5, so it
        // walked rather than staying put.
        Play.walk(X + 11, Z);
        assertTrue(tickUntil(100, () -> own.m_20270_(this.player) <= 2.0F));
        assertTrue(own.m_20185_() > X + 5);

        // X + 51 is 40 blocks past the last spot. Reaching within 5 blocks and past X + 40 inside
        // 100 ticks shows it came at once.
        this.player.m_6021_(X + 51, Y, Z);
        assertTrue(tickUntil(100, () -> own.m_20270_(this.player) < 5.0F));
        assertTrue(own.m_20185_() > X + 40);
    }

    /** The action key on another player's sent-out Pokémon: once close, the challenge reaches that player, and the rules screen the challenger. */
    @Test
    void actionKeyOnAnotherPlayersPokemonChallengesThem()
    {
        PixelmonEntity theirs = this.alexSendsOut(X - 6, Z);
        PixelmonEntity own = this.sendOut(PokemonBuilder.builder().species("pikachu").level(20).build());

        aimAt(theirs);
        press(ACTION_KEY);
        assertTrue(tickUntil(200, () -> BattleQuery.getQuery(this.alex) != null));

        BattleQuery query = BattleQuery.getQuery(this.alex);
        assertEquals(this.player, query.challenger);
        assertEquals(own, query.challengerPokemon);
        assertEquals(theirs, query.opponentPokemon);
        assertTrue(chat(this.alex).contains("Player has challenged you to a battle!"), chat(this.alex).toString());
        // Only the challenge exists so far; no battle has started.
        assertNull(BattleRegistry.getBattle(this.player));
        // The challenger is shown the rules to set; Deny there takes the challenge back.
        assertInstanceOf(BattleRulesScreen.class, Play.screen());
        clickLabelled("gui.acceptdeny.deny");
        assertNull(BattleQuery.getQuery(this.alex));
    }

    /** Alex leaves the game (taken off the server's player list, which posts the PlayerLoggedOutEvent) with an Eevee out: it goes back into its ball. */
    @Test
    void aPokemonOutGoesBackWhenItsTrainerLeaves()
    {
        PixelmonEntity theirs = this.alexSendsOut(X - 6, Z);
        PlayerPartyStorage party = StorageProxy.getPartyNow(this.alex);
        this.player.m_20194_().m_6846_().m_11286_(this.alex);
        // Null, so tearDown does not take Alex off the list a second time.
        this.alex = null;
        assertTrue(theirs.m_213877_());
        // The returned Pokémon is still in slot 0 of Alex's party.
        assertEquals(theirs.getPokemon(), party.get(0));
    }

    /** After /disablebattle a player is challenged neither by the action key nor by /pokebattle; the challenger is told. */
    @Test
    void aPlayerWithBattlesDisabledCannotBeChallenged()
    {
        PixelmonEntity theirs = this.alexSendsOut(X - 6, Z);
        PixelmonEntity own = this.sendOut(PokemonBuilder.builder().species("pikachu").level(20).build());
        assertTrue(TestGame.run("disablebattle Alex").contains("Battles for Alex are now disabled."));
        try
        {
            // Messages already received are skipped, so only what this attempt told the challenger
            // is checked.
            int heard = this.player.receivedMessages().size();
            aimAt(theirs);
            press(ACTION_KEY);
            // The target being cleared shows the challenge attempt was dropped.
            assertTrue(tickUntil(200, () -> own.m_5448_() == null));

            assertNull(BattleQuery.getQuery(this.alex));
            assertFalse(chat(this.alex).contains("Player has challenged you to a battle!"));
            List<String> told = chat(this.player).subList(heard, this.player.receivedMessages().size());
            assertTrue(told.contains("Battles for Alex are now disabled."), told.toString());

            assertTrue(TestGame.run("pokebattle Player Alex").contains("Battles for Alex are now disabled."));
            assertNull(BattleRegistry.getBattle(this.player));
        }
        finally
        {
            // Set back directly so the disabled flag does not outlast the test.
            StorageProxy.getPartyNow(this.alex).battleEnabled = true;
        }
    }

    /**
     * The move skill key aimed at a Pokémon 8 blocks away: Heal Pulse (range 5) heals it once the user has come close,
     * and only once.
     */
    @Test
    void moveSkillAimedAtAPokemonRunsWhenTheUserReachesIt()
    {
        PixelmonEntity own = this.sendOut(PokemonBuilder.builder().species("pikachu").level(20)
            .moves(AttackRegistry.HEAL_PULSE, AttackRegistry.THUNDERBOLT).build());
        // 8 blocks away and Heal Pulse's range is 5, so the user must walk before the heal runs.
        PixelmonEntity wild = spawnWild("magikarp lvl:30 ai:passive", X - 8, Z);
        Pokemon hurt = wild.getPokemon();
        // Integer half. For a max of 80: 40 now, and a quarter heal of 20 gives 60 below.
        hurt.setHealth(hurt.getMaxHealth() / 2);
        int hurtHealth = hurt.getHealth();
        MoveSkill healOther = MoveSkill.getMoveSkillByID("heal_other");

        chooseSkill(healOther);
        aimAt(wild);
        press(USE_SKILL_KEY);

        assertEquals(wild, own.m_5448_());
        // Nothing is healed at the moment the key is pressed.
        assertEquals(hurtHealth, hurt.getHealth());
        assertTrue(tickUntil(200, () -> hurt.getHealth() > hurtHealth));
        assertTrue(own.m_20270_(wild) < healOther.range(), "healed from " + own.m_20270_(wild));
        assertEquals(hurtHealth + hurt.getMaxHealth() / 4, hurt.getHealth());
        assertTrue(own.getPokemon().isMoveSkillCoolingDown(healOther));
        assertNull(BattleRegistry.getBattle(this.player));

        // The skill was for that one use: the action key on the same Pokémon now starts a battle.
        press(ACTION_KEY);
        assertTrue(tickUntil(100, () -> BattleRegistry.getBattle(this.player) != null));
        // Health is unchanged after the battle starts, so the skill did not run a second time.
        assertEquals(hurtHealth + hurt.getMaxHealth() / 4, hurt.getHealth());
    }

    /**
     * Cut chosen, the move skill key aimed at a spruce log 6 blocks away: the Pokémon walks to it and fells the trunk
     * (the log and the one above it), which drops as items; Cut cools down.
     */
    @Test
    void cutAimedAtALogFellsTheTrunk()
    {
        PixelmonEntity own = this.sendOut(PokemonBuilder.builder().species("bulbasaur").level(20).moves(AttackRegistry.CUT).build());
        MoveSkill cut = MoveSkill.getMoveSkillByID("cut");
        BlockPos log = BlockPos.m_274561_(X - 6, Y, Z);
        level().m_46597_(log, Blocks.f_50000_.m_49966_());
        // Two stacked spruce logs make the trunk that Cut should fell.
        level().m_46597_(log.m_7494_(), Blocks.f_50000_.m_49966_());
        try
        {
            chooseSkill(cut);
            aimAt(Vec3.m_82512_(log));
            press(USE_SKILL_KEY);

            assertTrue(tickUntil(200, () -> level().m_8055_(log).m_60795_()));
            assertTrue(level().m_8055_(log.m_7494_()).m_60795_());
            assertTrue(own.m_20275_(log.m_123341_(), log.m_123342_(), log.m_123343_()) < cut.range() * cut.range(), "cut from " + own.m_20182_());
            assertTrue(own.getPokemon().isMoveSkillCoolingDown(cut));
            // Counts dropped spruce logs and removes those item entities so they don't linger into
            // later tests.
            int dropped = 0;
            for (Entity entity : level().getAllEntities())
            {
                if (entity instanceof ItemEntity item && item.m_32055_().m_150930_(Blocks.f_50000_.m_5456_()))
                {
                    dropped += item.m_32055_().m_41613_();
                    entity.m_146870_();
                }
            }
            // One item per felled log.
            assertEquals(2, dropped);
        }
        finally
        {
            // Both positions are reset in finally, so a failed test leaves no logs behind.
            level().m_46597_(log, Blocks.f_50016_.m_49966_());
            level().m_46597_(log.m_7494_(), Blocks.f_50016_.m_49966_());
        }
    }

    /** The Pokémon in the party's first slot, sent out by the player at the scene with the send-out key (R). */
    private PixelmonEntity sendOut(Pokemon pokemon)
    {
        this.party.set(0, pokemon);
        return Play.sendOut(pokemon);
    }

    /** A second player, Alex, joins at the given place with an Eevee out. */
    private PixelmonEntity alexSendsOut(double x, double z)
    {
        // A random UUID keeps each Alex a new player.
        this.alex = new ServerPlayer(this.player.m_20194_(), this.player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        this.player.m_20194_().m_6846_().placeNewPlayer(null, this.alex);
        this.alex.m_6021_(x, Y, z);
        Pokemon eevee = PokemonBuilder.builder().species("eevee").level(5).build();
        StorageProxy.getPartyNow(this.alex).set(0, eevee);
        return eevee.getOrSpawnPixelmon(this.alex);
    }

    /** The skill key (B) opens the move skill screen; a click on the skill's button chooses it and closes the screen. */
    private static void chooseSkill(MoveSkill skill)
    {
        press(CHOOSE_SKILL_KEY);
        LocalNetwork.runOnClient(() -> {
            MoveSkillSelectScreen screen = (MoveSkillSelectScreen) Minecraft.m_91087_().f_91080_;
            // Clicks every button whose label matches the skill's translated name.
            for (var child : screen.m_6702_())
            {
                if (child instanceof Button button && button.m_6035_().getString().equals(skill.getTranslatedName().getString()))
                {
                    button.m_5691_();
                }
            }
        });
        // No screen afterwards shows the click chose the skill and closed the screen.
        assertNull(LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
    }

    private static List<String> chat(ServerPlayer player)
    {
        List<String> lines = new ArrayList<>();
        // Iterates a copy, so messages arriving meanwhile do not change the list being read.
        for (Component message : List.copyOf(player.receivedMessages()))
        {
            lines.add(message.getString());
        }
        return lines;
    }
}
