package com.pixelmonmod.pixelmon.api.moveskills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.client.render.blockReveal.BlockRevealRenderer;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class MoveSkillTest
{
    private static final int CHOOSE_SKILL_KEY = 66;
    private static final int USE_SKILL_KEY = 71;

    /** The skills' cooldowns are over (they run in real time), on the server and, once told, on the owner's client. */
    private static void cooledDown(Pokemon pokemon)
    {
        // Clearing changes only the server's copy. Marking it dirty for CLIENT sends the change,
        // and the tick delivers it.
        pokemon.clearMoveSkillCooldowns();
        pokemon.markDirty(EnumUpdateType.CLIENT);
        TestGame.tick(1);
    }

    /**
     * Abra, which knows Teleport and Cut, sent out: the move skill key (B) opens the screen whose buttons name the skills;
     * Teleport clicked there (the party overlay then names it) and the use key (G) take the owner to the world's spawn, and Teleport cools down.
     */
    @Test
    void teleportChosenOnTheSkillScreenTakesTheOwnerToSpawn()
    {
        ServerPlayer player = TestGame.player();
        // The party as it was is kept and restored in finally, so later tests find it unchanged.
        Pokemon[] before = TestGame.clearParty();
        Pokemon abra = PokemonBuilder.builder().species("abra").moves(AttackRegistry.TELEPORT, AttackRegistry.CUT).build();
        StorageProxy.getPartyNow(player).set(0, abra);
        try
        {
            Play.sendOut(abra);

            Play.press(CHOOSE_SKILL_KEY);
            List<String> labels = Play.labels();
            assertTrue(labels.containsAll(List.of("Cut", "Teleport")), labels.toString());
            Play.clickLabelled("Teleport");
            // The party overlay shows the chosen skill.
            assertTrue(Play.frameText().contains("Teleport"), Play.frameText()::toString);
            Play.press(USE_SKILL_KEY);
            TestGame.tick(1);

            BlockPos spawn = player.m_9236_().m_220360_();
            assertEquals(spawn, player.m_20183_());
            assertTrue(abra.isMoveSkillCoolingDown(MoveSkill.getMoveSkillByID("teleport")));
            // The owner's client knows the cooldown, and asks for no skill while it lasts.
            assertTrue(LocalNetwork.callOnClient(() -> ClientStorageManager.party().get(0).isMoveSkillCoolingDown(MoveSkill.getMoveSkillByID("teleport"))));
        }
        finally
        {
            // The entity sent out is taken back before the party is restored.
            abra.getPixelmonEntity().ifPresent(PixelmonEntity::retrieve);
            TestGame.restoreParty(before);
        }
    }

    /**
     * Diglett, which knows Dig, sent out: Dig chosen with the skill key and the use key aimed at dirt digs it out, and it drops as an item;
     * used, the skill is done with: Diglett does not go back to dig there again unasked.
     */
    @Test
    void digAimedAtDirtDigsItOut()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        Pokemon diglett = PokemonBuilder.builder().species("diglett").moves(AttackRegistry.DIG).build();
        StorageProxy.getPartyNow(player).set(0, diglett);
        // Three blocks from the player's spot, at the player's height.
        BlockPos dirt = BlockPos.m_274561_(Play.X - 3, Play.Y, Play.Z);
        Play.level().m_46597_(dirt, Blocks.f_50493_.m_49966_());
        try
        {
            PixelmonEntity digger = Play.sendOut(diglett);
            Play.press(CHOOSE_SKILL_KEY);
            Play.clickLabelled("Dig");
            Play.aimAt(Vec3.m_82512_(dirt));
            Play.press(USE_SKILL_KEY);

            // Diglett gets up to 100 ticks to reach the dirt and dig it.
            assertTrue(Play.tickUntil(100, () -> Play.level().m_8055_(dirt).m_60795_()));
            int dropped = 0;
            for (Entity entity : Play.level().getAllEntities())
            {
                // Matching stacks are counted and removed, so exactly one block's worth must have
                // dropped and none stays in the world.
                if (entity instanceof ItemEntity item && item.m_32055_().m_150930_(Items.f_41905_))
                {
                    dropped += item.m_32055_().m_41613_();
                    entity.m_146870_();
                }
            }
            assertEquals(1, dropped);

            // The owner walks off and, the cooldown over, dirt is back where Diglett dug: Diglett follows its owner and leaves it be.
            Play.walk(Play.X + 12, Play.Z);
            cooledDown(diglett);
            // Dirt is put back only after the cooldown. A skill still pending would make Diglett
            // dig it within the 160 ticks below.
            Play.level().m_46597_(dirt, Blocks.f_50493_.m_49966_());
            TestGame.tick(160);
            assertTrue(Play.level().m_8055_(dirt).m_60713_(Blocks.f_50493_));
            // Staying within 5 blocks of its owner shows that Diglett followed instead of going
            // back to the dirt.
            assertTrue(digger.m_20270_(player) < 5, () -> "Diglett at " + digger.m_20182_() + ", its owner at " + player.m_20182_());
        }
        finally
        {
            Play.level().m_46597_(dirt, Blocks.f_50016_.m_49966_());
            diglett.getPixelmonEntity().ifPresent(PixelmonEntity::retrieve);
            TestGame.restoreParty(before);
            // The player is put back at the start spot for the tests that follow.
            Play.standAt(Play.X, Play.Z);
        }
    }

    /** Tauros, which knows Headbutt, sent out: Headbutt chosen and the use key aimed at a log shakes a wild Pokémon of the headbutt spawn sets (Pineco) out of the tree. */
    @Test
    void headbuttAimedAtATreeShakesOutAWildPokemon()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        Pokemon tauros = PokemonBuilder.builder().species("tauros").moves(AttackRegistry.HEADBUTT).build();
        StorageProxy.getPartyNow(player).set(0, tauros);
        BlockPos log = BlockPos.m_274561_(Play.X - 3, Play.Y, Play.Z);
        // Pokémon entities already in the world are cleared, so every wild one found afterwards
        // came out of the tree.
        Play.removePokemonEntities();
        Play.level().m_46597_(log, Blocks.f_49999_.m_49966_());
        try
        {
            Play.sendOut(tauros);
            Play.press(CHOOSE_SKILL_KEY);
            Play.clickLabelled("Headbutt");
            Play.aimAt(Vec3.m_82512_(log));
            Play.press(USE_SKILL_KEY);

            // The cooldown starting shows the skill was used; only then are the wild Pokémon
            // counted.
            assertTrue(Play.tickUntil(100, () -> tauros.isMoveSkillCoolingDown(MoveSkill.getMoveSkillByID("headbutt"))));
            List<String> wild = new ArrayList<>();
            for (Entity entity : Play.level().getAllEntities())
            {
                // A Pokémon with no owner's UUID counts as wild.
                if (entity instanceof PixelmonEntity pixelmon && pixelmon.getPokemon().getOwnerPlayerUUID() == null)
                {
                    wild.add(pixelmon.getPokemon().getSpecies().getName());
                }
            }
            assertEquals(List.of("Pineco"), wild);
        }
        finally
        {
            Play.level().m_46597_(log, Blocks.f_50016_.m_49966_());
            tauros.getPixelmonEntity().ifPresent(PixelmonEntity::retrieve);
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    /** Geodude, which knows Rock Polish, sent out beside iron ore: Ore Sense chosen and used shows the owner's client that ore, and cools down. */
    /** Machop, which knows Rock Smash, sent out: Rock Smash chosen and the use key aimed at stone breaks it, and now and then a wild Pokémon of the rocksmash spawn sets (Geodude) was hiding in it. */
    @Test
    void rockSmashAimedAtStoneBreaksItAndAWildPokemonComesOut()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        Pokemon machop = PokemonBuilder.builder().species("machop").moves(AttackRegistry.ROCK_SMASH).build();
        StorageProxy.getPartyNow(player).set(0, machop);
        BlockPos stone = BlockPos.m_274561_(Play.X - 3, Play.Y, Play.Z);
        Play.removePokemonEntities();
        try
        {
            Play.sendOut(machop);
            Play.press(CHOOSE_SKILL_KEY);
            Play.clickLabelled("Rock Smash");
            List<String> wild = new ArrayList<>();
            // One smash in three or so finds a Pokémon: smash again (the cooldown cleared) until one does (a hundred empty smashes in a row: 1 in 3e15).
            for (int tries = 0; tries < 100 && wild.isEmpty(); tries++)
            {
                // Each smash leaves air, so stone is put back before every try.
                Play.level().m_46597_(stone, Blocks.f_50069_.m_49966_());
                // Without clearing the cooldown, the next press would not use the skill.
                cooledDown(machop);
                Play.aimAt(Vec3.m_82512_(stone));
                Play.press(USE_SKILL_KEY);
                // Every smash turns the stone to air within 100 ticks, whether or not a Pokémon
                // comes out.
                assertTrue(Play.tickUntil(100, () -> Play.level().m_8055_(stone).m_60795_()));
                for (Entity entity : Play.level().getAllEntities())
                {
                    if (entity instanceof PixelmonEntity pixelmon && pixelmon.getPokemon().getOwnerPlayerUUID() == null)
                    {
                        wild.add(pixelmon.getPokemon().getSpecies().getName());
                    }
                }
            }
            // Exactly one Geodude: any second wild Pokémon from the same smash fails the test.
            assertEquals(List.of("Geodude"), wild);
        }
        finally
        {
            Play.level().m_46597_(stone, Blocks.f_50016_.m_49966_());
            machop.getPixelmonEntity().ifPresent(PixelmonEntity::retrieve);
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    /**
     * Ore Sense is used without aiming. One tick is enough for the reveal of the ore three blocks
     * away to reach the client.
     */
    @Test
    void oreSenseRevealsTheIronOreNearby()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        Pokemon geodude = PokemonBuilder.builder().species("geodude").moves(AttackRegistry.ROCK_POLISH).build();
        StorageProxy.getPartyNow(player).set(0, geodude);
        BlockPos ore = BlockPos.m_274561_(Play.X - 3, Play.Y, Play.Z);
        Play.level().m_46597_(ore, Blocks.f_50075_.m_49966_());
        try
        {
            Play.sendOut(geodude);
            Play.press(CHOOSE_SKILL_KEY);
            Play.clickLabelled("Ore Sense");
            Play.press(USE_SKILL_KEY);
            TestGame.tick(1);

            assertTrue(geodude.isMoveSkillCoolingDown(MoveSkill.getMoveSkillByID("ore_sense")));
            assertTrue(LocalNetwork.callOnClient(() -> BlockRevealRenderer.revealedBlocks.stream().anyMatch(reveal -> reveal.getPos().equals(ore))));
        }
        finally
        {
            Play.level().m_46597_(ore, Blocks.f_50016_.m_49966_());
            geodude.getPixelmonEntity().ifPresent(PixelmonEntity::retrieve);
            TestGame.restoreParty(before);
        }
    }

    /** A wild Zubat spawned near the player takes off; Onix, which knows Smack Down, sent out: Ground Birds chosen and used brings it down to the ground, where it stays. */
    @Test
    void groundBirdsBringsAFlyingWildZubatDown()
    {
        ServerPlayer player = TestGame.player();
        Pokemon[] before = TestGame.clearParty();
        Pokemon onix = PokemonBuilder.builder().species("onix").moves(AttackRegistry.SMACK_DOWN).build();
        StorageProxy.getPartyNow(player).set(0, onix);
        // Nothing in hand: a Rare Candy left there by an earlier test would tempt the Zubat to walk up rather than take off.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        try
        {
            // Passive: a timid one (a Zubat's aggression is rolled) would rather walk away from the player than take off.
            PixelmonEntity zubat = Play.spawnWild("zubat ai:passive", Play.X - 4, Play.Z);
            // The Zubat gets up to 200 ticks to be flying and more than 2 blocks above the
            // player's height.
            assertTrue(Play.tickUntil(200, () -> zubat.isFlying() && zubat.m_20186_() > Play.Y + 2), () -> "y " + zubat.m_20186_());

            Play.sendOut(onix);
            Play.press(CHOOSE_SKILL_KEY);
            Play.clickLabelled("Ground Birds");
            Play.press(USE_SKILL_KEY);

            assertTrue(Play.tickUntil(200, () -> !zubat.isFlying() && zubat.m_20096_()), () -> "y " + zubat.m_20186_());
            // It stays down with the player beside it (a wild flier also lands on its own, but takes off again as a player comes near).
            Play.standAt(zubat.m_20185_() + 2, zubat.m_20189_());
            // For a full 100 ticks it must never fly again.
            assertFalse(Play.tickUntil(100, zubat::isFlying), () -> "y " + zubat.m_20186_());
            assertTrue(onix.isMoveSkillCoolingDown(MoveSkill.getMoveSkillByID("ground_birds")));
        }
        finally
        {
            onix.getPixelmonEntity().ifPresent(PixelmonEntity::retrieve);
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
            // The player is put back at the start spot for the tests that follow.
            Play.standAt(Play.X, Play.Z);
        }
    }
}
