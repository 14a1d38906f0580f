package com.pixelmonmod.pixelmon.spawning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.gui.fishinglog.FishingLogScreen;
import com.pixelmonmod.pixelmon.items.LureItem;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.projectiles.HookEntity;
import com.pixelmonmod.pixelmon.api.spawning.util.SpawningHeightmap;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import host.Play;
import host.TestGame;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class SpawningTest
{
    private static List<PixelmonEntity> wild()
    {
        List<PixelmonEntity> wild = new ArrayList<>();
        // Every loaded entity is checked. Pokémon with an owner are sent-out party members and are
        // left out.
        for (Entity entity : TestGame.session().level().m_142646_().m_142273_())
        {
            if (entity instanceof PixelmonEntity pixelmon && !pixelmon.hasOwner())
            {
                wild.add(pixelmon);
            }
        }
        return wild;
    }

    /** The wild Pokémon but a legendary the legendary spawner put now and then (the caps leave those out). */
    private static List<PixelmonEntity> natural()
    {
        return wild().stream().filter(pixelmon -> !(pixelmon.spawner instanceof LegendarySpawner)).toList();
    }

    /**
     * The player's spawner runs the given number of passes around the player, or fewer once the given number of wild
     * Pokémon stand (how many a pass places is random); wild Pokémon from before are gone first.
     */
    private static List<PixelmonEntity> spawnAround(int passes, int enough)
    {
        // Clear first, so enough counts only this call's spawns.
        TestGame.run("pokekill");
        Play.standAt(Play.X, Play.Z);
        // Spawning runs only between activate and deactivate. The finally turns it off, so no
        // spawns happen between tests.
        PixelmonSpawning.coordinator.activate();
        try
        {
            TestGame.tick(2);
            // The tick budget is ticksPerPass times passes; at 20 ticks a pass, 60 passes give
            // 1200 ticks. It stops early once enough natural spawns stand.
            Play.tickUntil(PixelmonSpawning.coordinator.getSpawner(TestGame.player().m_6302_()).ticksPerPass * passes, () -> natural().size() >= enough);
        }
        finally
        {
            PixelmonSpawning.coordinator.deactivate();
        }
        return natural();
    }

    /**
     * The wild Pokémon the player's spawner places in each of the given passes, or fewer once enough are placed (each
     * pass's taken away before the next).
     */
    private static List<PixelmonEntity> spawnEachPass(int passes, int enough)
    {
        List<PixelmonEntity> all = new ArrayList<>();
        // This stops after the given passes or once enough are collected, whichever comes first.
        // The last pass may push the total past enough.
        for (int i = 0; i < passes && all.size() < enough; i++)
        {
            // One pass per call. spawnAround kills the previous pass's spawns first, so earlier
            // ones never count against the caps.
            all.addAll(spawnAround(1, Integer.MAX_VALUE));
        }
        // The listed Pokémon are killed here. Callers read only their Pokémon data afterwards.
        TestGame.run("pokekill");
        return all;
    }

    /** At a Pokérus spawn rate of 2 (pokerus.yml), about one in two of 400 wild Pokémon the player's spawner places has the Pokérus. */
    @Test
    void wildSpawnsCatchThePokerusAtItsSpawnRate()
    {
        // The value from before is kept and restored in the finally.
        String before = TestGame.config("pokerus.yml", "spawn-rate", "2.0");
        try
        {
            // Up to 1000 passes to gather at least 400 spawns. The assert fails if fewer came.
            List<PixelmonEntity> wild = spawnEachPass(1000, 400);
            long infected = wild.stream().filter(pixelmon -> pixelmon.getPokemon().getPokerus() != null).count();
            // A rate of 2 means one in two. With 400 spawns, anything from 140 to 260 infected
            // passes (35% to 65%).
            assertTrue(wild.size() >= 400 && infected > wild.size() * 0.35 && infected < wild.size() * 0.65, infected + " of " + wild.size());
        }
        finally
        {
            TestGame.restoreConfig("pokerus.yml", before);
        }
    }

    /** A party led by a Pokémon with Stench meets about half as many wild Pokémon as one led by a Pokémon without it. */
    @Test
    void aLeadWithStenchHalvesTheWildSpawns()
    {
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        try
        {
            party.set(0, PokemonBuilder.builder().species("grimer").ability(AbilityRegistry.POISON_TOUCH).build());
            // Poison Touch on the same species is the control, so only the ability differs between
            // the two runs.
            int without = spawnEachPass(60, Integer.MAX_VALUE).size();
            party.set(0, PokemonBuilder.builder().species("grimer").ability(AbilityRegistry.STENCH).build());
            int with = spawnEachPass(60, Integer.MAX_VALUE).size();
            // At least 160 spawns are needed without Stench for the bounds to mean anything. With
            // Stench the count must fall between 30% and 70% of that; for 160 that is 48 to 112.
            assertTrue(without >= 160 && with > without * 0.3 && with < without * 0.7, with + " with Stench, " + without + " without");
        }
        finally
        {
            TestGame.restoreParty(before);
        }
    }

    /**
     * With the Shiny Charm (/shinycharm), shiny-rate 12, charm multiplier 3 and a strong Shiny Lure (4) in the lure slot,
     * every wild spawn is shiny; rates of 1 give each its hidden ability and the Gigantamax Factor.
     */
    @Test
    void wildSpawnsRollShinyHiddenAbilityAndGigantamaxFactorByTheConfig()
    {
        String before = TestGame.config("spawning/general.yml", "shiny-rate", "12.0", "shiny-charm-rate-multiplier", "3.0", "hidden-ability-rate", "1.0", "gigantamax-factor-rate", "1.0");
        TestGame.run("shinycharm Player");
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.setLure(PixelmonItems.getLure(LureItem.LureType.SHINY, LureItem.LureStrength.STRONG));
        try
        {
            // Five spawns are enough for the check.
            List<PixelmonEntity> wild = spawnAround(60, 5);
            assertTrue(wild.size() >= 5, wild.toString());
            for (PixelmonEntity pixelmon : wild)
            {
                Pokemon pokemon = pixelmon.getPokemon();
                assertTrue(pokemon.isShiny() && pokemon.hasGigantamaxFactor(), pokemon.toString());
                // A form with no hidden ability cannot get one, so the rate of 1 is checked only
                // where it can apply.
                assertTrue(pokemon.hasHiddenAbility() || !pokemon.getForm().getAbilities().hasHiddenAbilities(), pokemon.toString());
            }
        }
        finally
        {
            // The lure and the charm are taken off and the spawns killed before the config is
            // restored.
            party.setLure(null);
            TestGame.run("shinycharm Player remove");
            TestGame.run("pokekill");
            TestGame.restoreConfig("spawning/general.yml", before);
        }
    }

    /**
     * Levels by distance from the world spawn (one a block, up to 60): with a party of level 5 (closer to player levels)
     * the wild ones are at most level 15; with a level 40 Pokémon they are 60, and 70 after the player plays the Black
     * Flute, with the moves of that level.
     */
    @Test
    void wildLevelsFollowTheDistanceThePartysLevelAndTheFlute()
    {
        // One level per block of distance, so the test origin's distance gives level 60.
        String before = TestGame.config("spawning/level_distance.yml", "spawn-levels-by-distance", "true", "distance-per-level", "1");
        Pokemon[] party = TestGame.clearParty();
        try
        {
            // With a level 5 lead, the wild levels are held to at most ten above it, so 15.
            TestGame.run("pokegive Player rattata lvl:5");
            List<PixelmonEntity> wild = spawnAround(60, 5);
            assertFalse(wild.isEmpty());
            assertTrue(wild.stream().allMatch(pixelmon -> pixelmon.getPokemon().getPokemonLevel() <= 15), wild.toString());

            // With this one in the party, the wild levels are no longer held near 5. The flute
            // below lifts the distance level from 60 to 70.
            TestGame.run("pokegive Player rattata lvl:40");
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "black_flute"))));
            // The aim is up into the air, so the use hits no block.
            Play.aimAt(new Vec3(Play.X, Play.Y + 30, Play.Z + 1));
            Play.use();
            wild = spawnAround(60, 5);
            assertFalse(wild.isEmpty());
            assertTrue(wild.stream().allMatch(pixelmon -> pixelmon.getPokemon().getPokemonLevel() == 70), wild.toString());
            // Each knows the level-up moves of its level (four of them when it has more).
            for (PixelmonEntity pixelmon : wild)
            {
                Pokemon pokemon = pixelmon.getPokemon();
                // The moves learned up to level 70, capped at four, since a moveset holds at most
                // four.
                assertEquals(Math.min(4, pokemon.getForm().getMoves().getMovesUpToLevel(70).size()), pokemon.getMoveset().size(), pokemon.getSpecies().getName());
            }
        }
        finally
        {
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // The flute's time is zeroed so its effect does not carry into later spawns.
            StorageProxy.getPartyNow(TestGame.player()).transientData.lastBlackFlute = 0;
            TestGame.run("pokekill");
            // The party is cleared before it is restored, since both rattata given here are still
            // in it.
            TestGame.clearParty();
            TestGame.restoreParty(party);
            TestGame.restoreConfig("spawning/level_distance.yml", before);
        }
    }

    /**
     * Wild Pokémon the player leaves 400 blocks behind stay with a despawn radius of 500 and despawn with the default,
     * so the full spawner spawns again where the player now is; a legendary despawns after the legendary despawn ticks.
     */
    @Test
    void wildPokemonDespawnOnlyBeyondTheRadiusAndLegendariesAfterTheirTicks()
    {
        String general = TestGame.config("spawning/general.yml", "despawn-radius", "500");
        // With 20 despawn ticks, the legendary is still there at 10 ticks and gone by 25.
        String legendary = TestGame.config("spawning/legendary.yml", "legendary-despawn-ticks", "20");
        TestGame.run("pokekill");
        PixelmonSpawning.coordinator.activate();
        try
        {
            Play.standAt(Play.X, Play.Z);
            TestGame.tick(2);
            AbstractSpawner spawner = PixelmonSpawning.coordinator.getSpawner(TestGame.player().m_6302_());
            // Wait until the spawner is full, so the Pokémon left behind are a full set.
            assertTrue(Play.tickUntil(spawner.ticksPerPass * 40, () -> spawner.spawnedTracker.count() >= spawner.capacity));
            List<PixelmonEntity> left = wild();

            // 400 blocks away is still inside the radius of 500, so nothing should despawn.
            Play.standAt(Play.X + 400, Play.Z);
            TestGame.tick(20);
            assertTrue(left.stream().noneMatch(Entity::m_213877_));

            // With the default radius back, the same Pokémon are now beyond it.
            TestGame.restoreConfig("spawning/general.yml", general);
            // Two passes for the despawn check to run.
            TestGame.tick(spawner.ticksPerPass * 2);
            assertTrue(left.stream().allMatch(Entity::m_213877_));
            // With its spawns gone, the spawner has room again and places new ones within 128
            // blocks of the player's new spot.
            assertTrue(Play.tickUntil(spawner.ticksPerPass * 60, () -> wild().stream().anyMatch(pixelmon -> pixelmon.m_20270_(TestGame.player()) <= 128)));

            // Spawning is off while the legendary is forced, so it is the only wild Pokémon and
            // wild().get(0) is it.
            PixelmonSpawning.coordinator.deactivate();
            Play.standAt(Play.X, Play.Z);
            TestGame.run("pokekill");
            TestGame.run("dolegendaryspawn Player");
            PixelmonEntity legend = wild().get(0);
            PixelmonSpawning.coordinator.activate();
            // 10 ticks is under the 20 despawn ticks; 15 more makes 25, which is past them.
            TestGame.tick(10);
            assertFalse(legend.m_213877_());
            TestGame.tick(15);
            assertTrue(legend.m_213877_());
        }
        finally
        {
            PixelmonSpawning.coordinator.deactivate();
            TestGame.run("pokekill");
            Play.standAt(Play.X, Play.Z);
            TestGame.restoreConfig("spawning/general.yml", general);
            TestGame.restoreConfig("spawning/legendary.yml", legendary);
        }
    }

    /**
     * The wild config's caps: the player's spawner, passing until eight natural spawns are out (a pass places a random
     * number), keeps them at eight for six passes more, and (at night, when Zubat fly) puts none in the air.
     */
    @Test
    void wildSpawnsKeepToTheCaps()
    {
        String before = TestGame.config("spawning/wild.yml", "maximum-spawned-pokemon", "8", "maximum-spawned-flying-pokemon-per-player", "0");
        // At midnight Zubat fly, so an air spawn could happen if the flying cap of 0 did not stop
        // it.
        TestGame.run("time set midnight");
        TestGame.run("pokekill");
        Play.standAt(Play.X, Play.Z);
        PixelmonSpawning.coordinator.activate();
        try
        {
            TestGame.tick(2);
            int pass = PixelmonSpawning.coordinator.getSpawner(TestGame.player().m_6302_()).ticksPerPass;
            assertTrue(Play.tickUntil(pass * 60, () -> natural().size() >= 8), natural().toString());
            // tickUntil returns false only if the count stays exactly 8 for all six passes.
            assertFalse(Play.tickUntil(pass * 6, () -> natural().size() != 8), natural().toString());
            assertTrue(natural().stream().noneMatch(pixelmon -> pixelmon.getSpawnLocation() == SpawnLocationType.AIR), natural().toString());
        }
        finally
        {
            PixelmonSpawning.coordinator.deactivate();
            TestGame.run("time set day");
            TestGame.run("pokekill");
            TestGame.restoreConfig("spawning/wild.yml", before);
        }
    }

    @Test
    void playerSpawnerPlacesWildPokemonFromTheStandardSets()
    {
        TestGame.run("pokekill");
        PixelmonSpawning.coordinator.activate();
        TestGame.tick(2);
        AbstractSpawner spawner = PixelmonSpawning.coordinator.getSpawner(TestGame.player().m_6302_());
        // The wait's result is not asserted. The emptiness check below covers it.
        Play.tickUntil(spawner.ticksPerPass * 60, () -> !natural().isEmpty());
        PixelmonSpawning.coordinator.deactivate();

        List<PixelmonEntity> wild = natural();
        assertFalse(wild.isEmpty());
        for (PixelmonEntity pixelmon : wild)
        {
            // Each one was placed by the player's own spawner.
            assertEquals(spawner, pixelmon.spawner);
            String species = pixelmon.getPokemon().getSpecies().getName().toLowerCase();
            assertTrue(PixelmonSpawning.standard.stream().anyMatch(set -> set.id.equalsIgnoreCase(species)), species);
        }
        TestGame.run("pokekill");
    }

    /** /dolegendaryspawn: the legendary spawner spawns one near the player and tells the server. */
    @Test
    void forcedLegendarySpawnIsAnnounced()
    {
        TestGame.run("pokekill");
        // Clear first, so the forced legendary is the only wild Pokémon.
        List<String> chat = TestGame.run("dolegendaryspawn Player");
        assertEquals(1, wild().size());
        String name = wild().get(0).getPokemon().getTranslatedName().getString();
        // The announcement names the legendary and the biome it spawned in (the flat world is plains).
        assertEquals("A legendary " + name + " has spawned in a Plains biome!", chat.get(0));
        TestGame.run("pokekill");
    }

    /** Job 57: the shipped spawn_replacement entry turns a zombie joining the level into its Pokémon. */
    @Test
    void shippedReplacementTurnsAZombieSpawnIntoItsPokemon()
    {
        ServerLevel level = TestGame.session().level();
        TestGame.run("pokekill");
        // Near the player: a wild Pokémon beyond the despawn radius of every player despawns.
        Play.standAt(Play.X, Play.Z);
        try
        {
            Zombie zombie = EntityType.f_20501_.m_20615_(level);
            zombie.m_6034_(Play.X + 3, 65, Play.Z + 3);
            // The zombie's joining is expected to fail, since the replacement stands in for it.
            assertFalse(level.m_7967_(zombie));
            TestGame.tick(1);

            assertTrue(level.getAllEntities().stream().noneMatch(entity -> entity instanceof Zombie));
            List<PixelmonEntity> wild = wild();
            // Pokémon with a spawner came from spawning. The replacement's Pokémon has none, so it
            // is the one left.
            wild.removeIf(pixelmon -> pixelmon.spawner != null);
            assertEquals(1, wild.size());
            assertEquals("gastly", wild.get(0).getPokemon().getSpecies().getName().toLowerCase());
            // Where the zombie was; being aggressive, it may already have taken a step towards the player.
            assertEquals(Play.X + 3, wild.get(0).m_20185_(), 0.5D);
            assertEquals(Aggression.AGGRESSIVE, wild.get(0).aggression);
        }
        finally
        {
            TestGame.run("pokekill");
        }
    }

    /**
     * A datapack's spawn replacement with the trainer logic (here over the shipped zombie one), with a trainer kind of its
     * own, read at /reload: a zombie joining the level becomes a trainer of that kind where it was, who battles the player
     * who right-clicks it once and pays its winnings.
     */
    @Test
    void aDatapackTrainerReplacementPutsATrainerWhoBattlesOnceAndPays() throws IOException
    {
        Pokemon[] before = TestGame.clearParty();
        ServerPlayer player = TestGame.player();
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species("pikachu").level(50).moves(AttackRegistry.THUNDERBOLT).build());
        Path data = Paths.get("target", "test-world", "datapacks", "custom", "data", "pixelmon");
        Path replacement = data.resolve("spawn_replacement/zombie.json");
        Path kind = data.resolve("npcs/youngster.json");
        Files.createDirectories(replacement.getParent());
        Files.createDirectories(kind.getParent());
        // It uses the same file name as the shipped zombie replacement, so this one takes its
        // place at /reload.
        Files.writeString(replacement, "{\"enabled\": true, \"detection_logic\": \"simple\", \"replaced_mobs\": [\"minecraft:zombie\"], \"replacement_logic\": \"trainer\"}");
        // One level 5 Magikarp against the level 50 Pikachu's Thunderbolt, so one move ends the
        // battle; winnings are 500.
        Files.writeString(kind, "{\"type\": \"trainer\", \"name\": \"Youngster\", \"pokemon\": [\"magikarp\"], \"maxLevel\": 5, \"maxPartySize\": 1, \"winnings\": 500}");
        // The balance is saved to check the 500 paid and to put it back afterwards.
        BigDecimal money = BankAccountProxy.getBankAccountNow(player).getBalance();
        // It stays null until found, so the finally removes a trainer only if one was made.
        NPCTrainer trainer = null;
        try
        {
            TestGame.run("reload");
            Play.standAt(Play.X, Play.Z);
            Zombie zombie = EntityType.f_20501_.m_20615_(Play.level());
            zombie.m_6034_(Play.X + 3, 65, Play.Z);
            assertFalse(Play.level().m_7967_(zombie));
            TestGame.tick(1);

            List<NPCTrainer> trainers = Play.level().getAllEntities().stream().filter(entity -> entity instanceof NPCTrainer).map(entity -> (NPCTrainer) entity).toList();
            assertEquals(1, trainers.size());
            trainer = trainers.get(0);
            assertEquals("Youngster", trainer.m_7755_().getString());
            assertEquals(Play.X + 3, trainer.m_20185_(), 0.01D);
            // Standing 1.5 blocks from the trainer on x, within reach to right-click it.
            Play.standAt(trainer.m_20185_() - 1.5, trainer.m_20189_());
            Play.aimAt(trainer);
            Play.use();
            BattleController bc = BattleRegistry.getBattle(player);
            assertNotNull(bc);
            // The battle menu takes a few ticks to show on the client.
            assertTrue(Play.tickUntil(100, () -> Play.find("gui.mainmenu.fight") != null), () -> "labels " + Play.labels());
            Play.clickLabelled("gui.mainmenu.fight");
            // The first move is Thunderbolt, the only one it knows.
            Play.click(0);
            assertTrue(Play.tickUntil(100, () -> bc.battleEnded));
            // compareTo, not equals, because BigDecimal equals also compares scale, so 500 and
            // 500.00 would differ.
            assertEquals(0, money.add(BigDecimal.valueOf(500)).compareTo(BankAccountProxy.getBankAccountNow(player).getBalance()));
            assertTrue(Play.tickUntil(100, () -> Play.screen() == null), "screen " + Play.screen());

            // Messages are counted here, so only those from the second click are compared.
            int chat = player.receivedMessages().size();
            Play.standAt(trainer.m_20185_() - 1.5, trainer.m_20189_());
            Play.aimAt(trainer);
            Play.use();
            assertNull(BattleRegistry.getBattle(player));
            assertEquals(List.of("You have already beaten Youngster."), player.receivedMessages().subList(chat, player.receivedMessages().size()).stream().map(Component::getString).toList());
        }
        finally
        {
            Files.delete(replacement);
            Files.delete(kind);
            // Reloading without the files brings back the shipped zombie replacement.
            TestGame.run("reload");
            BankAccountProxy.getBankAccountNow(player).setBalance(money);
            if (trainer != null)
            {
                trainer.m_146870_();
            }
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    /** A block the player places over a column raises the spawners' sees-sky height of that column. */
    @Test
    void aBlockPlacedOverAColumnRaisesItsSpawningHeight()
    {
        ServerLevel level = TestGame.session().level();
        BlockPos pos = new BlockPos(25, 64, 7);
        // join waits for the height, which getHeight returns as a future.
        int before = SpawningHeightmap.getHeight(pos, level).join();
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(BlockRegistration.POKE_DIRT.get()));
        try
        {
            Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
            Play.aimAt(Vec3.m_82512_(pos).m_82520_(0, -0.5, 0));
            Play.use();
            assertSame(BlockRegistration.POKE_DIRT.get(), level.m_8055_(pos).m_60734_());
            assertTrue(SpawningHeightmap.getHeight(pos, level).join() > before);
        }
        finally
        {
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }
    /** A block the player places over a column and breaks again gives the column back the spawners' sees-sky height it had. */
    @Test
    void aBlockPlacedAndBrokenOverAColumnRestoresItsSpawningHeight()
    {
        ServerLevel level = TestGame.session().level();
        BlockPos pos = new BlockPos(27, 64, 7);
        int before = SpawningHeightmap.getHeight(pos, level).join();
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(BlockRegistration.POKE_DIRT.get()));
        try
        {
            Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
            Play.aimAt(Vec3.m_82512_(pos).m_82520_(0, -0.5, 0));
            Play.use();
            assertSame(BlockRegistration.POKE_DIRT.get(), level.m_8055_(pos).m_60734_());
            // The placed block is now the highest one that blocks the sky.
            assertEquals(pos.m_123342_(), SpawningHeightmap.getHeight(pos, level).join());
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // The hand was emptied above, so the attack on the block's centre breaks it rather
            // than placing another.
            Play.aimAt(Vec3.m_82512_(pos));
            Play.attack();
            assertTrue(level.m_8055_(pos).m_60795_());
            assertEquals(before, SpawningHeightmap.getHeight(pos, level).join());
        }
        finally
        {
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }
    /** /spawning Player off: the player's spawner makes no spawns and /spawning says it is off, until /spawning Player on. */
    @Test
    void theSpawningCommandTurnsThePlayersSpawnerOffAndOn()
    {
        // A short activation makes sure the player's spawner is there before /spawning acts on it.
        PixelmonSpawning.coordinator.activate();
        TestGame.tick(2);
        PixelmonSpawning.coordinator.deactivate();
        try
        {
            assertEquals(List.of("Spawning around Player is off."), TestGame.run("spawning Player off"));
            assertEquals(List.of("Spawning around Player is off."), TestGame.run("spawning"));
            // Ten passes with spawning off place nothing.
            assertTrue(spawnAround(10, 1).isEmpty());
            assertEquals(List.of("Spawning around Player is on."), TestGame.run("spawning Player on"));
            // Sixty passes once it is on again place at least one.
            assertFalse(spawnAround(60, 1).isEmpty());
        }
        finally
        {
            // Turned back on in the finally, so later tests are not left without spawns.
            TestGame.run("spawning Player on");
            TestGame.run("pokekill");
        }
    }

    /**
     * The player walks over the mod's spawner cave rock: its encounter check starts a battle with a Pokémon of the cave rock's block spawns,
     * shiny at a shiny rate of 1.
     */
    @Test
    void walkingOverSpawnerCaveRockStartsACaveBattle()
    {
        ServerLevel level = TestGame.session().level();
        Pokemon[] before = TestGame.clearParty();
        StorageProxy.getPartyNow(TestGame.player()).set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        // The block at x 102 is saved and put back over the whole row, so the row is taken to be
        // all one block.
        BlockState ground = level.m_8055_(new BlockPos(102, 63, 44));
        String config = TestGame.config("spawning/general.yml", "shiny-rate", "1.0");
        try
        {
            // 28 cave rock blocks, x 102 to 129, at y 63 under the player's path.
            for (int x = 102; x < 130; x++)
            {
                level.m_46597_(new BlockPos(x, 63, 44), BlockRegistration.SPAWNER_CAVE_ROCK.get().m_49966_());
            }
            // The walk starts at x 100.5, just before the rock.
            Play.standAt(100.5D, 44.5D);
            // Long enough for the encounter countdown's longest wait (100 steps).
            Play.walk(129.5D, 44.5D);
            BattleController battle = BattleRegistry.getBattle(TestGame.player());
            assertNotNull(battle, "no battle");
            // Participant 1 is the wild side, and its first Pokémon is the one met.
            String wild = battle.participants.get(1).allPokemon[0].getSpecies().getName();
            assertTrue(List.of("Geodude", "Zubat").contains(wild), wild);
            assertTrue(battle.participants.get(1).allPokemon[0].pokemon.isShiny());
            battle.endBattle();
        }
        finally
        {
            TestGame.restoreConfig("spawning/general.yml", config);
            Play.removePokemonEntities();
            for (int x = 102; x < 130; x++)
            {
                level.m_46597_(new BlockPos(x, 63, 44), ground);
            }
            TestGame.restoreParty(before);
            Play.standAt(Play.X, Play.Z);
        }
    }

    /** Oddish, which knows Sweet Scent, sent out: Sweet Scent chosen and used draws a wild Pokémon of the standard sets out near it. */
    @Test
    void sweetScentDrawsOutAWildPokemon()
    {
        Pokemon[] before = TestGame.clearParty();
        Pokemon oddish = PokemonBuilder.builder().species("oddish").level(10).moves(AttackRegistry.SWEET_SCENT).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, oddish);
        TestGame.run("pokekill");
        try
        {
            Play.sendOut(oddish);
            Play.press(66);
            Play.clickLabelled("Sweet Scent");
            Play.press(71);
            // pokekill above left none, so within 20 ticks exactly one wild Pokémon must appear.
            assertTrue(Play.tickUntil(20, () -> wild().size() == 1), wild().toString());
            String species = wild().get(0).getPokemon().getSpecies().getName().toLowerCase();
            assertTrue(PixelmonSpawning.standard.stream().anyMatch(set -> set.id.equalsIgnoreCase(species)), species);
            assertTrue(wild().get(0).m_20270_(oddish.getPixelmonEntity().orElseThrow()) < 8);
        }
        finally
        {
            // Oddish is taken back in even on failure, so it is not left out in the world.
            oddish.getPixelmonEntity().ifPresent(PixelmonEntity::retrieve);
            TestGame.run("pokekill");
            TestGame.restoreParty(before);
        }
    }

    /** A timid wild Pokémon 4 blocks from the player runs away from them. */
    @Test
    void aTimidWildPokemonFleesFromThePlayer()
    {
        PixelmonEntity timid = Play.spawnWild("rattata ai:timid", Play.X - 4, Play.Z);
        // Movement must be allowed, or it could not run.
        timid.canMove = true;
        try
        {
            assertEquals(Aggression.TIMID, timid.getAggression());
            // It starts 4 blocks off and must get past 8 within 100 ticks.
            assertTrue(Play.tickUntil(100, () -> timid.m_20270_(TestGame.player()) > 8), "at " + timid.m_20182_());
        }
        finally
        {
            Play.removePokemonEntities();
        }
    }

    /** The player uses a Repel: an aggressive wild Pokémon below the party's highest level leaves them alone, one above it comes for them. */
    @Test
    void aRepelKeepsOffOnlyAggressiveWildPokemonOfALowerLevel()
    {
        Pokemon[] before = TestGame.clearParty();
        // The party's highest level is 20, so the Magikarp at 5 is below it and the one at 30
        // above.
        StorageProxy.getPartyNow(TestGame.player()).set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        TestGame.wildAggression(true);
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "repel"))));
        try
        {
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, Play.Y + 30, Play.Z + 1));
            Play.use();
            Play.spawnWild("magikarp lvl:5 ai:aggressive", Play.X - 6, Play.Z).canMove = true;
            // 200 ticks with no battle: the Repel keeps the level 5 one off.
            assertFalse(Play.tickUntil(200, () -> BattleRegistry.getBattle(TestGame.player()) != null));
            Play.spawnWild("magikarp lvl:30 ai:aggressive", Play.X - 6, Play.Z).canMove = true;
            assertTrue(Play.tickUntil(200, () -> BattleRegistry.getBattle(TestGame.player()) != null));
        }
        finally
        {
            if (BattleRegistry.getBattle(TestGame.player()) != null)
            {
                BattleRegistry.getBattle(TestGame.player()).endBattle();
            }
            TestGame.wildAggression(false);
            // The Repel's effect is taken off so it does not last into later tests.
            TestGame.player().m_21221_().remove(EffectRegistration.REPEL.get());
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    /**
     * The Fishing Log used lists each logged species with its forms caught: a Magikarp only seen counts for none, one received for one;
     * a Shellos received comes as East or West Sea and counts under its form, one of the other form counts too.
     */
    @Test
    void theFishingLogCountsTheCaughtFormsOfEachSpecies()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // Copies are kept because the live maps are cleared below and filled back in the finally.
        Map<Short, Short> magikarp = party.playerPokedex.seenForms(PixelmonSpecies.MAGIKARP.getValueUnsafe());
        Map<Short, Short> had = new HashMap<>(magikarp);
        Map<Short, Short> shellos = party.playerPokedex.seenForms(PixelmonSpecies.SHELLOS.getValueUnsafe());
        Map<Short, Short> hadShellos = new HashMap<>(shellos);
        Pokemon[] before = TestGame.clearParty();
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "fishing_log"))));
        try
        {
            magikarp.clear();
            party.playerPokedex.set(PokemonBuilder.builder().species("magikarp").build(), PokedexRegistrationStatus.SEEN);
            // Seen but not received counts as 0.
            assertTrue(fishingLog().contains("Magikarp: 0/35"));
            TestGame.run("pokegive Player magikarp");
            assertTrue(fishingLog().contains("Magikarp: 1/35"));
            shellos.clear();
            TestGame.run("pokegive Player shellos");
            assertTrue(fishingLog().contains("Shellos: 1/16"));
            // Magikarp is in slot 0, so slot 1 holds the first Shellos. This one gets the other
            // form, taking the count to 2.
            TestGame.run("pokegive Player shellos form:" + (party.get(1).getForm().isForm("east") ? "west" : "east"));
            assertTrue(fishingLog().contains("Shellos: 2/16"));
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            magikarp.clear();
            magikarp.putAll(had);
            shellos.clear();
            shellos.putAll(hadShellos);
            TestGame.restoreParty(before);
        }
    }

    /** The Super Rod cast into a pond gets a bite, then the player goes 40 blocks off: the line snaps, nothing is pulled out and no battle starts. */
    @Test
    void aRodLeftBehindDuringABitePullsNothingOut()
    {
        Pokemon[] before = TestGame.clearParty();
        StorageProxy.getPartyNow(TestGame.player()).set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        List<BlockPos> pond = new ArrayList<>();
        // The pond covers y 63 between x -207 and -202 and z 298 and 303, and the same range is
        // set back in the finally.
        BlockPos.m_121976_(-207, 63, 298, -202, 63, 303).forEach(pos -> pond.add(pos.m_7949_()));
        pond.forEach(pos -> Play.level().m_46597_(pos, Blocks.f_49990_.m_49966_()));
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "super_rod"))));
        TestGame.run("pokekill");
        try
        {
            Play.standAt(Play.X, Play.Z);
            // Cast 3 blocks along -x, into the pond.
            Play.aimAt(new Vec3(Play.X - 3, 63.5, Play.Z));
            Play.use();
            // Two ticks for the hook to be in the world.
            TestGame.tick(2);
            HookEntity hook = Play.level().m_6443_(HookEntity.class, TestGame.player().m_20191_().m_82400_(16), entity -> true).get(0);
            // Up to 600 ticks for a bite.
            assertTrue(Play.tickUntil(600, () -> hook.getHookState() == HookEntity.STATE_BITE));
            // 40 blocks off while it bites.
            Play.standAt(Play.X + 40, Play.Z);
            TestGame.tick(2);
            assertTrue(hook.m_213877_());
            assertNull(BattleRegistry.getBattle(TestGame.player()));
            // Nothing was pulled out: there is no wild Pokémon at all.
            assertTrue(wild().isEmpty(), wild().toString());
        }
        finally
        {
            if (BattleRegistry.getBattle(TestGame.player()) != null)
            {
                BattleRegistry.getBattle(TestGame.player()).endBattle();
            }
            Play.removePokemonEntities();
            pond.forEach(pos -> Play.level().m_46597_(pos, Blocks.f_50440_.m_49966_()));
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            Play.standAt(Play.X, Play.Z);
            TestGame.restoreParty(before);
        }
    }

    /**
     * The Old Rod cast into a pond and used again while something bites: the wild Pokémon reeled in comes at its level by
     * distance (60), not held to ten over the party's level 5 as the spawner's are, and wears the rod by one.
     */
    @Test
    void reelingInABiteWearsTheRod()
    {
        String config = TestGame.config("spawning/level_distance.yml", "spawn-levels-by-distance", "true", "distance-per-level", "1");
        Pokemon[] before = TestGame.clearParty();
        // With a party at level 5, a spawner's spawn would be held to 15; the rod's catch is not.
        StorageProxy.getPartyNow(TestGame.player()).set(0, PokemonBuilder.builder().species("pikachu").level(5).build());
        List<BlockPos> pond = new ArrayList<>();
        BlockPos.m_121976_(-207, 63, 298, -202, 63, 303).forEach(pos -> pond.add(pos.m_7949_()));
        pond.forEach(pos -> Play.level().m_46597_(pos, Blocks.f_49990_.m_49966_()));
        ItemStack rod = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "old_rod")));
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, rod);
        try
        {
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X - 3, 63.5, Play.Z));
            Play.use();
            TestGame.tick(2);
            HookEntity hook = Play.level().m_6443_(HookEntity.class, TestGame.player().m_20191_().m_82400_(16), entity -> true).get(0);
            assertTrue(Play.tickUntil(600, () -> hook.getHookState() == HookEntity.STATE_BITE));
            // Used again during the bite, which reels in and starts the battle.
            Play.use();
            assertEquals(60, BattleRegistry.getBattle(TestGame.player()).participants.get(1).allPokemon[0].pokemon.getPokemonLevel());
            assertEquals(1, rod.m_41773_());
        }
        finally
        {
            TestGame.restoreConfig("spawning/level_distance.yml", config);
            if (BattleRegistry.getBattle(TestGame.player()) != null)
            {
                BattleRegistry.getBattle(TestGame.player()).endBattle();
            }
            Play.removePokemonEntities();
            pond.forEach(pos -> Play.level().m_46597_(pos, Blocks.f_50440_.m_49966_()));
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            TestGame.restoreParty(before);
        }
    }

    /** The player uses the Fishing Log in hand; the lines its screen shows. */
    private static List<String> fishingLog()
    {
        Play.standAt(Play.X, Play.Z);
        Play.aimAt(new Vec3(Play.X, Play.Y + 30, Play.Z + 1));
        Play.use();
        // Two ticks for the screen to open on the client.
        TestGame.tick(2);
        List<String> lines = assertInstanceOf(FishingLogScreen.class, Play.screen()).getLines();
        // Every listed line must also be drawn on the screen.
        assertTrue(Play.frameText().containsAll(lines));
        return lines;
    }
}
