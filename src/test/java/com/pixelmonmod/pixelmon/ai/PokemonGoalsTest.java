package com.pixelmonmod.pixelmon.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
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
import com.pixelmonmod.pixelmon.client.gui.moveskills.MoveSkillSelectScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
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
    private static final int SEND_OUT_KEY = 82;
    private static final int ACTION_KEY = 86;
    private static final int CHOOSE_SKILL_KEY = 66;
    private static final int USE_SKILL_KEY = 71;
    private static final double X = -200.5, Y = 64, Z = 300.5;

    private ServerPlayer player;
    private PlayerPartyStorage party;
    private Pokemon[] before;
    private ServerPlayer alex;

    @BeforeEach
    void setUp()
    {
        this.player = TestGame.player();
        this.party = StorageProxy.getPartyNow(this.player);
        this.before = this.party.getAll().clone();
        this.party.clear();
        removePokemonEntities();
    }

    @AfterEach
    void tearDown()
    {
        BattleController bc = BattleRegistry.getBattle(this.player);
        if (bc != null)
        {
            bc.endBattle();
        }
        removePokemonEntities();
        if (this.alex != null)
        {
            this.player.m_20194_().m_6846_().m_11286_(this.alex);
        }
        for (int i = 0; i < this.before.length; i++)
        {
            this.party.set(i, this.before[i]);
        }
        LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        TestGame.tick(1);
    }

    /** A wild Pokémon 6 blocks away, the action key on it: the sent-out Pokémon closes in and the wild battle opens. */
    @Test
    void actionKeyOnAWildPokemonStartsAWildBattle()
    {
        PixelmonEntity own = this.sendOut(PokemonBuilder.builder().species("pikachu").level(20).build());
        PixelmonEntity wild = this.spawnWild("magikarp lvl:5", X - 6, Z);

        aimAt(wild);
        press(ACTION_KEY);
        assertEquals(wild, own.m_5448_());
        assertTrue(tickUntil(200, () -> BattleRegistry.getBattle(this.player) != null));

        BattleController bc = BattleRegistry.getBattle(this.player);
        // The Pokémon went at least half the way from the player's side before the battle opened.
        assertTrue(own.m_20275_(X, Y, Z) > 9.0D, "battled from " + own.m_20182_());
        assertInstanceOf(WildPixelmonParticipant.class, bc.participants.get(1));
        assertEquals(wild, ((WildPixelmonParticipant) bc.participants.get(1)).controlledPokemon.get(0).entity);
        TestGame.tick(2);
        assertInstanceOf(BattleScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
    }

    /** /pokespawn of an aggressive wild Pokémon 6 blocks away: it comes for the player and the wild battle opens. */
    @Test
    void aggressiveWildPokemonGoesForThePlayer()
    {
        this.party.set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        this.player.m_6021_(X, Y, Z);
        PixelmonEntity wild = this.spawnWild("magikarp lvl:5 ai:aggressive", X - 6, Z);

        assertTrue(tickUntil(200, () -> BattleRegistry.getBattle(this.player) != null));
        assertTrue(wild.m_20275_(X - 6, Y, Z) > 9.0D, "battled from " + wild.m_20182_());
        BattleController bc = BattleRegistry.getBattle(this.player);
        assertEquals(wild, ((WildPixelmonParticipant) bc.participants.get(1)).controlledPokemon.get(0).entity);
    }

    /** The player walks 11 blocks from the sent-out Pokémon and it walks after them; 40 blocks away it comes to them at once. */
    @Test
    void sentOutPokemonFollowsItsTrainer()
    {
        PixelmonEntity own = this.sendOut(PokemonBuilder.builder().species("pikachu").level(20).build());

        this.player.m_6021_(X + 11, Y, Z);
        assertTrue(tickUntil(100, () -> own.m_20270_(this.player) <= 2.0F));
        assertTrue(own.m_20185_() > X + 5);

        this.player.m_6021_(X + 51, Y, Z);
        assertTrue(tickUntil(100, () -> own.m_20270_(this.player) < 5.0F));
        assertTrue(own.m_20185_() > X + 40);
    }

    /** The action key on another player's sent-out Pokémon: once close, the challenge reaches that player. */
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
        assertNull(BattleRegistry.getBattle(this.player));
        query.declineQuery(this.alex);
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
            int heard = this.player.receivedMessages().size();
            aimAt(theirs);
            press(ACTION_KEY);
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
        PixelmonEntity wild = this.spawnWild("magikarp lvl:30", X - 8, Z);
        Pokemon hurt = wild.getPokemon();
        hurt.setHealth(hurt.getMaxHealth() / 2);
        int hurtHealth = hurt.getHealth();
        MoveSkill healOther = MoveSkill.getMoveSkillByID("heal_other");

        press(CHOOSE_SKILL_KEY);
        LocalNetwork.runOnClient(() -> {
            MoveSkillSelectScreen screen = (MoveSkillSelectScreen) Minecraft.m_91087_().f_91080_;
            for (var child : screen.m_6702_())
            {
                if (child instanceof Button button && button.m_6035_().getString().equals(healOther.getTranslatedName().getString()))
                {
                    button.m_5691_();
                }
            }
        });
        assertNull(LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
        aimAt(wild);
        press(USE_SKILL_KEY);

        assertEquals(wild, own.m_5448_());
        assertEquals(hurtHealth, hurt.getHealth());
        assertTrue(tickUntil(200, () -> hurt.getHealth() > hurtHealth));
        assertTrue(own.m_20270_(wild) < healOther.range(), "healed from " + own.m_20270_(wild));
        assertEquals(hurtHealth + hurt.getMaxHealth() / 4, hurt.getHealth());
        assertTrue(own.getPokemon().isMoveSkillCoolingDown(healOther));
        assertNull(BattleRegistry.getBattle(this.player));

        // The skill was for that one use: the action key on the same Pokémon now starts a battle.
        press(ACTION_KEY);
        assertTrue(tickUntil(100, () -> BattleRegistry.getBattle(this.player) != null));
        assertEquals(hurtHealth + hurt.getMaxHealth() / 4, hurt.getHealth());
    }

    /** The player stands at the scene and sends the Pokémon out with the send-out key (R). */
    private PixelmonEntity sendOut(Pokemon pokemon)
    {
        this.party.set(0, pokemon);
        this.player.m_6021_(X, Y, Z);
        TestGame.tick(1);
        LocalNetwork.runOnClient(() -> {
            Minecraft.m_91087_().m_91152_(null);
            Minecraft.m_91087_().f_91074_.m_6021_(X, Y, Z);
            ClientStorageManager.party().setSelectedSlot(0, true);
        });
        press(SEND_OUT_KEY);
        return pokemon.getPixelmonEntity().orElseThrow();
    }

    /** A wild Pokémon from /pokespawn at the given place. */
    private PixelmonEntity spawnWild(String spec, double x, double z)
    {
        this.player.m_6021_(x, Y, z);
        List<String> chat = TestGame.run("pokespawn " + spec);
        this.player.m_6021_(X, Y, Z);
        for (Entity entity : level().getAllEntities())
        {
            if (entity instanceof PixelmonEntity pixelmon && !pixelmon.hasOwner() && pixelmon.m_20185_() == x && pixelmon.m_20189_() == z)
            {
                // It does not wander off on its own (WanderGoal leaves a Pokémon that cannot move where it is).
                pixelmon.canMove = false;
                return pixelmon;
            }
        }
        throw new AssertionError(chat.toString());
    }

    /** A second player, Alex, joins at the given place with an Eevee out. */
    private PixelmonEntity alexSendsOut(double x, double z)
    {
        this.alex = new ServerPlayer(this.player.m_20194_(), this.player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        this.player.m_20194_().m_6846_().placeNewPlayer(null, this.alex);
        this.alex.m_6021_(x, Y, z);
        Pokemon eevee = PokemonBuilder.builder().species("eevee").level(5).build();
        StorageProxy.getPartyNow(this.alex).set(0, eevee);
        return eevee.getOrSpawnPixelmon(this.alex);
    }

    /** The player turns to look at the middle of the entity as the client sees it. */
    private static void aimAt(Entity target)
    {
        LocalNetwork.runOnClient(() -> {
            LocalPlayer local = Minecraft.m_91087_().f_91074_;
            Entity seen = Minecraft.m_91087_().f_91073_.m_6815_(target.m_19879_());
            Vec3 eye = local.m_20299_(1.0F);
            Vec3 to = seen.m_20182_().m_82520_(0, seen.m_20206_() / 2, 0).m_82546_(eye);
            float yaw = (float) (Math.atan2(to.f_82481_, to.f_82479_) * 180 / Math.PI) - 90.0F;
            float pitch = (float) -(Math.atan2(to.f_82480_, Math.sqrt(to.f_82479_ * to.f_82479_ + to.f_82481_ * to.f_82481_)) * 180 / Math.PI);
            local.m_7678_(local.m_20185_(), local.m_20186_(), local.m_20189_(), yaw, pitch);
        });
    }

    /** A key pressed and released as the game's keyboard handler does it. */
    private static void press(int keyCode)
    {
        LocalNetwork.runOnClient(() -> {
            InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
            KeyMapping.m_90837_(key, true);
            KeyMapping.m_90835_(key);
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(keyCode, 0, 1, 0));
            KeyMapping.m_90837_(key, false);
        });
        TestGame.tick(1);
    }

    private static boolean tickUntil(int ticks, BooleanSupplier done)
    {
        for (int i = 0; i < ticks && !done.getAsBoolean(); i++)
        {
            TestGame.tick(1);
        }
        return done.getAsBoolean();
    }

    private static List<String> chat(ServerPlayer player)
    {
        List<String> lines = new ArrayList<>();
        for (Component message : List.copyOf(player.receivedMessages()))
        {
            lines.add(message.getString());
        }
        return lines;
    }

    private static ServerLevel level()
    {
        return TestGame.player().m_284548_();
    }

    private static void removePokemonEntities()
    {
        for (Entity entity : level().getAllEntities())
        {
            if (entity instanceof PixelmonEntity)
            {
                entity.m_146870_();
            }
        }
        TestGame.tick(1);
    }
}
